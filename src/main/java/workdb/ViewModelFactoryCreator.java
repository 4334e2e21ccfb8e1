/*
 * Stores the saved-state handle and the view-model lifecycle from the builder calls, then on build
 * makes the registry that holds one view model's dependencies. The registry takes the singleton
 * and activity-retained components plus module instances created anew on each build, and is
 * wrapped as the view-model component. The setters only store their argument and return this
 * builder, so they can be chained in any order before build, which reads neither field.
 */
package workdb;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityRetainedComponentImpl;
import app.di.DependencyRegistry;
import app.di.SingletonComponentImpl;
import app.download.FileTypeResolver;
import app.support.AppHelper;

import app.classinfo.data.ClassInfoRepository;
import app.classinfo.mapper.ClassInfoMapper;
import app.classinfo.remote.ClassInfoApi;
import app.classinfo.state.ClassInfoSource;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import filters.FilterItemFactory;

import options.DocumentOptionsMapper;

import values.ValueProvider;
import app.di.GeneratedViewModelComponent;

/**
 * Builds the component of one view model (DependencyRegistry) under the singleton and retained
 * components, with the view model's module instances in the order DependencyRegistry takes them.
 */
public final class ViewModelFactoryCreator implements ViewModelComponentBuilder {
    /**
     * These two are the shared parents that every component made by this builder draws its
     * singleton and retained bindings from.
     */
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Stays null until its setter is called; build passes neither this nor the lifecycle on.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelFactoryCreator(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // The registry keeps its module instances without reading them; the class info source is built as its binding 19 builds one.
        ClassInfoSource classInfoSource = new ClassInfoSource(new ClassInfoRepository(
                singletonComponent.secondaryRetrofit.get().create(ClassInfoApi.class)), new ClassInfoMapper(11));
        return new GeneratedViewModelComponent(new DependencyRegistry(singletonComponent, activityRetainedComponent, classInfoSource, new AppHelper(),
                new FilterItemFactory(), new AppHelper(), new AppHelper(), new ClassInfoMapper(0), new AppHelper(),
                new FileTypeResolver(), new FilterItemFactory(), new ValueProvider(), new AppHelper(), new AppHelper(),
                new DocumentOptionsMapper(), new ValueProvider(), new ValueProvider(), new ValueProvider(),
                new ClassInfoMapper(0), new AppHelper(), new ValueProvider(), new ClassInfoMapper(0)));
    }
}
