package app.classinfo.state

/** What loadClassInfo emits: Success, one of the two partial failures, or IntValueWrapper (both failed). */
abstract class ClassInfoState
