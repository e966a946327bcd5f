/*
 * Displays a single notification whose title and body arrive as intent extras, with an up arrow
 * that closes the screen.
 */
package com.gallefen.renowninfosys.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallefen.renowninfosys.R;

/**
 * Shows one notification's "Title" and "Body" extras.
 */
public class NotificationDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        ((TextView) findViewById(R.id.notificationDetails_Title)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.notificationDetails_Body)).setText(getIntent().getStringExtra("Body"));
        // Enables the up arrow, whose android.R.id.home click is handled below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, but the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
