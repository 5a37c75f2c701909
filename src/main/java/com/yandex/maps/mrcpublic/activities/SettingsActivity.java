/*
 * Shows the app's settings screen. The activity does nothing but place SettingsFragment as its
 * whole content and map the up arrow to back. The fragment loads the preference XML, subscribes to
 * the shared UploadManager and asks it for the current results path. onPathReceived fills the
 * storage summary and currentResultsDir from that answer. Picking another storage starts
 * DataMoveService, and the move and error callbacks update the summary or show a toast, then ask
 * for the path again. The cellular and background-capture switches are applied in
 * onPreferenceChange.
 */
package com.yandex.maps.mrcpublic.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.maps.mrcpublic.services.DataMoveService;
import com.yandex.maps.mrcpublic.storage.StorageInfo;
import com.yandex.maps.mrcpublic.storage.StorageInfoProvider;
import com.yandex.maps.mrcpublic.utils.ErrorHandlerHelper;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.passport.api.PassportAccount;
import com.yandex.runtime.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Replacing into android.R.id.content puts the fragment in the activity's root view, so no
        // layout file is needed. This runs on every onCreate, recreation included, so a fresh
        // fragment always replaces any restored one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(android.R.id.content, new SettingsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar arrow enabled above, and it acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceChangeListener, UploadManagerListener {

        /**
         * File(parent, child) joins this to the storage root. For example, a root of
         * "/storage/emulated/0" gives "/storage/emulated/0/mrc/results".
         */
        private static final String RESULTS_SUBDIR = "/mrc/results";

        private Preference appVersionPref;
        private Preference feedbackPref;
        private Preference libVersionPref;
        private Preference privacyPolicyPref;
        private ListPreference resultsDirPref;
        private Preference userAgreementPref;

        /**
         * Stays null until onPathReceived gets a non-empty path, and moveData treats null as a new
         * location.
         */
        private File currentResultsDir = null;
        private StorageInfoProvider storageInfoProvider;

        private UploadManager uploadManager;

        /**
         * The resource is a format string that takes the language code, e.g. "en", so the page
         * matches the device locale.
         */
        private String buildLicenseAgreementUrl() {
            return getString(R.string.about_app_license_url, language());
        }

        private String buildPrivacyPolicyUrl() {
            return getString(R.string.about_app_privacy_policy_url, language());
        }

        /**
         * Builds "versionName-versionCode", e.g. "1.2.3-45". The long code is read only on API 28
         * and newer, where getLongVersionCode exists, and the int field is used below that. Needs
         * the fragment to be attached, since getActivity() is dereferenced.
         */
        private String getAppVersion() {
            try {
                Activity hostActivity = getActivity();
                PackageInfo packageInfo = hostActivity.getPackageManager()
                        .getPackageInfo(hostActivity.getPackageName(), 0);

                String versionCode;
                if (Build.VERSION.SDK_INT < 28)
                    versionCode = String.valueOf(packageInfo.versionCode);
                else
                    versionCode = String.valueOf(packageInfo.getLongVersionCode());

                return packageInfo.versionName + "-" + versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // The lookup targets this app's own package, and when it fails the text "unknown"
                // is shown instead.
                return "unknown";
            }
        }

        private String language() {
            return Locale.getDefault().getLanguage();
        }

        /**
         * Gives a subject such as "<short name> 1.2.3-45, <maker> <model>, SDK 30, uid 12345".
         * With no signed-in account it ends in "uid null".
         */
        private String makeFeedbackSubject() {
            PassportAccount account = AuthUtil.getCurrentAccount();
            return getString(R.string.app_short_name) + " " + getAppVersion()
                    + ", " + Build.MANUFACTURER + " " + Build.MODEL
                    + ", SDK " + Build.VERSION.SDK_INT
                    + ", uid " + (account != null ? account.getUid().getValue() : "null");
        }

        /**
         * @param newResultsDir - new results storage path
         * @return false if the paths could not be resolved, true otherwise
         */
        private boolean moveData(File newResultsDir) {
            // The return value becomes onPreferenceChange's result, so false rejects the new
            // choice. True means only that a move was started or not needed, not that it finished.
            try {
                // Canonical forms resolve links and ".." segments, so two spellings of the same
                // folder do not start a needless move. getCanonicalFile may throw IOException,
                // which lands in the catch.
                boolean isNewLocationSelected = currentResultsDir == null ||
                       ! currentResultsDir.getCanonicalFile().equals(newResultsDir.getCanonicalFile());

                if (isNewLocationSelected) {
                    Logger.info("New results location selected. Move data.");
                    Intent intent = new Intent(getActivity(), DataMoveService.class);
                    // The extra key is a plain literal, so whatever reads it must use the same
                    // spelling.
                    intent.putExtra("RESULTS_PATH", newResultsDir.getPath());
                    getActivity().startService(intent);
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }
            return true;
        }

        private void openWeb(int titleResId, String url) {
            WebActivity.open(getActivity(), getString(titleResId), url);
        }

        private void sendFeedback() {
            // The SEND intent carries the address, subject and body.
            final Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.feedback_mail_address) });
            email.putExtra(Intent.EXTRA_SUBJECT, makeFeedbackSubject());
            email.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_mail_body));

            // The SENDTO "mailto:" selector makes the system resolve only mail apps, while the
            // extras stay on the SEND intent.
            Intent selector = new Intent(Intent.ACTION_SENDTO);
            selector.setDataAndType(Uri.parse("mailto:"), "message/rfc822");
            email.setSelector(selector);

            // When no app can take the intent, the exception is only printed and the click does
            // nothing.
            try {
                startActivity(email);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Every key looked up here must exist in R.xml.preferences, because each result is
         * dereferenced at once.
         */
        private void setupAboutPreference() {
            appVersionPref = findPreference(getString(R.string.pref_key_app_version));
            libVersionPref = findPreference(getString(R.string.pref_key_mrc_lib_version));

            appVersionPref.setSummary(getAppVersion());
            libVersionPref.setSummary(MRCFactory.getInstance().getVersion());

            userAgreementPref = findPreference(getString(R.string.pref_key_user_agreement));
            userAgreementPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openWeb(R.string.about_app_license_agreement, buildLicenseAgreementUrl());
                    return true;
                }
            });

            privacyPolicyPref = findPreference(getString(R.string.pref_key_privacy_policy));
            privacyPolicyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openWeb(R.string.about_app_privacy_policy, buildPrivacyPolicyUrl());
                    return true;
                }
            });

            feedbackPref = findPreference(getString(R.string.pref_key_feedback));
            feedbackPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    sendFeedback();
                    return true;
                }
            });
        }

        /**
         * Only registers the listener. The switch's effect is applied in onPreferenceChange.
         */
        private void setupBackgroundModePreference() {
            Preference pref = findPreference(getString(R.string.pref_key_capture_in_background));
            pref.setOnPreferenceChangeListener(this);
        }

        private void setupCellularUploadPreference() {
            Preference pref = findPreference(getString(R.string.pref_key_allow_cellular));
            pref.setOnPreferenceChangeListener(this);
        }

        private void setupResultsDirPreference() {
            resultsDirPref = (ListPreference) findPreference(getString(R.string.pref_key_results_dir));
            resultsDirPref.setOnPreferenceChangeListener(this);
            // Must come after subscribe and after resultsDirPref is set, because onPathReceived
            // returns early while resultsDirPref is null.
            uploadManager.requestPath();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The XML must be loaded before the setup methods call findPreference. uploadManager
            // must be subscribed before setupResultsDirPreference requests the path, or the answer
            // would go nowhere.
            addPreferencesFromResource(R.xml.preferences);

            uploadManager = MRCFactory.getInstance().getUploadManager();
            uploadManager.subscribe(this);

            storageInfoProvider = new StorageInfoProvider(getActivity());

            setupBackgroundModePreference();
            setupCellularUploadPreference();
            setupResultsDirPreference();
            setupAboutPreference();
        }

        @Override
        public void onDataMoveCompleted() {
            Toast.makeText(getActivity(), R.string.data_move_completed, Toast.LENGTH_SHORT).show();
            // Asking for the path again refreshes the summary, which still shows the last progress
            // figure, to show the new storage.
            uploadManager.requestPath();
        }

        @Override
        public void onDataMoveProgress(int stage) {
            // Progress is shown only below 100. The completion callback then replaces the text
            // through the new path.
            if (resultsDirPref != null && stage < 100) {
                String progress = getString(R.string.data_move_progress, stage) + "%%";
                resultsDirPref.setSummary(progress);
            }
        }

        @Override
        public void onDataOperationError(com.yandex.runtime.Error error) {
            Logger.error(error.toString());
            Toast.makeText(getActivity(), ErrorHandlerHelper.getErrorMessageResId(error),
                    Toast.LENGTH_SHORT).show();
            // The path is requested again so the summary drops any stale progress and shows where
            // the data really is.
            uploadManager.requestPath();
        }

        @Override
        public void onDestroy() {
            // Balances the subscribe in onCreatePreferences so the manager stops calling a
            // destroyed fragment.
            uploadManager.unsubscribe(this);
            super.onDestroy();
        }

        @Override
        public void onPathReceived(String pathStr) {
            // An empty path carries no location, so currentResultsDir and the summary keep their
            // old values.
            if (pathStr.isEmpty()) {
                return;
            }

            if(resultsDirPref == null) {
                return;
            }

            currentResultsDir = new File(pathStr);

            // show which storage holds the results
            try {
                // The platform call throws IllegalArgumentException when the path is on no known
                // storage device, which is taken to mean the card is gone.
                if (Environment.isExternalStorageRemovable(currentResultsDir)) {
                    resultsDirPref.setSummary(getString(R.string.pref_results_storage_sdcard_value));
                    // setValue does not call the change listener, so syncing the list to the real
                    // location never starts a move.
                    resultsDirPref.setValue(getString(R.string.pref_results_storage_sdcard));
                } else {
                    resultsDirPref.setSummary(getString(R.string.pref_results_storage_memory_value));
                    resultsDirPref.setValue(getString(R.string.pref_results_storage_memory));
                }
            } catch (IllegalArgumentException e) {
                resultsDirPref.setSummary(getString(R.string.pref_results_storage_sdcard_missing));
                // Returns early, so the choice is not hidden while the card is missing.
                return;
            }

            // With fewer than two storages there is nothing to choose, so the list is removed from
            // its category. The field stays set, so later callbacks still write to the detached
            // preference.
            if (storageInfoProvider.getBuiltInStorage() == null
                    || storageInfoProvider.getRemovableStorage() == null) {
                PreferenceCategory prefCat = (PreferenceCategory) getPreferenceScreen().findPreference(
                        getString(R.string.pref_category_key_storage_and_upload));

                prefCat.removePreference(resultsDirPref);
            }
        }

        /**
         * Returning true lets the framework save the new value, and false keeps the old one. For
         * the results folder, a storage that is unknown or missing shows a toast and falls through
         * to false.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String value = newValue.toString();
            String keyStr = preference.getKey();

            if (keyStr.equals(getString(R.string.pref_key_allow_cellular))) {
                // Boolean.parseBoolean gives true only for "true", ignoring case, and false for
                // any other text.
                boolean enable = Boolean.parseBoolean(value);
                uploadManager.setCellularNetworksAccess(enable ?
                        UploadManager.CellularNetworksAccess.ALLOW :
                        UploadManager.CellularNetworksAccess.DISALLOW
                );
                return true;
            } else if (keyStr.equals(getString(R.string.pref_key_results_dir))) {
                StorageInfo storageInfo = null;
                if (value.equals(getString(R.string.pref_results_storage_memory))) {
                    storageInfo = storageInfoProvider.getBuiltInStorage();
                } else if (value.equals(getString(R.string.pref_results_storage_sdcard))) {
                    storageInfo = storageInfoProvider.getRemovableStorage();
                }

                if (storageInfo != null) {
                    // The target is the chosen storage root plus RESULTS_SUBDIR, and moveData's
                    // result decides whether the choice is saved.
                    return moveData(new File(storageInfo.path, RESULTS_SUBDIR));
                } else {
                    Toast.makeText(getActivity(), R.string.storage_not_available,
                            Toast.LENGTH_SHORT).show();
                }
            } else if (keyStr.equals(getString(R.string.pref_key_capture_in_background))) {
                boolean captureInBackground = Boolean.parseBoolean(value);
                if (captureInBackground) {
                    // Turning background capture on stores true under this key. Turning it off is
                    // accepted but leaves the key as it is.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).edit();
                    editor.putBoolean("REQUEST_OVERLAY_PERMS_PREF_KEY", true);
                    editor.apply();
                }
                return true;
            }
            return false;
        }

        /**
         * These empty methods exist only to meet the listener interface, since this screen shows
         * no upload size or queue.
         */
        @Override
        public void onSizeCalculated(List<String> platesList, long sizeBytes, long photosCount) {}

        @Override
        public void onCurrentUploadingItemChanged() {}

        @Override
        public void onUploadingStateChanged() {}

        @Override
        public void onUploadingError(com.yandex.runtime.Error error) {
            // Unlike the data-move error, this does not request the path again, because an upload
            // error does not change the storage summary.
            Logger.error(error.toString());
            Toast.makeText(getActivity(), ErrorHandlerHelper.getErrorMessageResId(error),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onClearCompleted(List<String> names) {}
    }
}
