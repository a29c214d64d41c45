/*
 * Keeps the local TAX table of tax rate rows: it replaces rows in bulk, lists them all, and
 * fetches single rows by name for the VAT and delivery-charge entries. Each method gets the shared
 * AIE_D_DCL database, runs one statement or query, and closes the database before it returns. The
 * insert binds its eight values by position, so their order must follow the table's declared
 * columns. The reads find columns by name through the constants. The single-row lookups return a
 * fresh model object, whether or not a row is found.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import telsanor.aie_lib.ekart.Model.AIE_M_TAX;

import java.util.ArrayList;

/**
 * Has no state of its own, so any instance can serve any call.
 */
public class AIE_D_TAX_QRY {

    /**
     * Shared by the insert and the three select queries; the delete spells the table name out
     * directly.
     */
    private static final String TABLE_TAX = "TAX";

    // Table Columns names
    private static final String COLUMN_TAX_RATE_ID = "tax_rate_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_GEO_ZONE_ID = "geo_zone_id";
    private static final String COLUMN_RATE = "rate";
    /**
     * Unlike the other column names, this one is upper case, and it must match the case the cursor
     * reports for getColumnIndex to find it.
     */
    private static final String COLUMN_TYPE = "TYPE";
    private static final String COLUMN_DATE_ADDED = "date_added";
    private static final String COLUMN_DATE_MODIFIED = "date_modified";
    private static final String COLUMN_STORE_ID = "store_id";

    //To insert the newly values into table

    public void insertTax(ArrayList<AIE_M_TAX> aie_m_taxes, Context context) {

        // Eight placeholders, filled in the loop in the table's column order rather than in the
        // order the constants are declared above.
        String INSERT_TAX_TABLE = "INSERT INTO "
                + TABLE_TAX + " VALUES (?,?,?,?,?,?,?,?);";

        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        // compile the statement and start a transaction
        SQLiteStatement statement = db.compileStatement(INSERT_TAX_TABLE);
        // Wrapping all inserts in one transaction means a failure on any row leaves none of the
        // batch behind.
        db.beginTransaction();
        try {
            for (int idx = 0; idx < aie_m_taxes.size(); idx++) {
                statement.clearBindings();
                // The id is bound first and geo zone second, so the table's first two columns must
                // be the id and the zone, with the name third.
                statement.bindLong(1, aie_m_taxes.get(idx).getTax_rate_id());
                statement.bindLong(2, aie_m_taxes.get(idx).getGeo_zone_id());
                statement.bindString(3, aie_m_taxes.get(idx).getName());
                // The rate is bound with bindLong and read back with getInt, so it travels as a
                // whole number both ways.
                statement.bindLong(4, aie_m_taxes.get(idx).getRate());
                statement.bindString(5, aie_m_taxes.get(idx).getType());
                statement.bindString(6, aie_m_taxes.get(idx).getDate_added());
                statement.bindString(7, aie_m_taxes.get(idx).getDate_modified());
                statement.bindLong(8, aie_m_taxes.get(idx).getStore_id());
                statement.execute();
            }
            // All rows commit together; an exception in the loop leaves the table as it was.
            db.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is ended and the statement and connection closed
            // on every path, including a null-string bind failure.
            db.endTransaction();
            statement.close();
            db.close();
        }
    }

    //To delete all records from the tax table
    public void deleteAllTax(Context context) {

        // Clears every tax row with no filter, for instance before insertTax writes a fresh list.
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        // Delete All Rows
        db.execSQL("DELETE FROM TAX");
        // The connection is closed right away; the next call reopens it through the helper.
        db.close();
    }

    //To get all records from the tax table
    public ArrayList<AIE_M_TAX> getAllTax(Context context) {

        // Starts empty and is returned as it is when the table has no rows.
        ArrayList<AIE_M_TAX> aie_m_taxes = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_TAX;

        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getReadableDatabase();
        // Takes no selection arguments because the query string is fixed.
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {

            do {
                AIE_M_TAX aie_m_tax = new AIE_M_TAX();
                // Each field is found by column name, so this read works whatever the table's
                // physical column order is.
                aie_m_tax.setTax_rate_id(c.getInt(c.getColumnIndex(COLUMN_TAX_RATE_ID)));
                aie_m_tax.setName(c.getString(c.getColumnIndex(COLUMN_NAME)));
                aie_m_tax.setGeo_zone_id(c.getInt(c.getColumnIndex(COLUMN_GEO_ZONE_ID)));
                aie_m_tax.setRate(c.getInt(c.getColumnIndex(COLUMN_RATE)));
                aie_m_tax.setType(c.getString(c.getColumnIndex(COLUMN_TYPE)));
                aie_m_tax.setDate_added(c.getString(c.getColumnIndex(COLUMN_DATE_ADDED)));
                aie_m_tax.setDate_modified(c.getString(c.getColumnIndex(COLUMN_DATE_MODIFIED)));
                aie_m_tax.setStore_id(c.getInt(c.getColumnIndex(COLUMN_STORE_ID)));
                aie_m_taxes.add(aie_m_tax);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return aie_m_taxes;
    }

    /**
     * Returns the first row whose name is exactly VAT; with no match, the caller gets a new
     * AIE_M_TAX with only what its constructor sets, never null.
     */
    public AIE_M_TAX getVatTax(Context context) {

        AIE_M_TAX aie_m_tax = new AIE_M_TAX();

        // The match is a literal, case-sensitive string compare in SQL, so a row named vat would
        // not be found.
        String selectQuery = "SELECT  * FROM " + TABLE_TAX + " WHERE " + COLUMN_NAME + " = 'VAT'";

        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // read the first matching row
        if (c.moveToFirst()) {

            // Only the first row is read; if several rows are named VAT, the cursor's first one
            // wins.
            aie_m_tax.setTax_rate_id(c.getInt(c.getColumnIndex(COLUMN_TAX_RATE_ID)));
            aie_m_tax.setName(c.getString(c.getColumnIndex(COLUMN_NAME)));
            aie_m_tax.setGeo_zone_id(c.getInt(c.getColumnIndex(COLUMN_GEO_ZONE_ID)));
            aie_m_tax.setRate(c.getInt(c.getColumnIndex(COLUMN_RATE)));
            aie_m_tax.setType(c.getString(c.getColumnIndex(COLUMN_TYPE)));
            aie_m_tax.setDate_added(c.getString(c.getColumnIndex(COLUMN_DATE_ADDED)));
            aie_m_tax.setDate_modified(c.getString(c.getColumnIndex(COLUMN_DATE_MODIFIED)));
            aie_m_tax.setStore_id(c.getInt(c.getColumnIndex(COLUMN_STORE_ID)));
        }
        c.close();
        db.close();
        // The cursor and database are closed before return, so the object holds copied values
        // only.
        return aie_m_tax;
    }

    /**
     * Same lookup as getVatTax, keyed on the name Delivery Charges, and it returns a default
     * object when no such row exists.
     */
    public AIE_M_TAX getDeliveryTax(Context context) {

        AIE_M_TAX aie_m_tax = new AIE_M_TAX();

        // Both words and the space must match the stored name exactly for the row to be found.
        String selectQuery = "SELECT  * FROM " + TABLE_TAX + " WHERE " + COLUMN_NAME + " = 'Delivery Charges'";

        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // read the first matching row
        if (c.moveToFirst()) {

            aie_m_tax.setTax_rate_id(c.getInt(c.getColumnIndex(COLUMN_TAX_RATE_ID)));
            aie_m_tax.setName(c.getString(c.getColumnIndex(COLUMN_NAME)));
            aie_m_tax.setGeo_zone_id(c.getInt(c.getColumnIndex(COLUMN_GEO_ZONE_ID)));
            aie_m_tax.setRate(c.getInt(c.getColumnIndex(COLUMN_RATE)));
            aie_m_tax.setType(c.getString(c.getColumnIndex(COLUMN_TYPE)));
            aie_m_tax.setDate_added(c.getString(c.getColumnIndex(COLUMN_DATE_ADDED)));
            aie_m_tax.setDate_modified(c.getString(c.getColumnIndex(COLUMN_DATE_MODIFIED)));
            aie_m_tax.setStore_id(c.getInt(c.getColumnIndex(COLUMN_STORE_ID)));
        }
        c.close();
        db.close();
        // The caller cannot tell a missing row from a real one except by the fields left at their
        // defaults.
        return aie_m_tax;
    }
}
