package com.branelor.core_ui

import com.branelor.app.main.activity.MainActivity
import dining.DiningTitle
import com.branelor.app.main.menu.sections.SectionsMenuFragment

// The screens' calls to the activity's toolbar and sections menu, handed on to MainActivity (kept beside BaseFragmentVM
// so that file stays as first written; the screens import them).

/** The section's icon as the activity toolbar's logo (the screens observe their organizationLogo with it). */
fun BaseFragmentVM<*>.setUpToolBarLogo(section: DiningTitle?) {
    (activity as? MainActivity)?.setUpToolBarLogo(section)
}

/** Shows the activity's toolbar layout (a screen's load is running or failed). */
fun BaseFragmentVM<*>.showToolBarLayout(loading: Boolean) {
    (activity as? MainActivity)?.showToolBarLayout(loading)
}

/** Hides the activity's toolbar layout (a screen's load succeeded). */
fun BaseFragmentVM<*>.hideToolBarLayout() {
    (activity as? MainActivity)?.hideToolBarLayout()
}

/** Opens the sections menu over the screen, as the activity's menu header does (MainActivityMenuObserver 1). */
fun BaseFragmentVM<*>.performSectionsMenuNavigation() {
    (activity as? MainActivity)?.addFragment(SectionsMenuFragment())
}
