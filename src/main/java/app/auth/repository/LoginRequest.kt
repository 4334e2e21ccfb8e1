package app.auth.repository

import app.auth2.TokenMapper
import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import app.models.AuthTokenInfo
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The password sign-in (POST oauth/token with the e-mail and password) as the sign-in binding
 * starts it; [kind] is the index of the request block (0: the password sign-in, the only one).
 * On success both tokens are saved, as on a refresh.
 */
class LoginRequest(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String,
    private val kind: Int,
) {
    val flow: Flow<Resource<AuthTokenInfo?>> = flow {
        val result = e_2.c0 { repository.authApi.login(LoginUserDTO(email, password)) }
        if (result is ErrorResource) {
            emit(ErrorResource(null, result.message, result.errorCode))
        } else {
            val tokens = TokenMapper.fromDto(result.data)
            repository.saveAccessToken(tokens.idToken)
            repository.saveRefreshToken(tokens.refreshToken)
            emit(SuccessResource(tokens))
        }
    }
}
