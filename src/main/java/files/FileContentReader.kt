package files

import java.io.File
import java.nio.charset.Charset

class FileContentReader(
  private val charset: Charset,
  private val mode: Int,
) : (File) -> Any {

  // Mode 0 returns the file's lines; any other mode returns its whole text.
  override fun invoke(file: File): Any {
    return when (mode) {
      0 -> buildList<String> {
        // useLines closes the file once the block returns, so every line is copied into the list
        // before that.
        file.useLines(
          charset = charset,
        ) { sequence ->
          sequence.forEach { item ->
            add(element = item)
          }
        }
      }

      else -> file.readText(charset)
    }
  }
}
