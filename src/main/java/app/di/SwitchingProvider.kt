/*
 * Builds dependency objects on demand for a dependency-injection graph. Each SwitchingProvider
 * instance is bound to one variant and one case number, and its get() constructs the object that
 * case describes. Many cases form chains: a view model reads a repository, the repository reads a
 * remote source or API, and the API is usually created from a Retrofit held by the singleton
 * component. Dependencies come from singletonComponent fields and from activityRetainedComponent
 * once it is cast to DependencyRegistry, each read through its own get(). The class keeps no state
 * beyond its four constructor values, so any reuse of built objects depends on how those providers
 * behave.
 */
package app.di

import analytics.ChatMapper
import analytics.EventTracker
import app.util.ContextHolder
import assessment.AssessmentRepository
import assessment.api.AssessmentApi as AssessmentsApi
import graded.AssessmentUiMapper as AssessmentStateHolder
import app.athletics2.AthleticsScoresSourceFactory as AthleticsRepository
import athleticsdata.AthleticsApi
import app.media.mapping.ScoresRepository as AthleticsRemoteSource
import app.submitassignment.AttachmentListMapper
import app.attachments.AttachmentApi
import app.attachments.AttachmentRepository
import app.auth.repository.AuthRepository
import app.badges.BadgeController
import usecases.SendNoteAsMessageUseCase as BehaviorMapper
import behavior.BehaviorPointsRepository
import behavior.BehaviorRewardsRepository
import behavior.BehaviorStudentsRepository
import notemessaging.SendNoteAsMessageUseCaseImpl as ClassRewardsUseCase
import app.calendar.data.CalendarRepository
import app.calendar.network.CalendarApi
import app.chat.sync.ChatThreadRepository
import app.chat.dao.ChatDao
import activity.flows.startState
import app.chat.thread.ChatMappers
import app.chat.send.ChatThreadDependencies
import app.classes.ClassesRepository
import app.classinfo.state.ClassInfoSource
import app.classinfo.remote.ClassInfoApi
import app.classinfo.data.ClassInfoRepository
import app.classinfo.mapper.ClassInfoMapper
import classwork.StreamPagingFactory
import com.branelor.app.tallera.ClassesMenuViewModel
import com.branelor.app.home.combined.ui.ValsaLinViewModel
import com.branelor.app.home.ui.HomeViewModel
import com.branelor.app.live_feed.ui.LiveFeedViewModel
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.menu.schools.QuateVelViewModel
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.app.submit_assignment.SubmissionHistoryViewModel
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.pririlor.PririLorViewModel
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core_ui.SharedMenuViewModel
import com.branelor.image_editor.ImageEditorViewModel
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.forms.ui.FormsViewModel
import com.branelor.media.forms_v2.details.ESignatureEmailValidationViewModel
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import com.branelor.media.forms_v2.ui.FormsV2ListViewModel
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.branelor.media.pages.ui.PagesViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.pbis.behavior.BehaviorViewModel
import com.branelor.rooms.assessments.graded_view.GradedAssessmentViewModel
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel
import com.branelor.rooms.class_info.ui.ClassInfoViewModel
import com.branelor.rooms.streams.ui.StreamsViewModel
import app.paging3.RepositoryPagingFactory
import valsalin.ValsaLinApi
import app.repository.DataRepository
import dagger.internal.Preconditions
import app.workdb.FormRepository
import dagger.hilt.android.components.ViewModelComponent
import app.assessment.state.AssessmentViewModel
import diningapi.DiningApi
import diningdata.DiningRemoteSource
import kotlinx.coroutines.CoroutineScope as AppScope
import kotlinx.coroutines.CoroutineDispatcher as DispatchersProvider
import mapping.DocumentMapper
import app.documents.search.DocumentsDependencies
import app.documents.search.DocumentsInteractor
import datasource.EventsDataSourceFactory as EventsRepository
import events.api.EventsApi
import events.EventsRepository as EventsRemoteSource
import app.util2.NotificationFilter
import filters.FilterItemFactory
import app.mapping.holder.MapperApiHolder
import app.forms.FormsApi
import datasource.FormsDataSourceFactory
import forms.api.EmailVerificationApi
import forms.api.FormsApi as FormsV2Service
import app.support.AppHelper
import mapper.TypeMapper as AttachmentItemMapper
import app.data.repository.RemoteDataRepository
import app.data.remote.HomeApi
import app.classinfo.mapper.ClassInfoMapper as IndexedMapper
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import java.util.Objects
import app.livefeed.LiveFeedApi
import app.paging.RemoteSource
import placeholder.LiveFeedMapper
import app.pagination.PageSourceFactory
import app.staff.mapping.StaffMappers
import modules.ModuleProviders
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import retrofit2.Retrofit.Builder as RetrofitBuilder
import app.newssource.NewsDataSourceFactory as NewsRepository
import news.data.NewsArticlesApi
import news.data.NewsArticlesRepository
import app.notifications2.NotificationGroupRepository
import notificationlist.RepositoryPagingSourceFactory as NotificationsDataSource
import app.notifications.repository.NotificationsRepository
import app.notifications.NotificationApi
import app.notifications.NotificationRepository
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import pages.PagesRepository
import api.PagesApi
import app.behavior.BehaviorApi as PbisApi
import pbisdata.PbisDataSource
import xd.PostsRepository
import app.core.FeatureFlags
import app.core.SecurePrefs
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.forms.di.RepositoryHolder
import rooms.RoomsInfoRepository
import app.school.SchoolLabelProvider
import app.schools.select.SchoolsRepository
import staffdata.StaffDataSourceFactory as StaffRepository
import staff.directory.StaffDirectoryApi
import staff.directory.StaffDirectoryRepository
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory as DefaultStore
import app.posts.feed.PostsDataSourceFactory
import submissions.SubmissionRepository
import app.submissions.api.SubmissionApi
import app.data.ApiMapperHolder
import app.data.api.RemoteApi
import app.chat.api.ChatListApi
import kotlinx.coroutines.Dispatchers
import mappers.ClassesMapper

/**
 * A Provider whose behaviour is fixed at construction by variant and caseId. singletonComponent
 * supplies app-wide providers and helper factories. activityRetainedComponent is declared as
 * ViewModelComponent, but each branch that uses it casts it to DependencyRegistry, so any other
 * implementation makes those branches throw ClassCastException.
 */
class SwitchingProvider<T>(
    val singletonComponent: SingletonComponentImpl,
    val activityRetainedComponent: ViewModelComponent,
    val caseId: Int,
    val variant: Int
) : Provider<T> {

    /**
     * Each returned value is cast to T. Because T is erased at runtime, that cast is not checked
     * here: a caller whose T does not match the built type gets a ClassCastException later, where
     * it first uses the value as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Variant 0 only ever supplies the default store.
        if (variant == 0) {
            // With variant 0 the only accepted caseId is 0. For example, variant 0 with caseId 3
            // throws AssertionError(3) instead of falling through to the table below.
            if (caseId != 0) {
                throw AssertionError(caseId)
            }
            // Widening to Any first lets the unchecked cast to T compile for any T; DefaultStore
            // is an import alias for the Hilt activity-retained lifecycle factory.
            return (DefaultStore.provideActivityRetainedLifecycle() as Any) as T
        }
        // Every nonzero variant uses the same table, so variant 1 and variant 7 with the same
        // caseId build the same kind of object. A caseId outside 0 to 99 reaches the else branch
        // and throws AssertionError carrying that number.
        return when (caseId) {
            // Athletics view model. The CalendarRepository is read from the registry field
            // messagesApiProvider. AthleticsRepository is an import alias for
            // AthleticsScoresSourceFactory, the type case 3 constructs, and FilterItemFactory is
            // created fresh on each call.
            0 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                AthleticsViewModel(
                    comp.messagesApiProvider.get() as CalendarRepository,
                    singletonComponent.schoolsRepository.get() as SchoolsRepository,
                    comp.athleticsRepository.get() as AthleticsRepository,
                    FilterItemFactory()
                ) as T
            }

            // CalendarRepository wraps the CalendarApi read from brandApiProvider, the interface
            // type that case 2 creates from the primary Retrofit.
            1 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                CalendarRepository(comp.brandApiProvider.get() as CalendarApi) as T
            }

            // Retrofit.create returns a generated implementation of the CalendarApi interface
            // whose calls go through singletonComponent.retrofit, a different provider field from
            // the secondaryRetrofit used by cases 9, 13, 21, 49, 93 and 97.
            2 -> {
                val calendarApi = (singletonComponent.retrofit.get() as Retrofit).create(CalendarApi::class.java)
                // checkNotNullFromProvides throws NullPointerException if create returned null, so
                // a null API never reaches the cast; the other API cases that call create follow
                // the same guard.
                Preconditions.checkNotNullFromProvides(calendarApi)
                calendarApi as T
            }

            // AthleticsRepository here is the alias for AthleticsScoresSourceFactory. It takes the
            // remote-source type case 4 builds and a new FilterItemFactory.
            3 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                AthleticsRepository(
                    comp.athleticsRemoteSource.get() as AthleticsRemoteSource,
                    FilterItemFactory()
                ) as T
            }

            // The outer AthleticsRemoteSource is an alias for app.media.mapping.ScoresRepository,
            // while the inner call is the fully qualified athleticsdata.AthleticsRemoteSource, so
            // two distinct classes share the name here. StaffMappers is referenced without a
            // constructor call, so cases 4, 32, 40, 70, 74, 87 and 96 all pass that same object.
            4 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                AthleticsRemoteSource(
                    athleticsdata.AthleticsRemoteSource(comp.athleticsApi.get() as AthleticsApi),
                    StaffMappers
                ) as T
            }

            // AthleticsApi comes from the primary Retrofit and is null-checked before it is
            // returned.
            5 -> {
                val athleticsApi = (singletonComponent.retrofit.get() as Retrofit).create(AthleticsApi::class.java)
                Preconditions.checkNotNullFromProvides(athleticsApi)
                athleticsApi as T
            }

            // AttachmentViewViewModel takes no constructor dependencies; the Any cast lets the
            // unchecked cast to T compile.
            6 -> (AttachmentViewViewModel() as Any) as T

            // AttachmentItemMapper is an import alias for mapper.TypeMapper. The dialog view model
            // therefore receives a fresh TypeMapper beside the AttachmentRepository type that case
            // 8 builds.
            7 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                AttachmentsDialogViewModel(
                    comp.attachmentRepository.get() as AttachmentRepository,
                    AttachmentItemMapper()
                ) as T
            }

            // AttachmentRepository depends only on the AttachmentApi of case 9. Cases 67 and 95
            // read the same registry field, attachmentRepository.
            8 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                AttachmentRepository(comp.attachmentApi.get() as AttachmentApi) as T
            }

            // Unlike the calendar and athletics APIs, AttachmentApi is created from
            // secondaryRetrofit, so its requests use whatever base URL and client that instance
            // was built with.
            9 -> {
                val attachmentApi = (singletonComponent.secondaryRetrofit.get() as Retrofit)
                    .create(AttachmentApi::class.java)
                Preconditions.checkNotNullFromProvides(attachmentApi)
                attachmentApi as T
            }

            // Behavior view model. Three repositories come from singletonComponent and three from
            // the registry. BehaviorMapper is an import alias for
            // usecases.SendNoteAsMessageUseCase, so the seventh argument is that use case.
            10 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                BehaviorViewModel(
                    single.authRepository.get() as AuthRepository,
                    single.classesRepository.get() as ClassesRepository,
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    comp.behaviorRewardsRepository.get() as BehaviorRewardsRepository,
                    comp.behaviorPointsRepository.get() as BehaviorPointsRepository,
                    comp.behaviorStudentsRepository.get() as BehaviorStudentsRepository,
                    comp.behaviorMapper.get() as BehaviorMapper,
                    DocumentOptionsMapper()
                ) as T
            }

            // BehaviorRewardsRepository, BehaviorPointsRepository (case 14) and
            // BehaviorStudentsRepository (case 15) all read the registry's pbisDataSource field,
            // so whether they share one PbisDataSource depends on that provider.
            11 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                BehaviorRewardsRepository(
                    comp.pbisDataSource.get() as PbisDataSource
                ) as T
            }

            // PbisDataSource wraps the API of case 13. PbisApi is an import alias for
            // app.behavior.BehaviorApi.
            12 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                PbisDataSource(comp.pbisApi.get() as PbisApi) as T
            }

            // BehaviorApi, under its alias PbisApi, is created from secondaryRetrofit and
            // null-checked.
            13 -> {
                val pbisApi = (singletonComponent.secondaryRetrofit.get() as Retrofit).create(PbisApi::class.java)
                Preconditions.checkNotNullFromProvides(pbisApi)
                pbisApi as T
            }

            // Same construction as case 11, with a different repository class over the same
            // pbisDataSource field.
            14 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                BehaviorPointsRepository(
                    comp.pbisDataSource.get() as PbisDataSource
                ) as T
            }

            // Same construction again, this time for the students repository.
            15 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                BehaviorStudentsRepository(
                    comp.pbisDataSource.get() as PbisDataSource
                ) as T
            }

            // ClassRewardsUseCase is an import alias for
            // notemessaging.SendNoteAsMessageUseCaseImpl. Most arguments are built here rather
            // than read from the registry: a new ChatThreadDependencies over the singleton chat
            // thread repository, the results of createDetailsViewModel and createForm, and two
            // separate DocumentOptionsMapper instances.
            16 -> {
                val single = singletonComponent
                ClassRewardsUseCase(
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    ChatThreadDependencies(
                        single.chatThreadRepository.get() as ChatThreadRepository,
                        DocumentOptionsMapper()
                    ),
                    single.createDetailsViewModel(),
                    single.createForm(),
                    DocumentOptionsMapper(),
                    single.classesRepository.get() as ClassesRepository
                ) as T
            }

            // ClassInfoViewModel gets a ClassInfoMapper built with 0, while case 19 builds the
            // same class under the alias IndexedMapper with 11. The view model receives
            // Dispatchers.Main directly, not the singleton dispatcher provider that case 34 reads.
            17 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                ClassInfoViewModel(
                    comp.repositoryHolder.get() as RepositoryHolder,
                    comp.classInfoSource.get() as ClassInfoSource,
                    ClassInfoMapper(0),
                    Dispatchers.Main
                ) as T
            }

            // RepositoryHolder, from app.forms.di, wraps only the singleton ClassesRepository.
            // Case 17 reads this type through the registry's repositoryHolder field.
            18 -> {
                val single = singletonComponent
                RepositoryHolder(single.classesRepository.get() as ClassesRepository) as T
            }

            // IndexedMapper is an import alias for app.classinfo.mapper.ClassInfoMapper, the same
            // class as the plain ClassInfoMapper import, so this constructs ClassInfoMapper(11).
            19 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                ClassInfoSource(
                    comp.classInfoRepository.get() as ClassInfoRepository,
                    IndexedMapper(11)
                ) as T
            }

            // ClassInfoRepository wraps the ClassInfoApi type of case 21.
            20 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                ClassInfoRepository(comp.classInfoApi.get() as ClassInfoApi) as T
            }

            // ClassInfoApi comes from secondaryRetrofit and is null-checked.
            21 -> {
                val classInfoApi = (singletonComponent.secondaryRetrofit.get() as Retrofit)
                    .create(ClassInfoApi::class.java)
                Preconditions.checkNotNullFromProvides(classInfoApi)
                classInfoApi as T
            }

            // The view model receives a new AppHelper on each call, together with the singleton
            // classes repository and badge controller.
            22 -> {
                val single = singletonComponent
                PririLorViewModel(
                    single.classesRepository.get() as ClassesRepository,
                    AppHelper(),
                    single.badgeController.get() as BadgeController
                ) as T
            }

            // Classes menu view model. Every dependency comes from singletonComponent, so this
            // case never casts the registry; ClassesMapper is created fresh.
            23 -> {
                val single = singletonComponent
                ClassesMenuViewModel(
                    single.authRepository.get() as AuthRepository,
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    single.classesRepository.get() as ClassesRepository,
                    ClassesMapper(),
                    single.badgeController.get() as BadgeController
                ) as T
            }

            // Classwork list. The StreamPagingFactory comes from the registry's
            // streamPagingFactory field and is the type that case 25 builds.
            24 -> {
                val single = singletonComponent
                val retained = activityRetainedComponent as DependencyRegistry
                ClassworkListViewModel(
                    single.authRepository.get() as AuthRepository,
                    single.classesRepository.get() as ClassesRepository,
                    retained.streamPagingFactory.get() as StreamPagingFactory,
                    single.badgeController.get() as BadgeController
                ) as T
            }

            // StreamPagingFactory gets an AttachmentListMapper constructed with 1, whereas cases
            // 91 and 95 construct the same mapper with 0. Each call also creates its own
            // ChatMappers.
            25 -> {
                val single = singletonComponent
                StreamPagingFactory(
                    AttachmentListMapper(ChatMappers(), 1),
                    single.postsRepository.get() as PostsRepository
                ) as T
            }

            // Combines the RepositoryPagingFactory type of case 27 with the singleton schools and
            // notification repositories and a fresh FilterItemFactory.
            26 -> {
                val single = singletonComponent
                val retained = activityRetainedComponent as DependencyRegistry
                ValsaLinViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    retained.repositoryPagingFactory.get() as RepositoryPagingFactory,
                    single.notificationsRepository.get() as NotificationsRepository,
                    single.notificationGroupRepository.get() as NotificationGroupRepository,
                    FilterItemFactory()
                ) as T
            }

            // RepositoryPagingFactory wraps the DataRepository type that case 28 constructs.
            27 -> {
                val retained = activityRetainedComponent as DependencyRegistry
                RepositoryPagingFactory(
                    retained.dataRepository.get() as DataRepository) as T
            }

            // DataRepository depends only on the ValsaLinApi of case 29.
            28 -> {
                val retained = activityRetainedComponent as DependencyRegistry
                DataRepository(
                    retained.valsaLinApi.get() as ValsaLinApi,
                ) as T
            }

            // ValsaLinApi comes from the primary Retrofit and is null-checked.
            29 -> {
                val valsaLinApi = (singletonComponent.retrofit.get() as Retrofit)
                    .create(ValsaLinApi::class.java)
                Preconditions.checkNotNullFromProvides(valsaLinApi)
                valsaLinApi as T
            }

            // DiningViewModel reads the registry's assessmentState field as an AssessmentViewModel
            // from app.assessment.state. Case 31 builds that type over a DiningRemoteSource.
            30 -> {
                val single = singletonComponent
                val retained = activityRetainedComponent as DependencyRegistry
                DiningViewModel(
                    retained.assessmentState.get() as AssessmentViewModel,
                    single.schoolsRepository.get() as SchoolsRepository,
                    FilterItemFactory()
                ) as T
            }

            // The registry's assessmentRepository field is cast to DiningRemoteSource, the type
            // case 32 constructs. It is a different field from assessmentRepositoryD, which cases
            // 47 and 94 read as AssessmentRepository.
            31 -> {
                val ai = activityRetainedComponent as DependencyRegistry
                AssessmentViewModel(ai.assessmentRepository.get() as DiningRemoteSource) as T
            }

            // DiningRemoteSource takes the DiningApi of case 33 and the shared StaffMappers
            // object.
            32 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                DiningRemoteSource(comp.diningApi.get() as DiningApi, StaffMappers) as T
            }

            // DiningApi comes from the primary Retrofit and is null-checked.
            33 -> {
                val diningApi = (singletonComponent.retrofit.get() as Retrofit).create(DiningApi::class.java)
                Preconditions.checkNotNullFromProvides(diningApi)
                diningApi as T
            }

            // DocumentsInteractor is assembled inline from the registry's createPolicyHelper() and
            // a fresh DocumentMapper, so every call builds a new interactor. The dispatcher is
            // read from singletonComponent.dispatcher as a CoroutineDispatcher, the type the
            // DispatchersProvider alias names.
            34 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                DocumentDetailsViewModel(
                    DocumentsInteractor(
                        comp.createPolicyHelper(),
                        DocumentMapper()
                    ),
                    DocumentOptionsMapper(),
                    single.dispatcher.get() as DispatchersProvider
                ) as T
            }

            // DocumentPreviewViewModel needs only the singleton ClassesRepository.
            35 -> {
                val single = singletonComponent
                DocumentPreviewViewModel(
                    single.classesRepository.get() as ClassesRepository) as T
            }

            // Documents list. The view model receives two DocumentsDependencies built with
            // identical arguments but as separate objects, and each calls createPolicyHelper() and
            // makes its own DocumentMapper. Their ClassesRepository comes from
            // retained.component.classesRepository, a second path to a classes repository besides
            // singletonComponent.classesRepository.
            36 -> {
                val single = singletonComponent
                val retained = activityRetainedComponent as DependencyRegistry
                DocumentsListViewModel(
                    single.classesRepository.get() as ClassesRepository,
                    DocumentsDependencies(
                        retained.component.classesRepository.get() as ClassesRepository,
                        retained.createPolicyHelper(),
                        DocumentMapper(),
                    ),
                    DocumentsDependencies(
                        retained.component.classesRepository.get() as ClassesRepository,
                        retained.createPolicyHelper(),
                        DocumentMapper(),
                    ),
                    single.schoolsRepository.get() as SchoolsRepository,
                    DocumentOptionsMapper()
                ) as T
            }

            // Builds a Retrofit of its own for the e-signature email view model instead of reading
            // a shared one. The base URL comes from SecurePrefs.getFormsUrl(), and the Gson
            // converter and OkHttpClient are read from the registry's component.
            // Retrofit.Builder.baseUrl throws IllegalArgumentException if the stored URL cannot be
            // parsed, and every call to this case builds a new Retrofit.
            37 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                val component = comp.component
                val gsonConverterFactory = component.gsonConverterFactory.get() as GsonConverterFactory
                val okHttpClient = component.okHttpClient.get() as OkHttpClient
                val securePrefs = component.securePrefs.get() as SecurePrefs
                val builder = RetrofitBuilder()
                builder.baseUrl(securePrefs.getFormsUrl())
                builder.addConverterFactory(gsonConverterFactory)
                // requireNonNull throws NullPointerException with the message client == null if
                // the provider returned null, before the builder receives it.
                Objects.requireNonNull(okHttpClient, "client == null")
                builder.client(okHttpClient)
                // The interface is created from this local Retrofit, null-checked, and wrapped in
                // a TaggedDelegate before the view model receives it.
                val emailVerificationApi = builder.build().create(EmailVerificationApi::class.java)
                Preconditions.checkNotNullFromProvides(emailVerificationApi)
                ESignatureEmailValidationViewModel(
                    TaggedDelegate(emailVerificationApi)
                ) as T
            }

            // Events view model, built like case 0. The CalendarRepository again comes from
            // messagesApiProvider, and EventsRepository is an import alias for
            // datasource.EventsDataSourceFactory, the type case 39 constructs.
            38 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                EventsViewModel(
                    comp.messagesApiProvider.get() as CalendarRepository,
                    singletonComponent.schoolsRepository.get() as SchoolsRepository,
                    comp.eventsRepository.get() as EventsRepository,
                    FilterItemFactory()
                ) as T
            }

            // EventsRepository, the alias for EventsDataSourceFactory, wraps an
            // EventsRemoteSource, which is itself an alias for events.EventsRepository.
            39 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                EventsRepository(
                    comp.eventsRemoteSource.get() as EventsRemoteSource,
                ) as T
            }

            // The outer EventsRemoteSource is the alias for events.EventsRepository, while the
            // inner call is the fully qualified eventsdata.EventsRemoteSource over the EventsApi
            // of case 41. This is the same two-layer pattern as case 4.
            40 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                EventsRemoteSource(
                    eventsdata.EventsRemoteSource(comp.eventsApi.get() as EventsApi),
                    StaffMappers
                ) as T
            }

            // EventsApi comes from the primary Retrofit and is null-checked.
            41 -> {
                val eventsApi = (singletonComponent.retrofit.get() as Retrofit).create(EventsApi::class.java)
                Preconditions.checkNotNullFromProvides(eventsApi)
                eventsApi as T
            }

            // Form details view model. FormRepository is built inline over FormsV2Service, the
            // alias for forms.api.FormsApi, read from the registry's component. The last argument
            // is the brands value of the object that DependencyRegistry.brandApiProvider(comp)
            // returns; the !! makes this case throw NullPointerException whenever brands is null.
            42 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                FormV2DetailsViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    FormRepository(
                        comp.component.formsApi.get() as FormsV2Service,
                        DocumentMapper()
                    ),
                    DocumentOptionsMapper(),
                    DependencyRegistry.brandApiProvider(comp).brands!!
                ) as T
            }

            // The forms list gets its repository through the static
            // SingletonComponentImpl.createFormRepository(single), not through the inline
            // FormRepository construction used by cases 42 and 82. NotificationFilter is built
            // with 0, as in case 82.
            43 -> {
                val single = singletonComponent
                FormsV2ListViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    FormsDataSourceFactory(SingletonComponentImpl.createFormRepository(single)),
                    NotificationFilter(0)
                ) as T
            }

            // Forms view model. MapperApiHolder comes from the registry field that holds the type
            // case 45 builds.
            44 -> {
                val single = singletonComponent
                val retained = activityRetainedComponent as DependencyRegistry
                FormsViewModel(
                    retained.mapperApiHolder.get() as MapperApiHolder,
                    single.schoolsRepository.get() as SchoolsRepository
                ) as T
            }

            // MapperApiHolder pairs NotificationFilter(1) with app.forms.FormsApi, which is a
            // different interface from the forms.api.FormsApi used in cases 42 and 82.
            45 -> {
                val retained = activityRetainedComponent as DependencyRegistry
                MapperApiHolder(
                    NotificationFilter(1),
                    retained.formsApi.get() as FormsApi
                ) as T
            }

            // This FormsApi is app.forms.FormsApi, created from the primary Retrofit and
            // null-checked.
            46 -> {
                val formsApi = (singletonComponent.retrofit.get() as Retrofit).create(FormsApi::class.java)
                Preconditions.checkNotNullFromProvides(formsApi)
                formsApi as T
            }

            // The Application comes from the Hilt application-context module, and both assessment
            // arguments come from the registry. AssessmentStateHolder is an import alias for
            // graded.AssessmentUiMapper, the class that case 50 constructs.
            47 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule)
                val retained = activityRetainedComponent as DependencyRegistry
                GradedAssessmentViewModel(
                    application,
                    retained.assessmentRepositoryD.get() as AssessmentRepository,
                    retained.assessmentsApi.get() as AssessmentStateHolder
                ) as T
            }

            48 -> {
                // The registry holds the assessments API under assessmentStateHolder (case 49) and the state holder under assessmentsApi (case 50).
                val comp = activityRetainedComponent as DependencyRegistry
                // AssessmentRepository takes the assessments API and a fresh
                // DocumentOptionsMapper. Cases 47 and 94 read this type through the registry's
                // assessmentRepositoryD field.
                AssessmentRepository(
                    comp.assessmentStateHolder.get() as AssessmentsApi,
                    DocumentOptionsMapper()
                ) as T
            }

            // AssessmentsApi is the alias for assessment.api.AssessmentApi and is created from
            // secondaryRetrofit.
            49 -> {
                val assessmentsApi = (singletonComponent.secondaryRetrofit.get() as Retrofit)
                    .create(AssessmentsApi::class.java)
                Preconditions.checkNotNullFromProvides(assessmentsApi)
                assessmentsApi as T
            }

            // AssessmentStateHolder, the alias for graded.AssessmentUiMapper, is constructed
            // without arguments.
            50 -> (AssessmentStateHolder() as Any) as T

            // Home view model. RemoteDataRepository comes from the registry, together with three
            // singleton repositories.
            51 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                HomeViewModel(
                    comp.remoteDataRepository.get() as RemoteDataRepository,
                    single.schoolsRepository.get() as SchoolsRepository,
                    single.notificationGroupRepository.get() as NotificationGroupRepository,
                    single.notificationsRepository.get() as NotificationsRepository
                ) as T
            }

            // RemoteDataRepository combines the HomeApi of case 53 with a fresh
            // analytics.ChatMapper, a different class from the ChatMappers used by the chat cases.
            52 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                RemoteDataRepository(
                    comp.homeApi.get() as HomeApi,
                    ChatMapper()
                ) as T
            }

            // HomeApi comes from the primary Retrofit and is null-checked.
            53 -> {
                val homeApi = (singletonComponent.retrofit.get() as Retrofit).create(HomeApi::class.java)
                Preconditions.checkNotNullFromProvides(homeApi)
                homeApi as T
            }

            // ImageEditorViewModel has no constructor dependencies.
            54 -> (ImageEditorViewModel() as Any) as T

            // Live feed view model. The pagingSource field is read as a PageSourceFactory, the
            // type case 56 builds, and a fresh FilterItemFactory is added.
            55 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                LiveFeedViewModel(
                    comp.pagingSource.get() as PageSourceFactory,
                    single.schoolsRepository.get() as SchoolsRepository,
                    FilterItemFactory()
                ) as T
            }

            // PageSourceFactory wraps the RemoteSource type of case 57.
            56 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                PageSourceFactory(comp.remoteSource.get() as RemoteSource) as T
            }

            // RemoteSource pairs the live feed API with a new LiveFeedMapper on each call.
            57 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                RemoteSource(
                    comp.liveFeedApi.get() as LiveFeedApi,
                    LiveFeedMapper()
                ) as T
            }

            // Unlike the cases that call create directly, this API is built by
            // ModuleProviders.provideLiveFeedApi from the primary Retrofit. The registry cast
            // still runs first, so a component of another type throws here too.
            58 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                ModuleProviders.provideLiveFeedApi(
                    singletonComponent.retrofit.get() as Retrofit
                ) as T
            }

            // Login view model. Every dependency comes from singletonComponent; intValue is
            // unboxed to Int, and the Application comes from the application-context module.
            59 -> {
                val single = singletonComponent
                LoginViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(single.applicationContextModule),
                    single.appScope.get() as AppScope,
                    single.analyticsTracker.get() as EventTracker,
                    single.authRepository.get() as AuthRepository,
                    single.classesRepository.get() as ClassesRepository,
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    single.featureFlags.get() as FeatureFlags,
                    single.intValue.get() as Int,
                    DocumentOptionsMapper()
                ) as T
            }

            // Main activity view model with fifteen constructor arguments. Eleven are read from
            // singleton providers, among them securePrefs, intValue and sku. The rest are two
            // separate AppHelper instances, a NotificationFilter built with 23, and the registry's
            // contextHolder.
            60 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                // startState.chatDao is assigned inside also, after the constructor has returned,
                // so code running in the constructor cannot reach the singleton ChatDao through
                // it.
                MainActivityViewModel(
                    single.authRepository.get() as AuthRepository,
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    single.classesRepository.get() as ClassesRepository,
                    single.notificationsRepository.get() as NotificationsRepository,
                    single.schoolsRepository.get() as SchoolsRepository,
                    single.securePrefs.get() as SecurePrefs,
                    AppHelper(),
                    single.notificationGroupRepository.get() as NotificationGroupRepository,
                    single.intValue.get() as Int,
                    single.sku.get() as String,
                    AppHelper(),
                    NotificationFilter(23),
                    comp.contextHolder.get() as ContextHolder,
                    single.badgeController.get() as BadgeController,
                    single.appScope.get() as AppScope
                ).also { it.startState.chatDao = single.chatDao.get() as ChatDao } as T
            }

            // Builds local storage rather than a view model. The registry's documentOptionsMapper
            // field is passed as it is, with no get() call, together with the application Context.
            61 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                val documentOptionsMapper = comp.documentOptionsMapper
                // The context must be present before it is handed to local storage.
                // checkNotNullFromProvides rejects a missing one before createLocalStorage runs.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(single.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                ModuleProviders.createLocalStorage(
                    documentOptionsMapper,
                    context
                ) as T
            }

            // Messages list. The object returned by DependencyRegistry.messagesListProvider(comp)
            // has its api property set in apply, to a ChatListApi created from chatRetrofit,
            // before it is passed on. chatRetrofit is a third Retrofit provider. The analytics
            // tracker is read from the registry's component rather than from singletonComponent.
            62 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                MessagesListViewModel(
                    DependencyRegistry.messagesListProvider(comp).apply { api = (single.chatRetrofit.get() as Retrofit).create(ChatListApi::class.java) },
                    ChatMappers(),
                    single.classesRepository.get() as ClassesRepository,
                    single.featureFlags.get() as FeatureFlags,
                    comp.component.analyticsTracker.get() as EventTracker
                ) as T
            }

            // Only the singleton AuthRepository is needed.
            63 -> {
                val single = singletonComponent
                MessagesNotificationsViewModel(
                    single.authRepository.get() as AuthRepository) as T
            }

            // The thread attachments view model takes a single argument, the result of the
            // registry's createBillingClient().
            64 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                MessagesThreadAttachmentsViewModel(
                    comp.createBillingClient()) as T
            }

            // Thread details view model: the singleton chat thread repository and a fresh
            // ChatMappers.
            65 -> {
                val single = singletonComponent
                MessagesThreadDetailsViewModel(
                    single.chatThreadRepository.get() as ChatThreadRepository,
                    ChatMappers()
                ) as T
            }

            // userRepository is assigned inside also, after construction, so the constructor and
            // anything it starts run before the AuthRepository is set.
            66 -> {
                val single = singletonComponent
                MessagesThreadMembersViewModel(
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    single.chatThreadRepository.get() as ChatThreadRepository,
                    ChatMappers()
                ).also { it.userRepository = single.authRepository.get() as AuthRepository } as T
            }

            // Thread view model with fourteen arguments. ChatThreadRepository is read twice from
            // the singleton provider, once directly and once inside a new ChatThreadDependencies,
            // and two DocumentOptionsMapper instances are created. createForm,
            // createDetailsViewModel and the static createApiFunction come from the singleton
            // side, and the tracker is wrapped in a TaggedDelegate. As in case 66, userRepository
            // is set only after the constructor returns.
            67 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                MessagesThreadViewModel(
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    single.chatThreadRepository.get() as ChatThreadRepository,
                    single.classesRepository.get() as ClassesRepository,
                    comp.attachmentRepository.get() as AttachmentRepository,
                    ChatMappers(),
                    ChatMapper(),
                    single.featureFlags.get() as FeatureFlags,
                    DocumentOptionsMapper(),
                    ChatThreadDependencies(
                        single.chatThreadRepository.get() as ChatThreadRepository,
                        DocumentOptionsMapper()
                    ),
                    singletonComponent.createForm(),
                    singletonComponent.createDetailsViewModel(),
                    SingletonComponentImpl.createApiFunction(singletonComponent),
                    TaggedDelegate(comp.component.analyticsTracker.get()),
                    AppHelper()
                ).also { it.userRepository = single.authRepository.get() as AuthRepository } as T
            }

            // News view model. NewsRepository is the alias for
            // app.newssource.NewsDataSourceFactory, the type case 69 builds, and the filter is
            // constructed with 16.
            68 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                NewsViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    comp.newsRepository.get() as NewsRepository,
                    NotificationFilter(16)
                ) as T
            }

            // The news data source factory wraps the NewsArticlesRepository type of case 70.
            69 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                NewsRepository(
                    comp.newsArticlesRepository.get() as NewsArticlesRepository,
                ) as T
            }

            // NewsArticlesRepository pairs the news API with the shared StaffMappers object.
            70 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                NewsArticlesRepository(
                    comp.newsArticlesApi.get() as NewsArticlesApi,
                    StaffMappers
                ) as T
            }

            // The news API is built by ModuleProviders.provideNewsArticlesApi from the primary
            // Retrofit.
            71 -> {
                val ai = activityRetainedComponent as DependencyRegistry
                ModuleProviders.provideNewsArticlesApi(
                    singletonComponent.retrofit.get() as Retrofit) as T
            }

            // Notifications view model from the media notifications package.
            // NotificationsDataSource is an import alias for
            // notificationlist.RepositoryPagingSourceFactory, which case 73 builds.
            72 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                NotificationsViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    comp.notificationsDataSource.get() as NotificationsDataSource
                ) as T
            }

            // The paging source factory wraps the NotificationRepository type of case 74, a
            // different class from the singleton NotificationsRepository that other view models
            // read.
            73 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                NotificationsDataSource(
                    comp.notificationRepository.get() as NotificationRepository
                ) as T
            }

            // NotificationRepository pairs NotificationApi with StaffMappers.
            74 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                NotificationRepository(
                    comp.notificationApi.get() as NotificationApi,
                    StaffMappers
                ) as T
            }

            // NotificationApi is built by ModuleProviders over the primary Retrofit.
            75 -> {
                val ai = activityRetainedComponent as DependencyRegistry
                ModuleProviders.provideNotificationApi(
                    singletonComponent.retrofit.get() as Retrofit) as T
            }

            // Fully qualified because case 72 builds another NotificationsViewModel, the imported
            // one from the media notifications package. This settings-package one reads only
            // singleton providers.
            76 -> {
                val single = singletonComponent
                com.branelor.media.settings.ui.NotificationsViewModel(
                    single.notificationGroupRepository.get() as NotificationGroupRepository,
                    single.notificationsRepository.get() as NotificationsRepository,
                    single.schoolsRepository.get() as SchoolsRepository,
                    NotificationFilter(23),
                    single.securePrefs.get() as SecurePrefs
                ) as T
            }

            // Pages view model: PagesRepository from the registry and the schools repository.
            77 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                PagesViewModel(
                    comp.pagesRepository.get() as PagesRepository,
                    single.schoolsRepository.get() as SchoolsRepository
                ) as T
            }

            // PagesRepository wraps the PagesApi type of case 79.
            78 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                PagesRepository(comp.pagesApi.get() as PagesApi) as T
            }

            // PagesApi is built by ModuleProviders over the primary Retrofit.
            79 -> {
                val ai = activityRetainedComponent as DependencyRegistry
                ModuleProviders.providePagesApi(
                    singletonComponent.retrofit.get() as Retrofit) as T
            }

            // The view model reads schoolLabelProvider from the registry, alongside the singleton
            // schools repository and SecurePrefs.
            80 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                QuateVelViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    single.securePrefs.get() as SecurePrefs,
                    comp.schoolLabelProvider.get() as SchoolLabelProvider
                ) as T
            }

            // Builds preferences from the application Context. checkNotNullFromProvides throws
            // NullPointerException before createPreferences runs if the context provider returned
            // null.
            81 -> {
                val ai = activityRetainedComponent as DependencyRegistry
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                ModuleProviders.createPreferences(
                    context
                ) as T
            }

            // Sections menu. Like case 42, it builds its own FormRepository over the registry
            // component's FormsV2Service, so each call yields a new repository instance.
            82 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                SectionsMenuViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    FormRepository(
                        comp.component.formsApi.get() as FormsV2Service,
                        DocumentMapper()
                    ),
                    NotificationFilter(0),
                    single.securePrefs.get() as SecurePrefs
                ) as T
            }

            // Settings view model. The singleton securePrefs provider is read for two separate
            // parameters, and NotificationFilter is built with 23 as in cases 60 and 76.
            // createLocalCache comes from the registry, and both network interceptors come from
            // singletonComponent.
            83 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                SettingsViewModel(
                    single.authRepository.get() as AuthRepository,
                    single.notificationGroupRepository.get() as NotificationGroupRepository,
                    single.notificationsRepository.get() as NotificationsRepository,
                    single.schoolsRepository.get() as SchoolsRepository,
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    single.classesRepository.get() as ClassesRepository,
                    NotificationFilter(23),
                    FilterItemFactory(),
                    single.securePrefs.get() as SecurePrefs,
                    DocumentOptionsMapper(),
                    comp.createLocalCache(),
                    single.urlParamInterceptor.get() as UrlParamInterceptor,
                    single.securePrefs.get() as SecurePrefs,
                    single.wardIdInterceptor.get() as WardIdInterceptor
                ) as T
            }

            // SharedMenuViewModel has no constructor dependencies.
            84 -> (SharedMenuViewModel() as Any) as T

            // Staff view model. StaffRepository is the alias for staffdata.StaffDataSourceFactory,
            // which case 86 constructs.
            85 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                StaffViewModel(
                    single.schoolsRepository.get() as SchoolsRepository,
                    comp.staffRepository.get() as StaffRepository,
                    FilterItemFactory()
                ) as T
            }

            // The staff data source factory wraps the StaffDirectoryRepository type of case 87.
            86 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                StaffRepository(
                    comp.staffDirectoryRepository.get() as StaffDirectoryRepository,
                ) as T
            }

            // StaffDirectoryRepository pairs StaffDirectoryApi with StaffMappers.
            87 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                StaffDirectoryRepository(
                    comp.staffDirectoryApi.get() as StaffDirectoryApi,
                    StaffMappers
                ) as T
            }

            // The staff directory API is built by ModuleProviders from the primary Retrofit.
            88 -> {
                val ai = activityRetainedComponent as DependencyRegistry
                ModuleProviders.provideStaffDirectoryApi(
                    singletonComponent.retrofit.get() as Retrofit) as T
            }

            // Streams view model. One PostsDataSourceFactory comes from the registry, and five
            // providers come from singletonComponent, including postsRepository, which case 90
            // also reads.
            89 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                StreamsViewModel(
                    single.authRepository.get() as AuthRepository,
                    comp.postsDataSourceFactory.get() as PostsDataSourceFactory,
                    single.classesRepository.get() as ClassesRepository,
                    single.postsRepository.get() as PostsRepository,
                    single.badgeController.get() as BadgeController,
                    single.notificationsRepository.get() as NotificationsRepository
                ) as T
            }

            // postsRepository.get() runs before the registry cast, so with a component of the
            // wrong type the posts provider is still invoked before the ClassCastException. The
            // session tracker comes from the static DependencyRegistry.activeSessionTracker(comp).
            90 -> {
                val postsRepository = singletonComponent.postsRepository.get() as PostsRepository
                val comp = activityRetainedComponent as DependencyRegistry
                PostsDataSourceFactory(
                    DependencyRegistry.activeSessionTracker(comp),
                    postsRepository
                ) as T
            }

            // Submission history. AttachmentListMapper is constructed with 0, unlike the 1 in case
            // 25.
            91 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                SubmissionHistoryViewModel(
                    comp.submissionRepository.get() as SubmissionRepository,
                    AttachmentListMapper(ChatMappers(), 0)
                ) as T
            }

            // SubmissionRepository wraps the SubmissionApi type of case 93.
            92 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                SubmissionRepository(
                    comp.submissionApi.get() as SubmissionApi,
                ) as T
            }

            // SubmissionApi is built by ModuleProviders over secondaryRetrofit.
            93 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                ModuleProviders.provideSubmissionApi(
                    singletonComponent.secondaryRetrofit.get() as Retrofit
                ) as T
            }

            // Takes the same Application and assessmentRepositoryD inputs as case 47, but a new
            // DocumentOptionsMapper in place of the AssessmentUiMapper.
            94 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule)
                val retained = activityRetainedComponent as DependencyRegistry
                SubmitAssessmentViewModel(
                    application,
                    retained.assessmentRepositoryD.get() as AssessmentRepository,
                    DocumentOptionsMapper()
                ) as T
            }

            // Submit assignment, eleven arguments. They combine the Application, singleton
            // repositories, createDetailsViewModel and createForm from the singleton side, and the
            // registry's submission, attachment and ApiMapperHolder providers.
            // AttachmentListMapper is built with 0, as in case 91.
            95 -> {
                val single = singletonComponent
                val comp = activityRetainedComponent as DependencyRegistry
                SubmitAssignmentViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(single.applicationContextModule),
                    single.authRepository.get() as AuthRepository,
                    comp.submissionRepository.get() as SubmissionRepository,
                    single.classesRepository.get() as ClassesRepository,
                    single.chatThreadRepository.get() as ChatThreadRepository,
                    single.createDetailsViewModel(),
                    singletonComponent.createForm(),
                    single.roomsInfoRepository.get() as RoomsInfoRepository,
                    AttachmentListMapper(ChatMappers(), 0),
                    comp.attachmentRepository.get() as AttachmentRepository,
                    comp.apiMapperHolder.get() as ApiMapperHolder
                ) as T
            }

            // ApiMapperHolder pairs the RemoteApi type of case 97 with StaffMappers.
            96 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                ApiMapperHolder(
                    comp.remoteApi.get() as RemoteApi,
                    StaffMappers
                ) as T
            }

            // RemoteApi is built by ModuleProviders from secondaryRetrofit.
            97 -> {
                val comp = activityRetainedComponent as DependencyRegistry
                ModuleProviders.provideRemoteApi(
                    singletonComponent.secondaryRetrofit.get() as Retrofit) as T
            }

            // Terms-of-use view model: the auth repository, SecurePrefs and a fresh
            // DocumentOptionsMapper.
            98 -> {
                val single = singletonComponent
                TermsOfUseViewModel(
                    single.authRepository.get() as AuthRepository,
                    single.securePrefs.get() as SecurePrefs,
                    DocumentOptionsMapper()
                ) as T
            }

            // Timezone list view model; it needs only the AuthRepository.
            99 -> {
                val single = singletonComponent
                TimezoneListViewModel(
                    single.authRepository.get() as AuthRepository,
                ) as T
            }

            else -> throw AssertionError(caseId)
        }
    }
}
