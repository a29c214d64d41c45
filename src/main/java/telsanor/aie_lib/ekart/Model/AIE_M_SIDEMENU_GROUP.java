/*
 * Holds a side-menu group: text, an icon string, a call_program string with its parameter, an id
 * and a list of AIE_M_SIDEMENU_ITEM children. The child list starts empty and is public, so
 * callers can add to it directly or replace it through setAie_m_sidemenu_items, which keeps the
 * given reference. The five-argument constructor sets every scalar field but leaves the list at
 * its empty default.
 */
package telsanor.aie_lib.ekart.Model;

import java.util.ArrayList;
import java.util.List;

public class AIE_M_SIDEMENU_GROUP {
    private String menutext;
    private String menuicon;
    /**
     * Typed as List here, while AIE_M_SIDEMENU_ITEM keeps its own children as ArrayList.
     */
    public List<AIE_M_SIDEMENU_ITEM> aie_m_sidemenu_items=new ArrayList<>();
    private int id;

    public String getCall_program_parm() {
        return call_program_parm;
    }

    public void setCall_program_parm(String call_program_parm) {
        this.call_program_parm = call_program_parm;
    }

    private String call_program_parm;

    public String getCall_program() {
        return call_program;
    }

    public void setCall_program(String call_program) {
        this.call_program = call_program;
    }

    private String call_program;


    public AIE_M_SIDEMENU_GROUP() {
    }

    public AIE_M_SIDEMENU_GROUP(String menutext, String menuicon, String call_program, String call_program_parm, int id) {
        this.menutext = menutext;
        this.menuicon = menuicon;
        this.call_program=call_program;
        this.call_program_parm=call_program_parm;
        this.id=id;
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

    public List<AIE_M_SIDEMENU_ITEM> getAie_m_sidemenu_items() {
        return aie_m_sidemenu_items;
    }

    public void setAie_m_sidemenu_items(List<AIE_M_SIDEMENU_ITEM> aie_m_sidemenu_items) {
        this.aie_m_sidemenu_items = aie_m_sidemenu_items;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
