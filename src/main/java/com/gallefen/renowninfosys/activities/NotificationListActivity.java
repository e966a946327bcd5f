/*
 * Reads every stored notification from NotificationService once in onCreate and shows them through
 * NotificationAdapter. The list is kept in a field so that the clear-all menu item can empty it
 * after the stored rows are deleted, and the adapter is then told to redraw. The up arrow finishes
 * the screen.
 */
package com.gallefen.renowninfosys.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallefen.renowninfosys.R;
import com.gallefen.renowninfosys.adapters.NotificationAdapter;
import com.gallefen.renowninfosys.dataclass.NotificationDataClass;
import com.gallefen.renowninfosys.utils.NotificationService;

import java.util.ArrayList;

/**
 * Lists the stored notifications, newest first; the options menu clears them all.
 */
public class NotificationListActivity extends AppCompatActivity {
    /**
     * Kept so that clear-all can empty the same list object that was passed to the adapter.
     */
    private ArrayList<NotificationDataClass> notifications;
    private NotificationAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        RecyclerView notificationList = (RecyclerView) findViewById(R.id.notificationRecyclerView);
        notificationList.setLayoutManager(new LinearLayoutManager(this));
        notifications = new NotificationService(this).getAllNotifications2();
        notificationAdapter = new NotificationAdapter(this, notifications);
        notificationList.setAdapter(notificationAdapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_ClearAll) {
            // Stored rows are deleted first and the in-memory list second, so the store and the
            // screen both end up empty.
            new NotificationService(this).deleteAllNotifications(null);
            notifications.clear();
            notificationAdapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }
}
