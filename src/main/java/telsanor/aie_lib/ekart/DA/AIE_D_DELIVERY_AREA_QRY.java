/*
 * Writes, clears and reads the DELIVERY_AREA table through the shared helper from
 * AIE_D_DCL.getInstance. Each method opens the database from that helper and closes it before
 * returning, so the next call opens it again. Calling insertDeliveryArea without
 * deleteAllDeliveryArea first adds rows beside those already stored, since the table has no unique
 * key.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import telsanor.aie_lib.ekart.Model.AIE_M_DELIVERYAREA;

import java.util.ArrayList;

public class AIE_D_DELIVERY_AREA_QRY {

	private static final String TABLE_DELIVERYAREA="DELIVERY_AREA";

	private static final String COLUMN_ID="ID";

	private static final String COLUMN_STORE_ID="store_id";

	private static final String COLUMN_AREA_NAME="area_name";

	private static final String COLUMN_STATUS="STATUS";

	public void insertDeliveryArea(ArrayList<AIE_M_DELIVERYAREA> aie_m_deliveryareas, Context context) {

		// There is no column list, so the four binds below must follow the order AIE_D_DCL
		// declares.
		String sql = "INSERT INTO "+TABLE_DELIVERYAREA+" VALUES (?,?,?,?);";
		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);

		SQLiteDatabase db = aieDb.getWritableDatabase();

		SQLiteStatement statement = db.compileStatement(sql);
		// All rows share one transaction: if a bind or execute throws, setTransactionSuccessful is
		// skipped and endTransaction rolls every row back. For example, a null area name on the
		// second of three areas makes bindString throw and none are kept. An empty list commits
		// nothing.
		db.beginTransaction();
		try {

			for (int idx = 0; idx < aie_m_deliveryareas.size(); idx++) {
				statement.clearBindings();


	            statement.bindLong(1, aie_m_deliveryareas.get(idx).getId());

	            statement.bindLong(2, aie_m_deliveryareas.get(idx).getStore_id());

	            statement.bindString(3, aie_m_deliveryareas.get(idx).getArea_name());

	            statement.bindLong(4, aie_m_deliveryareas.get(idx).getStatus());

				statement.execute();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			statement.close();
			db.close(); // Closing database connection
		}
	}
	// To delete all delivery areas
	public void deleteAllDeliveryArea(Context context) {
		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getWritableDatabase();

		db.execSQL("DELETE FROM " + TABLE_DELIVERYAREA);
		db.close(); // Closing database connection
	}


	/**
	 * Returns only the area names, in whatever order SQLite yields rows since there is no ORDER
	 * BY; an empty table gives an empty list.
	 */
	public ArrayList<String> getAllDeliveryArea( Context context) {

		ArrayList<String> aie_m_deliveryareas = new ArrayList<String>();

		String selectQuery = "SELECT  * FROM " +TABLE_DELIVERYAREA;

		AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
		SQLiteDatabase db = aieDb.getReadableDatabase();

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				AIE_M_DELIVERYAREA aie_m_deliveryarea = new AIE_M_DELIVERYAREA();

				aie_m_deliveryarea.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));

				aie_m_deliveryarea.setStore_id(c.getInt(c
						.getColumnIndex(COLUMN_STORE_ID)));

				aie_m_deliveryarea.setArea_name(c.getString(c
						.getColumnIndex(COLUMN_AREA_NAME)));
				aie_m_deliveryarea.setStatus(c.getInt(c.getColumnIndex(COLUMN_STATUS)));

				// The other fields are read into the model, but only the name reaches the result.
				aie_m_deliveryareas.add(aie_m_deliveryarea.getArea_name());

			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return aie_m_deliveryareas;

	}
}
