package states

import com.branelor.chat.ui.models.RecipientUI

/**
 * The thread members' sort keys (t_2 sorts the pending participants with them): first name, then
 * last name, the order the chat room lists its members in.
 */
object b0_2 {
    @JvmField val X: (RecipientUI) -> Comparable<*>? = { it.firstName }
    @JvmField val Y: (RecipientUI) -> Comparable<*>? = { it.lastName }
}
