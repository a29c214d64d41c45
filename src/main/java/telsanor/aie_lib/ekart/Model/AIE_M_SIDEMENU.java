/*
 * Holds one side-menu entry: a numeric id, text, an icon string, a parent id, a group number and a
 * call_program string with its parameter. The fields are public and also have getters and setters,
 * so either path reads the same value. The three-argument constructor fills only id, text and
 * icon; parent_id and group_menu stay 0, and both call strings stay null.
 */
package telsanor.aie_lib.ekart.Model;

public class AIE_M_SIDEMENU {
    public int id;
    public String menutext;
    public String menuicon;
    public int parent_id;
    public int group_menu;
    public String call_program;

    public String getCall_program_parm() {
        return call_program_parm;
    }

    public void setCall_program_parm(String call_program_parm) {
        this.call_program_parm = call_program_parm;
    }

    public String call_program_parm;

    public AIE_M_SIDEMENU() {
    }

    /**
     * Stores name in menutext and iconResourceId unchanged in menuicon.
     */
    public AIE_M_SIDEMENU(int id, String name, String iconResourceId) {
        this.id = id;

        this.menutext = name;
        this.menuicon = iconResourceId;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenuicon() {
        return menuicon;
    }

    public void setMenuicon(String menuicon) {
        this.menuicon = menuicon;
    }

    public String getMenutext() {
        return menutext;
    }

    public void setMenutext(String menutext) {
        this.menutext = menutext;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getGroup_menu() {
        return group_menu;
    }

    public void setGroup_menu(int group_menu) {
        this.group_menu = group_menu;
    }

    public String getCall_program() {
        return call_program;
    }

    public void setCall_program(String call_program) {
        this.call_program = call_program;
    }
}
