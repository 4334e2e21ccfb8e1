package app.forms.di

import classes.ClassesRepository

/**
 * Wraps a ClassesRepository so it can be passed as one value.
 */
class RepositoryHolder(val repository: ClassesRepository)
