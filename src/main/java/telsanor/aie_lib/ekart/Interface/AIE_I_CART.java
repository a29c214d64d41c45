/*
 * Lazily created singleton that forwards cart-change events to a single listener; each
 * setCustomObjectListener call replaces the previous one.
 */
package telsanor.aie_lib.ekart.Interface;

public class AIE_I_CART {
    private static AIE_I_CART mInstance = null;

    public static AIE_I_CART getInstance() {
        if (mInstance == null) {
            mInstance = new AIE_I_CART();
        }
        return mInstance;
    }

    public void trigger_cart_change() {
        // Throws NullPointerException when no listener has been registered yet.
        listener.cart_callback();
    }

    public void setCustomObjectListener(Cart_change_listener listener) {
        this.listener = listener;
    }

    private Cart_change_listener listener;

    public static interface Cart_change_listener {
        public void cart_callback();
    }
}
