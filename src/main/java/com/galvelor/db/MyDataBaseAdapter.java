/*
 * Stores strings in a one-table SQLite database with an integer _id key and a text data column.
 * DatabaseHelper creates the table on first open and, when the version changes, drops and
 * recreates it, losing every row. open() must be called before any insert, delete, fetch or
 * update, and close() when done.
 */
package com.galvelor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseAdapter {

	public static final String KEY_ID = "_id";// ID
	public static final String KEY_DATA = "data"; // 数据
	
	private static final String TAG = "MyDataBaseAdapter";
	private static final String DB_NAME = "httpConnect.db"; // 数据库名称
	private static final String DB_TABLE = "table1"; // 数据表名称
	/**
	 * Raising this number runs onUpgrade, which wipes all stored rows.
	 */
	private static final int DB_VERSION = 1; // 数据库版本

	private Context mContext = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;

	/**
	 * INTEGER PRIMARY KEY makes _id the rowid, so an insert with no id takes the next number; the
	 * first insert into an empty table gets 1.
	 */
	private static final String DB_CREATE = "CREATE TABLE " + DB_TABLE + " ("
			+ KEY_ID + " INTEGER PRIMARY KEY," + 
			KEY_DATA + " TEXT" + 
			")";
	// 创建数据库的Sql语句

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DB_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
			onCreate(db);
		}
	}

	public MyDataBaseAdapter(Context context) {
		mContext = context;
	}

	/**
	 * @throws SQLException
	 */
	public void open() throws SQLException {
		mDatabaseHelper = new DatabaseHelper(mContext);
		// On the first call this creates the database file, and onCreate builds the table.
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}

	public void close() {
		mDatabaseHelper.close();
	}

	/**
	 * @param data
	 * @return
	 */
	public long insertData(String data) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_DATA, data);
		// KEY_ID is passed as the null-column hack. The result is the new row id, or -1 if the
		// insert failed.
		return mSQLiteDatabase.insert(DB_TABLE, KEY_ID, initialValues);
	}

	/**
	 * @param rowId
	 * @return
	 */
	public boolean deleteData(long rowId) {
		// True only when a row with that id existed and was removed. The id is written into the
		// WHERE clause as a number.
		return mSQLiteDatabase.delete(DB_TABLE, KEY_ID + "=" + rowId, null) > 0;
	}

	public Cursor fetchAllData() {

		return mSQLiteDatabase.query(DB_TABLE, 
				new String[] { KEY_ID, KEY_DATA},
				null, 
				null, 
				null, 
				null, 
				null);
	}

	/**
	 * @param rowId
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchData(long rowId) throws SQLException {

		Cursor mCursor = mSQLiteDatabase.query(true, DB_TABLE, 
				new String[] { KEY_ID, KEY_DATA },
				KEY_ID + "=" + rowId, 
				null, 
				null, 
				null, 
				null, 
				null);
		// Moves to the first row so callers can read columns at once. When no row matches, the
		// cursor stays before the first row, so callers must check getCount.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * @param rowId
	 * @param data
	 * @return
	 */
	public boolean updateData(long rowId, String data) {
		ContentValues args = new ContentValues();
		args.put(KEY_DATA, data);
		// False when no row has that id; update never inserts a missing row.
		return mSQLiteDatabase.update(DB_TABLE, args, 
				KEY_ID + "=" + rowId, null) > 0;
	}
}
