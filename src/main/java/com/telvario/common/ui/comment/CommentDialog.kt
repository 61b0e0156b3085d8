/*
 * Shows a bottom-anchored comment dialog with a transparent root, whose text input view can be
 * swapped for an audio input view and back. initData fills the text view from two string arguments
 * and makes a tap on the mask dismiss the dialog. The text view's audio callback leads to
 * showAudioView, which inflates the audio view from a ViewStub on first use and then switches
 * between the two views by visibility.
 */
package com.telvario.common.ui.comment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import com.telvario.common.R
import com.telvario.common.base.BaseViewDialogFragment
import com.telvario.common.view.comment.CommentAudioView
import com.telvario.common.view.comment.CommentTextView
import listener.DebouncedClickListener

/**
 * 评论dialog
 */

class CommentDialog : BaseViewDialogFragment() {

    private var commentTextView:CommentTextView? = null
    /**
     * Null until the first audio click inflates it, and it stays null if the audio stub is not
     * found.
     */
    private var commentAudioView:CommentAudioView? = null

    override fun initData(bundle: Bundle?) {
        rootLayout.setBackgroundColor(Color.TRANSPARENT)

        val replyUserInfo: String? = arguments?.getString("replyUserInfo")
        val extHintInfo: String? = arguments?.getString("extHintInfo")
        commentTextView = rootLayout.findViewById(R.id.textView)
        rootLayout.findViewById<View>(R.id.mask)?.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                dismiss()
            }
        })

        commentTextView?.let {
            it.setReplyInfo(replyUserInfo)
            it.setHintInfo(extHintInfo)
            it.setEventListener(object :CommentTextView.OnTextEventListener{
                override fun onSend(text: String?) {
                }

                // Hides the text view after the audio view is shown, so only one input is visible
                // at a time.
                override fun onAudioClick() {
                    showAudioView()
                    it.visibility = View.GONE
                }
            })
            it.visibility = View.VISIBLE
        }

    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
       return R.layout.common_dialog_comment
    }

    override fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    @SuppressLint("CutPasteId")
    private fun showAudioView(){
        // A ViewStub can be inflated only once, so inflation happens only while this field is
        // still null.
        if (commentAudioView == null) {
            val audioStubView:View? = rootLayout.findViewById(R.id.audioView)
            if (audioStubView is ViewStub){
                // The cast needs the root of the stub's layout to be a CommentAudioView.
                commentAudioView = audioStubView.inflate() as CommentAudioView
                commentAudioView?.setOnEventListener(object : CommentAudioView.OnAudioEventListener{
                    // Reverses the swap made by the audio click.
                    override fun onKeyboardClick() {
                        commentAudioView?.visibility = View.GONE
                        commentTextView?.visibility = View.VISIBLE
                    }
                })
            }
        }
        commentAudioView?.visibility = View.VISIBLE
    }

    override fun onDismissed() {
    }

    // nothing to load: BaseViewDialogFragment calls it once the view is made
    override fun finishRefresh() {
    }

    /**
     * Together with bottom gravity, this makes the dialog window fill the screen height.
     */
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

}
