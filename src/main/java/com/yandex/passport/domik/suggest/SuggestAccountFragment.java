/*
 * Shows the accounts suggested during registration and lets the user either pick one or go on
 * registering a new account. newInstance stores the suggestion list in the fragment arguments and
 * onCreate reads it back; the menu, the view setup and the screen report all rely on it. A
 * non-empty list is shown through the inner adapter with a skip action in the menu, while an empty
 * list shows a message and the bottom button instead.
 */
package com.yandex.passport.domik.suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.avatar.AvatarRequest;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.network.image.ImageLoader;
import com.yandex.passport.internal.network.response.AccountSuggestion;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.internal.util.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * On this screen user suggested to register new account
 * or to login with existing yandex account.
 */
public class SuggestAccountFragment extends BaseDomikFragment<SuggestAccountViewModel,RegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.v.a";

    /**
     * Shared by every row holder; it is set in onCreate, so rows can only be bound after that.
     */
    public ImageLoader imageLoader;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments in onCreate and used by the menu, the view setup and the screen
     * report, so it must be set before any of them run.
     */
    public List<AccountSuggestion> suggestedAccounts;

    public AvatarRequest avatarRequest;

    public SuggestAccountFragment() {
    }

    /**
     * Builds the fragment through the base factory, which is expected to create the arguments
     * bundle, then adds the suggestions to it under the key onCreate reads.
     */
    public static SuggestAccountFragment newInstance(RegTrack regTrack,
                                                     List<AccountSuggestion> accounts) {
        final SuggestAccountFragment fragment = BaseDomikFragment.baseNewInstance(regTrack,
                  SuggestAccountFragment::new);

        Bundle args = fragment.getArguments();
        Checks.checkNotNull(args);

        // The bundle API takes only an ArrayList, so the list is copied into one; a null list
        // throws here.
        args.putParcelableArrayList("suggested_accounts", new ArrayList<>(accounts));

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        Checks.checkNotNull(args);
        suggestedAccounts = args.getParcelableArrayList("suggested_accounts");
        imageLoader = PassportInjector.getComponent().getImageLoader();
    }

    @Override
    public SuggestAccountViewModel createViewModel(final PassportComponent component) {
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the skip
        // action would not appear.
        setHasOptionsMenu(true);
        return getDomikComponent().createSuggestAccountViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The skip action is offered only beside a non-empty list; an empty list gets the bottom
        // button from onViewCreated, so exactly one way to register is visible.
        if (!suggestedAccounts.isEmpty()) {
            menu.add(0, R.id.action_skip, 0, R.string.passport_account_suggest_multiple_reg_button).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Same route as onAddAccountClick, but recorded as notMyAccount, whereas the
            // empty-list button records suggestionIsEmpty.
            statefulReporter.reportSuggestAccountRegistration();
            statefulReporter.reportSuggestEvent(AnalyticsEvents.SuggestEvent.notMyAccount);
            getDomikComponent().getDomikRouter().onRegistrationTrack(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returns false for every error code, so no error is claimed by this screen.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_registration_suggestions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
        TextView messageView = view.findViewById(R.id.text_message);
        Space topSpace = view.findViewById(R.id.space_top);
        // Empty list: message, button and top spacer shown, list hidden; otherwise the button and
        // spacer are hidden and the list shown.
        if (suggestedAccounts.isEmpty()) {
            messageView.setText(R.string.passport_account_suggest_empty_text);
            recyclerView.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            topSpace.setVisibility(View.VISIBLE);

            button.setOnClickListener(this::onAddAccountClick);
        } else {
            messageView.setText(R.string.passport_account_suggest_multiple_text);
            button.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            topSpace.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new SuggestedAccountAdapter(suggestedAccounts));
        }
        statefulReporter.reportTrackState(track.getTrackState());
        ViewHelper.prepareView(view);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter recycles every row, which cancels its avatar load.
        recyclerView.setAdapter(null);
        if (avatarRequest != null) {
            avatarRequest.cancel();
            avatarRequest = null;
        }
        super.onDestroyView();
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SUGGEST_ACCOUNT;
    }

    @Override
    public void onScreenShown() {
        // The count is the list size as text, e.g. three suggestions give count "3", and the empty
        // layout gives "0".
        statefulReporter.openScreenWithParams(DomikReporter.DomikScreen.SUGGEST_ACCOUNT,
                Collections.singletonMap("count", String.valueOf(suggestedAccounts.size())));
    }

    private void onAddAccountClick(View b) {
        statefulReporter.reportSuggestAccountRegistration();
        statefulReporter.reportSuggestEvent(AnalyticsEvents.SuggestEvent.suggestionIsEmpty);
        getDomikComponent().getDomikRouter().onRegistrationTrack(track);
    }

    /**
     * The account field is replaced on each bind, so a click acts on the account the row currently
     * shows.
     */
    private class SuggestedAccountViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView avatarView;
        public final TextView loginView;
        public AccountSuggestion account;
        /**
         * Pending avatar load for this row; bind cancels it before starting another, and
         * onViewRecycled cancels and clears it.
         */
        public AvatarRequest avatarRequest;

        public SuggestedAccountViewHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.image_avatar);
            loginView = v.findViewById(R.id.text_login);
            v.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(@SuppressWarnings("UnusedParameters") View view) {
            // Reports the pick, then hands the track and this row's account to the view model,
            // which builds the result and routes on.
            statefulReporter.reportExistingSuggestionSelected();
            viewModel.selectSuggestedAccount(
                    track,
                    account);
        }

        public void bind(AccountSuggestion account) {
            this.account = account;
            loginView.setText(account.getLogin());
            // A reused holder may still be loading its previous account's avatar; cancelling keeps
            // that older bitmap off this row.
            if (avatarRequest != null) {
                avatarRequest.cancel();
            }
            // The placeholder replaces the previous account's avatar at once and stays if the load
            // fails.
            avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.passport_next_avatar_placeholder, requireContext().getTheme()));
            // The request is kept so it can be cancelled; success sets the bitmap, failure only
            // writes a log entry.
            avatarRequest = imageLoader
                    .load(account.getAvatarUrl())
                    .createTask().start(avatarView::setImageBitmap, e -> {
                        Logger2.error("Load avatar failed", e);
                    });
        }
    }

    private class SuggestedAccountAdapter extends RecyclerView.Adapter<SuggestedAccountViewHolder> {

        public final List<AccountSuggestion> accounts;

        public SuggestedAccountAdapter(List<AccountSuggestion> accounts) {
            this.accounts = accounts;
        }

        @Override
        public void onBindViewHolder(SuggestedAccountViewHolder holder, int position) {
            holder.bind(accounts.get(position));
        }

        @Override
        public void onViewRecycled(SuggestedAccountViewHolder holder) {
            // Stops the load for a row that has left the screen; clearing the field keeps the next
            // bind from cancelling it again.
            if (holder.avatarRequest != null) {
                holder.avatarRequest.cancel();
                holder.avatarRequest = null;
            }
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        @Override
        public SuggestedAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself; the parent
            // supplies only layout parameters.
            return new SuggestedAccountViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.passport_item_suggested_account, parent, false));
        }
    }
}
