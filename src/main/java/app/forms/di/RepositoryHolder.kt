/*
 * Holds one `ClassesRepository`, exposed unchanged as a read-only property.
 */
package app.forms.di

import app.classes.ClassesRepository

class RepositoryHolder(val repository: ClassesRepository)
