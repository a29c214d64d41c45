/*
 * Stores a shopping cart in a local SQLite table named CART and answers quantity, total and
 * product-join queries over it. Each public method takes a Context, gets a writable database from
 * the shared AIE_D_DCL instance, runs its statement and closes the database before returning. The
 * low-level methods insert, update, delete and read rows keyed by product ID. The quantity helpers
 * such as addCart and subCart first call getSelectedCart to read the stored row, then choose
 * updateCart, insertCart or deleteCart. Quantity changes are also written into the caller's
 * AIE_M_Cart object, so the passed model ends up holding the new quantity.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import telsanor.aie_lib.ekart.Model.AIE_M_Cart;
import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;

import java.util.ArrayList;
import java.util.List;

public class AIE_D_CART_QRY {
    /**
     * Table and column names of the cart table; every cart query in this class builds its SQL from
     * these.
     */
    private static final String TABLE_CART = "CART";
    private static final String COLUMN_PRODUCT_ID = "PRODUCT_ID";
    private static final String COLUMN_PRODUCT_QTY = "PRODUCT_QTY";
    private static final String COLUMN_CAT_ID = "CAT_ID";
    private static final String COLUMN_CUSTOMER_ID = "CUSTOMER_ID";
    private static final String COLUMN_PRODUCT_AMOUNT = "PRODUCT_AMOUNT";

    /**
     * Column names of the ProductList table, read by name in getCartProducts; the join reuses
     * product_id, which matches CART's PRODUCT_ID because SQLite compares identifiers without
     * regard to case.
     */
    private static final String pl_product_id = "product_id";
    private static final String pl_name = "name";
    private static final String pl_quantity = "quantity";
    private static final String pl_minimum = "minimum";
    private static final String pl_subtract = "subtract";
    private static final String pl_stock_status_id = "stock_status_id";
    private static final String pl_price = "price";
    private static final String pl_dprice = "dprice";
    private static final String pl_image = "image";
    private static final String pl_points = "points";
    private static final String pl_tax_class_id = "tax_class_id";
    private static final String pl_weight = "weight";
    private static final String pl_weight_class_id = "weight_class_id";
    private static final String pl_length = "length";
    private static final String pl_width = "width";
    private static final String pl_height = "height";
    private static final String pl_length_class_id = "length_class_id";
    private static final String pl_category_id = "category_id";
    private static final String pl_description = "description";
    private static final String pl_language_id = "language_id";
    private static final String pl_extra_text = "extra_text";
    private static final String pl_tag = "tag";

    /**
     * Writes a new row with all five cart columns from the model and does not look for an existing
     * row itself; addCart and addQtyCart call getSelectedCart first and only insert when nothing
     * is found.
     */
    public void insertCart(AIE_M_Cart aie_model_cart, Context ctx) {

        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();
        ContentValues values = new ContentValues();
        System.out.println("insertproductid"+aie_model_cart.getProduct_id());
        values.put(COLUMN_PRODUCT_ID, aie_model_cart.getProduct_id());
        values.put(COLUMN_PRODUCT_QTY, aie_model_cart.getProduct_qty());
        values.put(COLUMN_CAT_ID, aie_model_cart.getCat_id());
        values.put(COLUMN_CUSTOMER_ID, aie_model_cart.getCustomer_id());
        values.put(COLUMN_PRODUCT_AMOUNT, aie_model_cart.getProduct_amount());
        db.insert(TABLE_CART, null, values);
        db.close();
        // Logs the inserted values as JSON; it runs after the database is closed because it only
        // reads the in-memory ContentValues.
        Gson gson = new Gson();
        System.out.println("product cat"+gson.toJson(values));
    }

    /**
     * Overwrites the quantity of every row whose PRODUCT_ID equals the model's product ID and
     * returns how many rows changed, 0 when the product is not in the cart; category, customer and
     * amount stay as stored.
     */
    public int updateCart(AIE_M_Cart aie_model_cart,Context ctx) {

        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_PRODUCT_ID, aie_model_cart.getProduct_id());
        values.put(COLUMN_PRODUCT_QTY, aie_model_cart.getProduct_qty());
        int row = db.update(TABLE_CART, values, COLUMN_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(aie_model_cart.getProduct_id())});
        db.close();
        return  row;
    }

    public void deleteCart(AIE_M_Cart aie_model_cart,Context ctx) {

        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();
        // Removes every row for the model's product ID, with the integer ID appended directly into
        // the SQL text.
        db.execSQL("DELETE FROM " + TABLE_CART + " WHERE " + COLUMN_PRODUCT_ID + "= " + aie_model_cart.getProduct_id());

        db.close();
    }

    public void deleteAllCart(Context ctx) {

        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();
        // Empties the whole cart table in one statement.
        db.execSQL("DELETE FROM " + TABLE_CART);

        db.close();
    }


    /**
     * Returns the total number of units, not the number of rows: quantities 2 and 3 on two rows
     * give 5.
     */
    public int getCartCount(Context ctx) {
        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db      = dcl.getWritableDatabase();
        String countQuery = "SELECT  sum("+COLUMN_PRODUCT_QTY+") as qty_sum FROM " + TABLE_CART ;
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt =0;

        // The aggregate query yields one row even for an empty table; SUM is then NULL, which
        // getInt reads as 0.
        if (cursor != null) {
            if(cursor.moveToFirst()) {
                cnt = cursor.getInt(0);
            }
            cursor.close();
        }

        db.close();
        return cnt;
    }

    /**
     * Returns the sum of quantity times unit amount over all rows, for example 2 at 10.5 plus 1 at
     * 4.0 gives 25.0.
     */
    public Double getCartTotal(Context ctx) {
        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db      = dcl.getWritableDatabase();
        String countQuery = "SELECT  sum("+COLUMN_PRODUCT_QTY+" * "+ COLUMN_PRODUCT_AMOUNT +") as qty_sum FROM " + TABLE_CART ;
        Cursor cursor = db.rawQuery(countQuery, null);
        Double cnt =0.0;

        if (cursor != null) {
            if(cursor.moveToFirst()) {
                cnt = cursor.getDouble(0);
            }
            cursor.close();
        }

        db.close();
        return cnt;
    }


    /**
     * Reads every cart row into a list, which is empty when the table has no rows.
     */
    public List<AIE_M_Cart> getCart(Context ctx) {
        List<AIE_M_Cart> carts= new ArrayList<AIE_M_Cart>();
        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();

        Cursor cursor = db.query(TABLE_CART,
                new String[]{COLUMN_PRODUCT_ID, COLUMN_PRODUCT_QTY, COLUMN_CAT_ID,COLUMN_CUSTOMER_ID,COLUMN_PRODUCT_AMOUNT},
                null, null, null, null, null);
        if (cursor != null) {
            if(cursor.moveToFirst())
                do{
                    // Cursor positions follow the projection order: product ID, quantity, category
                    // ID, customer ID, amount.
                    AIE_M_Cart cart= new AIE_M_Cart(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),
                            cursor.getInt(3),cursor.getDouble(4));
                    carts.add(cart);
                }while( cursor.moveToNext());
            cursor.close();
        }

        db.close();

        return carts;
    }


    /**
     * Looks up the row for the model's product ID and returns it as a new model, or null when none
     * exists; with several matching rows only the first is returned.
     */
    public AIE_M_Cart getSelectedCart(AIE_M_Cart aie_model_cart, Context ctx) {
        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();
        AIE_M_Cart cart=null;
        Cursor cursor = db.query(TABLE_CART,
                new String[]{COLUMN_PRODUCT_ID, COLUMN_PRODUCT_QTY, COLUMN_CAT_ID,COLUMN_CUSTOMER_ID,COLUMN_PRODUCT_AMOUNT},
                COLUMN_PRODUCT_ID + "=?", new String[]{String.valueOf(aie_model_cart.getProduct_id())},
                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                   cart = new AIE_M_Cart(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getDouble(4));
            cursor.close();
        }

        db.close();
        return cart;
    }

    /**
     * Returns all rows sharing the model's category ID, in the same column order as getCart.
     */
    public List<AIE_M_Cart> getCartCategory(AIE_M_Cart aie_model_cart, Context ctx) {
        List<AIE_M_Cart> carts= new ArrayList<AIE_M_Cart>();
        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();

        Cursor cursor = db.query(TABLE_CART,
                new String[]{COLUMN_PRODUCT_ID, COLUMN_PRODUCT_QTY, COLUMN_CAT_ID,COLUMN_CUSTOMER_ID,COLUMN_PRODUCT_AMOUNT},
                COLUMN_CAT_ID + "=?",new String[]{String.valueOf(aie_model_cart.getCat_id())},
                null, null, null, null);
        if (cursor != null) {
            if(cursor.moveToFirst())
                do{
                    AIE_M_Cart cart= new AIE_M_Cart(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),
                            cursor.getInt(3),cursor.getDouble(4));
                    carts.add(cart);
                }while( cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return carts;
    }


    /**
     * Sets the product's quantity to the model's quantity as an absolute value and returns that
     * value. The requested quantity is returned even when no row exists and nothing is written,
     * since updateCart's row count is ignored.
     */
    public int addSpinnerQtyCart(AIE_M_Cart aie_model_cart, Context ctx){
        int i;
        updateCart(aie_model_cart,ctx);
        i  = aie_model_cart.getProduct_qty();
        return i;
    }


    /**
     * Adds one unit: a stored quantity of 3 becomes 4, is set on the caller's model and written
     * back.
     */
    public int addCart(AIE_M_Cart aie_model_cart, Context ctx){
        int i;
        AIE_M_Cart cart = getSelectedCart(aie_model_cart,ctx);
        if(cart != null) {
            i = cart.getProduct_qty() + 1;
            aie_model_cart.setProduct_qty(i);
            updateCart(aie_model_cart,ctx);
        }  else {
            System.out.println("inside insert cart");
            insertCart(aie_model_cart,ctx);
            i  = aie_model_cart.getProduct_qty();
        }
        return i;
    }

    /**
     * Returns the stored quantity for the model's product, or 0 when it is not in the cart.
     */
    public int getProdQty(AIE_M_Cart aie_model_cart, Context ctx) {
        AIE_M_Cart cart = getSelectedCart(aie_model_cart, ctx);
        int i=0;
        if(cart != null) {
            i  = cart.getProduct_qty();
        }
        return i;
    }

    /**
     * Same steps and result as addCart, without its log line.
     */
    public int addQtyCart(AIE_M_Cart aie_model_cart, Context ctx){
        int i ;
        AIE_M_Cart cart = getSelectedCart(aie_model_cart,ctx);
        if(cart != null) {
            i = cart.getProduct_qty() + 1;
            aie_model_cart.setProduct_qty(i);
            updateCart(aie_model_cart,ctx);
        }  else {
            insertCart(aie_model_cart,ctx);
            i  = aie_model_cart.getProduct_qty();
        }
        return i;
    }

    /**
     * Removes one unit and returns the new quantity. A stored quantity of 1 drops to 0, so the row
     * is deleted instead of keeping a zero-quantity entry. A product not in the cart is left alone
     * and 0 is returned.
     */
    public int subCart(AIE_M_Cart aie_model_cart,Context ctx){
        int i =0 ;
        AIE_M_Cart cart = getSelectedCart(aie_model_cart,ctx);
        if(cart != null) {
            i = cart.getProduct_qty() - 1;

            if(i >= 1) {
                aie_model_cart.setProduct_qty(i);
                updateCart(aie_model_cart,ctx);
            } else {
                deleteCart(aie_model_cart,ctx);
                i = 0;
            }
        }
        return i;
    }

    /**
     * Joins each cart row with its ProductList row on product ID and attaches the product details
     * to the cart model; the inner join leaves out cart rows with no matching product.
     */
    public ArrayList<AIE_M_Cart> getCartProducts(Context ctx){
        ArrayList<AIE_M_Cart > carts = new ArrayList<>();
        AIE_D_DCL dcl = AIE_D_DCL.getInstance(ctx);
        SQLiteDatabase db = dcl.getWritableDatabase();

        String sql = "select * from " + TABLE_CART + " a , "
                    + "ProductList  b where a."+ pl_product_id + " = b." + pl_product_id;
        Cursor cursor = db.rawQuery(sql, null);
        System.out.println("sql"+sql);
        if (cursor != null) {
            if(cursor.moveToFirst())
                do{
                    // Positions 0 to 4 are read as cart columns because CART is listed first, so
                    // select * returns its columns ahead of ProductList's.
                    AIE_M_Cart aie_m_cart= new AIE_M_Cart(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),
                            cursor.getInt(3),cursor.getDouble(4));
                    AIE_M_PRODUCT_LIST aie_m_product_list = new AIE_M_PRODUCT_LIST();
                    // Product columns are found by name; both tables supply a product_id column,
                    // but the join makes them equal, so either one gives the same ID.
                    aie_m_product_list.setProduct_id(cursor.getInt(cursor.getColumnIndex(pl_product_id)));
                    aie_m_product_list.setName(cursor.getString(cursor.getColumnIndex(pl_name)));
                    aie_m_product_list.setQuantity(cursor.getInt(cursor.getColumnIndex(pl_quantity)));
                    aie_m_product_list.setPrice(cursor.getDouble(cursor.getColumnIndex(pl_price)));
                    aie_m_product_list.setDprice(cursor.getDouble(cursor.getColumnIndex(pl_dprice)));
                    aie_m_product_list.setImage(cursor.getString(cursor.getColumnIndex(pl_image)));
                    aie_m_product_list.setLanguage_id(cursor.getInt(cursor.getColumnIndex(pl_language_id)));
                    aie_m_product_list.setWeight(cursor.getString(cursor.getColumnIndex(pl_weight)));
                    // Only name, quantity, prices, image, language and weight are copied; the
                    // product model's other fields are not set here.
                    aie_m_cart.setProduct_lists(aie_m_product_list);
                    carts.add(aie_m_cart);
                }while( cursor.moveToNext());
            cursor.close();
        }
        db.close();

        return carts;
    }
}
