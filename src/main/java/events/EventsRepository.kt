package events

import eventsdata.EventsRemoteSource
import meta.PagingMetaFactory

/** MappingPagingSource kind 1 loads through api and maps with mapper's paging counts. */
class EventsRepository(
    @JvmField val api: EventsRemoteSource,
    @JvmField val mapper: PagingMetaFactory,
)
