/*
 * The label comes only from classId, and threadId is kept but never part of it.
 */
package activity.flows

class ThreadClassKey(val classId: String, val threadId: String) : LabelProvider() {

    override fun getLabel(): String = classId
}
