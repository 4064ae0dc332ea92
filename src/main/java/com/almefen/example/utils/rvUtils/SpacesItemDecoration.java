/*
 * Pads RecyclerView items vertically: each item gets space below it, and the item at position 0
 * also gets space above unless containFirst is false.
 */
package com.almefen.example.utils.rvUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean containFirst = true;

    public SpacesItemDecoration(int space) {
        this.space = space;

    }

    public SpacesItemDecoration(int space, boolean containFirst) {
        this.space = space;
        this.containFirst = containFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if(containFirst)
        {
            // Only position 0 gets a top offset, so gaps between neighbouring items stay single
            // rather than doubled.
            if (parent.getChildPosition(view) == 0)
            {
                outRect.top = space;
            }
        }
    }
}
