/*
 * Shared base of the screens. onCreate adds the screen to App's list and onDestroy removes it, so
 * that list follows the screens that are alive, and exit closes them through removeAllActivity.
 * onCreate also creates a CPresenter for the screen, and the class keeps the page counter used by
 * paged lists. tbLogin runs the Taobao link flow: a successful Baichuan login is followed by
 * getRelationLink, and the returned relation id is stored in MainToken.
 */
package com.zendeza.velrono.lx.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.callemex.ccy.retail.base.BaseView;
import com.callemex.ccy.retail.utils.ToastUtils;
import com.zendeza.velrono.lx.App;
import com.zendeza.velrono.lx.bean.BaseBean;
import com.zendeza.velrono.lx.http.CPresenter;
import com.zendeza.velrono.lx.utli.MainToken;

/** Base of the app's screens: its presenter, list page, keyboard, and the open-screens list in App. */
public class BaseActivity extends AppCompatActivity {
    public CPresenter cPresenter;
    /**
     * Paged lists count from 1; subclasses reset it for a new query and raise it before each
     * load-more.
     */
    public int page = 1;
    public InputMethodManager imm;
    /**
     * Time of the last first press; 0 means none yet, so the first press always shows the prompt.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.Companion.addActivity(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A subclass that sets cPresenter again after super.onCreate replaces this one.
        cPresenter = new CPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.Companion.removeActivity(this);
    }

    public CPresenter getCPresenter() {
        return cPresenter;
    }

    public void setCPresenter(CPresenter cPresenter) {
        this.cPresenter = cPresenter;
    }

    public boolean isLogin() {
        return MainToken.INSTANCE.isLogin();
    }

    /** Taobao authorisation: log in through Baichuan, then link the Taobao account to the user. */
    public void tbLogin(String id) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String userId, String userNick) {
                cPresenter.getRelationLink(new BaseView<BaseBean>() {
                    @Override
                    public void result(BaseBean bean) {
                        if (bean.getCode() == 200) {
                            // On 200 only the relation id is stored; other codes show the message
                            // and leave MainToken as it was.
                            MainToken.INSTANCE.setRelation_id(bean.getResult().getRelation_id());
                        } else {
                            ToastUtils.INSTANCE.toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void error() {
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.INSTANCE.toast(msg);
            }
        });
    }

    public void removeActivity(Activity activity) {
        App.Companion.removeActivity(activity);
        // Removes the activity from App's list before finishing it, so the list no longer holds it
        // even before onDestroy runs.
        activity.finish();
    }

    /** Back twice within two seconds closes the app. */
    public void exit() {
        // Presses at 10.0 s and 11.5 s close the app; with presses at 10.0 s and 12.5 s the second
        // one only shows the prompt again and restarts the two-second window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.INSTANCE.toast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            App.Companion.removeAllActivity();
        }
    }
}
