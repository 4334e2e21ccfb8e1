package app.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.chat.models.AttachmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.chat.adapters.MessagesAdapter
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivity.Companion.navigateToSectionGraph
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import org.robolectric.shadows.ShadowWebView
import java.util.concurrent.TimeUnit
import com.branelor.sanardo.R
import app.submit_assignment.databinding.SubmitAssignmentBinding2
import com.google.android.material.tabs.TabLayout
import classroom.ClassSection
import feed.FeedItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.thread.ThreadState
import com.branelor.app.main.menu.schools.QuateVelFragment
import com.branelor.chat.ui.MessagesThreadDetailsFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.gson.JsonObject
import java.time.Duration

/** The texts of a window's visible text views, in layout order. */
fun visibleTexts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The exceptions the program leaves uncaught on the main thread from here on: Robolectric prints each and goes on, a
 * device ends the app. Read it once the job is done.
 */
fun uncaughtOnMain(): List<Throwable> = ArrayList<Throwable>().also { seen ->
    val printing = Thread.currentThread().uncaughtExceptionHandler
    Thread.currentThread().setUncaughtExceptionHandler { thread, e -> seen.add(e); printing?.uncaughtException(thread, e) }
}

/**
 * Lets the started program run (the main looper; its network calls run on their own threads)
 * until a text shown under [view] (the window unless given) contains [text], for up to 10 s;
 * returns the texts shown last. The main looper runs every millisecond, as a device's main thread
 * takes its messages as they come: run every 250 ms, a list page's diff, which paging works out on
 * its own thread and hands back to the main thread, waited behind the next page generation, which
 * dropped it, so the list was never told of a row (a sent message did not show in some runs).
 */
fun settle(
    activity: MainActivity,
    text: String,
    view: MainActivity.() -> View? = { window.decorView },
): List<String> {
    var shown = emptyList<String>()
    for (i in 0 until 40) {
        repeat(250) {
            Thread.sleep(1)
            ShadowLooper.idleMainLooper()
        }
        // The view is read anew each pass (a screen's fragment may not be shown yet).
        shown = runCatching { activity.view()?.let(::visibleTexts) }.getOrNull().orEmpty()
        if (shown.any { text in it }) break
    }
    return shown
}

/**
 * Starts the program and waits for the default school's home. Robolectric's MediaPlayer is set to take any source as a
 * 3 s sound: a message's audio row loads its file's address as it is bound, which Robolectric's player refuses (an
 * exception) for a source it was not told of, in any test that shows a thread holding a voice memo.
 */
fun start(): MainActivity {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle(it, "Maple Grove Elementary") }
}

/** Selects the current school's section of [type], as a click on its menu row does. */
fun MainActivity.openSection(type: FeedItemType) {
    val schools = viewModel.schoolManager
    schools.selectSection(schools.selectedSchoolItem.value.sections.first { it.type == type }.id, null, type)
}

/** Clicks the shown text view under [v] whose text is [text] (or its nearest clickable parent). */
fun click(v: View, text: String): Boolean {
    if (v.visibility != View.VISIBLE) return false
    if (v is TextView && v.text.toString() == text) {
        var c: View = v
        while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View
        return c.performClick()
    }
    return v is ViewGroup && (0 until v.childCount).any { click(v.getChildAt(it), text) }
}

/** The fragment the main nav host shows. */
fun MainActivity.shownFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments[0]

/** The button under this view that shows [text]. */
fun View.button(text: String): View = when {
    this is Button && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).button(text) }.getOrNull() }
    else -> error("no button $text")
}

/** Opens the sign-in from the rooms switch and submits its password form. */
fun submitSignIn(email: String, password: String): MainActivity {
    val activity = start()
    activity.binding.modeSwitch.performClick()
    settle(activity, "Sign in")
    assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    activity.fillSignIn(email, password)
    return activity
}

/** Writes [email] and [password] in the shown sign-in's password form and taps its "Sign in". */
fun MainActivity.fillSignIn(email: String, password: String) {
    val login = (shownFragment() as LoginFragment).getViewBinding()
    login.schoolInput.setText(email)
    login.passwordInput.setText(password)
    login.root.findViewById<View>(R.id.cv_login).button("Sign in").performClick()
}

/**
 * Signs in as a user of the seed: the rooms switch opens the sign-in, whose password form signs in
 * and closes the activity; returns the program as started again, signed in.
 */
fun signIn(email: String, password: String): MainActivity {
    val activity = submitSignIn(email, password)
    for (i in 0 until 80) {
        if (activity.isFinishing) break
        Thread.sleep(250)
        ShadowLooper.idleMainLooper()
    }
    assertTrue(visibleTexts(activity.window.decorView).toString(), activity.isFinishing)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Starts the program as a tap on a classwork notification of [resourceId] in Biology 1 (or [classId]) does: on that class's classwork. */
fun openClasswork(resourceId: String, classId: String = "7001"): MainActivity = Robolectric.buildActivity(
    MainActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("content", """{"class_id":"$classId","chat_thread_id":"","resource_id":"$resourceId"}""")
        .putExtra("content_type", "rooms_classwork"),
).setup().get()

/** Taps the button [button] on the shown classwork list's row titled [title]. */
fun MainActivity.tapClassworkRow(title: String, button: String) {
    val rows = (shownFragment() as ClassworkListFragment).binding.assignmentsView
    (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in visibleTexts(it) }.button(button).performClick()
}

/** Shows the classwork list's turned-in tab, once the to-do list showed [toDo]; returns the texts shown once [turnedIn] shows. */
fun MainActivity.showTurnedInClasswork(toDo: String, turnedIn: String): List<String> {
    settle(this, toDo) { shownFragment().view }
    (shownFragment() as ClassworkListFragment).binding.tabLayout.getTabAt(1)!!.view.performClick()
    return settle(this, turnedIn) { shownFragment().view }
}

/** The signed-in user's (the student unless given) class section menu (rooms mode's "Menu"), its row [section] tapped, once [className] shows. */
fun openFromSectionMenu(section: String, email: String = "student@sanardo.example", password: String = "student-pass", className: String = "Biology 1"): MainActivity {
    val activity = signIn(email, password).also { settle(it, className) }
    activity.binding.modeSwitch.performClick()
    settle(activity, "Classes")
    activity.binding.subtitleText.performClick()
    val menu = settle(activity, section)
    assertTrue(menu.toString(), section in menu)
    assertTrue(click(activity.supportFragmentManager.findFragmentByTag("PririLorFragment")!!.requireView(), section))
    return activity
}

/** From the rooms toolbar, opens the classes menu ("Classes") and taps its class [name] once it shows; returns the menu's texts. */
fun MainActivity.pickClass(name: String): List<String> {
    binding.titleText.performClick()
    val menu = settle(this, name)
    assertTrue(click(supportFragmentManager.findFragmentByTag("ClassesMenuFragment")!!.requireView(), name))
    return menu
}

/** Selects the shown behavior screen's tab [title] once it shows; returns the texts shown once [text] shows. */
fun MainActivity.showBehaviorTab(title: String, text: String): List<String> {
    settle(this, title) { shownFragment().view }
    // A tab's view selects its tab on a click (it has no click listener for click() to find).
    val tabs = shownFragment().requireView().findViewById<TabLayout>(R.id.tabLayout)
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view.performClick()
    return settle(this, text) { shownFragment().view }
}

/**
 * Writes [response] on the shown submit screen, turns the assignment in with Submit and, once the turn-in is kept,
 * opens the screen's history card; returns the history's texts once the turn-in shows.
 */
fun MainActivity.turnInAndOpenHistory(screen: SubmitAssignmentFragment, response: String): List<String> {
    screen.binding.submissionResponseInput.setText(response)
    screen.binding.submitButton.performClick()
    for (i in 0 until 40) {
        if (screen.viewModel.turnedInSubmission.value == true) break
        Thread.sleep(250)
        ShadowLooper.idleMainLooper()
    }
    (screen.binding as SubmitAssignmentBinding2).submissionHistoryCard.performClick()
    return settle(this, "Turned in") { shownFragment().view }
}

/** Signs in as [email] and opens the selected class's ([className]) messages section, as the section menu opens it, once its threads show. */
fun openMessages(email: String, password: String, className: String = "Biology 1"): MainActivity {
    val activity = signIn(email, password)
    settle(activity, className)
    activity.navigateToSectionGraph(ClassSection.MESSAGES)
    settle(activity, "Group chat")
    return activity
}

/** The row of the thread [threadId] in this list (found by id: the order follows the last messages), scrolled into view: threads started by earlier tests come first. */
fun MessagesListFragment.rowOf(threadId: String): View {
    val row = adapter.currentList!!.indexOfFirst { it.id == threadId }
    binding.recyclerView.scrollToPosition(row)
    settle(requireActivity() as MainActivity, "")
    return binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView
}

/** Opens the thread [threadId] by a click on its row in the shown messages list, once [text] shows in it. */
fun MainActivity.openThreadRow(threadId: String, text: String): MessagesThreadFragment {
    (shownFragment() as MessagesListFragment).rowOf(threadId).performClick()
    settle(this, text)
    return shownFragment() as MessagesThreadFragment
}

/**
 * Writes [text] in the shown thread and sends it with the send icon; returns the thread list's texts once [expected] shows.
 * The list runs without item animations and is scrolled to its first row, the newest message, as a row added above
 * the shown ones may stay out of view.
 */
fun MessagesThreadFragment.send(activity: MainActivity, text: String, expected: String): List<String> {
    val list = binding.messagesView
    list.itemAnimator = null
    binding.senderBox.messageEditText.setText(text)
    activity.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
    return settle(activity, expected) { list.apply { scrollToPosition(0) } }
}

/** Opens the options sheet of the shown thread's received message [content] (a tap on its card shows the options button); returns the sheet's view. */
fun MainActivity.messageOptions(content: String): View {
    val thread = shownFragment() as MessagesThreadFragment
    val row = thread.messagesThreadAdapter.snapshot().indexOfFirst { it?.content == content }
    val holder = thread.binding.messagesView.findViewHolderForAdapterPosition(row) as MessagesAdapter.AssignmentViewHolder
    holder.binding.card.performClick()
    settle(this, "")
    holder.binding.optionsButton.performClick()
    settle(this, "")
    return thread.childFragmentManager.findFragmentByTag("MessageOptionsBottomSheetDialog")!!.requireView()
}

/** Lets the program run until [sheet] gives none (the sheet closed), for up to 10 s; whether it closed. */
fun awaitClosed(sheet: () -> Any?): Boolean = await { sheet() == null }

/** Lets the program run until [done], for up to 10 s; whether it came. */
fun await(done: () -> Boolean): Boolean {
    for (i in 0 until 40) {
        if (done()) return true
        Thread.sleep(250)
        ShadowLooper.idleMainLooper()
    }
    return done()
}

/** The first student signed in; the rooms toolbar's "Classes" opens the classes menu, whose settings button opens the settings. */
fun openSignedInSettings(): MainActivity {
    val activity = signIn("student@sanardo.example", "student-pass")
    settle(activity, "Biology 1")
    activity.binding.modeSwitch.performClick()
    settle(activity, "Classes")
    activity.binding.titleText.performClick()
    settle(activity, "Chemistry")
    activity.findViewById<View>(R.id.btn_settings).performClick()
    return activity
}

/** Opens the schools menu (the toolbar's subtitle) and its subscribe dialog, once the dialog lists the schools; returns the menu and what gives the dialog. */
fun MainActivity.openSubscribeDialog(): Pair<QuateVelFragment, () -> DialogFragment?> {
    binding.subtitleText.performClick()
    settle(this, "Riverbend High School")
    val menu = supportFragmentManager.findFragmentByTag("QuateVelFragment") as QuateVelFragment
    menu.binding.imageButton.performClick()
    val dialog = { menu.parentFragmentManager.findFragmentByTag("SelectSchoolsDialogFragment") as DialogFragment? }
    settle(this, "Riverbend High School") { dialog()?.dialog?.window?.decorView }
    return menu to dialog
}

/** Opens the settings from the school's sections menu (the toolbar's title), signed out. */
fun MainActivity.openSettings() {
    binding.titleText.performClick()
    settle(this, "Configure settings")
    assertTrue(click(window.decorView, "Configure settings"))
    settle(this, "Personalize your notifications")
}

/** From the shown settings, their notifications card opens the notification settings. */
fun MainActivity.openNotificationSettings(): NotificationsSettingsFragment {
    settle(this, "Personalize your notifications") { shownFragment().view }
    assertTrue(click(shownFragment().requireView(), "Personalize your notifications"))
    ShadowLooper.idleMainLooper()
    assertEquals(R.id.notificationsSettingsFragment, navController.currentDestination?.id)
    return shownFragment() as NotificationsSettingsFragment
}

/** Opens the current school's documents as the section menu does; returns the screen's texts once its files show. */
fun MainActivity.openSchoolDocuments(): List<String> {
    openSection(FeedItemType.DOCUMENTS)
    return settle(this, "Calendar 2025-26.pdf") { (shownFragment() as? DocumentsFragment)?.view }
}

/** Searches the shown documents screen for [query]; returns its texts once [text] shows. */
fun MainActivity.searchDocuments(query: String, text: String): List<String> {
    val screen = shownFragment() as DocumentsFragment
    screen.binding.toolbar.menu.findItem(R.id.menu_search).expandActionView()
    screen.searchView.setQuery(query, false)
    // The query goes out once typing has paused (the search view's debounce, on the main clock).
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    return settle(this, text) { shownFragment().view }
}

/** Opens the preview of the shown documents list's file [name] with a tap on its row; returns the preview's web view. */
fun MainActivity.previewDocument(name: String): ShadowWebView {
    assertTrue(click(shownFragment().requireView(), name))
    settle(this, name) { (shownFragment() as? DocumentPreviewFragment)?.view }
    return shadowOf((shownFragment() as DocumentPreviewFragment).binding.webView)
}

/** Opens the selected class's materials from the class section menu (the toolbar switched to rooms mode); returns the texts once its files show. */
fun MainActivity.openClassMaterials(): List<String> {
    binding.modeSwitch.performClick()
    settle(this, "Classes")
    binding.subtitleText.performClick()
    settle(this, "Materials")
    assertTrue(click(supportFragmentManager.findFragmentByTag("PririLorFragment")!!.requireView(), "Materials"))
    return settle(this, "Syllabus.pdf") { shownFragment().view }
}

/** Opens the submit screen of Biology 1's "Microscope lab report": a classwork notification's tap opens the class's classwork, its row the submit screen. */
fun openLabReport(): SubmitAssignmentFragment {
    val activity = openClasswork("asg-2")
    settle(activity, "Microscope lab report") { shownFragment().view }
    activity.tapClassworkRow("Microscope lab report", "Submit")
    settle(activity, "Upload your report.") { shownFragment().view }
    return activity.shownFragment() as SubmitAssignmentFragment
}

/** The attachments sheet [fm] shows, if it shows one. */
fun attachmentsSheet(fm: FragmentManager): AttachmentsBottomSheetDialog? =
    fm.findFragmentByTag("AttachmentsBottomSheetDialog") as AttachmentsBottomSheetDialog?

/**
 * In the attachments sheet [fm] shows, picks a file of the app's named [name] holding [text] with its Document option:
 * the system's document picker hands the file back, which the sheet uploads; waits until the sheet closed.
 */
fun MainActivity.attachInSheet(fm: FragmentManager, name: String, text: String) {
    val file = File(filesDir, name).apply { writeText(text) }
    assertTrue(click(attachmentsSheet(fm)!!.dialog!!.window!!.decorView, getString(R.string.attachment_document)))
    ShadowLooper.idleMainLooper()
    val picker = shadowOf(this).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
    shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK,
        Intent().setData(contentUriOf(this, file)))
    assertTrue(awaitClosed { attachmentsSheet(fm) })
}

/** The add button, with the storage permission granted, opens the attachments sheet; returns the manager that shows it. */
fun SubmitAssignmentFragment.openAttachmentsSheet(): FragmentManager {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    binding.addButton.performClick()
    ShadowLooper.idleMainLooper()
    return parentFragmentManager
}

/**
 * Attaches a file of the app's named [name] holding [text]: the add button (storage permission granted) opens the
 * attachments sheet, whose Document option takes the file; returns its attachment once its row shows.
 */
fun SubmitAssignmentFragment.attachFile(name: String, text: String): AttachmentUI {
    val activity = requireActivity() as MainActivity
    activity.attachInSheet(openAttachmentsSheet(), name, text)
    val rows = settle(activity, name) { this@attachFile.binding.recyclerView }
    assertTrue(rows.toString(), rows.any { name in it })
    return adapter.currentList.single { it.fileName == name }
}

/** The app's content uri of its own [file], as a system picker hands a picked file back. */
fun contentUriOf(activity: Activity, file: File): Uri {
    // FileProvider keeps each authority's roots in a static cache, which would hold an earlier test's data folder.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    return FileProvider.getUriForFile(activity, "com.branelor.sanardo.fileprovider", file)
}

/** Opens a new thread from the shown messages list (its send button) and, once its recipient field searches, picks the recipient [name] found by [query] in its recipient search; returns the thread screen. */
fun MainActivity.newThreadTo(query: String, name: String): MessagesThreadFragment {
    findViewById<View>(R.id.send_button).performClick()
    settle(this, "") { (shownFragment() as? MessagesThreadFragment)?.view }
    val thread = shownFragment() as MessagesThreadFragment
    thread.binding.etRecipients.requestFocus()
    // The recipient field searches while it has focus.
    assertEquals(ThreadState.SearchingRecipients, thread.viewModel.threadDataNewThread.value)
    thread.binding.etRecipients.setText(query)
    settle(this, name)
    assertTrue(click(thread.binding.threadsView, name))
    settle(this, "")
    return thread
}

/** Opens the report screen of the shown thread's received message [content] from its options sheet. */
fun MainActivity.openReport(content: String): ReportMessageFragment {
    assertTrue(click(messageOptions(content), "Report message"))
    settle(this, "Submit report") { (shownFragment() as? ReportMessageFragment)?.view }
    return shownFragment() as ReportMessageFragment
}

/**
 * Opens the seen-by screen of the shown thread's own message [content]: a tap on its card shows its info button, whose
 * options sheet offers "Message details"; returns the screen's texts once [text] shows in it.
 */
fun MainActivity.openMessageDetails(content: String, text: String): List<String> {
    val thread = shownFragment() as MessagesThreadFragment
    val row = thread.messagesThreadAdapter.snapshot().indexOfFirst { it?.content == content }
    val holder = thread.binding.messagesView.findViewHolderForAdapterPosition(row) as MessagesAdapter.MessageViewHolder
    holder.binding.cvCard.performClick()
    settle(this, "")
    holder.binding.btnInfo.performClick()
    settle(this, "Message details")
    assertTrue(click(thread.childFragmentManager.findFragmentByTag("MessageOptionsBottomSheetDialog")!!.requireView(), "Message details"))
    return settle(this, text) { (shownFragment() as? MessagesThreadDetailsFragment)?.view }
}

/** Opens the seen-by screen of the shown thread's own message [content] and its seen list (its card's toggle); returns the list's texts once [name] shows. */
fun MainActivity.seenByList(content: String, name: String): List<String> {
    openMessageDetails(content, content)
    val details = shownFragment() as MessagesThreadDetailsFragment
    details.binding.attachmentsToggle.performClick()
    return settle(this, name) { details.binding.rvDetailsAttachments }
}

/** The messages the server keeps for the thread [threadId] (oldest first), as the shown thread's signed-in user reads them. */
fun MessagesThreadFragment.serverMessages(threadId: String): List<JsonObject> {
    val request = Request.Builder().url("https://lms-chat-api.services.platform.example/v1/chat_threads/$threadId/messages")
        .header("Authorization", "Bearer " + viewModel.userRepository.getAccessToken()).build()
    return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
        .getAsJsonArray("messages").map { it.asJsonObject }
}

/** The position in the shown thread of the message that carries the file [fileName] (-1 when none is loaded). */
fun MessagesThreadFragment.rowWithFile(fileName: String): Int =
    messagesThreadAdapter.snapshot().indexOfFirst { it?.messageAttachments?.any { a -> a.fileName == fileName } == true }

/** The attachments list of the shown thread's message that carries the file [fileName], once the message's row is laid out (scrolled to; within about 10 s). */
fun MessagesThreadFragment.attachmentsOf(activity: MainActivity, fileName: String): RecyclerView? {
    for (i in 0 until 40) {
        settle(activity, "")
        val row = rowWithFile(fileName)
        val files = binding.messagesView.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<RecyclerView>(R.id.rvAttachments)
        if (files?.adapter != null) return files
        if (row >= 0) binding.messagesView.scrollToPosition(row)
    }
    return null
}

/** The server's answer to a POST of [body] to [url] with the bearer [token] (none when null). */
fun post(url: String, body: String, token: String?): String {
    val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType()))
    token?.let { request.header("Authorization", "Bearer $it") }
    return OkHttpClient().newCall(request.build()).execute().body!!.string()
}

/** The access token of the seed's user [email], signed in on the server apart from the app. */
fun tokenOf(email: String, password: String): String = JsonParser.parseString(post("https://id.learning.example/oauth/token",
    """{"grant_type":"password","email":"$email","password":"$password"}""", null)).asJsonObject.get("access_token").asString

/** The access token of Lee Chen (student2), signed in on the server apart from the app. */
fun leeToken(): String = tokenOf("student2@sanardo.example", "student2-pass")

/**
 * A thread of its own in Biology 1 (the server keeps the members' reads for the rest of the run), started by the student
 * with Lee Chen and Kim Park and holding her message [content]; the thread's id and the message's.
 */
fun studentThread(content: String): Pair<String, String> {
    val student = tokenOf("student@sanardo.example", "student-pass")
    val chat = "https://lms-chat-api.services.platform.example/v1/chat_threads"
    val thread = JsonParser.parseString(post(chat, """{"name":"7001","participantIds":["5004","5005"]}""", student)).asJsonObject.get("id").asString
    // The server keeps a message under the delivery id it was sent with.
    post("$chat/$thread/messages", """{"deliveryId":"$thread-1","content":"$content"}""", student)
    return thread to "$thread-1"
}

/**
 * Lee Chen (student2, signed in on the server apart from the app) marks the message [messageId] read, which the
 * thread's own message [content] is found not to be yet; his read reaches the shown thread on its socket. Whether that
 * message then shows as seen (within about 10 s).
 */
fun MessagesThreadFragment.readByLee(activity: MainActivity, messageId: String, content: String): Boolean {
    assertFalse(messagesThreadAdapter.snapshot().first { it?.content == content }!!.markAsRead)
    val lee = leeToken()
    post("https://lms-chat-api.services.platform.example/v1/messages/mark_as_read", """{"messageId":"$messageId"}""", lee)
    for (i in 0 until 40) {
        settle(activity, "")
        if (messagesThreadAdapter.snapshot().first { it?.content == content }!!.markAsRead) return true
    }
    return false
}

/** In the selection sheet [sheet] gives, taps the row [item], then the done bar's [done]; whether the sheet then closed. */
fun pickInSheet(sheet: () -> DialogFragment?, item: String, done: String): Boolean {
    assertTrue(click(sheet()!!.dialog!!.window!!.decorView, item))
    ShadowLooper.idleMainLooper()
    assertTrue(click(sheet()!!.dialog!!.window!!.decorView, done))
    return awaitClosed(sheet)
}

/** Opens the current school's athletics and, once its games show, its sport filter sheet (the filter title's tap); returns what gives the sheet. */
fun MainActivity.openAthleticsFilter(): () -> SelectionBottomSheetDialog<*>? {
    openSection(FeedItemType.ATHLETICS)
    settle(this, "Sanardo North")
    val athletics = shownFragment() as AthleticsFragment
    athletics.binding.filterTitle.performClick()
    return { athletics.childFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>().lastOrNull() }
}

/** Opens the current school's staff and, once its members show, its search field (a tap on the search item); returns the screen. */
fun MainActivity.openStaffSearch(): StaffFragment {
    openSection(FeedItemType.STAFF)
    settle(this, "Lopez")
    val staff = shownFragment() as StaffFragment
    // A tap on the search item opens its field.
    assertTrue(staff.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0))
    return staff
}

/** Waits until the [list] narrowed by a filter no longer shows [gone] and shows [text]; checks both. */
fun MainActivity.awaitNarrowed(list: View, gone: String, text: String) {
    for (i in 0 until 40) if (visibleTexts(list).any { gone in it }) settle(this, "")
    val shown = settle(this, text) { list }
    assertTrue(shown.toString(), shown.any { text in it } && shown.none { gone in it })
}

/** Checks that the toolbar [menu]'s filter item [itemId] lists the filters [names] in its submenu, and picks the filter [id]. */
fun pickFilter(menu: Menu, itemId: Int, names: List<String>, id: Int) {
    val filters = menu.findItem(itemId).subMenu!!
    assertEquals(names, (0 until filters.size()).map { filters.getItem(it).title.toString() })
    assertTrue(filters.performIdentifierAction(id, 0))
}

/** Writes [query] in the shown staff screen's search field and lets the search run (800 ms after the last keystroke). */
fun StaffFragment.search(query: String) {
    (binding.toolbar.menu.findItem(R.id.action_search).actionView as SearchView).setQuery(query, false)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Back on the shown assessment [screen] and Save in its save-and-exit dialog: once the server keeps the draft, the classwork shows again. */
fun MainActivity.saveDraft(screen: SubmitAssessmentFragment) {
    onBackPressedDispatcher.onBackPressed()
    ShadowLooper.idleMainLooper()
    screen.childFragmentManager.fragments.filterIsInstance<SaveAndExitDialog>().single().requireView().button("Save").performClick()
    settle(this, "Cells quiz") { (shownFragment() as? ClassworkListFragment)?.view }
}
