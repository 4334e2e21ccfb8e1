/*
 * Application-wide component. It stores the module objects it is given and, in its constructor,
 * creates one provider field per app-wide binding, mostly through ProviderUtils.scoped with this
 * component and an integer index. Child components for retained activities and services come from
 * its builders and keep a reference back to it. The static and instance helpers build form,
 * network and chat objects from its providers on each call. Values are always read through get, so
 * a field must be assigned before any code reads it.
 */
package app.di;

import analytics.AnalyticsTracker;
import androidx.hilt.work.WorkerAssistedFactory;
import app.auth.TokenAuthenticator;
import app.auth.repository.AuthApi;
import app.auth.repository.AuthRepository;
import app.auth.repository.AuthTokenInterceptor;
import app.auth2.TokenMapper;
import app.badges.BadgeController;
import app.badges.BadgeSocketRepository;
import app.chat.api.ChatThreadApi;
import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoHolder;
import app.chat.dao.ChatRoomDatabase;
import app.chat.sync.ChatThreadRepository;
import app.classes.ClassesApi;
import app.classes.ClassesRepository;
import app.core.FeatureFlags;
import app.core.SecurePrefs;
import app.database.DeviceDao;
import app.database.NotificationGroupsDao;
import app.database.SchoolDaoContract;
import app.network.interceptors.UrlParamInterceptor;
import app.network.interceptors.WardIdInterceptor;
import app.notifications.api.NotificationsApi;
import app.notifications.remote.NotificationsDeviceApi;
import app.notifications.repository.NotificationsRepository;
import app.notifications2.NotificationGroupRepository;
import app.organization.network.SecondaryOrgsApi;
import app.schools.select.SchoolsRepository;
import appenv.AppEnvironment;
import com.branelor.chat.provider.repository.local.MessagesListDB;
import com.branelor.db.BlackHatDb;
import documents.remote.DirectoryService;
import documents.remote.DocumentService;
import forms.api.FormsApi;
import formsdata.FormsManager;
import helpers.RoomsHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import manager.ManagerFunctions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rooms.RoomsInfoApi;
import rooms.RoomsInfoRepository;
import streamsremote.PostsApi;
import xd.PostsRepository;

import mapping.DocumentMapper;

import dagger.internal.SingleCheck;

import com.google.android.gms.internal.measurement.k3_2;

import core.CoreBindingsModule;
import core.CoreModule;

import data.DataModule;

import feature.FeatureModule;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.classinfo.mapper.ClassInfoMapper;


import options.DocumentOptionsMapper;

import providers.ProviderUtils;

import filters.FilterItemFactory;

import resources.ResourceHelper;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import android.app.Service;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;

import storage.StorageModule;

import app.workdb.FormRepository;
import workdb.NetworkRepository;
import app.chat.usecase.CreateChatThreadUseCaseImpl;
import app.chat.usecase.SendMessageUseCaseImpl;
import handlers.DocumentManager;
import java.util.Collections;
import java.util.Set;
import layouts.LayoutRenderer;
import layouts.LayoutStore;

public final class SingletonComponentImpl implements SingletonComponentApi, SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl singletonComponentImpl = this;
    /**
     * Several module types come in two or three instances held in separate fields; the constructor
     * sets each field from the parameter of the same name, not by position.
     */
    public final FilterItemFactory filterItemFactory;
    public final DataModule dataModule;
    public final CoreModule coreModule;
    public final CoreBindingsModule coreBindingsModule;
    public final ApplicationContextModule applicationContextModule;
    public final ClassInfoMapper classInfoMapper;
    public final CoreModule coreModuleTwo;
    public final CoreModule coreModuleThree;
    public final CoreBindingsModule coreBindingsModuleTwo;
    public final ClassInfoMapper classInfoMapperTwo;
    public final FilterItemFactory filterItemFactoryTwo;
    public final FeatureModule featureModule;
    public final StorageModule storageModule;
    public final DataModule dataModuleTwo;
    public final DataModule dataModuleThree;
    public final DocumentOptionsMapper documentOptionsMapper;
    public final FilterItemFactory filterItemFactoryThree;
    public final ResourceHelper resourceHelper;
    /**
     * Each provider field is assigned once in the constructor; the declaration order here is not
     * the creation order, which the constructor fixes.
     */
    public Provider<ManagerFunctions> manager;
    public Provider<ManagerFunctions> managerFunctions;
    public Provider<String> baseUrl;
    public Provider<AuthTokenInterceptor> authTokenInterceptor;
    public Provider<HttpLoggingInterceptor> httpLoggingInterceptor;
    public Provider<Integer> intValue;
    public Provider<SecurePrefs> securePrefs;
    public Provider<String> apiUrl;
    public Provider<GsonConverterFactory> gsonConverterFactory;
    public Provider<Interceptor> chuckerInterceptor;
    public Provider<Retrofit> authRetrofit;
    public Provider<AuthApi> authApi;
    public Provider<TokenMapper> tokenMapper;
    public Provider<AuthRepository> authRepository;
    public Provider<TokenAuthenticator> authenticator;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<WardIdInterceptor> wardIdInterceptor;
    /**
     * This field, appEnvironment, managerFunctions, appScope, analyticsTracker and sku are read
     * once by GeneratedApplicationBase.onCreate into the application's fields; this one becomes
     * its logger.
     */
    public Provider<OkHttpClient> webSocketClient;
    public Provider<AppEnvironment> appEnvironment;
    public Provider<CoroutineDispatcher> dispatcher;
    public Provider<CoroutineScope> appScope;
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<String> sku;
    public Provider<String> chatUrl;
    public Provider<UrlParamInterceptor> urlParamInterceptor;
    public Provider<OkHttpClient> retrofitClient;
    public Provider<Retrofit> chatRetrofit;
    public Provider<ChatThreadApi> chatThreadApi;
    public Provider<MessagesListDB> messagesListDB;
    public Provider<ChatDao> chatDao;
    public Provider<ChatRoomDatabase> chatRoomDatabase;
    public Provider<ChatDaoHolder> chatDaoHolder;
    public Provider<String> chatSocketUrl;
    public Provider<Retrofit> secondaryRetrofit;
    public Provider<RoomsInfoApi> roomsInfoApi;
    public Provider<RoomsHelper> roomsHelper;
    public Provider<RoomsInfoRepository> roomsInfoRepository;
    public Provider<FeatureFlags> featureFlags;
    /**
     * IndexedProvider reads this through its factory's component for both message workers, and the
     * two use-case helpers below read it too.
     */
    public Provider<ChatThreadRepository> chatThreadRepository;
    /**
     * GeneratedApplicationBase puts this under the assignment worker's class name in the worker
     * map, and messageThreadWorker under the chat worker's class name.
     */
    public Provider<WorkerAssistedFactory> assignmentMessageThreadWorker;
    public Provider<WorkerAssistedFactory> messageThreadWorker;
    public Provider<String> badgeSocketUrl;
    public Provider<OkHttpClient> badgeSocketClient;
    public Provider<BadgeSocketRepository> badgeRepository;
    public Provider<BadgeController> badgeController;
    public Provider<String> versionNameProvider;
    public Provider<String> retrofitUrl;
    public Provider<OkHttpClient> mainClient;
    public Provider<Retrofit> retrofit;
    public Provider<SecondaryOrgsApi> organizationApi;
    public Provider<BlackHatDb> blackHatDb;
    public Provider<SchoolDaoContract> schoolDao;
    public Provider<Long> organizationId;
    public Provider<SchoolsRepository> schoolsRepository;
    public Provider<ClassesApi> classesApi;
    public Provider<ClassesRepository> classesRepository;
    public Provider<PostsApi> streamApi;
    public Provider<PostsRepository> postsRepository;
    public Provider<NotificationsDeviceApi> notificationsDeviceApi;
    public Provider<DeviceDao> deviceDao;
    public Provider<NotificationsRepository> notificationsRepository;
    public Provider<NotificationsApi> notificationsApi;
    public Provider<NotificationGroupsDao> notificationGroupsDao;
    public Provider<NotificationGroupRepository> notificationGroupRepository;
    public Provider<String> filesUrl;
    public Provider<Retrofit> filesRetrofit;
    public Provider<DirectoryService> filesApi;
    public Provider<DocumentService> documentsApi;
    public Provider<FormsApi> formsApi;
    public Provider<FormsManager> formsManager;
    public Provider<LayoutRenderer> layoutRendererProvider;
    public Provider<LayoutStore> layoutStoreProvider;
    public Provider<ClassesRepository> classesDataSourceProvider;
    public Provider<UrlParamInterceptor> urlParamInterceptorProvider;
    public Provider<DocumentManager> documentManagerProvider;

    /**
     * The parameter order differs from the field order, and several parameters share a type, so a
     * caller passing arguments by position must follow this signature exactly: the first argument
     * is coreModuleTwo and the third is coreModule.
     */
    public SingletonComponentImpl(CoreModule coreModuleTwo, ApplicationContextModule applicationContextModule, CoreModule coreModule,
                                  CoreBindingsModule coreBindingsModule, FilterItemFactory filterItemFactoryTwo,
                                  DataModule dataModuleTwo, StorageModule storageModule,
                                  FilterItemFactory filterItemFactoryThree, ResourceHelper resourceHelper,
                                  CoreModule coreModuleThree, CoreBindingsModule coreBindingsModuleTwo,
                                  DocumentOptionsMapper documentOptionsMapper, FeatureModule featureModule,
                                  FilterItemFactory filterItemFactory, ClassInfoMapper classInfoMapperTwo,
                                  ClassInfoMapper classInfoMapper, DataModule dataModule, DataModule dataModuleThree) {
        this.filterItemFactory = filterItemFactory;
        this.dataModule = dataModule;
        this.coreModule = coreModule;
        this.coreBindingsModule = coreBindingsModule;
        this.applicationContextModule = applicationContextModule;
        this.classInfoMapper = classInfoMapper;
        this.coreModuleTwo = coreModuleTwo;
        this.coreModuleThree = coreModuleThree;
        this.coreBindingsModuleTwo = coreBindingsModuleTwo;
        this.classInfoMapperTwo = classInfoMapperTwo;
        this.filterItemFactoryTwo = filterItemFactoryTwo;
        this.featureModule = featureModule;
        this.storageModule = storageModule;
        this.dataModuleTwo = dataModuleTwo;
        this.dataModuleThree = dataModuleThree;
        this.documentOptionsMapper = documentOptionsMapper;
        this.filterItemFactoryThree = filterItemFactoryThree;
        this.resourceHelper = resourceHelper;
        // Each call passes only this component and an integer, so the integer alone decides which
        // binding the field yields. For example, manager gets 5 and managerFunctions gets 4,
        // although they are assigned in the opposite order. Renaming a field changes nothing,
        // while changing a number rebinds it. Across this constructor, the indices 0 through 70
        // each appear exactly once, counting the three passed to SwitchingProvider2.
        this.manager = ProviderUtils.scoped(this, 5);
        this.managerFunctions = ProviderUtils.scoped(this, 4);
        this.baseUrl = ProviderUtils.scoped(this, 3);
        this.authTokenInterceptor = ProviderUtils.scoped(this, 2);
        this.httpLoggingInterceptor = ProviderUtils.scoped(this, 6);
        this.intValue = ProviderUtils.scoped(this, 9);
        this.securePrefs = ProviderUtils.scoped(this, 13);
        this.apiUrl = ProviderUtils.scoped(this, 12);
        this.gsonConverterFactory = ProviderUtils.scoped(this, 14);
        this.chuckerInterceptor = ProviderUtils.scoped(this, 15);
        this.authRetrofit = ProviderUtils.scoped(this, 11);
        this.authApi = ProviderUtils.scoped(this, 10);
        this.tokenMapper = ProviderUtils.scoped(this, 16);
        this.authRepository = ProviderUtils.scoped(this, 8);
        this.authenticator = ProviderUtils.scoped(this, 7);
        this.okHttpClient = ProviderUtils.scoped(this, 1);
        this.wardIdInterceptor = ProviderUtils.scoped(this, 17);
        this.webSocketClient = ProviderUtils.scoped(this, 0);
        this.appEnvironment = ProviderUtils.scoped(this, 18);
        this.dispatcher = ProviderUtils.scoped(this, 20);
        this.appScope = ProviderUtils.scoped(this, 19);
        this.analyticsTracker = ProviderUtils.scoped(this, 21);
        this.sku = ProviderUtils.scoped(this, 22);
        this.chatUrl = ProviderUtils.scoped(this, 27);
        this.urlParamInterceptor = ProviderUtils.scoped(this, 29);
        this.retrofitClient = ProviderUtils.scoped(this, 28);
        this.chatRetrofit = ProviderUtils.scoped(this, 26);
        this.chatThreadApi = ProviderUtils.scoped(this, 25);
        this.messagesListDB = ProviderUtils.scoped(this, 31);
        this.chatDao = ProviderUtils.scoped(this, 30);
        this.chatRoomDatabase = ProviderUtils.scoped(this, 32);
        this.chatDaoHolder = ProviderUtils.scoped(this, 33);
        this.chatSocketUrl = ProviderUtils.scoped(this, 34);
        this.secondaryRetrofit = ProviderUtils.scoped(this, 37);
        this.roomsInfoApi = ProviderUtils.scoped(this, 36);
        this.roomsHelper = ProviderUtils.scoped(this, 38);
        this.roomsInfoRepository = ProviderUtils.scoped(this, 35);
        this.featureFlags = ProviderUtils.scoped(this, 39);
        // The last provider of the chat group. The workers and both use-case helpers reach the
        // chat through this one provider.
        this.chatThreadRepository = ProviderUtils.scoped(this, 24);
        // The worker providers are wrapped so each lookup is resolved only once
        Provider<WorkerAssistedFactory> assignmentWorkerSource = (Provider) new SwitchingProvider2(this, 23);
        this.assignmentMessageThreadWorker = SingleCheck.provider(assignmentWorkerSource);
        Provider<WorkerAssistedFactory> messageWorkerSource = (Provider) new SwitchingProvider2(this, 40);
        this.messageThreadWorker = SingleCheck.provider(messageWorkerSource);
        // Read at each use: the sign-in stores the URL after the first start has made the badges' clients.
        this.badgeSocketUrl = (Provider) new SwitchingProvider2(this, 43);
        this.badgeSocketClient = ProviderUtils.scoped(this, 44);
        this.badgeRepository = ProviderUtils.scoped(this, 42);
        this.badgeController = ProviderUtils.scoped(this, 41);
        this.versionNameProvider = ProviderUtils.scoped(this, 45);
        this.retrofitUrl = ProviderUtils.scoped(this, 47);
        this.mainClient = ProviderUtils.scoped(this, 48);
        this.retrofit = ProviderUtils.scoped(this, 46);
        this.organizationApi = ProviderUtils.scoped(this, 50);
        this.blackHatDb = ProviderUtils.scoped(this, 52);
        this.schoolDao = ProviderUtils.scoped(this, 51);
        this.organizationId = ProviderUtils.scoped(this, 53);
        this.schoolsRepository = ProviderUtils.scoped(this, 49);
        this.classesApi = ProviderUtils.scoped(this, 55);
        this.classesRepository = ProviderUtils.scoped(this, 54);
        this.streamApi = ProviderUtils.scoped(this, 57);
        this.postsRepository = ProviderUtils.scoped(this, 56);
        this.notificationsDeviceApi = ProviderUtils.scoped(this, 59);
        this.deviceDao = ProviderUtils.scoped(this, 60);
        this.notificationsRepository = ProviderUtils.scoped(this, 58);
        this.notificationsApi = ProviderUtils.scoped(this, 62);
        this.notificationGroupsDao = ProviderUtils.scoped(this, 63);
        this.notificationGroupRepository = ProviderUtils.scoped(this, 61);
        this.filesUrl = ProviderUtils.scoped(this, 66);
        this.filesRetrofit = ProviderUtils.scoped(this, 65);
        this.filesApi = ProviderUtils.scoped(this, 64);
        this.documentsApi = ProviderUtils.scoped(this, 67);
        this.formsApi = ProviderUtils.scoped(this, 68);
        this.formsManager = ProviderUtils.scoped(this, 69);
        // The three parts DependencyRegistry.includedLayouts() reads; the classes' data source is the classes repository.
        this.layoutRendererProvider = LayoutRenderer::new;
        this.layoutStoreProvider = LayoutStore::new;
        // Copies the Provider object itself, so it must stay after the classesRepository
        // assignment above; placed earlier, it would copy null and stay null.
        this.classesDataSourceProvider = classesRepository;
        // The Hilt bases read these two under their own names: the interceptor binding 29 gives, and the document manager.
        this.urlParamInterceptorProvider = urlParamInterceptor;
        this.documentManagerProvider = ProviderUtils.scoped(this, 70);
    }

    /**
     * Builds a new repository on each call, while formsApi keeps one ApiService for both.
     */
    public static FormRepository createFormRepository(SingletonComponentImpl component) {
        // formsApi must already be assigned; get on an unassigned field ends in a
        // NullPointerException.
        return new FormRepository(component.formsApi.get(), new DocumentMapper());
    }

    public static k3_2 createApiFunction(SingletonComponentImpl component) {
        // Builds a fresh object on each call from formsApi's value and a new
        // DocumentOptionsMapper; formsApi must already be assigned.
        return new k3_2(component.formsApi.get(), new DocumentOptionsMapper());
    }

    /**
     * Reads roomsInfoRepository and formsApi, so both must be assigned before this is called.
     */
    public static NetworkRepository createNetworkRepository(SingletonComponentImpl component) {
        // A new repository per call, over whatever the two providers return at that moment.
        return new NetworkRepository(component.roomsInfoRepository.get(), component.formsApi.get(),
                new DocumentOptionsMapper());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder per call; each build from it yields a separate retained component over
        // this same singleton.
        return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // A new service builder per call, bound to this singleton.
        return new ServiceCBuilder(this);
    }

    /** Builds the retained component of one activity (kept across its configuration changes). */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        public final SingletonComponentImpl singletonComponent;
        public SavedStateHandleHolder savedStateHandleHolder;

        public ActivityRetainedCBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Returns this so the holder setter and build can be chained.
            this.savedStateHandleHolder = holder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each build returns a new retained component holding this singleton.
            return new ActivityRetainedComponentImpl(singletonComponent);
        }
    }

    /** Builds the component of one service. */
    public static final class ServiceCBuilder implements ServiceComponentBuilder {
        public final SingletonComponentImpl singletonComponent;
        public Service service;

        public ServiceCBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Returns this so the service setter and build can be chained.
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            // A new service component on each build, holding only this singleton.
            return new ServiceComponentImpl(singletonComponent);
        }
    }

    /** The send-message use case over the signed-in user and the chat repository; a new one on each call. */
    public SendMessageUseCaseImpl createForm() {
        // Both values are fetched when this runs, not when the component is built, so the two
        // providers are read again on every call.
        return new SendMessageUseCaseImpl(authRepository.get(), chatThreadRepository.get());
    }

    /** The create-thread use case over the chat repository (the assignment's first reply); a new one on each call. */
    public CreateChatThreadUseCaseImpl createDetailsViewModel() {
        return new CreateChatThreadUseCaseImpl(chatThreadRepository.get(), classesRepository.get());
    }

    /** No module turns Hilt's fragment context fix off (the empty set leaves it on). */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
