package pelritia

import com.branelor.app.home.combined.ui.ValsaLinFragment

/**
 * The action collectFeedTabs runs on each load state of the fragment's organization flow: as in
 * ValsaLinFragment's own collection of that flow, a value asks for no handling of its own.
 */
@Suppress("UNUSED_PARAMETER")
fun feedTabHandler(fragment: ValsaLinFragment): suspend (Any?) -> Unit = { }
