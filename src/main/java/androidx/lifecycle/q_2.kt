package androidx.lifecycle

import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import feed.FeedItemType

/**
 * The app's observer lambda that R8 placed in this package (a kind and the captured screen). Kind 2,
 * the only one in the tree: a tapped row of the sections menu has selected its section in the
 * repository (SectionsMenuViewModel.events), so the activity opens that section, or a form row's form,
 * which also closes the menu overlay (MainActivity.navigateToSection).
 */
class q_2(private val kind: Int, private val captured: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = captured as SectionsMenuFragment
                val section = fragment.viewModel.organizationRepository.selectedSectionState.value
                val form = fragment.viewModel.selectedForm
                (fragment.requireActivity() as MainActivity).navigateToSection(if (form != null) FeedItemType.FORMSV2_DETAIL else section?.type, form)
            }
        }
    }
}
