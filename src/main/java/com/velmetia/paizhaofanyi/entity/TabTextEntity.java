package com.velmetia.paizhaofanyi.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab that shows only its title, with no icons.
 */
public class TabTextEntity implements CustomTabEntity {
    private final String title;

    public TabTextEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid resource id, so neither state gets an icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
