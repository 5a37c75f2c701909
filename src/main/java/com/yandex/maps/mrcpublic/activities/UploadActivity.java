/*
 * Shows the progress of a photo upload run and lets the user pause it, open settings or allow
 * uploads over cellular networks. onResume subscribes the activity to the upload manager and the
 * photo count watcher, restores the cellular preference, starts UploadService and picks the
 * visible layout from the current uploading state; onPause drops those subscriptions in reverse
 * order. Later state changes switch between the uploading and waiting-for-network layouts, and a
 * STOPPED state closes the screen unless the legal-error dialog is open. Progress comes from how
 * far the pending photo count has fallen below the highest count seen.
 */
package com.yandex.maps.mrcpublic.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.PhotosCountWatcher;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.auth.AuthorizationDependentActivity;
import com.yandex.maps.mrcpublic.services.UploadService;
import com.yandex.maps.mrcpublic.utils.BackgroundDataUsageManager;
import com.yandex.maps.mrcpublic.utils.ErrorHandlerHelper;
import com.yandex.mrc.UnavailableForLegalReasonsError;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;
import com.yandex.runtime.logging.Logger;

import java.util.List;

/**
 * Acts as the upload manager's listener, so every UploadManagerListener callback lands here,
 * including several that are deliberately ignored.
 */
public class UploadActivity extends BaseActivity implements UploadManagerListener, AuthorizationDependentActivity {

    private LinearLayout uploadOngoingLayout;
    private LinearLayout waitNetworkConnectionLayout;
    private RelativeLayout allowCellularUploadLayout;
    private ProgressBar progressBar;
    private Switch allowCellularSwitch;
    private TextView uploadSizeTableau;
    private UploadManager uploadManager;
    private PhotosCountWatcher photosCountWatcher;
    private BackgroundDataUsageManager backgroundDataUsageManager;
    private SharedPreferences sharedPreferences;

    /**
     * Stays null until the first count arrives, then holds the highest pending count seen, which
     * is the baseline for the progress bar; it is never reset while this activity instance lives.
     */
    private Long initialPhotosCount = null;
    private Long currentPhotosCount = null;

    /**
     * Non-null exactly while the legal-error dialog is open; onUploadingStateChanged checks it so
     * a STOPPED state does not close the screen under the dialog.
     */
    private AlertDialog alertDialog = null;

    /**
     * Asks for background data only when cellular access is ALLOW and the system restricts
     * background data; with DISALLOW nothing is requested.
     */
    private void requestBackgroundDataUsage() {
        if (uploadManager.getCellularNetworksAccess() == UploadManager.CellularNetworksAccess.ALLOW) {
            if (backgroundDataUsageManager.isBackgroundDataRestricted()) {
                backgroundDataUsageManager.requestBackgroundDataUsage();
            }
        }
    }

    private void showUploading() {
        waitNetworkConnectionLayout.setVisibility(View.GONE);
        uploadOngoingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The allow-cellular layout is shown only under DISALLOW, offering the switch as a way out of
     * waiting for a non-cellular network.
     */
    private void showWaitForNetworkConnection() {
        uploadOngoingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        waitNetworkConnectionLayout.setVisibility(View.VISIBLE);
        if (uploadManager.getCellularNetworksAccess() == UploadManager.CellularNetworksAccess.DISALLOW) {
            allowCellularUploadLayout.setVisibility(View.VISIBLE);
        }else {
            allowCellularUploadLayout.setVisibility(View.GONE);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_upload);
        uploadOngoingLayout = findViewById(R.id.upload_ongoing_layout);
        waitNetworkConnectionLayout = findViewById(R.id.wait_network_connection_layout);
        allowCellularUploadLayout = findViewById(R.id.allow_cellular_upload_layout);
        progressBar = findViewById(R.id.upload_progress);
        allowCellularSwitch = findViewById(R.id.allow_cellular_upload_switch);
        uploadSizeTableau = findViewById(R.id.upload_size_tableau);
        uploadManager = MRCFactory.getInstance().getUploadManager();
        photosCountWatcher = new PhotosCountWatcher();
        backgroundDataUsageManager = new BackgroundDataUsageManager(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        allowCellularSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // onResume calls setChecked, which also fires this listener; ignoring changes not
                // made by a press keeps the just-loaded value from being written back and
                // reapplied.
                if (!buttonView.isPressed()) {
                    return;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(getString(R.string.pref_key_allow_cellular), isChecked);
                editor.apply();
                // Applied straight away so the running upload picks up the new access without
                // waiting for the next resume.
                uploadManager.setCellularNetworksAccess(isChecked ? UploadManager.CellularNetworksAccess.ALLOW : UploadManager.CellularNetworksAccess.DISALLOW);
            }
        });
    }

    @Override
    public void onDataOperationError(Error error) {
        Logger.error(error.toString());
        Toast.makeText(this, getString(ErrorHandlerHelper.getErrorMessageResId(error)), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        photosCountWatcher.unsubscribe();
        uploadManager.unsubscribe(this);
        MRCFactory.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog window is not left attached to a destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    public void onPauseUploadClick(View view) {
        // Stops both the service and the manager before closing, so leaving by this button does
        // not keep uploading in the background.
        stopService(new Intent(this, UploadService.class));
        uploadManager.stop();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MRCFactory.getInstance().onResume();
        uploadManager.subscribe(this);
        photosCountWatcher.subscribe(photosCountChangedListener);
        // Defaults to false, so cellular uploads stay disallowed until the user turns the switch
        // on.
        boolean isAllowCellular = sharedPreferences.getBoolean(getString(R.string.pref_key_allow_cellular), false);
        allowCellularSwitch.setChecked(isAllowCellular);
        uploadManager.setCellularNetworksAccess(isAllowCellular ? UploadManager.CellularNetworksAccess.ALLOW : UploadManager.CellularNetworksAccess.DISALLOW);
        // The cellular access is set before the service is started.
        startService(new Intent(this, UploadService.class));
        // States other than ACTIVE and DELAYED leave the layouts unchanged;
        // onUploadingStateChanged updates them later.
        switch (uploadManager.getUploadingState()) {
            case ACTIVE:
                showUploading();
                break;
            case DELAYED:
                showWaitForNetworkConnection();
                break;
            default:
                break;
        }
        // Runs last because it reads the cellular access that was just set from the preference.
        requestBackgroundDataUsage();
    }

    public void onSettingsClick(View view) {
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsIntent);
    }

    @Override
    public void onUploadingError(Error error) {
        Logger.error(error.toString());
        // Only the phone-required legal error gets the dialog with the server's description; every
        // other error, including other legal codes, falls through to the toast.
        if (error instanceof UnavailableForLegalReasonsError) {
            if (((UnavailableForLegalReasonsError)error).getCode() == UnavailableForLegalReasonsError.Code.LEGAL_REASON_PHONE_REQUIRED) {
                showLegalErrorDialog(((UnavailableForLegalReasonsError)error).getDescription());
                return;
            }
        }
        Toast.makeText(this, getString(ErrorHandlerHelper.getErrorMessageResId(error)), Toast.LENGTH_SHORT).show();
    }

    /**
     * The remaining callbacks are required by UploadManagerListener but play no part in this
     * screen.
     */
    @Override
    public void onClearCompleted(List<String> list) {
        // do nothing
    }

    @Override
    public void onCurrentUploadingItemChanged() {
        // do nothing
    }

    @Override
    public void onDataMoveCompleted() {
        // do nothing
    }

    @Override
    public void onDataMoveProgress(int percentDone) {
        // do nothing
    }

    @Override
    public void onPathReceived(String path) {
        // do nothing
    }

    /**
     * Size results are ignored; the size label shows photo counts from PhotosCountWatcher instead.
     */
    @Override
    public void onSizeCalculated(List<String> platesList, long sizeBytes, long photosCount) {
        // do nothing
    }

    @Override
    public void onUploadingStateChanged() {
        switch (uploadManager.getUploadingState()) {
            case STOPPED:
                Logger.info("Upload state STOPPED");
                // While the dialog is open the activity stays so the user can answer it; both
                // dialog buttons then finish it.
                if (alertDialog == null) {
                    finish();
                }
                break;
            case ACTIVE:
                Logger.info("Upload state ACTIVE");
                showUploading();
                break;
            case DELAYED:
                Logger.info("Upload state DELAYED");
                showWaitForNetworkConnection();
                break;
            default:
                break;
        }
    }

    public void showLegalErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle(R.string.upload_unavailable)
                .setMessage(message)
                .setPositiveButton(R.string.bind_phone,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Opens the phone-binding address in whatever app handles
                                // ACTION_VIEW, then closes this screen.
                                String url = getString(R.string.bind_phone_url);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                                // Cleared before finish so a state change arriving afterwards does
                                // not see a dialog that is gone.
                                alertDialog = null;
                                finish();
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                alertDialog = null;
                                finish();
                            }
                        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling by back or an outside touch only clears the field; unlike the buttons it
            // does not close the activity.
            public void onCancel(DialogInterface dialog) {
                alertDialog = null;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Example: first count 10 sets the baseline to 10, giving "0 / 10" and 0%; a later count of 4
     * gives 6 uploaded, "6 / 10" and 60%. If the count rises to 12, the baseline becomes 12 and
     * the display restarts at "0 / 12".
     */
    private PhotosCountWatcher.PhotosCountChangedListener photosCountChangedListener = new PhotosCountWatcher.PhotosCountChangedListener() {
        public void onPhotosCountChanged() {
            long photosCount = photosCountWatcher.getPhotosCount();
            currentPhotosCount = photosCount;
            if (initialPhotosCount == null || initialPhotosCount < currentPhotosCount) {
                initialPhotosCount = photosCount;
            }
            long uploadedPhotos = initialPhotosCount - currentPhotosCount;
            // An empty baseline of 0 shows 100% rather than dividing by zero; the cast truncates,
            // so 1 of 3 uploaded shows 33.
            int progress = initialPhotosCount > 0 ? ((int) ((uploadedPhotos / (double) initialPhotosCount)*100)) : 100;
            progressBar.setProgress(progress);
            String photosStr = String.valueOf(uploadedPhotos) + " / " + String.valueOf(initialPhotosCount);
            uploadSizeTableau.setText(photosStr);
        }
    };
}
