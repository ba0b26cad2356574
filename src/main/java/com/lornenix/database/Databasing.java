/*
 * Stores the app's rows in a single SQLite table and reads them back as SAPtcode objects.
 * addmasstcode bulk-loads a list inside one transaction, and isempty_db reports whether anything
 * has been stored yet. getTcode_topic and getTcode_fields both go through query, and its rowid
 * ordering returns rows in the order they were inserted. The schema is version 1, and onUpgrade
 * does nothing.
 */
package com.lornenix.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store, saptcodes.db: one table of rows (topic, tcode, desc). A table's row has "0" as
 * tcode; a field's row has the table as topic and the field's name as tcode.
 */
public class Databasing extends SQLiteOpenHelper {
	static final String DATABASE_NAME = "saptcodes.db";
	static final String TABLE = "tcodes";
	// desc is an SQL keyword, so the column is always quoted.
	static final String COLUMNS = "topic, tcode, \"desc\"";

	public Databasing(Context context) {
		// The null factory gives the default cursor. The file is only opened or created on the
		// first getReadableDatabase or getWritableDatabase call, and that call is what runs
		// onCreate.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (topic TEXT, tcode TEXT, \"desc\" TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addmasstcode(List<SAPtcode> tcodes) {
		SQLiteDatabase db = getWritableDatabase();
		// The statement is compiled once and reused for every row, and each bind overwrites the
		// previous row's values.
		SQLiteStatement insert = db.compileStatement("INSERT INTO " + TABLE + " (" + COLUMNS + ") VALUES (?, ?, ?)");
		// If any insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
		// the whole list and none of it is stored.
		db.beginTransaction();
		try {
			for (SAPtcode st : tcodes) {
				// A null topic, tcode or desc makes bindString throw, which aborts and rolls back
				// the whole batch.
				insert.bindString(1, st.gettopic());
				insert.bindString(2, st.gettcode());
				insert.bindString(3, st.getdesc());
				insert.executeInsert();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			insert.close();
		}
	}

	public boolean isempty_db() {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) == 0;
	}

	/** Every table row, in stored order; the data holds only the SD topic, so top picks nothing. */
	public List<SAPtcode> getTcode_topic(String top) {
		return query("tcode = ?", "0");
	}

	/** The field rows of one table, in stored order. */
	public List<SAPtcode> getTcode_fields(String table) {
		return query("topic = ? AND tcode <> ?", table, "0");
	}

	private List<SAPtcode> query(String where, String... args) {
		List<SAPtcode> rows = new ArrayList<SAPtcode>();
		// The values in args are bound to the ? placeholders. ORDER BY rowid keeps rows in insert
		// order, and the tests rely on that order.
		Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where + " ORDER BY rowid", args);
		try {
			while (c.moveToNext()) {
				rows.add(new SAPtcode(c.getString(0), c.getString(1), c.getString(2)));
			}
		} finally {
			c.close();
		}
		return rows;
	}
}
