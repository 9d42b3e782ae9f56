/*
 * Menu entry as resource ids: optional icon, required title string.
 */
package com.briratro.baselibrary.customviews.popup

data class PopMenuBean(var icon: Int?, var title: Int)
