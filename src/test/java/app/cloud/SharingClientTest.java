/*
 * Runs the sharing client against a local SharingServer whose base URL is passed in the xws.url
 * system property. The tests cover sign-up and sign-in, wrong passwords, sharing a PDF with
 * collaborators, mailed confirmation, blank text and forced updates. The client's static instance
 * is cleared before each test, so getInstance builds a fresh client after the new address is set.
 * Share requests are sent with sendAsync, so the tests poll the server's documents, collaborators
 * and outbox, draining the main looper between polls, instead of checking right after the send.
 */
package app.cloud;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import servers.SharingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharingClientTest {
    private SharingServer server;
    private SharingClient client;

    @Before
    public void setUp() throws Exception {
        server = new SharingServer();
        server.start();
        // Set before the client is built below, so the new instance is created with this server's
        // address in place.
        System.setProperty("xws.url", server.baseUrl());
        // Clearing the static instance keeps one test's client, and its login state, out of the
        // next test.
        SharingClient.instance = null;
        client = SharingClient.getInstance(RuntimeEnvironment.getApplication());
        client.initialize();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps the stopped server's address from reaching later tests.
        System.clearProperty("xws.url");
    }

    @Test
    public void signUpThenSignIn() {
        assertTrue(client.signUp("ann@example.com", "secret1").success);
        client.logout();
        assertFalse(client.isLoggedIn());

        assertTrue(client.signInWithEmail("ann@example.com", "secret1").success);
        assertTrue(client.isLoggedIn());
        assertEquals("ann@example.com", client.getEmail());
    }

    @Test
    public void wrongPasswordFails() {
        client.signUp("ann@example.com", "secret1");
        client.logout();

        SharingClient.AuthResult result = client.signInWithEmail("ann@example.com", "other");
        assertFalse(result.success);
        assertEquals(ErrorInfo.ErrorCode.InvalidPassword, result.error.code);
        assertFalse(client.isLoggedIn());
    }

    @Test
    public void shareAddAndRemoveCollaborators() throws Exception {
        client.signUp("ann@example.com", "secret1");
        SharedDocument document = client.createDocument(smallPdf().getPath());
        ShareUser bob = new ShareUser("bob@example.com", ShareUser.Permission.COLLABORATOR);
        document.createRequest().addRecipients(Collections.singletonList(bob)).setMessage("hello").sendAsync();

        // Waits until exactly one document exists and is active. The collaborator list then holds
        // the owner as well as bob, in sorted order.
        List<JsonObject> docs = awaitDocuments(1);
        String id = docs.get(0).get("id").getAsString();
        awaitCollaborators(id, "ann@example.com", "bob@example.com");
        // Two outbox entries are expected: the sign-up mail at index 0 and the share notice. The
        // loop polls up to 100 times at 50 ms, about five seconds.
        for (int i = 0; i < 100 && server.outbox().size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, server.outbox().size());
        assertEquals(id, client.getDocuments().get(0).getId());

        SharedDocument listed = client.findDocument(id);
        List<ShareUser> current = listed.getCollaborators();
        assertEquals("bob@example.com", current.get(0).getEmail());
        ShareUser cat = new ShareUser("cat@example.com", ShareUser.Permission.READ_ONLY);
        // Adding cat while removing the current list, which is only bob, should leave the owner
        // and cat.
        listed.createRequest().addRecipients(Collections.singletonList(cat)).addRemovals(current).sendAsync();
        awaitCollaborators(id, "ann@example.com", "cat@example.com");
    }

    @Test
    public void shareMessageKeepsAccentedLetters() throws Exception {
        client.signUp("ann@example.com", "secret1");
        SharedDocument document = client.createDocument(smallPdf().getPath());
        ShareUser bob = new ShareUser("bob@example.com", ShareUser.Permission.COLLABORATOR);
        document.createRequest().addRecipients(Collections.singletonList(bob)).setMessage("Grüße, José").sendAsync();

        awaitDocuments(1);
        for (int i = 0; i < 100 && server.outbox().size() < 2; i++) {
            Thread.sleep(50);
        }
        // Index 1 is the share notice that follows the sign-up mail at index 0. Its message must
        // come through with the non-ASCII letters unchanged.
        assertEquals("Grüße, José", server.outbox().get(1).get("message").getAsString());
    }

    @Test
    public void mailedConfirmationIdVerifiesTheAccount() throws Exception {
        client.signUp("ann@example.com", "secret1");
        assertFalse(client.isAccountLinked());

        // The first outbox entry is the mail sent on sign-up, and it carries the confirmation id.
        client.confirmEmail(server.outbox().get(0).get("confirmation_id").getAsString());
        assertTrue(client.isAccountLinked());
    }

    @Test
    public void isBlankTellsBlankText() {
        assertTrue(SharingClient.isBlank("  "));
        assertFalse(SharingClient.isBlank("ann@example.com"));
    }

    /** The app's version (the manifest's 4.3.7) is below the service's minimum. */
    @Test
    public void versionBelowMinimumForcesUpdate() {
        server.setVersions("4.10", "5.0");

        client.fetchVersionInfo();
        assertTrue(client.isForceUpdate());
        assertTrue(client.isUpdateAvailable());
    }

    /**
     * Writes a one-page PDF with PDFBox to a temporary file, giving createDocument a real path to
     * upload.
     */
    private File smallPdf() throws Exception {
        File file = File.createTempFile("share", ".pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(file);
        }
        return file;
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, draining the main looper each round so
     * posted callbacks run. It returns only when the server holds exactly count documents and the
     * first is in state "active". Otherwise it fails and lists what the server holds.
     */
    private List<JsonObject> awaitDocuments(int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<JsonObject> docs = server.documents();
            if (docs.size() == count && "active".equals(docs.get(0).get("state").getAsString())) {
                return docs;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("documents: " + server.documents());
    }

    private void awaitCollaborators(String id, String... emails) throws InterruptedException {
        String expected = Arrays.toString(emails);
        String found = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<JsonObject> users = server.collaborators(id);
            String[] current = new String[users.size()];
            for (int u = 0; u < current.length; u++) {
                current[u] = users.get(u).get("email").getAsString();
            }
            Arrays.sort(current);
            found = Arrays.toString(current);
            if (found.equals(expected)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("collaborators: " + found);
    }
}
