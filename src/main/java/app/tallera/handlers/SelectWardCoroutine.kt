package app.tallera.handlers

import app.classes.ClassesRepository
import com.branelor.app.tallera.ClassesMenuViewModel
import app.ui.model.WardUI as WardUi

suspend fun ClassesMenuViewModel.selectWardCoroutine(
    ward: WardUi
) {
    // Reselecting the current ward is a no-op.
    if (roomsInfoRepository.selectedWard.value.userId != ward.userId) {
        // Throws NoSuchElementException if the ward is not in the repository list.
        roomsInfoRepository.wards.value.first {
            it.userId == ward.userId
        }.let {
            roomsInfoRepository.selectWard(it)
            // The selected class was the previous ward's: a class both wards share loads again for this one.
            classesRepository.selectedClass.value = ClassesRepository.emptyState
            // A ward with no cached classes gets an empty list.
            val classes = classesRepository.classesByWard[ward.userId] ?: emptyList()
            classesRepository.updateClasses(classes)
        }
    }
}
