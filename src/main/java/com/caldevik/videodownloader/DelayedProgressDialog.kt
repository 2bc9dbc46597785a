/*
 * A non-cancelable spinner dialog that copes with cancel() arriving before the fragment is
 * attached, because the cancelled flag is checked again in onStart.
 */
package com.caldevik.videodownloader

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A progress spinner shown while an ad loads. */
class DelayedProgressDialog : DialogFragment() {
    private var cancelled = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val dialog = Dialog(requireContext())
        dialog.setContentView(ProgressBar(requireContext()))
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Each show starts fresh, and skipping super.show when the fragment is already added keeps
        // it from being added twice.
        cancelled = false
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun onStart() {
        super.onStart()
        // cancel() came before the dialog appeared
        if (cancelled) {
            // dismissAllowingStateLoss still works after the activity has saved its state.
            dismissAllowingStateLoss()
        }
    }

    fun cancel() {
        cancelled = true
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
