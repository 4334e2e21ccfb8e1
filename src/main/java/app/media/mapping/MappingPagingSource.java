/*
 * Fetches one page of athletics score schedules or events and turns the raw response into a page
 * model. The constructor used fixes kind, and kind picks the branch in fetch, mapInput and
 * mapOutput. fetch hands the stored tag, tenant, page and type to the matching repository's api.
 * mapInput casts its input to that kind's response type, copies each item into a model with
 * missing strings replaced by empty ones, and takes the page totals from PagingMetaFactory.
 * mapOutput ignores its argument and yields an empty page of the same kind.
 */
package app.media.mapping;

import com.branelor.api.models.PagingMeta;
import com.branelor.media.athletics.provider.repository.models.AthleticsResponse;
import com.branelor.media.athletics.provider.repository.models.AthleticsScoreLineDTO;
import com.branelor.media.athletics.provider.repository.models.AthleticsScoreScheduleResponse;
import com.branelor.media.events.provider.repository.remote.models.EventResponse;
import com.branelor.media.events.provider.repository.remote.models.EventsListResponse;
import com.bumptech.glide.d_2;

import meta.PagingMetaFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.flow.source.LayoutSource;

import app.athletics.AthleticsScoreLine;
import app.athletics.AthleticsScoreSchedule;
import app.athletics.AthleticsSchedules;

import events.EventsRepository;

import eventmodels.EventItem;
import eventmodels.EventsPage;

import kotlin.coroutines.Continuation;

/** Loads athletics schedules (kind 0) or events (kind 1) and maps them to page models. */
public final class MappingPagingSource extends LayoutSource {
    /**
     * Set to 0 by the ScoresRepository constructor and to 1 by the EventsRepository one; every
     * switch sends any value other than 0 to the events branch.
     */
    public final int kind;
    /**
     * Cast to ScoresRepository or EventsRepository according to kind, so each constructor sets
     * kind and repository together to keep those casts valid.
     */
    public final Object repository;
    public final int type;
    /**
     * Holds a String for kind 0 and a Long for kind 1, matching the casts in fetch.
     */
    public final Object tenant;
    public final String tag;
    public final int page;

    /**
     * Events constructor; the arguments come in the order type, tenant, tag, page.
     */
    public MappingPagingSource(EventsRepository eventsRepository, int i10, Long l10, String str, int i11) {
        this.kind = 1;
        this.repository = eventsRepository;
        this.type = i10;
        this.tenant = l10;
        this.tag = str;
        this.page = i11;
    }

    @Override
    public final Object mapInput(Object input) {
        int kind = this.kind;
        int type = this.type;
        Object repository = this.repository;
        switch (kind) {
            case 0: {
                // A null response is allowed: no items are mapped and a null meta goes to
                // PagingMetaFactory.
                AthleticsResponse athleticsScheduleResponse = (AthleticsResponse) input;
                ((ScoresRepository) repository).mapper.getClass();
                ArrayList results = new ArrayList();
                if (athleticsScheduleResponse != null) {
                    Iterable scores = athleticsScheduleResponse.getScoresSchedules();
                    if (scores != null) {
                        // collectionSizeOrDefault gives the collection's size, or 10 when the
                        // iterable is not a collection, so the list starts at the right capacity.
                        ArrayList added = new ArrayList(CollectionsKt.collectionSizeOrDefault(scores, 10));
                        // Each schedule becomes one AthleticsScoreSchedule in results, in response
                        // order.
                        for (AthleticsScoreScheduleResponse schedule : (Iterable<AthleticsScoreScheduleResponse>) scores) {
                            Long id = d_2.P(schedule.getId());
                            String awayScore = schedule.getAwayScore();
                            // Every string field below gets the same null-to-empty default, so the
                            // model never holds null there; a schedule with no away score gets
                            // awayScore "".
                            if (awayScore == null) {
                                awayScore = "";
                            }
                            String awayTeam = schedule.getAwayTeam();
                            if (awayTeam == null) {
                                awayTeam = "";
                            }
                            String homeScore = schedule.getHomeScore();
                            if (homeScore == null) {
                                homeScore = "";
                            }
                            String homeTeam = schedule.getHomeTeam();
                            if (homeTeam == null) {
                                homeTeam = "";
                            }
                            String title = schedule.getTitle();
                            if (title == null) {
                                title = "";
                            }
                            String address = schedule.getAddress();
                            if (address == null) {
                                address = "";
                            }
                            String formattedDate = schedule.getFormattedDate();
                            if (formattedDate == null) {
                                formattedDate = "";
                            }
                            String day = schedule.getDay();
                            if (day == null) {
                                day = "";
                            }
                            String month = schedule.getMonth();
                            if (month == null) {
                                month = "";
                            }
                            String year = schedule.getYear();
                            if (year == null) {
                                year = "";
                            }
                            String time = schedule.getTime();
                            if (time == null) {
                                time = "";
                            }
                            String latitude = schedule.getLatitude();
                            if (latitude == null) {
                                latitude = "";
                            }
                            String longitude = schedule.getLongitude();
                            if (longitude == null) {
                                longitude = "";
                            }
                            boolean versus = d_2.R(schedule.isVersus());
                            boolean multiLine = d_2.R(schedule.getMultiLine());
                            Iterable scoreLines = schedule.getScoreLines();
                            ArrayList lines;
                            // Score lines are mapped in order; a missing list becomes EmptyList at
                            // the next step rather than null.
                            if (scoreLines != null) {
                                lines = new ArrayList(CollectionsKt.collectionSizeOrDefault(scoreLines, 10));
                                for (AthleticsScoreLineDTO line : (Iterable<AthleticsScoreLineDTO>) scoreLines) {
                                    String lineId = line.getId();
                                    if (lineId == null) {
                                        lineId = "";
                                    }
                                    boolean primary = d_2.R(line.isPrimary());
                                    String text = line.getText();
                                    if (text == null) {
                                        text = "";
                                    }
                                    // The constructor takes id, text, primary, which differs from
                                    // the order the fields are read in.
                                    lines.add(new AthleticsScoreLine(lineId, text, primary));
                                }
                            } else {
                                lines = null;
                            }
                            List scoreLineList = lines == null ? EmptyList.INSTANCE : lines;
                            // The returned page is built from results; added only collects the
                            // booleans returned by results.add.
                            added.add(Boolean.valueOf(results.add(new AthleticsScoreSchedule(id, awayScore, awayTeam, homeScore, homeTeam, title, address, formattedDate, day, month, year, time, latitude, longitude, versus, multiLine, scoreLineList))));
                        }
                    }
                }
                // The mapped item count goes in with type, so 3 schedules give a count of 3 even
                // when the meta is null.
                PagingMeta mapToPaging = PagingMetaFactory.create(athleticsScheduleResponse != null ? athleticsScheduleResponse.getMeta() : null, results.size(), type);
                // Total pages and total count come from the paging meta, not from the size of the
                // list.
                return new AthleticsSchedules(mapToPaging.getTotalPages(), mapToPaging.getTotalCount(), results);
            }
            default: {
                // A null events response is handled the same way, giving an empty page.
                EventsListResponse eventsResponse = (EventsListResponse) input;
                ((EventsRepository) repository).mapper.getClass();
                ArrayList results2 = new ArrayList();
                if (eventsResponse != null) {
                    Iterable events = eventsResponse.getEvents();
                    if (events != null) {
                        ArrayList added2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
                        for (EventResponse event : (Iterable<EventResponse>) events) {
                            long id = d_2.P(event.getId());
                            String title = event.getTitle();
                            if (title == null) {
                                title = "";
                            }
                            String venue = event.getVenue();
                            if (venue == null) {
                                venue = "";
                            }
                            String description = event.getDescription();
                            if (description == null) {
                                description = "";
                            }
                            // all_day is read directly with no null default, unlike the string
                            // fields.
                            boolean allDay = event.getAll_day();
                            String formattedStart = event.getFormatted_start();
                            if (formattedStart == null) {
                                formattedStart = "";
                            }
                            String formattedEnd = event.getFormatted_end();
                            if (formattedEnd == null) {
                                formattedEnd = "";
                            }
                            String latitude = event.getLatitude();
                            if (latitude == null) {
                                latitude = "";
                            }
                            String longitude = event.getLongitude();
                            if (longitude == null) {
                                longitude = "";
                            }
                            // startDate and endDate read the same getters as formattedStart and
                            // formattedEnd, so each pair holds equal values.
                            String startDate = event.getFormatted_start();
                            if (startDate == null) {
                                startDate = "";
                            }
                            String endDate = event.getFormatted_end();
                            if (endDate == null) {
                                endDate = "";
                            }
                            added2.add(Boolean.valueOf(results2.add(new EventItem(id, title, venue, description, allDay, formattedStart, formattedEnd, latitude, longitude, startDate, endDate))));
                        }
                    }
                }
                // As in the schedule branch, the count passed in is the number of mapped events.
                PagingMeta mapToPaging2 = PagingMetaFactory.create(eventsResponse != null ? eventsResponse.getMeta() : null, results2.size(), type);
                return new EventsPage(mapToPaging2.getTotalPages(), mapToPaging2.getTotalCount(), results2);
            }
        }
    }

    @Override
    public final Object mapOutput(Object output) {
        // The argument is never read: the result is always an empty page reporting 1 total page
        // and a count of 1.
        EmptyList emptyList = EmptyList.INSTANCE;
        switch (this.kind) {
            case 0:
                return new AthleticsSchedules(1, 1, emptyList);
            default:
                return new EventsPage(1, 1, emptyList);
        }
    }

    @Override
    public final Object fetch(Continuation continuation) {
        Object tenant = this.tenant;
        int kind = this.kind;
        Object repository = this.repository;
        switch (kind) {
            case 0:
                // Kind 0 passes tag before tenant and boxes page and type as Integer.
                return ((ScoresRepository) repository).api.load(this.tag, (String) tenant, new Integer(this.page), new Integer(this.type), continuation);
            default:
                // Kind 1 passes tenant first as a Long, then tag, with page and type as plain
                // ints.
                return ((EventsRepository) repository).api.load((Long) tenant, this.tag, this.page, this.type, continuation);
        }
    }

    /**
     * Scores constructor; the arguments come in the order type, tag, tenant, page.
     */
    public MappingPagingSource(ScoresRepository directoryResult, int i10, String str, String str2, int i11) {
        this.kind = 0;
        this.repository = directoryResult;
        this.type = i10;
        this.tag = str;
        this.tenant = str2;
        this.page = i11;
    }

    @Override
    public final boolean isLocal() {
        // Reports false for both kinds.
        return false;
    }
}
