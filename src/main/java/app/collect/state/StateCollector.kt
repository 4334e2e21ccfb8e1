package app.collect.state

import androidx.lifecycle.viewModelScope
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.cache.entity.NotificationGroupEntity
import app.chat.models.AttachmentUI
import app.chat.data.MessageAndParticipant
import app.chat.mapping.MessageMapper
/* Kind 7 (left out below):
import app.chat.thread.MessageTransform
*/
import app.chat.thread.observeMessageAltCoroutine
import app.chat.thread.observeMessageCoroutine
import app.core.ErrorResource
import app.core.Event
import app.core.Resource2
import app.core.SuccessResource
import app.notifications.model.ItemWrapper
import app.forms.mapping.OptionsMapper
import model.FormV2Element
import app.forms.model.FormV2Response
import app.questionnaire.CheckboxQuestion
import app.questionnaire.DateTimeQuestion
import app.questionnaire.RadioQuestion
import app.questionnaire.ESignatureQuestion
import app.questionnaire.EmailQuestion
import app.questionnaire.MultiSelectQuestion
import app.questionnaire.PhoneNumberQuestion
import app.questionnaire.DropdownState
import app.questionnaire.ScaleQuestion
import app.questionnaire.SingleSelectQuestion
import app.questionnaire.TextQuestion
import app.notifications2.NotificationGroupMapper
import app.school.SchoolLabelProvider
import app.cache.entity.SchoolEntitySections as ChatSchoolEntity
import mapper.SchoolMapper
import com.branelor.app.main.menu.schools.QuateVelViewModel as MenuViewModel
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.updateRequestedAttachments
import com.branelor.chat.ui.models.MessageUI
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.settings.ui.NotificationsViewModel
import questions.QuestionHeader
import questions.Question as QuestionUI
import questions.ChoiceQuestion
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Flow collector whose behaviour is selected by [kind]; [primary] and [secondary] are the captured values.
class StateCollector : FlowCollector<Any?> {
    val kind: Int
    val primary: Any
    val secondary: Any

    constructor(kind: Int, primary: Any, secondary: Any) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

/* Left out (first commit, not compiled; see README)
    /**
     * Fixes kind to 1, the scroll-range filter, with the view model and the downstream collector
     * in swapped slots.
     */
    constructor(flow: FlowCollector<Any?>, viewModel: ScreenConfig) {
        kind = 1
        primary = viewModel
        secondary = flow
    }

*/
    override suspend fun emit(value: Any?) {
        when (kind) {
/* Left out (first commit, not compiled; see README)
            0 -> {
                ScreenConfig.sendMessage(primary as ScreenConfig, secondary as InputState, value as GenerationalHint)
            }
            1 -> {
                val layout = value as ScrollRange
                val lastIndex = (primary as ScreenConfig).config.jumpThreshold
                // Emits only when the range reaches beyond the jump threshold on either side; both
                // values are negated first. With jumpThreshold 3, itemsBefore -5 gives 5 > 3, so
                // the layout is emitted; itemsBefore -2 and itemsAfter 0 give 2 and 0, both within
                // 3, so the value is dropped.
                if (-layout.itemsBefore <= lastIndex && -layout.itemsAfter <= lastIndex) return
                (secondary as FlowCollector<Any?>).emit(layout)
            }
*/
            // Kinds 0 and 1 (and the constructor fixing kind 1) were paging's hint and scroll-range collectors, merged in by R8; paging keeps its own.
/* Left out: case 2 (paging's insertEventSeparators collector, SeparatorState.onEvent) reads paging's internal members under minified names; the library runs its own.
            2 -> {
                val item =
                    (secondary as ItemMapper).mapPageItemToChatUI(value as PageItem)
                (primary as FlowCollector<Any?>).emit(item)
            }
*/
            3 -> {
                val event = (value as WindowLayoutInfo).displayFeatures.firstOrNull {
                    it is FoldingFeature
                } as? FoldingFeature
                if (event != null) {
                    (primary as FlowCollector<Any?>).emit(event)
                }
            }
            4 -> {
                val schoolName = value as String
                // An empty name leaves every title LiveData at its previous value.
                if (schoolName.isNotEmpty()) {
                    val vm = primary as MenuViewModel
                    vm.schoolNameLiveData.value = schoolName
                    vm.schoolNameSecondaryLiveData.value = schoolName

                    val provider = secondary as SchoolLabelProvider
                    val context = provider.context
                    val selectedAllSchools = context.getString(R.string.see_my_schools)
                    val mySchools = context.getString(R.string.my_schools_template)
                    vm.mySchoolsTitle.value =
                        MenuViewModel.formatString(selectedAllSchools, String.format(mySchools, schoolName))

                    val seeAllSchools = context.getString(R.string.see_all_schools)
                    vm.seeAllSchoolsTitle.value = MenuViewModel.formatString(seeAllSchools, schoolName)

                    val selectSchools = context.getString(R.string.select_your_schools)
                    vm.selectSchoolsTitle.value = MenuViewModel.formatString(selectSchools, schoolName)

                    val titleText = context.getString(R.string.customize_the_menu_by_choosing_the_schools)
                    vm.customizeMenuTitle.value = MenuViewModel.formatString(titleText, schoolName)
                }
            }
            5 -> {
                // A null list emits an empty UI list rather than nothing.
                val messages = (value as List<MessageAndParticipant>?) ?: emptyList()
                val mapped = messages.map { MessageMapper.mapToMessageUiModel(it) }
                (primary as FlowCollector<Any?>).emit(mapped)
            }
            6 -> {
                handleItem((value as Number).toInt())
            }
/* Left out: kind 7 (paging's map and insertSeparators internals: PageData, TransformFlow, EventFlow, GeneratorStep) over the thread's MessageTransform and MessageSeparatorGenerator, which nothing else shows; nothing makes this kind: ThreadMessagesLoader maps the thread's pages through the public paging API.
            7 -> {
                val pagingData = value as PageData
                val vm = secondary as MessagesThreadViewModel
                val mapped = PageData(
                    TransformFlow(pagingData.flow, MessageTransform(vm, null), 0),
                    pagingData.receiver
                )
                val generator = MessageSeparatorGenerator(vm, null)
                val terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE
                val separated = PageData(
                    EventFlow(mapped.flow, ItemMapper(terminalSeparatorType, GeneratorStep(generator, null, 0)), 1),
                    mapped.receiver
                )
                (primary as FlowCollector<Any?>).emit(separated)
            }
*/
            8 -> {
                handleResult(value as Resource2<*>)
            }
            9 -> {
                handleResult(value as Resource2<*>)
            }
            10 -> {
                val groups = value as List<NotificationGroupEntity>
                (primary as FlowCollector<Any?>).emit(NotificationGroupMapper.mapList(groups))
            }
            11 -> {
                val group = value as NotificationGroupEntity
                (primary as FlowCollector<Any?>).emit(
                    SuccessResource(NotificationGroupMapper.map(group))
                )
            }
            12 -> {
                val wrappers = value as List<ItemWrapper>
                val vm = secondary as NotificationsViewModel
                // Only selected wrappers reach the mapper, so an empty selection maps an empty
                // list.
                val onlySelected = wrappers.filter { it.selected }
                (primary as FlowCollector<Any?>).emit(vm.groupsMapper.mapGroups(onlySelected))
            }
            13 -> {
                val school = value as List<ChatSchoolEntity>
                (primary as FlowCollector<Any?>).emit(SchoolMapper().toSchools(school))
            }
            14 -> {
                val questions = value as List<QuestionUI>
                val field = secondary as String
                // Throws NoSuchElementException when no question has this id, and
                // ClassCastException when the match is not a choice question.
                val match = questions.first { it.questionId == field } as ChoiceQuestion
                (primary as FlowCollector<Any?>).emit(match)
            }
            15 -> {
                val questions = value as List<QuestionUI>

                // Choice questions always count as valid, and an empty list yields true.
                val allValid = questions.all { question ->
                    when (question) {
                        is ChoiceQuestion -> true
                        is QuestionHeader -> {
                            // A header is valid while its answer is no longer than maxLength. With
                            // maxLength 10, an 11-character answer makes the whole emission false.
                            question.answer.length <= question.maxLength.toInt()
                        }
                    }
                }

                (primary as FlowCollector<Any?>).emit(allValid)
            }
/* Left out (first commit, not compiled; see README)
            16 -> {
                val idx = secondary as Ref.IntRef
                // Post-increment, so the first value gets index 0 and the shared counter moves to
                // 1. Past Int.MAX_VALUE the counter wraps to a negative number, which the next
                // line turns into an ArithmeticException instead of emitting a negative index.
                val i = idx.element++
                if (i < 0) throw ArithmeticException("Index overflow has happened")
                (primary as FlowCollector<Any?>).emit(IndexedValue(i, value))
            }
*/
            // Kind 16 was kotlinx.coroutines' withIndex collector, merged in by R8; the library keeps its own.
            else -> {
                // Kinds above 16 reach the else branch of handleItem. There primary must be a
                // BooleanRef and secondary the command collector.
                handleItem((value as Number).toInt())
            }
        }
    }

    suspend fun handleItem(item: Int) {
        when (kind) {
            6 -> {
                val vm = primary as MessagesThreadDetailsViewModel
                val message = vm.selectedMessage.value as MessageUI?
                if (message != null) {
                    vm.viewModelScope.launch { observeMessageCoroutine(vm, message) }
                    vm.viewModelScope.launch { observeMessageAltCoroutine(vm, message) }
                }
            }

            else -> {
                // Sends START once, on the first positive subscriber count.
                if (item > 0) {
                    val flag = primary as Ref.BooleanRef
                    // The flag is shared, so START is sent at most once even if the count later
                    // drops to zero and rises again.
                    if (!flag.element) {
                        flag.element = true
                        (secondary as FlowCollector<Any?>).emit(SharingCommand.START)
                    }
                }
            }
        }
    }

    suspend fun handleResult(result: Resource2<*>) {
        when (kind) {
            8 -> {
                val vm = primary as MessagesThreadViewModel
                val att = secondary as Attachment
                // The attachment added comes from the captured Attachment, not from the result's
                // data.
                if (result is SuccessResource<*>) {
                    result.data
                    vm.addAttachment(
                        AttachmentUI(
                            id = att.id,
                            fileName = att.fileName,
                            url = att.public_url,
                            mimeType = att.mime_type,
                            isFlagged = att.isFlagged
                        )
                    )
                    // Requested attachments are cleared only after a successful result. Error and
                    // other results leave the list and the attachments unchanged.
                    vm.updateRequestedAttachments("")
                }
                if (result is ErrorResource<*>) {
                    result.data
                }
                if (result !is ErrorResource<*> && result !is SuccessResource<*>) {
                    result.data
                }
            }

            else -> {
                val form = primary as FormV2
                val vm = secondary as FormV2DetailsViewModel

                if (result is SuccessResource<*>) {
                    // An empty element list is treated like null, so formQuestions is not posted
                    // and keeps its previous value.
                    val elements = (result.data as List<FormV2Element>?)?.takeIf { it.isNotEmpty() }
                    if (elements != null) {
                        val questions = ArrayList<DropdownState>()
                        // Element ids are narrowed to Int for the question index.
                        elements.map { questions.add(createQuestionFromType(it.elementType, it, it.id.toInt())) }
                        vm.formQuestions.postValue(questions)
                    }
                    // Loading, response and submitting state are reset only on success when the
                    // form has no brandId.
                    if (form.brandId.isNullOrEmpty()) {
                        vm.setLoading(false)
                        vm.formResponse.postValue(Event(FormV2Response()))
                        vm.isSubmitting.postValue(false)
                    }
                }
            }
        }
    }

    private fun createQuestionFromType(type: String, e: FormV2Element, i: Int): DropdownState {
        val optionCount = e.elementChoices.size
        return when (type) {
            "SINGLE_CHOICE" -> if (!e.isDropdown && optionCount <= 4) {
                RadioQuestion(i, e.title, e.description, OptionsMapper.toOptionList(e.elementChoices), e.requiredAnswer)
            } else {
                SingleSelectQuestion(i, e.title, e.description, OptionsMapper.toOptionList(e.elementChoices), e.requiredAnswer)
            }
            "SHORT_ANSWER" -> TextQuestion(i, e.title, e.description, e.requiredAnswer, e.charactersLimit.takeIf { it > 0 } ?: 100)
            "MULTIPLE_CHOICE" -> if (!e.isDropdown && optionCount <= 4) {
                CheckboxQuestion(i, e.title, e.description, OptionsMapper.toOptionList(e.elementChoices), e.requiredAnswer)
            } else {
                MultiSelectQuestion(i, e.title, e.description, OptionsMapper.toOptionList(e.elementChoices), e.requiredAnswer)
            }
            "SCALE" -> ScaleQuestion(i, e.title, e.description, e.requiredAnswer, e.leftLabel, e.rightLabel, e.upperBound, e.elementChoices.map { it.title })
            "DATE_TIME" -> DateTimeQuestion(i, e.title, e.description, e.requiredAnswer, e.dateTimeType ?: "date_time")
            "EMAIL" -> EmailQuestion(i, e.title, e.description, e.requiredAnswer, e.charactersLimit)
            "PHONE_NUMBER" -> PhoneNumberQuestion(i, e.title, e.description, e.requiredAnswer, e.charactersLimit)
            "E_SIGNATURE" -> ESignatureQuestion(i, e.title, e.description, e.requiredAnswer)
            else -> TextQuestion(i, e.title, e.description, e.requiredAnswer, e.charactersLimit)
        }
    }
}
