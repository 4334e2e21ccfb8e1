package classes

/** The classes' data source the DI registry hands to IncludedLayouts: the classes repository (one class). */
typealias ClassesDataSource = app.classes.ClassesRepository
