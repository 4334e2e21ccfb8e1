/*
 * Reads the bundled languages.json asset on each call, parses it with Gson into LanguagesDTO and
 * maps every entry to a Language of name and code. It returns null when the asset cannot be opened
 * or read.
 */
package app.notifications3

import android.content.Context
import com.branelor.media.settings.ui.LanguagesDTO
import com.google.gson.Gson
import app.workdb.IncludedLayouts
import app.home.sections.Language
import java.io.IOException
import java.nio.charset.StandardCharsets

class LanguagesLoader(private val context: Context, private val repository: IncludedLayouts) {
    suspend operator fun invoke(): List<Language>? {
        return try {
            val inputStream = context.assets.open("languages.json")
            // The buffer is sized from available() and filled by one read call, so the parsed text
            // is whatever that single read returns.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()

            val json = String(buffer, charset = StandardCharsets.UTF_8)

            json.let {
                val response = Gson().fromJson(it, LanguagesDTO::class.java)
                response.languages.map {
                    Language(it.language, it.code)
                }
            }
        } catch (ex: IOException) {
            // Only IOException is caught here and turned into a null result.
            ex.printStackTrace()
            null
        }
    }
}
