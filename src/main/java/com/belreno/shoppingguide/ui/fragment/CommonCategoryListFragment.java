/*
 * Paged goods list for one category, shown in a two-column grid with a sort bar, error and loading
 * layouts. newInstance puts the tag into the arguments, and inflateContentView inflates
 * fragment_nine_nine_list and reads that tag. initViews prepares the grid and runs lazyLoad, whose
 * first load calls the presenter's loadData and requestList. Pull-to-refresh calls requestList
 * with LOAD_REFRESH. Visibility changes log through LogUtil and call g.b or g.d, and onStart,
 * onResume and onPause log the tag.
 */
package com.belreno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.presenter.fpresenter.CommonCategoryPresenter;
import com.belreno.shoppingguide.presenter.fpresenter.GoodsListHelper;
import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CommonListPresenter;
import com.belreno.shoppingguide.ui.activity.NineNieActivity;
import com.belreno.shoppingguide.ui.fragment.iview.CommonCategoryView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;
import com.belreno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.belreno.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

/**
 * 通用分类 分页列表页
 */
public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, CommonCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //排序布局
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    /*error layout and btn*/
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stays "" unless the "category_tag" argument is non-empty.
     */
    private String categoryTag = "";
    /**
     * Created in initPresenter; lazyLoad and onRefresh dereference it, so it must exist before
     * either runs.
     */
    private CommonListPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Holds the simple class name, which onVisible uses as the prefix of the string passed to g.b.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

    /**
     * Stores the tag under "category_tag", the key inflateContentView reads. A null or empty tag
     * leaves categoryTag as "".
     */
    public static CommonCategoryListFragment newInstance(String push_category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", push_category_tag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        // Arguments set here are what inflateContentView reads; creating the fragment without them
        // leaves getArguments() null there.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
            // IndexNineNineFragment.tabNineActive is a static value read only for this log line.
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabNineActive);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            // Called only when wasVisible is set, so a fragment that was never shown makes no g.d
            // call.
            g.d();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-->"+categoryTag);
            // Reset to 1 on every pass; the else branch then overwrites it.
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // With a null activity neither call runs and the adapter stays null, so the next
                // lazyLoad pass tries the first load again.
                if (activity != null) {
                    // The first load calls loadData and then requestList, and both run only on
                    // this path.
                    presenter.loadData();
                    presenter.requestList(70002);
                }
            } else {
                // When an adapter exists, the data is not reloaded. Only the last visible position goes to
                // setPosition.
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // Setting isPrepared before lazyLoad lets this call load at once if the fragment is
        // already visible.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached only after the first lazyLoad call.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        presenter = new CommonCategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {

        return recyclerGoodsList;
    }


    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    /**
     * Gives the presenter the bound sort bar; null before bind and after onDestroyView.
     */
    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float counter's views come from static NineNieActivity
        // accessors, not from this fragment's layout.
        return NineNieActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return NineNieActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return NineNieActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return NineNieActivity.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //views init
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return NineNieActivity.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * Only this fragment exposes a loading layout; CategoryFragment has no such getter.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // getArguments() must be non-null, as it is when the fragment is built through
        // newInstance.
        String str = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(str)) {
            categoryTag = str;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh goes through requestList with LOAD_REFRESH rather than loadData, and it does not
        // reset the position.
        presenter.requestList(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabNineActive);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For example, categoryTag "shoes" passes "CommonCategoryListFragment_categoryTag=shoes"
        // to g.b.
        g.b(TAG + "_categoryTag=" + categoryTag);

    }

    /**
     * This override and onResume and onPause only add log lines after their super calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls all eight bound fields through the binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);

    }
}
