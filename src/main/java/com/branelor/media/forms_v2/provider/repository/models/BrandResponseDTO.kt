package com.branelor.media.forms_v2.provider.repository.models

/** The brand of a form's creator as the brands API gives it; the app reads none of its fields yet. */
class BrandResponseDTO
