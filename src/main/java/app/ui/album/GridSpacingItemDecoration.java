package app.ui.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: Grid Spacing ItemDecoration
 */
public  class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /** 列数 */
    public int spanCount;
    /** 间隔 */
    public int spacing;
    /** 是否包含最边上 */
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with spanCount 3, spacing 12 and includeEdge: the columns get left/right 12/4,
        // 8/8 and 4/12, so every gap is 12. Without includeEdge the columns get 0/8, 4/4 and 8/0.
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes single-cell items filling rows left to right. spanCount must be positive,
        // because 0 throws ArithmeticException here. Integer division can leave 1 px differences.
        int column = position % spanCount; // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            // Only the first row gets top spacing and every row gets bottom spacing, so vertical
            // gaps equal spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Without edges, spacing goes above every row except the first, leaving none at the
            // outer top or bottom.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
