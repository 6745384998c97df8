/*
 * Hosts the home page's new-today section: a tab strip over a pager of category pages, a pop-out
 * category grid, floating buttons and an error/reload area. Views are stored in two ways.
 * inflateContentView keeps layout views in static fields, and ButterKnife fills the @Bind fields
 * in onCreateView. initViews uses both sets and asks a static IndexTabPresenter, created in
 * initPresenter, to load and bind content; the presenter reaches the views through the
 * IndexTabView getters. The static helpers act on whichever instance last inflated its view and
 * created its presenter, so that setup must come first.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.data.prefs.ClassifyCidStore;
import com.belreno.shoppingguide.model.db.Today_Classify;
import com.belreno.shoppingguide.presenter.fpresenter.IndexTabPresenter;
import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.belreno.shoppingguide.ui.fragment.iview.IndexTabView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.DragFloatView;
import com.belreno.shoppingguide.ui.widget.HackyViewPager;
import com.belreno.shoppingguide.ui.widget.XWebView;
import com.belreno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belreno.shoppingguide.util.log.LogUtil;

import java.util.List;

/*
 * 首页今日上新页面
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTabView {
    /**
     * Set by showPushedClassify to whether a pushed classify was handled, and cleared again in onDestroyView()
     * when the view is torn down.
     */
    public static boolean todayPopShown = false;
    /**
     * These view references are static so the static helpers can reach them. Each
     * inflateContentView call overwrites them, so they always point at the most recently inflated
     * view, and they stay set after that view is gone.
     */
    public static HackyViewPager viewPager;//ViewPager
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static View cutLine;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    private static TextView totalNumText;
    private static LinearLayout todayPopLayout;
    private static ImageView deployImage;
    private static GridView deployGridView;
    private static Animation deployRotateAnim;
    private static Animation popGridAnim;
    private static Animation popLayoutDismissAnim;
    private static TextView chosenTypeText;
    private static View popCloseView;
    // pop分类层状态，默认关闭
    private static int popState;
    private static LinearLayout titleTodayNewLayout;
    /**
     * One presenter is shared by all instances, and the last initPresenter call replaces it.
     * refreshContent and reloadAll call it without a null check, so they need a fragment to have
     * been set up first.
     */
    private static IndexTabPresenter presenter;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    private static TextView currentNumText;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    private CustomTabLayout tabLayout;
    private OnVisibilityChangeListener visibilityListener;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLine() {
        return cutLine;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static void refreshContent() {
        presenter.loadContent();
    }

    /**
     * Starts with the same clearTabs and loadContent steps as initViews, but then reloads the
     * pages instead of creating and binding the tabs again.
     */
    public static void reloadAll() {
        presenter.clearTabs();
        presenter.loadContent();
        presenter.reloadPages();
    }

    /**
     * 分类导航页展示远程推送的分类
     */
    public static void showPushedClassify() {
        // The todayPopLayout check means a push arriving before inflateContentView is skipped
        // rather than touching unset views.
        todayPopShown = todayPopLayout != null && IndexActivity.isPushClassify;
        // The pop layer closes and the pager moves only when a push is handled. The IndexActivity
        // flag is cleared afterwards, so the same push is not applied a second time.
        if (todayPopShown) {
            toggleDeployPop(false);
            // Classify i maps to pager page i + 1, and page 0 is the default. The loop does not
            // stop at a match, so the last match wins. Example: with cids "3", "7", "9" and stored
            // cid "7", i is 1 and the pager moves to page 2. After onDestroyView the stored cid is
            // "-1", which matches only a classify whose cid is "-1".
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = IndexTabPresenter.classifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                String currentCid = ClassifyCidStore.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    Today_Classify todayClassify = todayClassifyList.get(i);
                    if (todayClassify.getCid().equals(currentCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            IndexActivity.isPushClassify = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 选择分页
     *
     * @param position
     */
    private void selectPage(int position) {
        // Closes the pop layer, then smooth-scrolls the pager. position is used as the pager index
        // without any offset.
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    // 处理手机返回键
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key while the pop layer is hidden, which leaves that key
        // to the caller. Any other key code returns true. todayPopLayout is dereferenced, so
        // inflateContentView must have run.
        boolean isTodayPopHandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                isTodayPopHandled = false;
            }
        }
        return isTodayPopHandled;
    }

    /**
     * PopuWindow
     * 绑定此页面TAB数据
     */
    private void bindDeployGrid() {
        // Runs on every open from the closed state, so the presenter refills the grid and the item
        // listener is replaced each time. A tapped grid position goes straight to selectPage, and
        // the floating buttons are hidden.
        presenter.setupDeployGrid();
        deployGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                selectPage(position);
                //点击弹出分类层，首页右下角的两个按钮需要消失
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击首页跳入搜索页面
     */
    private void openSearch() {
        com.xckj.stat.sdk.b.g.a(activity, "linear_click_index_to_search", "index_to_search");
        // Closes the pop layer before the presenter opens the search page.
        toggleDeployPop(false);
        presenter.openSearchPage();
    }

    /**
     * Stores content under the "tag" argument key.
     */
    public static IndexTodayNewsFragment newInstance(String content) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", content);
        IndexTodayNewsFragment homeFragment = new IndexTodayNewsFragment();
        homeFragment.setArguments(arguments);
        return homeFragment;
    }

    /**
     * 展开或收起分类弹出层
     *
     * @param isShow popState  0表示关闭,1表示展开
     */
    private static void toggleDeployPop(boolean isShow) {
        // Opening resets the previous rotate animation before loading the 0–180 one, so
        // deployRotateAnim must already be non-null. The deploy click handler in initViews loads
        // it before calling here.
        if (isShow) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(
                    activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployRotateAnim);
            todayPopLayout.setVisibility(View.VISIBLE);
            popGridAnim = AnimationUtils.loadAnimation(
                    activity, R.anim.anim_pop_rdgp_show);
            deployGridView.startAnimation(popGridAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing does nothing when the layer is not shown, so repeated close calls from the
            // back key, the close view or page selection have no further effect. chosenTypeText is
            // hidden when the grid dismiss animation starts. The layout itself is hidden only when
            // that animation ends, so the panel stays on screen while it animates out.
            if (todayPopLayout.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(
                        activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployRotateAnim);
                popGridAnim = AnimationUtils.loadAnimation(
                        activity, R.anim.anim_pop_rdgp_dismiss);
                deployGridView.startAnimation(popGridAnim);
                popLayoutDismissAnim = AnimationUtils.loadAnimation(
                        activity, R.anim.anim_pop_layout_dismiss);
                // 监听动画事件
                popGridAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }
                });
                // popState drops to 0 at once, before onAnimationEnd hides the layout.
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logTag("Frag_status------->", "onResume");
    }

    /**
     * Notifies the listener if one is set. The end statistic is logged only when wasVisible,
     * inherited from BaseFragment, shows that the page had been visible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    /**
     * Does nothing; loading starts from initViews through the presenter.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * 分类页面OnVisibilityChangeListener
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    protected void initViews() {
        // 创建Tab布局
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new,
                tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // 清空并重新绑定
        presenter.clearTabs();
        presenter.loadContent();
        presenter.initTabs();
        presenter.bindTabs();
        // 点击搜索
        linearTitleTodayRec.setOnClickListener(this);
        // 弹出层关闭按钮
        popState = 0;
        // popState was just reset because the static value may still be 1 from an earlier view.
        // The close view only ever closes the layer, and a tap while the layer is hidden does
        // nothing.
        popCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toggleDeployPop(false);
            }
        });
        // 展开的点击事件，展开弹出层
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rotate animation is loaded before the branch, which gives
                // toggleDeployPop(true) a non-null animation to reset. popState picks the branch:
                // 0 refills the grid and opens it, 1 closes it and makes the pager non-focusable.
                deployRotateAnim = AnimationUtils.loadAnimation(
                        activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployRotateAnim);
                if (popState == 0) {
                    bindDeployGrid();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Color 0 is fully transparent, so content behind the web view shows through. The chrome
        // client keeps a reference to this fragment.
        web_wg_index_effects.setBackgroundColor(0);
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Replaces the shared static presenter, so the static helpers now work on this instance's
        // views.
        presenter = new IndexTabPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds only the @Bind fields. The static view fields are filled separately in
        // inflateContentView.
        ButterKnife.bind(this, view);
        LogUtil.logTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTitleDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call overwrites every static view field with views from the new root. Later reads
        // through the static getters return the new views.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        // 分类页面
        todayPopLayout = rootView.findViewById(R.id.layout_today_pop);
        deployImage = rootView.findViewById(R.id.img_today_deploy);
        deployGridView = rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        // 右侧按钮
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    /**
     * Logs the start statistic on every call, while onInvisible logs the end only when wasVisible
     * is set.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        LogUtil.logTag("Frag_status------->", "onDestroyView");
        ClassifyCidStore.setCid(activity.getApplicationContext(),"-1");
        todayPopShown=false;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    /**
     * Returns the static field, which holds the most recently inflated grid and not necessarily
     * this instance's.
     */
    @Override
    public GridView getDeployGrid() {
        return deployGridView;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    /**
     * Only the search row is registered with this listener in initViews; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;
        }
    }
}
