/*
 * Converts a paged stream response DTO into the StreamList domain model. toStreamList reads paging
 * counts and tokens from the response and drops entries whose stream type isn't a StreamType
 * constant name. For each remaining entry it decodes the raw JSON message with Gson into the DTO
 * class for that type, builds a StreamAnnouncement, StreamAssignment or StreamAssessment, and
 * wraps it in a StreamDomain with the stream-level fields and poster. All three message branches
 * call toAttachment once per attachment. Null strings become "" and null lists become one shared
 * empty list, so the domain objects get non-null values for these fields.
 */
package xd;

import com.branelor.api.models.RoomsMetaResponse;
import com.branelor.attachments.provider.domain.Attachment;
import app.assessment.models.SubmissionStatus;
import com.branelor.rooms.streams.provider.domain.AssignmentSubmissionStatus;
import com.branelor.rooms.streams.provider.domain.PostedBy;
import com.branelor.rooms.streams.provider.domain.StreamDomain;
import com.branelor.rooms.streams.provider.domain.StreamList;
import com.branelor.rooms.streams.provider.domain.StreamMessage;
import com.branelor.rooms.streams.provider.domain.StreamType;
import com.branelor.rooms.streams.provider.remote.AttachmentDTO;
import com.branelor.rooms.streams.provider.remote.PostedByDTO;
import com.branelor.rooms.streams.provider.remote.StreamDTO;
import com.branelor.rooms.streams.provider.remote.StreamListDTO;
import com.branelor.rooms.streams.provider.remote.StreamMessageDTO;
import com.branelor.rooms.streams.provider.remote.TranslatedContentDTO;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import meta.PagingMetaFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Result.Failure;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import streams.StreamAssignmentSubmission;
import streams.StreamAnnouncement;
import streams.StreamAssessment;
import streams.StreamAssessmentSubmission;
import streams.StreamAssignment;

/**
 * Declares no fields and both methods are static, so each call builds its own objects and calls
 * don't affect one another.
 */
public final class StreamListMapper extends PagingMetaFactory {

    /**
     * Accepts a null DTO: every lookup then falls to its default, giving an empty stream list,
     * empty page tokens, totalPages 1, and whatever d_2.O returns for null as totalItems.
     */
    public static StreamList toStreamList(StreamListDTO streamListDTO) {
        RoomsMetaResponse meta;
        String totalPagesText;
        Integer parsedTotalPages;
        // totalPages arrives as text inside the meta object and is parsed only when the DTO, its
        // meta and the field are all present. Text that isn't a valid int, such as "2.0" or "",
        // makes Integer.parseInt throw NumberFormatException. Nothing here catches it, so it ends
        // the whole mapping.
        if (streamListDTO != null && (meta = streamListDTO.getMeta()) != null
                && (totalPagesText = meta.getTotalPages()) != null) {
            parsedTotalPages = Integer.parseInt(totalPagesText);
        } else {
            parsedTotalPages = null;
        }
        // A missing count is treated as one page: meta without totalPages gives 1, while "5" gives
        // 5.
        int totalPages = parsedTotalPages == null ? 1 : parsedTotalPages;
        RoomsMetaResponse itemsMeta;
        String totalItemsText;
        Integer parsedTotalItems;
        // totalItems is parsed by the same rule as totalPages, from the same meta object, and
        // throws the same NumberFormatException on non-numeric text.
        if (streamListDTO != null && (itemsMeta = streamListDTO.getMeta()) != null
                && (totalItemsText = itemsMeta.getTotalItems()) != null) {
            parsedTotalItems = Integer.parseInt(totalItemsText);
        } else {
            parsedTotalItems = null;
        }
        // Unlike totalPages, no default is chosen here; the possibly null parsed count goes to
        // d_2.O, and its int result becomes the item total.
        int totalItems = com.bumptech.glide.d_2.O(parsedTotalItems);
        // The accepted type strings are exactly the names of the StreamType constants, rebuilt on
        // every call, so adding a constant also widens the filter below.
        StreamType[] allTypes = StreamType.values();
        ArrayList<String> streamTypes = new ArrayList<>(allTypes.length);
        for (StreamType streamType : allTypes) {
            streamTypes.add(streamType.name());
        }
        // This one shared empty list is the default for every absent list below: links,
        // attachments, the placeholder message's lists and the final stream list.
        List emptyList = EmptyList.INSTANCE;
        Iterable rawStreams;
        ArrayList streamDomains;
        // A null stream list or a null DTO skips all mapping and leaves streamDomains null, which
        // later becomes the shared empty list. An empty stream list instead yields a new empty
        // ArrayList.
        if (streamListDTO != null && (rawStreams = streamListDTO.getStreamList()) != null) {
            // Only entries whose stream type is known are mapped
            ArrayList knownStreams = new ArrayList<>();
            for (Object item : rawStreams) {
                // The match is an exact, case-sensitive equals against the constant names. So a
                // lower-case name or a null type drops the entry here instead of failing later in
                // valueOf.
                if (CollectionsKt.contains(streamTypes, ((StreamDTO) item).getStreamType())) {
                    knownStreams.add(item);
                }
            }
            // Sized to the filtered count, since each kept entry yields exactly one StreamDomain,
            // in response order.
            streamDomains = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(knownStreams, 10));
            for (StreamDTO streamDTO : (ArrayList<StreamDTO>) knownStreams) {
                String streamTypeName = streamDTO != null ? streamDTO.getStreamType() : null;
                if (streamTypeName == null) {
                    streamTypeName = "";
                }
                // The filter above kept only names equal to a constant name, so valueOf finds a
                // match for every entry that reaches this point.
                StreamType type = StreamType.valueOf(streamTypeName);
                // This is the stream's own id, separate from the id inside its message; it is the
                // one stored on StreamDomain.
                String rawId = streamDTO != null ? streamDTO.getId() : null;
                String streamId = rawId == null ? "" : rawId;
                // The message is raw JSON whose shape depends on the stream type, so it is decoded
                // only inside the switch, once the type is known.
                JsonElement message = streamDTO != null ? streamDTO.getMessage() : null;
                Gson gson = new Gson();
                // An empty JSON object is used as the fallback, so a stream with no message is
                // still parsed by Gson into a DTO of the matching type rather than passing null to
                // fromJson.
                JsonElement emptyMessage = new JsonObject();
                if (message == null) {
                    message = emptyMessage;
                }
                StreamMessage streamMessage;
                // Each typed branch decodes the same JsonElement into a different DTO class. Gson
                // skips JSON members the chosen class lacks, so the stream type alone decides
                // which fields are read.
                switch (type) {
                    case STREAM_TYPE_ANNOUNCEMENT: {
                        StreamMessageDTO.StreamAnnouncementDTO announcement = (StreamMessageDTO.StreamAnnouncementDTO) new Gson()
                                .fromJson(message, StreamMessageDTO.StreamAnnouncementDTO.class);
                        // Every scalar field gets the same null-to-"" default, so
                        // StreamAnnouncement receives no null string. Ids and timestamps are
                        // passed through as text, with no parsing or checks.
                        String id = announcement.getId();
                        String idValue = id == null ? "" : id;
                        String termId = announcement.getTermId();
                        String termIdValue = termId == null ? "" : termId;
                        String classId = announcement.getClassId();
                        String classIdValue = classId == null ? "" : classId;
                        String state = announcement.getState();
                        String stateValue = state == null ? "" : state;
                        // A present links list is passed on as the same list object; only a null
                        // list is swapped for the shared empty list.
                        List<String> links = announcement.getLinks();
                        List linksValue = links == null ? emptyList : links;
                        String districtId = announcement.getDistrictId();
                        String districtIdValue = districtId == null ? "" : districtId;
                        String createdAt = announcement.getCreatedAt();
                        String createdAtValue = createdAt == null ? "" : createdAt;
                        String scheduledAt = announcement.getScheduledAt();
                        String scheduledAtValue = scheduledAt == null ? "" : scheduledAt;
                        String updatedAt = announcement.getUpdatedAt();
                        String updatedAtValue = updatedAt == null ? "" : updatedAt;
                        String deletedAt = announcement.getDeletedAt();
                        String deletedAtValue = deletedAt == null ? "" : deletedAt;
                        Iterable attachments = announcement.getAttachments();
                        ArrayList mappedAttachments;
                        // Attachments map one-to-one through toAttachment and keep their order. A
                        // null element still yields an Attachment of empty strings instead of
                        // being skipped. An absent list becomes the shared empty list, while an
                        // empty one becomes a new empty ArrayList.
                        if (attachments != null) {
                            mappedAttachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachments, 10));
                            for (AttachmentDTO attachmentDTO : (Iterable<AttachmentDTO>) attachments) {
                                mappedAttachments.add(toAttachment(attachmentDTO));
                            }
                        } else {
                            mappedAttachments = null;
                        }
                        List attachmentsValue = mappedAttachments == null ? emptyList : mappedAttachments;
                        String body = announcement.getBody();
                        if (body == null) {
                            body = "";
                        }
                        // A non-empty translation replaces the original body
                        TranslatedContentDTO translatedContent;
                        String translatedInstructions;
                        // Announcements have no title, so only the translated instructions matter.
                        // Example: body "Hi" with translated instructions "Hola" gives "Hola";
                        // translated instructions "" or null keep "Hi".
                        if (streamDTO != null && (translatedContent = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedInstructions = translatedContent.getInstructions();
                        } else {
                            translatedInstructions = null;
                        }
                        if (translatedInstructions != null && translatedInstructions.length() != 0) {
                            body = null;
                        }
                        // body can only be null here when the translation cleared it, because a
                        // null original was already set to "". The re-read therefore returns the
                        // same non-empty translated text.
                        if (body == null) {
                            TranslatedContentDTO translation;
                            if (streamDTO != null && (translation = streamDTO.getTranslatedContentDTO()) != null) {
                                body = translation.getInstructions();
                            } else {
                                body = null;
                            }
                            if (body == null) {
                                body = "";
                            }
                        }
                        // Twelve positional values; the mapped attachments come eleventh and the
                        // resolved body last.
                        streamMessage = new StreamAnnouncement(idValue, termIdValue, classIdValue, stateValue,
                                linksValue, districtIdValue, createdAtValue, scheduledAtValue, updatedAtValue,
                                deletedAtValue, attachmentsValue, body);
                        break;
                    }
                    case STREAM_TYPE_ASSIGNMENT: {
                        StreamMessageDTO.StreamAssignmentDTO dto = (StreamMessageDTO.StreamAssignmentDTO) new Gson()
                                .fromJson(message, StreamMessageDTO.StreamAssignmentDTO.class);
                        // The translated flag uses the raw title and raw translated name, both
                        // possibly null, before any defaults are applied. When d_2.E on that pair
                        // returns true, the flag records whether a translated name is present;
                        // otherwise it is false.
                        String originalTitle = dto.getTitle();
                        TranslatedContentDTO postTranslation;
                        String translatedName;
                        if (streamDTO != null && (postTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedName = postTranslation.getName();
                        } else {
                            translatedName = null;
                        }
                        boolean translated;
                        if (com.bumptech.glide.d_2.E(originalTitle, translatedName)) {
                            TranslatedContentDTO nameTranslation;
                            String checkedName;
                            // The translated name is read a second time from the same StreamDTO,
                            // so checkedName equals translatedName above.
                            if (streamDTO != null && (nameTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                                checkedName = nameTranslation.getName();
                            } else {
                                checkedName = null;
                            }
                            translated = checkedName != null;
                        } else {
                            translated = false;
                        }
                        String id = dto.getId();
                        String idValue = id == null ? "" : id;
                        String termId = dto.getTermId();
                        String termIdValue = termId == null ? "" : termId;
                        String classId = dto.getClassId();
                        String classIdValue = classId == null ? "" : classId;
                        String state = dto.getState();
                        String stateValue = state == null ? "" : state;
                        List<String> links = dto.getLinks();
                        List linksValue = links == null ? emptyList : links;
                        String districtId = dto.getDistrictId();
                        String districtIdValue = districtId == null ? "" : districtId;
                        String createdAt = dto.getCreatedAt();
                        String createdAtValue = createdAt == null ? "" : createdAt;
                        String scheduledAt = dto.getScheduledAt();
                        String scheduledAtValue = scheduledAt == null ? "" : scheduledAt;
                        String updatedAt = dto.getUpdatedAt();
                        String updatedAtValue = updatedAt == null ? "" : updatedAt;
                        String deletedAt = dto.getDeletedAt();
                        String deletedAtValue = deletedAt == null ? "" : deletedAt;
                        Iterable attachments = dto.getAttachments();
                        ArrayList mappedAttachments;
                        if (attachments != null) {
                            mappedAttachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachments, 10));
                            for (AttachmentDTO attachmentDTO : (Iterable<AttachmentDTO>) attachments) {
                                mappedAttachments.add(toAttachment(attachmentDTO));
                            }
                        } else {
                            mappedAttachments = null;
                        }
                        List attachmentsValue = mappedAttachments == null ? emptyList : mappedAttachments;
                        String dueDate = dto.getDueDate();
                        String dueDateValue = dueDate == null ? "" : dueDate;
                        boolean fileRequired = com.bumptech.glide.d_2.R(dto.getFileRequired());
                        String instructions = dto.getInstructions();
                        if (instructions == null) {
                            instructions = "";
                        }
                        // Same override rule as the announcement body: non-empty translated
                        // instructions replace the originals, and otherwise the originals or ""
                        // remain.
                        TranslatedContentDTO instructionsTranslation;
                        String translatedInstructions;
                        if (streamDTO != null && (instructionsTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedInstructions = instructionsTranslation.getInstructions();
                        } else {
                            translatedInstructions = null;
                        }
                        if (translatedInstructions != null && translatedInstructions.length() != 0) {
                            instructions = null;
                        }
                        if (instructions == null) {
                            TranslatedContentDTO translation;
                            if (streamDTO != null && (translation = streamDTO.getTranslatedContentDTO()) != null) {
                                instructions = translation.getInstructions();
                            } else {
                                instructions = null;
                            }
                            if (instructions == null) {
                                instructions = "";
                            }
                        }
                        String maxPoints = dto.getMaxPoints();
                        String maxPointsValue = maxPoints == null ? "" : maxPoints;
                        // The displayed title follows the same rule, but uses the translated name.
                        // Example: title "Essay" with translated name "Ensayo" gives "Ensayo". An
                        // empty translated name keeps "Essay", and a null title with no
                        // translation gives "".
                        String title = dto.getTitle();
                        if (title == null) {
                            title = "";
                        }
                        TranslatedContentDTO titleTranslation;
                        String translatedTitle;
                        if (streamDTO != null && (titleTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedTitle = titleTranslation.getName();
                        } else {
                            translatedTitle = null;
                        }
                        if (translatedTitle != null && translatedTitle.length() != 0) {
                            title = null;
                        }
                        if (title == null) {
                            TranslatedContentDTO translation;
                            if (streamDTO != null && (translation = streamDTO.getTranslatedContentDTO()) != null) {
                                title = translation.getName();
                            } else {
                                title = null;
                            }
                            if (title == null) {
                                title = "";
                            }
                        }
                        // Submission source precedence: first the first element of the submissions
                        // list, then the single submission field. An empty list, or one whose
                        // first element is null, falls through to submission. If both are absent,
                        // sub stays null and every submission value below takes its default.
                        List<StreamMessageDTO.StreamAssignmentSubmissionDTO> submissions = dto.getSubmissions();
                        StreamMessageDTO.StreamAssignmentSubmissionDTO sub;
                        if (submissions != null) {
                            sub = (StreamMessageDTO.StreamAssignmentSubmissionDTO) CollectionsKt.firstOrNull(submissions);
                        } else {
                            sub = null;
                        }
                        StreamMessageDTO.StreamAssignmentSubmissionDTO submission = dto.getSubmission();
                        if (sub == null) {
                            sub = submission;
                        }
                        String arn = sub != null ? sub.getArn() : null;
                        String arnValue = arn == null ? "" : arn;
                        // With no submission, null is passed to d_2.R for both reviewed and
                        // turnedIn.
                        boolean reviewed = com.bumptech.glide.d_2.R(sub != null ? sub.getReviewed() : null);
                        boolean turnedIn = com.bumptech.glide.d_2.R(sub != null ? sub.getTurnedIn() : null);
                        String grade = sub != null ? sub.getGrade() : null;
                        String gradeValue = grade == null ? "" : grade;
                        String status;
                        AssignmentSubmissionStatus parsedStatus;
                        // A status name that isn't an AssignmentSubmissionStatus constant makes
                        // valueOf throw. The catch turns the exception into a failure value, which
                        // the instanceof check then turns into null. Example: an unknown name such
                        // as "UNKNOWN_X", or a missing status, ends as
                        // SUBMISSION_STATUS_UNSPECIFIED.
                        if (sub != null && (status = sub.getStatus()) != null) {
                            Object result;
                            try {
                                result = AssignmentSubmissionStatus.valueOf(status);
                            } catch (Throwable e) {
                                result = ResultKt.createFailure(e);
                            }
                            // result holds either the parsed constant or a failure object; turning
                            // the failure into null lets one null check choose the default.
                            if (result instanceof Failure) {
                                result = null;
                            }
                            parsedStatus = (AssignmentSubmissionStatus) result;
                        } else {
                            parsedStatus = null;
                        }
                        AssignmentSubmissionStatus statusValue = parsedStatus == null
                                ? AssignmentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED
                                : parsedStatus;
                        // The submission object is built even when there is no submission data, so
                        // StreamAssignment gets a complete submission of defaults rather than
                        // null.
                        StreamAssignmentSubmission assignmentSubmission = new StreamAssignmentSubmission(arnValue, reviewed,
                                turnedIn, gradeValue, statusValue);
                        String googleClassroomId = dto.getGoogleClassroomId();
                        String googleClassroomIdValue = googleClassroomId == null ? "" : googleClassroomId;
                        String alternateLink = dto.getAlternateLink();
                        String alternateLinkValue = alternateLink == null ? "" : alternateLink;
                        // Twenty positional values. translated is the flag computed from the raw
                        // title, not from the resolved title passed just before the submission.
                        streamMessage = new StreamAssignment(idValue, termIdValue, classIdValue, stateValue,
                                linksValue, districtIdValue, createdAtValue, scheduledAtValue, updatedAtValue,
                                deletedAtValue, attachmentsValue, dueDateValue, fileRequired, instructions,
                                maxPointsValue, title, assignmentSubmission, translated, googleClassroomIdValue,
                                alternateLinkValue);
                        break;
                    }
                    case STREAM_TYPE_ASSESSMENT: {
                        // Assessments use name where assignments use title, and dueOn, totalPoints
                        // and questionCount in place of dueDate, fileRequired and maxPoints;
                        // otherwise the steps match the assignment branch.
                        StreamMessageDTO.StreamAssessmentDTO dto = (StreamMessageDTO.StreamAssessmentDTO) new Gson()
                                .fromJson(message, StreamMessageDTO.StreamAssessmentDTO.class);
                        String originalName = dto.getName();
                        TranslatedContentDTO postTranslation;
                        String translatedName;
                        if (streamDTO != null && (postTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedName = postTranslation.getName();
                        } else {
                            translatedName = null;
                        }
                        boolean translated;
                        // As in the assignment branch, the flag comes from the raw name and raw
                        // translated name, before defaults; it is true only when the d_2.E check
                        // passes and a translated name is present.
                        if (com.bumptech.glide.d_2.E(originalName, translatedName)) {
                            TranslatedContentDTO nameTranslation;
                            String checkedName;
                            if (streamDTO != null && (nameTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                                checkedName = nameTranslation.getName();
                            } else {
                                checkedName = null;
                            }
                            translated = checkedName != null;
                        } else {
                            translated = false;
                        }
                        String id = dto.getId();
                        String idValue = id == null ? "" : id;
                        String termId = dto.getTermId();
                        String termIdValue = termId == null ? "" : termId;
                        String classId = dto.getClassId();
                        String classIdValue = classId == null ? "" : classId;
                        String state = dto.getState();
                        String stateValue = state == null ? "" : state;
                        List<String> links = dto.getLinks();
                        List linksValue = links == null ? emptyList : links;
                        String districtId = dto.getDistrictId();
                        String districtIdValue = districtId == null ? "" : districtId;
                        String createdAt = dto.getCreatedAt();
                        String createdAtValue = createdAt == null ? "" : createdAt;
                        String scheduledAt = dto.getScheduledAt();
                        String scheduledAtValue = scheduledAt == null ? "" : scheduledAt;
                        String updatedAt = dto.getUpdatedAt();
                        String updatedAtValue = updatedAt == null ? "" : updatedAt;
                        String deletedAt = dto.getDeletedAt();
                        String deletedAtValue = deletedAt == null ? "" : deletedAt;
                        Iterable attachments = dto.getAttachments();
                        ArrayList mappedAttachments;
                        if (attachments != null) {
                            mappedAttachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachments, 10));
                            for (AttachmentDTO attachmentDTO : (Iterable<AttachmentDTO>) attachments) {
                                mappedAttachments.add(toAttachment(attachmentDTO));
                            }
                        } else {
                            mappedAttachments = null;
                        }
                        List attachmentsValue = mappedAttachments == null ? emptyList : mappedAttachments;
                        // dueOn stays as the text from the JSON; no date parsing happens here.
                        String dueOn = dto.getDueOn();
                        String dueOnValue = dueOn == null ? "" : dueOn;
                        String instructions = dto.getInstructions();
                        if (instructions == null) {
                            instructions = "";
                        }
                        TranslatedContentDTO instructionsTranslation;
                        String translatedInstructions;
                        // Non-empty translated instructions replace the assessment's own
                        // instructions, exactly as in the other two branches.
                        if (streamDTO != null && (instructionsTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedInstructions = instructionsTranslation.getInstructions();
                        } else {
                            translatedInstructions = null;
                        }
                        if (translatedInstructions != null && translatedInstructions.length() != 0) {
                            instructions = null;
                        }
                        if (instructions == null) {
                            TranslatedContentDTO translation;
                            if (streamDTO != null && (translation = streamDTO.getTranslatedContentDTO()) != null) {
                                instructions = translation.getInstructions();
                            } else {
                                instructions = null;
                            }
                            if (instructions == null) {
                                instructions = "";
                            }
                        }
                        // totalPoints and questionCount stay strings, so "" marks an absent value
                        // rather than zero.
                        String totalPoints = dto.getTotalPoints();
                        String totalPointsValue = totalPoints == null ? "" : totalPoints;
                        String name = dto.getName();
                        if (name == null) {
                            name = "";
                        }
                        // The translated name overrides the assessment name when it is non-empty.
                        // Example: name "Quiz 1" with translated name "" keeps "Quiz 1".
                        TranslatedContentDTO titleTranslation;
                        String translatedTitle;
                        if (streamDTO != null && (titleTranslation = streamDTO.getTranslatedContentDTO()) != null) {
                            translatedTitle = titleTranslation.getName();
                        } else {
                            translatedTitle = null;
                        }
                        if (translatedTitle != null && translatedTitle.length() != 0) {
                            name = null;
                        }
                        if (name == null) {
                            TranslatedContentDTO translation;
                            if (streamDTO != null && (translation = streamDTO.getTranslatedContentDTO()) != null) {
                                name = translation.getName();
                            } else {
                                name = null;
                            }
                            if (name == null) {
                                name = "";
                            }
                        }
                        String questionCount = dto.getQuestionCount();
                        String questionCountValue = questionCount == null ? "" : questionCount;
                        // Same precedence as the assignment branch: first list element, then the
                        // single submission field, then no submission at all.
                        List<StreamMessageDTO.StreamAssessmentSubmissionDTO> submissions = dto.getSubmissions();
                        StreamMessageDTO.StreamAssessmentSubmissionDTO sub;
                        if (submissions != null) {
                            sub = (StreamMessageDTO.StreamAssessmentSubmissionDTO) CollectionsKt.firstOrNull(submissions);
                        } else {
                            sub = null;
                        }
                        StreamMessageDTO.StreamAssessmentSubmissionDTO submission = dto.getSubmission();
                        if (sub == null) {
                            sub = submission;
                        }
                        // The assessment submission carries submission and grading dates plus a
                        // grade, instead of the assignment's review and turned-in flags.
                        String submittedOn = sub != null ? sub.getSubmittedOn() : null;
                        String submittedOnValue = submittedOn == null ? "" : submittedOn;
                        String gradedOn = sub != null ? sub.getGradedOn() : null;
                        String gradedOnValue = gradedOn == null ? "" : gradedOn;
                        String grade = sub != null ? sub.getGrade() : null;
                        String gradeValue = grade == null ? "" : grade;
                        String status;
                        SubmissionStatus parsedStatus;
                        // The status is parsed against SubmissionStatus, a different enum from the
                        // assignment branch, so the same status text can parse in one branch and
                        // fall back to the default in the other.
                        if (sub != null && (status = sub.getStatus()) != null) {
                            Object result;
                            try {
                                result = SubmissionStatus.valueOf(status);
                            } catch (Throwable e) {
                                result = ResultKt.createFailure(e);
                            }
                            if (result instanceof Failure) {
                                result = null;
                            }
                            parsedStatus = (SubmissionStatus) result;
                        } else {
                            parsedStatus = null;
                        }
                        // Unknown, unparsable or missing statuses all land on
                        // SUBMISSION_STATUS_UNSPECIFIED of this enum.
                        if (parsedStatus == null) {
                            parsedStatus = SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED;
                        }
                        StreamAssessmentSubmission assessmentSubmission = new StreamAssessmentSubmission(
                                submittedOnValue, gradedOnValue, gradeValue, parsedStatus);
                        // Eighteen positional values. Note the order name, instructions, dueOn,
                        // which differs from the assignment constructor, where instructions come
                        // before the title.
                        streamMessage = new StreamAssessment(idValue, termIdValue, classIdValue, stateValue,
                                linksValue, districtIdValue, createdAtValue, scheduledAtValue, updatedAtValue,
                                deletedAtValue, attachmentsValue, name, instructions, dueOnValue, totalPointsValue,
                                questionCountValue, assessmentSubmission, translated);
                        break;
                    }
                    // An unspecified stream still appears in the result, carrying an announcement
                    // whose fields are all "" or the shared empty list; its message JSON is never
                    // decoded.
                    case STREAM_TYPE_UNSPECIFIED:
                        streamMessage = new StreamAnnouncement(
                                "",
                                "",
                                "",
                                "",
                                emptyList,
                                "",
                                "",
                                "",
                                "",
                                "",
                                emptyList,
                                ""
                        );
                        break;
                    // Reached only for a StreamType constant that none of the cases above handles;
                    // the exception aborts the whole list, not just this entry.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // These stream-level fields come from the StreamDTO itself, not from its message,
                // so a StreamDomain's classId or districtId can differ from those inside its
                // message.
                String streamObjectId = streamDTO != null ? streamDTO.getStreamObjectId() : null;
                String streamObjectIdValue = streamObjectId == null ? "" : streamObjectId;
                String classId = streamDTO != null ? streamDTO.getClassId() : null;
                String classIdValue = classId == null ? "" : classId;
                String districtId = streamDTO != null ? streamDTO.getDistrictId() : null;
                String districtIdValue = districtId == null ? "" : districtId;
                PostedByDTO postedBy = streamDTO != null ? streamDTO.getPostedBy() : null;
                // A fresh PostedByDTO stands in for a missing poster so the getters below can be
                // called directly; each null name, staff id or avatar URL then becomes "".
                PostedByDTO emptyPostedBy = new PostedByDTO();
                if (postedBy == null) {
                    postedBy = emptyPostedBy;
                }
                String firstName = postedBy.getFirstName();
                if (firstName == null) {
                    firstName = "";
                }
                String lastName = postedBy.getLastName();
                if (lastName == null) {
                    lastName = "";
                }
                String staffId = postedBy.getStaffId();
                String staffIdValue = staffId == null ? "" : staffId;
                String avatarUrl = postedBy.getAvatarUrl();
                if (avatarUrl == null) {
                    avatarUrl = "";
                }
                PostedBy poster = new PostedBy(firstName, lastName, staffIdValue, avatarUrl);
                String termId = streamDTO != null ? streamDTO.getTermId() : null;
                String termIdValue = termId == null ? "" : termId;
                // translatedContent is passed on as it is and may be null, unlike the other
                // StreamDomain fields, which all received defaults.
                TranslatedContentDTO translatedContent = streamDTO != null ? streamDTO.getTranslatedContentDTO() : null;
                // Each StreamDomain is appended in the order of the kept entries, so the output
                // keeps the response order minus the dropped types.
                streamDomains.add(new StreamDomain(streamId, type, streamMessage, streamObjectIdValue, classIdValue,
                        districtIdValue, poster, termIdValue, translatedContent));
            }
        } else {
            streamDomains = null;
        }
        // Absent stream data yields the shared empty list rather than null, so StreamList always
        // gets a list.
        List streamList = streamDomains != null ? streamDomains : emptyList;
        // Missing paging tokens become "", so callers see an empty string rather than null when
        // the response gives no token.
        String nextPageToken = streamListDTO != null ? streamListDTO.getNextPageToken() : null;
        if (nextPageToken == null) {
            nextPageToken = "";
        }
        String previousPageToken = streamListDTO != null ? streamListDTO.getPreviousPageToken() : null;
        if (previousPageToken == null) {
            previousPageToken = "";
        }
        // Positional order: streams, next token, previous token, totalPages, then totalItems.
        return new StreamList(streamList, nextPageToken, previousPageToken, totalPages, totalItems);
    }

    /**
     * A null DTO still yields an Attachment, with every string field "". The second (the presigned
     * url) is always empty.
     */
    public static Attachment toAttachment(AttachmentDTO attachmentDTO) {
        // Each getter is guarded separately, so a null DTO makes every value null, which the
        // constructor arguments below turn into "".
        String id = attachmentDTO != null ? attachmentDTO.getId() : null;
        String url = attachmentDTO != null ? attachmentDTO.getUrl() : null;
        String fileName = attachmentDTO != null ? attachmentDTO.getFileName() : null;
        String mimeType = attachmentDTO != null ? attachmentDTO.getMimeType() : null;
        String altText = attachmentDTO != null ? attachmentDTO.getAltText() : null;
        // Seven positional values: id, the always-empty second value, url, file name, MIME type,
        // alt text and the flag. The flag is isFlagged boxed into a Boolean, or null for a null
        // DTO, and then passed to d_2.R.
        return new Attachment(
                id == null ? "" : id,
                "",
                url == null ? "" : url,
                fileName == null ? "" : fileName,
                mimeType == null ? "" : mimeType,
                altText == null ? "" : altText,
                com.bumptech.glide.d_2.R(attachmentDTO != null ? Boolean.valueOf(attachmentDTO.isFlagged()) : null)
        );
    }
}
