/*
 * Holds the list of secondary organizations together with the parent organization's feature flags,
 * both nullable, as one Gson-parsed response.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SecondaryOrgsResponse(
    @field:SerializedName("secondary_organizations") val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @field:SerializedName("parent_organization_feature_flags") val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
