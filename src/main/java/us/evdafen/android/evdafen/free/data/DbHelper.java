/*
 * Opens the visible_vote database at version 18 and creates the settings table, which has an
 * autoincrement _id plus username, password and nick text columns.
 */
package us.evdafen.android.evdafen.free.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper class that stores the nick names and saved credentials.
 * 
 */
final class DbHelper extends SQLiteOpenHelper {

	DbHelper(Context context) {
		super(context, "visible_vote", null, 18 /* database_version */);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table settings (_id integer primary key autoincrement, "
				+ "username text, password text, nick text);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Log.w("DbAdapter", "Upgrading database from version " + oldVersion
				+ " to " + newVersion + ", which will destroy all old data");
		// Any version change drops the table and recreates it empty, so saved credentials and the
		// nick are lost.
		db.execSQL("DROP TABLE IF EXISTS settings");
		onCreate(db);
	}

}
