/*
 * Selects the given class, loading its settings and rebuilding the tabs.
 */
package app.classes

import app.classes.models.ClassModel

class SelectClass(private val repository: ClassesRepository, private val classModel: ClassModel) {

    suspend operator fun invoke() {
        repository.loadClassSettings(classModel)
    }
}
