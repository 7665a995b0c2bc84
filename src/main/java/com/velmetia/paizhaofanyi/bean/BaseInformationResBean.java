/*
 * The answer nests as result, then versionInfoVo, then version and content.
 */
package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 基础信息: the latest version of the app and what it brings.
 */
public class BaseInformationResBean extends BaseHttpResult<BaseInformationResBean.ResultBean> {

    /**
     * Each level is reached through a getter, so a caller walks getVersionInfoVo() and then reads
     * the version and its notes.
     */
    public static class ResultBean {
        private VersionInfoVoBean versionInfoVo;

        public VersionInfoVoBean getVersionInfoVo() {
            return versionInfoVo;
        }
    }

    public static class VersionInfoVoBean {
        private String version;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }
}
