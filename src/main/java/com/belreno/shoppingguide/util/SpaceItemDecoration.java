package com.belreno.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能：列表间距. Type 10010 is a one-column list (space below each row); the other types are
 * two-column grids (space around each cell).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10010) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
