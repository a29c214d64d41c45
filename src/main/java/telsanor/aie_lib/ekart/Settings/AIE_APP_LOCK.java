/*
 * Keeps a context, a list of APP_LOCK entries and one APP_LOCK, all stored as passed to the
 * constructor.
 */
package telsanor.aie_lib.ekart.Settings;

import android.content.Context;

import telsanor.aie_lib.ekart.Model.APP_LOCK;

import java.util.ArrayList;
import java.util.List;

public class AIE_APP_LOCK {
    public List<APP_LOCK> app_lock=new ArrayList<APP_LOCK>();
    Context activity;
    APP_LOCK appLock;


    public AIE_APP_LOCK(Context activity,List<APP_LOCK> app_lock,APP_LOCK appLock) {
        this.activity = activity;
        // Replaces the empty list from the field initialiser with the caller's list itself, not a
        // copy, so later changes through either reference show up in both; a null argument stays
        // null.
        this.app_lock = app_lock;
        this.appLock=appLock;
    }
}
