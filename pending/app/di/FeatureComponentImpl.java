package app.di;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment_GeneratedInjector;

import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog_GeneratedInjector;
import com.branelor.attachments.AttachmentViewerFragment_GeneratedInjector;
import com.branelor.attachments.AttachmentsBottomSheetDialog_GeneratedInjector;
import com.branelor.attachments.InsertLinkBottomSheetDialog_GeneratedInjector;

import app.behavior.notes.BehaviorActivityLogFragmentComponent;
import app.behavior.notes.BehaviorFragmentComponent;
import app.behavior.notes.StudentNotesFragmentComponent;
import app.behavior.notes.StudentOverviewFragmentComponent;

import chat.ChatRepository;
import chat.ChatThreadAction;
import chat.ChatThreadCallback;
import com.branelor.chat.ui.MessagesThreadFragment_GeneratedInjector;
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

import events.EventsFragmentComponent;

import forms.FormsFragmentInjector;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment_GeneratedInjector;

import forms2.FormV2DetailsFragmentInjector;
import formsv2.Forms2Listener;

import dagger.hilt.internal.GeneratedComponent;

import home.HomeFragmentComponent;

import images.BaseBinding4;
import images.ImageHandler;

import app.layouts.DiningFragmentComponent;

import com.branelor.auth.login.ui.LoginFragment_GeneratedInjector;
import com.branelor.auth.login.ui.TermsOfUseFragment_GeneratedInjector;

import media.MediaHandler;

import app.media.ui.AthleticsFragmentComponent;

import app.media.ui2.PagesFragmentComponent;

import navigation.NavigationHandler;

import app.news.NewsFragmentComponent;

import app.notifications3.NotificationsSettingsFragmentComponent;
import app.notifications3.MessagesNotificationsFragmentComponent;
import app.notifications3.SettingsFragmentComponent;
import app.notifications3.TimezoneListFragmentComponent;

import staff.ui.support.StaffFragmentComponent;

import staffdetails.StaffDetailBottomSheetComponent;

import streams.adapter.StreamsFragment_GeneratedInjector;

import com.branelor.app.submit_assignment.PreviewGoogleClassroomFragment_GeneratedInjector;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment_GeneratedInjector;
import submitassignment.SubmitAssignmentHandler;
import com.branelor.app.submit_assignment.ViewAssignmentFragment_GeneratedInjector;

import toolbar.ToolbarHandler;

import valsalin.ValsaLinFragmentComponent;

import app.livefeed.LiveFeedFragmentComponent;
import com.branelor.app.main.menu.schools.QuateVelFragment_GeneratedInjector;
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment_GeneratedInjector;
import com.branelor.app.main.menu.sections.SectionsMenuFragment_GeneratedInjector;
import notifications.NotificationsFragmentComponent;
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog_GeneratedInjector;
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment_GeneratedInjector;

/**
 * A single fragment-level class implementing every feature's injector interface, so one instance
 * serves all of these fragment and handler types.
 */
public final class FeatureComponentImpl implements ClassesMenuFragmentComponent, ToolbarHandler, HomeFragmentComponent, EventHandler,
        ImageHandler, BaseBinding4, NavigationHandler
        , SubmitAssignmentHandler, ViewAssignmentFragment_GeneratedInjector, SubmissionHistoryFragment_GeneratedInjector, PreviewGoogleClassroomFragment_GeneratedInjector,
        AttachmentViewerFragment_GeneratedInjector, AttachmentsBottomSheetDialog_GeneratedInjector, GoogleDriveLinkBottomSheetDialog_GeneratedInjector, InsertLinkBottomSheetDialog_GeneratedInjector
        , LoginFragment_GeneratedInjector, TermsOfUseFragment_GeneratedInjector,
        MessagesThreadFragment_GeneratedInjector, ChatThreadListener, ChatRepository, ChatThreadCallback, ChatThreadObserver, ChatThreadAction,
        ChatAttachmentsHandler
        , PririLorHandler
        , ClassworkHandler
        , DocumentsFragmentGeneratedInjector, DocumentDetailsFragmentGeneratedInjector, DocumentPreviewFragmentGeneratedInjector, DocumentsBottomSheetDialogGeneratedInjector
        , AthleticsFragmentComponent, DiningFragmentComponent, EventsFragmentComponent, FormsFragmentInjector, FormV2DetailsFragmentInjector, Forms2Listener,
        FormsV2ListFragment_GeneratedInjector, NewsFragmentComponent, MediaHandler, PagesFragmentComponent
        , NotificationsSettingsFragmentComponent, MessagesNotificationsFragmentComponent, SettingsFragmentComponent, TimezoneListFragmentComponent
        , StaffFragmentComponent, StaffDetailBottomSheetComponent
        , BehaviorActivityLogFragmentComponent, BehaviorFragmentComponent, StudentNotesFragmentComponent,
        StudentOverviewFragmentComponent
        , ContentHandler, SubmitAssessmentFragment_GeneratedInjector, ClassInfoFragment_GeneratedInjector, StreamsFragment_GeneratedInjector,
        ValsaLinFragmentComponent,
        LiveFeedFragmentComponent, QuateVelFragment_GeneratedInjector, SelectSchoolsDialogFragment_GeneratedInjector,
        SectionsMenuFragment_GeneratedInjector, NotificationsFragmentComponent, RemoveMessageFlagBottomSheetDialog_GeneratedInjector,
        GradedAssessmentFragment_GeneratedInjector,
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
