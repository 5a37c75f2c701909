// Part of the Java replacement of the MRC SDK's native core: sizes, clearing and moving of the results, and their upload to the server over HTTP.
package com.yandex.mrc.ride;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.location.Location;
import com.yandex.mrc.PinObject;
import com.yandex.mrc.PinObjectImage;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.runtime.Error;
import com.yandex.runtime.auth.Account;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class UploadManagerImpl implements UploadManager {
    /** How often a delayed upload looks at the network again. */
    private static final long RETRY_MS = 2000;
    private static final int TIMEOUT_MS = 30000;
    /** The status of an answer that refuses the upload for a legal reason. */
    private static final int UNAVAILABLE_FOR_LEGAL_REASONS = 451;

    private final RideMRCImpl mrc;
    private final RideManagerImpl rides;
    private final WalkManagerImpl walks;
    private final Set<UploadManagerListener> listeners = new CopyOnWriteArraySet<>();
    private volatile UploadingState state = UploadingState.STOPPED;
    /** The state callers read: it changes on the main thread just before its announcement. */
    private volatile UploadingState announcedState = UploadingState.STOPPED;
    private volatile CellularNetworksAccess cellularAccess = CellularNetworksAccess.DISALLOW;
    private volatile String currentId;
    /** Guarded by this: whether uploading is wanted, and which chain of steps is the live one. */
    private boolean running;
    private int generation;

    UploadManagerImpl(RideMRCImpl mrc, RideManagerImpl rides, WalkManagerImpl walks) {
        this.mrc = mrc;
        this.rides = rides;
        this.walks = walks;
    }

    private void notify(RideMRCImpl.Call<UploadManagerListener> call) {
        mrc.tell(listeners, call);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void subscribe(UploadManagerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(UploadManagerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void requestPath() {
        String path = mrc.store.root().getPath();
        notify(listener -> listener.onPathReceived(path));
    }

    /** All rides and the walk placemarks. */
    @Override
    public void calcSize() {
        mrc.run(() -> {
            List<File> dirs = new ArrayList<>(Arrays.asList(mrc.store.rides()));
            File pins = new File(mrc.store.root(), Store.PINS);
            if (pins.isDirectory()) {
                dirs.add(pins);
            }
            sizeCalculated(dirs);
        });
    }

    @Override
    public void calcSize(String ridePath) {
        mrc.run(() -> sizeCalculated(Collections.singletonList(mrc.store.ride(ridePath))));
    }

    /** Bytes of every file, and the count of photos and placemark images. */
    private void sizeCalculated(List<File> dirs) {
        File root = mrc.store.root();
        if (root.exists() && root.listFiles() == null) {
            notify(listener -> listener.onDataOperationError(Errors.local("cannot read " + root)));
            return;
        }
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (File dir : dirs) {
            paths.add(dir.getPath());
            Store.files(dir, files);
        }
        long size = 0;
        long count = 0;
        for (File file : files) {
            size += file.length();
            if (file.getName().endsWith(".jpg") || file.getName().endsWith(".img")) {
                count++;
            }
        }
        long bytes = size;
        long photos = count;
        notify(listener -> listener.onSizeCalculated(paths, bytes, photos));
    }

    /** ridePath is a ride's id. */
    @Override
    public void clear(String ridePath) {
        mrc.run(() -> cleared(Collections.singletonList(mrc.store.ride(ridePath))));
    }

    @Override
    public void clear() {
        mrc.run(() -> cleared(Arrays.asList(Store.list(mrc.store.root(), null))));
    }

    /** Rides with no photos left that are not being recorded. */
    @Override
    public void clearUseless() {
        mrc.run(() -> {
            List<File> useless = new ArrayList<>();
            for (File dir : mrc.store.rides()) {
                if (Store.photos(dir).length == 0 && !rides.recording.contains(dir.getName())) {
                    useless.add(dir);
                }
            }
            cleared(useless);
        });
    }

    private void cleared(List<File> dirs) {
        List<String> paths = new ArrayList<>();
        for (File dir : dirs) {
            if (!Store.delete(dir)) {
                notify(listener -> listener.onDataOperationError(Errors.writeAccess("cannot delete " + dir)));
                return;
            }
            paths.add(dir.getPath());
        }
        notify(listener -> listener.onClearCompleted(paths));
        rides.updated();
        walks.updated();
    }

    /** Copies everything to the new path, then switches to it and deletes the old copy. */
    @Override
    public void moveData(String path) {
        mrc.run(() -> {
            File from = mrc.store.root();
            File to = new File(path);
            try {
                notify(listener -> listener.onDataMoveProgress(0));
                boolean elsewhere = !from.getCanonicalFile().equals(to.getCanonicalFile());
                if (elsewhere) {
                    List<File> files = new ArrayList<>();
                    Store.files(from, files);
                    long total = 0;
                    for (File file : files) {
                        total += file.length();
                    }
                    long done = 0;
                    int reported = 0;
                    for (File file : files) {
                        Store.write(new File(to, from.toPath().relativize(file.toPath()).toString()), Store.read(file));
                        done += file.length();
                        int progress = (int) (done * 100 / Math.max(total, 1));
                        if (progress != reported) {
                            reported = progress;
                            notify(listener -> listener.onDataMoveProgress(progress));
                        }
                    }
                }
                if (!to.isDirectory() && !to.mkdirs()) {
                    throw new Errors.Failure(Errors.writeAccess("cannot create " + to));
                }
                mrc.store.setRoot(to);
                if (elsewhere) {
                    Store.delete(from);
                }
                notify(UploadManagerListener::onDataMoveCompleted);
                rides.updated();
                walks.updated();
            } catch (IOException e) {
                Error error = Errors.of(e);
                notify(listener -> listener.onDataOperationError(error));
            }
        });
    }

    @Override
    public CellularNetworksAccess getCellularNetworksAccess() {
        return cellularAccess;
    }

    /** A delayed upload looks at the network again at once. */
    @Override
    public synchronized void setCellularNetworksAccess(CellularNetworksAccess access) {
        cellularAccess = access;
        if (state == UploadingState.DELAYED) {
            kick();
        }
    }

    @Override
    public String getCurrentUploadingId() {
        return currentId;
    }

    @Override
    public void setCurrentUploadingId(String id) {
        currentId = id;
    }

    @Override
    public UploadingState getUploadingState() {
        return announcedState;
    }

    @Override
    public synchronized void start() {
        running = true;
        kick();
    }

    @Override
    public synchronized void stop() {
        running = false;
        generation++;
        changeState(UploadingState.STOPPED);
    }

    /** Starts a new chain of upload steps; the one before it ends at its next step. */
    private synchronized void kick() {
        if (running) {
            int chain = ++generation;
            mrc.run(() -> step(chain));
        }
    }

    private void changeState(UploadingState newState) {
        if (state != newState) {
            state = newState;
            mrc.post(() -> announcedState = newState);
            notify(UploadManagerListener::onUploadingStateChanged);
        }
    }

    /** Changes the state for the given chain; false when that chain is no longer the live one. */
    private synchronized boolean setState(int chain, UploadingState newState) {
        if (chain != generation) {
            return false;
        }
        running = newState != UploadingState.STOPPED;
        changeState(newState);
        return true;
    }

    private synchronized boolean isLive(int chain) {
        return chain == generation;
    }

    /** Uploads one item, then goes on; waits while no usable network; stops when nothing is left. */
    private void step(int chain) {
        if (!isLive(chain)) {
            return;
        }
        if (!isNetworkUsable()) {
            if (setState(chain, UploadingState.DELAYED)) {
                mrc.schedule(() -> step(chain), RETRY_MS);
            }
            return;
        }
        try {
            Account account = mrc.account;
            if (!uploadNext(chain, account != null ? account.requestToken() : null)) {
                setState(chain, UploadingState.STOPPED);
                return;
            }
        } catch (IOException e) {
            Error error = Errors.of(e);
            synchronized (this) {
                if (isLive(chain)) {
                    notify(listener -> listener.onUploadingError(error));
                    setState(chain, UploadingState.STOPPED);
                }
            }
            return;
        }
        mrc.run(() -> step(chain));
    }

    private boolean isNetworkUsable() {
        ConnectivityManager connectivity =
                (ConnectivityManager) mrc.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected()
                && (cellularAccess == CellularNetworksAccess.ALLOW || network.getType() != ConnectivityManager.TYPE_MOBILE);
    }

    private void begin(int chain, String id) {
        setState(chain, UploadingState.ACTIVE);
        if (!id.equals(currentId)) {
            currentId = id;
            notify(UploadManagerListener::onCurrentUploadingItemChanged);
        }
    }

    /**
     * Sends the first item left, oldest first, and deletes it here once the server has it: a
     * ride's photos one by one, then its track (unless it is still being recorded), then each
     * placemark's images and the placemark. False when nothing is left.
     */
    private boolean uploadNext(int chain, String token) throws IOException {
        for (File dir : mrc.store.rides()) {
            String ride = dir.getName();
            File[] photos = Store.photos(dir);
            if (photos.length > 0) {
                File photo = photos[0];
                Location at = Store.decodeOne(Store.location(photo), Location.class);
                begin(chain, ride + "/" + photo.getName());
                send("/photos", Store.read(photo), "image/jpeg", token, "ride", ride, "name", photo.getName(),
                        "timestamp", Store.timestamp(photo), "lat", at.getPosition().getLatitude(),
                        "lon", at.getPosition().getLongitude(), "accuracy", at.getAccuracy(),
                        "heading", at.getHeading(), "speed", at.getSpeed(), "time", at.getAbsoluteTimestamp());
                Store.delete(photo);
                Store.delete(Store.location(photo));
                rides.ride(ride).changed();
                return true;
            }
            if (!rides.recording.contains(ride)) {
                File track = new File(dir, Store.TRACK);
                begin(chain, ride);
                send("/tracks", track.exists() ? Store.read(track) : new byte[0], "application/octet-stream", token,
                        "ride", ride);
                Store.delete(dir);
                rides.updated();
                return true;
            }
        }
        for (File dir : mrc.store.pins()) {
            PinObject pin = Store.decodeOne(new File(dir, Store.PIN), PinObject.class);
            File[] images = Store.images(dir);
            if (images.length > 0) {
                PinObjectImage image = Store.decodeOne(images[0], PinObjectImage.class);
                Point point = image.getLocation().getPoint();
                begin(chain, "pins/" + pin.getCreated() + "/" + image.getId());
                send("/placemarks/images", image.getImage(), "image/jpeg", token, "placemark", pin.getCreated(),
                        "id", image.getId(), "created", image.getCreated(), "lat", point.getLatitude(),
                        "lon", point.getLongitude(), "heading", image.getLocation().getHeading(),
                        "accuracy", image.getLocation().getAccuracy());
                Store.delete(images[0]);
            } else {
                begin(chain, "pins/" + pin.getCreated());
                send("/placemarks", new byte[0], null, token, "created", pin.getCreated(),
                        "lat", pin.getPoint().getLatitude(), "lon", pin.getPoint().getLongitude(),
                        "type", pin.getType(), "comment", pin.getComment());
                Store.delete(dir);
            }
            walks.updated();
            return true;
        }
        return false;
    }

    /** POSTs body to the server; params are name, value pairs (null values left out). */
    private void send(String path, byte[] body, String contentType, String token, Object... params)
            throws IOException {
        StringBuilder url = new StringBuilder(MRCFactory.getServerUrl()).append(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(params[i]).append('=')
                        .append(encode(String.valueOf(params[i + 1])));
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (token != null) {
                connection.setRequestProperty("Authorization", "OAuth " + token);
            }
            if (mrc.apiKey != null) {
                connection.setRequestProperty("X-Api-Key", mrc.apiKey);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code == UNAVAILABLE_FOR_LEGAL_REASONS) {
                throw new Errors.Failure(Errors.legal(connection.getHeaderField("X-Legal-Reason"),
                        text(connection.getErrorStream())));
            }
            if (code / 100 != 2) {
                throw new Errors.Failure(Errors.remote("HTTP " + code + " from " + path));
            }
            connection.getInputStream().close();
        } catch (Errors.Failure e) {
            throw e;
        } catch (IOException e) {
            throw new Errors.Failure(Errors.remote(e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String text(InputStream stream) throws IOException {
        if (stream == null) {
            return "";
        }
        try (InputStream in = stream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
