/*
 * Stores side-menu entries in the SIDEMENU table and reads them back as AIE_M_SIDEMENU objects,
 * using the shared AIE_D_DCL helper. Entries link to a parent through PARENT_ID. Rows whose
 * PARENT_ID is 0 are returned as groups, and the entries under any parent are fetched by passing
 * that parent's id. Entries are added one at a time but removed only all at once, and each method
 * opens and closes its own database handle.
 */
package telsanor.aie_lib.ekart.DA;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import telsanor.aie_lib.ekart.Model.AIE_M_SIDEMENU;

import java.util.ArrayList;
import java.util.List;

public class AIE_D_SIDEMENU_QRY {
    /**
     * Unlike in the other query classes, these names are instance fields, but every instance holds
     * the same fixed strings.
     */
    private final String TABLE_SIDEMENU = "SIDEMENU";
    private final String COLUMN_SIDEMENU_ID = "SIDEMENU_ID";
    private final String COLUMN_MENU_ICON = "MENU_ICON";
    private final String COLUMN_MENU_TXT = "MENU_TEXT";
    private final String COLUMN_GROUP_MENU = "GROUP_MENU";
    private final String COLUMN_CALL_PROGRAM = "CALL_PROGRAM";
    private final String COLUMN_CALL_PROGRAM_PARM = "CALL_PROGRAM_PARM";
    private final String COLUMN_PARENT_ID = "PARENT_ID";

    /**
     * Inserts one entry per call, opening and closing the database each time. The caller supplies
     * SIDEMENU_ID. The -1 that insert returns for a rejected row is not checked.
     */
    public void addSideMenu(AIE_M_SIDEMENU aie_m_sidemenu, Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SIDEMENU_ID, aie_m_sidemenu.getId());
        values.put(COLUMN_MENU_ICON, aie_m_sidemenu.getMenuicon());
        values.put(COLUMN_MENU_TXT, aie_m_sidemenu.getMenutext());
        values.put(COLUMN_GROUP_MENU, aie_m_sidemenu.getGroup_menu());
        values.put(COLUMN_CALL_PROGRAM, aie_m_sidemenu.getCall_program());
        values.put(COLUMN_CALL_PROGRAM_PARM, aie_m_sidemenu.getCall_program_parm());
        values.put(COLUMN_PARENT_ID, aie_m_sidemenu.getParent_id());
        db.insert(TABLE_SIDEMENU, null, values);
        db.close();
    }

    /**
     * Returns every entry, groups and children alike, with no ORDER BY, so order is not
     * guaranteed. An empty table gives an empty list, not null.
     */
    public List<AIE_M_SIDEMENU> getSideMenu(Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();
        // The projection order fixes the getter indexes below: 0 is SIDEMENU_ID, 3 is GROUP_MENU,
        // read as an int, and 6 is PARENT_ID.
        Cursor cursor = db.query(TABLE_SIDEMENU, new String[]{COLUMN_SIDEMENU_ID, COLUMN_MENU_ICON,
                        COLUMN_MENU_TXT, COLUMN_GROUP_MENU, COLUMN_CALL_PROGRAM, COLUMN_CALL_PROGRAM_PARM, COLUMN_PARENT_ID},
                null, null, null, null, null);
        List<AIE_M_SIDEMENU> aie_m_sidemenu_list = new ArrayList<>();
        // A null cursor or a false moveToFirst leaves the list empty; the cursor is closed only
        // when it is non-null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AIE_M_SIDEMENU aie_m_sidemenu = new AIE_M_SIDEMENU();
                    aie_m_sidemenu.setId(cursor.getInt(0));
                    aie_m_sidemenu.setMenuicon(cursor.getString(1));
                    aie_m_sidemenu.setMenutext(cursor.getString(2));
                    aie_m_sidemenu.setGroup_menu(cursor.getInt(3));
                    aie_m_sidemenu.setCall_program(cursor.getString(4));
                    aie_m_sidemenu.setCall_program_parm(cursor.getString(5));
                    aie_m_sidemenu.setParent_id(cursor.getInt(6));
                    aie_m_sidemenu_list.add(aie_m_sidemenu);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        db.close();
        return aie_m_sidemenu_list;

    }

    /**
     * Top-level entries are those whose PARENT_ID equals 0. The 0 is passed as the string "0",
     * because selection arguments are always bound as text.
     */
    public List<AIE_M_SIDEMENU> getSideMenuGroups(Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        Cursor cursor = db.query(TABLE_SIDEMENU, new String[]{COLUMN_SIDEMENU_ID, COLUMN_MENU_ICON,
                        COLUMN_MENU_TXT, COLUMN_GROUP_MENU, COLUMN_CALL_PROGRAM, COLUMN_CALL_PROGRAM_PARM, COLUMN_PARENT_ID},
                COLUMN_PARENT_ID + "=?", new String[]{String.valueOf(0)},
                null, null, null);
        List<AIE_M_SIDEMENU> aie_m_sidemenu_list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AIE_M_SIDEMENU aie_m_sidemenu = new AIE_M_SIDEMENU();
                    aie_m_sidemenu.setId(cursor.getInt(0));
                    aie_m_sidemenu.setMenuicon(cursor.getString(1));
                    aie_m_sidemenu.setMenutext(cursor.getString(2));
                    aie_m_sidemenu.setGroup_menu(cursor.getInt(3));
                    aie_m_sidemenu.setCall_program(cursor.getString(4));
                    aie_m_sidemenu.setCall_program_parm(cursor.getString(5));
                    aie_m_sidemenu.setParent_id(cursor.getInt(6));
                    aie_m_sidemenu_list.add(aie_m_sidemenu);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        db.close();
        return aie_m_sidemenu_list;

    }

    /**
     * Returns the direct children of parent_id. For example, passing a group's id 5 returns the
     * rows whose PARENT_ID is 5, and passing 0 returns the same rows as getSideMenuGroups. Entries
     * further down the tree are not included.
     */
    public List<AIE_M_SIDEMENU> getSideMenuChildMenu(Context context, int parent_id) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        Cursor cursor = db.query(TABLE_SIDEMENU, new String[]{COLUMN_SIDEMENU_ID, COLUMN_MENU_ICON,
                        COLUMN_MENU_TXT, COLUMN_GROUP_MENU, COLUMN_CALL_PROGRAM, COLUMN_CALL_PROGRAM_PARM, COLUMN_PARENT_ID},
                COLUMN_PARENT_ID + "=?", new String[]{String.valueOf(parent_id)},
                null, null, null);
        List<AIE_M_SIDEMENU> aie_m_sidemenu_list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AIE_M_SIDEMENU aie_m_sidemenu = new AIE_M_SIDEMENU();
                    aie_m_sidemenu.setId(cursor.getInt(0));
                    aie_m_sidemenu.setMenuicon(cursor.getString(1));
                    aie_m_sidemenu.setMenutext(cursor.getString(2));
                    aie_m_sidemenu.setGroup_menu(cursor.getInt(3));
                    aie_m_sidemenu.setCall_program(cursor.getString(4));
                    aie_m_sidemenu.setCall_program_parm(cursor.getString(5));
                    aie_m_sidemenu.setParent_id(cursor.getInt(6));
                    aie_m_sidemenu_list.add(aie_m_sidemenu);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        db.close();
        return aie_m_sidemenu_list;

    }

    /**
     * Deletes every SIDEMENU row. This class offers no way to remove a single entry, so changing
     * the stored menu means clearing it here and adding the entries again.
     */
    public void deleteSidemenu(Context context) {
        AIE_D_DCL aieDb = AIE_D_DCL.getInstance(context);
        SQLiteDatabase db = aieDb.getWritableDatabase();

        String deleteQuery = "DELETE FROM " + TABLE_SIDEMENU;
        db.execSQL(deleteQuery);
        db.close();
    }
}
