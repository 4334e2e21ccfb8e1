package app.classinfo.ui

import com.branelor.rooms.class_info.ui.ClassInfoViewModel
import sh.CoroutineUtils

/**
 * Hands the use case's class info flow to ClassInfoStateCoroutine, bound to this view model.
 */
suspend fun ClassInfoViewModel.collectClassInfo() {
    CoroutineUtils.collectFlow(
        classInfoUseCase.classInfoFlow(),
        ClassInfoStateCoroutine(this, null)
    )
}
