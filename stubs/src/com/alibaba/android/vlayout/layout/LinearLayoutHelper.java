// Stands in for vlayout's LinearLayoutHelper: one row per item, stacked vertically.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
