/*
 * Adapts three remote sources to the LayoutSource contract and picks its behaviour by variant: 0
 * fetches home sections through a RemoteDataRepository, 1 fetches chat attendees through a
 * ChatThreadRepository, and any other value fetches pages through a PagesRepository. fetch calls
 * the owner's remote API, mapInput turns the raw response into the stored form, and mapOutput
 * always yields a non-null value to emit. The owner passed to the constructor must be the type its
 * variant casts to, or each method throws ClassCastException.
 */
package app.data.repository;

import app.translation.ParticipantList;

import app.chat.sync.ChatThreadRepository;

import com.branelor.app.home.provider.api.models.HomeSectionResponse;
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;
import com.branelor.media.pages.provider.repository.remote.PagesResponse;
import com.branelor.media.pages.provider.repository.remote.models.Page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import analytics.ChatMapper;

import app.flow.source.LayoutSource;

import kotlin.coroutines.Continuation;

import pages.PagesRepository;

import app.repository.RangeFlowFetcher;

public final class ResponseMapper extends LayoutSource {
    /**
     * Chooses the branch in every method; only 0 and 1 are named, and other values take the pages
     * branch except in isLocal.
     */
    public final int variant;
    public final Object this$0;

    @Override
    public final Object mapInput(Object response) {
        // Shared fallback for a missing teacher, student, guardian or page list.
        List list = EmptyList.INSTANCE;
        switch (this.variant) {
            case 0:
                HomeSectionResponse homeSectionResponse = (HomeSectionResponse) response;
                ((RemoteDataRepository) this.this$0).mapper.getClass();
                return ChatMapper.mapHomeSection(homeSectionResponse);
            case 1:
                ParticipantListDTO participantListDTO = (ParticipantListDTO) response;
                ChatMapper chatMapper = ((ChatThreadRepository) this.this$0).mapper;
                chatMapper.getClass();
                List teachers = participantListDTO != null ? participantListDTO.getTeachers() : null;
                // Groups are gathered in the order teachers, students, then one guardian list per
                // student; each null group becomes the empty list so flatten never sees null.
                List participantLists = CollectionsKt.mutableListOf(new List[]{teachers == null ? list : teachers});
                List students = participantListDTO != null ? participantListDTO.getStudents() : null;
                participantLists.add(students == null ? list : students);
                // students is read again, so a null DTO or student list skips the guardian step;
                // added only records the boolean results of each add.
                if (participantListDTO != null && (students = participantListDTO.getStudents()) != null) {
                    ArrayList added = new ArrayList(CollectionsKt.collectionSizeOrDefault(students, 10));
                    Iterator it = students.iterator();
                    while (it.hasNext()) {
                        List guardians = ((ParticipantDTO) it.next()).getGuardians();
                        added.add(Boolean.valueOf(participantLists.add(guardians == null ? list : guardians)));
                    }
                }
                // With 2 teachers and 3 students who each have 1 guardian, flatten gives 8 DTOs in
                // group order, and each is mapped with the whole flattened list as context.
                List participants = CollectionsKt.flatten(participantLists);
                ArrayList mappedParticipants = new ArrayList(CollectionsKt.collectionSizeOrDefault(participants, 10));
                Iterator it2 = participants.iterator();
                while (it2.hasNext()) {
                    mappedParticipants.add(chatMapper.mapParticipant((ParticipantDTO) it2.next(), participants));
                }
                return new ParticipantList(mappedParticipants);
            default:
                PagesResponse pagesResponse = (PagesResponse) response;
                List<Page> pages;
                // A null response or a null page list maps to the empty list.
                if (pagesResponse != null && (pages = pagesResponse.getPages()) != null) {
                    return pages;
                }
                return list;
        }
    }

    @Override
    public final Object mapOutput(Object response) {
        List list2;
        List list3 = EmptyList.INSTANCE;
        switch (this.variant) {
            case 0:
                HomeSectionResponse homeSectionResponse = (HomeSectionResponse) response;
                ((RemoteDataRepository) this.this$0).mapper.getClass();
                return ChatMapper.mapHomeSection(homeSectionResponse);
            case 1:
                ParticipantList participantList = (ParticipantList) response;
                // Null participant data becomes an empty ParticipantList instead of null.
                ParticipantList emptyParticipantList = new ParticipantList(list3);
                if (participantList == null) {
                    return emptyParticipantList;
                }
                return participantList;
            default:
                // A non-null response is cast to List, so a non-List throws ClassCastException;
                // null gives the empty list.
                if (response != null && (list2 = (List) response) != null) {
                    return list2;
                }
                return list3;
        }
    }

    @Override
    public final Object fetch(Continuation continuation) {
        switch (this.variant) {
            case 0:
                // The continuation goes straight to the owner's API call, so its suspension marker
                // or result is returned unchanged.
                return ((RemoteDataRepository) this.this$0).cloudDataSource.getHomeSections(continuation);
            case 1:
                return ((ChatThreadRepository) this.this$0).api.getAttendees(continuation);
            default:
                return ((PagesRepository) this.this$0).pagesAPI.getPages(continuation);
        }
    }

    @Override
    public final boolean isLocal() {
        switch (this.variant) {
            case 0:
                return false;
            case 1:
            default:
                // Variant 1 and any value other than 0 and 2 return true unless this object is a
                // RangeFlowFetcher; variants 0 and 2 always return false.
                return !(((Object) this) instanceof RangeFlowFetcher);
            case 2:
                return false;
        }
    }

    public ResponseMapper(int variant, Object owner) {
        this.variant = variant;
        this.this$0 = owner;
    }
}
