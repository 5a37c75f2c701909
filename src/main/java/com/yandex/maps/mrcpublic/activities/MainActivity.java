/*
 * Home screen that shows the stored data size and photo count, and opens the ride, walk, history,
 * upload and settings screens. Between onStart and onStop it listens to the shared UploadManager
 * and a PhotosCountWatcher. Their callbacks fill resultsPath, sizeBytes and photosCount, which the
 * click handlers check. The ride, walk and history screens open only when the results path looks
 * usable; otherwise a dialog sends the user to settings. The upload screen opens only once some
 * data or photos have been counted.
 */
package com.yandex.maps.mrcpublic.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.yandex.maps.mrcpublic.PhotosCountWatcher;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.auth.AuthActivity;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.maps.mrcpublic.auth.AuthorizationDependentActivity;
import com.yandex.maps.mrcpublic.utils.ErrorHandlerHelper;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.passport.api.PassportAccount;
import com.yandex.runtime.Error;
import com.yandex.runtime.i18n.I18nManager;
import com.yandex.runtime.i18n.I18nManagerFactory;
import com.yandex.runtime.logging.Logger;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseActivity implements AuthorizationDependentActivity {

    private UploadManager uploadManager;
    /**
     * Null means no size result has arrived yet; onDataOperationError uses this to choose between
     * "unknown" and keeping the last size.
     */
    private Long sizeBytes = null;
    private long photosCount = 0;
    private TextView dataSizeTextView;
    private TextView photosCountTextView;
    private ImageView userAvatar;
    private PhotosCountWatcher photosCountWatcher;
    /**
     * Null until the first onPathReceived callback, so every navigation check fails before then.
     */
    private String resultsPath = null;
    /**
     * Holds the most recent dialog so onDestroy can dismiss it if it is still showing.
     */
    private Dialog dialog = null;

    /**
     * Checks that the grandparent directory of the path exists, not the path itself. For "/a/b/c"
     * it tests "/a". A path with fewer than two parent levels, such as "c" or "/c", yields a null
     * parent and returns false.
     */
    private boolean isResultsPathAvailable(@Nullable String path) {
        if (path == null) {
            return false;
        }

        File dir = new File(path);
        dir = dir.getParentFile();
        if (dir != null)
            dir = dir.getParentFile();
        return (dir != null) && dir.exists();
    }

    /**
     * The dialog has only a positive button, which dismisses the dialog and opens
     * SettingsActivity.
     */
    private Dialog makePathChangedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);

        return builder.setTitle(R.string.results_path_has_changed_title)
                .setMessage(getString(R.string.results_path_has_changed_text))
                .setPositiveButton(R.string.to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                    }
                })
                .create();
    }

    /**
     * Glide loads the image asynchronously into the view. Nothing is loaded when there is no
     * account, no avatar view or no avatar URL.
     */
    private void setUserAvatar() {
        PassportAccount account = AuthUtil.getCurrentAccount();

        if (account != null && userAvatar != null
                && account.getAvatarUrl() != null) {
            Glide.with(this).load(account.getAvatarUrl()).into(userAvatar);
        }
    }

    public void onAuthButtonClick(View view) {
        // Finishing here removes this screen from the back stack after opening the auth screen.
        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info("onCreate");

        setContentView(R.layout.activity_main);
        dataSizeTextView = findViewById(R.id.data_size);
        photosCountTextView = findViewById(R.id.photos_count);
        userAvatar = findViewById(R.id.auth);

        // Created once per activity instance; it is subscribed in onStart and unsubscribed in
        // onStop.
        photosCountWatcher = new PhotosCountWatcher();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before destruction prevents Android from reporting a
        // leaked window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void onRideListClick(View view) {
        if (isResultsPathAvailable(resultsPath)) {
            startActivity(new Intent(this, RideHistoryActivity.class));
        } else {
            dialog = makePathChangedDialog();
            dialog.show();
        }
    }

    public void onSettingsClick(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is subscribed before requestPath and calcSize, so replies delivered through
        // its callbacks are not missed. Both requests repeat on every onStart.
        uploadManager = MRCFactory.getInstance().getUploadManager();
        uploadManager.subscribe(uploadManagerListener);
        uploadManager.requestPath();
        uploadManager.calcSize();
        photosCountWatcher.subscribe(photosCountChangedListener);
        setUserAvatar();
    }

    public void onStartRidingClick(View view) {
        if (isResultsPathAvailable(resultsPath)) {
            startActivity(new Intent(this, RidingActivity.class));
        } else {
            dialog = makePathChangedDialog();
            dialog.show();
        }
    }

    public void onStartUploadClick(View view) {
        // Both counters are set only in onSizeCalculated. Before the first size result, sizeBytes
        // is null and photosCount is 0, so the click does nothing. A result of 0 bytes but 3
        // photos still opens the upload screen.
        if ((sizeBytes != null && sizeBytes > 0) || photosCount > 0) {
            startActivity(new Intent(this, UploadActivity.class));
        }
    }

    public void onStartWalkingClick(View view) {
        if (isResultsPathAvailable(resultsPath)) {
            startActivity(new Intent(this, WalkActivity.class));
        } else {
            dialog = makePathChangedDialog();
            dialog.show();
        }
    }

    @Override
    protected void onStop() {
        photosCountWatcher.unsubscribe();

        if (uploadManager != null) {
            uploadManager.unsubscribe(uploadManagerListener);
        }
        super.onStop();
    }

    private UploadManagerListener uploadManagerListener =
        new UploadManagerListener() {
            @Override
            public void onPathReceived(String path) {
                // Reacting only to a changed path keeps the dialog from reappearing each time
                // onStart requests the same path again. A null path on the first call is stored
                // and fails the availability check, so the dialog is shown.
                if (resultsPath == null || !resultsPath.equals(path)) {
                    resultsPath = path;
                    if (!isResultsPathAvailable(resultsPath)) {
                        dialog = makePathChangedDialog();
                        dialog.show();
                    }
                }
            }

            @Override
            public void onClearCompleted(List<String> platesList) {
                // Recomputes the size after data is cleared, so the displayed size and the upload
                // gate reflect what remains.
                uploadManager.calcSize();
            }

            @Override
            public void onSizeCalculated(List<String> platesList, long sizeBytes, long photosCount) {
                // These values gate the upload button. The photo count text view is filled
                // separately from the watcher, not from this photosCount.
                MainActivity.this.sizeBytes = sizeBytes;
                MainActivity.this.photosCount = photosCount;
                I18nManager i18n = I18nManagerFactory.getI18nManagerInstance();
                dataSizeTextView.setText(i18n.localizeDataSize(sizeBytes));
            }

            @Override
            public void onDataOperationError(Error error) {
                // Shows "unknown" only when no size has ever arrived; otherwise the last
                // calculated size stays visible.
                if (sizeBytes == null) {
                    dataSizeTextView.setText(R.string.data_size_unknown);
                }
                // ErrorHandlerHelper maps the error to a string resource id, which is resolved
                // here for the toast.
                Toast.makeText(MainActivity.this, getString(ErrorHandlerHelper.getErrorMessageResId(error)), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadingStateChanged() {
            }

            @Override
            public void onDataMoveProgress(int percentDone) {

            }

            @Override
            public void onCurrentUploadingItemChanged() {
            }

            @Override
            public void onDataMoveCompleted() {
            }

            @Override
            public void onUploadingError(Error error) {
                Toast.makeText(MainActivity.this, getString(ErrorHandlerHelper.getErrorMessageResId(error)), Toast.LENGTH_SHORT).show();
            }
        };

    private final PhotosCountWatcher.PhotosCountChangedListener photosCountChangedListener = new PhotosCountWatcher.PhotosCountChangedListener() {
        @Override
        public void onPhotosCountChanged() {
            // Reads the current count from the watcher each time it signals a change.
            long count = photosCountWatcher.getPhotosCount();
            photosCountTextView.setText(String.valueOf(count));
        }
    };
}
