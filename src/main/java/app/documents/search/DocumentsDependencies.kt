/*
 * Bundles the class repository, the document repository seen through its interface, and the mapper
 * that fetchDirectoryContents reads.
 */
package app.documents.search

import app.classes.ClassesRepository
import data.DocumentsRepositoryImpl
import domain.DocumentsRepository
import mapping.DocumentMapper

class DocumentsDependencies(
    val classesRepository: ClassesRepository,
    repository: DocumentsRepositoryImpl,
    val mapper: DocumentMapper,
) {
    val repository: DocumentsRepository = repository
}
