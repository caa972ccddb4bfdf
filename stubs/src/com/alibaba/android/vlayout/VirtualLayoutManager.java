// Stands in for vlayout's VirtualLayoutManager: a vertical LinearLayoutManager.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
