/*
 * Selects the first published class, and throws if none are loaded.
 */
package app.classes

class SelectFirstClass(private val repository: ClassesRepository) {

    suspend operator fun invoke() {
        val firstClass = repository.classes.value.first()
        repository.loadClassSettings(firstClass)
    }
}
