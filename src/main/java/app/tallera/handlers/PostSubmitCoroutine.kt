/*
 * Builds a ClassModel from a menu item's name and id and has the repository load that class's
 * settings, keeping the loading flag set meanwhile.
 */
package app.tallera.handlers

import app.classes.models.ClassModel
import com.branelor.app.tallera.ClassesMenuViewModel
import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import app.ui.model.ClassMenuUI as ClassMenuUi

suspend fun ClassesMenuViewModel.postSubmitCoroutine(
    post: ClassMenuUi
) {
    isLoading.value = true
    val chatMessageData = mapper.run {
        ClassModel(
            name = post.className,
            classId = post.classId
        )
    }
    classesRepository.loadClassSettings(chatMessageData).let {
        // Only an error or a success clears loading and posts a fresh Resource. Any other result
        // leaves isLoading true.
        if (it is ErrorResource<*> || it is SuccessResource) {
            isLoading.value = false
            mutableClassesLiveData.value = Resource(Any())
        }
    }
}
