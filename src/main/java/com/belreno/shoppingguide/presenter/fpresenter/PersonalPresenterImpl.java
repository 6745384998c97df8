/*
 * Each method reads its views through PersonalView and its context from the host activity.
 * loadData and checkUpdate both go through requestLatest and isNewer, which compares with the
 * installed PackageInfo; loadData marks a newer version quietly, while checkUpdate answers with a
 * toast or a dialog in each case. Showing and clearing the cache share showCacheSize, which walks
 * the dirs with sizeOf. Page rows turn their codes into URL array indexes by subtracting a fixed
 * base.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.model.response.ResponseVersion;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.belreno.shoppingguide.ui.fragment.view.PersonalView;
import com.belreno.shoppingguide.ui.widget.dialog.MessageDialog;
import com.belreno.shoppingguide.util.web.WebLauncher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the personal tab: the installed version against app/version's latest (a newer one
 * has a higher version code), the size of the app's cache dirs, the personal and trade pages (their
 * URLs in the string resources, opened through WebLauncher with the row's code as request code),
 * sharing and the update check.
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getVersionNameView().setText(installedVersion().versionName);
        showCacheSize(false);
        // A failed check (null) and an up-to-date version both leave the reminder views as they
        // are.
        requestLatest(latest -> {
            if (latest != null && isNewer(latest)) {
                view.getVersionRemindView().setVisibility(View.VISIBLE);
                view.getVersionNotifyView().setText(view.getHostActivity()
                        .getString(R.string.version_available, latest.getVersion_name()));
                view.getVersionNotifyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void openPersonalPage(int code) {
        // Codes start at 20005: code 20005 opens the first URL, 20007 the third; a code outside
        // the array's range throws ArrayIndexOutOfBoundsException.
        openPage(R.array.personal_page_urls, code - 20005, code);
    }

    @Override
    public void openTradePage(int code) {
        // Trade codes start at 30001, so 30001 maps to index 0 of trade_page_urls.
        openPage(R.array.trade_page_urls, code - 30001, code);
    }

    @Override
    public void clearCache() {
        // Deleting first means the size shown afterwards is only what could not be deleted.
        showCacheSize(true);
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        // Three outcomes: no answer gives the failure toast, a version code not above the
        // installed one gives the up-to-date toast, and a higher one opens the update dialog.
        requestLatest(latest -> {
            if (latest == null) {
                Toast.makeText(activity, R.string.version_check_failed, Toast.LENGTH_SHORT).show();
            } else if (!isNewer(latest)) {
                Toast.makeText(activity, R.string.version_is_latest, Toast.LENGTH_SHORT).show();
            } else {
                // The download button hands download_url to whatever activity handles ACTION_VIEW
                // for that URI; the later button has no listener of its own.
                new MessageDialog.MessageDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.version_new_title, latest.getVersion_name()))
                        .setMessage(latest.getDescription())
                        .setPositiveButton(R.string.version_download, (dialog, which) -> activity.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getDownload_url()))))
                        .setNegativeButton(R.string.version_later, null)
                        .show();
            }
        });
    }

    private void openPage(int urlsId, int index, int code) {
        Activity activity = view.getHostActivity();
        WebLauncher.open(activity, activity.getResources().getStringArray(urlsId)[index], code);
    }

    private PackageInfo installedVersion() {
        Activity activity = view.getHostActivity();
        try {
            // Looks up this app's own package; the checked exception is rethrown unchecked so
            // callers need no handling.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isNewer(ResponseVersion.Data latest) {
        // Strictly greater: latest 12 against installed 12 is not newer, 13 is.
        return latest.getVersion_code() > installedVersion().versionCode;
    }

    /**
     * Calls back with the latest version, or null when the request failed.
     */
    private void requestLatest(Action1<ResponseVersion.Data> onAnswer) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtil.wrapValue("app/version"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestLatestVersion(ParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswer.call(response.getStatus() == 0 ? response.getData() : null),
                        throwable -> onAnswer.call(null));
    }

    /**
     * Shows the size of the cache dirs (internal and, if any, external), emptying them first on clear.
     */
    private void showCacheSize(boolean clear) {
        Activity activity = view.getHostActivity();
        long size = 0;
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // that as zero.
        for (File dir : new File[]{activity.getCacheDir(), activity.getExternalCacheDir()}) {
            if (clear) {
                // The size returned by the delete pass is ignored; the measuring pass after it
                // counts what remains.
                sizeOf(dir, true);
            }
            size += sizeOf(dir, false);
        }
        view.getCacheSizeView().setText(Formatter.formatFileSize(activity, size));
    }

    /**
     * Bytes of the files under dir (none if dir is null); with delete, deletes them and their dirs.
     */
    private static long sizeOf(File dir, boolean delete) {
        long size = 0;
        File[] children = dir == null ? null : dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, which is treated as
        // having no children.
        for (File child : children == null ? new File[0] : children) {
            // Directories are summed recursively, and with delete their contents go before the
            // directory itself, since File.delete fails on a non-empty directory; the top dir
            // passed in is never deleted.
            size += child.isDirectory() ? sizeOf(child, delete) : child.length();
            if (delete) {
                child.delete();
            }
        }
        return size;
    }
}
