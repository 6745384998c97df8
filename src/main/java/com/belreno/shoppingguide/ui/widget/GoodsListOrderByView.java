/*
 * Horizontal bar of equally weighted text labels, one per name in goods_order_names. Tapping a
 * label selects it and passes its index to an optional listener. The order field holds the last
 * selected index. It starts at 0, with the first label selected.
 */
package com.belreno.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app9642.R;

/**
 * 功能：商品排序栏. One label per order of R.array.goods_order_names; the label's index is the
 * order sent to the shop API. A tap selects it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    private int order = 0;
    private OnOrderChangeListener orderChangeListener;

    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.goods_order_names);
        for (int i = 0; i < names.length; i++) {
            TextView label = new TextView(context);
            label.setText(names[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(getResources().getColorStateList(R.color.color_index_tab));
            label.setSelected(i == 0);
            final int index = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOrder(index);
                }
            });
            // A zero width with weight 1 splits the bar evenly; for example, three names each take
            // a third.
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        orderChangeListener = listener;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Can also be called from code. It notifies the listener even when the index is already
     * selected. An index outside the labels is still stored and leaves no label selected.
     */
    public void selectOrder(int index) {
        order = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (orderChangeListener != null) {
            orderChangeListener.onOrderChanged(index);
        }
    }
}
