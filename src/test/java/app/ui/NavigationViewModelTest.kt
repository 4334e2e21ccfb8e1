package app.ui

import androidx.navigation.ActionOnlyNavDirections
import navigation.NavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A screen's navigation request is acted on once, even when the observer sees it again. */
@RunWith(RobolectricTestRunner::class)
class NavigationViewModelTest {

    private class ScreenViewModel : NavigationViewModel()

    @Test
    fun navigationIsHandedOnOnce() {
        val viewModel = ScreenViewModel()
        val directions = ActionOnlyNavDirections(42)
        viewModel.navigate(directions)
        val event = viewModel.navigationEvent.value!!
        assertEquals(directions, (event.getContentIfNotHandled() as NavigationEvent).directions)
        // a second look (a new observer after a rotation) finds nothing to do
        assertNull(event.getContentIfNotHandled())

        viewModel.navigateUp()
        assertSame(EmptyResult.INSTANCE, viewModel.navigationEvent.value!!.getContentIfNotHandled())
    }
}
