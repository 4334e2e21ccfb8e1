package workdb

import forms.api.FormsApi
import options.DocumentOptionsMapper
import rooms.RoomsInfoRepository

/** The rooms info and the forms API with the dispatchers, as the singleton component builds them (createNetworkRepository). */
class NetworkRepository(val roomsInfoRepository: RoomsInfoRepository, val formsApi: FormsApi, val dispatchers: DocumentOptionsMapper)
