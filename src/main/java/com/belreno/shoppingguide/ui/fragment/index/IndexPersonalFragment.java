/*
 * Shows the personal menu screen, where tapping one of eleven rows runs the matching
 * PersonalPresenter action. initPresenter creates the presenter with this fragment as its
 * PersonalView. onCreateView binds the views, and initViews registers the click listeners, marks
 * the layout prepared and tries the lazy load. The presenter reads and fills the screen through
 * the view getters, such as the cache-size and version text views and the top logo. Data is loaded
 * only when lazyLoad runs with both isVisible and isPrepared set.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.belreno.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.belreno.shoppingguide.ui.fragment.view.PersonalView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    /**
     * Assigned only in initPresenter. lazyLoad and onClick both dereference it, so initPresenter
     * must run before either of them, or they throw NullPointerException.
     */
    private PersonalPresenter presenter;

    /**
     * The result depends only on keyCode: true for every key except KEYCODE_BACK. The event
     * argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored in the arguments bundle under the key "tag", which the system keeps when
     * it re-creates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实现懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be set. isPrepared is set only in initViews, so a call before the rows
        // are wired loads nothing, and a call while isVisible is false loads nothing either.
        if (isVisible && isPrepared) {
            presenter.loadData();
        }
    }

    /**
     * The listeners are registered before isPrepared is set and lazyLoad is called, so every row
     * already responds to taps by the time data can load. The closing lazyLoad call loads only if
     * isVisible is already true.
     */
    @Override
    protected void initViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // 标记布局加载完成.
        isPrepared = true;
        // 加载数据.
        lazyLoad();

    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * 获取宿主activity
     */
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter must allow
        // for a null host.
        return getActivity();
    }

    /**
     * 初始化布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 获取到缓存视图
     */
    @Override
    public TextView getCacheSizeView() {
        // This getter and the other view getters return the bound fields directly, so they give
        // null before binding and after onDestroyView unbinds.
        return tvPersonalCacheSize;
    }

    /**
     * 获取到版本提示视图
     */
    @Override
    public TextView getVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    /**
     * 获取到版本视图
     */
    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    /**
     * 获取到版本是否需要更新
     */
    @Override
    public TextView getVersionNotifyView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        // After the unbind all seventeen bound fields are null, so presenter work that finishes
        // later and calls a view getter gets null.
        super.onDestroyView();
        // UnBinder the ButterKnife.
        ButterKnife.unbind(this);
    }

    /**
     * 获取到顶部logo视图
     */
    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public LinearLayout getVersionLayout() {
        return linearVersionName;
    }

    @Override
    public void onClick(View v) {
        // Personal-page rows call openPersonalPage and shopping rows call openTradePage, each with
        // its own fixed code, while clear cache, share and update call their own presenter
        // methods. Every id registered in initViews has a case here; any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                //历史足迹
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                //意见反馈
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                //联系我们客服
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                //清理缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                //分享
                presenter.share();
                break;
            case R.id.linear_personal_update:
                //版本更新
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                //关于我们
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_to_myorder:
                //我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                //我的购物车
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                //物流查询
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                //退款售后
                presenter.openTradePage(30004);
                break;
        }
    }

}
