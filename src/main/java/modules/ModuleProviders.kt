/*
 * Supplies the dependency graph with the network API interfaces and two context-backed helpers.
 * Each API function hands the interface class to Retrofit.create and runs the result through
 * Dagger's provides null check, so a null throws at injection rather than at first use. The two
 * helpers just wrap the given context, and createLocalStorage ignores its module argument.
 */
package modules

import android.content.Context
import api.PagesApi
import app.data.api.RemoteApi
import app.livefeed.LiveFeedApi
import app.notifications.NotificationApi
import app.school.SchoolLabelProvider
import app.submissions.api.SubmissionApi
import app.util.ContextHolder
import dagger.internal.Preconditions
import news.data.NewsArticlesApi
import options.DocumentOptionsMapper
import retrofit2.Retrofit
import staff.directory.StaffDirectoryApi

/** The feature modules' provides the DI calls by name: each API from the Retrofit it is given, null rejected. */
object ModuleProviders {
    /**
     * Retrofit.create turns the interface's annotated methods into HTTP calls against the given
     * instance's base URL and converters, so every API here shares that one Retrofit
     * configuration.
     */
    fun provideLiveFeedApi(retrofit: Retrofit): LiveFeedApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(LiveFeedApi::class.java))

    fun provideNewsArticlesApi(retrofit: Retrofit): NewsArticlesApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(NewsArticlesApi::class.java))

    fun provideNotificationApi(retrofit: Retrofit): NotificationApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(NotificationApi::class.java))

    fun providePagesApi(retrofit: Retrofit): PagesApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(PagesApi::class.java))

    fun provideStaffDirectoryApi(retrofit: Retrofit): StaffDirectoryApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(StaffDirectoryApi::class.java))

    fun provideSubmissionApi(retrofit: Retrofit): SubmissionApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(SubmissionApi::class.java))

    fun provideRemoteApi(retrofit: Retrofit): RemoteApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(RemoteApi::class.java))

    /** The context holder case 61 gives; the module instance is passed as Hilt passes it. */
    fun createLocalStorage(module: DocumentOptionsMapper, context: Context): ContextHolder = ContextHolder(context)

    /**
     * Builds a new SchoolLabelProvider over the given context on each call; nothing here caches or
     * scopes it.
     */
    fun createPreferences(context: Context): SchoolLabelProvider = SchoolLabelProvider(context)
}
