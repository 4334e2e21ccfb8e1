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

import format.StringFormatter

import app.support.AppHelper

import java.util.Objects

import jobs.LocalJobDao

import layouts.LayoutRenderer

import layouts.LayoutStore

import app.logging2.AppLogger

import messageslist.MessagesListApi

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
) : ho.e_2, jo.a_2 {
    // Each provider is named after the binding id its SwitchingProvider switches on.
    @JvmField var provider2: no.a_2<*>
    @JvmField var provider1: no.a_2<*>
    @JvmField var provider5: no.a_2<*>
    @JvmField var provider4: no.a_2<*>
    @JvmField var provider3: no.a_2<*>
    @JvmField var switchingProvider0: SwitchingProvider<*>
    @JvmField var switchingProvider6: SwitchingProvider<*>
    @JvmField var provider9: no.a_2<*>
    @JvmField var provider8: no.a_2<*>
    @JvmField var switchingProvider7: SwitchingProvider<*>
    @JvmField var provider13: no.a_2<*>
    @JvmField var provider12: no.a_2<*>
    @JvmField var provider11: no.a_2<*>
    @JvmField var provider14: no.a_2<*>
    @JvmField var provider15: no.a_2<*>
    @JvmField var provider16: no.a_2<*>
    @JvmField var switchingProvider10: SwitchingProvider<*>
    @JvmField var provider18: no.a_2<*>
    @JvmField var provider21: no.a_2<*>
    @JvmField var provider20: no.a_2<*>
    @JvmField var provider19: no.a_2<*>
    @JvmField var switchingProvider17: SwitchingProvider<*>
    @JvmField var switchingProvider22: SwitchingProvider<*>
    @JvmField var switchingProvider23: SwitchingProvider<*>
    @JvmField var provider25: no.a_2<*>
    @JvmField var switchingProvider24: SwitchingProvider<*>
    @JvmField var provider29: no.a_2<*>
    @JvmField var provider28: no.a_2<*>
    @JvmField var provider27: no.a_2<*>
    @JvmField var switchingProvider26: SwitchingProvider<*>
    @JvmField var provider33: no.a_2<*>
    @JvmField var provider32: no.a_2<*>
    @JvmField var provider31: no.a_2<*>
    @JvmField var switchingProvider30: SwitchingProvider<*>
    @JvmField var switchingProvider34: SwitchingProvider<*>
    @JvmField var switchingProvider35: SwitchingProvider<*>
    @JvmField var switchingProvider36: SwitchingProvider<*>
    @JvmField var switchingProvider37: SwitchingProvider<*>
    @JvmField var provider41: no.a_2<*>
    @JvmField var provider40: no.a_2<*>
    @JvmField var provider39: no.a_2<*>
    @JvmField var switchingProvider38: SwitchingProvider<*>
    @JvmField var switchingProvider42: SwitchingProvider<*>
    @JvmField var switchingProvider43: SwitchingProvider<*>
    @JvmField var provider46: no.a_2<*>
    @JvmField var provider45: no.a_2<*>
    @JvmField var switchingProvider44: SwitchingProvider<*>
    @JvmField var provider49: no.a_2<*>
    @JvmField var provider48: no.a_2<*>
    @JvmField var provider50: no.a_2<*>
    @JvmField var switchingProvider47: SwitchingProvider<*>
    @JvmField var provider53: no.a_2<*>
    @JvmField var provider52: no.a_2<*>
    @JvmField var switchingProvider51: SwitchingProvider<*>
    @JvmField var switchingProvider54: SwitchingProvider<*>
    @JvmField var provider58: no.a_2<*>
    @JvmField var provider57: no.a_2<*>
    @JvmField var provider56: no.a_2<*>
    @JvmField var switchingProvider55: SwitchingProvider<*>
    @JvmField var switchingProvider59: SwitchingProvider<*>
    @JvmField var provider61: no.a_2<*>
    @JvmField var switchingProvider60: SwitchingProvider<*>
    @JvmField var switchingProvider62: SwitchingProvider<*>
    @JvmField var switchingProvider63: SwitchingProvider<*>
    @JvmField var switchingProvider64: SwitchingProvider<*>
    @JvmField var switchingProvider65: SwitchingProvider<*>
    @JvmField var switchingProvider66: SwitchingProvider<*>
    @JvmField var switchingProvider67: SwitchingProvider<*>
    @JvmField var provider71: no.a_2<*>
    @JvmField var provider70: no.a_2<*>
    @JvmField var provider69: no.a_2<*>
    @JvmField var switchingProvider68: SwitchingProvider<*>
    @JvmField var provider75: no.a_2<*>
    @JvmField var provider74: no.a_2<*>
    @JvmField var provider73: no.a_2<*>
    @JvmField var switchingProvider72: SwitchingProvider<*>
    @JvmField var switchingProvider76: SwitchingProvider<*>
    @JvmField var provider79: no.a_2<*>
    @JvmField var provider78: no.a_2<*>
    @JvmField var switchingProvider77: SwitchingProvider<*>
    @JvmField var provider81: no.a_2<*>
    @JvmField var switchingProvider80: SwitchingProvider<*>
    @JvmField var switchingProvider82: SwitchingProvider<*>
    @JvmField var switchingProvider83: SwitchingProvider<*>
    @JvmField var switchingProvider84: SwitchingProvider<*>
    @JvmField var provider88: no.a_2<*>
    @JvmField var provider87: no.a_2<*>
    @JvmField var provider86: no.a_2<*>
    @JvmField var switchingProvider85: SwitchingProvider<*>
    @JvmField var provider90: no.a_2<*>
    @JvmField var switchingProvider89: SwitchingProvider<*>
    @JvmField var provider93: no.a_2<*>
    @JvmField var provider92: no.a_2<*>
    @JvmField var switchingProvider91: SwitchingProvider<*>
    @JvmField var switchingProvider94: SwitchingProvider<*>
    @JvmField var provider97: no.a_2<*>
    @JvmField var provider96: no.a_2<*>
    @JvmField var switchingProvider95: SwitchingProvider<*>
    @JvmField var switchingProvider98: SwitchingProvider<*>
    @JvmField var switchingProvider99: SwitchingProvider<*>

    /**
     * Each provider gets its binding id as the third argument, and the field name carries the same
     * number, so provider12 is built with id 12. Keep the id and field in step when adding or
     * moving a binding, or a field will hand out the wrong dependency.
     */
    init {
        // Every provider receives this registry while init is still running, so a provider must
        // not be resolved before init completes; fields assigned later would not be set yet.
        provider2 = StringFormatter.scopedProvider(component, this, 2, 1)
        provider1 = StringFormatter.scopedProvider(component, this, 1, 1)
        provider5 = StringFormatter.scopedProvider(component, this, 5, 1)
        provider4 = StringFormatter.scopedProvider(component, this, 4, 1)
        provider3 = StringFormatter.scopedProvider(component, this, 3, 1)
        // Bare SwitchingProvider fields such as this one are stored unwrapped, unlike the wrapped
        // fields around them. Moving a binding between the two forms changes how it is provided.
        switchingProvider0 = SwitchingProvider<Any>(component, this, 0, 1)
        switchingProvider6 = SwitchingProvider<Any>(component, this, 6, 1)
        provider9 = StringFormatter.scopedProvider(component, this, 9, 1)
        provider8 = StringFormatter.scopedProvider(component, this, 8, 1)
        switchingProvider7 = SwitchingProvider<Any>(component, this, 7, 1)
        provider13 = StringFormatter.scopedProvider(component, this, 13, 1)
        // Ids 11, 12, 14, 15 and 16 wrap a SwitchingProvider in ko.a_2.a instead of going through
        // StringFormatter.scopedProvider. Keep that distinction when editing these lines.
        provider12 = ko.a_2.a(SwitchingProvider<Any>(component, this, 12, 1))
        provider11 = ko.a_2.a(SwitchingProvider<Any>(component, this, 11, 1))
        provider14 = ko.a_2.a(SwitchingProvider<Any>(component, this, 14, 1))
        provider15 = ko.a_2.a(SwitchingProvider<Any>(component, this, 15, 1))
        provider16 = ko.a_2.a(SwitchingProvider<Any>(component, this, 16, 1))
        switchingProvider10 = SwitchingProvider<Any>(component, this, 10, 1)
        provider18 = StringFormatter.scopedProvider(component, this, 18, 1)
        provider21 = StringFormatter.scopedProvider(component, this, 21, 1)
        provider20 = StringFormatter.scopedProvider(component, this, 20, 1)
        provider19 = StringFormatter.scopedProvider(component, this, 19, 1)
        switchingProvider17 = SwitchingProvider<Any>(component, this, 17, 1)
        switchingProvider22 = SwitchingProvider<Any>(component, this, 22, 1)
        switchingProvider23 = SwitchingProvider<Any>(component, this, 23, 1)
        provider25 = StringFormatter.scopedProvider(component, this, 25, 1)
        switchingProvider24 = SwitchingProvider<Any>(component, this, 24, 1)
        provider29 = StringFormatter.scopedProvider(component, this, 29, 1)
        provider28 = StringFormatter.scopedProvider(component, this, 28, 1)
        provider27 = StringFormatter.scopedProvider(component, this, 27, 1)
        switchingProvider26 = SwitchingProvider<Any>(component, this, 26, 1)
        provider33 = StringFormatter.scopedProvider(component, this, 33, 1)
        provider32 = StringFormatter.scopedProvider(component, this, 32, 1)
        provider31 = StringFormatter.scopedProvider(component, this, 31, 1)
        switchingProvider30 = SwitchingProvider<Any>(component, this, 30, 1)
        switchingProvider34 = SwitchingProvider<Any>(component, this, 34, 1)
        switchingProvider35 = SwitchingProvider<Any>(component, this, 35, 1)
        switchingProvider36 = SwitchingProvider<Any>(component, this, 36, 1)
        switchingProvider37 = SwitchingProvider<Any>(component, this, 37, 1)
        provider41 = StringFormatter.scopedProvider(component, this, 41, 1)
        provider40 = StringFormatter.scopedProvider(component, this, 40, 1)
        provider39 = StringFormatter.scopedProvider(component, this, 39, 1)
        switchingProvider38 = SwitchingProvider<Any>(component, this, 38, 1)
        switchingProvider42 = SwitchingProvider<Any>(component, this, 42, 1)
        switchingProvider43 = SwitchingProvider<Any>(component, this, 43, 1)
        provider46 = StringFormatter.scopedProvider(component, this, 46, 1)
        provider45 = StringFormatter.scopedProvider(component, this, 45, 1)
        switchingProvider44 = SwitchingProvider<Any>(component, this, 44, 1)
        provider49 = StringFormatter.scopedProvider(component, this, 49, 1)
        provider48 = StringFormatter.scopedProvider(component, this, 48, 1)
        provider50 = StringFormatter.scopedProvider(component, this, 50, 1)
        switchingProvider47 = SwitchingProvider<Any>(component, this, 47, 1)
        provider53 = StringFormatter.scopedProvider(component, this, 53, 1)
        provider52 = StringFormatter.scopedProvider(component, this, 52, 1)
        switchingProvider51 = SwitchingProvider<Any>(component, this, 51, 1)
        switchingProvider54 = SwitchingProvider<Any>(component, this, 54, 1)
        provider58 = StringFormatter.scopedProvider(component, this, 58, 1)
        provider57 = StringFormatter.scopedProvider(component, this, 57, 1)
        provider56 = StringFormatter.scopedProvider(component, this, 56, 1)
        switchingProvider55 = SwitchingProvider<Any>(component, this, 55, 1)
        switchingProvider59 = SwitchingProvider<Any>(component, this, 59, 1)
        provider61 = StringFormatter.scopedProvider(component, this, 61, 1)
        switchingProvider60 = SwitchingProvider<Any>(component, this, 60, 1)
        switchingProvider62 = SwitchingProvider<Any>(component, this, 62, 1)
        switchingProvider63 = SwitchingProvider<Any>(component, this, 63, 1)
        switchingProvider64 = SwitchingProvider<Any>(component, this, 64, 1)
        switchingProvider65 = SwitchingProvider<Any>(component, this, 65, 1)
        switchingProvider66 = SwitchingProvider<Any>(component, this, 66, 1)
        switchingProvider67 = SwitchingProvider<Any>(component, this, 67, 1)
        provider71 = StringFormatter.scopedProvider(component, this, 71, 1)
        provider70 = StringFormatter.scopedProvider(component, this, 70, 1)
        provider69 = StringFormatter.scopedProvider(component, this, 69, 1)
        switchingProvider68 = SwitchingProvider<Any>(component, this, 68, 1)
        provider75 = StringFormatter.scopedProvider(component, this, 75, 1)
        provider74 = StringFormatter.scopedProvider(component, this, 74, 1)
        provider73 = StringFormatter.scopedProvider(component, this, 73, 1)
        switchingProvider72 = SwitchingProvider<Any>(component, this, 72, 1)
        switchingProvider76 = SwitchingProvider<Any>(component, this, 76, 1)
        provider79 = StringFormatter.scopedProvider(component, this, 79, 1)
        provider78 = StringFormatter.scopedProvider(component, this, 78, 1)
        switchingProvider77 = SwitchingProvider<Any>(component, this, 77, 1)
        provider81 = StringFormatter.scopedProvider(component, this, 81, 1)
        switchingProvider80 = SwitchingProvider<Any>(component, this, 80, 1)
        switchingProvider82 = SwitchingProvider<Any>(component, this, 82, 1)
        switchingProvider83 = SwitchingProvider<Any>(component, this, 83, 1)
        switchingProvider84 = SwitchingProvider<Any>(component, this, 84, 1)
        provider88 = StringFormatter.scopedProvider(component, this, 88, 1)
        provider87 = StringFormatter.scopedProvider(component, this, 87, 1)
        provider86 = StringFormatter.scopedProvider(component, this, 86, 1)
        switchingProvider85 = SwitchingProvider<Any>(component, this, 85, 1)
        provider90 = StringFormatter.scopedProvider(component, this, 90, 1)
        switchingProvider89 = SwitchingProvider<Any>(component, this, 89, 1)
        provider93 = StringFormatter.scopedProvider(component, this, 93, 1)
        provider92 = StringFormatter.scopedProvider(component, this, 92, 1)
        switchingProvider91 = SwitchingProvider<Any>(component, this, 91, 1)
        switchingProvider94 = SwitchingProvider<Any>(component, this, 94, 1)
        provider97 = StringFormatter.scopedProvider(component, this, 97, 1)
        provider96 = StringFormatter.scopedProvider(component, this, 96, 1)
        switchingProvider95 = SwitchingProvider<Any>(component, this, 95, 1)
        switchingProvider98 = SwitchingProvider<Any>(component, this, 98, 1)
        switchingProvider99 = SwitchingProvider<Any>(component, this, 99, 1)
    }

    /**
     * Each call reads all three providers again and returns a new IncludedLayouts; whether the
     * inner objects are shared depends on how the component scopes those providers.
     */
    fun includedLayouts(): IncludedLayouts {
        val component = this.component
        return IncludedLayouts(
            component.layoutRendererProvider.get() as LayoutRenderer,
            component.layoutStoreProvider.get() as LayoutStore,
            component.classesDataSourceProvider.get() as ClassesDataSource)
    }

    companion object {
        @JvmStatic
        fun brandApiProvider(dependencyRegistry: DependencyRegistry): BrandRepository {
            val component = dependencyRegistry.component
            val factory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
            val httpClient = component.okHttpClientProvider.get() as OkHttpClient
            val localCache = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager

            // The argument 2 is passed straight through as given; the builder is configured by the
            // calls below.
            val builder = ai.c_2(2)

            val baseUrl = "https://engage-api.services.example/"

            // An empty stored branding URL falls back to the default base URL.
            val formsBrandingUrlCached: String? =
                localCache.getString("forms_branding_url", baseUrl).takeIf { it.isNotEmpty() }

            // The first read only supplies the default for this second read, so a stored value for
            // "forms_branding_url" is what gets used whenever the key is present; the computed
            // fallback matters only when the key is absent.
            builder.b(localCache.getString("forms_branding_url", formsBrandingUrlCached ?: baseUrl))
            builder.a(factory)

            // This fails fast with "client == null" before the client is attached to the builder,
            // so a missing client surfaces here instead of later in Retrofit.
            Objects.requireNonNull(httpClient, "client == null")
            builder.c = httpClient

            // Building happens only after the base URL, converter and client are set, so the order
            // of the builder calls above must be kept.
            val retrofit: Retrofit = builder.c()

            val brandApi = retrofit.create(BrandAPI::class.java)
            // Retrofit.create returns a proxy for the interface; the check stops a null from
            // reaching BrandRepository.
            NullChecks.checkProvided(brandApi)

            // The tag value 10 distinguishes this dependency from other TaggedDependency instances
            // such as the one tagged 23 below, so changing it changes which binding it stands for.
            return BrandRepository(brandApi, TaggedDependency(10))
        }

        @JvmStatic
        fun createLocalCache(dependencyRegistry: DependencyRegistry): IncludedLayouts {
            // The application context comes from the singleton component, so the returned object
            // does not keep a shorter-lived context alive.
            val pref: Context = dependencyRegistry.component.applicationContextModule.a
            NullChecks.checkProvided(pref)

            // The same IncludedLayouts type is also built by includedLayouts() from different
            // arguments; this path passes the context, tag 23 and a new DocumentOptionsMapper.
            return IncludedLayouts(pref, TaggedDependency(23), DocumentOptionsMapper())
        }

        @JvmStatic
        fun chatThreadUseCase(dependencyRegistry: DependencyRegistry): ChatThreadUseCase {
            // A new ChatMappers is created for every use case, while the thread repository comes
            // from the component.
            return ChatThreadUseCase(
                dependencyRegistry.component.chatThreadRepositoryProvider.get() as ChatThreadRepository,
                ChatMappers())
        }

        @JvmStatic
        fun messagesListProvider(dependencyRegistry: DependencyRegistry): ChatRepository {
            val companion: Any = ChatRepository.Companion

            val component = dependencyRegistry.component
            // This uses the component's shared Retrofit, not the branding builder above, so the
            // messages API talks to whatever base URL that instance was configured with.
            val retrofit = component.retrofitProvider.get() as Retrofit
            val messagesService = retrofit.create(MessagesListApi::class.java)
            NullChecks.checkProvided(messagesService)

            val chatDao = component.chatRoomDatabaseProvider.get() as ChatRoomDatabase
            // A new DocumentMapper is created on every call instead of being taken from the
            // component.
            val fileDao = DocumentMapper()

            val filesOptionsApi = component.classesRepositoryProvider.get() as ClassesRepository
            val localJobDao = component.localJobDaoProvider.get() as LocalJobDao

            val appLogger = component.appLoggerProvider.get() as AppLogger

            // The socket URL and a dedicated socket OkHttpClient are kept apart from the Retrofit
            // client, so socket traffic can be configured separately from REST calls.
            val authManager = component.socketUrlProvider.get() as String
            val jobsApi = component.socketOkHttpClientProvider.get() as OkHttpClient

            // The command sender factory is built from the socket URL and socket client alone;
            // ChatRepository gets it as its last argument.
            val gson = SocketCommandSenderFactory(authManager, jobsApi)

            // The argument order must match the ChatRepository constructor exactly; several of
            // these share no type-level protection against being swapped only where their types
            // differ.
            return ChatRepository(
                messagesService,
                chatDao,
                fileDao,
                filesOptionsApi,
                localJobDao,
                appLogger,
                gson)
        }

        @JvmStatic
        fun activeSessionTracker(dependencyRegistry: DependencyRegistry): AttachmentListMapper {
            // Each call returns a new AttachmentListMapper with a new AppHelper and the fixed
            // value 2; nothing from the registry is used.
            return AttachmentListMapper(AppHelper(), 2)
        }
    }
}
