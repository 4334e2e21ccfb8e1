/*
 * Collects the class-info state flow with collectLatest, so a newer ClassInfoState cancels the
 * ClassInfoStateCoroutine still handling the previous one.
 */
package app.classinfo.ui

import com.branelor.rooms.class_info.ui.ClassInfoViewModel
import app.classinfo.state.ClassInfoState
import app.classinfo.state.loadClassInfo
import kotlinx.coroutines.flow.collectLatest

suspend fun ClassInfoViewModel.collectClassInfo() {
    classInfoUseCase.loadClassInfo().collectLatest(
        ClassInfoStateCoroutine(this, null) as suspend (ClassInfoState) -> Unit
    )
}
