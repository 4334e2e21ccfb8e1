package app.json

import reflection.TypeReference

/**
 * Subclass captures List<String> as a runtime type so Gson can build a typed list.
 */
class StringListTypeToken : TypeReference<List<String>>()
