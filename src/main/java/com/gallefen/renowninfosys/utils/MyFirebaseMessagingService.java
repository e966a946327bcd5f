/*
 * Handles incoming push messages by reading the title, message and notify type from the data
 * payload. Messages of type "0" are also saved to the local notification table. Each message then
 * becomes a system notification, and tapping it opens a screen chosen by that type. The type is
 * kept in a field so that showNotification can read what onMessageReceived parsed, which means it
 * must be set before the notification is built.
 */
package com.gallefen.renowninfosys.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.activities.MainActivity;
import com.gallefen.renowninfosys.activities.NotificationListActivity;
import com.gallefen.renowninfosys.activities.We_Are_Hiring;
import com.gallefen.renowninfosys.dataclass.NotificationDataClass;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // "0" opens the notification list, "2" the hiring page, anything else the main screen
    private String notifyType;

    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        // The "title", "message" and "Notify" keys are all read from the message data map; a
        // missing key reads as empty.
        Map<String, String> data = remoteMessage.getData();
        String title = data.containsKey("title") ? data.get("title") : "";
        String message = data.containsKey("message") ? data.get("message") : "";
        notifyType = data.containsKey("Notify") ? data.get("Notify") : "";

        // Only type "0" messages are stored, and an empty title or message is saved as "Empty".
        // The notification itself still shows the empty strings.
        if(!notifyType.equals("")) {
            if (notifyType.equals("0")) {
                NotificationService db = new NotificationService(this);
                NotificationDataClass ndc = new NotificationDataClass();
                if (title.equals("")) {
                    ndc.setTitle("Empty");
                } else {
                    ndc.setTitle(title);
                }
                if (message.equals("")) {
                    ndc.setMessage("Empty");
                } else {
                    ndc.setMessage(message);
                }
                db.insertNotification(ndc);
            }
        }
        // Every message is shown, whatever its type, including messages with no type at all.
        showNotification(title,message);
    }

    /**
     * The token is only passed to the superclass and is not sent anywhere here.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    private void showNotification(String title, String message) {
        Intent i = null;
        if (notifyType.equals("0")) {
            i = new Intent(this, NotificationListActivity.class);
        } else if(notifyType.equals("2")){
            i = new Intent(this,We_Are_Hiring.class);
        } else {
            i = new Intent(this, MainActivity.class);
        }
        // CLEAR_TOP reuses an existing instance of the target activity and finishes the activities
        // above it, instead of stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is used for every message, and FLAG_ONE_SHOT lets this pending intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mNotification = new NotificationCompat.Builder(this);
        mNotification.setSmallIcon(R.mipmap.ic_logo);
        mNotification.setContentTitle(title);
        mNotification.setContentText(message);
        mNotification.setTicker(title);
        mNotification.setAutoCancel(true);
        mNotification.setSound(sound);
        // The notify call below uses id 0 for every message, so each new notification replaces the
        // one shown before.
        mNotification.setContentIntent(pendingIntent);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, mNotification.build());
    }
}
