package feed

/**
 * The type of a school's section. [features] are the feature names the platform gives a section
 * (the same keywords the home sections use); the first type that lists a section's first feature
 * is its type. The order is the stored type index.
 */
enum class FeedItemType(vararg features: String) {
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    EVENTS("events", "events2"),
    ATHLETICS("scores_schedules", "athletics", "sports", "athletics2"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining", "dining2"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    SETTINGS("settings"),
    PAGES("pages"),
    FORMS("forms"),
    SOCIAL_MEDIA("social_media"),
    COMBINED_FEED("feed", "combined_feed"),
    HOME("home"),
    FORMSV2("forms_v2"),
    FORMSV2_DETAIL;

    val features: List<String> = features.toList()
}
