/*
 * Wraps a view id string as a value type: two instances are equal and hash alike exactly when
 * their strings match.
 */
package app.view

class ViewId(val viewId: String)  {

    override fun toString(): String {
        return "View(id=$viewId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewId) return false

        if (viewId != other.viewId) return false

        return true
    }

    override fun hashCode(): Int {
        return viewId.hashCode()
    }
}
