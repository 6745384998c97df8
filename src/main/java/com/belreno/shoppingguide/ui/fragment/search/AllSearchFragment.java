/*
 * A search-screen fragment that passes its work to an AllSearchPresenter and gives its bound views
 * back to the presenter through the AllSearchView getters. Views are bound in onCreateView and
 * released in onDestroyView. initViews wires the back button and marks the fragment prepared, so
 * lazyLoad can ask the presenter for data once the fragment is also visible. On resume, it
 * compares the clipboard with the last stored keyword and offers new text for a search.
 */
package com.belreno.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belreno.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.belreno.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.belreno.shoppingguide.ui.fragment.views.AllSearchView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.CleanableEditText;
import com.belreno.shoppingguide.ui.widget.dialog.MessageDialog.MessageDialogBuilder;
import com.belreno.shoppingguide.cache.prefs.KeywordPreferences;
import com.belreno.shoppingguide.util.common.ClipboardUtils;
import com.belreno.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.b.g;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    private static String TAG = AllSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Created in initPresenter. lazyLoad and setKeyword call it without a null check, so
     * initPresenter must run before them; the clipboard dialog's button checks for null itself.
     */
    private AllSearchPresenter presenter;

    /**
     * True from onResume until the next onInvisible. onShow rechecks the clipboard only while this
     * is set.
     */
    private boolean resumed=false;

    /**
     * g.d is called only when wasVisible is set. Clearing resumed makes later onShow calls skip
     * the clipboard check until onResume runs again.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible)
        {
            g.d();
        }
        resumed = false;
    }

    /**
     * Stores the tag in the arguments Bundle under "category_tag", which the framework keeps when
     * it re-creates the fragment.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isPrepared comes from initViews and isVisible from the base class. There is no loaded flag,
     * so every call that passes this check asks the presenter to load again.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared)
        {
            presenter.loadSearchData();
        }
    }

    @Override
    protected void initViews() {
        // Hides the soft keyboard while the box is still bound, then finishes the host activity,
        // which closes the whole screen and not just this fragment.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null)
                {
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isPrepared must be true before this call, or the guard in lazyLoad rejects it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // Fills the @Bind fields through AllSearchFragment$$ViewBinder; before this, every view
        // field is null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Ignores null or empty input. Otherwise it wraps the keyword in a Goods_Search_Hot_New with
     * act 1, using the keyword as both name and describe. It shows the keyword in the box and the
     * label and places the cursor after the last character, so "shoes" puts it at 5. It then hands
     * the item to searchKeyword. The views must be bound for this to work.
     */
    public void setKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0)
        {
            Goods_Search_Hot_New goods_search_hot  = new Goods_Search_Hot_New();
            goods_search_hot.setAct(1);
            goods_search_hot.setName(keyword);
            goods_search_hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.searchKeyword(goods_search_hot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view getters return null; getKeyword checks for that.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkClipboardKeyword();
        resumed = true;
        g.b(TAG);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (resumed)
        {
            checkClipboardKeyword();
        }
    }

    /**
     * 检查剪切板
     */
    private void checkClipboardKeyword() {
        // The stored keyword decides whether to prompt. The current text is saved right after the
        // dialog is shown, so the same copied text is offered once, whether the user accepts or
        // cancels. Null or empty clipboard text never prompts and never replaces the stored value.
        final String lastClipBoardKeyword= KeywordPreferences.getLastKeyword(activity.getApplicationContext());
        final String currentClipBoardKeyword = ClipboardUtils.getClipboardText(activity);
        if (!lastClipBoardKeyword.equals(currentClipBoardKeyword) && currentClipBoardKeyword != null && !currentClipBoardKeyword.equals(""))
        {
            showClipboardDialog(currentClipBoardKeyword);
            KeywordPreferences.saveLastKeyword(activity.getApplicationContext(), currentClipBoardKeyword);
        }
    }

    private void showClipboardDialog(final String keyword) {
        // Nothing is shown while the fragment has no activity.
        if (activity != null)
        {
            String content = "" + keyword + "";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            spannableString.setSpan(foregroundColorSpan, 6, content.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(activity);
            messageDialogBuilder.setMessage(spannableString);
            messageDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Builds the same kind of item as setKeyword, but sends it to
                    // searchClipboardKeyword, after the dialog is dismissed.
                    Goods_Search_Hot_New goods_search_hot  = new Goods_Search_Hot_New();
                    goods_search_hot.setAct(1);
                    goods_search_hot.setName(keyword);
                    goods_search_hot.setDescribe(keyword);
                    if (presenter != null)
                    {
                        presenter.searchClipboardKeyword(goods_search_hot);
                    }
                }
            });
            // Cancel only dismisses; because the keyword is already saved, the same text is not
            // offered again.
            messageDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog dialog = messageDialogBuilder.create();
            dialog.show();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int index) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * These getters hand bound views to the presenter and return null after onDestroyView.
     */
    @Override
    public LinearLayout getKeywordBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }
    /**
     * Returns the box text trimmed, so "  shoes " gives "shoes", or an empty string when the box
     * is unbound.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }
    @Override
    public TextView getKeywordView() {
        return tvSearchKeyword;
    }
    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }
}
