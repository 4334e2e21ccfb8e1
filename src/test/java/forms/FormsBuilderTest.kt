/*
 * Checks that a FormsBuilder on a layout that already has its title and status views labels
 * required rows with a trailing " *". It also checks that each input is reported under its field's
 * id with its current text, and that choosing a radio option writes the choice to the dropdown
 * label and hides the options.
 */
package forms

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.media.forms.provider.repository.api.models.FormRequestField
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.widget.ImageView
import android.widget.RadioGroup

/** A built form sends each input under its field's id, only once filled; a dropdown's choice shows on its label. */
@RunWith(RobolectricTestRunner::class)
class FormsBuilderTest {
    @Test
    fun inputsAnswerUnderTheirFieldAndDropdownsShowTheChoice() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)
        // The layout already holds two children, at indexes 0 and 1, before the builder adds any
        // rows.
        val layout = ConstraintLayout(context).apply {
            addView(TextView(context).apply { id = R.id.tv_forms_title }); addView(TextView(context).apply { id = R.id.b_submit_status })
        }
        val builder = FormsBuilder(context, layout, "Lunch")

        val name = FormRequestField(id = "student_name", hint = "Student name")
        assertEquals("Student name *", builder.createFieldRow(name, isRequired = true, isMultiLine = true).text.toString())
        val input = builder.createInputField(name, isBelow = true)
        val notes = builder.createInputField(FormRequestField(id = "notes"), isBelow = true)
        // The builder gives its views ids 2, 3 and 4 in the order they are created. Index 2 is the
        // row made at the line above.
        assertEquals(listOf(2, 3, 4), listOf(layout.getChildAt(2).id, input.id, notes.id))
        input.setText("Ada")
        // The results keep the order the inputs were created in. The untouched notes field reports
        // "".
        assertEquals(listOf("student_name" to "Ada", "notes" to ""), builder.results.map { it.fieldName to it.getChangedValue() })

        val grade = FormRequestField(id = "grade", hint = "Grade")
        // createSelectorViews returns a pair, which is split into the label and the arrow image.
        val (label, arrow) = builder.createSelectorViews(grade, builder.createFieldRow(grade, true, true).id)
        val choices = RadioGroup(context).apply { visibility = View.VISIBLE }
        val k = builder.createRadioButton("K").also { choices.addView(it) }
        choices.setOnCheckedChangeListener(DropdownCheckedChangeListener(choices, builder, label as TextView, grade, View(context), arrow as ImageView))
        k.isChecked = true
        // Checking K writes "K" to the label and sets the group to GONE.
        assertEquals("K" to View.GONE, label.text.toString() to choices.visibility)
    }
}
