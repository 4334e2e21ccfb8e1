package app.forms.model

/**
 * What the forms v2 details screen is told once a form's questions (and its brand) have loaded:
 * the event carries no data, the screen then shows the form.
 */
class FormV2Response
