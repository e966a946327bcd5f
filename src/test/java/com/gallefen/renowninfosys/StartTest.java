/*
 * Finds the launcher activity through the package manager instead of naming it, so the test
 * follows whichever activity the manifest marks as launcher. It builds that activity against a
 * Backoffice server set up per test and waits for two posts. It prints each post's title, date and
 * description and the options menu titles for reading, then asserts the first title and that the
 * menu has seven entries.
 */
package com.gallefen.renowninfosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.List;

import stubs.Backoffice;

/**
 * The start: the activity that the manifest's launcher entry names opens against the backoffice
 * stand-in; prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backoffice backoffice;

    @Before
    public void setUp() throws Exception {
        backoffice = Host.startBackoffice();
    }

    @After
    public void tearDown() {
        backoffice.stop();
    }

    @Test
    public void launcherOpensHomeWithPostsAndMenu() throws Exception {
        // setPackage limits the query to this app, so only its own launcher entries count, and
        // exactly one is required.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.gallefen.renowninfosys");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, entries.size());
        // activityInfo.name is the fully qualified class name; it is loaded and narrowed to
        // Activity so Robolectric can build it, and a class that is not an Activity throws
        // ClassCastException.
        Class<? extends Activity> main = Class.forName(entries.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(main).setup().get();

        RecyclerView posts = home.findViewById(R.id.postsRecyclerView);
        Host.waitFor(() -> posts.getChildCount() == 2);
        // The printed lines are only for reading; the assertions alone decide pass or fail.
        System.out.println("Screen: " + home.getTitle() + " (" + main.getName() + ")");
        for (int i = 0; i < posts.getChildCount(); i++) {
            TextView title = posts.getChildAt(i).findViewById(R.id.postTitle);
            TextView date = posts.getChildAt(i).findViewById(R.id.postDate);
            TextView description = posts.getChildAt(i).findViewById(R.id.postDescription);
            System.out.println("Post: " + title.getText() + " | " + date.getText() + " | " + description.getText());
        }
        assertEquals("New Batch Starts", ((TextView) posts.getChildAt(0).findViewById(R.id.postTitle)).getText().toString());

        // RoboMenu is filled by calling onCreateOptionsMenu by hand, which must return true so the
        // menu is shown; the item count then checks what it inflated.
        RoboMenu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        StringBuilder entriesShown = new StringBuilder("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // A comma goes before every title but the first.
            entriesShown.append(i == 0 ? " " : ", ").append(item.getTitle());
        }
        System.out.println(entriesShown);
        assertEquals(7, menu.size());
    }
}
