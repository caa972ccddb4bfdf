package com.callemex.ccyui.bean;

/** Gson target of CPresenter.getWxUrl: WeChat's access-token reply (access_token, openid), its user info (unionid), or its refusal (errmsg). */
public class WxUserInfo {
    private String access_token;
    private String openid;
    private String unionid;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
