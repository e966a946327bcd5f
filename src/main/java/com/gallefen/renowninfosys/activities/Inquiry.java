/*
 * Collects a six-field inquiry form, checks it, and posts it to the server as form parameters. A
 * tap on submit runs onClick, which calls validateInputs; that copies the trimmed text into the
 * six String fields and stops at the first bad field, marking it and moving focus there. Only when
 * every field passes and NetworkUtils reports a connection does submitInquiry queue a POST whose
 * getParams reads those same fields, so validation must run before sending. A "true" reply clears
 * the form; a "false" reply or a network error shows a toast.
 */
package com.gallefen.renowninfosys.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import java.util.HashMap;
import java.util.Map;

public class Inquiry extends AppCompatActivity implements View.OnClickListener {
    private Button submitButton;
    private EditText firstNameInput, lastNameInput, mobileInput, emailInput, subjectInput, descriptionInput;
    private TextInputLayout firstNameLayout, lastNameLayout, mobileLayout, emailLayout, subjectLayout, descriptionLayout;

    /**
     * Trimmed copies of the inputs, written by validateInputs and read later by getParams; they
     * keep the last validated values even after the form is cleared.
     */
    private String firstName, lastName, mobileNo, email, subject, description;

    private void submitInquiry() {
        // A new queue is built for every submission instead of being shared, and it is stopped
        // once its request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String serviceUrl = AppConfig.baseUrl +"InquiryService.php";
        // The dialog is shown before the request is queued and is dismissed in both listeners, so
        // it stays up until a reply arrives or the last retry fails.
        ProgressDialog progressDialog = new AppConfig().createProgressDialog(this);
        progressDialog.show();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, serviceUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                if (response.equals(null)) {
                    Toast.makeText(Inquiry.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                } else if (response.equals("false")) {
                    Toast.makeText(Inquiry.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                } else if (response.equals("true")) {
                    Toast.makeText(Inquiry.this, "Your inquiry successfully submitted", Toast.LENGTH_SHORT).show();
                    // Clearing the inputs leaves the String fields as they were; they are only
                    // refreshed by the next validation.
                    firstNameInput.setText("");
                    lastNameInput.setText("");
                    mobileInput.setText("");
                    emailInput.setText("");
                    subjectInput.setText("");
                    descriptionInput.setText("");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The error goes to the log under the tag "Error", while the user sees a shorter
                // message than for a "false" reply.
                Log.e("Error", error.toString());
                Toast.makeText(Inquiry.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("FirstName", firstName);
                params.put("LastName", lastName);
                params.put("MobileNo", mobileNo);
                // Keys are sent exactly as written, "EmialId" included, so renaming any of them
                // changes the form the server receives.
                params.put("EmialId", email);
                params.put("Subject", subject);
                params.put("Description", description);
                return params;
            }
        };
        // DefaultRetryPolicy adds timeout times the multiplier on each retry: the first attempt
        // waits 20000 ms, the one retry waits 20000 + 20000 × 1 = 40000 ms, so the error listener
        // can take about 60 seconds to run.
        int socketTimeout = 20000;
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout,
                1, 1f);
        stringRequest.setRetryPolicy(policy);
        // The queue's threads end once its one request has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Checks run in field order and return false at the first failure, so only one error shows at
     * a time; a field that passes has its error cleared, but fields after the failing one keep
     * whatever error state they had.
     */
    private boolean validateInputs() {
        firstName = firstNameInput.getText().toString().trim();
        lastName = lastNameInput.getText().toString().trim();
        mobileNo = mobileInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();
        subject = subjectInput.getText().toString().trim();
        description = descriptionInput.getText().toString().trim();

        if (firstName.isEmpty()) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError("First Name Can't Be Empty.");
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
        if (lastName.isEmpty()) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError("Last Name Can't Be Empty.");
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
        if (mobileNo.isEmpty()) {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError("Mobile No Can't Be Empty.");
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

        if (email.isEmpty()) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError("Email Address Can't Be Empty.");
            focusView(emailInput);
            return false;
        } else if (!email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError("Invalid Email Address.");
            focusView(emailInput);
            return false;
        } else {
            emailLayout.setErrorEnabled(false);
        }
        // Subject and description only need to be non-empty after trimming; their content is not
        // checked.
        if (subject.isEmpty()) {
            subjectLayout.setErrorEnabled(true);
            subjectLayout.setError("Subject Can't Be Empty.");
            focusView(subjectInput);
            return false;
        } else {
            subjectLayout.setErrorEnabled(false);
        }
        if (description.isEmpty()) {
            descriptionLayout.setErrorEnabled(true);
            descriptionLayout.setError("Description Can't Be Empty.");
            focusView(descriptionInput);
            return false;
        } else {
            descriptionLayout.setErrorEnabled(false);
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_InquiryBtn: {
                if (validateInputs()) {
                    new NetworkUtils(Inquiry.this);
                    // Nothing is sent when no network is found; NetworkUtils shows its message then.
                    if (NetworkUtils.isInternetAvailable()) {
                        submitInquiry();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        firstNameInput = (EditText) findViewById(R.id.firstName_Inquiry);
        lastNameInput = (EditText) findViewById(R.id.lastName_Inquiry);
        mobileInput = (EditText) findViewById(R.id.mobileNo_Inquiry);
        emailInput = (EditText) findViewById(R.id.emailAddress_Inquiry);
        subjectInput = (EditText) findViewById(R.id.subject_Inquiry);
        descriptionInput = (EditText) findViewById(R.id.description_Inquiry);
        firstNameLayout = (TextInputLayout) findViewById(R.id.inputLayoutFirstName_Inquiry);
        lastNameLayout = (TextInputLayout) findViewById(R.id.inputLayoutLastName_Inquiry);
        mobileLayout = (TextInputLayout) findViewById(R.id.inputLayoutMobileNoInquiry);
        emailLayout = (TextInputLayout) findViewById(R.id.inputLayoutEmailInquiry);
        subjectLayout = (TextInputLayout) findViewById(R.id.inputLayoutSubjectInquiry);
        descriptionLayout = (TextInputLayout) findViewById(R.id.inputLayoutDescInquiry);
        submitButton = (Button) findViewById(R.id.submit_InquiryBtn);


        // Only the submit button uses this activity as its listener, which is why onClick checks a
        // single id.
        submitButton.setOnClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Focus moves to the bad field, and only when focus is actually taken is the window told to
     * keep the keyboard visible; that mode then stays set on the window.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
