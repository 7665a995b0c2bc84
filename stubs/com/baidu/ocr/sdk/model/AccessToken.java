// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.AccessToken: the token the OCR stand-in
// issues itself (there is no token server; recognition runs locally).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
