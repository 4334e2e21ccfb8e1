/*
 * Builds the per-view-model dependency graph on top of a singleton component and exposes it to
 * Hilt's view model factory. The init block creates one SwitchingProvider for each binding id from
 * 0 to 99, passing the singleton component and this registry. Ids that back shared objects are
 * wrapped in DoubleCheck or SingleCheck, so one registry reuses one instance of each. The
 * unwrapped ones are the view model factories, and getHiltViewModelMap hands them to Hilt keyed by
 * class name. The companion functions build individual objects, such as a Retrofit-backed
 * BrandRepository and a ChatRepository, from the singleton component's providers.
 */
package app.di

import android.content.Context

import app.chat.sync.ChatRepository

import app.chat.sync.ChatThreadRepository

import app.chat.thread.ChatMappers

import app.workdb.BrandRepository

import app.workdb.IncludedLayouts

import app.workdb.NullChecks

import app.submitassignment.AttachmentListMapper

import brand.BrandAPI

import classes.ClassesDataSource

import app.classes.ClassesRepository

import app.classinfo.mapper.ClassInfoMapper

import app.chat.dao.ChatRoomDatabase

import mapping.DocumentMapper

import app.download.FileTypeResolver

import filters.FilterItemFactory

import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

import app.support.AppHelper

import java.util.Objects

import jobs.LocalJobDao

import layouts.LayoutRenderer

import layouts.LayoutStore

import app.logging2.AppLogger

import app.chat.api.ChatListApi as MessagesListApi
import analytics.ChatMapper

import okhttp3.OkHttpClient

import options.DocumentOptionsMapper

import preferences.SharedPreferencesManager

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import shared.TaggedDependency

import app.notification.switchmap.SocketCommandSenderFactory

import app.classinfo.state.ClassInfoSource

import usecases.ChatThreadUseCase

import values.ValueProvider
import app.network.NetworkMonitor

/**
 * The singleton component is kept as a public field because includedLayouts and every companion
 * builder read their dependencies through it. The activityRetainedComponent parameter is not
 * stored as a field, so nothing in this class can reach it after construction.
 */
class DependencyRegistry(
    @JvmField val component: SingletonComponentImpl,
    activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val classInfoMapper: ClassInfoSource,
    @JvmField val appHelperT: AppHelper,
    @JvmField val sessionStoreParam: FilterItemFactory,
    @JvmField val appHelperC: AppHelper,
    @JvmField val appContext: AppHelper,
    @JvmField val entityMapperE: ClassInfoMapper,
    @JvmField val appHelperF: AppHelper,
    @JvmField val fileTypeResolver: FileTypeResolver,
    @JvmField val filterItemFactoryH: FilterItemFactory,
    @JvmField val valueProviderI: ValueProvider,
    @JvmField val appHelperK: AppHelper,
    @JvmField val appHelperL: AppHelper,
    @JvmField val documentOptionsMapper: DocumentOptionsMapper,
    @JvmField val valueProviderN: ValueProvider,
    @JvmField val valueProviderO: ValueProvider,
    @JvmField val valueProviderP: ValueProvider,
    @JvmField val dataMapperD: ClassInfoMapper,
    @JvmField val appHelperQ: AppHelper,
    @JvmField val valueProviderR: ValueProvider,
    @JvmField val classInfoMapperS: ClassInfoMapper,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // Each provider is named after the binding id its SwitchingProvider switches on.
    @JvmField var brandApiProvider: Provider<*>
    /**
     * Like the other named Provider fields, this one holds a DoubleCheck wrapper. The first get()
     * builds the object and caches it, and later calls on the same registry return that cached
     * instance.
     */
    @JvmField var messagesApiProvider: Provider<*>
    @JvmField var athleticsApi: Provider<*>
    @JvmField var athleticsRemoteSource: Provider<*>
    @JvmField var athleticsRepository: Provider<*>
    /**
     * Unlike the named fields, this one is not wrapped, so every get() builds a new object. It is
     * one of the values getHiltViewModelMap returns, which means each request for that view model
     * gets a fresh instance.
     */
    @JvmField var switchingProvider0: SwitchingProvider<*>
    @JvmField var switchingProvider6: SwitchingProvider<*>
    @JvmField var attachmentApi: Provider<*>
    @JvmField var attachmentRepository: Provider<*>
    @JvmField var switchingProvider7: SwitchingProvider<*>
    @JvmField var pbisApi: Provider<*>
    /**
     * This field holds a SingleCheck wrapper, which caches after the first get() but does not
     * lock. Two threads calling get() at the same moment before anything is cached may each build
     * an instance, and either one may end up cached.
     */
    @JvmField var pbisDataSource: Provider<*>
    @JvmField var behaviorRewardsRepository: Provider<*>
    @JvmField var behaviorPointsRepository: Provider<*>
    @JvmField var behaviorStudentsRepository: Provider<*>
    @JvmField var behaviorMapper: Provider<*>
    @JvmField var switchingProvider10: SwitchingProvider<*>
    /**
     * This DoubleCheck provider has id 18, which falls between view model ids 17 and 22. It is
     * assigned just before the id 19–21 group, which is itself created ahead of
     * switchingProvider17.
     */
    @JvmField var repositoryHolder: Provider<*>
    @JvmField var classInfoApi: Provider<*>
    @JvmField var classInfoRepository: Provider<*>
    @JvmField var classInfoSource: Provider<*>
    @JvmField var switchingProvider17: SwitchingProvider<*>
    @JvmField var switchingProvider22: SwitchingProvider<*>
    @JvmField var switchingProvider23: SwitchingProvider<*>
    @JvmField var streamPagingFactory: Provider<*>
    @JvmField var switchingProvider24: SwitchingProvider<*>
    @JvmField var valsaLinApi: Provider<*>
    @JvmField var dataRepository: Provider<*>
    @JvmField var repositoryPagingFactory: Provider<*>
    @JvmField var switchingProvider26: SwitchingProvider<*>
    @JvmField var diningApi: Provider<*>
    @JvmField var assessmentRepository: Provider<*>
    @JvmField var assessmentState: Provider<*>
    @JvmField var switchingProvider30: SwitchingProvider<*>
    @JvmField var switchingProvider34: SwitchingProvider<*>
    @JvmField var switchingProvider35: SwitchingProvider<*>
    @JvmField var switchingProvider36: SwitchingProvider<*>
    @JvmField var switchingProvider37: SwitchingProvider<*>
    @JvmField var eventsApi: Provider<*>
    @JvmField var eventsRemoteSource: Provider<*>
    @JvmField var eventsRepository: Provider<*>
    @JvmField var switchingProvider38: SwitchingProvider<*>
    @JvmField var switchingProvider42: SwitchingProvider<*>
    @JvmField var switchingProvider43: SwitchingProvider<*>
    @JvmField var formsApi: Provider<*>
    @JvmField var mapperApiHolder: Provider<*>
    @JvmField var switchingProvider44: SwitchingProvider<*>
    @JvmField var assessmentStateHolder: Provider<*>
    @JvmField var assessmentRepositoryD: Provider<*>
    @JvmField var assessmentsApi: Provider<*>
    @JvmField var switchingProvider47: SwitchingProvider<*>
    @JvmField var homeApi: Provider<*>
    @JvmField var remoteDataRepository: Provider<*>
    @JvmField var switchingProvider51: SwitchingProvider<*>
    @JvmField var switchingProvider54: SwitchingProvider<*>
    @JvmField var liveFeedApi: Provider<*>
    @JvmField var remoteSource: Provider<*>
    @JvmField var pagingSource: Provider<*>
    @JvmField var switchingProvider55: SwitchingProvider<*>
    @JvmField var switchingProvider59: SwitchingProvider<*>
    @JvmField var contextHolder: Provider<*>
    @JvmField var switchingProvider60: SwitchingProvider<*>
    @JvmField var switchingProvider62: SwitchingProvider<*>
    @JvmField var switchingProvider63: SwitchingProvider<*>
    @JvmField var switchingProvider64: SwitchingProvider<*>
    @JvmField var switchingProvider65: SwitchingProvider<*>
    @JvmField var switchingProvider66: SwitchingProvider<*>
    @JvmField var switchingProvider67: SwitchingProvider<*>
    @JvmField var newsArticlesApi: Provider<*>
    @JvmField var newsArticlesRepository: Provider<*>
    @JvmField var newsRepository: Provider<*>
    @JvmField var switchingProvider68: SwitchingProvider<*>
    @JvmField var notificationApi: Provider<*>
    @JvmField var notificationRepository: Provider<*>
    @JvmField var notificationsDataSource: Provider<*>
    @JvmField var switchingProvider72: SwitchingProvider<*>
    @JvmField var switchingProvider76: SwitchingProvider<*>
    @JvmField var pagesApi: Provider<*>
    @JvmField var pagesRepository: Provider<*>
    @JvmField var switchingProvider77: SwitchingProvider<*>
    @JvmField var schoolLabelProvider: Provider<*>
    @JvmField var switchingProvider80: SwitchingProvider<*>
    @JvmField var switchingProvider82: SwitchingProvider<*>
    @JvmField var switchingProvider83: SwitchingProvider<*>
    @JvmField var switchingProvider84: SwitchingProvider<*>
    @JvmField var staffDirectoryApi: Provider<*>
    @JvmField var staffDirectoryRepository: Provider<*>
    @JvmField var staffRepository: Provider<*>
    @JvmField var switchingProvider85: SwitchingProvider<*>
    @JvmField var postsDataSourceFactory: Provider<*>
    @JvmField var switchingProvider89: SwitchingProvider<*>
    @JvmField var submissionApi: Provider<*>
    @JvmField var submissionRepository: Provider<*>
    @JvmField var switchingProvider91: SwitchingProvider<*>
    @JvmField var switchingProvider94: SwitchingProvider<*>
    @JvmField var remoteApi: Provider<*>
    @JvmField var apiMapperHolder: Provider<*>
    @JvmField var switchingProvider95: SwitchingProvider<*>
    @JvmField var switchingProvider98: SwitchingProvider<*>
    @JvmField var switchingProvider99: SwitchingProvider<*>

    /**
     * Each provider gets its binding id as the third argument, and the field name carries the same
     * number, so pbisDataSource is built with id 12. Keep the id and field in step when adding or
     * moving a binding, or a field will hand out the wrong dependency.
     */
    init {
        // brandApiProvider uses id 2 and messagesApiProvider uses id 1. Both are assigned before
        // athletics ids 5, 4 and 3, which all come before the view model provider with id 0. In
        // every group, the providers whose ids sit above a view model id are assigned before that
        // view model's own unscoped provider.
        brandApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 2, 1))
        messagesApiProvider = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 1, 1))
        athleticsApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 5, 1))
        athleticsRemoteSource = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 4, 1))
        athleticsRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 3, 1))
        // The first argument is the singleton component and the second is this registry, so
        // whatever this SwitchingProvider builds for id 0 can pull from both graphs. The trailing
        // 1 is the same for every provider in this block.
        switchingProvider0 = SwitchingProvider<Any>(component, this, 0, 1)
        switchingProvider6 = SwitchingProvider<Any>(component, this, 6, 1)
        attachmentApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 9, 1))
        attachmentRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 8, 1))
        switchingProvider7 = SwitchingProvider<Any>(component, this, 7, 1)
        // This is the only DoubleCheck provider in the id 11–16 range. Every other id in that
        // range uses SingleCheck, so an object built for id 13 is cached with locking while its
        // neighbours are not.
        pbisApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 13, 1))
        // Ids 11, 12, 14, 15 and 16 wrap a SwitchingProvider in SingleCheck instead of
        // DoubleCheck. Keep that distinction when editing these lines.
        pbisDataSource = SingleCheck.provider(SwitchingProvider<Any>(component, this, 12, 1))
        // The assignments here go 12, 11, 14, 15, 16 rather than in id order. Each line only
        // creates a wrapper, so the order shown does not decide which object is built first.
        behaviorRewardsRepository = SingleCheck.provider(SwitchingProvider<Any>(component, this, 11, 1))
        behaviorPointsRepository = SingleCheck.provider(SwitchingProvider<Any>(component, this, 14, 1))
        behaviorStudentsRepository = SingleCheck.provider(SwitchingProvider<Any>(component, this, 15, 1))
        behaviorMapper = SingleCheck.provider(SwitchingProvider<Any>(component, this, 16, 1))
        // View model provider 10 follows the five SingleCheck providers and the DoubleCheck
        // provider with id 13 that were created just above it.
        switchingProvider10 = SwitchingProvider<Any>(component, this, 10, 1)
        repositoryHolder = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 18, 1))
        classInfoApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 21, 1))
        classInfoRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 20, 1))
        classInfoSource = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 19, 1))
        switchingProvider17 = SwitchingProvider<Any>(component, this, 17, 1)
        // Ids 22 and 23 are view model providers that have no scoped providers created right
        // before them, unlike 17, whose group uses ids 19–21.
        switchingProvider22 = SwitchingProvider<Any>(component, this, 22, 1)
        switchingProvider23 = SwitchingProvider<Any>(component, this, 23, 1)
        // Id 25 is assigned before view model 24, which follows the same pattern as the other
        // groups: the scoped id sits just above its view model id.
        streamPagingFactory = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 25, 1))
        switchingProvider24 = SwitchingProvider<Any>(component, this, 24, 1)
        valsaLinApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 29, 1))
        dataRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 28, 1))
        repositoryPagingFactory = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 27, 1))
        switchingProvider26 = SwitchingProvider<Any>(component, this, 26, 1)
        diningApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 33, 1))
        assessmentRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 32, 1))
        // The dining group is created as ids 33, 32 and 31, counting down to view model 30. The
        // same countdown appears for events (41–39 to 38), news (71–69 to 68) and notifications
        // (75–73 to 72).
        assessmentState = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 31, 1))
        switchingProvider30 = SwitchingProvider<Any>(component, this, 30, 1)
        // Ids 34 to 37 are four consecutive view model providers with no scoped providers between
        // them. They are four of the map's values.
        switchingProvider34 = SwitchingProvider<Any>(component, this, 34, 1)
        switchingProvider35 = SwitchingProvider<Any>(component, this, 35, 1)
        switchingProvider36 = SwitchingProvider<Any>(component, this, 36, 1)
        switchingProvider37 = SwitchingProvider<Any>(component, this, 37, 1)
        eventsApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 41, 1))
        eventsRemoteSource = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 40, 1))
        eventsRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 39, 1))
        switchingProvider38 = SwitchingProvider<Any>(component, this, 38, 1)
        switchingProvider42 = SwitchingProvider<Any>(component, this, 42, 1)
        switchingProvider43 = SwitchingProvider<Any>(component, this, 43, 1)
        formsApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 46, 1))
        mapperApiHolder = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 45, 1))
        switchingProvider44 = SwitchingProvider<Any>(component, this, 44, 1)
        // Ids 49 and 48 are assigned before 50, so this group is not in strict descending order.
        // All three are DoubleCheck-wrapped and sit above view model 47.
        assessmentStateHolder = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 49, 1))
        assessmentRepositoryD = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 48, 1))
        assessmentsApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 50, 1))
        switchingProvider47 = SwitchingProvider<Any>(component, this, 47, 1)
        homeApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 53, 1))
        remoteDataRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 52, 1))
        switchingProvider51 = SwitchingProvider<Any>(component, this, 51, 1)
        switchingProvider54 = SwitchingProvider<Any>(component, this, 54, 1)
        liveFeedApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 58, 1))
        remoteSource = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 57, 1))
        pagingSource = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 56, 1))
        switchingProvider55 = SwitchingProvider<Any>(component, this, 55, 1)
        switchingProvider59 = SwitchingProvider<Any>(component, this, 59, 1)
        // Id 61 is the only scoped provider between view models 60 and 62. Ids 62 through 67 are
        // then six consecutive unscoped providers.
        contextHolder = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 61, 1))
        switchingProvider60 = SwitchingProvider<Any>(component, this, 60, 1)
        switchingProvider62 = SwitchingProvider<Any>(component, this, 62, 1)
        switchingProvider63 = SwitchingProvider<Any>(component, this, 63, 1)
        switchingProvider64 = SwitchingProvider<Any>(component, this, 64, 1)
        switchingProvider65 = SwitchingProvider<Any>(component, this, 65, 1)
        switchingProvider66 = SwitchingProvider<Any>(component, this, 66, 1)
        switchingProvider67 = SwitchingProvider<Any>(component, this, 67, 1)
        newsArticlesApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 71, 1))
        newsArticlesRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 70, 1))
        newsRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 69, 1))
        switchingProvider68 = SwitchingProvider<Any>(component, this, 68, 1)
        notificationApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 75, 1))
        notificationRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 74, 1))
        notificationsDataSource = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 73, 1))
        switchingProvider72 = SwitchingProvider<Any>(component, this, 72, 1)
        switchingProvider76 = SwitchingProvider<Any>(component, this, 76, 1)
        pagesApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 79, 1))
        pagesRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 78, 1))
        switchingProvider77 = SwitchingProvider<Any>(component, this, 77, 1)
        // Id 81 is created before view model 80 and is the only scoped id in that gap. View models
        // 82, 83 and 84 follow it directly.
        schoolLabelProvider = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 81, 1))
        switchingProvider80 = SwitchingProvider<Any>(component, this, 80, 1)
        switchingProvider82 = SwitchingProvider<Any>(component, this, 82, 1)
        switchingProvider83 = SwitchingProvider<Any>(component, this, 83, 1)
        switchingProvider84 = SwitchingProvider<Any>(component, this, 84, 1)
        staffDirectoryApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 88, 1))
        staffDirectoryRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 87, 1))
        staffRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 86, 1))
        switchingProvider85 = SwitchingProvider<Any>(component, this, 85, 1)
        // Id 90 is the single scoped provider above view model 89. In the same way, ids 93–92 sit
        // above 91, and ids 97–96 sit above 95.
        postsDataSourceFactory = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 90, 1))
        switchingProvider89 = SwitchingProvider<Any>(component, this, 89, 1)
        submissionApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 93, 1))
        submissionRepository = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 92, 1))
        switchingProvider91 = SwitchingProvider<Any>(component, this, 91, 1)
        switchingProvider94 = SwitchingProvider<Any>(component, this, 94, 1)
        remoteApi = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 97, 1))
        apiMapperHolder = DoubleCheck.provider(SwitchingProvider<Any>(component, this, 96, 1))
        switchingProvider95 = SwitchingProvider<Any>(component, this, 95, 1)
        switchingProvider98 = SwitchingProvider<Any>(component, this, 98, 1)
        // Id 99 is the last id, which puts 98 and 99 at the end of the map.
        switchingProvider99 = SwitchingProvider<Any>(component, this, 99, 1)
    }

    /**
     * The view models this component builds, by class name: each one's unscoped SwitchingProvider,
     * in the order of their binding ids.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(mapOf(
            "com.branelor.media.athletics.ui.AthleticsViewModel" to switchingProvider0,
            "com.branelor.attachments.AttachmentViewViewModel" to switchingProvider6,
            "com.branelor.attachments.AttachmentsDialogViewModel" to switchingProvider7,
            "com.branelor.pbis.behavior.BehaviorViewModel" to switchingProvider10,
            "com.branelor.rooms.class_info.ui.ClassInfoViewModel" to switchingProvider17,
            "com.branelor.pririlor.PririLorViewModel" to switchingProvider22,
            "com.branelor.app.tallera.ClassesMenuViewModel" to switchingProvider23,
            "com.branelor.classwork.ui.ClassworkListViewModel" to switchingProvider24,
            "com.branelor.app.home.combined.ui.ValsaLinViewModel" to switchingProvider26,
            "com.branelor.media.dining.ui.DiningViewModel" to switchingProvider30,
            "com.branelor.materials.documents.ui.DocumentDetailsViewModel" to switchingProvider34,
            "com.branelor.materials.documents.ui.DocumentPreviewViewModel" to switchingProvider35,
            "com.branelor.materials.documents.ui.DocumentsListViewModel" to switchingProvider36,
            "com.branelor.media.forms_v2.details.ESignatureEmailValidationViewModel" to switchingProvider37,
            "com.branelor.media.events.ui.EventsViewModel" to switchingProvider38,
            "com.branelor.media.forms_v2.details.FormV2DetailsViewModel" to switchingProvider42,
            "com.branelor.media.forms_v2.ui.FormsV2ListViewModel" to switchingProvider43,
            "com.branelor.media.forms.ui.FormsViewModel" to switchingProvider44,
            "com.branelor.rooms.assessments.graded_view.GradedAssessmentViewModel" to switchingProvider47,
            "com.branelor.app.home.ui.HomeViewModel" to switchingProvider51,
            "com.branelor.image_editor.ImageEditorViewModel" to switchingProvider54,
            "com.branelor.app.live_feed.ui.LiveFeedViewModel" to switchingProvider55,
            "com.branelor.auth.login.ui.LoginViewModel" to switchingProvider59,
            "com.branelor.app.main.activity.MainActivityViewModel" to switchingProvider60,
            "com.branelor.chat.ui.MessagesListViewModel" to switchingProvider62,
            "com.branelor.media.settings.ui.MessagesNotificationsViewModel" to switchingProvider63,
            "com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel" to switchingProvider64,
            "com.branelor.chat.ui.MessagesThreadDetailsViewModel" to switchingProvider65,
            "com.branelor.chat.ui.MessagesThreadMembersViewModel" to switchingProvider66,
            "com.branelor.chat.ui.MessagesThreadViewModel" to switchingProvider67,
            "com.branelor.media.news.ui.NewsViewModel" to switchingProvider68,
            "com.branelor.media.notifications.ui.NotificationsViewModel" to switchingProvider72,
            "com.branelor.media.settings.ui.NotificationsViewModel" to switchingProvider76,
            "com.branelor.media.pages.ui.PagesViewModel" to switchingProvider77,
            "com.branelor.app.main.menu.schools.QuateVelViewModel" to switchingProvider80,
            "com.branelor.app.main.menu.sections.SectionsMenuViewModel" to switchingProvider82,
            "com.branelor.media.settings.ui.SettingsViewModel" to switchingProvider83,
            "com.branelor.core_ui.SharedMenuViewModel" to switchingProvider84,
            "com.branelor.media.staff.ui.StaffViewModel" to switchingProvider85,
            "com.branelor.rooms.streams.ui.StreamsViewModel" to switchingProvider89,
            "com.branelor.app.submit_assignment.SubmissionHistoryViewModel" to switchingProvider91,
            "com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel" to switchingProvider94,
            "com.branelor.app.submit_assignment.SubmitAssignmentViewModel" to switchingProvider95,
            "com.branelor.auth.login.ui.TermsOfUseViewModel" to switchingProvider98,
            "com.branelor.media.settings.ui.TimezoneListViewModel" to switchingProvider99,
        )) as Map<Class<*>, Provider<ViewModel>>

    /**
     * Returning an empty map means this component registers no assisted-injection factory for any
     * view model. Every view model therefore has to come from getHiltViewModelMap.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Each call builds a new IncludedLayouts from three providers on the singleton component. Any
     * caching comes from those providers, not from this method. Each cast throws
     * ClassCastException if a provider returns a different type.
     */
    fun includedLayouts(): IncludedLayouts {
        // This reads the component field once, so the three get() calls below all use the same
        // reference.
        val component = this.component
        return IncludedLayouts(
            component.layoutRendererProvider.get() as LayoutRenderer,
            component.layoutStoreProvider.get() as LayoutStore,
            component.classesDataSourceProvider.get() as ClassesDataSource)
    }

    /**
     * Each function here takes the registry as an argument rather than using an instance. Every
     * dependency it needs is reached through dependencyRegistry.component, or is created inside
     * the call.
     */
    companion object {
        /**
         * JvmStatic compiles these functions as static methods on DependencyRegistry, so Java code
         * can call them without going through the Companion instance.
         */
        @JvmStatic
        fun brandApiProvider(dependencyRegistry: DependencyRegistry): BrandRepository {
            // All three values below come from singleton providers, so repeated calls to this
            // function share the same converter factory, HTTP client and preferences manager.
            val component = dependencyRegistry.component
            // The unchecked casts fail with ClassCastException if a provider is bound to a
            // different type.
            val factory = component.gsonConverterFactory.get() as GsonConverterFactory
            val httpClient = component.okHttpClient.get() as OkHttpClient
            // The preferences manager is only used to look up a base URL that may have been stored
            // earlier.
            val localCache = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager

            // The builder is configured by the calls below.
            val builder = Retrofit.Builder()

            // This literal is used twice: as the default passed to getString, and as the fallback
            // when the stored value is empty. Changing it here changes both.
            val baseUrl = "https://engage-api.services.example/"

            // An empty stored branding URL falls back to the default base URL.
            val formsBrandingUrlCached: String? =
                localCache.getString("forms_branding_url", baseUrl).takeIf { it.isNotEmpty() }

            // A missing or empty "forms_branding_url" both resolve to the default base URL. A
            // non-empty stored value still wins.
            builder.baseUrl(formsBrandingUrlCached ?: baseUrl)
            // The Gson converter is what turns response bodies into the types BrandAPI declares.
            // Without a converter factory, Retrofit cannot create non-body return types for those
            // methods.
            builder.addConverterFactory(factory)

            // If no client is bound, this fails fast with a NullPointerException whose message is
            // "client == null", before the builder is touched.
            Objects.requireNonNull(httpClient, "client == null")
            // Passing the client explicitly makes the BrandAPI calls share the app's configured
            // OkHttpClient instead of a default one built by Retrofit.
            builder.client(httpClient)

            // Retrofit checks the base URL set above when build() is called. In Retrofit, baseUrl
            // itself also rejects a URL whose path does not end with a slash, so a stored value
            // without one fails before this line is reached.
            val retrofit: Retrofit = builder.build()

            // Retrofit returns a runtime proxy that implements BrandAPI, so a request is only made
            // when one of its methods is called.
            val brandApi = retrofit.create(BrandAPI::class.java)
            // NullChecks.checkProvided is applied to the created service, in the same way it is
            // applied to the context and messages service further down.
            NullChecks.checkProvided(brandApi)

            // Each call returns a new BrandRepository wrapping this proxy and a new
            // TaggedDependency. Only the dependencies pulled from the component are shared between
            // calls.
            return BrandRepository(brandApi, TaggedDependency(10))
        }

        @JvmStatic
        fun createLocalCache(dependencyRegistry: DependencyRegistry): IncludedLayouts {
            // The context is read from the component's applicationContextModule through its field
            // a, not through a provider. That means there is no get() call and no caching step
            // here.
            val pref: Context = dependencyRegistry.component.applicationContextModule.a
            // checkProvided is called on the context before it is passed to the IncludedLayouts
            // constructor.
            NullChecks.checkProvided(pref)

            // This uses a different IncludedLayouts constructor from includedLayouts() above: a
            // context, a tag and a new DocumentOptionsMapper, instead of a renderer, a store and a
            // data source. Every call creates a new instance.
            return IncludedLayouts(pref, TaggedDependency(23), DocumentOptionsMapper())
        }

        @JvmStatic
        fun chatThreadUseCase(dependencyRegistry: DependencyRegistry): ChatThreadUseCase {
            // The repository comes from a singleton provider, so calls share it. The ChatMappers
            // is created new on each call.
            return ChatThreadUseCase(
                dependencyRegistry.component.chatThreadRepository.get() as ChatThreadRepository,
                ChatMappers())
        }

        /**
         * Builds a ChatRepository whose eight constructor arguments mix singleton dependencies
         * from the component with objects newly created in this call.
         */
        @JvmStatic
        fun messagesListProvider(dependencyRegistry: DependencyRegistry): ChatRepository {
            val companion: Any = ChatRepository.Companion

            // Every value read from component below goes through that component's providers. Their
            // caching is set by the component, not by this function.
            val component = dependencyRegistry.component
            // The messages service uses the component's shared Retrofit instance, unlike
            // brandApiProvider, which builds its own.
            val retrofit = component.retrofit.get() as Retrofit
            // The interface is imported under the alias MessagesListApi, so this is
            // app.chat.api.ChatListApi.
            val messagesService = retrofit.create(MessagesListApi::class.java)
            NullChecks.checkProvided(messagesService)

            // The same ChatRoomDatabase comes from the component on every call. The ChatMapper on
            // the next line is new each time.
            val chatDao = component.chatRoomDatabase.get() as ChatRoomDatabase
            val fileDao = ChatMapper()

            // The local names here do not match the types: filesOptionsApi holds a
            // ClassesRepository.
            val filesOptionsApi = component.classesRepository.get() as ClassesRepository
            // This value is passed on without a cast, so its type is whatever the
            // roomsInfoRepository provider declares.
            val localJobDao = component.roomsInfoRepository.get()

            // A new NetworkMonitor is created per call and held in appLogger. It is not taken from
            // the component.
            val appLogger = NetworkMonitor()

            // This string comes from the chatSocketUrl provider. It is combined with the
            // webSocketClient's OkHttpClient into a SocketCommandSenderFactory on the next lines.
            val authManager = component.chatSocketUrl.get() as String
            // This is a separate provider from okHttpClient, which brandApiProvider uses, so the
            // socket client can be configured differently from the one used for REST calls.
            val jobsApi = component.webSocketClient.get() as OkHttpClient

            // Despite its name, gson holds a SocketCommandSenderFactory that pairs the socket URL
            // with the socket client. A new one is created on every call.
            val gson = SocketCommandSenderFactory(authManager, jobsApi)

            // The arguments are positional. Reordering the locals above has no effect, but the
            // order inside this call must match the ChatRepository constructor.
            return ChatRepository(
                messagesService,
                chatDao,
                fileDao,
                filesOptionsApi,
                localJobDao,
                appLogger,
                gson,
                component.authRepository.get())
        }

        @JvmStatic
        fun activeSessionTracker(dependencyRegistry: DependencyRegistry): AttachmentListMapper {
            // Each call returns a new AttachmentListMapper with a new ChatMappers and the fixed
            // value 2; nothing from the registry is used.
            return AttachmentListMapper(ChatMappers(), 2)
        }
    }
}
