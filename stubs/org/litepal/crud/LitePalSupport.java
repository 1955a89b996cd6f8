/*
 * Stand-in for LitePal's model base class (LitePal is not served here): save() stores the model's
 * fields as a row of its table (see org.litepal.LitePal).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Inserts the model, or updates its row when it was saved before; false when that fails. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.database(getClass());
            ContentValues values = new ContentValues();
            for (Field field : LitePal.fields(getClass())) {
                putValue(values, field);
            }
            if (baseObjId > 0) {
                return db.update(LitePal.table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
            }
            baseObjId = db.insert(LitePal.table(getClass()), null, values);
            return baseObjId > 0;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    private void putValue(ContentValues values, Field field) throws IllegalAccessException {
        Object value = field.get(this);
        if (value == null) {
            values.putNull(field.getName());
        } else if (value instanceof Boolean) {
            values.put(field.getName(), (Boolean) value ? 1 : 0);
        } else {
            values.put(field.getName(), value.toString());
        }
    }
}
