/*
 * Shows a focusable, wrap-content popup holding a vertical list built from PopMenuBean entries.
 * The constructor inflates the layout and attaches a PopMenuAdapter, whose item clicks go to the
 * caller's listener before the popup closes. It then loads the data and sets the popup's size,
 * animation and background.
 */
package com.briratro.baselibrary.customviews.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briratro.baselibrary.R

class PopMenu(context: Context, data: List<PopMenuBean>, onItemClickListener: BaseQuickAdapter.OnItemClickListener) :
    PopupWindow(context) {
    private val mainView: View
    private val recycler_view: RecyclerView
    private val adapter: PopMenuAdapter

    init {
        // Focusable lets the window take focus, which the focus listener below depends on to close
        // the popup.
        isFocusable = true
        mainView =
            LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
        mainView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dismiss()
            }
        }
        recycler_view = mainView.findViewById(R.id.recycler_view)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = PopMenuAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClickListener.onItemClick(adapter, view, position)
            // Dismissed after forwarding, so the caller's handler runs while the menu is still
            // showing.
            dismiss()
        }
        recycler_view.adapter = adapter
        adapter.setNewData(data)
        contentView = mainView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.AnimTools
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(ColorDrawable(0))
    }


}
