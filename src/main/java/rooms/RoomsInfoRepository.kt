package rooms

import app.core.Resource
import app.core.SuccessResource
import app.network.interceptors.WardIdInterceptor
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import ward.Ward

/** A guardian's wards and the one selected; requests to the rooms API then carry that ward. */
class RoomsInfoRepository(
    private val roomsInfoApi: RoomsInfoApi,
    private val wardIdInterceptor: WardIdInterceptor,
) {
    private val _wards = MutableStateFlow(emptyList<Ward>())
    val wards: StateFlow<List<Ward>> = _wards

    private val _selectedWard = MutableStateFlow(Ward())
    val selectedWard: StateFlow<Ward> = _selectedWard

    /** Loads the wards; a failed call keeps the wards held and is emitted as it is. */
    fun getWards(): Flow<Resource<List<Ward>>> = flow {
        val result = e_2.c0 { roomsInfoApi.getWards() }
        if (result is SuccessResource) _wards.value = result.data.orEmpty()
        emit(result)
    }

    /**
     * The selected ward, or the first one loaded when none is selected or the selected one is no
     * longer listed (it is then selected); null data when there are no wards.
     */
    fun getSelectedWard(): Flow<Resource<Ward?>> = flow {
        val ward = _wards.value.firstOrNull { it.id == _selectedWard.value.id } ?: _wards.value.firstOrNull()
        ward?.let { selectWard(it) }
        emit(SuccessResource(ward))
    }

    /** Forgets the wards and the selected one (sign-out). */
    fun clear() {
        _wards.value = emptyList()
        selectWard(Ward())
    }

    fun selectWard(ward: Ward) {
        _selectedWard.value = ward
        wardIdInterceptor.wardId = ward.id
    }
}
