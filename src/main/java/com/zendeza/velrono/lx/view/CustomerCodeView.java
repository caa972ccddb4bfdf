package com.zendeza.velrono.lx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's code input (login by SMS code): the same six boxes as the pay-password input.
 */
public class CustomerCodeView extends com.callemex.ccyui.view.CustomerCodeView {

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface InputCompleteListener extends com.callemex.ccyui.view.CustomerCodeView.InputCompleteListener {
    }
}
