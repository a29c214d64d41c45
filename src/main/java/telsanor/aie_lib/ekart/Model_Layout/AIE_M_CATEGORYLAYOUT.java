/*
 * Carries four values for a category entry: a String call_program and int values for layout, name
 * and image, each through a plain getter and setter with no checks.
 */
package telsanor.aie_lib.ekart.Model_Layout;

/**
 * Does not implement Serializable, unlike the cart product and splash holders.
 */
public class AIE_M_CATEGORYLAYOUT {
    /**
     * Fields are package-private, so code in this package can set them without the setters;
     * defaults are null for the String and 0 for the ints.
     */
    String call_program;
    int layout_name;
    int category_name;
    int category_image;

    public String getCall_program() {
        return call_program;
    }

    public void setCall_program(String call_program) {
        this.call_program = call_program;
    }

    public int getLayout_name() {
        return layout_name;
    }

    public void setLayout_name(int layout_name) {
        this.layout_name = layout_name;
    }

    public int getCategory_name() {
        return category_name;
    }

    public void setCategory_name(int category_name) {
        this.category_name = category_name;
    }

    public int getCategory_image() {
        return category_image;
    }

    public void setCategory_image(int category_image) {
        this.category_image = category_image;
    }
}
