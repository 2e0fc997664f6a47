/*
 * Sends one crash report from a background task. A network failure hands the CrashInfo to the
 * client's error store so it can be retried later. A bad response or any other exception is only
 * logged, and the report is dropped.
 */
package im.fir.sdk;

import android.util.Log;

final class ErrorRunnable implements Runnable {
    final FirSdk client;
    final ErrorRequest request;
    final CrashInfo info;

    ErrorRunnable(FirSdk client, ErrorRequest request, CrashInfo info) {
        this.client = client;
        this.request = request;
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            this.request.send();
        } catch (NetworkException ignored) {
            // Keep the report on disk so it can be sent later
            Log.w("FIR", "Could not send error(s) to BugHD, saving to disk to send later");
            client.errorStore.save(info);
        } catch (ResponseException ignored) {
            // Unlike a network failure, a rejected response does not save the report, so it is
            // lost.
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception ex) {
            Logger.log("Problem sending error to BugHD", ex);
        }
    }
}
