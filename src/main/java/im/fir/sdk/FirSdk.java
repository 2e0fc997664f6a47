/*
 * Sets up the BugHD client: it finds the general key, builds the shared config, device info, prefs
 * and error store, then queues background work on TaskRunner. Config and store must exist before
 * saved reports are resent and before the report, crash and patch tasks are queued. Both report
 * overloads wrap a Throwable in a CrashInfo and pass it to sendCrash, which queues an
 * ErrorRunnable. checkVersion queues a VersionCheckRunnable whose failures come back through
 * callbackError on the main looper.
 */
package im.fir.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class FirSdk {
    final DeviceInfo deviceInfo;
    final ErrorStore errorStore;
    final Config config;

    private final Prefs prefs;

    private final Context context;

    FirSdk(Context context) {
        this(context, null);
    }

    FirSdk(Context context, String userKey) {
        this(context, userKey, true);
    }

    FirSdk(Context context, String userKey, boolean sendImmediately) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        }
        // Only the application context is stored, so the client does not keep a reference to the
        // Activity or other context that was passed in.
        this.context = context.getApplicationContext();

        // A null or empty key falls back to the BUG_HD_SDK_GENERAL_KEY manifest meta-data. Any
        // exception there, such as a missing metaData bundle, is printed and leaves userKey as it
        // was.
        if (TextUtils.isEmpty(userKey)) {
            try {
                PackageManager pm = this.context.getPackageManager();
                ApplicationInfo app = pm.getApplicationInfo(this.context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                userKey = bundle.getString("BUG_HD_SDK_GENERAL_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only null throws here; an empty string that the lookup did not replace goes on into
        // Config.
        if (userKey == null) {
            throw new NullPointerException("You must provide a BugHD General key");
        }
        this.config = new Config(userKey);
        deviceInfo = new DeviceInfo(this.context, config);
        prefs = new Prefs(this.context);
        errorStore = new ErrorStore(config, this.context);

        // With sendImmediately false the client is not registered with SdkRegistry, but the rest
        // of setup still runs.
        if (sendImmediately) {
            SdkRegistry.register(this);
        }

        // Asks the store to resend reports kept by earlier sends that hit network failures.
        errorStore.sendSaved();

        ReportRequest reportRequest = new ReportRequest(this.context, this.config);
        reportRequest.setPrefs(prefs);
        reportRequest.setDeviceInfo(deviceInfo);
        ReportTask reportTask = new ReportTask(config);
        reportTask.setRequest(reportRequest);

        TaskRunner.execute(new ReportRunnable(this, reportTask));

        CrashRequest crashRequest = new CrashRequest(config);
        crashRequest.setPrefs(prefs);
        crashRequest.setDeviceInfo(deviceInfo);
        CrashTask crashTask = new CrashTask(config);
        crashTask .setRequest(crashRequest);

        TaskRunner.execute(new CrashRunnable(this, crashTask));

        PatchInfo patchInfo = new PatchInfo(this.context);
        patchInfo.setKey(this.config.userKey);
        patchInfo.setToken(this.config.appToken);

        // The patch request is queued only when the PatchInfo built from context, key and token
        // says it is valid.
        if (patchInfo.isValid()) {
            PatchRequest patchRequest = new PatchRequest(this.context, this.config);
            patchRequest.setPatchInfo(patchInfo);
            TaskRunner.execute(new PatchRunnable(this, patchRequest));
        }

    }

    /**
     * Attaches the caller's extra data and, unlike report(Throwable), does not mark the crash
     * non-fatal.
     */
    public final void report(Throwable error, ExtraData extra) {
        CrashInfo crashInfo = new CrashInfo(config, error);
        crashInfo.setExtraData(extra);
        sendCrash(crashInfo);
    }

    /**
     * Fills in prefs, device info and a fresh AppInfo before queuing. The same crashInfo goes to
     * the runnable so it can be saved if the network fails.
     */
    private void sendCrash(CrashInfo crashInfo) {
        crashInfo.setPrefs(prefs);
        crashInfo.setDeviceInfo(deviceInfo);

        AppInfo appInfo = new AppInfo(context);
        crashInfo.setAppInfo(appInfo);

        ErrorRequest errorRequest = new ErrorRequest(config);
        errorRequest.setCrashInfo(crashInfo);

        TaskRunner.execute(new ErrorRunnable(this, errorRequest, crashInfo));
    }

    public final void checkVersion(String api_token, int type, VersionCheckCallback callback) {
        // onStart runs on the calling thread before the check is queued, so callback must not be
        // null here.
        callback.onStart();
        TaskRunner.execute(new VersionCheckRunnable(this, api_token, type, callback));
    }

    public final void report(Throwable error) {
        CrashInfo crashInfo = new CrashInfo(config, error);
        crashInfo.markNonFatal();
        sendCrash(crashInfo);
    }

    /**
     * Returns the sender's response, or null after logging any failure, so callers must treat null
     * as not sent.
     */
    static String sendInstall(Sender sender) {
        try {
            return sender.send();

        } catch (NetworkException ignored) {
            Log.w("FIR", "Could not send install info to BugHD, saving to disk to send later");

        } catch (ResponseException ignored) {
            Log.w("FIR", "Bad response when sending data to BugHD");

        } catch (Exception ex) {
            Logger.log("Problem sending error to BugHD", ex);
        }

        return null;
    }


    public final ExceptionHandler getExceptionHandler() {
        return this.config.exceptionHandler;
    }

    /**
     * The handler is stored on the shared config, so every component reading that config sees the
     * change.
     */
    public final void setExceptionHandler(ExceptionHandler handler) {
        this.config.exceptionHandler = handler;
    }

    /**
     * Posts the error to the callback on the main thread so background callers can report
     * failures; a null callback is ignored.
     */
    void callbackError(final Exception ex, final VersionCheckCallback callback) {
        if (callback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ErrorCallbackRunnable(this, callback, ex));
        }
    }
}
