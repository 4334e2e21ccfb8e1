/*
 * Dialog fragment that shows an optional message, an HTML body and up to two buttons. It is
 * configured through its public properties before it is shown. onCreateView reads those properties
 * once, hides the message and any button whose text is missing, and wires the buttons to the click
 * lambdas. The dialog window's background is made transparent in onCreateDialog.
 */
package com.branelor.core_ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.branelor.sanardo.R
import databinding.InstructionDialogBinding

class InstructionDialog : DialogFragment() {

    private lateinit var binding : InstructionDialogBinding

    companion object

    var htmlBody: String? = null
    var message: String? = null
    /**
     * This defaults to the got-it text, so the primary button shows unless it is set to null. The
     * secondary button stays hidden unless it is given a resource.
     */
    var primaryButtonTextRes: Int? = R.string.got_it
    var secondaryButtonTextRes: Int?  = null
    var onPrimaryClickListener: () -> Unit = {}
    var onSecondaryClickListener: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = InstructionDialogBinding.inflate(inflater, container, false)

        binding.tvMessage.apply {
            text = message.orEmpty()
            // The check reads the text just assigned, so a null message and an empty message both
            // hide the view.
            visibility = if (text.isEmpty()){
                View.GONE
            }else{
                View.VISIBLE
            }
        }

        binding.btnPrimary.apply {
            when{
                primaryButtonTextRes != null -> {
                    setText(primaryButtonTextRes!!)
                    visibility = View.VISIBLE
                }
                else -> { visibility = View.GONE }
            }
        }

        binding.btnSecondary.apply {
            when{
                secondaryButtonTextRes != null -> {
                    setText(secondaryButtonTextRes!!)
                    visibility = View.VISIBLE
                }
                else -> { visibility = View.GONE }
            }
        }

        binding.tvBody.apply {
            // From API N, fromHtml takes a flags argument, and compact mode separates block
            // elements with single line breaks. A null htmlBody leaves the body empty.
            text = when{
                htmlBody != null -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(htmlBody, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(htmlBody)
                    }
                }
                else -> { "" }
            }
        }

        // Lets the body TextView scroll its own text when the text is longer than the view.
        binding.tvBody.movementMethod = ScrollingMovementMethod()

        binding.btnPrimary.setOnClickListener { onPrimaryClickListener() }
        binding.btnSecondary.setOnClickListener { onSecondaryClickListener() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
