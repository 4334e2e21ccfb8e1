package binding

import app.home.sections.IdentifiedName

/** Makes a selection sheet's item from a name and an id (ClickHandler 25 lists the athletics filters with it). */
object BindingTarget {
    @JvmStatic
    fun selectionItem(name: String, id: Long) = IdentifiedName(name, id)
}
