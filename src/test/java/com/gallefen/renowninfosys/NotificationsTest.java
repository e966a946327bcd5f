/*
 * Feeds data messages straight into MyFirebaseMessagingService, which Robolectric builds, then
 * reads the posted notification back from the shadow NotificationManager to learn which screen a
 * tap opens. The service also stores some messages, and NotificationService reads them back after
 * each step. The second test fills storage with three pushes before opening
 * NotificationListActivity. It then goes through a cancelled delete, a confirmed delete, the
 * details of one entry and Clear All, checking storage after each. No Backoffice server is started
 * here.
 */
package com.gallefen.renowninfosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallefen.renowninfosys.activities.NotificationDetails;
import com.gallefen.renowninfosys.activities.NotificationListActivity;
import com.gallefen.renowninfosys.dataclass.NotificationDataClass;
import com.gallefen.renowninfosys.utils.MyFirebaseMessagingService;
import com.gallefen.renowninfosys.utils.NotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Push messages through MyFirebaseMessagingService, and the notification list and details.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The Robolectric application, used as the context that NotificationService reads storage
     * through and as the source of the notification service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the service one message, as the push server would, and returns the screen its notification opens. */
    private String push(String title, String message, String type) {
        // A new service is built for each push, and onMessageReceived is called directly, so no
        // push connection is involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The Notify key carries the type that decides which screen the notification opens.
        service.onMessageReceived(new RemoteMessage.Builder("app@push.example")
                .addData("title", title).addData("message", message).addData("Notify", type).build());
        // Reads the notification posted under id 0, so each push must post under that id and the
        // latest one is what gets checked; a push under another id leaves nothing here.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(message, shadowOf(shown).getContentText());
        // FLAG_AUTO_CANCEL makes a tap dismiss the notification.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved intent behind the PendingIntent names the target; getShortClassName gives it
        // relative to the package, for example .activities.MainActivity.
        return shadowOf(shown.contentIntent).getSavedIntent().getComponent().getShortClassName();
    }

    /**
     * Opens storage anew on every call, so it reflects each write made by the service or the list
     * screen.
     */
    private ArrayList<NotificationDataClass> stored() {
        return new NotificationService(app).getAllNotifications2();
    }

    @Test
    public void messagesAreStoredByTypeAndOpenTheirScreen() {
        assertEquals(".activities.NotificationListActivity", push("", "Exam on Monday", "0"));
        assertEquals(".activities.We_Are_Hiring", push("Hiring", "Two openings", "2"));
        assertEquals(".activities.MainActivity", push("Post", "New post", "1"));
        assertEquals(".activities.NotificationListActivity", push("Holiday", "", "0"));
        // A null value leaves the key out of the message.
        assertEquals(".activities.MainActivity", push(null, "No type", null));

        // Only the two type-0 pushes are stored, newest first, and a blank title or message is
        // saved as Empty. The last type-0 push, whose message was blank, comes first, then the
        // earlier one, whose title was blank.
        ArrayList<NotificationDataClass> stored = stored();
        assertEquals(2, stored.size());
        assertEquals("Holiday", stored.get(0).getTitle());
        assertEquals("Empty", stored.get(0).getMessage());
        assertEquals("Empty", stored.get(1).getTitle());
        assertEquals("Exam on Monday", stored.get(1).getMessage());
    }

    /**
     * Taps the delete icon on the given row and returns the confirmation dialog, which is
     * identified by its title.
     */
    private AlertDialog askDelete(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.notificationDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Notification", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void listNewestFirstDeleteClearAndDetails() {
        for (String title : new String[]{"First", "Second", "Third"}) {
            push(title, title + " body", "0");
        }
        Activity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notificationRecyclerView);
        Host.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Third", ((TextView) list.getChildAt(0).findViewById(R.id.notification_Title)).getText().toString());

        // Cancelling leaves all three stored; confirming on the same row then removes it.
        askDelete(list, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, stored().size());
        askDelete(list, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rows were Third, Second and First, newest first; deleting row 1 removes Second, so First
        // moves to index 1 both on screen and in storage.
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, stored().size());
        assertEquals("First", stored().get(1).getTitle());
        assertEquals("First", ((TextView) list.getChildAt(1).findViewById(R.id.notification_Title)).getText().toString());

        // The details screen is built from the started intent, so its title and body must come
        // from the extras that the list passes.
        list.getChildAt(1).findViewById(R.id.notificationLinearLayout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(NotificationDetails.class, opened).setup().get();
        assertEquals("First", ((TextView) details.findViewById(R.id.notificationDetails_Title)).getText().toString());
        assertEquals("First body", ((TextView) details.findViewById(R.id.notificationDetails_Body)).getText().toString());
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());

        // Clear All must empty both the shown list and storage.
        shadowOf(screen).clickMenuItem(R.id.menu_ClearAll);
        Host.waitFor(() -> list.getChildCount() == 0);
        assertTrue(stored().isEmpty());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
