/*
 * Holds one side-menu item: text, an icon string, a call_program string with its parameter, an id
 * and a nested list of further items, so items can nest to any depth. The nested list starts
 * empty, and its setter stores the given list by reference. The four-argument constructor leaves
 * id at 0, and only setId changes it. An item holds no reference back to its group or parent.
 */
package telsanor.aie_lib.ekart.Model;

import java.util.ArrayList;

public class AIE_M_SIDEMENU_ITEM {
    private String menutext;
    private String menuicon;
    private String call_program;
    private String call_program_parm;

    public ArrayList<AIE_M_SIDEMENU_ITEM> getAie_m_sidemenu_items() {
        return aie_m_sidemenu_items;
    }

    public void setAie_m_sidemenu_items(ArrayList<AIE_M_SIDEMENU_ITEM> aie_m_sidemenu_items) {
        this.aie_m_sidemenu_items = aie_m_sidemenu_items;
    }

    /**
     * Typed as ArrayList, so its setter accepts only an ArrayList, unlike the group's List-typed
     * setter.
     */
    private ArrayList<AIE_M_SIDEMENU_ITEM> aie_m_sidemenu_items=new ArrayList<>();
    private int id;

    public String getCall_program_parm() {
        return call_program_parm;
    }

    public void setCall_program_parm(String call_program_parm) {
        this.call_program_parm = call_program_parm;
    }

    public AIE_M_SIDEMENU_ITEM() {
    }

    public AIE_M_SIDEMENU_ITEM(String menutext, String menuicon, String call_program, String call_program_parm) {
        this.menutext = menutext;
        this.menuicon = menuicon;
        this.call_program=call_program;
        this.call_program_parm=call_program_parm;
    }

    public String getMenutext() {
        return menutext;
    }

    public void setMenutext(String menutext) {
        this.menutext = menutext;
    }

    public String getMenuicon() {
        return menuicon;
    }

    public void setMenuicon(String menuicon) {
        this.menuicon = menuicon;
    }

    public String getCall_program() {
        return call_program;
    }

    public void setCall_program(String call_program) {
        this.call_program = call_program;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
