package com.belreno.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页-抢购场次: one IndexDdqListFragment page per rush round.
 */
public class IndexDdqFragment extends BaseFragment {

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {
    }
}
