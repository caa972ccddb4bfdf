// Stands in for Alibaba Baichuan's AlibcLoginCallback: the outcome of a Taobao login or logout.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String userId, String userNick);

    void onFailure(int code, String msg);
}
