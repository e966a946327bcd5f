/*
 * Runs a four-step student registration form: names, then contacts, then address, then birth date,
 * courses and admission date. onClick tracks the step in currentStep, shows one section at a time
 * and runs that step's validator before moving forward. Each validator copies trimmed input into
 * fields, and submitRegistration later posts those fields as form parameters. Course checkboxes
 * are built at startup from a server list, and onCheckedChanged keeps the checked labels in
 * courses. Submit is shown only at step 4 and posts only after validateOtherDetails passes and a
 * connectivity check succeeds.
 */
package com.gallefen.renowninfosys.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.textfield.TextInputLayout;
import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.utils.AppConfig;
import com.gallefen.renowninfosys.utils.NetworkUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Student_Registration extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Trimmed values are copied in by the validators and read when the request's getParams runs,
     * so each holds what the user entered at the last passing check.
     */
    private String firstName, middleName, lastName;
    private String mobileNo, whatsAppNo, email, address;
    private String area, city, pinCode;
    /**
     * "No Date" marks a date not yet picked; validateOtherDetails compares against it, and the
     * pickers always replace it with a "d-m-yyyy" string.
     */
    private String birthDate = "No Date";
    private String collegeName, referenceBy;
    private String admissionDate = "No Date";
    /**
     * Labels of the checked course boxes, in the order they were checked. It is created in
     * onCreate before any box exists and is sent in its toString form.
     */
    ArrayList<String> courses;
    /**
     * Today's date, taken once in initViews, is the initial selection of both date pickers. Month
     * is zero-based as Calendar returns it, so March is 2.
     */
    private int Year, Month, Day;
    /**
     * 1 is names, 2 is contacts, 3 is address and 4 is other details; Back and Next only move it
     * by one within 1..4.
     */
    private int currentStep = 1;
    private TextInputLayout firstNameLayout, middleNameLayout, lastNameLayout;
    private TextInputLayout mobileLayout, whatsAppLayout, emailLayout, addressLayout, areaLayout, cityLayout, pinCodeLayout;
    private EditText firstNameInput, middleNameInput, lastNameInput;
    private EditText mobileInput, whatsAppInput, emailInput, addressInput, areaInput, cityInput, pinCodeInput;
    private EditText referenceByInput, collegeNameInput;
    private Button submitButton;
    private LinearLayout nameSection, contactsSection, addressSection, otherDetailsSection, courseCheckBoxes;
    private TextView birthDateView, admissionDateView;
    private ImageView stepIcon;
    private TextView stepLabel;
    private TextView backText, nextText;

    /**
     * Reads all three fields first, then checks mobile, WhatsApp and email in that order and stops
     * at the first failure, marking its layout and focusing it. A field's error is cleared only
     * when the checks reach it, so a later field keeps an old error until the earlier ones pass.
     * Only length is checked for both numbers: after trimming they must have exactly 10
     * characters.
     */
    private boolean validateContacts() {

        mobileNo = mobileInput.getText().toString().trim();
        whatsAppNo = whatsAppInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();

        //Mobile No Validation...
        if (mobileNo.isEmpty()) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError("Mobile No Can't Be Empty !");
            focusView(mobileInput);
            return false;
        } else if (mobileNo.length() != 10) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError("Enter Valid Mobile No.");
            focusView(mobileInput);
            return false;
        } else {
            mobileLayout.setErrorEnabled(false);
        }

        //WhatsApp No Validation...
        if (whatsAppNo.isEmpty()) {
            whatsAppLayout.setErrorEnabled(true);
            whatsAppLayout.setError("WhatsApp No Can't Be Empty !");
            focusView(whatsAppInput);
            return false;
        } else if (whatsAppNo.length() != 10) {
            whatsAppLayout.setErrorEnabled(true);
            whatsAppLayout.setError("Enter Valid WhatsApp No.");
            focusView(whatsAppInput);
            return false;
        } else {
            whatsAppLayout.setErrorEnabled(false);
        }

        //Email Validation...
        if (email.isEmpty()) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError("Email Address Can't Be Empty !");
            focusView(emailInput);
            return false;
        } else if (!email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError("Invalid Email Address.");
            focusView(emailInput);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same first-failure pattern as validateContacts, for first, middle and last name in that
     * order; each name must be non-empty and match its own pattern.
     */
    private boolean validateNames() {
        firstName = firstNameInput.getText().toString().trim();
        middleName = middleNameInput.getText().toString().trim();
        lastName = lastNameInput.getText().toString().trim();

        //First Name Validation...
        if (firstName.isEmpty()) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError("First Name Can't Be Empty !");
            focusView(firstNameInput);
            return false;
        } else if (!firstName.matches("[A-Z]*[a-z]*")) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError("Invalid First Name");
            focusView(firstNameInput);
            return false;
        } else {
            firstNameLayout.setErrorEnabled(false);
        }

        //Middle Name Validation...
        if (middleName.isEmpty()) {
            middleNameLayout.setErrorEnabled(true);
            middleNameLayout.setError("Middle Name Can't Be Empty !");
            focusView(middleNameInput);
            return false;
        } else if (!middleName.matches("[A-Za-z/.]*[a-z]*")) {
            middleNameLayout.setErrorEnabled(true);
            middleNameLayout.setError("Invalid Middle Name");
            focusView(middleNameInput);
            return false;
        } else {
            middleNameLayout.setErrorEnabled(false);
        }

        //Last Name Validation...
        if (lastName.isEmpty()) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError("Last Name Can't Be Empty !");
            focusView(lastNameInput);
            return false;
        } else if (!lastName.matches("[A-Za-z/'.-]*[a-z]*")) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError("Invalid Last Name");
            focusView(lastNameInput);
            return false;
        } else {
            lastNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * College name and reference are captured but not checked, so either may be empty. Then it
     * requires a birth date, at least one course and an admission date, in that order, and reports
     * only the first gap by toast.
     */
    private boolean validateOtherDetails() {
        collegeName = collegeNameInput.getText().toString().trim();
        referenceBy = referenceByInput.getText().toString().trim();
        if (birthDate.equals("No Date")) {
            Toast.makeText(this, "Select Your BirthDate", Toast.LENGTH_SHORT).show();
            return false;
        } else if (courses.size() <= 0) {
            Toast.makeText(this, "Select Your Courses", Toast.LENGTH_SHORT).show();
            return false;
        } else if (admissionDate.equals("No Date")) {
            Toast.makeText(this, "Select Admission Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fetches course names and adds one checkbox per entry to courseCheckBoxes. The reply must be
     * a JSON array of strings. If parsing fails, the error is logged and shown, and checkboxes added
     * before the failure stay.
     */
    private void loadCourses() {
        RequestQueue requestQueue = Volley.newRequestQueue(Student_Registration.this);
        String Url = AppConfig.baseUrl + "CourseService.php";
        final ProgressDialog progressDialog = new AppConfig().createProgressDialog(Student_Registration.this);
        progressDialog.show();
        // The POST carries no body parameters. Volley calls both listeners on the main thread,
        // which lets the response handler add views directly.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        if (response.equals(null)) {
                            Toast.makeText(Student_Registration.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // Parsing json array response
                                JSONArray courseArray = new JSONArray(response);
                                for (int i = 0; i < courseArray.length(); i++) {
                                    CheckBox checkBox = new CheckBox(Student_Registration.this);
                                    // The box's id is its index in the reply array, counting from
                                    // 0.
                                    checkBox.setId(i);
                                    checkBox.setText(courseArray.getString(i));
                                    // Checking or unchecking the box now updates courses through
                                    // onCheckedChanged.
                                    checkBox.setOnCheckedChangeListener(Student_Registration.this);
                                    courseCheckBoxes.addView(checkBox);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("Execption", "" + e.getMessage());
                                Toast.makeText(Student_Registration.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Log.e("Error", error.toString());
                        Toast.makeText(Student_Registration.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

        // 20-second timeout with one retry. With a multiplier of 1.0 the timeout doubles, so the
        // retry waits up to 40 seconds.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(20000, 1, 1.0f)));
        // The queue's threads end once its one request has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Binds the form fields and date views and routes date and submit clicks to onClick. It also
     * records today's date for the pickers. The college and reference layouts are looked up but
     * kept only locally.
     */
    private void initViews() {
        firstNameLayout = (TextInputLayout) findViewById(R.id.inputLayoutFirstName);
        middleNameLayout = (TextInputLayout) findViewById(R.id.inputLayoutMiddleName);
        lastNameLayout = (TextInputLayout) findViewById(R.id.inputLayoutLastName);
        mobileLayout = (TextInputLayout) findViewById(R.id.inputLayoutMobileNo);
        whatsAppLayout = (TextInputLayout) findViewById(R.id.inputLayoutWhatsAppNo);
        emailLayout = (TextInputLayout) findViewById(R.id.inputLayoutEmail);
        addressLayout = (TextInputLayout) findViewById(R.id.inputLayoutAddress);
        areaLayout = (TextInputLayout) findViewById(R.id.inputLayoutArea);
        cityLayout = (TextInputLayout) findViewById(R.id.inputLayoutCity);
        pinCodeLayout = (TextInputLayout) findViewById(R.id.inputLayoutPinCode);
        TextInputLayout collegeNameLayout = (TextInputLayout) findViewById(R.id.inputLayoutCollegeName);
        TextInputLayout referenceByLayout = (TextInputLayout) findViewById(R.id.inputLayoutReferenceBy);

        firstNameInput = (EditText) findViewById(R.id.firstName);
        middleNameInput = (EditText) findViewById(R.id.middleName);
        lastNameInput = (EditText) findViewById(R.id.lastName);
        mobileInput = (EditText) findViewById(R.id.mobileNo);
        whatsAppInput = (EditText) findViewById(R.id.whatsAppNo);
        emailInput = (EditText) findViewById(R.id.emailAddress);
        addressInput = (EditText) findViewById(R.id.address);
        areaInput = (EditText) findViewById(R.id.area);
        cityInput = (EditText) findViewById(R.id.city);
        pinCodeInput = (EditText) findViewById(R.id.pinCode);
        referenceByInput = (EditText) findViewById(R.id.referenceBy);
        collegeNameInput = (EditText) findViewById(R.id.collegeName);

        submitButton = (Button) findViewById(R.id.Registraion_SubmitBtn);
        birthDateView = (TextView) findViewById(R.id.birthDate);
        admissionDateView = (TextView) findViewById(R.id.admissionDate);

        birthDateView.setOnClickListener(this);
        admissionDateView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();

        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Posts the values that the four validators copied into fields, so it must run only after all
     * of them have passed. The server answers in plain text: "true" shows success and closes the
     * activity, "false" shows an error, and "EmailId already exist" reports a duplicate. Any other
     * reply only dismisses the progress dialog.
     */
    private void submitRegistration() {
        RequestQueue requestQueue = Volley.newRequestQueue(Student_Registration.this);
        String Url = AppConfig.baseUrl + "StudentRegistrationService.php";
        final ProgressDialog progressDialog = new AppConfig().createProgressDialog(Student_Registration.this);
        progressDialog.show();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        if (response.equals(null)) {
                            Toast.makeText(Student_Registration.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                        } else if (response.equals("false")) {
                            Toast.makeText(Student_Registration.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                        } else if (response.equals("true")) {
                            Toast.makeText(Student_Registration.this, "You are successfully registered", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (response.equals("EmailId already exist")) {
                            Toast.makeText(Student_Registration.this, "You are already registered with same email address.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Log.e("Error", error.toString());
                        Toast.makeText(Student_Registration.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("FirstName", firstName);
                params.put("MiddleName", middleName);
                params.put("LastName", lastName);
                params.put("MobileNo", mobileNo);
                params.put("WhatsappNo", whatsAppNo);
                params.put("EmialId", email);
                params.put("Address", address);
                params.put("Area", area);
                params.put("City", city);
                params.put("Pincode", pinCode);
                params.put("DOB", birthDate);
                params.put("AdmissionDate", admissionDate);
                // All courses go as one string in List.toString form: a list of Java and C becomes
                // "[Java, C]".
                params.put("Course", String.valueOf(courses));
                params.put("CollegeName", collegeName);
                params.put("ReferenceBy", referenceBy);
                return params;
            }
        };

        // Same policy as loadCourses: 20 seconds, then one retry of up to 40 seconds.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(20000, 1, 1.0f)));
        // The queue's threads end once its one request has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Checks only that each field is non-empty, in the order address, area, city, pin code. The
     * first empty field gets the error and the focus.
     */
    private boolean validateAddress() {
        address = addressInput.getText().toString().trim();
        area = areaInput.getText().toString().trim();
        city = cityInput.getText().toString().trim();
        pinCode = pinCodeInput.getText().toString().trim();

        //Address Validation...
        if (address.isEmpty()) {
            addressLayout.setErrorEnabled(true);
            addressLayout.setError("Address Can't Be Empty !");
            focusView(addressInput);
            return false;
        } else {
            addressLayout.setErrorEnabled(false);
        }

        //Area Validation...
        if (area.isEmpty()) {
            areaLayout.setErrorEnabled(true);
            areaLayout.setError("Area Can't Be Empty !");
            focusView(areaInput);
            return false;
        } else {
            areaLayout.setErrorEnabled(false);
        }

        //City Validation...
        if (city.isEmpty()) {
            cityLayout.setErrorEnabled(true);
            cityLayout.setError("City Can't Be Empty !");
            focusView(cityInput);
            return false;
        } else {
            cityLayout.setErrorEnabled(false);
        }

        //Pin Code Validation...
        if (pinCode.isEmpty()) {
            pinCodeLayout.setErrorEnabled(true);
            pinCodeLayout.setError("PinCode Can't Be Empty !");
            focusView(pinCodeInput);
            return false;
        } else {
            pinCodeLayout.setErrorEnabled(false);
        }

        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.isChecked()) {
            courses.add(compoundButton.getText().toString());
        } else {
            courses.remove(compoundButton.getText());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_Text) {
            // Step 1 has no branch, so Back does nothing there.
            if (currentStep == 2) {
                contactsSection.setVisibility(View.GONE);
                nameSection.setVisibility(View.VISIBLE);
                currentStep--;
                backText.setEnabled(false);
                backText.setTextColor(Color.GRAY);
                stepLabel.setText("Student Name");
                stepIcon.setImageResource(R.drawable.student_name);
            } else if (currentStep == 3) {
                addressSection.setVisibility(View.GONE);
                contactsSection.setVisibility(View.VISIBLE);
                currentStep--;
                stepLabel.setText("Student Contacts");
                stepIcon.setImageResource(R.drawable.contacts);
            } else if (currentStep == 4) {
                otherDetailsSection.setVisibility(View.GONE);
                addressSection.setVisibility(View.VISIBLE);
                currentStep--;
                // Leaving step 4 re-enables Next and hides Submit, undoing what Next did on
                // entering it.
                nextText.setEnabled(true);
                nextText.setTextColor(Color.BLACK);
                submitButton.setVisibility(View.GONE);
                stepLabel.setText("Student Address");
                stepIcon.setImageResource(R.drawable.address);
            }
        } else if (view.getId() == R.id.next_Text) {
            // Step 4 has no branch here because Submit takes over at that step.
            if (currentStep == 1) {
                if (validateNames()) {
                    nameSection.setVisibility(View.GONE);
                    contactsSection.setVisibility(View.VISIBLE);
                    currentStep++;
                    backText.setEnabled(true);
                    backText.setTextColor(Color.BLACK);
                    stepLabel.setText("Student Contacts");
                    stepIcon.setImageResource(R.drawable.contacts);
                }
            } else if (currentStep == 2) {
                if (validateContacts()) {
                    contactsSection.setVisibility(View.GONE);
                    addressSection.setVisibility(View.VISIBLE);
                    currentStep++;
                    stepLabel.setText("Student Address");
                    stepIcon.setImageResource(R.drawable.address);
                }
            } else if (currentStep == 3) {
                if (validateAddress()) {
                    addressSection.setVisibility(View.GONE);
                    otherDetailsSection.setVisibility(View.VISIBLE);
                    currentStep++;
                    nextText.setEnabled(false);
                    nextText.setTextColor(Color.GRAY);
                    submitButton.setVisibility(View.VISIBLE);
                    stepLabel.setText("Student Other Details");
                    stepIcon.setImageResource(R.drawable.other_details);
                }
            }

        } else if (view.getId() == R.id.birthDate) {
            DatePickerDialog datePicker;
            datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // The date is stored as day-month-year without padding, with 1 added to the
                    // zero-based month: 5 March 2001 gives "5-3-2001".
                    birthDate = String.valueOf(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    birthDateView.setText(birthDate);
                }
            }, Year, Month, Day);

            Calendar c = Calendar.getInstance();

            // Adding zero days leaves today unchanged, so the latest selectable birth date is
            // today.
            c.add(Calendar.DATE, 0);
            datePicker.setMaxDate(c);

            datePicker.show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (view.getId() == R.id.admissionDate) {
            DatePickerDialog datePicker_admission;

            datePicker_admission = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    admissionDate = String.valueOf(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    admissionDateView.setText(admissionDate);
                }
            }, Year, Month, Day);

            // As with the birth date, no admission date later than today can be picked.
            Calendar c = Calendar.getInstance();

            c.add(Calendar.DATE, 0);
            datePicker_admission.setMaxDate(c);

            datePicker_admission.show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (view.getId() == R.id.Registraion_SubmitBtn) {
            // A post is sent only when the last step's checks pass and a connection is reported.
            // If there is no connection, nothing is sent and no message appears.
            if (validateOtherDetails()) {
                //Check Internet Connect...
                new NetworkUtils(this);
                if (NetworkUtils.isInternetAvailable()) {
                    new NetworkUtils(this);
                    if (NetworkUtils.isInternetAvailable()) {
                        submitRegistration();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__registration);

        stepIcon = (ImageView) findViewById(R.id.lable_ImageView);
        stepLabel = (TextView) findViewById(R.id.lable_Text);
        backText = (TextView) findViewById(R.id.back_Text);
        nextText = (TextView) findViewById(R.id.next_Text);
        nameSection = (LinearLayout) findViewById(R.id.student_NameLayout);
        contactsSection = (LinearLayout) findViewById(R.id.student_ContactsLayout);
        addressSection = (LinearLayout) findViewById(R.id.student_AddressLayout);
        otherDetailsSection = (LinearLayout) findViewById(R.id.student_OtherDetailsLayout);
        courseCheckBoxes = (LinearLayout) findViewById(R.id.checkBoxLinearLayout);

        backText.setOnClickListener(this);
        nextText.setOnClickListener(this);

        initViews();
        courses = new ArrayList<>();

        //Check Internet Connect...
        new NetworkUtils(this);
        if (NetworkUtils.isInternetAvailable()) {
            loadCourses();
        } else {
            finish();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the soft keyboard for this window only if the view actually took focus.
     */
    private void focusView(View v) {
        if (v.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
