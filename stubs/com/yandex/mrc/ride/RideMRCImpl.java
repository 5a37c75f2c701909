// Stand-in for the MRC SDK's native core: its entry point, the free-space watch, and the one background thread all work runs on.
package com.yandex.mrc.ride;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.yandex.mrc.DeviceSpaceInfo;
import com.yandex.mrc.NonFatalErrorsListener;
import com.yandex.mrc.RideManager;
import com.yandex.mrc.RideMRC;
import com.yandex.mrc.SensorsManager;
import com.yandex.mrc.StorageManager;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.WalkManager;
import com.yandex.mrc.WatchDeviceSpaceSession;
import com.yandex.runtime.auth.Account;
import com.yandex.runtime.logging.Logger;

import java.io.File;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RideMRCImpl implements RideMRC, StorageManager {
    private static final String VERSION = "1.0 (Java replacement)";
    private static final long SPACE_POLL_MS = 1000;

    final Context context;
    final Store store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "mrc");
        thread.setDaemon(true);
        return thread;
    });
    private final RideManagerImpl rideManager;
    private final WalkManagerImpl walkManager;
    private final UploadManagerImpl uploadManager;
    volatile Account account;
    volatile String apiKey;

    RideMRCImpl(Context context) {
        this.context = context;
        store = new Store(context);
        rideManager = new RideManagerImpl(this);
        walkManager = new WalkManagerImpl(this);
        uploadManager = new UploadManagerImpl(this, rideManager, walkManager);
    }

    interface Call<T> {
        void on(T listener);
    }

    /** Callbacks reach the main thread. */
    void post(Runnable callback) {
        mainHandler.post(callback);
    }

    /** Tells each listener subscribed at the time the call reaches the main thread. */
    <T> void tell(Set<T> listeners, Call<T> call) {
        post(() -> {
            for (T listener : listeners) {
                call.on(listener);
            }
        });
    }

    /** Disk and network work runs in order on the background thread. */
    void run(Runnable work) {
        schedule(work, 0);
    }

    Future<?> schedule(Runnable work, long delayMs) {
        return executor.schedule(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                Logger.error("MRC background work failed: " + e);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    void close() {
        executor.shutdownNow();
    }

    @Override
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void setAccount(Account account) {
        this.account = account;
    }

    /** Nothing here runs only while the app is shown: uploads go on from the upload service. */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setClientIdentifiers(String clientAppName, String clientAppVersion) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    /** This replacement has no non-fatal errors to report. */
    @Override
    public void subscribeOnNonFatalErrors(NonFatalErrorsListener listener) {
    }

    @Override
    public void unsubscribeFromNonFatalErrors(NonFatalErrorsListener listener) {
    }

    /** An empty handle: sensors are read by the app itself. */
    @Override
    public SensorsManager createSensorsManager() {
        return new SensorsManager() {};
    }

    @Override
    public StorageManager getStorageManager() {
        return this;
    }

    /** The service the app's map layer is drawn from is the same server the uploads go to. */
    @Override
    public void getServiceUrl(ServiceUrlListener listener) {
        String url = MRCFactory.getServerUrl();
        post(() -> listener.onServiceUrlReceived(url));
    }

    @Override
    public RideManager getRideManager() {
        return rideManager;
    }

    @Override
    public WalkManager getWalkManager() {
        return walkManager;
    }

    @Override
    public UploadManager getUploadManager() {
        return uploadManager;
    }

    /**
     * Reports the space of the results volume at once, then whenever the available space has
     * moved by changedRateKB kilobytes or more since the last report, until cancelled.
     */
    @Override
    public WatchDeviceSpaceSession watchDeviceSpace(
            WatchDeviceSpaceSession.WatchDeviceSpaceSessionListener listener, long changedRateKB) {
        Request request = new Request();
        long[] lastReported = {-1};
        request.future = executor.scheduleWithFixedDelay(() -> {
            DeviceSpaceInfo info;
            try {
                info = readDeviceSpace(store.root());
            } catch (RuntimeException e) {
                post(() -> { if (!request.cancelled) listener.onError(Errors.local("cannot read device space: " + e)); });
                throw e; // ends the watch
            }
            if (lastReported[0] < 0 || Math.abs(info.getAvailableBytes() - lastReported[0]) >= changedRateKB * 1024) {
                lastReported[0] = info.getAvailableBytes();
                post(() -> { if (!request.cancelled) listener.onDeviceSpaceUpdated(info); });
            }
        }, 0, SPACE_POLL_MS, TimeUnit.MILLISECONDS);
        return request;
    }

    private static DeviceSpaceInfo readDeviceSpace(File resultsDir) {
        MRCFactory.DeviceSpaceSource source = MRCFactory.getDeviceSpaceSource();
        if (source != null) {
            return source.read(resultsDir);
        }
        File dir = resultsDir;
        while (!dir.exists() && dir.getParentFile() != null) {
            dir = dir.getParentFile();
        }
        StatFs stat = new StatFs(dir.getPath());
        return new DeviceSpaceInfo(stat.getTotalBytes(), stat.getAvailableBytes());
    }
}
