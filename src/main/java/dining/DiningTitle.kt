package dining

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.feed.SportItem
import app.home.sections.HomeSection
import feed.FeedItemType

/**
 * A school's section as the menus and screens use it; features are the platform's feature names,
 * formsLink is the forms URL (or "FORMS SECTION" for the forms section), and order is the item id
 * to open, set when the section is selected.
 */
data class DiningTitle(
    val id: Long = 0L,
    val name: String = "",
    val icon: String = "",
    val filters: List<SportItem> = emptyList(),
    val features: List<String> = emptyList(),
    val formsLink: String = "",
    val type: FeedItemType? = null,
    val badgeCount: Int = 0,
    val position: Int = 0,
    var order: Long = 0L
) {
    /** The row text of the sections menu (SectionItemBinding). */
    val subtitle: String get() = name

    /** The section's filters, as the dining screen takes them for its queries (DiningEventHandler 0). */
    val items: List<SportItem> get() = filters

    /** The item to open ([order]), as the events screen scrolls to it (EventsFragmentCallback). */
    val selectedId: Long get() = order

    /** The section's name, as the media screens' toolbars show it (the bindings' title). */
    @JvmField
    val text: String = name

    /**
     * The section's icon (a name of the sections' icon registry, as the sections menu reads it) as a
     * drawable, as the screens' toolbars show it for their logo; null for an icon the registry lacks.
     */
    fun toDrawable(resources: Resources): Drawable? =
        HomeSection.Companion.fromName(icon).iconRes.takeIf { it != 0 }?.let { ResourcesCompat.getDrawable(resources, it, null) }
}
