/*
 * Named subscription item with a flag for whether mobile is enabled.
 */
package app.models

data class SubscriptionItem(val name: String, val mobileEnabled: Boolean)
