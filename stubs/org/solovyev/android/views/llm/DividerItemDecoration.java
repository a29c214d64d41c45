package org.solovyev.android.views.llm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the llm library's divider: a one-pixel grey line between rows.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    /**
     * This stub ignores attrs and paints a fixed light grey; the llm library reads its divider
     * from listDivider.
     */
    public DividerItemDecoration(Context context, AttributeSet attrs) {
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), row.getTop() - 1, parent.getWidth() - parent.getPaddingRight(), row.getTop(), paint);
        }
    }
}
