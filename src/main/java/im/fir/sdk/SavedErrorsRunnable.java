/*
 * Resends every file in the error store's directory, building a fresh ErrorRequest for each file,
 * and deletes a file once its data is written. A NetworkException keeps the file for a later run.
 * Any other exception deletes it, so a file that keeps failing is not retried.
 */
package im.fir.sdk;

import android.util.Log;

import java.io.File;

final class SavedErrorsRunnable implements Runnable {
    final ErrorStore errorStore;

    SavedErrorsRunnable(ErrorStore errorStore) {
        this.errorStore = errorStore;
    }

    @Override
    public final void run() {
        File dir = new File(this.errorStore.directory);
        // A missing path, or a plain file, means nothing was saved.
        if (!dir.exists() || !dir.isDirectory()) return;

        File[] errorFiles = dir.listFiles();
        // listFiles gives null on an I/O error, which is handled like an empty directory.
        if (errorFiles == null || errorFiles.length <= 0) return;
        Log.i("FIR", String.format("Sending %d saved error(s) to BugHD", errorFiles.length));

        for (File file : errorFiles) {
            try {
                Sender sender = new ErrorRequest(errorStore.config);
                String data = ErrorStore.read(file);
                Util.write(sender.getData(), data);
                Log.i("FIR", "Deleting sent error file " + file.getName());
                file.delete();
            } catch (NetworkException e) {
                // Keep the file to retry later
                Logger.log("Could not send previously saved error(s)"
                        + " to BugHD, will try again later", e);
            } catch (Exception e) {
                // Any other failure drops the file
                Logger.log("Problem sending unsent error from disk", e);
                file.delete();
            }
        }
    }
}
