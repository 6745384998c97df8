package com.belreno.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * Second page of EveryRushFragment: the goods whose rush has not started yet.
 */
public class EveryRushListReadyFragment1120 extends BaseChildFragment {

    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    public static void refreshGoods() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {
    }
}
