package app.home.sections

import com.bumptech.glide.d_2

data class Notification2(
  val notificationId: Long?,
  val notificationName: String,
  var isChecked: Boolean,
  val orgId: Long
) : IdentifiedName(notificationName, d_2.P(notificationId)) {

  /**
   * This constructor passes 0L rather than null as notificationId and starts unchecked.
   */
  constructor(notificationName: String, orgId: Long) : this(
    notificationId = 0L,
    notificationName = notificationName,
    isChecked = false,
    orgId = orgId
  )

  /** Whether the group is subscribed (isChecked), as the notification settings sheet names it. */
  var isSelected: Boolean
    get() = isChecked
    set(value) { isChecked = value }
}
