/*
 * Keeps the local STORE_TIMING table in step with a list of store timing models: the table is
 * emptied, refilled in one transaction, and read back as model objects. Each method opens the
 * shared AIE_D_DCL database through getInstance, does its one job and closes the database before
 * returning. The insert binds values by position, so its sixteen parameters must follow the
 * table's own column order. The read looks each column up by name through the constants below.
 * Each row holds three start and end time pairs, a store status and seven per-day closed flags,
 * stored as integers.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import telsanor.aie_lib.ekart.Model.AIE_M_STORE_TIMING;

import java.util.ArrayList;

/**
 * Has no fields, so any instance behaves the same and calls can be made on a fresh instance each
 * time.
 */
public class AIE_D_STORE_TIMING_QRY {

    /**
     * Used by the insert and the select-all query; the delete statement writes the table name out
     * on its own.
     */
    private static final String TABLE_STORE_TIMING = "STORE_TIMING";

    // Table Columns names
    private static final String COLUMN_ID = "id";
    /**
     * These names are used only when reading rows back, where getColumnIndex finds each value by
     * name.
     */
    private static final String COLUMN_STORE_ID = "store_id";
    private static final String COLUMN_START_TIME = "start_time";
    private static final String COLUMN_END_TIME = "end_time";
    private static final String COLUMN_START_TIME1 = "start_time1";
    private static final String COLUMN_END_TIME1 = "end_time1";
    private static final String COLUMN_START_TIME2 = "start_time2";
    private static final String COLUMN_END_TIME2 = "end_time2";
    private static final String COLUMN_CLOSED_MONDAY = "closed_monday";
    private static final String COLUMN_CLOSED_TUESDAY = "closed_tuesday";
    private static final String COLUMN_CLOSED_WEDNESDAY = "closed_wednesday";
    private static final String COLUMN_CLOSED_THRUSDAY = "closed_thrusday";
    private static final String COLUMN_CLOSED_FRIDAY = "closed_friday";
    private static final String COLUMN_CLOSED_SATURDAY = "closed_saturday";
    private static final String COLUMN_CLOSED_SUNDAY = "closed_sunday";
    private static final String COLUMN_STORE_STATUS = "store_status";

    //To insert the newly values into table

    public void insertStoreTiming(ArrayList<AIE_M_STORE_TIMING> aie_m_store_timing, Context context) {

        // One placeholder for each of the sixteen values bound in the loop below; with no column
        // list, SQLite fills the table's columns in their declared order.
        String INSERT_STORE_TIMING_TABLE = "INSERT INTO "
                + TABLE_STORE_TIMING + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

        // Every method gets the database through this shared helper, so they all work on the same
        // SQLite file.
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        // compile the statement and start a transaction
        SQLiteStatement statement = db.compileStatement(INSERT_STORE_TIMING_TABLE);
        // A single transaction around the loop makes the batch all-or-nothing and spares SQLite a
        // commit for every row.
        db.beginTransaction();
        try {
            // An empty list runs no inserts, and the transaction still commits with nothing
            // changed.
            for (int idx = 0; idx < aie_m_store_timing.size(); idx++) {
                // Clearing stops values from the previous row from carrying over into this
                // execution of the reused statement.
                statement.clearBindings();
                statement.bindLong(1, aie_m_store_timing.get(idx).getId());
                statement.bindLong(2, aie_m_store_timing.get(idx).getStore_id());
                // SQLiteStatement.bindString throws on null, so every time string must be
                // non-null, or the whole batch rolls back.
                statement.bindString(3, aie_m_store_timing.get(idx).getStart_time());
                statement.bindString(4, aie_m_store_timing.get(idx).getEnd_time());
                statement.bindString(5, aie_m_store_timing.get(idx).getStart_time1());
                statement.bindString(6, aie_m_store_timing.get(idx).getEnd_time1());
                statement.bindString(7, aie_m_store_timing.get(idx).getStart_time2());
                statement.bindString(8, aie_m_store_timing.get(idx).getEnd_time2());
                // Store status is bound ninth, right after the last time pair, while the day flags
                // take positions ten to sixteen.
                statement.bindLong(9, aie_m_store_timing.get(idx).getStore_status());
                statement.bindLong(10, aie_m_store_timing.get(idx).getClosed_monday());
                statement.bindLong(11, aie_m_store_timing.get(idx).getClosed_tuesday());
                statement.bindLong(12, aie_m_store_timing.get(idx).getClosed_wednesday());
                statement.bindLong(13, aie_m_store_timing.get(idx).getClosed_thrusday());
                statement.bindLong(14, aie_m_store_timing.get(idx).getClosed_friday());
                statement.bindLong(15, aie_m_store_timing.get(idx).getClosed_saturday());
                statement.bindLong(16, aie_m_store_timing.get(idx).getClosed_sunday());
                statement.execute();
            }
            // Marking success commits every row at once; an exception skips the mark, and
            // endTransaction below then rolls the batch back.
            db.setTransactionSuccessful();
        } finally {
            // Runs even when a bind or execute throws, so the transaction is always ended and the
            // statement and database released.
            db.endTransaction();
            statement.close();
            db.close();
        }
    }

    //To delete all records from the store timing table
    public void deleteAllStoreTiming(Context context) {

        // Run by itself, this leaves the table empty until a later insert refills it; nothing here
        // ties the two into one transaction.
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        // Delete All Rows
        db.execSQL("DELETE FROM STORE_TIMING");
        db.close();
    }

    //To get all records from the store timing table
    public ArrayList<AIE_M_STORE_TIMING> getAllStoreTiming(Context context) {

        ArrayList<AIE_M_STORE_TIMING> aie_m_store_timings = new ArrayList<>();

        // Selects every column, so the cursor carries every column name the loop below asks for.
        String selectQuery = "SELECT  * FROM " + TABLE_STORE_TIMING;

        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getReadableDatabase();
        // A null selection-args array is allowed here because the query has no placeholders.
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {

            // Entered only when the cursor has at least one row; an empty table yields an empty
            // list, never null.
            do {
                AIE_M_STORE_TIMING aie_m_store_timing = new AIE_M_STORE_TIMING();
                // Columns are found by name, so this read does not depend on column order, unlike
                // the positional insert.
                aie_m_store_timing.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                aie_m_store_timing.setStore_id(c.getInt(c.getColumnIndex(COLUMN_STORE_ID)));
                aie_m_store_timing.setStart_time(c.getString(c.getColumnIndex(COLUMN_START_TIME)));
                aie_m_store_timing.setEnd_time(c.getString(c.getColumnIndex(COLUMN_END_TIME)));
                aie_m_store_timing.setStart_time1(c.getString(c.getColumnIndex(COLUMN_START_TIME1)));
                aie_m_store_timing.setEnd_time1(c.getString(c.getColumnIndex(COLUMN_END_TIME1)));
                aie_m_store_timing.setStart_time2(c.getString(c.getColumnIndex(COLUMN_START_TIME2)));
                aie_m_store_timing.setEnd_time2(c.getString(c.getColumnIndex(COLUMN_END_TIME2)));
                // The closed flags come back as ints in the form they were bound in, one per
                // weekday.
                aie_m_store_timing.setClosed_monday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_MONDAY)));
                aie_m_store_timing.setClosed_tuesday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_TUESDAY)));
                aie_m_store_timing.setClosed_wednesday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_WEDNESDAY)));
                aie_m_store_timing.setClosed_thrusday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_THRUSDAY)));
                aie_m_store_timing.setClosed_friday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_FRIDAY)));
                aie_m_store_timing.setClosed_saturday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_SATURDAY)));
                aie_m_store_timing.setClosed_sunday(c.getInt(c.getColumnIndex(COLUMN_CLOSED_SUNDAY)));
                aie_m_store_timing.setStore_status(c.getInt(c.getColumnIndex(COLUMN_STORE_STATUS)));
                aie_m_store_timings.add(aie_m_store_timing);
            } while (c.moveToNext());
        }
        // The cursor is closed before the database so that every row has been copied out while the
        // connection is still open.
        c.close();
        db.close();
        // The list belongs to the caller and is not linked to the cursor or the database.
        return aie_m_store_timings;
    }

}
