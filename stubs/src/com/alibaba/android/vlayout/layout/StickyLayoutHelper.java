// Stands in for vlayout's StickyLayoutHelper: the section is laid out as plain rows (it does not stick to the top).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StickyLayoutHelper extends LayoutHelper {
}
