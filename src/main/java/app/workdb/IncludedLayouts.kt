package app.workdb

/**
 * What the languages loader is made with beside its context; the loader reads its list from the
 * app's assets and calls nothing on it.
 */
class IncludedLayouts() {
    /** As the DI registry makes it for the languages loader: the context, its tag (23) and a mapper, none kept. */
    constructor(context: android.content.Context, tag: shared.TaggedDependency, mapper: options.DocumentOptionsMapper) : this()

    /** As the DI registry's includedLayouts() makes it from the singleton component's three parts, none kept. */
    constructor(renderer: layouts.LayoutRenderer, store: layouts.LayoutStore, classes: classes.ClassesDataSource) : this()
}
