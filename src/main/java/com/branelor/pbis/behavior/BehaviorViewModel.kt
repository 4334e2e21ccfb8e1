package com.branelor.pbis.behavior

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.models.AuthServiceUser
import kotlinx.coroutines.flow.StateFlow
import app.ui.FlowViewModel
import app.behavior.notes.NoteAction as BehaviorAction
import app.behavior.notes.DataViewStatus
import app.behavior.notes.OpenNote
import app.behavior.notes.LoadBehaviorStateSuspend
import app.behavior.notes.ReplyToNote
import app.behavior.notes.ViewState2
import app.classes.ClassesRepository
import com.branelor.sanardo.R
import dagger.hilt.android.lifecycle.HiltViewModel
import options.DocumentOptionsMapper as DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.behavior.model.TabItem as TabCallbacks
import app.behavior.model.TabsSetup
import rooms.RoomsInfoRepository
import state.IdleStatus
import usecases.FetchClassRewardsUseCase
import usecases.FetchStudentNotesUseCase
import usecases.FetchStudentOverviewUseCase
import usecases.SendNoteAsMessageUseCase
import androidx.lifecycle.MutableLiveData
import app.core.Resource
import chatmodels.ChatMessageData
import app.behavior.notes.sendNoteCoroutine
import kotlinx.coroutines.coroutineScope

@HiltViewModel
class BehaviorViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val roomsInfoRepository: RoomsInfoRepository,
    val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
    val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    val sendNoteAsMessageUseCase: SendNoteAsMessageUseCase,
    val dispatchersProvider: DispatchersProvider,
) : FlowViewModel<ViewState2>() {

    /** The screen's state as the fragments read it (FlowViewModel's outputFlow). */
    val uiState: StateFlow<ViewState2> get() = outputFlow

    /**
     * Null selections are skipped, so the name keeps its last value until another class is chosen.
     */
    val classInfo = classesRepository.selectedClass
        .filterNotNull()
        .map { it.data.name }
        .asLiveData()

    /**
     * Users who cannot see notes get two tabs, without the notes tab, so tab positions differ
     * between the two cases: the activity log is tab 2 here and tab 1 otherwise.
     */
    override fun createData() = if (authRepository.currentUser.value.canSeeNotes()) {
        ViewState2(
            DataViewStatus(
                TabsSetup(
                    fragments = arrayListOf(
                        TabCallbacks(
                            titleResId = R.string.student_overview,
                            fragment = StudentOverviewFragment(),
                        ),
                        TabCallbacks(
                            titleResId = R.string.notes_tab_title,
                            fragment = StudentNotesFragment(),
                        ),
                        TabCallbacks(
                            titleResId = R.string.activity_log_tab_title,
                            fragment = BehaviorActivityLogFragment(),
                        ),
                    ),
                ),
            ),
        )
    } else {
        ViewState2(
            DataViewStatus(
                TabsSetup(
                    fragments = arrayListOf(
                        TabCallbacks(
                            titleResId = R.string.student_overview,
                            fragment = StudentOverviewFragment(),
                        ),
                        TabCallbacks(
                            titleResId = R.string.activity_log_tab_title,
                            fragment = BehaviorActivityLogFragment(),
                        ),
                    ),
                ),
            ),
        )
    }

    fun handleAction(action: BehaviorAction) {
        when (action) {
            is OpenNote -> {
                // Only the note whose id matches the action keeps the action's expanded flag;
                // every other note is collapsed, so at most one note is open at a time.
                inputFlow.update { currentState ->
                    val updatedNotes = currentState.notes.map {
                        when (it.id) {
                            action.note.id -> it.copy(isExpanded = action.note.isExpanded)
                            else -> it.copy(isExpanded = false)
                        }
                    }
                    // The copy is built from mutableUiState.value rather than currentState, so if
                    // the update retries, fields other than dataViewStatus and notes come from
                    // whatever value is current at that moment.
                    inputFlow.value.copy(viewStatus = IdleStatus, notes = updatedNotes)
                }
            }

            is ReplyToNote -> {
                // The send runs in viewModelScope, so it is cancelled if this view model is
                // cleared before it finishes.
                viewModelScope.launch {
                    // The reply is sent as the note's text (SendNoteCoroutine sends it), which then opens the thread.
                    sendNoteCoroutine(
                        this@BehaviorViewModel,
                        action.note.copy(text = action.message),
                        authRepository.currentUser.value.email,
                    )
                }
            }
        }
    }

    /** Loads the student and the class rewards together (LoadBehaviorStateSuspend), on the caller's scope. */
    suspend fun loadBehaviorState() = coroutineScope { LoadBehaviorStateSuspend(this) }

    /** The pager's title data as its binding observes it (a note sent as a message reads its message as the user name); empty until set. */
    @JvmField val state = MutableLiveData<Resource<ChatMessageData>>()
}

/** The tab setup while the status carries one (createData's DataViewStatus); other statuses carry none. */
val ViewState2.dataViewStatus: DataViewStatus? get() = viewStatus as? DataViewStatus

/** Notes about a student are the guardian's (a reply goes to the teacher as a message): a guardian sees the notes tab. */
fun AuthServiceUser.canSeeNotes() = isGuardian()
