/*
 * Per-activity component. ActivityCBuilder.build creates it as the activity's ActivityComponent,
 * and it also acts as view-model component and MainActivity injector. It keeps per-activity
 * providers cached by DoubleCheck and fills MainActivity's two fields from singleton providers. It
 * also builds Hilt's view-model factory from a fixed list of class names and a factory creator
 * over the singleton and retained components. Fragments get FeatureComponentImpl instances through
 * FragmentCBuilder, and these point back here for that factory.
 */
package app.di;

import dagger.internal.SetBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.fragment.app.Fragment;


import dagger.hilt.internal.GeneratedComponent;


import dagger.hilt.android.components.ViewModelComponent;

import javax.inject.Provider;

import app.badges.BadgeController;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.MainActivity_GeneratedInjector;
import com.branelor.image_editor.ImageEditorActivity_GeneratedInjector;
import manager.ManagerFunctions;
import workdb.ViewModelFactoryCreator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import common.DetailSheetDependency;
import dagger.hilt.android.components.FragmentComponent;
import repository.SettingsRepository;

public final class ViewModelComponentImpl implements ViewModelComponent, DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, ImageEditorActivity_GeneratedInjector {
    /**
     * The retained component that built this one; it is passed on to ViewModelFactoryCreator
     * whenever the view-model factory is made.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Provider viewModelFactoryProvider;
    /** The settings screens' repository and the sheet dependency of the staff sheet and the feeds, one each per activity. */
    public Provider repositoryProvider;
    public Provider detailSheetDependencyProvider;
    public final ViewModelComponentImpl viewModelComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
        // DoubleCheck caches the first value of the SwitchingProvider created with this component,
        // so every get on this activity's component returns the same object, while a new
        // ViewModelComponentImpl starts with its own cache.
        this.viewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, this, 0, 0));
        // A constructor reference wrapped in DoubleCheck: the first get builds a
        // SettingsRepository, and later gets return that same one.
        this.repositoryProvider = DoubleCheck.provider((Provider<SettingsRepository>) SettingsRepository::new);
        // The same per-activity caching, applied to the sheet dependency.
        this.detailSheetDependencyProvider = DoubleCheck.provider((Provider<DetailSheetDependency>) DetailSheetDependency::new);
    }

    /**
     * Builds the factory anew on each call. Both this component's entry point and each fragment
     * component's entry point call it.
     */
    public final DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory() {
        SetBuilder builder = SetBuilder.newSetBuilder(46);
        // The 45 names below are fully qualified, which keeps apart classes that share a simple
        // name, such as the two NotificationsViewModel entries from different packages.
        builder.add("com.branelor.media.athletics.ui.AthleticsViewModel");
        builder.add("com.branelor.attachments.AttachmentViewViewModel");
        builder.add("com.branelor.attachments.AttachmentsDialogViewModel");
        builder.add("com.branelor.pbis.behavior.BehaviorViewModel");
        builder.add("com.branelor.rooms.class_info.ui.ClassInfoViewModel");
        builder.add("com.branelor.pririlor.PririLorViewModel");
        builder.add("com.branelor.app.tallera.ClassesMenuViewModel");
        builder.add("com.branelor.classwork.ui.ClassworkListViewModel");
        builder.add("com.branelor.app.home.combined.ui.ValsaLinViewModel");
        builder.add("com.branelor.media.dining.ui.DiningViewModel");
        builder.add("com.branelor.materials.documents.ui.DocumentDetailsViewModel");
        builder.add("com.branelor.materials.documents.ui.DocumentPreviewViewModel");
        builder.add("com.branelor.materials.documents.ui.DocumentsListViewModel");
        builder.add("com.branelor.media.forms_v2.details.ESignatureEmailValidationViewModel");
        builder.add("com.branelor.media.events.ui.EventsViewModel");
        builder.add("com.branelor.media.forms_v2.details.FormV2DetailsViewModel");
        builder.add("com.branelor.media.forms_v2.ui.FormsV2ListViewModel");
        builder.add("com.branelor.media.forms.ui.FormsViewModel");
        builder.add("com.branelor.rooms.assessments.graded_view.GradedAssessmentViewModel");
        builder.add("com.branelor.app.home.ui.HomeViewModel");
        builder.add("com.branelor.image_editor.ImageEditorViewModel");
        builder.add("com.branelor.app.live_feed.ui.LiveFeedViewModel");
        builder.add("com.branelor.auth.login.ui.LoginViewModel");
        builder.add("com.branelor.app.main.activity.MainActivityViewModel");
        builder.add("com.branelor.chat.ui.MessagesListViewModel");
        builder.add("com.branelor.media.settings.ui.MessagesNotificationsViewModel");
        builder.add("com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel");
        builder.add("com.branelor.chat.ui.MessagesThreadDetailsViewModel");
        builder.add("com.branelor.chat.ui.MessagesThreadMembersViewModel");
        builder.add("com.branelor.chat.ui.MessagesThreadViewModel");
        builder.add("com.branelor.media.news.ui.NewsViewModel");
        builder.add("com.branelor.media.notifications.ui.NotificationsViewModel");
        builder.add("com.branelor.media.settings.ui.NotificationsViewModel");
        builder.add("com.branelor.media.pages.ui.PagesViewModel");
        builder.add("com.branelor.app.main.menu.schools.QuateVelViewModel");
        builder.add("com.branelor.app.main.menu.sections.SectionsMenuViewModel");
        builder.add("com.branelor.media.settings.ui.SettingsViewModel");
        builder.add("com.branelor.core_ui.SharedMenuViewModel");
        builder.add("com.branelor.media.staff.ui.StaffViewModel");
        builder.add("com.branelor.rooms.streams.ui.StreamsViewModel");
        builder.add("com.branelor.app.submit_assignment.SubmissionHistoryViewModel");
        builder.add("com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel");
        builder.add("com.branelor.app.submit_assignment.SubmitAssignmentViewModel");
        builder.add("com.branelor.auth.login.ui.TermsOfUseViewModel");
        builder.add("com.branelor.media.settings.ui.TimezoneListViewModel");
        Set set = builder.build();
        // Built from the singleton and retained components only; this activity component is not
        // passed to it.
        ViewModelFactoryCreator factoryCreator = new ViewModelFactoryCreator(this.singletonComponent, this.activityRetainedComponent);
        // Each name becomes a key mapped to TRUE, and a view-model class that is not listed has no
        // entry in the map.
        Map<String, Boolean> keys = new HashMap<>();
        for (Object name : set) {
            keys.put((String) name, Boolean.TRUE);
        }
        // LazyClassKeyMap keeps the string keys and matches a looked-up class by its full name, so
        // each listed name must match its class's name exactly.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys), factoryCreator);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // Both values come from the singleton component's providers, not from this activity
        // component.
        mainActivity.badgesNotifier = (BadgeController) this.singletonComponent.badgeController.get();
        mainActivity.sectionTracker = (ManagerFunctions) this.singletonComponent.managerFunctions.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory on each call, built from the same list of names.
        return createViewModelFactory();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder per call; every fragment component it builds points back at this activity
        // component.
        return new FragmentCBuilder(this.singletonComponent, this);
    }

    /** Builds the component of one fragment of this activity. */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public final SingletonComponentImpl singletonComponent;
        public final ViewModelComponentImpl activityComponent;
        public Fragment fragment;

        public FragmentCBuilder(SingletonComponentImpl singletonComponent, ViewModelComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            // A fresh fragment component per build, holding this activity component as both its
            // view-model component and its parent component.
            return new FeatureComponentImpl(singletonComponent, activityComponent);
        }
    }
}
