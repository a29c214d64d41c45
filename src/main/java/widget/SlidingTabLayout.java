/*
 * Builds a horizontally scrolling row of text tabs, one per page of a ViewPager, inside an inner
 * LinearLayout that also paints the selection underline. setViewPager rebuilds the tabs from the
 * adapter's count and titles and wires each tab's click to setCurrentItem. Page changes redraw the
 * strip and scroll the selected tab to the left edge. The strip reads the pager's current item on
 * every draw, so the underline follows the pager without separate selection state.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a ViewPager: one tab per page, titled from the pager's adapter. Tapping a
 * tab shows its page, and the selected tab is underlined in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int INDICATOR_HEIGHT_DIPS = 3;
    private static final int TAB_PADDING_DIPS = 16;

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;
    private int[] indicatorColors = {Color.WHITE};

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower than the
        // view, which evenly distributed tabs need in order to share the space.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Colours for the indicator, taken in turn by the tab positions.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // The strip is invalidated so the new colours show at once rather than at the next page
        // change.
        indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Read only while tabs are being built, so it must be set before setViewPager to take effect.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first, so passing a null pager leaves an empty strip.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.invalidate();
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft(), 0);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setAllCaps(true);
            int padding = dips(TAB_PADDING_DIPS);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            // Evenly distributed tabs get zero width and weight 1 each, splitting the strip
            // equally; otherwise each tab is as wide as its title plus padding.
            LinearLayout.LayoutParams lp = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, lp);
        }
    }

    private int dips(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (viewPager == null || getChildCount() == 0) {
                return;
            }
            int position = viewPager.getCurrentItem();
            View selected = getChildAt(position);
            if (selected == null) {
                return;
            }
            // Colours repeat by position: with two colours, page 3 uses index 3 % 2 = 1.
            paint.setColor(indicatorColors[position % indicatorColors.length]);
            // The underline runs from the selected tab's left edge to its right edge, across the
            // bottom 3 dp of the strip.
            canvas.drawRect(selected.getLeft(), getHeight() - dips(INDICATOR_HEIGHT_DIPS), selected.getRight(), getHeight(), paint);
        }
    }
}
