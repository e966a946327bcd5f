/*
 * Robolectric checks for the About Us, Contact Us and map screens. Each activity is built and set
 * up, its text or links are read from the views, and the up arrow is clicked to confirm that the
 * screen finishes. The Contact Us test also follows the directions tap into the started intent and
 * builds the map screen from that same intent.
 */
package com.gallefen.renowninfosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.gallefen.renowninfosys.activities.AboutUs;
import com.gallefen.renowninfosys.activities.Contact_Us;
import com.gallefen.renowninfosys.maps.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About Us, Contact Us and the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Clicks the action bar home item and asserts that the activity is finishing.
     */
    private static void upCloses(Activity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the URL of the first link span in the view's text, and throws if the view has none.
     */
    private static String firstLink(Activity activity, int id) {
        URLSpan[] links = ((TextView) activity.findViewById(id)).getUrls();
        return links[0].getURL();
    }

    @Test
    public void aboutUsShowsTheCompanyText() {
        Activity about = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.aboutUsTextId)).getText().toString().contains("Software Development Company in Surat"));
        upCloses(about);
    }

    @Test
    public void contactUsLinksAndDirectionsOpenTheMap() {
        Activity contact = Robolectric.buildActivity(Contact_Us.class).setup().get();
        assertEquals("tel:+919876543210", firstLink(contact, R.id.contactUs_MobileNo));
        assertEquals("http://www.brightpathsoftworks.example/", firstLink(contact, R.id.contactUs_Website));
        URLSpan[] emails = ((TextView) contact.findViewById(R.id.contactUs_Email)).getUrls();
        // The email view holds two links, and the mailto one is the second.
        assertEquals(2, emails.length);
        assertEquals("mailto:brightpathsoftworks@gmail.com", emails[1].getURL());
        assertNotNull(contact.findViewById(R.id.lottieAnimation_view));

        contact.findViewById(R.id.direction_RelativeLayout).performClick();
        Intent opened = shadowOf(contact).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the captured intent starts the map screen just as the tap would have.
        Activity map = Robolectric.buildActivity(MapsActivity.class, opened).setup().get();
        assertNotNull(((MapsActivity) map).getSupportFragmentManager().findFragmentById(R.id.map));
        upCloses(map);
        upCloses(contact);
    }
}
