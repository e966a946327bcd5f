/*
 * Robolectric tests for the inquiry form, run against a Backoffice server that Host starts afresh
 * for each test and that records what it is sent. Fields are filled by index, the submit button is
 * clicked, and the tests then read back error texts, focus, toasts and the server's records.
 * Host.waitFor drives the main looper until an asynchronous reply has visibly been handled, such
 * as the form being emptied or a toast being shown.
 */
package com.gallefen.renowninfosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.gallefen.renowninfosys.activities.Inquiry;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.Backoffice;

/**
 * The inquiry form: field checks in order, the POST to InquiryService.php and its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    /**
     * Field order is shared with VALID and with the request keys in the first test, so index i
     * means the same field in all three.
     */
    private static final int[] FIELDS = {R.id.firstName_Inquiry, R.id.lastName_Inquiry, R.id.mobileNo_Inquiry,
            R.id.emailAddress_Inquiry, R.id.subject_Inquiry, R.id.description_Inquiry};
    /**
     * One value per field that passes every check.
     */
    private static final String[] VALID = {"Riya", "Shah", "9876543210", "riya@mail.example", "Java course", "Batch timings?"};
    private Backoffice backoffice;
    private Inquiry inquiry;

    @Before
    public void setUp() throws Exception {
        // Host also points AppConfig.baseUrl at this server before the activity is built.
        backoffice = Host.startBackoffice();
        inquiry = Robolectric.buildActivity(Inquiry.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopped after every test, since setUp starts a new one each time.
        backoffice.stop();
    }

    private EditText field(int i) {
        return inquiry.findViewById(FIELDS[i]);
    }

    /**
     * Sets only the first values.length fields, and later fields keep whatever text they had.
     */
    private void fill(String... values) {
        for (int i = 0; i < values.length; i++) {
            field(i).setText(values[i]);
        }
    }

    private void submit() {
        inquiry.findViewById(R.id.submit_InquiryBtn).performClick();
    }

    @Test
    public void validInquiryIsSentAndFormEmptied() {
        fill(VALID);
        submit();
        // A successful send clears the form, so an empty first field shows that the reply has been
        // handled.
        Host.waitFor(() -> field(0).getText().length() == 0);
        Map<String, String> expected = new HashMap<>();
        // The keys the server must receive, spelled exactly as the app sends them.
        String[] keys = {"FirstName", "LastName", "MobileNo", "EmialId", "Subject", "Description"};
        for (int i = 0; i < keys.length; i++) {
            expected.put(keys[i], VALID[i]);
            assertEquals("", field(i).getText().toString());
        }
        // Exactly one inquiry is recorded, with each value under its own key.
        assertEquals(1, backoffice.inquiries.size());
        assertEquals(expected, backoffice.inquiries.get(0));
        assertEquals("Your inquiry successfully submitted", ShadowToast.getTextOfLatestToast());

        shadowOf(inquiry).clickMenuItem(android.R.id.home);
        assertTrue(inquiry.isFinishing());
    }

    @Test
    public void firstFailingFieldGetsItsErrorAndNothingIsSent() {
        int[] layouts = {R.id.inputLayoutFirstName_Inquiry, R.id.inputLayoutLastName_Inquiry, R.id.inputLayoutMobileNoInquiry,
                R.id.inputLayoutEmailInquiry, R.id.inputLayoutSubjectInquiry, R.id.inputLayoutDescInquiry};
        // Each row: the values filled in, the field that must fail first, its message.
        Object[][] cases = {
                {new String[]{}, 0, "First Name Can't Be Empty."},
                {new String[]{"Riya1"}, 0, "Invalid First Name"},
                {new String[]{"Riya"}, 1, "Last Name Can't Be Empty."},
                {new String[]{"Riya", "Shah2"}, 1, "Invalid Last Name"},
                {new String[]{"Riya", "Shah"}, 2, "Mobile No Can't Be Empty."},
                {new String[]{"Riya", "Shah", "98765"}, 2, "Enter Valid Mobile No."},
                {new String[]{"Riya", "Shah", "9876543210"}, 3, "Email Address Can't Be Empty."},
                {new String[]{"Riya", "Shah", "9876543210", "riya@mail"}, 3, "Invalid Email Address."},
                {new String[]{"Riya", "Shah", "9876543210", "riya@mail.example"}, 4, "Subject Can't Be Empty."},
                {new String[]{"Riya", "Shah", "9876543210", "riya@mail.example", "Java"}, 5, "Description Can't Be Empty."},
        };
        // For each case, blank all six fields, fill the given prefix and submit, then check that
        // the named field reports the message and takes focus.
        for (Object[] c : cases) {
            // Blanking first keeps text left over from the previous case from passing a check.
            fill("", "", "", "", "", "");
            fill((String[]) c[0]);
            submit();
            int failing = (Integer) c[1];
            TextInputLayout layout = inquiry.findViewById(layouts[failing]);
            assertEquals(c[2], String.valueOf(layout.getError()));
            assertTrue(field(failing).hasFocus());
            // Fields before the failing one must show no error, which proves the checks run in
            // order and stop at the first failure.
            for (int i = 0; i < failing; i++) {
                assertFalse(((TextInputLayout) inquiry.findViewById(layouts[i])).isErrorEnabled());
            }
        }
        // None of the ten submissions reached the server.
        assertTrue(backoffice.requested.isEmpty());
    }

    @Test
    public void offlineOrUnreachableServerSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        fill(VALID);
        // With no active network, the app reports no connection and sends nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit();
        assertEquals("No internet connection !", ShadowToast.getTextOfLatestToast());
        assertTrue(backoffice.requested.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but the server stopped, the request fails and the error toast
        // appears.
        backoffice.stop();
        submit();
        Host.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A failed send keeps the form filled.
        assertEquals(VALID[0], field(0).getText().toString());
    }
}
