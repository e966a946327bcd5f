/*
 * Shows a fixed block of company text on a screen that has an up arrow in the action bar. onCreate
 * fills the text view and turns the arrow on, and onOptionsItemSelected closes the screen when the
 * arrow is tapped.
 */
package com.gallefen.renowninfosys.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallefen.renowninfosys.R;

public class AboutUs extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView textView=(TextView)findViewById(R.id.aboutUsTextId);
        // The text is set in code rather than taken from the layout, so changing it means editing
        // this string; each "\n\n" pair starts a new paragraph, giving three.
        textView.setText("Brightpath Softworks is one of the reckoned Software Development Company in Surat. Rapidly changing business state of affairs and latest technologies being introduced day by day, always raises the requirement for change in development which suits the client requirement and also alter the existing software’s to match the latest technology by not changing the methodologies defined for good software. Our teams have 8 years of experience in the development of Software Applications & Systems.\n\nWe have command over the Platforms of Visual Basic, .Net, PHP, SQL Server, Crystal Report, Photoshop, Coral Draw, Flash, Microsoft Office (Access, Excel, and PowerPoint). We also excel in mobile technology and cater to your need to develop classy iPad and iPhone application..\n\nBrightpath Softworks successful products, committed team and over 50+ forward thinking customers and partners have helped us growing this challenging world. Our full-time support and development team ensure that we can deliver fast phone and email support, new and improved features and updates to our software. Now we have wide product range that is highly functional and easy to use, each of which comes with its very own content management system for dynamically updating the website with ease. ");
        // Both calls are needed for the arrow to show, and both depend on the theme supplying an
        // action bar, since getSupportActionBar returns null when there is none.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home; finish returns to the previous screen, and the
        // call still falls through to the superclass so other items keep their default handling.
        if(item.getItemId()==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
