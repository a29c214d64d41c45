/*
 * Defines and manages the local SQLite database "AIE_DB" at schema version 9 through Android's
 * SQLiteOpenHelper, with one shared instance handed out by getInstance. The constant strings name
 * eight tables and their columns. onCreate builds CREATE TABLE statements from them and runs them
 * when the database file is first opened, and onUpgrade drops all eight tables and runs onCreate
 * again. Query classes such as the delivery-area one get the instance, open the database from it,
 * and must match the column order set here when they insert by position.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Neither constructor opens the database; SQLiteOpenHelper opens it, running onCreate or
 * onUpgrade, on the first getWritableDatabase or getReadableDatabase call.
 */
public class AIE_D_DCL extends SQLiteOpenHelper {

	// Database Name
	private static final String DATABASE_NAME = "AIE_DB";

	// Database Version
	private static final int DATABASE_VERSION = 9;

	/**
	 * Settings rows are kept unique by the pair KEY and TYPE through the UNIQUE clause in
	 * onCreate, not by ID.
	 */
	private static final String TABLE_SETTINGS = "SETTINGS";

	private static final String COLUMN_ID = "ID";

	private static final String COLUMN_KEY = "KEY";

	private static final String COLUMN_VALUE = "VALUE";

	private static final String COLUMN_TIMESTAMP = "TIMESTAMP";

	private static final String COLUMN_STATUS = "STATUS";

	private static final String COLUMN_TYPE = "TYPE";

	private static final String COLUMN_EXTRA = "EXTRA";

	private static final String TABLE_PRODUCT_CATEGORY = "PRODUCT_CATEGORY";

	private static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";

	private static final String COLUMN_IMAGE = "IMAGE";

	private static final String COLUMN_PARENT_ID = "PARENT_ID";

	private static final String COLUMN_TOP = "TOP";

	private static final String COLUMN_COLUMN = "COLUMN";

	private static final String COLUMN_SORT_ORDER = "SORT_ORDER";

	private static final String COLUMN_LAST_UPDATED = "LAST_UPDATED";

	private static final String COLUMN_TITLE = "TITLE";

	private static final String COLUMN_LANGUAGE_ID = "LANGUAGE_ID";

	/**
	 * Lower-case column name shared by PRODUCT_CATEGORY, TAX and DELIVERY_AREA; STORE_TIMING
	 * writes the same name inline.
	 */
	private static final String COLUMN_STORE_ID = "store_id";

	private static final String TABLE_CART = "CART";

	private static final String COLUMN_PRODUCT_ID = "PRODUCT_ID";

	private static final String COLUMN_PRODUCT_QTY = "PRODUCT_QTY";

	private static final String COLUMN_CAT_ID = "CAT_ID";

	private static final String COLUMN_CUSTOMER_ID = "CUSTOMER_ID";

	private static final String COLUMN_PRODUCT_AMOUNT = "PRODUCT_AMOUNT";

	private static final String TABLE_SIDEMENU = "SIDEMENU";

	private static final String COLUMN_SIDEMENU_ID = "SIDEMENU_ID";

	private static final String COLUMN_MENU_ICON = "MENU_ICON";

	private static final String COLUMN_MENU_TXT = "MENU_TEXT";

	private static final String COLUMN_GROUP_MENU = "GROUP_MENU";

	private static final String COLUMN_CALL_PROGRAM = "CALL_PROGRAM";
	private final String COLUMN_CALL_PROGRAM_PARM="CALL_PROGRAM_PARM";

	/**
	 * The product list, tax, store-timing and delivery-area tables get no UNIQUE clause in
	 * onCreate, so inserting the same row twice stores it twice.
	 */
	private static final String TABLE_PRODUCT_LIST = "ProductList";

	private static final String pl_product_id = "product_id";

	private static final String pl_category_id = "category_id";

	private static final String pl_name = "name";

	private static final String pl_extra_text = "extra_text";

	private static final String pl_price = "price";

	private static final String pl_tax_class_id = "tax_class_id";

	private static final String pl_image = "image";

	private static final String pl_language_id = "language_id";

	private static final String pl_points = "points";

	private static final String pl_weight = "weight";

	private static final String pl_weight_class_id = "weight_class_id";

	private static final String pl_length_class_id = "length_class_id";

	private static final String pl_width = "width";

	private static final String pl_height = "height";

	private static final String pl_minimum = "minimum";

	private static final String pl_subtract = "subtract";

	private static final String pl_description = "description";

	private static final String pl_tag = "tag";

	private static final String pl_length = "length";

	private static final String pl_quantity = "quantity";

	private static final String pl_stock_status_id = "stock_status_id";

	private static final String pl_dprice = "dprice";

	private static final String pl_sort_order = "sort_order";

	private static final String TABLE_TAX = "TAX";

	private static final String COLUMN_TAX_RATE_ID = "tax_rate_id";

	private static final String COLUMN_GEO_ZONE_ID = "geo_zone_id";

	private static final String COLUMN_NAME = "name";

	private static final String COLUMN_RATE = "rate";

	private static final String COLUMN_DATE_ADDED = "date_added";

	private static final String COLUMN_DATE_MODIFIED = "date_modified";

	private static final String TABLE_STORE_TIMING = "STORE_TIMING";

	private static final String COLUMN_START_TIME = "start_time";

	private static final String COLUMN_END_TIME = "end_time";

	private static final String COLUMN_START_TIME1 = "start_time1";

	private static final String COLUMN_END_TIME1 = "end_time1";

	private static final String COLUMN_START_TIME2 = "start_time2";

	private static final String COLUMN_END_TIME2 = "end_time2";

	private static final String COLUMN_STORE_STATUS = "store_status";

	private static final String COLUMN_CLOSED_MONDAY = "closed_monday";
	private static final String COLUMN_CLOSED_TUESDAY = "closed_tuesday";
	private static final String COLUMN_CLOSED_WEDNESDAY = "closed_wednesday";
	private static final String COLUMN_CLOSED_THRUSDAY = "closed_thrusday";
	private static final String COLUMN_CLOSED_FRIDAY = "closed_friday";
	private static final String COLUMN_CLOSED_SATURDAY = "closed_saturday";
	private static final String COLUMN_CLOSED_SUNDAY = "closed_sunday";

	/**
	 * DELIVERY_AREA columns are declared in the order ID, store_id, area_name, STATUS, which
	 * positional inserts rely on.
	 */
	private static final String TABLE_DELIVERYAREA="DELIVERY_AREA";
	private static final String COLUMN_AREA_NAME="area_name";

	/**
	 * Process-wide instance; the first getInstance call creates it and later calls reuse it
	 * whatever context they pass.
	 */
	private static AIE_D_DCL mInstance = null;
	public AIE_D_DCL(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Lets a caller choose file name, cursor factory and version; an instance made here is
	 * separate from the one getInstance returns.
	 */
	public AIE_D_DCL(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	/**
	 * Passes the application context rather than ctx, so the long-lived instance does not keep an
	 * activity reachable.
	 */
	public static AIE_D_DCL getInstance(Context ctx) {
		if(mInstance==null) {
            mInstance = new AIE_D_DCL(ctx.getApplicationContext());
        }
		return mInstance;
	}

	// Add Table Creation Script in Oncreate and The table Drop
	// statements in OnUpgrade

	@Override
	public void onCreate(SQLiteDatabase db) {
		// create settings table
		String CREATE_SETTINGS_TABLE = "CREATE TABLE " + TABLE_SETTINGS + " ( "
				+

				COLUMN_ID + " INTEGER KEY, " + COLUMN_KEY + " VARCHAR, "
				+ COLUMN_VALUE + " VARCHAR, " + COLUMN_TIMESTAMP + " VARCHAR, "
				+ COLUMN_STATUS + " INTEGER, " + COLUMN_TYPE + " VARCHAR, "
				+ COLUMN_EXTRA + " VARCHAR,  " +

				"UNIQUE(" + COLUMN_KEY + " , " + COLUMN_TYPE
				+ ") ON CONFLICT REPLACE " + ");";

		// create product category
		String CREATE_PRODUCT_CATEGORY_TABLE = "CREATE TABLE "
				+ TABLE_PRODUCT_CATEGORY + " ( " +

				COLUMN_CATEGORY_ID + " INTEGER KEY, " + COLUMN_IMAGE
				+ " VARCHAR, " + COLUMN_PARENT_ID + " INTEGER, " + COLUMN_TOP
				+ " INTEGER, " + COLUMN_COLUMN + " INTEGER, " + COLUMN_SORT_ORDER
				+ " INTEGER, " + COLUMN_STATUS + " INTEGER, " + COLUMN_LAST_UPDATED
				+ " VARCHAR," + COLUMN_STORE_ID + " INTEGER, " + COLUMN_TITLE
				+ " VARCHAR, " + COLUMN_LANGUAGE_ID + " INTEGER,  " +

				"UNIQUE(" + COLUMN_CATEGORY_ID + ") ON CONFLICT REPLACE " + ");";

		// create Cart
		String CREATE_CART_TABLE = "CREATE TABLE " + TABLE_CART + " ( " +

				COLUMN_PRODUCT_ID + " INTEGER KEY, " + COLUMN_PRODUCT_QTY
				+ " INTEGER, " + COLUMN_CAT_ID + " INTEGER, " + COLUMN_CUSTOMER_ID
				+ " INTEGER, " + COLUMN_PRODUCT_AMOUNT + " REAL,  " +

				"UNIQUE(" + COLUMN_PRODUCT_ID + ") ON CONFLICT REPLACE " + ");";

		// create sidemenu
		String CREATE_SIDEMENU = "CREATE TABLE " + TABLE_SIDEMENU + " ( " +

				COLUMN_SIDEMENU_ID + " INTEGER KEY, " + COLUMN_MENU_ICON
				+ " VARCHAR, " + COLUMN_MENU_TXT + " VARCHAR, " + COLUMN_PARENT_ID
				+ " INTEGER, " + COLUMN_GROUP_MENU + " INTEGER, " + COLUMN_CALL_PROGRAM
				+ " VARCHAR ,"+COLUMN_CALL_PROGRAM_PARM+" VARCHAR , " +

				"UNIQUE(" + COLUMN_SIDEMENU_ID + ") ON CONFLICT REPLACE " + ");";

		// create product list
		String CREATE_TABLE_PRODUCT_LIST = "CREATE TABLE " + TABLE_PRODUCT_LIST
				+ "(" + pl_product_id + " INTEGER," + pl_category_id
				+ " INTEGER," + pl_name + " TEXT," +

		pl_extra_text + " TEXT" + "," + pl_price + " TEXT," + pl_tax_class_id
				+ " INTEGER," + pl_image + " TEXT," + pl_language_id
				+ " INTEGER ," + pl_points + " INTEGER," + pl_weight
				+ " VARCHAR," + pl_weight_class_id + " INTEGER,"
				+ pl_length_class_id + " INTEGER," + pl_width + " INTEGER,"
				+ pl_height + " INTEGER," + pl_minimum + " INTEGER,"
				+ pl_subtract + " INTEGER," + pl_description + " VARCHAR,"
				+ pl_tag + " VARCHAR," + pl_length + " INTEGER," + pl_quantity
				+ " VARCHAR," + pl_stock_status_id + " INTEGER,"
				+ pl_dprice + " TEXT," + pl_sort_order + " INTEGER)";

		// TAX reuses COLUMN_TYPE and COLUMN_NAME, so its columns are TYPE and name; rate has
		// integer affinity, yet a value like 7.5 stays REAL because it cannot convert to an
		// integer exactly.
		String CREATE_TABLE_TAX = "CREATE TABLE " + TABLE_TAX + "("
				+ COLUMN_TAX_RATE_ID + " INTEGER," + COLUMN_GEO_ZONE_ID
				+ " INTEGER," + COLUMN_NAME + " VARCHAR," + COLUMN_RATE
				+ " INTEGER," + COLUMN_TYPE + " VARCHAR," + COLUMN_DATE_ADDED
				+ " VARCHAR," + COLUMN_DATE_MODIFIED + " VARCHAR,"
				+ COLUMN_STORE_ID + " INTEGER)";

		// CREATE_TABLE_STORE_TIMING
		String CREATE_TABLE_STORE_TIMING = "CREATE TABLE " + TABLE_STORE_TIMING + "(" + "  `id` INTEGER  " + "INTEGER KEY,  " + "`store_id` INTEGER,  " + "`start_time` VARCHAR,  " + "`end_time` VARCHAR,  " + "`start_time1` VARCHAR,  " + "`end_time1` VARCHAR,  " + "`start_time2` VARCHAR,  " + "`end_time2` VARCHAR,  "
				+ "`store_status` INTEGER,"+COLUMN_CLOSED_MONDAY+" INTEGER,"+COLUMN_CLOSED_TUESDAY+" INTEGER,"+COLUMN_CLOSED_WEDNESDAY+" INTEGER,"
				+ ""+COLUMN_CLOSED_THRUSDAY+" INTEGER,"+COLUMN_CLOSED_FRIDAY+" INTEGER,"+COLUMN_CLOSED_SATURDAY+" INTEGER,"+COLUMN_CLOSED_SUNDAY+" INTEGER) ";

		// Calling an insert twice with the same areas stores each one twice; the table has no key
		// to replace them.
		String CREATE_TABLE_DELIVERY_AREA="CREATE TABLE " + TABLE_DELIVERYAREA + "(" + COLUMN_ID
				+ " INTEGER," + COLUMN_STORE_ID
				+ " INTEGER," + COLUMN_AREA_NAME + " VARCHAR," +

		COLUMN_STATUS + " INTEGER)";
		// create table
		db.execSQL(CREATE_SETTINGS_TABLE);
		// ON CONFLICT REPLACE means an insert whose CATEGORY_ID already exists deletes the old row
		// first, so inserting category 5 twice leaves one row holding the second values.
		db.execSQL(CREATE_PRODUCT_CATEGORY_TABLE);
		// The cart works the same way on PRODUCT_ID: adding product 12 with qty 2 and then with
		// qty 3 leaves one row with qty 3.
		db.execSQL(CREATE_CART_TABLE);
		// In these four tables "INTEGER KEY" is read by SQLite as a type name with integer
		// affinity, not as a primary key, so only the UNIQUE clauses keep IDs from repeating.
		db.execSQL(CREATE_SIDEMENU);
		// price and dprice have TEXT affinity, so numbers are stored as text and SQL comparisons
		// on them are textual, e.g. "10" sorts before "9".
		db.execSQL(CREATE_TABLE_PRODUCT_LIST);
		db.execSQL(CREATE_TABLE_TAX);
		// Apart from the closed_* flags, this table's column names are written inline rather than
		// taken from the constants, so renaming a constant does not change them.
		db.execSQL(CREATE_TABLE_STORE_TIMING);
		// SQLiteOpenHelper runs onCreate inside a transaction, so if any statement throws, no
		// table is kept and onCreate runs again on the next open.
		db.execSQL(CREATE_TABLE_DELIVERY_AREA);

	}

	/**
	 * Runs when the stored version is below DATABASE_VERSION; raising it from 9 to 10 makes every
	 * existing install lose all rows in all eight tables, cart included, on its next open.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No table declares foreign keys, so the order of these drops does not matter.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_CATEGORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SIDEMENU);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_LIST);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TAX);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORE_TIMING);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DELIVERYAREA);

		// Rebuilds with the current schema. Each CREATE TABLE here has no IF NOT EXISTS, so every
		// table it creates is dropped above.
		onCreate(db);
	}
}
