/*
 * Subscription with a type, numeric id and its list of items.
 */
package app.models

data class Subscription(val type: String, val id: Int, val subscriptions: List<SubscriptionItem>)
