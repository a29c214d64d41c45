/*
 * Stores setting rows, each with ID, KEY, VALUE, TIMESTAMP, STATUS, TYPE and EXTRA columns, in the
 * SETTINGS table through the shared AIE_D_DCL helper. Rows are written whole from an
 * AIE_M_Settings model. Updates and single deletes locate a row by the ID and KEY pair, while
 * getSettings locates it by KEY and TYPE. Each method opens its own handle and closes it before
 * returning.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import telsanor.aie_lib.ekart.Model.AIE_M_Settings;

public class AIE_D_SETTINGS_QRY {
    private static final String TABLE_SETTINGS = "SETTINGS";
    // Table Columns names
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_KEY = "KEY";
    private static final String COLUMN_VALUE = "VALUE";
    private static final String COLUMN_TIMESTAMP = "TIMESTAMP";
    private static final String COLUMN_STATUS = "STATUS";
    private static final String COLUMN_TYPE = "TYPE";
    private static final String COLUMN_EXTRA = "EXTRA";

    /**
     * Inserts one row with all seven columns. SQLiteDatabase.insert returns -1 instead of throwing
     * when the row is rejected, and that result is not checked here.
     */
    public void addSettings(AIE_M_Settings aie_m_settings, Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COLUMN_ID, aie_m_settings.getId());
        values.put(COLUMN_KEY, aie_m_settings.getKey());
        values.put(COLUMN_VALUE, aie_m_settings.getValue());
        values.put(COLUMN_TIMESTAMP, aie_m_settings.getLast_update_timestamp());
        values.put(COLUMN_STATUS, aie_m_settings.getStatus());
        values.put(COLUMN_TYPE, aie_m_settings.getType());
        values.put(COLUMN_EXTRA, aie_m_settings.getExtra());

        db.insert(TABLE_SETTINGS, null, values);
        db.close();
    }

    /**
     * Rewrites all seven columns of the row matching both ID and KEY, and returns the number of
     * rows changed, which is 0 when nothing matches. ID is also written, but with the same value
     * it was matched on.
     */
    public int updateSettings(AIE_M_Settings aie_m_settings, Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COLUMN_ID, aie_m_settings.getId());
        values.put(COLUMN_KEY, aie_m_settings.getKey());
        values.put(COLUMN_VALUE, aie_m_settings.getValue());
        values.put(COLUMN_TIMESTAMP, aie_m_settings.getLast_update_timestamp());
        values.put(COLUMN_STATUS, aie_m_settings.getStatus());
        values.put(COLUMN_TYPE, aie_m_settings.getType());
        values.put(COLUMN_EXTRA, aie_m_settings.getExtra());

        // ID and KEY together identify the row, so a row with the same ID but a different KEY is
        // left untouched.
        int result = db.update(TABLE_SETTINGS, values, COLUMN_ID + " = ? AND " + COLUMN_KEY + "=?",
                new String[]{String.valueOf(aie_m_settings.getId()), String.valueOf(aie_m_settings.getKey())});
        db.close();
        return result;
    }

    /**
     * Deletes only rows where both ID and KEY match. execSQL binds the two values as arguments
     * instead of concatenating them into the SQL.
     */
    public void deleteSettingsByID(AIE_M_Settings aie_m_settings, Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        String deleteQuery = "DELETE FROM " + TABLE_SETTINGS + " WHERE " + COLUMN_ID + "= ? AND " + COLUMN_KEY + "= ?";
        db.execSQL(deleteQuery, new Object[]{aie_m_settings.getId(), aie_m_settings.getKey()});
        db.close();
    }

    public void deleteSettings(Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        String deleteQuery = "DELETE FROM " + TABLE_SETTINGS;
        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Looks up a row by the KEY and TYPE of the passed model, ignoring its ID and VALUE. It
     * returns a new model built from the first matching row, or null when nothing matches. If
     * several rows share a KEY and TYPE, which one comes first is not fixed, because the query has
     * no ORDER BY.
     */
    public AIE_M_Settings getSettings(AIE_M_Settings aie_m, Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        Cursor cursor = db.query(TABLE_SETTINGS,
                new String[]{COLUMN_ID, COLUMN_KEY, COLUMN_VALUE, COLUMN_TIMESTAMP, COLUMN_STATUS, COLUMN_TYPE, COLUMN_EXTRA},
                COLUMN_KEY + "=? AND " + COLUMN_TYPE + "=? ",
                new String[]{String.valueOf(aie_m.getKey()), String.valueOf(aie_m.getType())}, null, null, null, null);
        AIE_M_Settings aie_m_settings = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Cursor positions 0 to 6 follow the projection array above, so reordering that
                // array requires reordering these getters.
                aie_m_settings = new AIE_M_Settings(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6));
            }
            cursor.close();
        }
        db.close();
        return aie_m_settings;
    }

}
