/*
 * Shows a bottom dialog listing the accounts passed in its arguments, and lets the user pick one,
 * delete one, or go on to add another. onCreate reads the account list and the login track from
 * the arguments. onCreateView and onViewCreated bind the views, and onStart subscribes to the view
 * model's LiveData and asks it to load accounts. Account updates replace the list and redraw it,
 * while selections, results and errors are reported to DomikReporter and passed to the host
 * activity through AccountSelectorInteraction. Cancelling the dialog or tapping the root view
 * finishes the activity.
 */
package com.yandex.passport.internal.ui.domik.selector2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.Account2
import com.yandex.passport.internal.MasterAccount
import com.yandex.passport.login.LoginProperties
import com.yandex.passport.core.ViewModels
import com.yandex.passport.analytics.DomikReporter
import com.yandex.passport.core.di.PassportInjector
import com.yandex.passport.internal.ui.AuthException
import com.yandex.passport.ui.base.BaseDialogFragment
import com.yandex.passport.domik.DomikResult
import com.yandex.passport.core.util.Checks
import com.yandex.passport.internal.util.ViewHelper
import java.util.Collections

internal class AccountSelectorDialogFragment : BaseDialogFragment() {

    private lateinit var buttonNext: Button
    private lateinit var buttonAddAccountSingleMode: Button
    private lateinit var buttonAddAccountMultipleMode: View
    private lateinit var textMessage: View

    private lateinit var statefulReporter: DomikReporter
    private lateinit var viewModel: AccountSelectorViewModel
    private lateinit var currentTrack: DomikResult
    /**
     * Replaced whenever the view model publishes a new list; updateViews sorts it in place, and
     * submitAccounts later passes this same sorted list on.
     */
    private lateinit var masterAccounts: List<Account2>

    /**
     * Built at construction time, so the inner listener classes are created before any view
     * exists; the adapter is attached to the RecyclerView only in onViewCreated.
     */
    private val adapter = AccountsAdapter(
        PassportInjector.getComponent().imageLoader,
        AccountSelectListener(),
        AccountDeleteListener()
    )

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = PassportInjector.getComponent()
        statefulReporter = component.statefulReporter

        // Arguments are required; onCreate throws when the fragment was not created with them, as
        // newInstance does.
        val arguments: Bundle = Checks.checkNotNull(arguments)
        masterAccounts = MasterAccount.Factory.fromBundle(arguments)
        // The login track is mandatory here, so a bundle without a "track" parcelable fails at
        // creation.
        currentTrack = checkNotNull(arguments.getParcelable<DomikResult>("track"))

        // Obtained through ViewModels so the same view model is reused for this fragment rather
        // than built again on each onCreate.
        viewModel = ViewModels.obtain(this) { AccountSelectorViewModel(component.accountsRepository, component.errorHandler) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = LayoutInflater.from(context)
                .inflate(R.layout.passport_bottom_dialog_account_selector, container, false)
        // Clicks on the root view that no child consumes, such as the area outside the sheet
        // content, finish the host activity.
        rootView.setOnClickListener(DismissClickListener())
        textMessage = rootView.findViewById(R.id.text_message)
        recyclerView = rootView.findViewById(R.id.recycler)
        buttonAddAccountSingleMode = rootView.findViewById(R.id.button_other_account_single_mode)
        buttonAddAccountMultipleMode = rootView.findViewById(R.id.button_other_account_multiple_mode)
        buttonAddAccountSingleMode.setOnClickListener(AddAccountSingleModeListener())
        buttonAddAccountMultipleMode.setOnClickListener(AddAccountMultipleModeListener())
        return rootView
    }

    override fun onStart() {
        super.onStart()

        // screen reporting
        val eventParams = Collections.singletonMap("count", masterAccounts.size.toString())
        // The count is sent as a string, so three accounts report the parameter count as "3".
        statefulReporter.openScreenWithParams(DomikReporter.DomikScreen.CAROUSEL, eventParams)

        // observe viewModel
        viewModel.masterAccountsData.observe(this, AccountsObserver())
        viewModel.selectedAccount.observe(this, SelectedAccountObserver())
        viewModel.showProgressData.observe(this, LoadingObserver())
        viewModel.errorData.observe(this, ErrorObserver())
        viewModel.resultData.observe(this, ResultObserver())
        // showProgressData gets two observers, and both route the value into setProgressVisible.
        viewModel.showProgressData.observe(this, LoadingStateObserver())

        // Loading starts only after all observers are attached, so the first published list,
        // progress state or error reaches this fragment.
        viewModel.loadAccounts()
    }

    override fun onStop() {
        super.onStop()

        // Undoes each observe call from onStart for this lifecycle owner.
        viewModel.masterAccountsData.removeObservers(this)
        viewModel.selectedAccount.removeObservers(this)
        viewModel.errorData.removeObservers(this)
        viewModel.resultData.removeObservers(this)
        viewModel.showProgressData.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // buttonNext and progressBar are looked up here rather than in onCreateView, so
        // updateViews and setProgressVisible must not run before this method.
        buttonNext = view.findViewById(R.id.button_next)
        buttonNext.setOnClickListener(NextClickListener())

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        progressBar = view.findViewById(R.id.progress)
        ViewHelper.tintProgressBar(requireContext(), progressBar, R.color.passport_progress_bar)

        // Called last because it touches buttonNext and the views bound in onCreateView; calling
        // it earlier would hit an uninitialized lateinit property.
        updateViews()
    }

    /**
     * Each add-account and next button goes through here, handing the whole current list to the
     * host rather than a single choice.
     */
    private fun submitAccounts() {
        statefulReporter.reportAddAccount()
        interaction.onMasterAccountsSelected(masterAccounts)
    }

    /**
     * With an empty list the host is told, and the views still fall through to the
     * multiple-account layout because the size is not 1.
     */
    private fun updateViews() {
        if (masterAccounts.isEmpty()) {
            interaction.onNoAccounts()
        } else {
            // Sorts in place through the cast, so masterAccounts must hold a mutable list at this
            // point.
            Collections.sort(masterAccounts as MutableList<Account2>, AccountComparator())
            adapter.setAccounts(masterAccounts)
        }
        // For example, one account shows the next button and the single-mode add button and hides
        // the message; two or more accounts hide those and show the message and the multiple-mode
        // add view.
        val onlyOneAccount = masterAccounts.size == 1
        buttonNext.visibility = if (onlyOneAccount) View.VISIBLE else View.GONE
        textMessage.visibility = if (onlyOneAccount) View.GONE else View.VISIBLE
        buttonAddAccountSingleMode.visibility = if (onlyOneAccount) View.VISIBLE else View.GONE
        buttonAddAccountMultipleMode.visibility = if (onlyOneAccount) View.GONE else View.VISIBLE
    }

    /**
     * Casts the host on each access, so it throws when the fragment is detached or the activity
     * does not implement AccountSelectorInteraction.
     */
    private val interaction: AccountSelectorInteraction
        get() = activity as AccountSelectorInteraction

    private fun showDeleteAccountDialog(masterAccount: Account2) {
        statefulReporter.reportRemoveAccount()
        val message = currentTrack.loginProperties.visualProperties.deleteAccountMessage
        // A custom deleteAccountMessage is used as a format string with the display name as its
        // only argument, so "Remove %s?" with display name user1 gives "Remove user1?".
        val deleteAccountMessage = (if (message == null) {
            getString(R.string.passport_delete_account_dialog_text, masterAccount.primaryDisplayName)
        } else {
            String.format(message, masterAccount.primaryDisplayName)
        })
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.passport_delete_account_dialog_title)
        builder.setMessage(deleteAccountMessage)
        builder.setPositiveButton(R.string.passport_delete_account_dialog_delete_button, AccountDeleteConfirmListener(masterAccount))
        // A null listener leaves the negative button to dismiss the dialog with no other action.
        builder.setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, null)
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Cancelling the dialog, for example with back, ends the whole flow rather than returning to
     * the activity's content.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().finish()
    }

    /**
     * Maps the error code to a message resource from the view model's error table and shows it as
     * a toast before reporting the error.
     */
    private fun onResultReceived(error: AuthException) {
        showToast(viewModel.errors.getErrorMessage(error.errorCode))
        statefulReporter.reportErrorEvent(error)
    }

    private fun setProgressVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, and the next button is
        // disabled while loading so it cannot submit mid-operation.
        progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        buttonNext.isEnabled = !visible
    }

    private fun onAccountSelected(masterAccount: Account2) {
        statefulReporter.reportAccountSelected(masterAccount)
        viewModel.selectAccount(masterAccount)
    }

    private fun showToast(messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * The class is named, so its canonical name exists and the non-null assertion holds.
         */
        val FRAGMENT_TAG: String = AccountSelectorDialogFragment::class.java.canonicalName!!

        /**
         * Packs the login track and the account list into one arguments bundle, which onCreate
         * later reads back with the matching factory and key.
         */
        fun newInstance(loginProperties: LoginProperties, masterAccounts: List<Account2>): AccountSelectorDialogFragment {
            val dialogFragment = AccountSelectorDialogFragment()
            val arguments = Bundle()
            val track = DomikResult.DomikResultBuilder.fromLoginProperties(loginProperties)
            arguments.putAll(track.toBundle())
            arguments.putAll(MasterAccount.Factory.toBundle(masterAccounts))
            dialogFragment.setArguments(arguments)
            return dialogFragment
        }
    }


    private inner class AddAccountSingleModeListener : View.OnClickListener {

        override fun onClick(v: View) {
            submitAccounts()
        }
    }

    private inner class AddAccountMultipleModeListener : View.OnClickListener {

        override fun onClick(v: View) {
            submitAccounts()
        }
    }

    private inner class NextClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            submitAccounts()
        }

    }

    private inner class LoadingStateObserver : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            setProgressVisible(value)
        }

    }

    /**
     * Reports the account from the result as a success, then hands the result to the host to
     * finish the login.
     */
    private inner class ResultObserver : Observer<DomikResult> {

        override fun onChanged(domikResult: DomikResult) {
            if (domikResult != null) {
                statefulReporter.reportSuccessMasterAccount(domikResult.masterAccount)
                interaction.onLoginSuccess(domikResult)
            }
        }

    }

    private inner class ErrorObserver : Observer<AuthException> {

        override fun onChanged(error: AuthException) {
            this@AccountSelectorDialogFragment.onResultReceived(error)
        }

    }

    private inner class DismissClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            requireActivity().finish()
        }

    }

    private inner class LoadingObserver : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            setProgressVisible(value!!)
        }
    }

    private inner class SelectedAccountObserver : Observer<Account2> {

        /**
         * The value is asserted non-null, so a null selection posted by the view model would throw
         * here.
         */
        override fun onChanged(account2: Account2?) {
            onAccountSelected(account2!!)
        }

    }

    private inner class AccountsObserver : Observer<List<Account2>> {

        override fun onChanged(accounts: List<Account2>) {
            if (accounts != null) {
                // The new list replaces the one from the arguments, so later sorting, submitting
                // and the count use it.
                masterAccounts = accounts
                // updateViews hands an empty list to onNoAccounts itself.
                updateViews()
                if (accounts.isNotEmpty()) {
                    // Only an exactly one-element list whose account reports loginable() lets the
                    // host skip the choice.
                    val singleLoginable = accounts.size == 1 && accounts[0].loginable()
                    if (singleLoginable) {
                        interaction.onSingleAccount(accounts[0])
                    }
                }
            }
        }

    }

    private inner class AccountDeleteConfirmListener(
            private val masterAccount: Account2
    ) : DialogInterface.OnClickListener {

        override fun onClick(
                dialog: DialogInterface,
                which: Int
        ) {
            // Deletion runs in the view model with the current activity, and any refreshed list or
            // error comes back through the observers.
            viewModel.deleteAccount(masterAccount, requireActivity())
        }
    }

    private inner class AccountDeleteListener : AccountsAdapter.DeleteListener {

        override fun onDeleteClick(account2: Account2) {
            // The tap is reported first; removal itself waits for the user's confirmation in the
            // dialog.
            statefulReporter.reportClickRemoveAccount()
            showDeleteAccountDialog(account2)
        }

    }

    private inner class AccountSelectListener : AccountsAdapter.SelectListener {

        override fun onAccountSelected(account2: Account2) {
            // Forwards to the outer method of the same name, which reports the choice and passes
            // it to the view model.
            this@AccountSelectorDialogFragment.onAccountSelected(account2)
        }

    }


}
