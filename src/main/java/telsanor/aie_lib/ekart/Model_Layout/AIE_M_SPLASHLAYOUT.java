/*
 * Pairs an int layout value with a String call_program through plain getters and setters; the
 * class is Serializable and does no checks.
 */
package telsanor.aie_lib.ekart.Model_Layout;

import java.io.Serializable;

public class AIE_M_SPLASHLAYOUT implements Serializable {
    int layout_name;
    /**
     * Null until setCall_program runs.
     */
    String call_program;

    public int getLayout_name() {
        return layout_name;
    }

    public void setLayout_name(int layout_name) {
        this.layout_name = layout_name;
    }

    public String getCall_program() {
        return call_program;
    }

    public void setCall_program(String call_program) {
        this.call_program = call_program;
    }
}
