package dining

/**
 * A school with its sections; isSelected is the stored checked flag (the school is among the
 * user's schools), valsaLin is the combined feed entry when valsaLinEnabled, and position orders
 * the schools.
 */
data class DiningSubtitle(
    val id: Long = 0L,
    val name: String = "",
    val description: String = "",
    val subtitle: String = "",
    val showBadgeCounts: Boolean = false,
    val valsaLinEnabled: Boolean = false,
    val valsaLin: DiningTitle = DiningTitle(),
    val sections: List<DiningTitle> = emptyList(),
    val isSelected: Boolean = false,
    val position: Int = 0,
    val bannerUrl: String = "",
    val logoUrl: String = "",
    val token: String = "",
    val alias: String = "",
    val homeScreenEnabled: Boolean = false,
    val formsServiceEnabled: Boolean = false,
    val appToggleName: String = "",
    val appButtonText: String = ""
) {
    /** The school's name, as the media screens' toolbars show it (the bindings' subtitle). */
    @JvmField
    val text: String = name

    /** The school's combined feed section ([valsaLin]), as the combined feed screen reloads on it. */
    val title: DiningTitle get() = valsaLin
    /** Whether the school's notifications are on: the school is among the user's subscribed schools ([isSelected]), as the combined feed's notifications banner reads it. */
    val enabled: Boolean get() = isSelected
}
