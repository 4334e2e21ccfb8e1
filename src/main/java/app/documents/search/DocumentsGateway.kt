package app.documents.search

/** What the document details screen loads a document through ([DocumentsInteractor]). */
interface DocumentsGateway
