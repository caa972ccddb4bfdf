// Stands in for JD Kepler's KeplerApiManager: there is no JD service here, so nobody is logged in and no JD page opens.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Context;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void checkLoginState(ActionCallBck callBack) {
        callBack.onErrCall(-1, "未登录京东");
    }

    public void login(Activity activity, LoginListener listener) {
        listener.authFailed(-1);
    }

    /** Opens nothing; the returned task has nothing to cancel. */
    public KelperTask openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
                                    OpenAppAction action, int timeout) {
        return new KelperTask();
    }
}
