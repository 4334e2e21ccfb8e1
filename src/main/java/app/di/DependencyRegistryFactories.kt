package app.di

import app.chat.thread.ChatMappers
import app.chat.viewmodel.ChatPagingSourceFactory
import app.notifications3.LanguagesLoader
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import data.DocumentsRepositoryImpl
import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule

// The retained component's own factories that SwitchingProvider calls on it (a fresh object each call).

/** The documents repository over the singleton's documents, files and classes APIs. */
fun DependencyRegistry.createPolicyHelper(): DocumentsRepositoryImpl =
    DocumentsRepositoryImpl(component.documentsApi.get(), component.filesApi.get(), component.classesApi.get())

/** The thread attachments' paging factory (not billing, whatever its name). */
fun DependencyRegistry.createBillingClient(): ChatPagingSourceFactory =
    ChatPagingSourceFactory(component.chatThreadRepository.get(), ChatMappers())

/** The settings' languages loader, over the application context and the registry's local cache. */
fun DependencyRegistry.createLocalCache(): LanguagesLoader =
    LanguagesLoader(
        ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
        DependencyRegistry.createLocalCache(this)
    )

// Names the registry reads off the singleton component and Hilt's context module.

/** The secure prefs (SharedPreferencesManager) the branding client reads its URL from. */
val SingletonComponentImpl.sharedPreferencesManagerProvider get() = securePrefs

/** The application context Hilt's context module holds (`a` in the registry). */
val ApplicationContextModule.a: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
