/*
 * Stores login credentials and a nick in the single-table settings database that DbHelper creates.
 * Each public static method builds a private adapter, opens it, runs its query and then an update
 * or insert, and closes the helper before returning, so no connection outlives one call.
 * saveCredentials makes sure a row exists, while updateNick only changes the row whose _id is 1.
 */
package us.evdafen.android.evdafen.free.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Saves the login information and screen names.
 * 
 */
public final class DbAdapter {

	private final Context context;

	private DbHelper helper;
	private SQLiteDatabase db;

	private DbAdapter(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Must run before db is touched, since helper and db start null; if a writable handle cannot
	 * be opened it takes a readable one instead.
	 */
	private DbAdapter open() {
		helper = new DbHelper(context);
		try {
			db = helper.getWritableDatabase();
		} catch (SQLiteException e) {
			db = helper.getReadableDatabase();
		}
		return this;
	}

	public static boolean updateNick(Context context, String nickName) {
		try {
			DbAdapter dbAdapter = new DbAdapter(context);
			dbAdapter.open();
			Cursor c = dbAdapter.db.query("settings", new String[] { "username",
					"password", "nick" }, "_id='1'", null, null, null, null);
			// The count only decides whether the update runs; any exception anywhere in the
			// sequence is caught and true is still returned.
			int count = c.getCount();
			c.close();
			if (count > 0) {
				ContentValues newValues = new ContentValues();
				// Assign values for each row.
				newValues.put("nick", nickName);

				// Update the row with the specified index with the new values.
				String where = "_id='1'";
				dbAdapter.db.update("settings", newValues, where, null);
			}
			dbAdapter.helper.close();
		} catch (Exception ex) {
		}
		return true;
	}

	public static boolean saveCredentials(Context context, String username,
			String password) {
		DbAdapter dbAdapter = new DbAdapter(context);
		dbAdapter.open();
		Cursor c = dbAdapter.db.query("settings", new String[] { "username",
				"password", "nick" }, null, null, null, null, null);
		if (c.getCount() != 0) {
			// The row is kept; it takes the account that logged in last.
			ContentValues values = new ContentValues();
			values.put("username", username);
			values.put("password", password);
			c.close();
			// A null where clause updates every row, so each existing row takes the new username
			// and password while its nick is kept.
			dbAdapter.db.update("settings", values, null, null);
		} else {
			ContentValues values = new ContentValues();
			values.put("username", username);
			values.put("password", password);
			values.put("nick", (String) null);
			c.close();
			dbAdapter.db.insert("settings", "nick", values);
		}

		dbAdapter.helper.close();
		return true;
	}

}
