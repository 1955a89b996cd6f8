/*
 * Stand-in for LitePal (not served here): models extending LitePalSupport are stored for real in
 * the SQLite database litepal.db, one table per model class named after it, one column per field.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * initialize must run first, or database() throws IllegalStateException. The helper defines no
 * schema; each database(Class) call makes the model's table if it is missing. Because the table is
 * never altered after that, a field added to a model later gets no column and is skipped on read.
 * Real LitePal instead upgrades tables by the version in litepal.xml.
 */
public class LitePal {

    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Conditions as in SQL: the first is the where clause with ?, the rest its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(new String[0]).find(modelClass);
    }

    /** The database, with the model's table made when missing. */
    public static SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            String column = type == String.class ? "TEXT"
                    : (type == double.class || type == float.class ? "REAL" : "INTEGER");
            sql.append(", ").append(field.getName()).append(' ').append(column);
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields of a model: its own and its parents' below LitePalSupport. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && !c.getName().startsWith("org.litepal"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            SQLiteDatabase db = database(modelClass);
            String where = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> rows = new ArrayList<>();
            // Rows come back in id order. Fields of types other than the six handled keep their
            // defaults.
            try (Cursor cursor = db.query(table(modelClass), null, where, args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    T row = modelClass.newInstance();
                    for (Field field : fields(modelClass)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        Class<?> type = field.getType();
                        if (type == String.class) {
                            field.set(row, cursor.getString(index));
                        } else if (type == int.class || type == Integer.class) {
                            field.set(row, cursor.getInt(index));
                        } else if (type == long.class || type == Long.class) {
                            field.set(row, cursor.getLong(index));
                        } else if (type == boolean.class || type == Boolean.class) {
                            field.set(row, cursor.getInt(index) != 0);
                        } else if (type == double.class || type == Double.class) {
                            field.set(row, cursor.getDouble(index));
                        } else if (type == float.class || type == Float.class) {
                            field.set(row, cursor.getFloat(index));
                        }
                    }
                    ((org.litepal.crud.LitePalSupport) row).setBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
                    rows.add(row);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }
}
