/*
 * Lists the home screen sections, each with a drawable for its icon and the keyword strings that
 * stand for it. The constructor turns the keywords into a read-only list, and several keys can
 * name one section, such as "staff", "directory" and "faculty" for STAFF.
 */
package app.home.sections;

import com.branelor.sanardo.R;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import shared.SharedCompanion;

public enum HomeSection {
    HOME(R.drawable.ic_home, "home"),
    LIVE_FEED(R.drawable.ic_live_feed, "live_feed", "live_feeds"),
    NEWS(R.drawable.ic_news, "articles", "news", "news_feed"),
    COMBINED_FEED(R.drawable.ic_news, "feed", "combined_feed"),
    EVENTS(R.drawable.ic_events, "events", "events2"),
    ATHLETICS(R.drawable.ic_athletics, "scores_schedules", "athletics", "sports", "athletics2"),
    STAFF(R.drawable.ic_staff, "directories", "staff", "directory", "faculty"),
    DINING(R.drawable.ic_dining, "menus", "dining", "dining2"),
    NOTIFICATIONS(R.drawable.ic_notifications, "notifications"),
    DOCUMENTS(R.drawable.ic_documents, "documents"),
    /**
     * The empty string is a keyword of both SETTINGS and DEFAULT, so it does not name one section;
     * a search in declaration order would reach SETTINGS first.
     */
    SETTINGS(R.drawable.ic_settings, "settings", ""),
    ABOUT_US(R.drawable.ic_about_us, "about_us", "handbook", "district_policies", "skyward"),
    ADMIN_QUESTIONS(R.drawable.ic_form_admin_questions, "admin_questions"),
    ASK_A_TEACHER(R.drawable.ic_form_ask_a_teacher, "ask_a_teacher"),
    BUS_INFORMATION(R.drawable.ic_form_bus_information, "bus_information"),
    LUNCH_INFORMATION(R.drawable.ic_form_lunch_information, "lunch_information"),
    REGISTRATION_FORM(R.drawable.ic_form_generic, "registration_form", "forms_v2"), STUDENT_ORGANIZATION(R.drawable.ic_form_student_information, "student_organization_form"),
    TECH_SUPPORT(R.drawable.ic_form_tech_support, "tech_support"),
    WEATHER_FORM(R.drawable.ic_form_weather, "weather_form"),
    SOCIAL_MEDIA(R.drawable.ic_social_media, "social_media"),
    /**
     * An icon of 0 is no resource id, as Android never gives 0 to a drawable.
     */
    DEFAULT(0, "");

    public static final SharedCompanion Companion = new SharedCompanion(6, 0);
    public final int iconRes;
    public final List<String> keywords;

    HomeSection(int i, String... strArr) {
        this.iconRes = i;
        // Arrays.copyOf hands listOf its own array, so the list does not share the array the
        // caller passed.
        this.keywords = CollectionsKt.listOf(Arrays.copyOf(strArr, strArr.length));
    }
}
