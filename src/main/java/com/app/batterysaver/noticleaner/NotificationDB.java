/*
 * Manages the notification_cleaner SQLite database, version 1, which NotificationCleanerActivity
 * uses to keep the apps_list set of package names. onCreate builds two tables: junk_notifications,
 * with text and BLOB columns for notification fields, and apps_list, keyed by package name.
 * insertPackage adds one name, insertDefaultPackages seeds a fixed set that includes this app's
 * own package, and getPackageNames reads the whole set back. The activity then marks each
 * installed app by membership in that set.
 */
package com.app.batterysaver.noticleaner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NotificationDB extends SQLiteOpenHelper {
    /**
     * Public so other code can refer to the table name; none of the methods in this class read or
     * write this table.
     */
    public static final String JUNK_NOTIFICATIONS = "junk_notifications";
    private static final String NOTI_TITLE = "noti_title";
    private static final String NOTI_TEXT = "noti_text";
    private static final String NOTI_SUBTEXT = "noti_subtext";
    private static final String NOTI_TITLE_BIG = "noti_title_big";
    private static final String NOTI_SUMMARY_EXT = "noti_summary_ext";
    private static final String NOTI_INFO_TEXT = "noti_info_text";
    private static final String NOTI_BIG_TEXT = "noti_big_text";
    private static final String NOTI_SMALL_ICON = "noti_small_icon";
    private static final String NOTI_LARGE_ICON = "noti_large_icon";
    private static final String NOTI_LARGE_ICON_BIG = "noti_large_icon_big";
    private static final String NOTI_PICTURE = "noti_picture";
    private static final String NOTI_TEXTLINES = "noti_textlines";
    private static final String NOTI_TEMPLATE = "noti_template";
    private static final String NOTI_DISPLAY_NAME = "noti_display_name";
    private static final String NOTI_CONV_TITLE = "noti_conv_title";
    private static final String NOTI_MESSAGE = "noti_message";
    private static final String NOTI_TICKER = "noti_ticker";
    private static final String NOTI_INTENT = "noti_intent";
    private static final String NOTI_TIME = "noti_time";
    private static final String DATABASE_NAME = "notification_cleaner";
    private static final int DATABASE_VERSION = 1;
    private static final String PACKAGE_NAME = "package_name";
    private static final String APPS_LIST = "apps_list";
    /**
     * Kept for insertDefaultPackages, which needs getPackageName.
     */
    public final Context context;

    public NotificationDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE " + JUNK_NOTIFICATIONS + "("
                + PACKAGE_NAME + " TEXT," + NOTI_TITLE + " TEXT," + NOTI_TITLE_BIG + " TEXT," + NOTI_TEXT + " TEXT," + NOTI_SUBTEXT + " TEXT," + NOTI_INFO_TEXT + " TEXT," + NOTI_SUMMARY_EXT + " TEXT," + NOTI_BIG_TEXT + " TEXT," + NOTI_SMALL_ICON + " BLOB," + NOTI_LARGE_ICON + " BLOB," + NOTI_LARGE_ICON_BIG + " BLOB," + NOTI_PICTURE + " BLOB," + NOTI_TEXTLINES + " TEXT," + NOTI_TEMPLATE + " TEXT," + NOTI_DISPLAY_NAME + " TEXT," + NOTI_CONV_TITLE + " TEXT," + NOTI_MESSAGE + " TEXT," + NOTI_TICKER + " TEXT," + NOTI_INTENT + " BLOB," + NOTI_TIME + " TEXT" + ")";
        db.execSQL(CREATE_NOTIFICATIONS_TABLE);
        // PACKAGE_NAME is the primary key with ON CONFLICT REPLACE, so inserting an existing name
        // replaces its row instead of failing; apps_list therefore holds each package at most
        // once.
        String CREATE_APPS_LIST_TABLE = "CREATE TABLE IF NOT EXISTS " + APPS_LIST + "(" + PACKAGE_NAME + " TEXT PRIMARY KEY, " + "UNIQUE(" + PACKAGE_NAME + ") ON CONFLICT REPLACE" + ")";
        db.execSQL(CREATE_APPS_LIST_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public final void insertPackage(String name) {
        System.out.println("PermissionActivity.onResume hello check crash >>>> 0010 aaa ");
        // After the first open, getWritableDatabase returns the helper's cached connection, so
        // calling this in a loop over installed apps reuses one database.
        SQLiteDatabase db = getWritableDatabase();
        System.out.println("PermissionActivity.onResume hello check crash >>>> 0011 aaa ");
        ContentValues values = new ContentValues();
        System.out.println("PermissionActivity.onResume hello check crash >>>> 0012 aaa ");
        values.put(PACKAGE_NAME, name);
        System.out.println("PermissionActivity.onResume hello check crash >>>> 0013 aaa ");
        db.insert(APPS_LIST, null, values);
        System.out.println("PermissionActivity.onResume hello check crash >>>> 0014 aaa ");
    }

    /**
     * Seeds the framework package android, this app's own package and a fixed list of other
     * packages. A fresh database ends up with 18 rows, and rerunning changes nothing thanks to the
     * REPLACE rule.
     */
    public final void insertDefaultPackages() {
        System.out.println("PermissionActivity.onResume hello check crash >>>> 008 aaa ");
        insertPackage("android");
        insertPackage(context.getPackageName());
        insertPackage("com.google.android.calendar");
        insertPackage("com.google.android.deskclock");
        insertPackage("com.google.android.youtube");
        insertPackage("com.google.android.apps.youtube.music");
        insertPackage("com.android.contacts");
        insertPackage("com.android.email");
        insertPackage("com.google.android.gm");
        insertPackage("com.android.mms");
        insertPackage("com.android.settings");
        insertPackage("com.flipkart.android");
        insertPackage("com.skype.m2");
        insertPackage("com.google.android.apps.photos");

        insertPackage("com.whatsapp");
        insertPackage("com.facebook.katana");
        insertPackage("com.facebook.lite");
        insertPackage("com.facebook.orca");

        System.out.println("PermissionActivity.onResume hello check crash >>>> 009o aaa ");


    }

    /**
     * Returns every row's first column, which is package_name since apps_list has only that
     * column; an empty table gives an empty list because moveToFirst returns false.
     */
    public final ArrayList getPackageNames() {
        ArrayList<String> packages = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + APPS_LIST, null);
        if (cursor.moveToFirst()) {
            do {
                packages.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return packages;
    }


}
