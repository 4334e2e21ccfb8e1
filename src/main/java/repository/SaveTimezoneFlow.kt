package repository

import app.auth.repository.AuthRepository
import app.core.Resource
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Saves the signed-in user's time zone (PUT api/v1/users/{user_id}); emits the one result on each collection. */
class SaveTimezoneFlow(authRepository: AuthRepository, timeZone: String) : Flow<Resource<Any>> by flow({
    emit(e_2.c0 { authRepository.authApi.updateTimeZone(authRepository.userId.value ?: "", TimeZoneBody(timeZone)) })
})
