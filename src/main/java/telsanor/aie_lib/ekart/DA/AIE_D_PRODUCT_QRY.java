/*
 * Reads and writes product rows in the SQLite table ProductList through the shared AIE_D_DCL
 * database helper. insertProduct bulk-loads a list of AIE_M_PRODUCT_LIST objects in one
 * transaction, reusing a single precompiled statement with 23 placeholders. deleteAllProduct
 * empties the table. Three query methods filter by category or by a name substring and map each
 * row into a partly filled model object. Every method gets its own database handle from AIE_D_DCL
 * and closes it before returning, so no handle is kept between calls.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import telsanor.aie_lib.ekart.Model.AIE_M_PRODUCT_LIST;

import java.util.ArrayList;
import java.util.List;

public class AIE_D_PRODUCT_QRY {

	/**
	 * The query methods use these names to look up cursor columns by name. insertProduct does not
	 * use them: it binds purely by position, so the table's declared column order decides where
	 * each value lands.
	 */
	private static final String TABLE_PRODUCT_LIST = "ProductList";
	// Table Columns names
	private static final String pl_product_id = "product_id";

	private static final String pl_name = "name";
	private static final String pl_quantity = "quantity";
	private static final String pl_price = "price";
	private static final String pl_image = "image";

	private static final String pl_language_id = "language_id";
	private static final String pl_description = "description";

	private static final String pl_points = "points";
	private static final String pl_tax_class_id = "tax_class_id";

	private static final String pl_category_id = "category_id";

	private static final String pl_weight = "weight";

	private static final String pl_weight_class_id = "weight_class_id";
	private static final String pl_length_class_id = "length_class_id";

	private static final String pl_width = "width";
	private static final String pl_height = "height";
	private static final String pl_minimum = "minimum";
	private static final String pl_subtract = "subtract";
	private static final String pl_extra_text = "extra_text";
	private static final String pl_tag = "tag";
	private static final String pl_length = "length";
	private static final String pl_stock_status_id = "stock_status_id";
	private static final String pl_dprice = "dprice";

	/**
	 * Inserts every product in the list inside one transaction. All rows commit only when the loop
	 * finishes. If any bind or execute throws, the finally block ends the transaction without it
	 * being marked successful, so rows already inserted in this batch are rolled back. An empty
	 * list commits an empty transaction.
	 */
	public void insertProduct(ArrayList<AIE_M_PRODUCT_LIST> aie_m_products, Context context) {

		// VALUES has no column list, so the 23 placeholders map to the table's columns in
		// declaration order. SQLite rejects the statement at compile time unless the table has
		// exactly 23 columns.
		String insertion = "INSERT INTO " + TABLE_PRODUCT_LIST + " VALUES " + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?);";

		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getWritableDatabase();

		// The statement is compiled once, outside the loop, and rebound for each product, so the
		// SQL is not reparsed per row.
		SQLiteStatement statement = db.compileStatement(insertion);
		db.beginTransaction();
		try {

			for (int idx = 0; idx < aie_m_products.size(); idx++) {

				// clearBindings resets all 23 slots to NULL, so no value from the previous product
				// survives in a slot that this iteration does not bind.
				statement.clearBindings();
				// Bind indexes are placeholder positions, not the order of the calls below. For
				// example, index 9 receives the points here, before index 5 receives the price
				// further down.
				statement.bindLong(1, aie_m_products.get(idx).getProduct_id());
				statement.bindLong(2, aie_m_products.get(idx).getCategory_id());
				statement.bindString(3, aie_m_products.get(idx).getName());
				statement.bindString(4, aie_m_products.get(idx).getDescription());
				statement.bindLong(9, aie_m_products.get(idx).getPoints());
				statement.bindLong(6, aie_m_products.get(idx).getTax_class_id());
				// A null image is stored as an empty string. If binding the image throws, the
				// exception is printed and swallowed, so slot 7 stays NULL from clearBindings and
				// the row is still inserted.
				try {
					if (aie_m_products.get(idx).getImage()!=null) {
						statement.bindString(7, aie_m_products.get(idx).getImage());
					}
					else{
						statement.bindString(7, "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				statement.bindLong(8, aie_m_products.get(idx).getLanguage_id());
				statement.bindDouble(5, aie_m_products.get(idx).getPrice());
				System.out.println("insert weight"	+ aie_m_products.get(idx).getWeight());
				statement.bindString(10, aie_m_products.get(idx).getWeight());
				statement.bindLong(11, aie_m_products.get(idx).getWeight_class_id());
				statement.bindLong(12, aie_m_products.get(idx).getLength_class_id());
				statement.bindLong(13, aie_m_products.get(idx).getWidth());
				statement.bindLong(14, aie_m_products.get(idx).getHeight());
				statement.bindLong(15, aie_m_products.get(idx).getMinimum());
				statement.bindLong(16, aie_m_products.get(idx).getSubtract());
				statement.bindString(17, aie_m_products.get(idx).getExtra_text());
				statement.bindString(18, aie_m_products.get(idx).getTag());
				statement.bindLong(19, aie_m_products.get(idx).getLength());
				statement.bindLong(20, aie_m_products.get(idx).getQuantity());
				statement.bindLong(21, aie_m_products.get(idx).getStock_status_id());
				statement.bindDouble(22, aie_m_products.get(idx).getDprice());
				statement.bindLong(23, aie_m_products.get(idx).getSort_order());

				// Runs the insert with the current bindings. The statement stays compiled and is
				// reused on the next iteration.
				statement.execute();
			}

			// Success is marked only after the whole loop, so a failure on a later row also undoes
			// earlier rows of the same call.
			db.setTransactionSuccessful();
		} finally {
			// endTransaction needs the database still open, so it runs before the statement and
			// the handle are closed.
			db.endTransaction();
			statement.close();
			db.close();
		}
	}

	/**
	 * Removes every row from ProductList in a single statement without a transaction; the table
	 * itself remains.
	 */
	public void deleteAllProduct(Context context) {
		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getWritableDatabase();
		String deleteQuery = "DELETE FROM " + TABLE_PRODUCT_LIST;

		db.execSQL(deleteQuery);
		db.close();
	}

	/**
	 * Returns products of one category whose price is not '0', ordered by the sort_order column.
	 * cat_id is an int, so concatenating it into the SQL cannot add other SQL text. Each result
	 * carries only id, name, quantity, price, dprice, image, language_id and weight; every other
	 * field keeps the default of a new AIE_M_PRODUCT_LIST. No match yields an empty list.
	 */
	public ArrayList<AIE_M_PRODUCT_LIST> getAllProductsbycatid(int cat_id, Context context) {
		ArrayList<AIE_M_PRODUCT_LIST> aie_m_products = new ArrayList<>();

		String selectQuery = "SELECT  * FROM " + TABLE_PRODUCT_LIST +
				" WHERE " + pl_category_id + "=" + cat_id
				+ " AND " + pl_price + "!= '0' order by sort_order";
		Log.e("Notification", selectQuery);

		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getReadableDatabase();

		// getColumnIndex returns -1 for a missing column, and the getter then throws, so the table
		// must have every column read below.
		Cursor c = db.rawQuery(selectQuery, null);

		// moveToFirst returns false for an empty result, which skips the do-while and returns the
		// empty list.
		if (c.moveToFirst())

		{
			do {
				AIE_M_PRODUCT_LIST aie_m_product = new AIE_M_PRODUCT_LIST();
				aie_m_product.setProduct_id(c.getInt(c
						.getColumnIndex(pl_product_id)));
				aie_m_product.setName(c.getString(c.getColumnIndex(pl_name)));
				aie_m_product.setQuantity(c.getInt(c
						.getColumnIndex(pl_quantity)));
				aie_m_product.setPrice(c.getDouble(c.getColumnIndex(pl_price)));
				aie_m_product.setDprice(c.getDouble(c.getColumnIndex(pl_dprice)));
				aie_m_product.setImage(c.getString(c.getColumnIndex(pl_image)));
				aie_m_product.setLanguage_id(c.getInt(c.getColumnIndex(pl_language_id)));
				aie_m_product.setWeight(c.getString(c.getColumnIndex(pl_weight)));
				System.out.println("insert weight retrieve"	+ c.getString(c.getColumnIndex(pl_weight)));
				aie_m_products.add(aie_m_product);

			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return aie_m_products;
	}

	/**
	 * Returns all rows whose category_id equals pid, which is bound as a string argument. Unlike
	 * getAllProductsbycatid, there is no price filter and no ORDER BY, so row order is whatever
	 * SQLite yields. The same eight fields are mapped.
	 */
	public List<AIE_M_PRODUCT_LIST> getAllProductsbypid(String pid, Context context) {
		List<AIE_M_PRODUCT_LIST> aie_m_products = new ArrayList<>();

		String selectQuery = "SELECT  * FROM " + TABLE_PRODUCT_LIST
				+ " WHERE " + pl_category_id + "=?";
		Log.e("Notification", selectQuery);
		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getReadableDatabase();

		Cursor c = db.rawQuery(selectQuery, new String[]{pid});

		if (c.moveToFirst())

		{
			do {
				AIE_M_PRODUCT_LIST aie_m_product = new AIE_M_PRODUCT_LIST();
				aie_m_product.setProduct_id(c.getInt(c
						.getColumnIndex(pl_product_id)));
				aie_m_product.setName(c.getString(c.getColumnIndex(pl_name)));
				aie_m_product.setQuantity(c.getInt(c
						.getColumnIndex(pl_quantity)));
				aie_m_product.setPrice(c.getDouble(c.getColumnIndex(pl_price)));
				aie_m_product.setDprice(c.getDouble(c.getColumnIndex(pl_dprice)));
				aie_m_product.setImage(c.getString(c.getColumnIndex(pl_image)));
				aie_m_product.setLanguage_id(c.getInt(c.getColumnIndex(pl_language_id)));
				aie_m_product.setWeight(c.getString(c.getColumnIndex(pl_weight)));
				aie_m_products.add(aie_m_product);

			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return aie_m_products;
	}

	/**
	 * Returns products whose name contains the given text anywhere. For example, "tea" becomes the
	 * pattern %tea% and matches "Green Tea", because SQLite's LIKE ignores ASCII case by default.
	 * A % or _ inside name still acts as a wildcard, and an empty name matches every row with a
	 * non-null name.
	 */
	public ArrayList<AIE_M_PRODUCT_LIST> getAllProductssearched(String name, Context context) {
		ArrayList<AIE_M_PRODUCT_LIST> aie_m_products = new ArrayList<>();

		// The search text is bound as an argument, not concatenated into the SQL
		String selectQuery = " SELECT * FROM " + TABLE_PRODUCT_LIST
				+ " WHERE " + pl_name + " LIKE ?";

		Log.e("Notification", selectQuery);
		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getReadableDatabase();

		Cursor c = db.rawQuery(selectQuery, new String[]{"%" + name + "%"});

		if (c.moveToFirst())

		{
			do {
				AIE_M_PRODUCT_LIST aie_m_product = new AIE_M_PRODUCT_LIST();
				aie_m_product.setProduct_id(c.getInt(c.getColumnIndex(pl_product_id)));
				aie_m_product.setName(c.getString(c.getColumnIndex(pl_name)));
				aie_m_product.setQuantity(c.getInt(c.getColumnIndex(pl_quantity)));
				aie_m_product.setPrice(c.getDouble(c.getColumnIndex(pl_price)));
				aie_m_product.setDprice(c.getDouble(c.getColumnIndex(pl_dprice)));
				aie_m_product.setImage(c.getString(c.getColumnIndex(pl_image)));
				aie_m_product.setLanguage_id(c.getInt(c.getColumnIndex(pl_language_id)));
				aie_m_product.setWeight(c.getString(c.getColumnIndex(pl_weight)));
				System.out.println("insert weight retrieve"	+ c.getString(c
						.getColumnIndex(pl_weight)));
				aie_m_products.add(aie_m_product);

			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return aie_m_products;
	}
}
