// Stands in for Alibaba Baichuan's AlibcShowParams: how a Taobao page would be shown.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * Setters only store their values; unlike Baichuan's class, this stub has no getters to read them.
 */
public class AlibcShowParams {
    private String clientType;
    private OpenType openType;
    private String backUrl;
    private boolean pageClose;
    private AlibcFailModeType nativeOpenFailedMode;
    private String title;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setPageClose(boolean pageClose) {
        this.pageClose = pageClose;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        this.nativeOpenFailedMode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
