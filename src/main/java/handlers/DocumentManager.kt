package handlers

import javax.inject.Inject

/**
 * The application-wide object the document preview screen is given (its Hilt_ base takes it from
 * the DI's documentManagerProvider and keeps it nowhere). No screen calls anything on it, so it has
 * no members.
 */
class DocumentManager @Inject constructor()
