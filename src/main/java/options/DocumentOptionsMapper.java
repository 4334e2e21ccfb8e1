package options;

import app.assessment.models.Question;
import app.assessment.models.QuestionChoice;
import app.assessment.models.QuestionType;
import app.assessment.models.SubmitAnswer;
import app.assessment.models.SubmitQuestion;
import app.badges.map.BadgeMapType;
import app.badges2.Badge;
import app.badges2.BadgeType;
import com.branelor.badges.remote.models.BadgeDTO;
import com.branelor.badges.remote.models.OnUpdateUserBadges;
import com.branelor.badges.remote.models.SubscriptionPayload;
import com.branelor.rooms.assessments.provider.remote.models.QuestionChoiceDTO;
import com.branelor.rooms.assessments.provider.remote.models.QuestionDTO;
import com.branelor.rooms.assessments.provider.remote.models.QuestionListDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import questions.ChoiceItem;
import questions.ChoiceQuestion;
import questions.QuestionHeader;
import com.branelor.materials.documents.ui.models.Document;
import com.branelor.materials.documents.ui.models.DocumentDetail;
import com.branelor.materials.documents.ui.models.DocumentFile;
import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.branelor.materials.documents.ui.models.Owner;
import filetypes.DocumentFileType;
import model.DirectoryContents;
import model.DocumentDetailModel;

/**
 * One class, made by the DI graph, that several parts of the app are handed. So far it serves as
 * the dispatchers provider: {@code io} is the dispatcher for blocking work. Its other roles come
 * in with their callers.
 */
public final class DocumentOptionsMapper {
    public final CoroutineDispatcher getIO() {
        return Dispatchers.getIO();
    }

    /**
     * The badges of the user badges query: AWSJSON text mapping each class id to its counts per
     * badge type. Gives one Badge per class and type; no badges (null) give an empty list.
     */
    public final List<Badge> toBadges(Object badges) {
        List<Badge> list = new ArrayList<>();
        if (badges == null) {
            return list;
        }
        Map<String, BadgeDTO> byClass = new Gson().fromJson((String) badges, new BadgeMapType().getType());
        for (Map.Entry<String, BadgeDTO> entry : byClass.entrySet()) {
            BadgeDTO counts = entry.getValue();
            list.add(new Badge(counts.getStream(), entry.getKey(), BadgeType.STREAM));
            list.add(new Badge(counts.getClasswork(), entry.getKey(), BadgeType.CLASSWORK));
            list.add(new Badge(counts.getMessages(), entry.getKey(), BadgeType.MESSAGES));
        }
        return list;
    }

    /**
     * The socket command (AppSync "start") that subscribes the given id to the badge changes of a
     * user in a client; the host and the app version go in its authorization extension.
     */
    public final String toSubscriptionCommand(String clientId, String userId, String appVersion, String host, UUID id) {
        JsonObject variables = new JsonObject();
        variables.addProperty("user_id", userId);
        variables.addProperty("client_id", clientId);
        JsonObject request = new JsonObject();
        request.addProperty("query", "subscription onUpdateUserBadges($user_id: String!, $client_id: String!) "
                + "{ onUpdateUserBadges(user_id: $user_id, client_id: $client_id) "
                + "{ __typename badge_type badges class_id client_id user_id } }");
        request.add("variables", variables);
        JsonObject authorization = new JsonObject();
        authorization.addProperty("host", host);
        authorization.addProperty("app-version", appVersion);
        JsonObject extensions = new JsonObject();
        extensions.add("authorization", authorization);
        JsonObject payload = new JsonObject();
        payload.addProperty("data", request.toString());
        payload.add("extensions", extensions);
        JsonObject command = new JsonObject();
        command.addProperty("id", id.toString());
        command.addProperty("type", "start");
        command.add("payload", payload);
        return command.toString();
    }

    /**
     * An assessment's questions in the order given; a question of an unknown type is left out,
     * missing texts become "" and a missing choice list an empty one.
     */
    public final List<Question> toQuestions(QuestionListDTO dto) {
        List<Question> questions = new ArrayList<>();
        if (dto == null || dto.getQuestions() == null) {
            return questions;
        }
        for (QuestionDTO q : dto.getQuestions()) {
            QuestionType type;
            try {
                type = QuestionType.valueOf(String.valueOf(q.getQuestionType()));
            } catch (IllegalArgumentException e) {
                continue;
            }
            List<QuestionChoice> choices = new ArrayList<>();
            if (q.getChoices() != null) {
                for (QuestionChoiceDTO c : q.getChoices()) {
                    choices.add(new QuestionChoice(orEmpty(c.getId()), orEmpty(c.getTitle()),
                            orEmpty(c.getQuestionId()), Boolean.TRUE.equals(c.isCorrectAnswer())));
                }
            }
            questions.add(new Question(orEmpty(q.getId()), type, orEmpty(q.getTitle()), orEmpty(q.getDescription()),
                    orEmpty(q.getPosition()), orEmpty(q.getPoints()), Boolean.TRUE.equals(q.getRequiredAnswer()), choices));
        }
        return questions;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The badge a pushed change names (a socket frame's payload, {@link SubscriptionPayload}): its
     * class and type with the count the change's badges give them; null when the counts lack them.
     */
    public final Badge toBadge(String body) {
        OnUpdateUserBadges.Update update = new Gson().fromJson(body, SubscriptionPayload.class).getData().getOnUpdateUserBadges();
        BadgeType type = BadgeType.valueOf(update.getBadgeType().toUpperCase(Locale.ROOT));
        for (Badge badge : toBadges(update.getBadges())) {
            if (badge.getClassId().equals(update.getClassId()) && badge.getBadgeType() == type) {
                return badge;
            }
        }
        return null;
    }

    /**
     * The row of a question on the answer screen: a text question with nothing typed, or a choice
     * question with none of its choices selected.
     */
    public final questions.Question toQuestionItem(Question question) {
        QuestionType type = question.getType();
        if (type == QuestionType.QUESTION_TYPE_SHORT_ANSWER || type == QuestionType.QUESTION_TYPE_LONG_ANSWER) {
            return new QuestionHeader(question.getId(), type, question.getDescription(), "", question.getTitle(), question.getPoints(), question.getPosition());
        }
        List<ChoiceItem> choices = new ArrayList<>();
        for (QuestionChoice choice : question.getChoices()) {
            choices.add(new ChoiceItem(choice.getId(), question.getId(), choice.getTitle(), false));
        }
        return new ChoiceQuestion(question.getId(), type, choices, question.getTitle(), question.getPoints(), question.getPosition());
    }

    /** The answers to send, one per question: the typed text, or the selected choices. */
    public final List<SubmitQuestion> transformToSubmit(List<? extends questions.Question> items) {
        List<SubmitQuestion> answers = new ArrayList<>();
        for (questions.Question item : items) {
            if (item instanceof QuestionHeader) {
                answers.add(new SubmitQuestion(item.getQuestionId(), item.getType(), ((QuestionHeader) item).answer, new ArrayList<>()));
            } else {
                List<SubmitAnswer> selected = new ArrayList<>();
                for (ChoiceItem choice : ((ChoiceQuestion) item).getChoices()) {
                    if (choice.checked) selected.add(new SubmitAnswer(choice.choiceId));
                }
                answers.add(new SubmitQuestion(item.getQuestionId(), item.getType(), "", selected));
            }
        }
        return answers;
    }

    /**
     * A listed directory as the opened folder: its folders, then its files, as rows. At the Home
     * level ([isHome]) the rows are root rows; below it they are a folder's children (shown with a
     * divider).
     */
    public final DocumentFolder mapToFolder(DirectoryContents directory, boolean isHome) {
        List<Document> rows = new ArrayList<>();
        for (DocumentDetailModel folder : directory.getDirectories()) {
            rows.add(new DocumentFolder(folder.getId(), folder.getFilename(),
                    folder.getFolderItemCount(), new ArrayList<>(), isHome, !isHome, !isHome));
        }
        for (DocumentDetailModel file : directory.getAssets()) {
            rows.add(new DocumentFile(file.getId(), file.getFilename(), file.getUrl(),
                    file.getFileExtension(), file.getFileSize(), file.getMimeType(), !isHome, !isHome));
        }
        return new DocumentFolder(directory.getId(), directory.getFolderName(),
                rows.size(), rows, isHome, false, false);
    }

    /**
     * A document's details as the details screen shows them: a folder's size is its item count,
     * the groups are joined with commas; none (a failed call) gives the empty detail.
     */
    public final DocumentDetail mapToDocumentDetail(DocumentDetailModel model) {
        if (model == null) return new DocumentDetail();
        return new DocumentDetail(model.getFilename(), model.getMimeType(),
                model.isFolder(), model.isFolder() ? String.valueOf(model.getFolderItemCount()) : model.getFileSize(),
                model.getCreatedAt(), String.join(", ", model.getGroups()),
                new Owner(model.getOwnerName(), "", ""));
    }

    /**
     * What the action sheet and the preview need of a row: a folder by its id and name; a file with
     * its url and type, a link when its extension says so (as the file row tells links apart).
     */
    public final DocumentOptions map(Document document) {
        String name = document.getName() == null ? "" : document.getName();
        if (document instanceof DocumentFile) {
            DocumentFile file = (DocumentFile) document;
            String extension = file.getFileExtension();
            boolean isLink = extension != null && (DocumentFileType.LINK.matches(extension) || DocumentFileType.LINK.hasExtension(extension));
            return new DocumentOptions(file.getId(), name, file.getUrl(), file.getMimeType(), false, isLink);
        }
        return new DocumentOptions(document.getId(), name, "", null, true, false);
    }
}
