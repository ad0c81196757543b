/*
 * Wraps an SQLite database with a single table keyed by product id. The helper creates the table
 * the first time the database is opened, and queryAllPurchasedItems reads every row; rows are only
 * read here.
 */
package cwa.qiyao.masterkongfu_chmm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Store of the purchased items: one row per product id with the quantity owned.
 */
public class PurchaseDatabase {

	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;
	private static final String PURCHASED_ITEMS_TABLE_NAME = "purchased";

	/**
	 * The key column is named _id, the name Android's CursorAdapter requires.
	 */
	private static final String PURCHASED_PRODUCT_ID_COL = "_id";
	private static final String PURCHASED_QUANTITY_COL = "quantity";

	private static final String[] PURCHASED_COLUMNS = {
		PURCHASED_PRODUCT_ID_COL, PURCHASED_QUANTITY_COL
	};

	private DatabaseHelper mDatabaseHelper;

	/**
	 * The database opens lazily on the first getReadableDatabase call, which runs onCreate when
	 * the file does not yet exist.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// TEXT PRIMARY KEY makes the product id unique, so each product has at most one row
			// and its quantity column holds the count.
			db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE_NAME + "("
					+ PURCHASED_PRODUCT_ID_COL + " TEXT PRIMARY KEY, "
					+ PURCHASED_QUANTITY_COL + " INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Building the helper neither opens nor creates the file yet.
	 */
	public PurchaseDatabase(Context context) {
		mDatabaseHelper = new DatabaseHelper(context);
	}

	/** @return a cursor over all purchased items, with the product id in column _id */
	public Cursor queryAllPurchasedItems() {
		// The caller owns the returned cursor and must close it; the database itself stays open
		// until close().
		return mDatabaseHelper.getReadableDatabase().query(PURCHASED_ITEMS_TABLE_NAME,
				PURCHASED_COLUMNS, null, null, null, null, null);
	}

	/**
	 * Closes the underlying database; cursors from queryAllPurchasedItems can no longer be used.
	 */
	public void close() {
		mDatabaseHelper.close();
	}
}
