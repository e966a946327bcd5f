/*
 * Stores push notifications in one SQLite table of auto-numbered rows, each with a title and a
 * message. Callers can insert a row, list all rows newest first, delete one row by id, or clear
 * the table. Each method opens the database, does one operation, then closes it.
 */
package com.gallefen.renowninfosys.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.gallefen.renowninfosys.dataclass.NotificationDataClass;

import java.util.ArrayList;

public class NotificationService extends SQLiteOpenHelper {

    private static final String TABLE_NOTIFICATION = "notifications";
    // Notification table column names
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    private static final String[] COLUMNS = {KEY_ID, KEY_TITLE, KEY_MESSAGE};

    public NotificationService(Context context) {
        // Uses the database file "NotificationDB" at schema version 1. Raising this version makes
        // onUpgrade run.
        super(context, "NotificationDB", null, 1);
    }

    public void insertNotification(NotificationDataClass ndc) {
        Log.e("addNotification", ndc.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, ndc.getTitle());
        values.put(KEY_MESSAGE, ndc.getMessage());
        db.insert(TABLE_NOTIFICATION, null, values);
        db.close();
    }

    /**
     * Empties the whole table. Because the key is AUTOINCREMENT, SQLite keeps its counter, so rows
     * added later still get higher ids.
     */
    public void deleteAllNotifications(NotificationDataClass ndc) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from "+TABLE_NOTIFICATION;
        db.execSQL(query);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + " ( " +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_TITLE + " TEXT ," +
                KEY_MESSAGE + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops the table and rebuilds it empty, so all stored notifications
        // are lost.
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NOTIFICATION;
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }


    public ArrayList<NotificationDataClass> getAllNotifications2() {
        ArrayList<NotificationDataClass> list = new ArrayList<NotificationDataClass>();
        // Sorting by id descending puts the newest insert first, so rows with ids 1, 2, 3 come
        // back as 3, 2, 1.
        String query = "SELECT * FROM " + TABLE_NOTIFICATION + " ORDER BY " + KEY_ID + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(query, null);
        NotificationDataClass ndc = null;
        // An empty table skips the loop and returns an empty list, not null.
        if (c.moveToFirst()) {
            do {
                ndc = new NotificationDataClass();
                // Indexes 0, 1 and 2 follow the column order created in onCreate: id, title,
                // message.
                ndc.setId(Integer.parseInt(c.getString(0)));
                ndc.setTitle(c.getString(1));
                ndc.setMessage(c.getString(2));
                list.add(ndc);
            } while (c.moveToNext());
        } else {
            Log.e("Empty", "null");
        }
        Log.e("getAllNotifications()", list.toString());
        c.close();
        db.close();
        return list;
    }

    public void deleteNotification(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // If the id matches no row, delete removes nothing and raises no error.
        String where = "id = " + id;
        db.delete(TABLE_NOTIFICATION, where, null);
        db.close();
        Log.e("deleteNotification", "deleted");
    }
}
