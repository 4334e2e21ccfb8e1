package app.workdb

import forms.api.FormsApi
import mapping.DocumentMapper

/** The forms v2 API, for the list, a form's elements and its submission. */
class FormRepository(val target: FormsApi, val mapper: DocumentMapper)
