/*
 * Supplies the given class id, unchanged, as its LabelProvider label.
 */
package activity.flows

class ClassIdKey(val classId: String) : LabelProvider() {

    override fun getLabel(): String = classId
}
