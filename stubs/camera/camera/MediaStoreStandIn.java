// Stand-in for the device's media store, which the test host lacks, as a Robolectric shadow named in
// robolectric.properties. A camera request's file:// output address is handed to it as the request leaves an
// app targeting an SDK below 30 (Intent.migrateExtraStreamToClipData calls MediaStore.scanFile, and its answer
// replaces the address, so null would empty it): a scanned file keeps its file:// address, so the camera
// (played by a test: a picture written there, then the result) writes where the app reads.
package camera;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;

@Implements(MediaStore.class)
public class MediaStoreStandIn extends ShadowMediaStore {
	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}
