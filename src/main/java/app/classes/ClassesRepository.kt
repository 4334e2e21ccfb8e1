/*
 * Keeps the user's classes, the selected class with its settings, and the tab list derived from
 * them, each exposed as a flow. getClasses fetches a ward's classes, caches them per ward and
 * publishes them through updateClasses. That call then selects the first class via
 * loadClassSettings, which fetches the settings, rebuilds the tabs and returns to streams. The
 * list must be published before loadClassSettings runs, because it looks the class up there.
 */
package app.classes

import app.classinfo.mapper.ClassInfoMapper
import app.classes.models.ClassModel
import classroom.ClassSection
import app.classes.models.ClassSectionTab
import classroom.ClassSettings
import app.core.FeatureFlags
import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import app.network.interceptors.WardIdInterceptor
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.IOException

class ClassesRepository(
    private val roomsRequestInterceptor: WardIdInterceptor,
    private val classesApi: ClassesApi,
    private val classesMapper: ClassInfoMapper,
    private val appScope: CoroutineScope,
    private val flagManager: FeatureFlags
) {

    companion object {
        val emptyState = Resource(
            ClassModel(),
        )
    }

    private val _classSettingsState: MutableStateFlow<Resource<ClassModel>> =
        MutableStateFlow(emptyState)

    val selectedClass: MutableStateFlow<Resource<ClassModel>> = _classSettingsState

    private val _classesState = MutableStateFlow(emptyList<ClassModel>())

    val classes: StateFlow<List<ClassModel>> = _classesState

    private val settingsCache = mutableMapOf<String, ClassSettings>()

    /** The classes loaded per ward ("" for the user's own classes). */
    val classesByWard = mutableMapOf<String, List<ClassModel>>()

    /**
     * Tab order is fixed: streams first, then behavior, classwork and materials when enabled, then
     * messages and class info. Example: with both flags off and classwork enabled, the tabs are
     * streams, classwork, messages, class info.
     */
    private fun buildTabs() = arrayListOf<ClassSectionTab>().apply {
        add(ClassSectionTab(ClassSection.STREAMS))
        val behaviorEnabled = flagManager.isEnabled("enabled_behavior")
        val classBehaviorEnabled = selectedClass.value.data.classSettings.isBehaviorEnabled

        // Behavior needs both the global flag and the class setting; if either is false, the tab
        // is hidden.
        if (behaviorEnabled && classBehaviorEnabled) {
            add(ClassSectionTab(ClassSection.BEHAVIOR))
        }
        if (selectedClass.value.data.classSettings.isClassworkEnabled) {
            add(ClassSectionTab(ClassSection.CLASSWORK))
        }

        if (flagManager.isEnabled("rooms-materials-vue")) {
            add(ClassSectionTab(ClassSection.MATERIALS))
        }
        add(ClassSectionTab(ClassSection.MESSAGES))
        add(ClassSectionTab(ClassSection.CLASS_INFO))
    }

    /**
     * Built during construction from the empty state. It must stay declared after the
     * selected-class flow it reads, or that flow is still null.
     */
    var tabs = buildTabs()

    private val _selectedTabState = MutableStateFlow(tabs.first())
    val selectedTabStateSource: StateFlow<ClassSectionTab> = _selectedTabState

    /** Forgets the signed-in user's classes (sign-out). */
    fun clear() {
        classesByWard.clear()
        _classesState.value = emptyList()
    }

    suspend fun updateClasses(classList: List<ClassModel>) {
        _classesState.value = classList

        // An empty list leaves the previously selected class and its settings in place.
        if (classList.isNotEmpty()) {
            loadClassSettings(classList.first())
        }
    }

    /**
     * Loads the classes of a ward (null: the user's own), keeps them under the ward and shows them,
     * the first one selected.
     */
    fun getClasses(wardId: String?): Flow<Resource<List<ClassModel>>> = flow {
        val result = e_2.c0 { classesApi.getClasses(wardId, "className") }
        // On failure, the error is re-emitted without data, and neither the cache nor the
        // published list changes.
        if (result is ErrorResource) return@flow emit(ErrorResource(null, result.message, result.errorCode))
        val classes = result.data?.classes.orEmpty().map {
            // chatId and rootFolderId both come from termClassComposeId, and missing text fields
            // become empty strings.
            ClassModel(name = it.className.orEmpty(), code = it.colorCode.orEmpty(), classId = it.id.orEmpty(), lastUpdated = it.updatedAt.orEmpty(),
                chatId = it.termClassComposeId.orEmpty(), rootFolderId = it.termClassComposeId.orEmpty())
        }
        // A null ward is cached under the empty key.
        classesByWard[wardId.orEmpty()] = classes
        updateClasses(classes)
        emit(SuccessResource(classes))
    }

    /** Shows the classes loaded for the ward. */
    suspend fun loadAll(wardId: String) = updateClasses(classesByWard[wardId].orEmpty())

    suspend fun loadClassSettings(classModel: ClassModel): SuccessResource<Any> {
        // Class is already selected; keep its current settings
        if (_classSettingsState.value.data.classId == classModel.classId) {
            return SuccessResource(_classSettingsState.value.data)
        }

        val classId = classModel.classId
        // The interceptor's token is switched to the new class before the settings request is
        // made.
        roomsRequestInterceptor.token = classId

        // Throws NoSuchElementException if the class is not in the published list, so callers must
        // publish it first, as updateClasses does.
        val selectedClass =
            classes.value.first { model -> model.classId == classId }

        // An empty class id, an IOException or an unsuccessful response (body() is then null) all
        // give null settings. In each case every flag below becomes false.
        val remoteSettings = if (classId.isEmpty()) {
            null
        } else {
            try {
                classesApi.getClassSettings(classId)
            } catch (e: IOException) {
                null
            }
        }?.body()
        val enabledMessages = remoteSettings?.settings?.isMessagesEnabled ?: false
        val enabledInfo = remoteSettings?.settings?.isClassInfoEnabled ?: false
        val enabledAnnouncements = remoteSettings?.settings?.isAnnouncementsEnabled ?: false
        val classworkEnabled = remoteSettings?.settings?.isClassworkEnabled ?: false
        val classSettings =
            ClassSettings(
                remoteSettings?.settings?.isDocumentsEnabled ?: false,
                enabledMessages,
                enabledInfo,
                enabledAnnouncements,
                classworkEnabled,
                remoteSettings?.settings?.isBehaviorEnabled ?: false,
            )

        val modelWithSettings = ClassModel(
            name = selectedClass.name,
            code = selectedClass.code,
            classId = selectedClass.classId,
            lastUpdated = selectedClass.lastUpdated,
            grade = selectedClass.grade,
            periods = selectedClass.periods,
            chatId = selectedClass.chatId,
            rootFolderId = selectedClass.rootFolderId,
            classSettings = classSettings
        )

        _classSettingsState.value = Resource(modelWithSettings)
        // The tabs follow the settings just loaded (built at construction, the repository held none).
        tabs = buildTabs()
        selectTab(ClassSection.STREAMS)
        return SuccessResource(Any())
    }

    fun selectTab(type: ClassSection) {
        // Re-selecting the current section does nothing, so the existing streams tab object is
        // kept after a settings reload.
        if (type != _selectedTabState.value.section) {
            // A missing section triggers one rebuild; if the section is still absent, first throws
            // NoSuchElementException.
            if (tabs.none { it.section == type }) {
                tabs = buildTabs()
            }

            _selectedTabState.value = tabs.first { it.section == type }
        }
    }

    /** Loads the classes again for the ward the requests carry (none: the user's own), in the app's scope (MainActivity's refresh). */
    fun refreshClasses() {
        // The emitted values are discarded; only the caching and state updates inside getClasses
        // take effect.
        appScope.launch { getClasses(roomsRequestInterceptor.wardId).collect() }
    }
}
