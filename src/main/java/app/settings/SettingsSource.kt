package app.settings

import app.imaging.ImageCrypto
import org.json.JSONObject

/** Builds AppSettings from their JSON. */
interface SettingsSource {
    fun parseSettings(timeProvider: ImageCrypto, json: JSONObject): AppSettings
}
