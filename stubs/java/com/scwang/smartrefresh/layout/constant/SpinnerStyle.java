// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves; Translate means it moves along with the content. */
public enum SpinnerStyle {
    Translate
}
