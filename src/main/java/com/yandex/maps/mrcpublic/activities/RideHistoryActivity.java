/*
 * Lists rides that contain photos, newest first, and clears a ride's data when a confirmation
 * dialog reports OK. Between onStart and onStop it subscribes to RideManager and UploadManager.
 * Ride updates, clear completions, uploading state or item changes and errors all call
 * refreshRides. refreshRides rebuilds the filtered, sorted list from rideManager.getRides and
 * installs a new adapter. A confirmed deletion calls uploadManager.clear, and the resulting
 * onClearCompleted callback refreshes the list.
 */
package com.yandex.maps.mrcpublic.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.analytics.AnalyticsReporter;
import com.yandex.maps.mrcpublic.auth.AuthorizationDependentActivity;
import com.yandex.maps.mrcpublic.controls.ConfirmationDialogFragment;
import com.yandex.maps.mrcpublic.rides.RideListAdapter;
import com.yandex.mrc.Ride;
import com.yandex.mrc.RideManager;
import com.yandex.mrc.RidesListener;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RideHistoryActivity extends BaseActivity
    implements AuthorizationDependentActivity, ConfirmationDialogFragment.DialogEventsListener {
    /**
     * Bundle key under which dialogOnOk reads the id of the ride to clear.
     */
    public static final String RIDE_ID_PARAM = "ride_id";

    /**
     * Dialog id that dialogOnOk treats as a deletion; OK results with any other id are ignored.
     */
    public static final int DELETE_RIDE_DIALOG_ID = 1;

    /**
     * The filtered and sorted list from the last refresh.
     */
    private List<Ride> rides;

    private RecyclerView ridesListView;
    private RecyclerView.LayoutManager layoutManager;
    private RideListAdapter ridesListAdapter;
    private RideManager rideManager;
    private UploadManager uploadManager;
    private TextView textEmpty;

    private final RidesListener ridesListener = new RidesListener() {
        @Override
        public void onRidesUpdated() {
            refreshRides();
        }
    };

    /**
     * Keeps only rides with a positive photo count, so rides with no photos never appear. Each
     * call builds a new list and a new RideListAdapter rather than changing the existing one.
     */
    private void refreshRides() {
        List<Ride> rideList = new ArrayList<>();
        List<Ride> rides = rideManager.getRides();
        for (Ride ride : rides) {
            if (ride.getPhotosCount() > 0) {
                rideList.add(ride);
            }
        }
        Collections.sort(rideList, new Comparator<Ride>() {
            @Override
            public int compare(Ride ride1, Ride ride2) {
                // Arguments are swapped to sort in descending start order: starts of 100 and 200
                // put the ride started at 200 first. Long.compare avoids the overflow that
                // subtracting two longs could cause.
                return Long.compare(ride2.getStarted(), ride1.getStarted());
            }
        });

        this.rides = rideList;

        // The empty-state text is shown exactly when no ride with photos remains.
        textEmpty.setVisibility(rideList.isEmpty() ? View.VISIBLE : View.GONE);
        ridesListAdapter = new RideListAdapter(this, rideList);
        ridesListView.setAdapter(ridesListAdapter);
        ridesListAdapter.notifyDataSetChanged();
    }

    @Override
    public void dialogOnOk(int id, Bundle args) {
        if (id == DELETE_RIDE_DIALOG_ID) {
            String ride_id = args.getString(RIDE_ID_PARAM);
            // A missing ride id skips both the clear and the analytics event.
            if (ride_id != null) {
                // The list is not updated here; it refreshes when onClearCompleted or
                // onDataOperationError arrives.
                uploadManager.clear(ride_id);
                AnalyticsReporter.photosDeleted();
            }
        }
    }

    @Override
    public void dialogOnCancel(int id, Bundle args) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_history);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up button is enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // Both managers are fetched once here and reused by every onStart and onStop of this
        // instance.
        rideManager = MRCFactory.getInstance().getRideManager();
        uploadManager = MRCFactory.getInstance().getUploadManager();

        layoutManager = new LinearLayoutManager(this);
        ridesListView = findViewById(R.id.rides_list);
        ridesListView.setLayoutManager(layoutManager);
        textEmpty = findViewById(R.id.rides_list_empty);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribing before the first refreshRides means changes made after that snapshot still
        // arrive through the listeners.
        rideManager.subscribe(ridesListener);
        uploadManager.subscribe(uploadMgrListener);

        refreshRides();
    }

    @Override
    protected void onStop() {
        // Unsubscribes in the reverse order of subscription in onStart.
        uploadManager.unsubscribe(uploadMgrListener);
        rideManager.unsubscribe(ridesListener);

        super.onStop();
    }

    private UploadManagerListener uploadMgrListener =
        new UploadManagerListener() {

            @Override
            public void onPathReceived(String path) {
            }

            @Override
            public void onClearCompleted(List<String> list) {
                refreshRides();
            }

            @Override
            public void onSizeCalculated(List<String> platesList, long sizeBytes, long photosCount) {
            }

            @Override
            public void onDataOperationError(Error error) {
                // Refreshing after an error redraws the list from the manager's current rides,
                // even if a clear only partly succeeded.
                refreshRides();
            }

            @Override
            public void onUploadingStateChanged() {
                refreshRides();
            }

            @Override
            public void onDataMoveProgress(int percentDone) {
            }

            @Override
            public void onCurrentUploadingItemChanged() {
                refreshRides();
            }

            @Override
            public void onDataMoveCompleted() {
            }

            @Override
            public void onUploadingError(Error error) {
                refreshRides();
            }
        };
}
