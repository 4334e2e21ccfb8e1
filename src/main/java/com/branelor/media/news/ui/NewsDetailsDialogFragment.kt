/*
 * Shows one news article in a bottom sheet that opens to nine tenths of the screen height.
 * onCreate reads the article from the navigation arguments, and onCreateDialog then builds the
 * whole view from it. onCreateDialog binds the article to the layout, wraps its HTML content in a
 * theme-coloured stylesheet for a WebView, and loads the author avatar and cover image with Glide.
 * Tapping the cover opens the gallery with the article's images.
 */
package com.branelor.media.news.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.ui.AppUtils
import app.ui.ImmersionBarCompat
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.news2.NewsDetailBinding
import app.news.NewsDetailsDialogFragmentArgs
import transformations.RoundedCornersTransformation
import util.SafeClickListener
import app.ui.AppUtils.resolveThemeAttr
import app.attachments.upload.AttachmentWebViewClient
import androidx.navigation.fragment.findNavController
import app.gallery.GalleryDirections
import app.news.NewsDetailsShowListener

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding : NewsDetailBinding

    /**
     * Despite its name, this holds the navigation arguments that carry the article, not a view
     * model.
     */
    private val viewModel by navArgs<NewsDetailsDialogFragmentArgs>()
    lateinit var newsArticle: NewsUI
    lateinit var galleryImages: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsArticle = viewModel.newsArticle
        // Copied to an array here because onCreate runs before onCreateDialog, which reads it for
        // the gallery navigation.
        galleryImages = newsArticle.gallery_images.toTypedArray()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val contentView = View.inflate(context, R.layout.news_detail_dialog_fragment, null)
        // The non-null assertion throws if the inflated layout has no data binding generated for
        // it.
        binding = DataBindingUtil.bind(contentView)!!
        dialog.setContentView(contentView)
        val bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheetDialog: FrameLayout? = d.findViewById(
                com.google.android.material.R.id.design_bottom_sheet
            )
            val behaviour = BottomSheetBehavior.from(bottomSheetDialog!!)
            // Multiplying before dividing keeps integer precision: a 2400 px screen gives 2400 * 9
            // / 10 = 2160 px.
            val heightSize = (resources.displayMetrics.heightPixels * 9 / 10)
            behaviour.peekHeight = heightSize

            ImmersionBarCompat.setNavigationBarColor(
                d.window,
                ContextCompat.getColor(d.context, R.color.bottom_navigation)
            )
            ImmersionBarCompat.setLightNavigationBar(
                d.window,
                !AppUtils.isDarkTheme(d.context)
            )
            // The share button.
            NewsDetailsShowListener(this).onShow(dialogInterface)
        }

        //Set data
        binding.apply {
            // Fills the layout's news variable so its bound views show the article fields.
            news = newsArticle
        }

        binding.coverImage.setOnClickListener(SafeClickListener {
                try {
                    // With no gallery images the tap does nothing; otherwise the action id, the
                    // image array and 0 are passed to the gallery destination.
                    if(!galleryImages.isNullOrEmpty())
                        findNavController().navigate(GalleryDirections(R.id.action_newsDetailsFragment_to_Gallery, galleryImages, 0))
                } catch (e: Exception) {
                    // A failed navigation is only logged, so the sheet stays open.
                    e.printStackTrace();
                }
        })

        // Only non-empty content gets a WebView; otherwise it is hidden and takes no space.
        if(!newsArticle.content.isNullOrEmpty()) {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webViewClient = AttachmentWebViewClient(1, this)
            // RGB part of the theme colour, alpha dropped
            val colorPrimary =
                "#" + Integer.toHexString(resolveThemeAttr(requireContext(), R.attr.colorPrimary))
                    .substring(2)
            val style =
                    """<style> a { color: $colorPrimary !important; overflow-wrap: break-word;} iframe {display: inline; height: auto; width: 100%; } body { display: block; margin: 0px; } img{max-width:100%; height:auto !important; width:auto !important;} table { 
  width: 95%; 
  height: fit-content; 
  table-layout: fixed; 
  overflow-y: scroll; 
  border-collapse: collapse; 
  border: 1px solid #000; 
  word-wrap: break-word;
} 
tr, td, th { 
  border: 1px solid #000;
  padding: 15px 20px; 
  vertical-align: top; 
} </style>"""
            val stringBuilder =
                StringBuilder()
                    .append(style)
                    .append(newsArticle.content)
            val postData =
                stringBuilder.toString()
            val encodedHtml =
                Base64.encodeToString(postData.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            // Passing the markup as base64 lets characters such as the '#' in the stylesheet
            // colours reach the WebView unchanged instead of being read as data URL syntax.
            binding.webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            binding.webView.visibility = View.VISIBLE
        } else {
            binding.webView.visibility = View.GONE
        }

        binding.webView.setOnTouchListener(object: View.OnTouchListener {

            private val mAllowParentDrag = true
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v == null) {
                    return false
                }
                if (event == null) {
                    return false
                }
                // Handles the event on the WebView once by hand; returning true then stops normal
                // dispatch from calling onTouchEvent a second time.
                v.onTouchEvent(event)
                return mAllowParentDrag
            }

        })

        // Always runs, even with a null avatar URL, and crops the image to a circle.
        Glide.with(this).load(newsArticle.author_avatar).apply(RequestOptions.circleCropTransform())
            .into(binding.authorAvatar);
        if (!newsArticle.cover_image.isNullOrBlank()) {
            Glide.with(contentView.context)
                            .load(newsArticle.cover_image)
                            .transform(
                                    CenterCrop(),
                                    RoundedCornersTransformation(contentView.resources.displayMetrics.density * 14, contentView.resources.displayMetrics.density * 14))
                            .into(binding.coverImage)
        } else {
            // With no cover, the hidden image is replaced by a background drawable on the content
            // layout.
            binding.contentLayout.setBackgroundResource(R.drawable.news_detail_background)
            binding.coverImage.visibility = View.GONE
        }

        return dialog
    }

    lateinit var fab: FloatingActionButton

    /**
     * Only request code 111 is handled: it enables fab again, and every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }

    companion object {
        val DEFAULT_FLAG : Int = 0;
    }

    /**
     * super.onCreateDialog builds the BottomSheetDialog with this style.
     */
    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg;
    }
}
