package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.branelor.sanardo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The selection sheet's rows, search bar and cancel bar inflate through data binding's mapper into their bindings. */
@RunWith(RobolectricTestRunner::class)
class SelectionSheetBindingsTest {
    @Test
    fun sheetLayoutsInflateIntoTheirBindings() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor))
        assertTrue(CheckedItemBinding.inflate(inflater, null, false) is CheckedItemBindingImpl)
        assertTrue(CheckBoxItemBinding.inflate(inflater, null, false) is CheckBoxItemBindingImpl)
        assertTrue(TextItemBinding.inflate(inflater, null, false) is TextItemBindingImpl)
        assertTrue(ListSearchBinding.inflate(inflater, null, false) is ListSearchBindingImpl)
        assertTrue(CancelSelectionBinding.inflate(inflater, null, false) is CancelSelectionBindingImpl)
    }
}
