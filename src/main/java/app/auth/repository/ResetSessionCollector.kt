/*
 * Ends the session: it asks the server to drop this device's token, then, whether that failed or
 * succeeded, wipes local auth state, clears secure preferences while writing tenant defaults back,
 * and calls clearUserState last. A result of any other type skips all cleanup.
 */
package app.auth.repository

import app.core.ErrorResource
import app.core.SuccessResource
import app.models.AuthServiceUser
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetSessionCollector(
    authRepository: AuthRepository,
) {
    when (
        e_2.c0 {
            authRepository.deleteDeviceTokenContinuation()
        }
    ) {
        is ErrorResource, is SuccessResource -> {
            authRepository.setAuthToken(token = "")
            authRepository.currentUser.value = AuthServiceUser()
            // Read the tenant defaults before the clear below, which would otherwise erase them.
            val tenantSku = authRepository.securePrefs
            val parentOrgId = tenantSku.parentOrgId
            val schoolClientId = tenantSku.schoolClientId
            val defaultSKU = tenantSku.defaultApplicationSKU
            tenantSku.encryptedPrefs.let {
                it.edit().clear().apply()
                // Put the tenant defaults back after clearing everything else
                if (d_2.B(it.getInt("default_school_client_id", 0))) {
                    it.edit().putInt("default_school_client_id", schoolClientId).apply()
                }
                if (d_2.B(it.getInt("default_parent_org_id", 0))) {
                    it.edit().putInt("default_parent_org_id", parentOrgId).apply()
                }
            }
            // The SKU goes through securePrefs' own getString and setString.
            if (tenantSku.getString("default_application_sku", null).isEmpty()) {
                tenantSku.setString("default_application_sku", defaultSKU)
            }
            authRepository.clearUserState()
        }
    }
}
