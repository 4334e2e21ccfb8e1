package app.documents.search

/** The result of loading one document: [DocumentSuccess] or [EmptyOptions] (not loaded). */
abstract class DocumentResult
