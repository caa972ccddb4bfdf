/*
 * Gives each presenter one map of request parameters and one loading dialog. The dialog is a bare
 * progress spinner on a transparent window with no title.
 */
package com.callemex.ccyui.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.HashMap;

/** Base of the presenters: the request params they share, and the loading dialog they show. */
public class BasePresenter {
    /**
     * One map is reused for every request of the presenter, so keys from an earlier call remain
     * unless they are removed.
     */
    public HashMap<String, String> params = new HashMap<>();
    public Dialog mLoadingDialog;

    public BasePresenter(Context context) {
        mLoadingDialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(new ProgressBar(context));
        // The transparent background leaves only the spinner visible.
        mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public Dialog getMLoadingDialog() {
        return mLoadingDialog;
    }
}
