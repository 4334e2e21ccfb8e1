package androidx.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import android.view.animation.DecelerateInterpolator
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.audio.PlayerAdapter
import app.chat.binding.MessagesListBinding
import app.databinding.views.ActivityLoginBinding
import app.databinding3.MainActivityBindingBase

/**
 * Each taskId expects its own target type, so a mismatched pair fails with ClassCastException.
 * Ids 0 to 9 and 20 to 28 and the rest were libraries' runnables merged in by R8 (the activity,
 * lifecycle, WorkManager, Material, a logging SDK, a messaging queue); those libraries keep their
 * own.
 */
class b_2(
    @JvmField val taskId: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (taskId) {
            10 -> {
                val mainActivity = target as MainActivity
                val binding = mainActivity.binding as MainActivityBindingBase
                binding.avatarImage.alpha = 0f

                val layoutParams = binding.avatarImage.layoutParams as ViewGroup.MarginLayoutParams
                // The avatar starts below its place by bottom margin plus height, e.g. 16 + 48 =
                // 64 px. It then fades in and slides up over 1000 ms.
                binding.avatarImage.translationY = layoutParams.bottomMargin.toFloat() + layoutParams.height

                binding.avatarImage
                    .animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(1000)
                    .start()
            }
            11 -> {
                val fragment = target as LoginFragment
                val binding = fragment.binding as ActivityLoginBinding
                // The card is shifted one container width along X before it becomes visible.
                binding.cardEmail.translationX = binding.container.width.toFloat()
                binding.cardEmail.visibility = View.VISIBLE
            }
            12 -> {
                val fragment = target as MessagesListFragment
                (fragment.binding as MessagesListBinding).recyclerView.scrollToPosition(0)
            }
            13 -> {
                val player = target as PlayerAdapter
                // Progress is reported only while playing; a null player or listener skips it.
                player.mediaPlayer?.takeIf { it.isPlaying }?.let {
                    player.listener?.onProgress(it.currentPosition)
                }
            }
            14 -> {
                val f = target as AnimatedVectorDrawableCompat
                f.start()
            }
            15 -> (target as ExpandableTextView).toggle()
            16 -> RequiredFieldTextInputEditText.hideEndIcon(target as RequiredFieldTextInputEditText)
            17 -> BreadCrumbView.scrollToEnd(target as RecyclerView)
            18 -> {
                val fragment = target as NewsDetailsDialogFragment
                val scrollView = fragment.binding.scrollView
                val fabHeight = fragment.fab.height
                val fabMargins = fragment.fab.layoutParams as? ViewGroup.MarginLayoutParams
                // Bottom padding is fab height plus its bottom margin, e.g. 56 + 16 = 72 px.
                // Params without margins count as 0.
                scrollView.setPadding(
                    scrollView.paddingLeft,
                    scrollView.paddingTop,
                    scrollView.paddingRight,
                    fabHeight + (fabMargins?.bottomMargin ?: 0)
                )
            }
            19 -> {
                val dialog = target as SelectionBottomSheetDialog
                val recyclerView = dialog.binding.rvList
                val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                // The list's bottom margin tracks the done bar's current height, so it must run
                // after that bar is laid out.
                layoutParams.bottomMargin = dialog.doneBinding.root.height
                recyclerView.layoutParams = layoutParams
            }
        }
    }
}
