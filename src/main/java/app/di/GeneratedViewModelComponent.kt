package app.di

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent

/**
 * The view-model component as Hilt's view-model factory reaches it: Hilt takes entry points only
 * from a generated component, and the registry's class doesn't say it is one, so the builder
 * hands the registry on in this form.
 */
class GeneratedViewModelComponent(private val registry: DependencyRegistry) :
    ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    override fun getHiltViewModelMap() = registry.getHiltViewModelMap()

    override fun getHiltViewModelAssistedMap() = registry.getHiltViewModelAssistedMap()
}
