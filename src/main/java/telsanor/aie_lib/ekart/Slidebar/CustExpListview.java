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
		// Both specs are AT_MOST, so the size comes from the content up to the given bound and the
		// incoming parent specs are ignored.
		super.onMeasure(MeasureSpec.makeMeasureSpec(LayoutParams.MATCH_PARENT, MeasureSpec.AT_MOST), MeasureSpec
				.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST));
	}

}
