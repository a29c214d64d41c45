/*
 * Holds three Boolean flags, each starting false, used only through getters and setters. Because
 * they are boxed, a setter can store null, and unboxing that getter's result would then throw.
 */
package telsanor.aie_lib.ekart.Model;

public class AIE_M_CHECKOUT_HIDE {
    Boolean sellerhide = false;
    Boolean saveoffer = false;
    Boolean viewdetails = false;

    public Boolean getSellerhide() {
        return sellerhide;
    }

    public void setSellerhide(Boolean sellerhide) {
        this.sellerhide = sellerhide;
    }

    public Boolean getSaveoffer() {
        return saveoffer;
    }

    public void setSaveoffer(Boolean saveoffer) {
        this.saveoffer = saveoffer;
    }

    public Boolean getViewdetails() {
        return viewdetails;
    }

    public void setViewdetails(Boolean viewdetails) {
        this.viewdetails = viewdetails;
    }
}
