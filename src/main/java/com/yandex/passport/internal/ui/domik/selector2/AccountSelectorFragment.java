/*
 * Shows the accounts known to the device as a list the user can pick from, remove, or bypass to
 * add another account. newInstance puts the accounts into the arguments bundle, and onCreateView
 * reads them back. onViewCreated attaches the adapter, and onStart subscribes to the view model's
 * account list and results before asking it to refresh. Each new list replaces the stored one and
 * the adapter contents, and an empty list routes onward without an account. Clicks from the
 * adapter and the add button reach private methods through the static bridges at the end.
 */
package com.yandex.passport.internal.ui.domik.selector2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.network.image.ImageLoader;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.ui.base.BaseViewModel;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.core.util.Checks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import com.yandex.passport.internal.util.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class AccountSelectorFragment extends BaseDomikFragment<AccountSelectorViewModel, DomikResult> {

    /**
     * Holds the canonical class name, set once when the class loads.
     */
    public static final String TAG;
    public static final Companion Companion = new Companion(null);
    /**
     * Created in the constructor and kept for the fragment's whole life, so it outlives each view
     * it is attached to.
     */
    public final AccountsAdapter adapter;
    public View buttonAddAccountMultipleMode;
    /**
     * Unset until onCreateView; every reader throws an uninitialized-property exception if it runs
     * earlier.
     */
    public List<? extends MasterAccount> masterAccounts;
    public RecyclerView recyclerView;

    public HashMap viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds the fragment with a track made from loginProperties, then appends the serialized
         * accounts to the arguments bundle that onCreateView later reads.
         */
        public final AccountSelectorFragment newInstance(LoginProperties loginProperties,
                                                         List<? extends MasterAccount> masterAccounts) {
            Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
            Intrinsics.checkParameterIsNotNull(masterAccounts, "masterAccounts");
            BaseDomikFragment fragment = AccountSelectorFragment.access$baseNewInstance(
                    DomikResult.Companion.from(loginProperties), AccountSelectorFragmentCreator.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(fragment, "baseNewInstance<AccountS\u2026countSelectorFragment() }");
            AccountSelectorFragment result = (AccountSelectorFragment) fragment;
            Bundle arguments = result.getArguments();
            // The bundle must already exist after baseNewInstance; a null bundle throws a
            // NullPointerException instead of silently dropping the accounts.
            if (arguments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            arguments.putAll(MasterAccount.Factory.toBundle(masterAccounts));
            return result;
        }
    }

    static {
        String canonicalName = AccountSelectorFragment.class.getCanonicalName();
        if (canonicalName == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(canonicalName, "AccountSelectorFragment:\u2026lass.java.canonicalName!!");
        TAG = canonicalName;
    }

    public AccountSelectorFragment() {
        Object adapterCompanion = AccountsAdapter.Companion;
        // The image loader comes from the process-wide component, so constructing this fragment
        // needs that component to be available.
        PassportComponent component = PassportInjector.getComponent();
        Intrinsics.checkExpressionValueIsNotNull(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        ImageLoader imageLoader = component.getImageLoader();
        Intrinsics.checkExpressionValueIsNotNull(imageLoader, "DaggerWrapper.getPasspor\u2026nent().imageLoadingClient");
        // Both references are bound to this fragment, so the adapter's pick and removal callbacks
        // land in selectAccount and showRemoveAccountDialog.
        AccountSelectedReference onAccountSelected = new AccountSelectedReference(this);
        RemoveAccountReference onRemoveAccount = new RemoveAccountReference(this);
        adapter = new AccountsAdapter(imageLoader, onAccountSelected, onRemoveAccount);
    }

    /**
     * Reports the click, then routes on without choosing an account; this call passes true, while
     * the empty-list case in updateAccountList passes false.
     */
    private final void openAddAccount() {
        reporter.reportAddAccount();
        getDomikComponent().getDomikRouter().routeDomikResultWithoutAccount(true);
    }

    /**
     * Runs after each new list arrives from the view model.
     */
    private final void updateAccountList() {
        List<? extends MasterAccount> accounts = masterAccounts;
        if (accounts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
            throw null;
        }
        // No accounts left, for example after the last one is removed, leaves nothing to show, so
        // the screen routes on instead of displaying an empty list.
        if (accounts.isEmpty()) {
            getDomikComponent().getDomikRouter().routeDomikResultWithoutAccount(false);
        } else {
            // Sorts in place with AccountComparator, so the list held in masterAccounts is
            // reordered too before the adapter receives it.
            Collections.sort(accounts, new AccountComparator());
            adapter.setAccounts(accounts);
        }
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.CAROUSEL;
    }

    @Override
    public void onScreenShown() {
        DomikReporter.DomikScreen screen = DomikReporter.DomikScreen.CAROUSEL;
        List<? extends MasterAccount> accounts = masterAccounts;
        if (accounts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
            throw null;
        }
        // Sends the account count as a string parameter; for example, three accounts give count=3.
        // This needs masterAccounts already read from the arguments.
        reporter.openScreenWithParams(screen, Collections.singletonMap("count", String.valueOf(accounts.size())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Bundle arguments = getArguments();
        Checks.checkNotNull(arguments);
        Intrinsics.checkExpressionValueIsNotNull(arguments, "checkNotNull(arguments)");
        // Accounts are read from the arguments on every view creation, so a recreated view starts
        // from the latest list that MasterAccountsObserver wrote back.
        masterAccounts = MasterAccount.Factory.fromBundle(arguments);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.passport_fragment_domik_selector, group, false);
        // The message view is looked up only to check that it exists; no field keeps it.
        Intrinsics.checkExpressionValueIsNotNull(view.findViewById(R.id.text_message), "view.findViewById(R.id.text_message)");
        View recycler = view.findViewById(R.id.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recycler, "view.findViewById(R.id.recycler)");
        recyclerView = (RecyclerView) recycler;
        View buttonOtherAccount = view.findViewById(R.id.button_other_account_multiple_mode);
        Intrinsics.checkExpressionValueIsNotNull(buttonOtherAccount, "view.findViewById(R.id.b\u2026er_account_multiple_mode)");
        buttonAddAccountMultipleMode = buttonOtherAccount;
        View button = buttonAddAccountMultipleMode;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonAddAccountMultipleMode");
            throw null;
        }
        // The listener holds this fragment and calls openAddAccount through its bridge.
        button.setOnClickListener(new AddAccountClickListener(this));
        ViewHelper.prepareView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observers are added here and removed in onStop, so updates arrive only while the
        // fragment is started and no duplicates pile up across restarts.
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "viewModel");
        ((AccountSelectorViewModel) viewModel).getMasterAccounts().observe(this, new MasterAccountsObserver<>(this));
        this.viewModel.selectionResult.observeEvent(this, new SelectionResultObserver<>(this));
        this.viewModel.removalResult.observeEvent(this, new RemovalResultObserver<>(this));
        // Refresh comes after subscribing, so the reloaded list reaches the observer registered
        // above.
        this.viewModel.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "viewModel");
        ((AccountSelectorViewModel) viewModel).getMasterAccounts().removeObservers(this);
        this.viewModel.selectionResult.removeObservers(this);
        this.viewModel.removalResult.removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // onCreateView must have run first to set recyclerView; the same long-lived adapter is
        // reattached to each new view.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private final void selectAccount(MasterAccount account) {
        reporter.reportAccountSelected(account);
        viewModel.selectAccount(account);
    }

    private final void showRemoveAccountDialog(MasterAccount account) {
        reporter.reportRemoveAccount();
        // A message supplied through the visual properties overrides the built-in dialog text.
        String deleteAccountMessage = track.getLoginProperties().getVisualProperties().getDeleteAccountMessage();
        String message;
        if (deleteAccountMessage == null) {
            message = getString(R.string.passport_delete_account_dialog_text, account.getPrimaryDisplayName());
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] formatArgs = {account.getPrimaryDisplayName()};
            // The custom message is used as a format string with the display name as its only
            // argument; for example, "Remove %s?" with the name user1 gives "Remove user1?".
            message = String.format(deleteAccountMessage, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
        }
        Intrinsics.checkExpressionValueIsNotNull(message, "if (deleteAccountMessage\u2026aryDisplayName)\n        }");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.passport_delete_account_dialog_title);
        builder.setMessage(message);
        // Only the positive button acts, handing the account to DeleteAccountClickListener; the
        // negative button has no listener, so it only closes the dialog.
        builder.setPositiveButton(R.string.passport_delete_account_dialog_delete_button, new DeleteAccountClickListener(this, account));
        builder.setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, null);
        Dialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(requ\u2026ll)\n            .create()");
        dialog.show();
        addDialog(dialog);
    }

    @Override
    public AccountSelectorViewModel createViewModel(PassportComponent component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        // Sets the reporter as a side effect, so it is ready before any screen or click event is
        // reported.
        reporter = component.getStatefulReporter();
        return getDomikComponent().newAccountSelectorViewModel();
    }

    @Override
    public void onError(AuthException errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "viewModel");
        // The view model's error table maps the numeric code to a string resource id, which is
        // shown as a toast before the error is reported.
        showToast(((AccountSelectorViewModel) viewModel).getErrors().getMessageId(errorCode.getErrorCode()));
        reporter.reportErrorEvent(errorCode);
    }

    private final void showToast(int i) {
        // The value 1 is Toast.LENGTH_LONG.
        Toast.makeText(getContext(), i, 1).show();
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        // Claims every error code, so all errors come through onError.
        return true;
    }

    public void clearViewCache() {
        // Nothing in this class fills viewCache; it is only cleared here, and a null map is
        // skipped.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the destroyed RecyclerView be released even though the
        // adapter itself stays with the fragment.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
        clearViewCache();
    }
    /**
     * These static bridges let the listener, observer and reference classes reach private fields
     * and methods; this getter throws if masterAccounts is still unset.
     */
    public static final List access$getMasterAccounts$p(AccountSelectorFragment fragment) {
        List list = fragment.masterAccounts;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
            throw null;
        }
        return list;
    }
    public static final void access$onAccountSelected(AccountSelectorFragment fragment, MasterAccount account) {
        fragment.selectAccount(account);
    }
    public static final BaseDomikFragment access$baseNewInstance(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.baseNewInstance(baseTrack, callable);
    }
    public static final AccountSelectorViewModel access$getViewModel$p(AccountSelectorFragment fragment) {
        return fragment.viewModel;
    }
    /**
     * Used by MasterAccountsObserver to replace the list before it calls access$onAccountsChanged.
     */
    public static final void access$setMasterAccounts$p(AccountSelectorFragment fragment, List list) {
        fragment.masterAccounts = list;
    }
    public static final void access$onAccountsChanged(AccountSelectorFragment fragment) {
        fragment.updateAccountList();
    }
    public static final void access$onRemoveAccountRequested(AccountSelectorFragment fragment, MasterAccount account) {
        fragment.showRemoveAccountDialog(account);
    }
    public static final void access$onAddAccountClick(AccountSelectorFragment fragment) {
        fragment.openAddAccount();
    }
}
