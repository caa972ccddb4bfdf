package com.callemex.ccyui.bean;

/** Gson target of CPresenter.getWxUrl; nothing reads its fields yet. */
public class WxUserInfo {
}
