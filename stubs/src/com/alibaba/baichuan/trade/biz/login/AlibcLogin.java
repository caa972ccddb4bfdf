// Stands in for Alibaba Baichuan's AlibcLogin: there is no Taobao account service here, so nobody is ever logged in.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    /** The Taobao session; its openId is null while logged out. */
    public static class Session {
        public String openId;
    }

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "淘宝登录服务不可用");
    }

    /** Nobody is logged in, so logging out always succeeds. */
    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0, "", "");
    }
}
