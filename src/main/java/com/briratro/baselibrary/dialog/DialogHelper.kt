/*
 * Builds and shows the app's modal dialogs: AlertDialog prompts with one or two buttons, and
 * BottomSheetDialog choosers for photo source, video source, share target and a searchable project
 * list. Every function creates a fresh dialog, so no state is kept between calls. Click handlers
 * first report the choice to the caller's callback or listener, as a fixed index or an adapter
 * position, and then dismiss the dialog. The project list keeps the caller's full list in the
 * search button's closure and replaces the adapter data with filtered copies.
 */
package com.briratro.baselibrary.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briratro.baselibrary.R
import com.briratro.baselibrary.adapter.BottomProjectAdapter
import com.briratro.baselibrary.adapter.decorations.CommonDecoration
import com.briratro.baselibrary.bean.HouseListBean
import com.briratro.baselibrary.dialog.callback.BottomSheetDialogListener
import com.briratro.baselibrary.dialog.callback.DialogCallback
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener
import com.briratro.baselibrary.utils.DensityUtils

object DialogHelper {

    /**
     * 简单的提示
     */
    @JvmStatic
    fun tipsDialog(context: Context, message: Int, callback: DialogCallback?) {
        // Dismissing from the positive button also triggers the dismiss listener, so
        // callback.positiveButton() runs before onDialogDismiss(). A back press or outside touch
        // fires only onDialogDismiss().
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_positive) { di, _ ->
                    callback?.positiveButton()
                    di?.dismiss()
                }
                .setOnDismissListener { di -> callback?.onDialogDismiss() }
                .show()
    }

    /**
     * 确定/取消
     */
    @JvmStatic
    fun messageDialog(context: Context, message: Int, callback: DialogCallback?) {
        // Same as the four-argument overload, with dialog_positive as the positive label.
        messageDialog(context, message, R.string.dialog_positive, callback)
    }

    @JvmStatic
    fun messageDialog(context: Context, message: Int, positiveBtn: Int, callback: DialogCallback?) {
        // The variable is declared before assignment so the button lambdas can refer to it. By the
        // time a click happens, show() has returned and the variable holds the dialog. No dismiss
        // listener is set, so cancelling by back press reaches neither callback method.
        var dialog: AlertDialog? = null
        dialog = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveBtn) { _, _ ->
                    callback?.positiveButton()
                    dialog?.dismiss()
                }
                .setNegativeButton(R.string.dialog_negative) { _, _ ->
                    callback?.negativeButton()
                    dialog?.dismiss()
                }
                .show()
    }

    @JvmStatic
    fun messageDialog(context: Context, message: String, positiveBtn: Int, callback: DialogCallback?) {
        // Same flow as the Int-message overload above, except that the message is passed in as a
        // String instead of a resource id.
        var dialog: AlertDialog? = null
        dialog = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveBtn) { _, _ ->
                    callback?.positiveButton()
                    dialog?.dismiss()
                }
                .setNegativeButton(R.string.dialog_negative) { _, _ ->
                    callback?.negativeButton()
                    dialog?.dismiss()
                }
                .show()
    }

    /**
     * 消息提示框，带标题..
     */
    @JvmStatic
    fun messageTitleDialog(context: Context, title: Int, message: Int, positiveBtn: Int, negativeBtn: Int, callback: DialogCallback?) {
        // Positive and negative labels are both supplied by the caller. Here the handlers dismiss
        // through the DialogInterface argument instead of a captured variable.
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveBtn) { di, _ ->
                    callback?.positiveButton()
                    di.dismiss()
                }
                .setNegativeButton(negativeBtn) { di, _ ->
                    callback?.negativeButton()
                    di?.dismiss()
                }
                .show()
    }

    @JvmStatic
    fun showCerPhotoDialog(context: Context, title: String?, listener: OnDialogClickListener<Int>) {
        // The caller's onPositive receives 1 for the take-photo button and 2 for the album button,
        // and the sheet is then dismissed.
        val dialog = BottomSheetDialog(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cer_photo, null)
        val btnTakePhoto = inflate.findViewById<RadioButton>(R.id.btn_take_photo)
        val btnAlbum = inflate.findViewById<RadioButton>(R.id.btn_album)
        btnTakePhoto.setOnClickListener {
            listener.onPositive(1)
            dialog.dismiss()
        }
        btnAlbum.setOnClickListener {
            listener.onPositive(2)
            dialog.dismiss()
        }

        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        // A null or empty title falls back to the please_select string.
        tvTitle.text = if (TextUtils.isEmpty(title)) {
            context.getString(R.string.please_select)
        } else {
            title
        }
        // The content gets the full width and a fixed height of 160dp, converted to pixels.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(160f))
        dialog.setContentView(inflate, layoutParams)
        // This lookup runs after setContentView, which places the content inside the sheet
        // container. The safe call skips the transparent background if the container is not found,
        // leaving the layout's own background visible either way.
        val view = dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
        view?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        dialog.show()
    }

    @JvmStatic
    fun showBottomChoose(context: Context, listener: BottomSheetDialogListener) {
        val dialog = BottomSheetDialog(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null)
        val btnTakePhoto = inflate.findViewById<RadioButton>(R.id.btn_take_photo)
        val btnAlbum = inflate.findViewById<RadioButton>(R.id.btn_album)
        // The button labels are set in code. The same text is passed to onItemClick along with
        // index 0 (video) or 1 (gallery).
        btnTakePhoto.text = "拍摄视频"
        btnAlbum.text = "图库"
        btnTakePhoto.setOnClickListener {
            listener.onItemClick(dialog, 0, "拍摄视频")
            dialog.dismiss()
        }
        btnAlbum.setOnClickListener {
            listener.onItemClick(dialog, 1, "图库")
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        dialog.show()
    }

    @JvmStatic
    fun showVideoTuoKeShare(context: Context, listener: BottomSheetDialogListener) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share, null)
        val tvWeChat = inflate.findViewById<TextView>(R.id.tv_wechat)
        val tvMoment = inflate.findViewById<TextView>(R.id.tv_moment)
        val tvDownload = inflate.findViewById<TextView>(R.id.tv_download)
        // The dialog is created before the listeners are attached so each lambda can pass it to
        // onItemClick. The indices are 0 for WeChat, 1 for moment and 2 for download, each sent
        // with an empty label.
        val dialog = BottomSheetDialog(context)
        tvWeChat.setOnClickListener {
            listener.onItemClick(dialog, 0, "")
            dialog.dismiss()
        }
        tvMoment.setOnClickListener {
            listener.onItemClick(dialog, 1, "")
            dialog.dismiss()
        }
        tvDownload.setOnClickListener {
            listener.onItemClick(dialog, 2, "")
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        dialog.show()
    }

    @JvmStatic
    fun showBottomSheetDialog(context: Context, title: String, list: List<HouseListBean.DataBean>?, listener: BaseQuickAdapter.OnItemChildClickListener) {
        val dialog = BottomSheetDialog(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet, null)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recycler_view)
        val editSearch = inflate.findViewById<EditText>(R.id.edit_search)
        val imgSearch = inflate.findViewById<ImageView>(R.id.img_search)
        tvTitle.text = title
        val adapter = BottomProjectAdapter()
        // The position is an index into the adapter's current data, which may be a filtered subset
        // after a search. The caller should therefore read the item from the adapter, not from the
        // original list.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, position ->
            listener.onItemChildClick(adapter, view, position)
            dialog.dismiss()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(CommonDecoration(10, 0, 0, 0, 0, 10))
        adapter.setNewData(list)
        imgSearch.setOnClickListener {
            // When the list is null, the search button does nothing.
            list?.let {
                // 搜索内容为空时恢复完整列表，否则按项目名过滤
                if (editSearch.text.toString().trim().isEmpty()) {
                    adapter.setNewData(list)
                } else {
                    val retList = ArrayList<HouseListBean.DataBean>()
                    // For example, the query " Park " is trimmed to "Park", so a project named
                    // "Green Park" is kept.
                    for (it in list) {
                        // The trimmed query is used here, as for the emptiness check above.
                        // Matching is case-sensitive, so "ab" does not match "AB".
                        if (it.projectName.contains(editSearch.text.toString().trim())) {
                            retList.add(it)
                        }
                    }
                    adapter.setNewData(retList)
                    // The keyboard is hidden only after filtering, not when the full list is
                    // restored.
                    val imm: InputMethodManager? = editSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm?.hideSoftInputFromWindow(editSearch.windowToken, 0) //强制隐藏键盘
                }
            }

        }
        dialog.setContentView(inflate)
        (inflate.parent as View).setBackgroundColor(0x00000000);
        dialog.show()
    }

}
