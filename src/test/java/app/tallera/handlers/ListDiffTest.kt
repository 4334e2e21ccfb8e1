package app.tallera.handlers

import app.behavior.model.ActivityLogItem
import app.behavior.model.RewardUi
import com.branelor.materials.documents.ui.models.DocumentFile
import notifications.NotificationDiffCallback
import org.junit.Assert.assertFalse
import org.junit.Test

/** A list row whose item keeps its id but changed in another field is drawn again: its contents differ. */
class ListDiffTest {
    @Test
    fun aFieldChangedBehindTheSameIdDrawsTheRowAgain() {
        val file = DocumentFile(id = 1, name = "Syllabus.pdf", fileExtension = "pdf", fileSize = "512.0 KB")
        assertFalse(ClassMenuDiffCallback(22).areContentsTheSame(file, file.copy(fileSize = "1.0 MB")))
        val log = ActivityLogItem("i1", "Helping", 5, "", "star", "Mar 2")
        assertFalse(NotificationDiffCallback(3).areContentsTheSame(log, log.copy(timeAgo = "Mar 3")))
        val reward = RewardUi(40, "r1", "Pizza", "pizza.png", false)
        assertFalse(NotificationDiffCallback(5).areContentsTheSame(reward, reward.copy(isActive = true)))
    }
}
