package com.branelor.media.forms_v2.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.collect.state.StateCollector
import app.core.Event
import app.core.Resource2
import app.core.SuccessResource
import app.forms.model.FormV2Response
import app.forms2.RequiredQuestion
import app.forms2.loadFormDetails
import app.questionnaire.DropdownState
import app.schools.select.SchoolsRepository
import app.ui.NavigationViewModel
import app.workdb.FormRepository
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.BrandRepository
import com.branelor.media.forms_v2.provider.repository.models.BrandResponseDTO
import kotlinx.coroutines.launch
import options.DocumentOptionsMapper
import app.forms2.SubmitFormAnswersAction
import app.questionnaire.ESignatureAcceptance

/**
 * A forms v2 form being filled: its questions (made from the form's elements by the question
 * mapping of [StateCollector]), the brand of the form's creator, and the loading and submitting
 * states. The screen shows the form once the questions and, for a branded form, the brand are in.
 */
class FormV2DetailsViewModel(
    val schoolsRepository: SchoolsRepository,
    val repository: FormRepository,
    val mapper: DocumentOptionsMapper,
    val brandsRepository: BrandRepository,
) : NavigationViewModel() {

    /** The same repository, under the name the loader reads. */
    val formsRepository: FormRepository = repository

    @JvmField
    var form: FormV2? = null

    val formQuestions = MutableLiveData<List<DropdownState>>()

    val questions: LiveData<List<DropdownState>> = formQuestions

    val brand = MutableLiveData<BrandResponseDTO?>()

    val isLoading = MutableLiveData(false)

    val isSubmitting = MutableLiveData(false)

    /** The required questions found unanswered, with their positions in the list; their rows show the error. */
    val requiredQuestions = MutableLiveData<List<RequiredQuestion>>()

    /** The same list, under the name the choice rows read it by (filled when submit is clicked). */
    val requiredHasBeenClicked: LiveData<List<RequiredQuestion>> get() = requiredQuestions

    val formResponse = MutableLiveData<Event<FormV2Response>>()

    fun setLoading(loading: Boolean) {
        isLoading.postValue(loading)
    }

    /** Loads the form's questions, then the brand of its creator when it has one. */
    fun loadForm(form: FormV2) {
        this.form = form
        nameVisible.value = !form.name.isNullOrBlank()
        dateValid.value = !form.closeDate.isNullOrBlank()
        visible.value = !form.description.isNullOrBlank()
        setLoading(true)
        viewModelScope.launch { loadFormDetails(this@FormV2DetailsViewModel, form) }
    }

    /** One state of the elements' load; StateCollector's result branch maps the elements to questions (any kind but 8). */
    suspend fun onFormElementsLoaded(form: FormV2, elements: Any?) {
        StateCollector(0, form, this).handleResult(elements as Resource2<*>)
    }

    /** The brand's load: a success gives the brand; either way the form is then shown. */
    fun onBrandLoaded(result: Resource2<BrandResponseDTO>) {
        if (result is SuccessResource) brand.postValue(result.data)
        setLoading(false)
        formResponse.postValue(Event(FormV2Response()))
        isSubmitting.postValue(false)
    }

    /** The e-mail the e-mail check verified (empty until then): the answers go with it as X-otp-email. */
    var otpEmail = ""

    /** The e-signature disclosures accepted so far, one per question; the signature rows read them. */
    val eSignatureAnswers = mutableListOf<ESignatureAcceptance>()

    /** The submit's outcome, once per submit: true when the answers were sent (the screen hands it back as "formResult"). */
    val formResult = MutableLiveData<Event<Boolean>>()

    /** The id of the e-signature question tapped, a fresh event on every tap (a repeated id included). */
    val resourceEvent = MutableLiveData<Resource2<String>>()

    /** Whether the form has a name: the form's header shows then (set on load). */
    @JvmField
    val nameVisible = MutableLiveData<Boolean>()

    /** The answers' submit as a state: its data is true while the answers are being sent (the progress shows). */
    @JvmField
    val answered: LiveData<Resource2<Boolean>> = isSubmitting.map { Resource2(it) }

    /** Whether the form has a close date to show (set on load). */
    @JvmField
    val dateValid = MutableLiveData<Boolean>()

    /** Whether the form has a description to show (set on load). */
    @JvmField
    val visible = MutableLiveData<Boolean>()

    /** Submit: the required questions left unanswered are marked on their rows; with none, the answers are sent. */
    fun onActionClick() {
        val questions = questions.value.orEmpty()
        val unanswered = questions.mapIndexedNotNull { index, question ->
            RequiredQuestion(question, index).takeIf { question.required && !question.isAnswered() }
        }
        requiredQuestions.value = unanswered
        val form = form ?: return
        if (unanswered.isEmpty()) {
            viewModelScope.launch { SubmitFormAnswersAction(this@FormV2DetailsViewModel, otpEmail)() }
        }
    }
}
