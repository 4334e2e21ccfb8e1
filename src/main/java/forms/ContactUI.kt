package forms

/**
 * A form of the forms v2 list as the list shows it; NotificationFilter maps it from and back to
 * FormV2.
 */
data class ContactUI(
    val id: String,
    val uniqueId: String,
    val name: String,
    val status: String,
    val closeDate: String,
    val brandId: String,
    val description: String
)
