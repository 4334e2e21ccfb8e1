package com.branelor.materials.documents.ui

/** An action picked in a document's action sheet. */
enum class DocumentAction { Open, Move, Delete, Download, Share }
