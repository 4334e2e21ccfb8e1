package app.home.sections

import org.junit.Assert.assertEquals
import org.junit.Test

/** The sections menu's icon lookup: a section's icon name is one of a HomeSection's keywords. */
class HomeSectionTest {
    @Test
    fun iconNamesFindTheirSectionInDeclarationOrder() {
        val registry = HomeSection.Companion
        assertEquals(HomeSection.NEWS, registry.fromName("news_feed"))
        assertEquals(HomeSection.REGISTRATION_FORM, registry.fromName("forms_v2"))
        // "" is a keyword of both SETTINGS and DEFAULT: the first declared wins.
        assertEquals(HomeSection.SETTINGS, registry.fromName(""))
        assertEquals(HomeSection.DEFAULT, registry.fromName("cafeteria"))
        assertEquals(0, registry.fromName(null).iconRes)
    }
}
