/*
 * Runs a version check off the main thread. It builds a request from the client's config, device
 * id, token and type, reads the response as a string, and posts success back on the main looper.
 * Every exception goes to client.callbackError.
 */
package im.fir.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

final class VersionCheckRunnable implements Runnable {
    final FirSdk client;
    final String api_token;
    final int type;
    final VersionCheckCallback callback;

    VersionCheckRunnable(FirSdk client, String api_token, int type, VersionCheckCallback callback) {
        this.client = client;
        this.api_token = api_token;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Sender sender = new VersionCheckRequest(client.config, client.deviceInfo.getDeviceId(),
                    api_token, type);
            InputStream inputStream = sender.execute();
            String result = Util.parse(inputStream);
            // A null parsed result posts nothing, so the callback gets neither success nor error.
            if (result != null && callback != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new VersionSuccessRunnable(client, callback, result));
            }
        } catch (NetworkException ex) {
            client.callbackError(ex, callback);
        } catch (ResponseException ex) {
            client.callbackError(ex, callback);
        } catch (Exception ex) {
            client.callbackError(ex, callback);
        }
    }
}
