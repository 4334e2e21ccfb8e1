/*
 * Runs the loading sequence after sign-in on the login view model. It rejects staff accounts,
 * loads classes per ward for guardians or once for other users, and waits for the selected ward's
 * rooms info. It then stores the remembered user, shows either the terms of use or the signed-in
 * state, and finally collects the user stream. Each flow step takes only its first emission, so
 * the loads run one after another, and any exception along the way is shown as an error message.
 */
package app.login.web

import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

suspend fun LoginViewModel.checkLogin(username: String) {
    try {
        // error() throws IllegalStateException, which the catch below turns into the shown
        // message.
        if (authRepository.currentUser.value.roomsRole == "staff") error(getStringFromResource(R.string.staff_error_message))

        // Guardians load the classes of every ward, other users only their own
        if (authRepository.currentUser.value.isGuardian()) {
            val wards = roomsInfoRepository.getWards()
                .onEach { onWardsResult(it) }
                .map { it.data }
                .filterNotNull()
                .first()
            for (ward in wards) {
                classesRepository.getClasses(ward.id)
                    .onEach { onClassesResult(it) }
                    .map { it.data }
                    .first()
            }
        } else {
            classesRepository.getClasses(null)
                .onEach { onClassesResult(it) }
                .map { it.data }
                .first()
        }

        // flatMapLatest switches to the rooms-info flow of each selected ward; firstOrNull gives
        // null if that flow ends without a non-null value, and onDataLoaded is then skipped.
        val result = roomsInfoRepository.getSelectedWard()
            .onEach { onSelectedWardResult(it) }
            .map { it.data }
            .flatMapLatest { loadRoomsInfo(it) }
            .onEach { onRoomsInfoResult(it) }
            .filterNotNull()
            .firstOrNull()
        if (result != null) authRepository.onDataLoaded()

        authRepository.run {
            // The name is kept only when it is not blank and rememberMe is exactly true; otherwise
            // an empty name is stored with false.
            if (username.isNotBlank() && rememberMe.value == true) {
                rememberUser(username, true)
            } else {
                rememberUser("", false)
            }

            if (currentUser.value.pendingTermsOfUse == true) {
                loading.value = false
                showTermsOfUse()
            } else {
                if (currentUser.value.isGuardian()) classesRepository.loadAll(roomsInfoRepository.selectedWard.value.id)
                signedIn.value = true
            }

            // collect suspends until the user flow completes, so this function does not return
            // while the flow keeps emitting.
            fetchUser(userId.value).collect { onUserLoaded(it) }
        }
    } catch (exception: Exception) {
        showError(exception.message ?: "")
    }
}
