package com.velmetia.paizhaofanyi.bean;

/**
 * The account and device fields the backend requests share. Gson leaves out a field that was never
 * set, so a request carries only the fields its presenter fills in.
 */
public class BaseReqBean {
    /**
     * Gson writes no null field, so a field goes out only once a setter gave it a value; setting
     * null drops it again.
     */
    private String accountId;
    private String appName;
    private String brand;
    private String channel;
    private String deviceModel;
    private String deviceType;
    /**
     * headImg sits here, with the shared fields, so any request type can carry it.
     */
    private String headImg;
    private String uuid;
    private String version;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
