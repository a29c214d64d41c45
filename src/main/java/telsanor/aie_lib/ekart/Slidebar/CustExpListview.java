package telsanor.aie_lib.ekart.Slidebar;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Expandable list nested inside a row of the side menu, measured so it shows all its rows instead
 * of scrolling.
 */
public class CustExpListview extends ExpandableListView {
	int intGroupPosition, intChildPosition, intGroupid;

	public CustExpListview(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width keeps the parent's bound; the height is at most the largest size a spec holds,
		// so every row is measured and shown.
		super.onMeasure(widthMeasureSpec, MeasureSpec
				.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
