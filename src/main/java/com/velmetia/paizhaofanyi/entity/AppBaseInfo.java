/*
 * Serializable wrapper around the Version returned with basic app information.
 */
package com.velmetia.paizhaofanyi.entity;

import java.io.Serializable;

public class AppBaseInfo implements Serializable {

    public Version versionInfoVo;

}
