/*
 * Builds Student_Registration against a Backoffice server before each test and waits until its
 * course list holds four check boxes, so the server's courses are in place before any step.
 * Helpers type into fields, click by id, read the step label and pick dates through the library's
 * DatePickerDialog fragment. passSteps fills the three text steps, so tests start on the last
 * step. The tests cover what the server stores and the toast each reply gives, the error each step
 * shows on Next, the order of the submit checks, and closing without a network.
 */
package com.gallefen.renowninfosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallefen.renowninfosys.activities.Student_Registration;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import stubs.Backoffice;

/**
 * The four-step registration wizard: courses from CourseService.php, step checks, date pickers,
 * the POST to StudentRegistrationService.php and its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentRegistrationTest {
    private Backoffice backoffice;
    /**
     * Rebuilt partway through the full registration test, so the helpers always act on the latest
     * screen.
     */
    private Student_Registration form;

    @Before
    public void setUp() throws Exception {
        backoffice = Host.startBackoffice();
        form = Robolectric.buildActivity(Student_Registration.class).setup().get();
        LinearLayout courses = form.findViewById(R.id.checkBoxLinearLayout);
        // Four check boxes means the course list from CourseService.php has been read and shown;
        // the course steps rely on it.
        Host.waitFor(() -> courses.getChildCount() == 4);
    }

    @After
    public void tearDown() {
        backoffice.stop();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void click(int id) {
        form.findViewById(id).performClick();
    }

    /**
     * lable_Text names the step now shown, which is how the tests tell where the wizard stands.
     */
    private String label() {
        return ((TextView) form.findViewById(R.id.lable_Text)).getText().toString();
    }

    private void pickDate(int id, int year, int month, int day) {
        click(id);
        // The click only queues the fragment transaction, so pending transactions are run to make
        // the dialog findable by its tag.
        form.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        // The picker's latest selectable day must fall on today's day of the year; the year itself
        // is not compared.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), picker.getMaxDate().get(Calendar.DAY_OF_YEAR));
        // The day is set, then passed to the form's listener as the dialog's confirm would do;
        // months are zero-based here, so month index 4 appears as 5 in the form's text.
        picker.onDayOfMonthSelected(year, month, day);
        picker.notifyOnDateListener();
        picker.dismiss();
        // Run again so the dismissed dialog is gone before the next pickDate looks up the same
        // tag.
        form.getSupportFragmentManager().executePendingTransactions();
    }

    /** Fills and passes the first three steps. */
    private void passSteps(String email) {
        // Next moves on only when the step's fields pass, so the label check at the end proves all
        // three steps passed.
        type(R.id.firstName, "Riya");
        type(R.id.middleName, "K");
        type(R.id.lastName, "Shah");
        click(R.id.next_Text);
        type(R.id.mobileNo, "9876543210");
        type(R.id.whatsAppNo, "9876543211");
        type(R.id.emailAddress, email);
        click(R.id.next_Text);
        type(R.id.address, "12 Ring Road");
        type(R.id.area, "Adajan");
        type(R.id.city, "Surat");
        type(R.id.pinCode, "395009");
        click(R.id.next_Text);
        assertEquals("Student Other Details", label());
    }

    @Test
    public void fullRegistrationIsSentAndClosesThenSameEmailIsRefused() {
        passSteps("riya@mail.example");
        pickDate(R.id.birthDate, 2004, 4, 9);
        // Month index 4 is written as 5, with no leading zeros on day or month.
        assertEquals("9-5-2004", ((TextView) form.findViewById(R.id.birthDate)).getText().toString());
        // Checking the first, third and second boxes and then unchecking the third leaves the
        // first two checked, so Course must list only those two.
        LinearLayout courses = form.findViewById(R.id.checkBoxLinearLayout);
        ((CheckBox) courses.getChildAt(0)).setChecked(true);
        ((CheckBox) courses.getChildAt(2)).setChecked(true);
        ((CheckBox) courses.getChildAt(1)).setChecked(true);
        ((CheckBox) courses.getChildAt(2)).setChecked(false);
        // Month index 11 is written as 12.
        pickDate(R.id.admissionDate, 2026, 11, 1);
        type(R.id.collegeName, "City College");
        click(R.id.Registraion_SubmitBtn);
        // The form closes itself only after the server accepts the registration.
        Host.waitFor(form::isFinishing);

        // Every field the server should receive under the keys the form posts, including EmialId
        // as spelled; ReferenceBy is sent empty because that field is never filled.
        Map<String, String> expected = new HashMap<>();
        String[] values = {"FirstName", "Riya", "MiddleName", "K", "LastName", "Shah", "MobileNo", "9876543210",
                "WhatsappNo", "9876543211", "EmialId", "riya@mail.example", "Address", "12 Ring Road", "Area", "Adajan",
                "City", "Surat", "Pincode", "395009", "DOB", "9-5-2004", "AdmissionDate", "1-12-2026",
                "Course", "[Java, PHP]", "CollegeName", "City College", "ReferenceBy", ""};
        for (int i = 0; i < values.length; i += 2) {
            expected.put(values[i], values[i + 1]);
        }
        // Map equality ignores order but needs the same keys and values, so any extra, missing or
        // differently formatted field fails.
        assertEquals(expected, backoffice.registrations.get(0));
        assertEquals("You are successfully registered", ShadowToast.getTextOfLatestToast());

        // A second form with the same email: the server refuses it, and the form must show the
        // duplicate toast and stay open.
        form = Robolectric.buildActivity(Student_Registration.class).setup().get();
        LinearLayout again = form.findViewById(R.id.checkBoxLinearLayout);
        Host.waitFor(() -> again.getChildCount() == 4);
        passSteps("riya@mail.example");
        pickDate(R.id.birthDate, 2003, 0, 2);
        ((CheckBox) again.getChildAt(3)).setChecked(true);
        pickDate(R.id.admissionDate, 2026, 11, 2);
        click(R.id.Registraion_SubmitBtn);
        // The reply comes back later, so the test waits for the toast text instead of checking at
        // once.
        Host.waitFor(() -> "You are already registered with same email address.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The refused attempt added nothing to the server's stored registrations.
        assertEquals(1, backoffice.registrations.size());

        shadowOf(form).clickMenuItem(android.R.id.home);
        assertTrue(form.isFinishing());
    }

    @Test
    public void nextNeedsEachStepValidAndBackReturns() {
        // Each row: a field to fill (0 = none), its value, then the layout that must show the error.
        Object[][] steps = {
                {0, "", R.id.inputLayoutFirstName, "First Name Can't Be Empty !"},
                {R.id.firstName, "Riya", R.id.inputLayoutMiddleName, "Middle Name Can't Be Empty !"},
                {R.id.middleName, "K9", R.id.inputLayoutMiddleName, "Invalid Middle Name"},
                {R.id.middleName, "K", R.id.inputLayoutLastName, "Last Name Can't Be Empty !"},
                {R.id.lastName, "Shah", R.id.inputLayoutMobileNo, "Mobile No Can't Be Empty !"},
                {R.id.mobileNo, "9876543210", R.id.inputLayoutWhatsAppNo, "WhatsApp No Can't Be Empty !"},
                {R.id.whatsAppNo, "98765", R.id.inputLayoutWhatsAppNo, "Enter Valid WhatsApp No."},
                {R.id.whatsAppNo, "9876543211", R.id.inputLayoutEmail, "Email Address Can't Be Empty !"},
                {R.id.emailAddress, "riya@mail.example", R.id.inputLayoutAddress, "Address Can't Be Empty !"},
                {R.id.address, "12 Ring Road", R.id.inputLayoutArea, "Area Can't Be Empty !"},
                {R.id.area, "Adajan", R.id.inputLayoutCity, "City Can't Be Empty !"},
                {R.id.city, "Surat", R.id.inputLayoutPinCode, "PinCode Can't Be Empty !"},
        };
        // A field with a format rule appears in two rows, first with a bad value and then a good
        // one, so both its errors are checked.
        for (Object[] step : steps) {
            if ((Integer) step[0] != 0) {
                type((Integer) step[0], (String) step[1]);
            }
            // A step that passes moves on, and the second Next then checks the step reached.
            click(R.id.next_Text);
            click(R.id.next_Text);
            // Example: after the last name is filled, the first Next reaches the contact step and
            // the second shows the empty Mobile No error. String.valueOf makes the error
            // comparable to the expected String.
            assertEquals(step[3], String.valueOf(((TextInputLayout) form.findViewById((Integer) step[2])).getError()));
        }
        // Still on the address step, because the last row left the pin code empty.
        assertEquals("Student Address", label());
        type(R.id.pinCode, "395009");
        click(R.id.next_Text);
        // Passing the address step shows the submit button together with the other-details layout.
        assertEquals(View.VISIBLE, form.findViewById(R.id.Registraion_SubmitBtn).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.student_OtherDetailsLayout).getVisibility());

        // Back from the last step hides submit again, and two more Backs reach the name step,
        // where Back is disabled.
        click(R.id.back_Text);
        assertEquals("Student Address", label());
        assertEquals(View.GONE, form.findViewById(R.id.Registraion_SubmitBtn).getVisibility());
        click(R.id.back_Text);
        click(R.id.back_Text);
        assertEquals("Student Name", label());
        assertEquals(View.VISIBLE, form.findViewById(R.id.student_NameLayout).getVisibility());
        assertFalse(form.findViewById(R.id.back_Text).isEnabled());
    }

    @Test
    public void submitNamesTheFirstMissingDateOrCourse() {
        passSteps("riya@mail.example");
        // Submit checks birth date, then courses, then admission date, and stops at the first
        // missing one with a toast.
        click(R.id.Registraion_SubmitBtn);
        assertEquals("Select Your BirthDate", ShadowToast.getTextOfLatestToast());
        pickDate(R.id.birthDate, 2004, 4, 9);
        click(R.id.Registraion_SubmitBtn);
        assertEquals("Select Your Courses", ShadowToast.getTextOfLatestToast());
        ((CheckBox) ((LinearLayout) form.findViewById(R.id.checkBoxLinearLayout)).getChildAt(0)).setChecked(true);
        click(R.id.Registraion_SubmitBtn);
        assertEquals("Select Admission Date", ShadowToast.getTextOfLatestToast());
        // The single request is CourseService.php from setUp, so none of the failed submits
        // reached the server.
        assertEquals(1, backoffice.requested.size());
    }

    @Test
    public void closesWithoutNetwork() {
        // With no active network, the form must already be finishing once setup returns.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(Robolectric.buildActivity(Student_Registration.class).setup().get().isFinishing());
    }
}
