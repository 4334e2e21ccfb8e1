package com.branelor.media.forms_v2.provider.repository

import app.core.Resource
import com.branelor.media.forms_v2.provider.repository.models.BrandResponseDTO
import com.bumptech.glide.e_2
import forms.api.BrandApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The brand of a form's creator, from the brands API: one result per collection. */
class BrandRepository(val api: BrandApi) {
    fun getBrandForFormCreator(brandId: String): Flow<Resource<BrandResponseDTO>> = flow {
        emit(e_2.c0 { api.getBrand(brandId) })
    }
}
