package jobs

/** The one [rooms.RoomsInfoRepository] (ChatRepository's rooms info), under the name the DI imported it by. */
typealias LocalJobDao = rooms.RoomsInfoRepository
