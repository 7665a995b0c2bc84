/*
 * The translated text is the dst of each TransResultBean in trans_result, read in list order.
 */
package com.velmetia.paizhaofanyi.bean;

import java.util.List;

/**
 * 百度翻译的结果 (/api/trans/vip/translate): one entry per translated paragraph.
 */
public class BDFYResBean {
    private List<TransResultBean> trans_result;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    /**
     * Holds one translated paragraph; only its dst text is read back.
     */
    public static class TransResultBean {
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
