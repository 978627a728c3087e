/*
 * Robolectric tests that check the app's packaged resources: a manifest permission must belong to
 * this package with signature protection, and every generated drawable and raw id must resolve
 * back to its own name and load.
 */
package jp.co.bramefen.asukano;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void permissionIsDeclaredWithSignatureProtection() throws Exception {
		PermissionInfo info = context.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		assertEquals("jp.co.bramefen.asukano", info.packageName);
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
	}

	@Test
	public void drawablesResolveByNameAndLoad() throws Exception {
		// Each public field of the generated class is a static int resource id, which is why
		// getInt takes null.
		for (Field f : R.drawable.class.getFields()) {
			int id = f.getInt(null);
			// The field name doubles as the assertion message, so a failure names the offending
			// resource.
			assertEquals(f.getName(), res.getResourceEntryName(id));
			assertNotNull(f.getName(), res.getDrawable(id, null));
		}
	}

	@Test
	public void rawFilesResolveByNameAndHoldBytes() throws Exception {
		for (Field f : R.raw.class.getFields()) {
			int id = f.getInt(null);
			assertEquals(f.getName(), res.getResourceEntryName(id));
			try (InputStream in = res.openRawResource(id)) {
				// read returns -1 only at end of stream, so an empty raw file fails here.
				assertTrue(f.getName(), in.read() != -1);
			}
		}
	}
}
