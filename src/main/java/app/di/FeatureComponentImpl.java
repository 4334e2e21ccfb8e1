/*
 * Fragment component. FragmentCBuilder in the activity component creates one per build, passing in
 * the singleton and the activity's component. It is declared against a long list of fragment
 * injector and handler interfaces, while the only method with a body here supplies the view-model
 * factory, which comes from the activity's component. Its state is the two parent references, and
 * both view-model fields point at one object.
 */
package app.di;

import assessments.AssessmentsHandler;

import attachments.AttachmentUploadCallback;
import attachments.AttachmentUploadHandler;
import attachments.AttachmentUploadListener;
import attachments.AttachmentUploadObserver;

import app.behavior.notes.BehaviorActivityLogFragmentComponent;
import app.behavior.notes.BehaviorFragmentComponent;
import app.behavior.notes.StudentNotesFragmentComponent;
import app.behavior.notes.StudentOverviewFragmentComponent;

import chat.ChatRepository;
import chat.ChatThreadAction;
import chat.ChatThreadCallback;
import chat.ChatThreadHandler;
import chat.ChatThreadListener;
import chat.ChatThreadObserver;

import chatattachments.ChatAttachmentsHandler;

import classesmenu.ClassesMenuFragmentComponent;

import app.classinfo.ui.ClassInfoFragment_GeneratedInjector;

import pririlor.PririLorHandler;

import classwork.ClassworkHandler;

import dagger.hilt.android.components.FragmentComponent;

import content.ContentHandler;

import documents.DocumentPreviewFragmentGeneratedInjector;
import documents.DocumentsFragmentGeneratedInjector;
import documents.DocumentDetailsFragmentGeneratedInjector;
import documents.DocumentsBottomSheetDialogGeneratedInjector;

import eventhandling.EventHandler;

import events.EventsHandler;

import forms.FormsFragmentInjector;

import formslist.FormsListHandler;

import forms2.FormV2DetailsFragmentInjector;
import formsv2.Forms2Listener;

import dagger.hilt.internal.GeneratedComponent;

import home.HomeFragmentComponent;

import images.BaseBinding4;
import images.ImageHandler;

import layouts.LayoutsHandler;

import login.LoginWebHandler;
import login.LoginWebListener;

import media.MediaHandler;

import mediaui.MediaUiHandler;

import app.media.ui2.PagesFragmentComponent;

import navigation.NavigationHandler;

import news.NewsHandler;

import app.notifications3.NotificationsSettingsFragmentComponent;
import app.notifications3.MessagesNotificationsFragmentComponent;
import app.notifications3.SettingsFragmentComponent;
import app.notifications3.TimezoneListFragmentComponent;

import staff.ui.support.StaffFragmentComponent;

import staffdetails.StaffDetailBottomSheetComponent;

import streams.adapter.StreamsFragment_GeneratedInjector;

import submitassignment.SubmitAssignmentAction;
import submitassignment.SubmitAssignmentCallback;
import submitassignment.SubmitAssignmentHandler;
import submitassignment.SubmitAssignmentListener;

import toolbar.ToolbarHandler;

import valsalin.ValsaLinFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import forms2.ESignatureDisclosureAgreementFragmentInjector;

/**
 * Every listed interface is implemented by this one class, so each fragment component can be used
 * as any of them; any abstract method that an added interface declares needs a body here.
 */
public final class FeatureComponentImpl implements ClassesMenuFragmentComponent, ToolbarHandler, HomeFragmentComponent, EventHandler,
        ImageHandler, BaseBinding4, NavigationHandler
        , SubmitAssignmentHandler, SubmitAssignmentListener, SubmitAssignmentCallback, SubmitAssignmentAction,
        AttachmentUploadHandler, AttachmentUploadListener, AttachmentUploadCallback, AttachmentUploadObserver
        , LoginWebHandler, LoginWebListener,
        ChatThreadHandler, ChatThreadListener, ChatRepository, ChatThreadCallback, ChatThreadObserver, ChatThreadAction,
        ChatAttachmentsHandler
        , PririLorHandler
        , ClassworkHandler
        , DocumentsFragmentGeneratedInjector, DocumentDetailsFragmentGeneratedInjector, DocumentPreviewFragmentGeneratedInjector, DocumentsBottomSheetDialogGeneratedInjector
        , MediaUiHandler, LayoutsHandler, EventsHandler, FormsFragmentInjector, FormV2DetailsFragmentInjector, Forms2Listener,
        FormsListHandler, NewsHandler, MediaHandler, PagesFragmentComponent
        , NotificationsSettingsFragmentComponent, MessagesNotificationsFragmentComponent, SettingsFragmentComponent, TimezoneListFragmentComponent
        , StaffFragmentComponent, StaffDetailBottomSheetComponent
        , BehaviorActivityLogFragmentComponent, BehaviorFragmentComponent, StudentNotesFragmentComponent,
        StudentOverviewFragmentComponent
        , ContentHandler, AssessmentsHandler, ClassInfoFragment_GeneratedInjector, StreamsFragment_GeneratedInjector,
        ValsaLinFragmentComponent,
        ESignatureDisclosureAgreementFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentComponent, GeneratedComponent {
    // The same singleton object the parent activity component holds, since FragmentCBuilder passes
    // both from that component.
    public final SingletonComponentImpl singletonComponent;
    // The activity component whose builder created this fragment component; the view-model factory
    // is obtained from it.
    public final ViewModelComponentImpl viewModelComponent;
    /** The activity's component (the view-model component above), as the sheets' bases name it. */
    public final ViewModelComponentImpl parentComponent;

    // Takes both parents as given and keeps references only; nothing is copied from them.
    public FeatureComponentImpl(SingletonComponentImpl singletonComponent,
                                ViewModelComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        // Assigned from the same argument as viewModelComponent, so the two fields always refer to
        // one object, and code using either reaches the same activity's providers.
        this.parentComponent = viewModelComponent;
    }

    /** The fragments' view-model factories: the activity's, as Hilt's fragment entry point hands them on. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new factory from the activity component's list of names, so nothing
        // is cached at the fragment level, and a fragment sees exactly the activity's view-model
        // names.
        return viewModelComponent.createViewModelFactory();
    }
}
