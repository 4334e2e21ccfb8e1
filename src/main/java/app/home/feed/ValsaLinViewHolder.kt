/*
 * Turns a ValsaLin into one styled line of text plus an image. It passes the item to the data
 * binding and renders the status as HTML. The status is prefixed with the time label and a dot
 * separator, and each part is styled from theme text appearances. The large image is then loaded
 * with Glide, or the image view is hidden.
 */
package app.home.feed

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as x1_2
import app.databinding3.HomeEventsItemBinding
import app.school.feed.ValsaLin
import app.ui.AppUtils
import com.branelor.sanardo.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop as h_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y_2

/**
 * View holder for a combined feed item: the time label, the status text and an optional image.
 * */
class ValsaLinViewHolder(
    val binding: HomeEventsItemBinding
) : x1_2(binding.root) {

    fun bindValsaLin(
        valsaLin: ValsaLin
    ) {
        binding.setItemState(valsaLin)

        val status = valsaLin.status
        // The flags overload of Html.fromHtml exists only from API 24; older versions use the
        // two-argument form.
        val statusStyledText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(status, Html.FROM_HTML_MODE_LEGACY, null, null)
        } else {
            Html.fromHtml(status, null, null)
        }

        val timeAgoText = valsaLin.time_ago
        val dotText = binding.root.context.getString(R.string.middle_dot)
        // For a time_ago of "5m", the text is "5m", a space, the dot string, a space, then the
        // status. TextUtils.concat keeps the status's own HTML spans.
        val resultText = TextUtils.concat("$timeAgoText $dotText ", statusStyledText)

        val spannableString = SpannableString(resultText)

        val typedValueCallout = TypedValue()
        // resolveRefs is true, so resourceId holds the style that the theme attribute points to,
        // which TextAppearanceSpan then reads.
        binding.root.context.theme.resolveAttribute(
            R.attr.textAppearanceCallout,
            typedValueCallout,
            true
        )
        val calloutTextAppearanceResId = typedValueCallout.resourceId
        val calloutTextAppearanceSpan =
            TextAppearanceSpan(binding.root.context, calloutTextAppearanceResId)

        val typedValueBody = TypedValue()
        binding.root.context.theme.resolveAttribute(
            R.attr.textAppearanceBody1,
            typedValueBody,
            true
        )
        val bodyTextAppearanceResId = typedValueBody.resourceId
        val bodyTextAppearanceSpan =
            TextAppearanceSpan(binding.root.context, bodyTextAppearanceResId)

        spannableString.apply {
            // The callout appearance and dark gray color cover the text from the start to an end
            // index that d_2.O computes from the time label's length. The body appearance runs
            // from that index to the end.
            setSpan(
                calloutTextAppearanceSpan,
                0,
                com.bumptech.glide.d_2.O(timeAgoText.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(binding.root.context.resources.getColor(R.color.darkGray, null)),
                0,
                com.bumptech.glide.d_2.O(timeAgoText.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                bodyTextAppearanceSpan,
                com.bumptech.glide.d_2.O(timeAgoText.length),
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            /* Left out (first commit, not compiled; see README): a third span on the time label,
               of a class the tree lacks and its use doesn't show.
            // Flags 0 marks the span with default behavior rather than exclusive bounds.
            setSpan(
                WindowElement(),
                0,
                com.bumptech.glide.d_2.O(timeAgoText.length),
                0
            )
            */
        }

        binding.textView.setText(spannableString)

        // An empty image URL hides the view. The other branch sets VISIBLE explicitly because a
        // recycled holder may still be GONE from an earlier item.
        if (valsaLin.image_large.isEmpty()) binding.imageView.visibility = View.GONE
        else
            with(binding.imageView) {
                visibility = View.VISIBLE
                // CenterCrop runs before RoundedCorners, so the 4 dp corners, converted to pixels
                // by AppUtils.dpToPx, are cut into the already-cropped bitmap.
                com.bumptech.glide.Glide.with(binding.root.context)
                    .load(valsaLin.image_large)
                    .transform(
                        h_2(),
                        y_2(AppUtils.dpToPx(4))
                    )
                    .into(this)
            }
    }
}
