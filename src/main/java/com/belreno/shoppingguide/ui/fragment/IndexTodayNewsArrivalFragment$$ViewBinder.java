/*
 * Binds six views of IndexTodayNewsArrivalFragment's layout to its package-private fields by
 * resource id, then clears them again. bind looks up each id in source with findRequiredView and
 * casts the result to the field's declared type. ButterKnife's findRequiredView fails when an id
 * is absent, so the inflated layout must contain all six ids. The fragment calls ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView, and those calls reach these two
 * methods.
 */
package com.belreno.shoppingguide.ui.fragment;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends IndexTodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The last string names the field, so a lookup or cast failure says which field could not
        // be bound.
        target.recyclerNewsArrival = finder.castView(finder.findRequiredView
                (source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field " +
                "'recyclerNewsArrival'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView
                (source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field "
                + "'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView
                (source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView
                (source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field " +
                "'tvErrorReminder'");
        // The reload button and its container are bound separately; the fragment hands only the
        // container out, through getErrorLayout.
        target.btnErrorReload = finder.castView(finder.findRequiredView
                (source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field " +
                "'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView
                (source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field " +
                "'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to views of a destroyed view
        // hierarchy; getters read after this return null.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
