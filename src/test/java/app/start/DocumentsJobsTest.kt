package app.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The documents, forms and attachments jobs of a user, run from the started program against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DocumentsJobsTest {
    @Test
    fun aSchoolFolderTappedOpens() {
        val activity = start()
        activity.openSchoolDocuments()
        assertTrue(click(activity.shownFragment().requireView(), "Policies"))
        // The folder's own files and subfolder show in place of the school's root.
        val shown = settle(activity, "Attendance policy.pdf") { shownFragment().view }
        assertTrue(shown.toString(), shown.containsAll(listOf("Archive", "Attendance policy.pdf")) && "Calendar 2025-26.pdf" !in shown)
    }

    @Test
    fun aClassFolderTappedOpens() {
        val activity = signIn("student@sanardo.example", "student-pass").also { settle(it, "Biology 1") }
        activity.openClassMaterials()
        assertTrue(click(activity.shownFragment().requireView(), "Labs"))
        val shown = settle(activity, "Lab 1 - Microscopes.docx") { shownFragment().view }
        assertTrue(shown.toString(), "Lab 1 - Microscopes.docx" in shown && "Syllabus.pdf" !in shown)
    }
}
