/*
 * Callback that receives the dialog, plus the position and text of the tapped item.
 */
package com.briratro.baselibrary.dialog.callback

import android.app.Dialog

interface BottomSheetDialogListener {
    fun onItemClick(dialog: Dialog, index: Int, text: String)
}
