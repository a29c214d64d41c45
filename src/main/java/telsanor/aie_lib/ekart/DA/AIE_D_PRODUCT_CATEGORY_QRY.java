/*
 * Reads and writes rows of the PRODUCT_CATEGORY SQLite table, converting between them and category
 * model objects. Every method gets the shared helper from AIE_D_DCL.getInstance with the caller's
 * Context, opens a writable database, runs one insert, update, delete or query, and closes the
 * database before returning. No connection or cursor outlives a call, so calls need no set order.
 * Bulk loading goes through insertCategory inside one transaction, while single-row writes use
 * ContentValues keyed by the column-name constants. Queries map cursor columns by their position
 * in the projection they pass, so projection order and constructor argument order must agree.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Model.AIE_M_CATEGORY;
import telsanor.aie_lib.ekart.Model.AIE_M_Product_Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state beyond the constant names, so one instance can serve any number of
 * calls; everything persistent lives in the database.
 */
public class AIE_D_PRODUCT_CATEGORY_QRY {

    /**
     * Column names used by the ContentValues writes, the WHERE clauses and the query projections;
     * they must match the table's actual column names, since the SQL is built from them verbatim.
     */
    private static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";
    private static final String COLUMN_IMAGE = "IMAGE";
    private static final String COLUMN_PARENT_ID = "PARENT_ID";
    private static final String COLUMN_TOP = "TOP";
    private static final String COLUMN_COLUMN = "COLUMN";
    private static final String COLUMN_SORT_ORDER = "SORT_ORDER";
    private static final String COLUMN_STATUS = "STATUS";
    private static final String COLUMN_LAST_UPDATED = "LAST_UPDATED";
    private static final String COLUMN_TITLE = "TITLE";
    private static final String COLUMN_LANGUAGE_ID = "LANGUAGE_ID";
    private static final String COLUMN_STORE_ID = "STORE_ID";
    private static final String TABLE_PRODUCT_CATEGORY = "PRODUCT_CATEGORY";



    /**
     * Inserts every element of the list using a statement compiled once and rebound per row.
     * Values go in positionally, so the eleven binds must follow the table's own column order, not
     * the order of the constants: here store id is position 9, title 10 and language id 11. An
     * empty list runs no inserts and commits an empty transaction.
     */
    public void insertCategory(ArrayList <AIE_M_Product_Category> m_product_category, Context mContext){
        final String INSERT_PROD_CATEGORY = "INSERT INTO PRODUCT_CATEGORY VALUES (?,?,?,?,?,?,?,?,?,?,?);";
        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();

        SQLiteStatement stmt = db.compileStatement(INSERT_PROD_CATEGORY);

        // If any row throws before setTransactionSuccessful, endTransaction in the finally block
        // rolls back every row of this call, so the list is stored whole or not at all.
        db.beginTransaction();
        try {

            for (int i = 0; i < m_product_category.size(); i++) {
                Gson gson2 = new Gson();
                // Prints each element as JSON to standard output before binding; a fresh Gson is
                // built for every row.
                System.out.println("category json" + gson2.toJson(m_product_category.get(i)));

                // Clears the previous row's values, so a bind skipped by a caught exception leaves
                // NULL rather than the last row's value.
                stmt.clearBindings();

                stmt.bindLong(1, m_product_category.get(i).getCategory_id());

                try {
                    // bindString rejects null, so a missing image is stored as an empty string
                    // instead of failing the row.
                    if (m_product_category.get(i).getImage() != null) {
                        stmt.bindString(2, m_product_category.get(i).getImage());
                    } else {
                        stmt.bindString(2, "");

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                stmt.bindLong(3, m_product_category.get(i).getParentId());
                stmt.bindLong(4, m_product_category.get(i).getTop());
                stmt.bindLong(5, m_product_category.get(i).getColumn());
                stmt.bindLong(6, m_product_category.get(i).getSortOrder());
                stmt.bindLong(7, m_product_category.get(i).getStatus());
                try {
                    // Same null-to-empty-string rule for the last-updated text.
                    if (m_product_category.get(i).getLastUpdated() != null) {
                        stmt.bindString(8, m_product_category.get(i).getLastUpdated());
                    } else {
                        stmt.bindString(8, "");

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // Both branches bind the store id value; a store id of 0 is stored as 0.
                    if (m_product_category.get(i).getStore_id() != 0) {
                        stmt.bindLong(9, m_product_category.get(i).getStore_id());
                    } else {
                        stmt.bindLong(9, 0);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Title has no null guard: a null title makes bindString throw outside any inner
                // catch, which leaves the loop and rolls back the whole batch.
                stmt.bindString(10, m_product_category.get(i).getTitle());
                stmt.bindLong(11, m_product_category.get(i).getLanguageId());

                // Runs the insert for this row; a constraint failure throws here and, as with a
                // null title, rolls back the batch.
                stmt.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Statement and database are closed only after the transaction has ended, whether it
            // committed or rolled back.
            stmt.close();
            db.close();
        }
    }


    /**
     * Inserts one row by column name, so column order does not matter here, unlike insertCategory.
     * A null image or last-updated value is stored as NULL, not as the empty string insertCategory
     * uses. The returned row id is not used; SQLiteDatabase.insert reports failure by returning -1
     * rather than throwing.
     */
    public void addProductCategory(AIE_M_Product_Category product_category,Context mContext) {
        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put(COLUMN_CATEGORY_ID, product_category.getCategory_id());
        values.put(COLUMN_IMAGE, product_category.getImage());
        values.put(COLUMN_PARENT_ID, product_category.getParentId());
        values.put(COLUMN_TOP, product_category.getTop());
        values.put(COLUMN_COLUMN, product_category.getColumn());
        values.put(COLUMN_SORT_ORDER, product_category.getSortOrder());
        values.put(COLUMN_STATUS, product_category.getStatus());
        values.put(COLUMN_LAST_UPDATED, product_category.getLastUpdated());
        values.put(COLUMN_TITLE, product_category.getTitle());
        values.put(COLUMN_LANGUAGE_ID, product_category.getLanguageId());
        values.put(COLUMN_STORE_ID, product_category.getStore_id());

        // Inserting Row
        db.insert(TABLE_PRODUCT_CATEGORY, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Overwrites every column of the row whose CATEGORY_ID equals the model's id and returns how
     * many rows changed; 0 means no row had that id, and nothing is inserted in that case.
     * CATEGORY_ID is set to the same value it is matched on, so the key stays unchanged.
     */
    public int updateProductCategory(AIE_M_Product_Category product_category,Context mContext) {
        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put(COLUMN_CATEGORY_ID, product_category.getCategory_id());
        values.put(COLUMN_IMAGE, product_category.getImage());
        values.put(COLUMN_PARENT_ID, product_category.getParentId());
        values.put(COLUMN_TOP, product_category.getTop());
        values.put(COLUMN_COLUMN, product_category.getColumn());
        values.put(COLUMN_SORT_ORDER, product_category.getSortOrder());
        values.put(COLUMN_STATUS, product_category.getStatus());
        values.put(COLUMN_LAST_UPDATED, product_category.getLastUpdated());
        values.put(COLUMN_TITLE, product_category.getTitle());
        values.put(COLUMN_LANGUAGE_ID, product_category.getLanguageId());
        values.put(COLUMN_STORE_ID, product_category.getStore_id());

        // updating row
        int result = db.update(TABLE_PRODUCT_CATEGORY, values, COLUMN_CATEGORY_ID + " = ?",
                new String[] { String.valueOf(product_category.getCategory_id()) });

        // Closing database connection
        db.close();

        return result;
    }


    public void deleteCategoryId(AIE_M_Product_Category product_category,Context mContext) {
        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
       SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        // The id is appended as a number, so id 7 gives DELETE FROM PRODUCT_CATEGORY WHERE
        // CATEGORY_ID = 7; an id with no row deletes nothing and raises no error.
        db.execSQL("DELETE FROM " + TABLE_PRODUCT_CATEGORY + " WHERE " + COLUMN_CATEGORY_ID +  " = "+product_category.getCategory_id());

        // Closing database connection
        db.close();

    }

    /**
     * Empties the whole table; the statement is the same one deleteAllCategory runs.
     */
    public void deleteCategory(Context mContext) {
        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_PRODUCT_CATEGORY );

        // Closing database connection
        db.close();

    }


    /**
     * Returns every row as AIE_M_CATEGORY objects, in whatever order SQLite yields, since no ORDER
     * BY is given. The projection leaves out STORE_ID, so these objects are built from the ten
     * other columns. An empty table gives an empty list, never null.
     */
    public ArrayList<AIE_M_CATEGORY> getAllProdCat(Context mContext){
        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();

        // querying db to return all categories
        Cursor cursor = db.query(TABLE_PRODUCT_CATEGORY,
                new String[]{COLUMN_CATEGORY_ID, COLUMN_IMAGE, COLUMN_PARENT_ID, COLUMN_TOP, COLUMN_COLUMN,
                        COLUMN_SORT_ORDER, COLUMN_STATUS, COLUMN_LAST_UPDATED, COLUMN_TITLE, COLUMN_LANGUAGE_ID}  , null
                ,null, null, null, null, null);

        ArrayList<AIE_M_CATEGORY> cat_list = new ArrayList<AIE_M_CATEGORY>();

        if (cursor != null){
            if(cursor.moveToFirst()){
                do{

                    // Cursor index follows the projection: 0 CATEGORY_ID, 1 IMAGE, 2 PARENT_ID, 3
                    // TOP, 4 COLUMN, 5 SORT_ORDER, 6 STATUS, 7 LAST_UPDATED, 8 TITLE, 9
                    // LANGUAGE_ID; reordering either the projection or these arguments puts values
                    // into the wrong fields.
                    AIE_M_CATEGORY m_product_category1 =
                            new AIE_M_CATEGORY(cursor.getInt(0),
                                    cursor.getString(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getInt(4),
                                    cursor.getInt(5),
                                    cursor.getInt(6),
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getInt(9));

                    cat_list.add(m_product_category1);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }


        // Closing database connection
        db.close();
        return cat_list;
    }



    // Getting list of product categories by parent id and top
    public List<AIE_M_Product_Category> getAllProdCatByParentIdAndTop(AIE_M_Product_Category product_category,Context mContext) {

        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        // Only the parent id and top of the argument are used as filters, both bound as strings to
        // the placeholders; for example parent 0 and top 1 select the rows with PARENT_ID = 0 AND
        // TOP = 1. No match gives an empty list.
        Cursor cursor = db.query(TABLE_PRODUCT_CATEGORY,
                new String[]{COLUMN_CATEGORY_ID, COLUMN_IMAGE, COLUMN_PARENT_ID, COLUMN_TOP, COLUMN_COLUMN,
                        COLUMN_SORT_ORDER, COLUMN_STATUS, COLUMN_LAST_UPDATED, COLUMN_TITLE, COLUMN_LANGUAGE_ID}, COLUMN_PARENT_ID + "=? AND " + COLUMN_TOP + "=? ",
                new String[]{String.valueOf(product_category.getParentId()), String.valueOf(product_category.getTop())}, null, null, null, null);

        List<AIE_M_Product_Category> cat_list = new ArrayList<AIE_M_Product_Category>();


        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    // Same positional mapping as getAllProdCat, but into AIE_M_Product_Category;
                    // STORE_ID is not selected, so the constructor gets no store id from the row.
                    AIE_M_Product_Category m_product_category1 = new AIE_M_Product_Category(cursor.getInt(0), cursor.getString(1),
                            cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                            cursor.getInt(6), cursor.getString(7), cursor.getString(8),
                            cursor.getInt(9));

                    cat_list.add(m_product_category1);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return cat_list;
    }

    // Getting list of child categories whose parent id is the given category's id
    public List<AIE_M_Product_Category> getAllProdCatByParentId(AIE_M_Product_Category product_category,Context mContext) {

        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        // Uses the argument's category id as the PARENT_ID filter, so passing category 5 returns
        // its direct children, the rows with PARENT_ID = 5, and not deeper descendants.
        Cursor cursor = db.query(TABLE_PRODUCT_CATEGORY,
                new String[]{COLUMN_CATEGORY_ID, COLUMN_IMAGE, COLUMN_PARENT_ID, COLUMN_TOP, COLUMN_COLUMN,
                        COLUMN_SORT_ORDER, COLUMN_STATUS, COLUMN_LAST_UPDATED, COLUMN_TITLE, COLUMN_LANGUAGE_ID}, COLUMN_PARENT_ID + "=? ",
                new String[]{String.valueOf(product_category.getCategory_id())}, null, null, null, null);

        List<AIE_M_Product_Category> cat_list = new ArrayList<AIE_M_Product_Category>();


        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    AIE_M_Product_Category m_product_category1 = new AIE_M_Product_Category(cursor.getInt(0), cursor.getString(1),
                            cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                            cursor.getInt(6), cursor.getString(7), cursor.getString(8),
                            cursor.getInt(9));

                    cat_list.add(m_product_category1);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return cat_list;
    }


    // Getting first product category by parent id and top
    public AIE_M_Product_Category getProdCatByParentIdAndTop(AIE_M_Product_Category product_category,Context mContext) {

        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        // Same filter as getAllProdCatByParentIdAndTop but keeps only the first matching row; with
        // no ORDER BY, which row comes first among several matches is left to SQLite.
        Cursor cursor = db.query(TABLE_PRODUCT_CATEGORY,
                new String[]{COLUMN_CATEGORY_ID, COLUMN_IMAGE, COLUMN_PARENT_ID, COLUMN_TOP, COLUMN_COLUMN,
                        COLUMN_SORT_ORDER, COLUMN_STATUS, COLUMN_LAST_UPDATED, COLUMN_TITLE, COLUMN_LANGUAGE_ID}, COLUMN_PARENT_ID + "=? AND " + COLUMN_TOP + "=? ",
                new String[]{String.valueOf(product_category.getParentId()), String.valueOf(product_category.getTop())}, null, null, null, null);

        // Stays null when nothing matches, so callers must check the result for null.
        AIE_M_Product_Category m_product_category = null;


        if (cursor != null) {
            if (cursor.moveToFirst()) {

                m_product_category = new AIE_M_Product_Category(cursor.getInt(0), cursor.getString(1),
                        cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                        cursor.getInt(6), cursor.getString(7), cursor.getString(8),
                        cursor.getInt(9));


            }
            cursor.close();
        }
        db.close();
        return m_product_category;
    }

    // Getting product category by category id
    public AIE_M_Product_Category getProdCatByCatId(AIE_M_Product_Category product_category,Context mContext) {

        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();
        // Looks up by CATEGORY_ID only; every other field of the argument is ignored, and the
        // method returns null when the id is absent.
        Cursor cursor = db.query(TABLE_PRODUCT_CATEGORY,
                new String[]{COLUMN_CATEGORY_ID, COLUMN_IMAGE, COLUMN_PARENT_ID, COLUMN_TOP, COLUMN_COLUMN,
                        COLUMN_SORT_ORDER, COLUMN_STATUS, COLUMN_LAST_UPDATED, COLUMN_TITLE, COLUMN_LANGUAGE_ID}, COLUMN_CATEGORY_ID + "=? ",
                new String[]{String.valueOf(product_category.getCategory_id())}, null, null, null, null);

        AIE_M_Product_Category m_product_category = null;


        if (cursor != null) {
            if (cursor.moveToFirst()) {

                m_product_category = new AIE_M_Product_Category(cursor.getInt(0), cursor.getString(1),
                        cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                        cursor.getInt(6), cursor.getString(7), cursor.getString(8),
                        cursor.getInt(9));


            }
            cursor.close();
        }
        db.close();
        return m_product_category;
    }

    /**
     * Removes every row, running the same statement as deleteCategory.
     */
    public void deleteAllCategory(Context mContext){

        AIE_D_DCL eCommerceDBHelper = AIE_D_DCL.getInstance(mContext);
        SQLiteDatabase db = eCommerceDBHelper.getWritableDatabase();

        db.execSQL("DELETE FROM " + TABLE_PRODUCT_CATEGORY);
        // Closing database connection
        db.close();

    }
}
