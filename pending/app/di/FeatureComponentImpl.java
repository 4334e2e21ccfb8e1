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

import classesmenu.ClassesMenuHandler;

import classinfo.ClassInfoHandler;

import pririlor.PririLorHandler;

import classwork.ClassworkHandler;

import dagger.hilt.android.components.FragmentComponent;

import content.ContentHandler;

import documents.DocumentsCallback;
import documents.DocumentsHandler;
import documents.DocumentsListener;
import documents.DocumentsObserver;

import eventhandling.EventHandler;

import events.EventsHandler;

import forms.FormsHandler;

import formslist.FormsListHandler;

import formsv2.Forms2Handler;
import formsv2.Forms2Listener;

import dagger.hilt.internal.GeneratedComponent;

import homefeed.HomeFeedHandler;

import images.BaseBinding4;
import images.ImageHandler;

import layouts.LayoutsHandler;

import login.LoginWebHandler;
import login.LoginWebListener;

import media.MediaHandler;

import mediaui.MediaUiHandler;

import mediaui2.MediaUi2Handler;

import navigation.NavigationHandler;

import news.NewsHandler;

import notifications.NotificationsHandler;
import notifications.NotificationsListener;
import notifications.OpenThreadEvent;
import notifications.ThreadCreationState;

import staff.ui.support.StaffFragmentComponent;

import staffdetail.StaffDetailBottomSheetComponent;

import streams.StreamsAdapterHandler;

import submitassignment.SubmitAssignmentAction;
import submitassignment.SubmitAssignmentCallback;
import submitassignment.SubmitAssignmentHandler;
import submitassignment.SubmitAssignmentListener;

import toolbar.ToolbarHandler;

/**
 * A single fragment-level class implementing every feature's injector interface, so one instance
 * serves all of these fragment and handler types.
 */
public final class FeatureComponentImpl implements ClassesMenuHandler, ToolbarHandler, HomeFeedHandler, EventHandler,
        ImageHandler, BaseBinding4, NavigationHandler
        , SubmitAssignmentHandler, SubmitAssignmentListener, SubmitAssignmentCallback, SubmitAssignmentAction,
        AttachmentUploadHandler, AttachmentUploadListener, AttachmentUploadCallback, AttachmentUploadObserver
        , LoginWebHandler, LoginWebListener,
        ChatThreadHandler, ChatThreadListener, ChatRepository, ChatThreadCallback, ChatThreadObserver, ChatThreadAction,
        ChatAttachmentsHandler
        , PririLorHandler
        , ClassworkHandler
        , DocumentsHandler, DocumentsListener, DocumentsCallback, DocumentsObserver
        , MediaUiHandler, LayoutsHandler, EventsHandler, FormsHandler, Forms2Handler, Forms2Listener,
        FormsListHandler, NewsHandler, MediaHandler, MediaUi2Handler
        , NotificationsHandler, NotificationsListener, OpenThreadEvent, ThreadCreationState
        , StaffFragmentComponent, StaffDetailBottomSheetComponent
        , BehaviorActivityLogFragmentComponent, BehaviorFragmentComponent, StudentNotesFragmentComponent,
        StudentOverviewFragmentComponent
        , ContentHandler, AssessmentsHandler, ClassInfoHandler, StreamsAdapterHandler,
        FragmentComponent, GeneratedComponent {
    /**
     * Holds the singleton and ViewModel components its bindings draw from; both are set once in
     * the constructor and never replaced.
     */
    public final SingletonComponentImpl singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;

    public FeatureComponentImpl(SingletonComponentImpl singletonComponent,
                                ViewModelComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
