/*
 * Wraps the Baichuan trade SDK so that screens can open a link or a shop page through one shared
 * singleton. Every show method first rewrites one shared AlibcShowParams (client type, open type,
 * back URL, native-failure mode, title) and then hands it, with the fixed taoke params and an
 * empty extras map, to AlibcTrade.openByUrl. Because those params are shared and never reset, a
 * call that changes nothing inherits whatever the previous call left behind. Logout is a static
 * pass-through to the SDK's login singleton and touches no instance state.
 */
package com.velrono.ccy.alibaic;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.HashMap;
import java.util.Map;

public class AliManage {
    /**
     * Lazily created by the first getInstance call and kept for the life of the process.
     */
    private static AliManage aliManage;

    /**
     * Mutable settings reused by every open call; each show method overwrites the fields it cares
     * about in place, so the order of calls matters.
     */
    private AlibcShowParams alibcShowParams;
    private AlibcTaokeParams alibcTaokeParams = null;
    private Activity mContext;
    private AlibcBasePage detailPage;
    /**
     * Holds the same Activity as mContext from the first getInstance call; showUrl3(String) builds
     * its WebView from it.
     */
    private static Activity activity;

    /**
     * Created empty and never filled, so every open call passes an empty extras map.
     */
    private Map<String, String> exParams;

    /**
     * Sets defaults for any call that does not override them: client "taobao", page close off,
     * native-failure mode jump to H5, and the fixed title. The adzone id is set and then cleared,
     * so it ends up as an empty string. No open type is chosen here.
     */
    private AliManage(Activity context) {
        mContext = context;
        alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setAdzoneid("YOUR_ADZONE_ID");

        alibcShowParams = new AlibcShowParams();

        //adzoneid 最终置空
        alibcTaokeParams.setAdzoneid("");

        alibcShowParams.setClientType("taobao");

        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");
        alibcShowParams.setPageClose(false);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        alibcShowParams.setTitle("一折特价");

        exParams = new HashMap<>();

    }

    /**
     * Only the first call's Activity is kept. Later calls ignore their argument and return the
     * existing instance, which still holds the first Activity.
     */
    public static AliManage getInstance(Activity context) {
        if (aliManage == null) {
            activity = context;
            aliManage = new AliManage(context);
        }
        return aliManage;
    }

    //显示地址
    public void showUrl(String url, WebView webView, WebChromeClient webChromeClient, AlibcTradeCallback alibcTradeCallback) {
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");

        //跳转失败策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        //设置标题
        alibcShowParams.setTitle("一折特价");
        // Uses Native open type with failure mode NONE. The view and view client are passed as
        // null, so only the chrome client reaches the SDK.
        AlibcTrade.openByUrl(mContext, "一折特价", url, null, null, webChromeClient, alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }

    //显示地址
    public void showUrelation(String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcTradeCallback alibcTradeCallback) {
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");

        //跳转失败策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        //设置标题
        alibcShowParams.setTitle("应用授权");
        // Auto open type with the caller's own WebView and client. The title is the authorization
        // title instead of the sale title.
        AlibcTrade.openByUrl(mContext, "应用授权", url, webView, webViewClient, webChromeClient, alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }


    //显示地址
    public void showUrl2(String url, WebView webView, WebChromeClient webChromeClient, AlibcTradeCallback alibcTradeCallback) {
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");

        //跳转失败策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        //设置标题
        alibcShowParams.setTitle("一折特价");
        // Passes the caller's WebView but a null WebViewClient. If native opening fails, the H5
        // fallback applies.
        AlibcTrade.openByUrl(mContext, "一折特价", url, webView, null, webChromeClient, alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }

    //显示地址
    public void showUrl3(String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcTradeCallback alibcTradeCallback) {
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");

        //跳转失败策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        //设置标题
        alibcShowParams.setTitle("一折特价");
        AlibcTrade.openByUrl(mContext, "一折特价", url, webView, webViewClient, webChromeClient, alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }

    public void showUrl(String url, AlibcTradeCallback alibcTradeCallback) {
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");

        //跳转失败策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        //设置标题
        alibcShowParams.setTitle("一折特价");
        // If native opening fails, the SDK is told to go to download. No views are given, and the
        // title argument is empty.
        AlibcTrade.openByUrl(mContext, "", url, null, null, null, alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }


    //显示地址
    public void showUrl3(String url) {
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setBackUrl("com.zendeza.velrono.lx");

        //跳转失败策略
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        //设置标题
        alibcShowParams.setTitle("一折特价");
        // Builds a new WebView and default clients from the stored Activity, so callers need no
        // view of their own.
        AlibcTrade.openByUrl(mContext, "", url, new WebView(activity), new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("sssssss", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("ssssss", "code=" + code + ", msg=" + msg);
                // Only code -1 shows a Toast. Every other failure is just logged.
                if (code == -1) {
                    Toast.makeText(mContext, msg,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //显示地址
    public void showUrl2(String url, AlibcTradeCallback alibcTradeCallback) {
        // Changes no settings, so the open type and failure mode come from the last call. For
        // example, after showUrl(url, cb) it opens Native with the download fallback; if it is the
        // first call, it uses the constructor's defaults with no open type set.
        AlibcTrade.openByUrl(mContext, "", url, new WebView(mContext), null, new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, alibcTradeCallback);
    }

    public void openStore(String shop_id, String shop_title) {
        new AlibcShopPage(shop_id);
        // The new title stays in the shared params until the next show method overwrites it.
        alibcShowParams.setTitle(shop_title);
    }

    /**
     * Static, so it works without getInstance having been called. The callback is handed straight
     * to the SDK's logout.
     */
    public static void logOut(Activity context, AlibcLoginCallback alibcLoginCallback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(alibcLoginCallback);
    }
}
