/*
 * Builds a second ordinal-to-case array for a different switch over SectionType, filled once when
 * the class loads. Its numbering differs from FeedTypeSwitchMap (HOME is 1 here and 14 there), so
 * each switch must read its own array and the two are not interchangeable.
 */
package app.navigation;

import app.sections.SectionType;

// Maps section ordinals to the case indexes of a switch over SectionType.
public abstract class NavigationSwitchMap {
    public static final int[] $SwitchMap$app$sections$SectionType;

    static {
        // Twelve constants are numbered; SETTINGS, FORMS and SOCIAL_MEDIA are never assigned and
        // keep 0, so a switch through this array matches no case for them.
        int[] cases = new int[SectionType.values().length];
        try {
            cases[SectionType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.COMBINED_FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.LIVE_FEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.NEWS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.EVENTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.ATHLETICS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.STAFF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.DINING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.NOTIFICATIONS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.DOCUMENTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.PAGES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.FORMSV2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sections$SectionType = cases;
    }
}
