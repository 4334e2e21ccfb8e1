package app.di

import analytics.AnalyticsTracker
import analytics.ChatMapper
import android.app.Application
import android.content.Context
import androidx.fragment.app.g_2
import app.auth.TokenAuthenticator
import app.auth.repository.AuthApi
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenInterceptor
import app.auth2.TokenMapper
import app.badges.BadgeController
import app.badges.BadgeSocketRepository
import app.chat.api.ChatThreadApi as MessagesThreadAPI
import app.chat.dao.ChatDao
import app.chat.dao.ChatDaoHolder
import app.chat.dao.ChatRoomDatabase
import app.chat.sync.ChatThreadRepository
import app.classinfo.mapper.ClassInfoMapper
import app.core.FeatureFlags
import app.core.SecurePrefs
import app.database.DeviceDao
import app.database.NotificationGroupsDao
import app.database.SchoolDaoContract
import app.network.auth.AppSyncAuthInterceptor
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.notification.switchmap.SocketCommandSenderFactory
import app.notifications.repository.DeviceMapper
import app.notifications.repository.NotificationsRepository
import app.notifications2.NotificationGroupRepository
import app.schools.select.SchoolsRepository
import app.util2.NotificationFilter
import app.workdb.BrandRepository
import app.workdb.FormRepository
import dagger.internal.Preconditions
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import appenv.AppEnvironment
import app.notifications.remote.NotificationsDeviceApi
import app.classes.ClassesApi
import app.classes.ClassesRepository
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.IconDTO
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import mapping.DocumentMapper
import documents.remote.DirectoryService
import documents.remote.DocumentService
import forms.api.FormsApi
import formsdata.FormsManager
import helpers.RoomsHelper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.Objects
import java.util.concurrent.TimeUnit
import com.fasterxml.jackson.databind.ObjectMapper
import app.notifications.mapper.ListMapper
import manager.ManagerFunctions
import options.DocumentOptionsMapper
import javax.inject.Provider
import app.notifications.api.NotificationsApi
import app.organization.network.SecondaryOrgsApi
import xd.PostsRepository
import xd.StreamListMapper
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import rooms.RoomsInfoApi
import rooms.RoomsInfoRepository
import androidx.room.Room
import security.HostVerifier
import services.AppServices
import streamsremote.PostsApi
import mapper.SchoolMapper
import handlers.DocumentManager

/**
 * Resolves one dependency per id: get switches on id, builds the object for that branch and pulls
 * each dependency from the sibling providers on component. The method keeps no state of its own,
 * so a branch that calls a constructor, such as id 5 or 16, returns a new object on every call,
 * and any reuse has to come from how the component wraps this provider. Results are typed Any?, so
 * each caller casts to the type its id yields.
 */
class SwitchingProvider2(
  @JvmField val component: SingletonComponentImpl,
  @JvmField val id: Int) : Provider<Any?> {
  /**
   * The runtime type of the result differs per branch, from clients, Retrofit services and
   * repositories to plain String, Int and Long values.
   */
  override fun get(): Any? {
    when (id) {
      0 -> {
        // newBuilder copies this client's settings, so the result keeps the base client's
        // interceptors and shares its connection pool and dispatcher; the interceptors added below
        // come after the inherited ones.
        val client: OkHttpClient = component.okHttpClient.get()
        val wardIdInterceptor: WardIdInterceptor = component.wardIdInterceptor.get()
        val profilerInterceptor: HttpLoggingInterceptor = component.httpLoggingInterceptor.get()
        val chuckerInterceptor: Interceptor = component.chuckerInterceptor.get()
        val builder = client.newBuilder()
        // Application interceptors run in the order added, so the ward id interceptor handles each
        // request before the chucker interceptor receives it.
        builder.addInterceptor(wardIdInterceptor)
        builder.addInterceptor(chuckerInterceptor)
        val verifier = HostVerifier(0)
        // A different hostname verifier invalidates the cached routes
        builder.hostnameVerifier(verifier)
        return builder.build()
      }
      1 -> {
        val authTokenInterceptor: AuthTokenInterceptor = component.authTokenInterceptor.get()
        val profilerInterceptor: HttpLoggingInterceptor = component.httpLoggingInterceptor.get()
        val authenticator: TokenAuthenticator = component.authenticator.get()
        val chuckerInterceptor: Interceptor = component.chuckerInterceptor.get()
        // A fresh builder: unlike branch 0, nothing from component.okHttpClient is inherited, so
        // only the interceptors, authenticator and timeouts set here apply.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(authTokenInterceptor)
        // OkHttp calls the authenticator only after a response that demands authentication, such
        // as HTTP 401, while the token interceptor runs on every request.
        builder.authenticator(authenticator)
        builder.addInterceptor(chuckerInterceptor)
        val interceptor = StethoInterceptor()
        // As a network interceptor it runs after all application interceptors, closest to the
        // wire, and sees each network request, including redirects and retries.
        builder.addNetworkInterceptor(interceptor)
        // Zero disables each timeout
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(0L, unit)
        builder.readTimeout(0L, unit)
        builder.writeTimeout(0L, unit)
        builder.callTimeout(0L, unit)
        return builder.build()
      }
      2 -> {
        // The interceptor receives the base URL string resolved when this branch runs, not the
        // provider itself.
        return AuthTokenInterceptor(component.baseUrl.get())
      }
      3 -> {
        component.managerFunctions.get()
        // Retrofit requires a base URL whose path ends with a slash, which this fixed value keeps.
        return "https://rooms-api.services.platform.example/"
      }
      4 -> {
        val manager: ManagerFunctions = component.manager.get()
        // checkNotNullFromProvides throws a NullPointerException if the value is null, so a null
        // never leaves this branch.
        Preconditions.checkNotNullFromProvides(manager)
        return manager
      }
      5 -> {
        return ManagerFunctions()
      }
      6 -> {
        return HttpLoggingInterceptor()
      }
      7 -> {
        return TokenAuthenticator(component.authRepository.get())
      }
      8 -> {
        return AuthRepository(component.intValue.get(), component.authApi.get(), component.tokenMapper.get(),
          component.authTokenInterceptor.get(), component.securePrefs.get())
      }
      9 -> {
        component.managerFunctions.get()
        return -1
      }
      10 -> {
        val retrofit: Retrofit = component.authRetrofit.get()
        // Retrofit creates the service as a proxy over the interface, bound to the base URL,
        // converters and client of component.authRetrofit.
        val authApi: AuthApi = retrofit.create(AuthApi::class.java)
        Preconditions.checkNotNullFromProvides(authApi)
        return authApi
      }
      11 -> {
        val url: String = component.apiUrl.get()
        val gsonConverterFactory: GsonConverterFactory = component.gsonConverterFactory.get()
        val authTokenInterceptor: AuthTokenInterceptor = component.authTokenInterceptor.get()
        val profilerInterceptor: HttpLoggingInterceptor = component.httpLoggingInterceptor.get()
        val chuckerInterceptor: Interceptor = component.chuckerInterceptor.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        // This client is built here rather than taken from component.okHttpClient, so this
        // Retrofit gets its own connection pool and none of the base client's interceptors.
        val clientBuilder = OkHttpClient.Builder()
        // The order is the reverse of branch 1: the chucker interceptor runs first and receives
        // each request before the token interceptor has run.
        clientBuilder.addInterceptor(chuckerInterceptor)
        clientBuilder.addInterceptor(authTokenInterceptor)
        // Passing an OkHttpClient as the call factory sets the same client that Retrofit's client
        // method would.
        builder.callFactory(clientBuilder.build())
        val retrofit: Retrofit = builder.build()
        return retrofit
      }
      12 -> {
        val securePrefs: SecurePrefs = component.securePrefs.get()
        val defaultUrl = "https://id.learning.example/"
        // An empty stored value falls back to the default
        val storedUrl = securePrefs.getString("auth_url", defaultUrl).takeIf { it.isNotEmpty() }
        // A missing or empty "auth_url" both resolve to the default. A non-empty stored value
        // still wins.
        return storedUrl ?: defaultUrl
      }
      13 -> {
        // Hilt's application context module supplies the Application used here, as in branches 18,
        // 21, 31, 39 and 52.
        return SecurePrefs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule))
      }
      14 -> {
        val gson = Gson()
        // Each call creates its own Gson and factory; Gson keeps its default settings because no
        // GsonBuilder configuration is applied.
        val gsonConverterFactory = GsonConverterFactory.create(gson)
        return gsonConverterFactory
      }
      15 -> {
        return AppServices()
      }
      16 -> {
        return TokenMapper()
      }
      17 -> {
        return WardIdInterceptor()
      }
      18 -> {
        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
        return AppEnvironment(application)
      }
      19 -> {
        val dispatcher: CoroutineDispatcher = component.dispatcher.get()
        // Job() is a plain parent job, not a SupervisorJob, so one failing child coroutine cancels
        // the whole scope and every sibling launched in it; adding the dispatcher makes children
        // run on it by default.
        return CoroutineScope(Job().plus(dispatcher))
      }
      20 -> {
        val dispatcher = Dispatchers.IO
        // Dispatchers.IO is never null, so this check cannot fail.
        Preconditions.checkNotNullFromProvides(dispatcher)
        return dispatcher
      }
      21 -> {
        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
        val appScope: CoroutineScope = component.appScope.get()
        val dispatchers = DocumentOptionsMapper()
        return AnalyticsTracker(application, appScope, dispatchers)
      }
      22 -> {
        component.managerFunctions.get()
        return "1144CA"
      }
      23 -> {
        // Returns an IndexedProvider tied to this object with index 0; branch 40 builds the same
        // with index 1.
        return IndexedProvider(this, 0)
      }
      24 -> {
        val chatThreadApi = component.chatThreadApi.get()
        // ChatMapper, SocketCommandSenderFactory and DocumentOptionsMapper are constructed inline,
        // so each ChatThreadRepository built here gets its own instances of them, while the other
        // arguments come from the component.
        val chatMapper = ChatMapper()
        val chatDao = component.chatDao.get()
        val chatRoomDatabase = component.chatRoomDatabase.get()
        val chatDaoHolder = component.chatDaoHolder.get()
        val socketCommandSenderFactory = SocketCommandSenderFactory(component.chatSocketUrl.get(), component.webSocketClient.get())
        val roomsInfoRepository = component.roomsInfoRepository.get()
        val documentOptionsMapper = DocumentOptionsMapper()
        val featureFlags = component.featureFlags.get()
        return ChatThreadRepository(chatThreadApi, chatMapper, chatDao, chatRoomDatabase, chatDaoHolder,
          socketCommandSenderFactory, roomsInfoRepository, documentOptionsMapper, featureFlags)
      }
      25 -> {
        val retrofit: Retrofit = component.chatRetrofit.get()
        // MessagesThreadAPI is the import alias for ChatThreadApi, so this creates a ChatThreadApi
        // service on the chat Retrofit.
        val chatThreadApi: MessagesThreadAPI = retrofit.create(MessagesThreadAPI::class.java)
        Preconditions.checkNotNullFromProvides(chatThreadApi)
        return chatThreadApi
      }
      26 -> {
        val gsonConverterFactory: GsonConverterFactory = component.gsonConverterFactory.get()
        val url: String = component.chatUrl.get()
        val client: OkHttpClient = component.retrofitClient.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        // Fails fast with a NullPointerException carrying the message "client == null" if the
        // provider gave no client.
        Objects.requireNonNull(client, "client == null")
        builder.callFactory(client)
        val retrofit: Retrofit = builder.build()
        return retrofit
      }
      27 -> {
        val securePrefs: SecurePrefs = component.securePrefs.get()
        // null is passed as the default, so when "chat_url" was never stored the result is
        // whatever getString returns for that default, with no hard-coded fallback as in branches
        // 12 and 43.
        return securePrefs.getString("chat_url", null)
      }
      28 -> {
        val wardIdInterceptor: WardIdInterceptor = component.wardIdInterceptor.get()
        val urlParamInterceptor: UrlParamInterceptor = component.urlParamInterceptor.get()
        val profilerInterceptor: HttpLoggingInterceptor = component.httpLoggingInterceptor.get()
        val chuckerInterceptor: Interceptor = component.chuckerInterceptor.get()
        val client: OkHttpClient = component.okHttpClient.get()
        // Like branch 0, this extends the base client through newBuilder, adding the ward id, URL
        // parameter and chucker interceptors in that order after the inherited ones.
        val builder = client.newBuilder()
        builder.addInterceptor(wardIdInterceptor)
        builder.addInterceptor(urlParamInterceptor)
        builder.addInterceptor(chuckerInterceptor)
        return builder.build()
      }
      29 -> {
        return UrlParamInterceptor()
      }
      30 -> {
        val db: MessagesListDB = component.messagesListDB.get()
        val chatDao: ChatDao = db.chatDao()
        Preconditions.checkNotNullFromProvides(chatDao)
        return chatDao
      }
      31 -> {
        val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
        val applicationContext: Context = context.applicationContext
        // The database file is "messages_list.db"; branches 30, 32 and 33 read their DAOs from
        // component.messagesListDB.
        val builder = Room.databaseBuilder(applicationContext, MessagesListDB::class.java, "messages_list.db")
        // With destructive fallback, a schema version change that lacks a migration makes Room
        // drop and recreate the tables, so stored messages are lost rather than the open failing.
        builder.fallbackToDestructiveMigration()
        return builder.build()
      }
      32 -> {
        val db: MessagesListDB = component.messagesListDB.get()
        val chatRoomDatabase: ChatRoomDatabase = db.chatRoomDatabase()
        Preconditions.checkNotNullFromProvides(chatRoomDatabase)
        return chatRoomDatabase
      }
      33 -> {
        val db: MessagesListDB = component.messagesListDB.get()
        val chatDaoHolder: ChatDaoHolder = db.chatDaoHolder()
        Preconditions.checkNotNullFromProvides(chatDaoHolder)
        return chatDaoHolder
      }
      34 -> {
        val securePrefs: SecurePrefs = component.securePrefs.get()
        // The inner lookup is evaluated first and serves as the default: "graphql_websockets_url"
        // wins when stored, otherwise "ws_chat_url", otherwise null. For example, with only
        // "ws_chat_url" stored, that value is returned.
        return securePrefs.getString("graphql_websockets_url", securePrefs.getString("ws_chat_url", null))
      }
      35 -> {
        return RoomsInfoRepository(component.roomsInfoApi.get(), component.wardIdInterceptor.get())
      }
      36 -> {
        val retrofit: Retrofit = component.secondaryRetrofit.get()
        val roomsInfoApi: RoomsInfoApi = retrofit.create(RoomsInfoApi::class.java)
        Preconditions.checkNotNullFromProvides(roomsInfoApi)
        return roomsInfoApi
      }
      37 -> {
        val gsonConverterFactory: GsonConverterFactory = component.gsonConverterFactory.get()
        val url: String = component.baseUrl.get()
        val client: OkHttpClient = component.retrofitClient.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        Objects.requireNonNull(client, "client == null")
        builder.callFactory(client)
        val retrofit: Retrofit = builder.build()
        return retrofit
      }
      38 -> {
        return RoomsHelper()
      }
      39 -> {
        return FeatureFlags(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule))
      }
      40 -> {
        return IndexedProvider(this, 1)
      }
      41 -> {
        return BadgeController(component.badgeRepository.get())
      }
      42 -> {
        // The badge socket URL is passed as the provider itself rather than a resolved String,
        // here and to BrandRepository below; only the socket client is resolved now.
        val connector = g_2(component.badgeSocketUrl, component.badgeSocketClient.get(),
          component.authRepository.get())
        val authRepository: AuthRepository = component.authRepository.get()
        // The badges are kept per organization (the client of the badges' URN).
        val configuredValue: Int = component.organizationId.get().toInt()
        val badgesWebSocketFactory = BrandRepository(component.badgeSocketUrl, component.badgeSocketClient.get())
        val mapper = DocumentOptionsMapper()
        return BadgeSocketRepository(configuredValue, connector, badgesWebSocketFactory, authRepository, mapper)
      }
      43 -> {
        val securePrefs: SecurePrefs = component.securePrefs.get()
        val defaultUrl = "https://YOUR_APPSYNC_API_ID.appsync-api.us-east-1.amazonaws.com/graphql"
        // An empty stored value falls back to the default
        val storedUrl = securePrefs.getString("badges_url", defaultUrl).takeIf { it.isNotEmpty() }
        return storedUrl ?: defaultUrl
      }
      44 -> {
        val badgesInterceptor = AppSyncAuthInterceptor(component.authRepository.get())
        val profilerInterceptor: HttpLoggingInterceptor = component.httpLoggingInterceptor.get()
        val chuckerInterceptor: Interceptor = component.chuckerInterceptor.get()
        // A fresh builder again, so this client inherits nothing from component.okHttpClient; the
        // AppSync interceptor, built here around the auth repository, is the only interceptor
        // added.
        val builder = OkHttpClient.Builder()
        val verifier = HostVerifier(1)
        // A different hostname verifier invalidates the cached routes
        builder.hostnameVerifier(verifier)
        builder.addInterceptor(badgesInterceptor)
        return builder.build()
      }
      45 -> {
        return "3.23.0"
      }
      46 -> {
        val gsonConverterFactory: GsonConverterFactory = component.gsonConverterFactory.get()
        // This Retrofit pairs component.retrofitUrl with component.mainClient; branches 26 and 37
        // use retrofitClient instead, and branch 65 uses okHttpClient.
        val url: String = component.retrofitUrl.get()
        val client: OkHttpClient = component.mainClient.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        Objects.requireNonNull(client, "client == null")
        builder.callFactory(client)
        val retrofit: Retrofit = builder.build()
        return retrofit
      }
      47 -> {
        component.managerFunctions.get()
        return "https://platform.example/api/"
      }
      48 -> {
        val urlParamInterceptor: UrlParamInterceptor = component.urlParamInterceptor.get()
        val profilerInterceptor: HttpLoggingInterceptor = component.httpLoggingInterceptor.get()
        val chuckerInterceptor: Interceptor = component.chuckerInterceptor.get()
        val client: OkHttpClient = component.okHttpClient.get()
        // Extends the base client with the URL parameter and chucker interceptors but, unlike
        // branch 28, not the ward id interceptor.
        val builder = client.newBuilder()
        builder.addInterceptor(urlParamInterceptor)
        builder.addInterceptor(chuckerInterceptor)
        return builder.build()
      }
      49 -> {
        val organizationApi = component.organizationApi.get()
        val schoolDao = component.schoolDao.get()
        val appHelper = SchoolMapper()
        val urlParamInterceptor = component.urlParamInterceptor.get()
        val securePrefs = component.securePrefs.get()
        val wardIdInterceptor = component.wardIdInterceptor.get()
        val organizationId = component.organizationId.get()
        return SchoolsRepository(organizationApi, schoolDao, appHelper, urlParamInterceptor, securePrefs,
          wardIdInterceptor, organizationId)
      }
      50 -> {
        val retrofit: Retrofit = component.retrofit.get()
        val organizationApi: SecondaryOrgsApi = retrofit.create(SecondaryOrgsApi::class.java)
        Preconditions.checkNotNullFromProvides(organizationApi)
        return organizationApi
      }
      51 -> {
        val db: BlackHatDb = component.blackHatDb.get()
        // filterDao supplies the SchoolDaoContract; branches 60 and 63 also take their DAOs from
        // component.blackHatDb.
        val schoolDao: SchoolDaoContract = db.filterDao()
        Preconditions.checkNotNullFromProvides(schoolDao)
        return schoolDao
      }
      52 -> {
        val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
        // Unlike branch 31, the Application itself is passed rather than its applicationContext,
        // and the file name "blackhat_db" has no extension.
        val builder = Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
        // A missing migration drops the data behind the DAOs of branches 51, 60 and 63 together,
        // since they all come from this database.
        builder.fallbackToDestructiveMigration()
        return builder.build()
      }
      53 -> {
        component.managerFunctions.get()
        return 3963L
      }
      54 -> {
        val wardIdInterceptor = component.wardIdInterceptor.get()
        val classesApi = component.classesApi.get()
        val classInfoMapper = ClassInfoMapper(0)
        val appScope = component.appScope.get()
        val featureFlags = component.featureFlags.get()
        return ClassesRepository(wardIdInterceptor, classesApi, classInfoMapper, appScope, featureFlags)
      }
      55 -> {
        val retrofit: Retrofit = component.secondaryRetrofit.get()
        val classesApi: ClassesApi = retrofit.create(ClassesApi::class.java)
        Preconditions.checkNotNullFromProvides(classesApi)
        return classesApi
      }
      56 -> {
        val streamApi = component.streamApi.get()
        val streamListMapper = StreamListMapper()
        // StreamListMapper is built inline, so each PostsRepository has its own mapper while the
        // API comes from the component.
        return PostsRepository(streamApi, streamListMapper)
      }
      57 -> {
        val retrofit: Retrofit = component.secondaryRetrofit.get()
        val streamApi: PostsApi = retrofit.create(PostsApi::class.java)
        Preconditions.checkNotNullFromProvides(streamApi)
        return streamApi
      }
      58 -> {
        val applicationApi = component.notificationsDeviceApi.get()
        val deviceDao = component.deviceDao.get()
        // The device and options mappers are built inline; the API, DAO, preferences and app scope
        // come from the component.
        val deviceMapper = DeviceMapper()
        val securePrefs = component.securePrefs.get()
        val documentOptionsMapper = DocumentOptionsMapper()
        val appScope = component.appScope.get()
        return NotificationsRepository(applicationApi, deviceDao, deviceMapper, securePrefs, documentOptionsMapper, appScope)
      }
      59 -> {
        val retrofit: Retrofit = component.retrofit.get()
        val applicationApi: NotificationsDeviceApi = retrofit.create(NotificationsDeviceApi::class.java)
        Preconditions.checkNotNullFromProvides(applicationApi)
        return applicationApi
      }
      60 -> {
        val blackHatDb: BlackHatDb = component.blackHatDb.get()
        val deviceDao: DeviceDao = blackHatDb.deviceDao()
        Preconditions.checkNotNullFromProvides(deviceDao)
        return deviceDao
      }
      61 -> {
        val notificationsApi = component.notificationsApi.get()
        val notificationGroupsDao = component.notificationGroupsDao.get()
        val listMapper = ListMapper()
        val organizationId = component.organizationId.get()
        return NotificationGroupRepository(notificationsApi, notificationGroupsDao, listMapper, organizationId)
      }
      62 -> {
        val retrofit: Retrofit = component.retrofit.get()
        val notificationsApi: NotificationsApi = retrofit.create(NotificationsApi::class.java)
        Preconditions.checkNotNullFromProvides(notificationsApi)
        return notificationsApi
      }
      63 -> {
        val db: BlackHatDb = component.blackHatDb.get()
        val notificationGroupsDao: NotificationGroupsDao = db.notificationGroupDao()
        Preconditions.checkNotNullFromProvides(notificationGroupsDao)
        return notificationGroupsDao
      }
      64 -> {
        val retrofit: Retrofit = component.filesRetrofit.get()
        val filesApi: DirectoryService = retrofit.create(DirectoryService::class.java)
        Preconditions.checkNotNullFromProvides(filesApi)
        return filesApi
      }
      65 -> {
        val url: String = component.filesUrl.get()
        val gsonConverterFactory: GsonConverterFactory = component.gsonConverterFactory.get()
        // This Retrofit uses component.okHttpClient as it is, without the ward id or URL parameter
        // interceptors that branches 0, 28 and 48 add on top of it.
        val client: OkHttpClient = component.okHttpClient.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        Objects.requireNonNull(client, "client == null")
        builder.callFactory(client)
        val retrofit: Retrofit = builder.build()
        return retrofit
      }
      66 -> {
        return "https://files-api.services.platform.example/"
      }
      67 -> {
        val retrofit: Retrofit = component.retrofit.get()
        val documentsApi: DocumentService = retrofit.create(DocumentService::class.java)
        Preconditions.checkNotNullFromProvides(documentsApi)
        return documentsApi
      }
      68 -> {
        val gsonConverterFactory: GsonConverterFactory = component.gsonConverterFactory.get()
        val client: OkHttpClient = component.mainClient.get()
        val securePrefs: SecurePrefs = component.securePrefs.get()
        val jsonApiMapper = ObjectMapper()
        val builder = Retrofit.Builder()
        // The base URL is read from securePrefs.getFormsUrl() each time this branch runs, not from
        // a URL provider.
        builder.baseUrl(securePrefs.getFormsUrl())
        // Retrofit consults converter factories in the order added, so the JSON:API factory,
        // registered for the forms response, form element and icon DTO classes and using its own
        // Jackson ObjectMapper, gets the first chance at each body type, and Gson handles only the
        // types it declines.
        builder.addConverterFactory(JSONAPIConverterFactory(jsonApiMapper, FormsResponseDTO::class.java,
          FormElementDTO::class.java, IconDTO::class.java))
        builder.addConverterFactory(gsonConverterFactory)
        Objects.requireNonNull(client, "client == null")
        builder.callFactory(client)
        // The Retrofit built here is not exposed; only the FormsApi created from it leaves this
        // branch.
        val formsApi: FormsApi = builder.build().create(FormsApi::class.java)
        Preconditions.checkNotNullFromProvides(formsApi)
        return formsApi
      }
      69 -> {
        // A new FormRepository with its own DocumentMapper is built for each FormsManager and
        // holds the forms API from the component.
        val formRepository = FormRepository(component.formsApi.get(), DocumentMapper())
        return FormsManager(formRepository, NotificationFilter(0))
      }
      70 -> {
        return DocumentManager()
      }
      else -> throw AssertionError(id)
    }
  }
}
