/*
 * Switches the placemark panel and its buttons between three states, hidden, viewing and editing,
 * by setting view visibilities. The constructor looks the views up in the activity's layout and
 * applies NONE at once, so the screen matches panelState from the start. The query methods only
 * read the stored state.
 */
package com.yandex.maps.mrcpublic.walks;

import android.app.Activity;
import android.view.View;

import com.yandex.maps.mrcpublic.R;

public class ViewEditPanel {
    public enum PanelState {
        NONE, VIEW, EDIT;
    }

    private PanelState panelState = PanelState.NONE;

    private View closeActivityButton;

    private View placemarkEditPanel;
    private View walkPhotosList;

    private View cancelEditButton;
    private View editButton;
    private View removeButton;
    private View saveButton;

    public ViewEditPanel(Activity activity) {
        placemarkEditPanel = activity.findViewById(R.id.placemark_edit_panel);
        walkPhotosList = activity.findViewById(R.id.walk_photos_list);
        editButton = activity.findViewById(R.id.edit_button);
        removeButton = activity.findViewById(R.id.remove_button);
        saveButton = activity.findViewById(R.id.save_button);
        cancelEditButton = activity.findViewById(R.id.cancel_edit_button);
        closeActivityButton = activity.findViewById(R.id.close_activity);

        // Applies the initial NONE so the panel starts hidden and the close button shown.
        setPanelVisibilityState(panelState);
    }

    public boolean isEditMode() {
        return panelState == PanelState.EDIT;
    }

    public boolean isViewMode() {
        return panelState == PanelState.VIEW;
    }

    public boolean isVisible() {
        return panelState != PanelState.NONE;
    }

    public void setPanelVisibilityState(PanelState new_state) {
        panelState = new_state;
        switch (panelState) {
            // Only the panel and close button change here; the photo list and action buttons keep
            // whatever visibility they last had.
            case NONE:
                placemarkEditPanel.setVisibility(View.GONE);
                closeActivityButton.setVisibility(View.VISIBLE);
                break;
            // View mode offers edit and remove; edit mode swaps them for save and cancel, and the
            // close button stays hidden in both.
            case VIEW:
                placemarkEditPanel.setVisibility(View.VISIBLE);
                walkPhotosList.setVisibility(View.VISIBLE);

                editButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                cancelEditButton.setVisibility(View.GONE);

                closeActivityButton.setVisibility(View.GONE);
                break;
            case EDIT:
                placemarkEditPanel.setVisibility(View.VISIBLE);
                walkPhotosList.setVisibility(View.VISIBLE);

                editButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                cancelEditButton.setVisibility(View.VISIBLE);

                closeActivityButton.setVisibility(View.GONE);
                break;
        }
    }

    public PanelState state() {
        return panelState;
    }
}
