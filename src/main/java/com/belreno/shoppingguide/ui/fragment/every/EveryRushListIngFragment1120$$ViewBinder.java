/*
 * Binds the goods RecyclerView of EveryRushListIngFragment1120, found under the swipe_target id,
 * into recyclerGoodsList; unbind sets that field back to null. The lookup is required, so a layout
 * without that id throws.
 */
package com.belreno.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override public void unbind(T target) {
        target.recyclerGoodsList = null;
    }
}
