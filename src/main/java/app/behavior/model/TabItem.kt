package app.behavior.model

import androidx.fragment.app.Fragment

/** One tab of the behavior screen: its title and the page it shows. */
data class TabItem(val titleResId: Int, val fragment: Fragment)
