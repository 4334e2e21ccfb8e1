/*
 * Builds, once at class load, a lookup array that turns a SectionType constant into a small case
 * number: a switch reads the array at the constant's ordinal and branches on the stored number.
 * Fifteen constants get numbers 1 to 15 in the order assigned below, and any constant not listed
 * keeps 0, which matches no case.
 */
package app.classinfo.mapper;

import app.sections.SectionType;

// Maps section ordinals to the case indexes of a switch over SectionType.
public abstract class FeedTypeSwitchMap {
    public static final int[] $SwitchMap$app$sections$SectionType;

    static {
        // Sized by values().length so every ordinal is a valid index, and every slot starts at 0
        // until a case number is written into it.
        int[] cases = new int[SectionType.values().length];
        try {
            // Each assignment sits in its own try so that a constant missing at run time raises
            // NoSuchFieldError, which is caught and only leaves that slot at 0 instead of aborting
            // the class's initialization.
            cases[SectionType.LIVE_FEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.NEWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.EVENTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.ATHLETICS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.STAFF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.DINING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.NOTIFICATIONS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.DOCUMENTS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.SETTINGS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.PAGES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.FORMS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.SOCIAL_MEDIA.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.COMBINED_FEED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.HOME.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SectionType.FORMSV2.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sections$SectionType = cases;
    }
}
