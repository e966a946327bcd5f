/*
 * Fills a contact screen with a phone number, a web address, two email addresses and a postal
 * address, turning each into a tappable link of its own kind. A tap on the directions row opens
 * MapsActivity, and the up arrow closes the screen as on the other info screens.
 */
package com.gallefen.renowninfosys.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.maps.MapsActivity;

public class Contact_Us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView mobileView = (TextView) findViewById(R.id.contactUs_MobileNo);
        mobileView.setText("+91 9876543210");
        // Linkify runs after setText because it only scans text already in the view; with
        // PHONE_NUMBERS alone, only the number becomes a link, which opens as a tel: link.
        Linkify.addLinks(mobileView, Linkify.PHONE_NUMBERS);

        TextView websiteView = (TextView) findViewById(R.id.contactUs_Website);
        websiteView.setText("http://www.brightpathsoftworks.example/");
        Linkify.addLinks(websiteView, Linkify.WEB_URLS);

        TextView emailView = (TextView) findViewById(R.id.contactUs_Email);
        // Both addresses share one view, split by a newline, and EMAIL_ADDRESSES makes each match
        // its own link.
        emailView.setText("info@brightpathsoftworks.example ,\nbrightpathsoftworks@gmail.com");
        Linkify.addLinks(emailView, Linkify.EMAIL_ADDRESSES);

        TextView addressView = (TextView) findViewById(R.id.contactUs_Address);
        addressView.setText("21 Sample Residency,\nOpp. City Library,\nStation Road, Main Street,\nSpringfield 000000");
        // MAP_ADDRESSES only links text it recognizes as a street address; anything it cannot
        // match stays plain text.
        Linkify.addLinks(addressView, Linkify.MAP_ADDRESSES);

        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.lottieAnimation_view);

        RelativeLayout directionsView = (RelativeLayout)findViewById(R.id.direction_RelativeLayout);
        directionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are put on the intent, so the place MapsActivity shows is decided by
                // MapsActivity alone.
                Intent intent=new Intent(Contact_Us.this, MapsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

}
