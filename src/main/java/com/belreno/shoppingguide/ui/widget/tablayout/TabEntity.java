/*
 * Mutable holder of one tab's title, which CustomTabLayout reads when it builds its title views.
 */
package com.belreno.shoppingguide.ui.widget.tablayout;

/**
 * 功能：Tab 标题
 */
public class TabEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
