package com.google.q;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

// SQLite store of the notices (gameinfo) and the props (redemption)
public class GameDatabase extends SQLiteOpenHelper {

	private static GameDatabase instance;
	private final Context context;

	private GameDatabase(Context context) {
		super(context, "ggg.db", null, 1);
		this.context = context;
	}

	// Opens the store for this application; a new application (as in a new test) gets a new one
	public static synchronized void open(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			if (instance != null) {
				instance.close();
			}
			instance = new GameDatabase(app);
		}
	}

	// The store open() made, or null before it
	public static synchronized GameDatabase getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists gameinfo(msgid integer, type integer, imgurl text, title text,"
				+ " brief text, detail text, action integer, actionparam text, publishtime integer, isvalid integer)");
		db.execSQL("create table if not exists redemption(id integer, name text, ruby integer, diamond integer,"
				+ " description text, image text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	// Runs an insert
	public void insert(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	// Runs an update or delete
	public void update(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	// The first column of each row, joined with ","
	public String queryColumn(String sql) {
		StringBuilder sb = new StringBuilder();
		Cursor c = getReadableDatabase().rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(c.getString(0));
			}
		} finally {
			c.close();
		}
		return sb.toString();
	}

	// Each row as a new T whose declared fields take the same-named columns
	public <T> ArrayList<T> queryObjects(String sql, Class<T> type) {
		ArrayList<T> list = new ArrayList<T>();
		Cursor c = getReadableDatabase().rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				T row = type.getDeclaredConstructor().newInstance();
				for (int i = 0; i < c.getColumnCount(); i++) {
					Field f;
					try {
						f = type.getDeclaredField(c.getColumnName(i));
					} catch (NoSuchFieldException e) {
						continue;
					}
					if (c.isNull(i)) {
						continue;
					}
					f.setAccessible(true);
					Class<?> ft = f.getType();
					if (ft == int.class || ft == Integer.class) {
						f.set(row, c.getInt(i));
					} else if (ft == long.class || ft == Long.class) {
						f.set(row, c.getLong(i));
					} else if (ft == String.class) {
						f.set(row, c.getString(i));
					}
				}
				list.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot fill " + type.getName(), e);
		} finally {
			c.close();
		}
		return list;
	}

	// Rows as string arrays; args bind the query's ? marks
	public ArrayList<String[]> query(String sql, String... args) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				String[] row = new String[c.getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = c.getString(i);
				}
				rows.add(row);
			}
		} finally {
			c.close();
		}
		return rows;
	}
}
