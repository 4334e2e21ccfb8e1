package settings

/** The signed-in user as the session's loginButtonState holds it (AuthRepository.currentUser). */
typealias LoginButtonState = app.models.AuthServiceUser
