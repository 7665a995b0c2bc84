/*
 * Single VIP group entry; UserProfile.isVip checks its groupType.
 */
package com.velmetia.paizhaofanyi.entity;

public class VipGroup {
    public String groupType;
}
