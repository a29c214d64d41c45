/*
 * Declares four interface constants: a null layout reference and three ints, all zero.
 */
package telsanor.aie_lib.ekart.Slidebar;

import android.widget.RelativeLayout;

public interface SlidingInterface {
	RelativeLayout main_layout = null;
	int previousLayout = 0;
	int actionBarMenuState = 0;
	int childlayoutposition = 0;
}
