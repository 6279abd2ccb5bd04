// Stand-in for the device's media store: a small SQLite ContentProvider for the authority
// "media", with the video, audio and video thumbnail tables and the columns that the app reads
// and writes. The start and the tests put it in place of Robolectric's own.
package com.quarero.videoeditor.videocutterandjoiner.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
    private static final String MEDIA_COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
            + " title TEXT, _display_name TEXT, mime_type TEXT, bucket_id INTEGER,"
            + " bucket_display_name TEXT, _size INTEGER, duration INTEGER, datetaken INTEGER)";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video " + MEDIA_COLUMNS);
        db.execSQL("CREATE TABLE audio " + MEDIA_COLUMNS);
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, video_id INTEGER)");
        return true;
    }

    /** external/video/media, external/audio/media and external/video/thumbnails name the tables. */
    private static String table(Uri uri) {
        String kind = uri.getPathSegments().get(2);
        return kind.equals("thumbnails") ? "thumbnails" : uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The query builder puts the selection in parentheses, as the device's media store does.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // getType gives null for every uri here, unlike the device's media store, which returns a
        // MIME type for its video and audio uris.
        return null;
    }
}
