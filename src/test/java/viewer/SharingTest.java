/*
 * Drives the launcher and its viewer through sharing flows against a local SharingServer, checking
 * the results both in the app's dialogs and lists and in the server's stored documents,
 * collaborators and sent mail. setUp starts the server, points the "xws.url" property at it and
 * builds a fresh SharingClient, and tearDown undoes both. Tests seed state through shareSample,
 * find screens by fragment tag through dialog, list and viewer, and pass every asynchronous step
 * through waitFor. waitFor pumps the main looper while it polls, so background replies and UI work
 * can both finish.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.cloud.ShareUser;
import app.cloud.SharingClient;
import backend.gms.SignInServiceHost;
import servers.SharingServer;
import util.AppPreferences;
import util.GoogleSignInManager;
import viewer.collab.ManageCollaboratorsDialogFragment;

/** Sharing from the launcher against the sharing service: the viewer's share and the Shared tab. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    private SharingServer server;
    private SharingClient client;

    @Before
    public void setUp() throws Exception {
        server = new SharingServer();
        server.start();
        // The URL property is set before the singleton is rebuilt below, so the new client is
        // created only once the property points at this test's server.
        System.setProperty("xws.url", server.baseUrl());
        // Clearing the static "instance" field makes getInstance build a new client, instead of
        // returning one left over from an earlier test that used a server which is now stopped.
        Field instance = SharingClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // Granting contacts access up front keeps permission prompts out of the e-mail entry
        // flows, and marking onboarding as shown lets the launcher open straight onto its tabs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppPreferences.setOnboardingShown(app, true);
        client = SharingClient.getInstance(app);
        client.initialize();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xws.url");
    }

    /**
     * Signed out, the share asks for an account: an unknown log-in is told, a new e-mail account
     * is sent its verification mail and waits for it, another account (Google) is used and the
     * share goes on; that account's Shared tab lists too what Cat shared with its e-mail, and it is
     * found again on a later Google sign-in.
     */
    @Test
    public void shareWhileSignedOutGoesThroughTheSignUpDialog() throws Exception {
        // The shared-with address is "<user.name>@<HOSTNAME>", or "<user.name>@localhost" when
        // HOSTNAME is unset. For user "dev" with no HOSTNAME, that gives "dev@localhost".
        String google = System.getProperty("user.name") + "@" + (System.getenv("HOSTNAME") == null ? "localhost" : System.getenv("HOSTNAME"));
        shareSample("cat@example.com", google);
        client.logout();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(GoogleSignInManager.SERVICE_ACTION).setPackage(app.getPackageName());
        // Registers the binder from SignInServiceHost as the service that answers a bindService
        // call for the GoogleSignInManager action in this package, so the Google button has a
        // service to bind to.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SignInServiceHost.class), new SignInServiceHost().onBind(intent));
        CompleteReaderMainActivity activity = openSample();
        viewer(activity).a_(R.id.action_connect_share);
        View signUp = dialog(activity, "connect_account_dialog");

        signUp.findViewById(R.id.button_connect_switch_view).performClick();
        ((TextView) signUp.findViewById(R.id.account_email)).setText("ann@example.com");
        ((TextView) signUp.findViewById(R.id.account_password)).setText("secret1");
        // This first attempt is expected to fail, and the test checks the failure through the
        // title of the latest alert dialog.
        signUp.findViewById(R.id.xodo_signup_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.onboarding_invalid_log_in_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // the password was cleared; the account is created
        signUp.findViewById(R.id.button_connect_switch_view).performClick();
        ((TextView) signUp.findViewById(R.id.account_password)).setText("secret1");
        ((TextView) signUp.findViewById(R.id.account_password_again)).setText("secret1");
        signUp.findViewById(R.id.xodo_signup_button).performClick();
        // After a successful sign-up, the misc dialog offers to create a different account through
        // button3. Pressing it returns the test to the connect dialog.
        View verify = dialog(activity, "connect_account_misc_dialog");
        assertEquals(activity.getString(R.string.onboarding_create_different_account),
                ((TextView) verify.findViewById(R.id.button3)).getText().toString());
        verify.findViewById(R.id.button3).performClick();
        // shareSample already produced two mails, at index 0 and index 1, so the third mail, at
        // index 2, is the verification for the new account.
        assertEquals("ann@example.com", server.outbox().get(2).get("to").getAsString());

        dialog(activity, "connect_account_dialog").findViewById(R.id.google_continue_button).performClick();
        View collaboration = dialog(activity, "collaboration");
        TextView email = (TextView) collaboration.findViewById(R.id.autoCompleteTextViewEmail);
        email.setText("bob@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        collaboration.findViewById(R.id.save_changes).performClick();

        // id() now picks the second document. Its two collaborator entries are checked by index,
        // and index 1 holds the address invited here.
        waitFor(() -> server.documents().size() == 2 && server.collaborators(id()).size() == 2);
        assertEquals("bob@example.com", server.collaborators(id()).get(1).get("email").getAsString());
        // The Google account's Shared tab is expected to list two rows: its own document and the
        // one shared with it in the first step.
        assertEquals(2, list(sharedTab(2)).getChildCount());

        // signed out of both, in with Google again a second later (a new id token): the same
        // account, which deletes its document
        String own = id();
        client.logout();
        GoogleSignInManager.getInstance().signOut();
        Thread.sleep(1000);
        viewer(activity).a_(R.id.action_connect_share);
        dialog(activity, "connect_account_dialog").findViewById(R.id.google_continue_button).performClick();
        waitFor(client::isLoggedIn);
        // Opens row 1's info panel and picks entry 3. The positive button below confirms the
        // dialog that entry raises, and the test then expects the account's collaborators to be
        // gone.
        item(sharedTab(2), 1, 3);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.collaborators(own).isEmpty());
        assertTrue(server.collaborators(own).isEmpty());
    }

    /** An account without a name and e-mail asks for them before sharing, then shares. */
    @Test
    public void personalInfoAskedBeforeSharingGoesToTheAccount() throws Exception {
        // Signs in with no name or e-mail, only a token, which makes the share go through the
        // personal info dialog first.
        assertTrue(client.signInWithCredentials(null, null, "token").success);
        CompleteReaderMainActivity activity = openSample();
        viewer(activity).a_(R.id.action_connect_share);
        dialog(activity, "personal_info_dialog");
        android.app.AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) info.findViewById(R.id.personal_info_name)).setText("Ann");
        ((TextView) info.findViewById(R.id.personal_info_email)).setText("ann@example.com");
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        dialog(activity, "collaboration");
        waitFor(() -> "ann@example.com".equals(client.getEmail()));
        assertEquals("Ann", client.getUsername());
    }

    /**
     * Bob opens the document Ann shared with him from his Shared tab; its menu sets the columns.
     * Inviting Cat to it is refused (he is not the owner), and he is told.
     */
    @Test
    public void documentSharedByAnotherUserOpensFromTheSharedTab() throws Exception {
        shareSample("ann@example.com", "bob@example.com");
        client.logout();
        assertTrue(client.signUp("bob@example.com", "secret2").success);
        // Waits until the Shared tab lists exactly one row, the document the owner shared with
        // this account.
        CompleteReaderMainActivity activity = sharedTab(1);

        // the bar's menu and its two-column entry
        bar(activity).performIdentifierAction(R.id.menu_grid_count_2, 0);
        // The column choice is stored per list, here under the "connect" key.
        assertEquals(2, AppPreferences.getGridColumnCount(activity, "connect"));
        waitFor(() -> list(activity).getChildCount() == 1);
        item(activity, 0, 0);
        View manage = dialog(activity, "collaborators");
        // The enabled edit button is the signal that the panel's collaborator data has arrived.
        // Until then, the invite and edit controls are not used.
        waitFor(() -> manage.findViewById(R.id.buttonCurrentCollabEdit).isEnabled());
        TextView email = (TextView) manage.findViewById(R.id.autoCompleteTextViewEmail);
        email.setText("cat@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        manage.findViewById(R.id.save_changes).performClick();
        // The server refuses the invite from a non-owner, and the app shows this as an alert
        // dialog with the share-failed title.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.share_failed_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        StartApp.tap(list(activity), 0);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("viewer") != null);
        // An extra second on the main looper lets the viewer finish opening the document before it
        // is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sample.xod", viewer(activity).B().ao());
        assertEquals(2, viewer(activity).B().t().getDoc().l());
    }

    /**
     * Ann's Shared tab: in Manage collaborators Bob becomes read-only and Cat is invited; then the
     * document is deleted on the service, and Ann logs out from the bar's menu.
     */
    @Test
    public void sharedTabManagesCollaboratorsAndDeletes() throws Exception {
        shareSample("ann@example.com", "bob@example.com");
        CompleteReaderMainActivity activity = sharedTab(1);
        item(activity, 0, 0);
        View manage = dialog(activity, "collaborators");
        waitFor(() -> manage.findViewById(R.id.buttonCurrentCollabEdit).isEnabled());
        manage.findViewById(R.id.buttonCurrentCollabEdit).performClick();
        ListView current = (ListView) dialog(activity, "manage_current_collaborators").findViewById(R.id.listViewCollaborators);
        // Robolectric does not lay out ListView rows on its own. populateItems creates them, so
        // getChildAt(0) returns the first collaborator's row.
        shadowOf(current).populateItems();
        current.getChildAt(0).findViewById(R.id.imageViewEdit).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item whose id is 0. The assertions below
        // expect this to set the permission to read-only.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(0));
        ((View) current.getParent()).getRootView().findViewById(R.id.save_changes).performClick();
        TextView email = (TextView) manage.findViewById(R.id.autoCompleteTextViewEmail);
        email.setText("cat@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        manage.findViewById(R.id.save_changes).performClick();

        // Three collaborators means the owner entry, the edited recipient and the new invitee.
        // Three mails means the two from shareSample plus the invitation.
        waitFor(() -> server.collaborators(id()).size() == 3 && server.outbox().size() == 3);
        JsonObject bob = server.collaborators(id()).get(1);
        // The Gson object is re-parsed as an org.json object, because that is the form ShareUser's
        // constructor takes.
        assertEquals(ShareUser.Permission.READ_ONLY, new ShareUser(new org.json.JSONObject(bob.toString())).getPermission());
        assertEquals("cat@example.com", server.outbox().get(2).get("to").getAsString());

        item(activity, 0, 3);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.documents().isEmpty());
        assertEquals(0, server.documents().size());

        bar(activity).performIdentifierAction(R.id.action_log_out, 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isLoggedIn());
    }

    /** Manage collaborators, the screen turned while it is open: Cat, invited after the turn, is saved. */
    @Test
    public void collaboratorInvitedAfterTheScreenTurnsIsSaved() throws Exception {
        shareSample("ann@example.com", "bob@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted before setup() creates, starts and resumes the activity.
        // The panel is opened directly by document id rather than from a list row.
        ActivityController<CompleteReaderMainActivity> controller = Robolectric.buildActivity(CompleteReaderMainActivity.class).setup();
        controller.get().openManageCollaborators(id());
        View before = dialog(controller.get(), "collaborators");
        waitFor(() -> before.findViewById(R.id.buttonCurrentCollabEdit).isEnabled());

        // recreate() replaces the activity as a configuration change does. The dialog fragment
        // comes back under the same tag, so it is looked up again on the new instance.
        CompleteReaderMainActivity activity = controller.recreate().get();
        View manage = dialog(activity, "collaborators");
        // collabInfo is private, so it is read reflectively. The invite waits until the restored
        // fragment has it set again.
        Field info = ManageCollaboratorsDialogFragment.class.getDeclaredField("collabInfo");
        info.setAccessible(true);
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag("collaborators");
        waitFor(() -> {
            try {
                return info.get(panel) != null;
            } catch (IllegalAccessException e) {
                // BooleanSupplier cannot throw checked exceptions, so an access failure counts as
                // "not yet" and keeps the loop polling.
                return false;
            }
        });
        TextView email = (TextView) manage.findViewById(R.id.autoCompleteTextViewEmail);
        email.setText("cat@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        manage.findViewById(R.id.save_changes).performClick();

        waitFor(() -> server.collaborators(id()).size() == 3);
        assertEquals(3, server.collaborators(id()).size());
        assertEquals("cat@example.com", server.collaborators(id()).get(2).get("email").getAsString());
    }

    /** The owner, signed up (a verification mail), shares the two-page sample (a notice). */
    private void shareSample(String owner, String with) throws Exception {
        // Each call starts with a sign-up, so every test begins from an empty server with a new
        // owner account.
        assertTrue(client.signUp(owner, "secret1").success);
        client.createDocument(StartApp.sampleDocument().getPath()).createRequest().addRecipients(
                Collections.singletonList(new ShareUser(with, ShareUser.Permission.COLLABORATOR))).sendAsync();
        // The wait covers one document, two collaborator entries (the owner and the recipient) and
        // two mails: the verification and the share notice. Callers that index the outbox rely on
        // these counts.
        waitFor(() -> server.documents().size() == 1 && server.collaborators(id()).size() == 2 && server.outbox().size() == 2);
    }

    /** The latest shared document's id. */
    private String id() {
        // Throws IndexOutOfBoundsException when the server holds no documents, because the index
        // works out to -1.
        return server.documents().get(server.documents().size() - 1).get("id").getAsString();
    }

    private static CompleteReaderMainActivity openSample() throws Exception {
        StartApp.sampleDocument();
        // Selects tab 2, gives its list a second to fill, then taps the first row. The activity is
        // returned after another second, once the viewer is open.
        CompleteReaderMainActivity activity = StartApp.launch();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartApp.tap(activity.findViewById(R.id.recycler_view), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static CompleteReaderMainActivity sharedTab(int rows) throws Exception {
        CompleteReaderMainActivity activity = StartApp.launch();
        ((TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(5).select();
        waitFor(() -> list(activity) != null && list(activity).getChildCount() == rows);
        return activity;
    }

    private static RecyclerView list(CompleteReaderMainActivity activity) {
        Fragment content = activity.getSupportFragmentManager().findFragmentByTag("content");
        // Returns null when no "content" fragment exists or its view is not yet created, so
        // callers that poll must check for null.
        return content == null || content.getView() == null ? null : (RecyclerView) content.getView().findViewById(R.id.recycler_view);
    }

    private static Menu bar(CompleteReaderMainActivity activity) {
        // Queued main-looper work runs first, so the toolbar menu is read after the fragment's
        // menu setup has run.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.fragment_toolbar)).getMenu();
    }

    /** The row's info button, then the entry of its panel. */
    private static void item(CompleteReaderMainActivity activity, int row, int entry) {
        list(activity).getChildAt(row).findViewById(R.id.info_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The info panel is taken to be the latest dialog shown. Each idle call lets the dialog
        // appear, and then lets the chosen entry's action run.
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(entries).performItemClick(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TabbedHostFragment viewer(CompleteReaderMainActivity activity) {
        return (TabbedHostFragment) activity.getSupportFragmentManager().findFragmentByTag("viewer");
    }

    /** The view of the dialog shown under the tag, once it shows. */
    private static View dialog(CompleteReaderMainActivity activity, String tag) throws Exception {
        // Both checks are needed, because the fragment can be added before its dialog exists. Once
        // the wait has run out, the lookup below fails with an exception rather than returning
        // null.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        // The decor view is returned so that findViewById searches the whole dialog window,
        // buttons included.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 seconds away. Each pass advances the main looper 20 ms and sleeps 10
        // ms, so server threads and UI tasks both make progress.
        long end = System.currentTimeMillis() + 10000;
        // Ends silently at the deadline without failing the test, which is why some callers assert
        // the same condition again right after waiting.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
