package app.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command (`build/start.sh`), not a test: surefire's default includes leave it
 * out; it runs with `-Dtest=StartScreen`. Launches MainActivity as StartTest does, waits until the
 * default school's home shows and its texts hold still, prints the visible texts and saves a PNG
 * of the window (system property `start.screenshot`, default `target/start-screen.png`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        var still = 0
        for (i in 0 until 60) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
            val now = visibleTexts(root).filter { it.isNotBlank() }
            still = if (now == shown) still + 1 else 0
            shown = now
            if (activity.navController.currentDestination?.id == R.id.homeFragment && still >= 4) break
        }
        println("Screen texts:")
        shown.forEach { println("  $it") }
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("start.screenshot", "target/start-screen.png")).absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot ${root.width}x${root.height}: $out")
    }
}
