/*
 * Declares the personal tab's presenter calls: loading data, opening pages by code, clearing the
 * cache, sharing and checking for updates.
 */
package com.belreno.shoppingguide.presenter.fpresenter.contract;

/**
 * Presenter of the personal tab.
 */
public interface PersonalPresenter {
    void loadData();

    void openPersonalPage(int code);

    void openTradePage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
