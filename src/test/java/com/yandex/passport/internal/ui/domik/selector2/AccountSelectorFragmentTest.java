/*
 * Drives the account choice screen through Robolectric with three real accounts added to the
 * account manager. Setup adds carol, alice and Bob, prepares the library's dependencies, and shows
 * AccountSelectorFragment in a plain activity. A polling helper waits until the list holds the
 * expected count, then lays the list out and reads the shown names. The tests check sorting,
 * removal only after the dialog's confirm button, and that removing a lone account that must sign
 * in again starts exactly one activity.
 */
package com.yandex.passport.internal.ui.domik.selector2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.core.Environment;
import com.yandex.passport.core.PassportInitialization;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.core.ui.domik.selector.BaseAccountSelectorFragment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The account choice screen: its accounts in order, removing one after it asks, and removing the last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSelectorFragmentTest {
    private RecyclerView list;
    private LoginProperties properties;

    @Before
    public void showAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        PassportApiClient client = new PassportApiClient(app, PassportApiClient.getReporter(app));
        // Added deliberately unsorted and in mixed case so the sort order can be checked.
        for (String login : new String[]{"carol", "alice", "Bob"}) {
            client.addAccount(login, Environment.PRODUCTION);
        }
        // Clears the injector's component before prepare, so preparation runs against this test's
        // application.
        PassportInjector.setComponent(null);
        PassportInitialization.prepare(app, PassportApiClient.getReporter(app));
        List<MasterAccount> accounts = new ArrayList<>();
        // The snapshot returns plain objects, and each is cast to MasterAccount for the fragment.
        for (Object account : new AccountsRepository(app).getSnapshot().getAccounts()) {
            accounts.add((MasterAccount) account);
        }
        properties = new LoginProperties.LoginPropertiesBuilder()
                .setFilter(new InternalFilter.InternalFilterBuilder().build()).build();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's view exist at once, so the recycler can be looked up on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AccountSelectorFragment.Companion.newInstance(properties, accounts))
                .commitNow();
        list = activity.findViewById(com.yandex.passport.R.id.recycler);
    }

    /** The display names the list shows once it has this many (the model loads them in the background). */
    private List<String> shown(int count) throws InterruptedException {
        // Polls up to 200 times with 10 ms sleeps (about 2 seconds), idling the main looper each
        // time so background results are delivered. If the count never matches, it carries on and
        // the caller's assertion fails.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its child views;
        // each child is read as a TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void accountsAreSortedByDisplayName() throws Exception {
        // Plain code-point order would put "Bob" before "alice", so this order shows the sort
        // ignores case.
        assertEquals(List.of("alice", "Bob", "carol"), shown(3));
    }

    @Test
    public void anAccountIsRemovedOnlyOnceTheUserConfirms() throws Exception {
        shown(3);
        // After sorting, index 1 is Bob, which the dialog text confirms.
        list.getChildAt(1).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove Bob from this device?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels, so all three accounts remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("alice", "Bob", "carol"), shown(3));

        list.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("alice", "carol"), shown(2));
        // Confirming removes Bob from the account manager too, not only from the list.
        assertNull(new AccountsRepository(RuntimeEnvironment.getApplication()).getSnapshot().findByName("Bob"));
    }

    @Test
    public void removingTheOnlyAccountThatMustSignInAgainStartsSignInOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String login : new String[]{"alice", "Bob"}) {
            // Leaves carol as the only account on the device.
            AccountManager.get(app).removeAccountExplicitly(new Account(login, PassportApiClient.ACCOUNT_TYPE));
        }
        MasterAccount carol = (MasterAccount) new AccountsRepository(app).getSnapshot().findByName("carol");
        // Marks carol as not authorised, so she must sign in again.
        new ErrorHandler(app).markNotAuthorized(carol);
        AccountSelectorActivity selector = Robolectric.buildActivity(AccountSelectorActivity.class,
                AccountSelectorActivity.createIntent(app, properties, List.of(carol))).setup().get();
        // The fragment is found by its tag inside the real selector activity, and the list comes
        // from its view.
        list = selector.getSupportFragmentManager().findFragmentByTag(BaseAccountSelectorFragment.FRAGMENT_TAG)
                .requireView().findViewById(com.yandex.passport.R.id.recycler);
        shown(1);

        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to about 2 seconds until the selector records a started activity.
        for (int i = 0; i < 200 && shadowOf(selector).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity consumes each entry, so a null on the second call shows only one
        // start was recorded.
        assertNotNull(shadowOf(selector).getNextStartedActivity());
        assertNull("sign-in is started once", shadowOf(selector).getNextStartedActivity());
    }
}
