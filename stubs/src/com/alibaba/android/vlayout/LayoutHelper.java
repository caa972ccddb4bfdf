// Stands in for vlayout's LayoutHelper (com.alibaba.android.vlayout): here every section is laid out as plain vertical rows.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
