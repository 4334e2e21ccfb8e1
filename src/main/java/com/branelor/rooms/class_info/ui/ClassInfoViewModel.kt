/*
 * Turns the selected class into screen state. One coroutine on the injected dispatcher follows the
 * selected-class flow. On each change it switches to a fresh classInfo source. Every classInfo
 * emitted rewrites title, items, loading and error, so the init defaults hold only until that
 * coroutine runs.
 */
package com.branelor.rooms.class_info.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import app.forms.di.RepositoryHolder as CurrentClassUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.classinfo.state.ClassInfoSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapLatest
import app.classinfo.mapper.ClassInfoMapper
import classinfo.TeacherUI as ClassInfoListItem

@HiltViewModel
class ClassInfoViewModel @Inject constructor(
    currentClassUseCase: CurrentClassUseCase,
    val classInfoUseCase: ClassInfoSource,
    private val mapper: ClassInfoMapper,
    dispatcher: CoroutineDispatcher,
) : NavigationViewModel() {

    /**
     * Exposes the selectedClass flow as LiveData, collected only while it has active observers.
     */
    val currentClass = currentClassUseCase.repository.selectedClass.asLiveData()

    private val _title = MutableLiveData("")
    val title: MutableLiveData<String> = _title

    private val _isLoading = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<Boolean>()
    val error: MutableLiveData<Boolean> = _error

    private val _items = MutableLiveData<List<ClassInfoListItem>>(emptyList())
    val items: MutableLiveData<List<ClassInfoListItem>> = _items

    init {
        _isLoading.value = false
        // Error reads true until the coroutine starts and resets it to false.
        _error.value = true

        viewModelScope.launch(dispatcher) {
            _isLoading.value = true
            _error.value = false

            // Every emission replaces title and items; a null class info yields an empty title and
            // whatever the mapper returns for null. Each class selected loads its own (the requests carry its id).
            currentClassUseCase.repository.selectedClass.flatMapLatest { classInfoUseCase.source() }.collect { classInfo ->
                _title.value = classInfo?.desc?.ifEmpty { classInfo.name }.orEmpty()

                _items.value = mapper.map(classInfo)
                _isLoading.value = false
                // A null classInfo ends loading and raises error, while items still take the
                // mapper's result for null.
                _error.value = classInfo == null
            }
        }
    }
}
