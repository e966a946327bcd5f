/*
 * Drives three list screens under Robolectric against a Backoffice server that is set up before
 * each test and stopped after it. listAndRefresh is shared by the three refresh checks. It builds
 * a screen, waits for two rows and rewrites that screen's data file in the server's folder. It
 * then fires the SwipeRefreshLayout listener directly, so the screen must refetch and show the
 * single new item. The posts test also follows a tap into PostsDetailsActivity by building that
 * activity from the captured intent. The offline test removes the active network before any screen
 * is built and then checks the server's request log.
 */
package com.gallefen.renowninfosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallefen.renowninfosys.activities.MainActivity;
import com.gallefen.renowninfosys.activities.Our_Projects;
import com.gallefen.renowninfosys.activities.PostsDetailsActivity;
import com.gallefen.renowninfosys.activities.We_Are_Hiring;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;

import stubs.Backoffice;

/**
 * Home posts, Our Projects and We Are Hiring: each lists the stand-in's data, reloads on pull to
 * refresh, shows its offline panel without a network; a tapped post opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Assigned before each test and stopped after it; the assertions read its requested log, and
     * listAndRefresh rewrites files in its data folder.
     */
    private Backoffice backoffice;

    @Before
    public void setUp() throws Exception {
        backoffice = Host.startBackoffice();
    }

    @After
    public void tearDown() {
        backoffice.stop();
    }

    /**
     * Reads the text of the view with this id inside one row; the cast throws if that view is not
     * a TextView, and a missing id ends in a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the action bar's home (Up) item through Robolectric's shadow, then requires the
     * screen to be finishing; each list screen and the details screen are expected to close on Up.
     */
    private static void upCloses(Activity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen, checks its first item, changes the data file and pulls to refresh. */
    private RecyclerView listAndRefresh(Class<? extends Activity> screen, int listId, int titleId, String file, String newData,
                                        String first, String refreshed) throws Exception {
        // setup() takes the activity through create, start and resume, so the screen is running
        // before its list is looked up.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(listId);
        // The first load must give two rows before the first row's title is compared.
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals(first, text(list.getChildAt(0), titleId));

        // The server reads a data file anew on each request, so overwriting it changes what the
        // next fetch of this list returns; every new data set here holds one item.
        Files.write(backoffice.data.resolve(file), newData.getBytes("UTF-8"));
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener, so
        // reflection fetches it and calls onRefresh as a pull gesture would; the swipeRefresh id
        // is shared by all three screens' layouts.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefresh))).onRefresh();
        // The condition needs both a single row and the new title, so a screen that keeps or
        // appends to its old rows, or never refetches, keeps it false.
        Host.waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), titleId).equals(refreshed));
        // Returned so callers can check more of the refreshed row and reach the activity through
        // the list's context.
        return list;
    }

    @Test
    public void postsListRefreshAndDetails() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.postsRecyclerView);
        // Also waits until the second post's image has been requested from images/PostImages, so
        // the rows have finished fetching their images before they are checked.
        Host.waitFor(() -> list.getChildCount() == 2 && backoffice.requested.contains("images/PostImages/post2.png"));
        View first = list.getChildAt(0);
        assertEquals("10-12-2026", text(first, R.id.postDate));
        assertEquals(View.VISIBLE, first.findViewById(R.id.postUrls).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.postUrls).getVisibility());

        // Under Robolectric the click only records the intent; the details screen is then built
        // from that captured intent, so its extras reach PostsDetailsActivity as they would on a
        // device.
        first.findViewById(R.id.postCard).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(PostsDetailsActivity.class, opened).setup().get();
        assertEquals("New Batch Starts", text(details.findViewById(android.R.id.content), R.id.postDetails_Title));
        assertEquals("A new Java batch starts on Monday.", text(details.findViewById(android.R.id.content), R.id.postDetails_Description));
        TextView links = details.findViewById(R.id.postDetails_Links);
        // getUrls() returns the URL spans, so this proves the links text became a clickable link,
        // not just plain text.
        assertEquals("http://www.brightpathsoftworks.example/java", links.getUrls()[0].getURL());
        // lastIndexOf beats indexOf only once the first post's image has been requested at least
        // twice, meaning the details screen fetched its own copy after the list did.
        Host.waitFor(() -> backoffice.requested.lastIndexOf("images/PostImages/post1.png") > backoffice.requested.indexOf("images/PostImages/post1.png"));
        upCloses(details);

        // A fresh MainActivity is built for the refresh; the new data holds one post with empty
        // links.
        listAndRefresh(MainActivity.class, R.id.postsRecyclerView, R.id.postTitle, "posts.json",
                "[{\"title\": \"Fresh\", \"description\": \"d\", \"createdOn\": \"12-12-2026\", \"imageURL\": \"post1.png\", \"links\": \"\"}]",
                "New Batch Starts", "Fresh");
    }

    @Test
    public void projectsListAndRefresh() throws Exception {
        // The refreshed project's link is empty, and the check below requires its link view to be
        // gone.
        RecyclerView list = listAndRefresh(Our_Projects.class, R.id.projectsRecyclerView, R.id.projectTitle, "projects.json",
                "[{\"projectName\": \"Clinic\", \"projectType\": \"Web\", \"link\": \"\", \"imageURL\": \"project1.png\"}]",
                "School Manager", "Clinic");
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.projectLink).getVisibility());
        // The initial load also requested the second project's image from images/OurProjectImages.
        assertTrue(backoffice.requested.contains("images/OurProjectImages/project2.png"));
        // The list was inflated by the activity, so its context is the screen itself and the cast
        // reaches it without a separate reference.
        upCloses((Activity) list.getContext());
    }

    @Test
    public void hiringListAndRefresh() throws Exception {
        RecyclerView list = listAndRefresh(We_Are_Hiring.class, R.id.WeAreHiringRecyclerView, R.id.hiringTitle, "hiring.json",
                "[{\"title\": \"Tester\", \"description\": \"Manual testing.\", \"createdOn\": \"12-12-2026\", \"imageURL\": \"job1.png\"}]",
                "Android Developer", "Tester");
        // The description is checked on the refreshed row too, so the screen must bind it from the
        // new data, not only the title.
        assertEquals("Manual testing.", text(list.getChildAt(0), R.id.hiringDescription));
        assertTrue(backoffice.requested.contains("images/WeAreHiring/job2.png"));
        upCloses((Activity) list.getContext());
    }

    @Test
    public void offlineScreensShowTheirPanelAndRequestNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the screens are built, because the offline panel is
        // checked right after setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MainActivity.class, Our_Projects.class, We_Are_Hiring.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.noConnectionRelativeLayout).getVisibility());
        }
        // An empty log shows that none of the three screens contacted the server while offline.
        assertTrue(backoffice.requested.isEmpty());
    }
}
