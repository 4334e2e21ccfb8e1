package com.branelor.rooms.assessments.submit_view

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Event
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.lifecycle.HiltViewModel
import assessment.AssessmentRepository
import app.core.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import options.DocumentOptionsMapper as UiMapper
import questions.ChoiceItem
import questions.Question
import questions.ChoiceQuestion as QuestionChoice
import questions.QuestionHeader

/**
 * Holds two copies of the question list: the live one that answers change and the one last loaded,
 * which the back press compares.
 */
@HiltViewModel
class SubmitAssessmentViewModel @Inject constructor(
    application: Application,
    val repository: AssessmentRepository,
    private val uiMapper: UiMapper
) : NavigationViewModel() {

    lateinit var assessmentId: String

    val questionsState: MutableStateFlow<List<Question>> = MutableStateFlow(emptyList())
    private val savedAnswersState: MutableStateFlow<List<Question>> = MutableStateFlow(emptyList())

    val savedAnswers = savedAnswersState.asLiveData()
    /**
     * True when any question has an answer, e.g. one selected choice or a non-empty text; stays
     * null until the fragment observes it.
     */
    val hasUnsavedChanges = questionsState.map { questions -> questions.any { hasAnswer(it) } }.asLiveData()

    private val _navigateEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val navigateEventView: LiveData<Resource<Any>> = _navigateEventView

    private val _submitEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val submitEventView: LiveData<Resource<Any>> = _submitEventView

    private val _submitDialogEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val submitDialogEventView: LiveData<Resource<Any>> = _submitDialogEventView

    private val _exitEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val exitEventView: LiveData<Resource<Any>> = _exitEventView

    private val _saveAndExitEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val saveAndExitEventView: LiveData<Resource<Any>> = _saveAndExitEventView

    private val _unableToSaveEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val unableToSaveEventView: LiveData<Resource<Any>> = _unableToSaveEventView

    private val _resultEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val resultEventView: LiveData<Resource<Any>> = _resultEventView

    private val _submitAnswersEventView: MutableLiveData<Resource<Any>> = MutableLiveData()
    val submitAnswersEventView: LiveData<Resource<Any>> = _submitAnswersEventView

    val couldNotLoadQuestionsMessage: String = application.getString(R.string.could_no_load_questions)
    val submitErrorMessage: String = application.getString(R.string.there_was_an_error_when_submitting_the_answers)

    fun loadAssessment(assessmentId: String) {
        this.assessmentId = assessmentId
        viewModelScope.launch {
            // Each emission resets both lists to the same value, so right after loading a back
            // press leads to a plain exit.
            repository.getQuestions(assessmentId).collect { questions ->
                questionsState.value = questions
                savedAnswersState.value = questions
            }
        }
    }

    // Decides how the screen is left: save and exit, unable to save, or a plain exit
    fun validateAndSubmit() {
        when {
            // Reference comparison of lists by equals: only a different questions list value
            // counts as a change.
            savedAnswersState.value != questionsState.value -> {
                // With changes and at least one answer the user may save a draft; with changes but
                // no answer left nothing can be saved.
                if (hasUnsavedChanges.value == true) _saveAndExitEventView.value =
                    Resource(Any())
                else {
                    _unableToSaveEventView.value = Resource(Any())
                }
            }
            else -> {
                _exitEventView.value = Resource(Any())
            }
        }
    }

    /**
     * Falls back to the item's own selected flag when no choice with that id exists in the live
     * questions.
     */
    fun observeAnswerChoice(answerChoice: ChoiceItem) = questionsState.map { questions ->
        questions.filterIsInstance<QuestionChoice>().flatMap { it.choices }.firstOrNull { it.choiceId == answerChoice.choiceId }
    }.map { choice ->
        choice?.checked ?: answerChoice.checked
    }.asLiveData()

    /**
     * Sends the live questions, mapped for submission; runs on IO and the repository's answer
     * (after its first emission, loading) fires an event.
     */
    fun submitAnswers(draft: Boolean) {
        repository.submitAnswers(
            assessmentId,
            draft,
            uiMapper.transformToSubmit(questionsState.value)
        ).flowOn(Dispatchers.IO).drop(1)
            .onEach {
                // A saved draft leaves the screen, a final submission opens the result
                if (draft) _exitEventView.value = Resource(Any())
                else _resultEventView.value = Resource(Any())
            }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * Exhaustive over the two question kinds shown; a new subtype would need a branch here.
         */
        fun hasAnswer(it: Question): Boolean = when (it) {
            is QuestionChoice -> it.choices.count { it.checked } > 0
            is QuestionHeader -> it.answer.isNotEmpty()
        }
    }

    /** The live questions, as the answer listeners change them. */
    val questions: MutableStateFlow<List<Question>> get() = questionsState

    /** The questions as last loaded, the copy the back press compares with. */
    val loadedQuestions: MutableStateFlow<List<Question>> get() = savedAnswersState

    /** Maps the loaded questions to their answer rows. */
    val questionMapper: UiMapper get() = repository.mapper

    /** The keyboard flag the choice holders post on each layout pass. */
    val isKeyboardOpen = MutableLiveData<Boolean>()

    /** The position the question list scrolls to (the first unanswered question of a started submission). */
    val scrollPosition = MutableLiveData<Event<Int>>()

    /** An error to show once, e.g. the questions could not be loaded. */
    val errorMessageEvent = MutableLiveData<Event<String>>()

    /** The exit event as the screen's actions set it (the same live data exitEventView shows). */
    val exitEvent: MutableLiveData<Resource<Any>> get() = _exitEventView

    /** The loading indicator's state as the screen's binding shows it (a Boolean in a Resource); none until set. */
    val loadingState = MutableLiveData<Resource<Boolean>>()

    /** The submit button: asks the user to confirm (the screen's submit dialog), which then submits. */
    fun openSubmitDialog() {
        _submitDialogEventView.value = Resource(Any())
    }
}
