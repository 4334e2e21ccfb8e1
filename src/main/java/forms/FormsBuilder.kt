package forms

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branelor.media.forms.provider.repository.api.models.FormRequestField
import com.branelor.sanardo.R
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import form.FormField

/**
 * Builds a forms v1 form's views in code into [layout]: each view takes the layout's child count
 * as its id and is constrained below the one before it; [fields] holds the views whose values are
 * sent as the answers.
 */
class FormsBuilder(val context: Context, val layout: ConstraintLayout, val formName: String) {

    val fields = ArrayList<FormField>()

    /** The answer views, read when the form is submitted. */
    val results: List<FormField> get() = fields

    /** The window's root, whose changes are animated when a selector opens or closes. */
    val rootView: ViewGroup get() = layout.rootView as ViewGroup

    val layoutConstraints = ConstraintSet()

    val fieldMargin = dp(8)
    val rowMargin = dp(16)
    val optionMargin = dp(4)
    val horizontalPadding = dp(24)

    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private fun add(view: View, width: Int) {
        view.id = layout.childCount
        view.layoutParams = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.addView(view)
    }

    /** The field's caption row, marked when the field is required, below the last view. */
    fun createFieldRow(field: FormRequestField, isRequired: Boolean, isMultiLine: Boolean): TextView {
        val row = TextView(context)
        row.text = if (isRequired && field.hint.isNotEmpty()) field.hint + " *" else field.hint
        if (!isMultiLine) row.maxLines = 1
        add(row, 0)
        constrainBelow(row.id, rowMargin)
        return row
    }

    /** A text input for the field, its value sent under the field's id; [isBelow] places it under the last view. */
    fun createInputField(field: FormRequestField, isBelow: Boolean): TextInputEditText {
        val input = TextInputEditText(context)
        add(input, if (isBelow) ViewGroup.LayoutParams.MATCH_PARENT else 0)
        if (isBelow) constrainBelow(input.id, fieldMargin)
        fields.add(FormField(field.id, input))
        return input
    }

    /** A choice whose generated id is above every child-count id given so far, its group's among them. */
    fun createRadioButton(title: String): MaterialRadioButton {
        val button = MaterialRadioButton(context)
        do button.id = View.generateViewId() while (button.id <= layout.childCount)
        button.text = title
        return button
    }

    /** A selector below the row [rowId]: its label (showing the field's hint) and its arrow. */
    fun createSelectorViews(field: FormRequestField, rowId: Int): List<View> {
        val label = TextView(context)
        label.text = field.hint
        add(label, 0)
        val arrow = ImageView(context)
        arrow.setImageResource(R.drawable.ic_dropdown_arrow_black)
        add(arrow, ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutConstraints.clone(layout)
        layoutConstraints.connect(label.id, ConstraintSet.TOP, rowId, ConstraintSet.BOTTOM, fieldMargin)
        layoutConstraints.connect(label.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        layoutConstraints.connect(label.id, ConstraintSet.END, arrow.id, ConstraintSet.START)
        layoutConstraints.connect(arrow.id, ConstraintSet.TOP, label.id, ConstraintSet.TOP)
        layoutConstraints.connect(arrow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        layoutConstraints.applyTo(layout)
        return listOf(label, arrow)
    }

    /**
     * Places the view [viewId] below the child added before it, across the layout's width. The view is
     * looked up among the layout's own children: a radio button's generated id can equal a child count.
     */
    fun constrainBelow(viewId: Int, margin: Int) {
        val index = (0 until layout.childCount).last { layout.getChildAt(it).id == viewId }
        constrainBelowView(viewId, margin, layout.getChildAt(index - 1).id)
    }

    /** Places the view [viewId] below the view [anchorId], across the layout's width. */
    fun constrainBelowView(viewId: Int, margin: Int, anchorId: Int) {
        layoutConstraints.clone(layout)
        layoutConstraints.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM, margin)
        layoutConstraints.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        layoutConstraints.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        layoutConstraints.applyTo(layout)
    }
}
