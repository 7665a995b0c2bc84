package com.velmetia.paizhaofanyi.bean;

/**
 * 反馈信息提交 (/standard/common/addFeedback): the feedback type and its text.
 */
public class AddFeedbackReqBean extends BaseReqBean {
    /**
     * An unset type or content is left out of the request.
     */
    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
