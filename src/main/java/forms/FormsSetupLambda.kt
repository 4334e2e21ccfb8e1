/*
 * Builds and updates the forms screen, with index choosing the job. Index 0 hides the submit
 * button once the form is submitted. Index 1 shows the sending state with an animated icon. Index
 * 2 takes a dining title of the forms type and publishes its link. Any other index rebuilds the
 * form from a response: it removes the views after the first two children, gives each field views
 * chosen by its type's ordinal through a FormsBuilder, and appends a submit button last, storing
 * it in the fragment so index 0 can hide it later.
 */
package forms

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import quatevel.CheckChangeListener
import app.chat.thread.ClickActionHandler as MultiClickListener
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import androidx.core.content.ContextCompat as ContextCompatHelper
import dining.DiningTitle
import feed.FeedItemType
import form.FormField
import formdata.FormAnswerOption
import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse as FormAnswerSource
import kotlin.jvm.internal.Lambda
import androidx.core.content.res.ResourcesCompat as ResourcesCompatHelper
import app.core.LoadingResource
import app.core.Resource

class FormsSetupLambda(
    val fragment: FormsFragment,
    val index: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (index) {
            0 -> {
                p as Boolean
                // INVISIBLE rather than GONE keeps the button's space in the layout, so views
                // constrained to it do not move.
                fragment.bSubmit.visibility = View.INVISIBLE
                fragment.showSubmittedState(true)
            }
            1 -> {
                // Only the loading state is handled; any other Resource leaves the status button
                // as it is.
                if ((p as Resource<*>) is LoadingResource) {
                    fragment.binding.bSubmitStatus.text = fragment.resources.getString(R.string.sending)
                    fragment.binding.bSubmitStatus.backgroundTintList =
                        ContextCompatHelper.getColorStateList(fragment.requireContext(), R.color.colorPrimary)
                    fragment.binding.bSubmitStatus.icon =
                        ResourcesCompatHelper.getDrawable(fragment.resources, R.drawable.avd_three_dots_loading_ic, null)

                    // The cast holds only if the drawable resource is an animated vector, and the
                    // callback is registered before start so it is attached for this run.
                    val drawable = fragment.binding.bSubmitStatus.icon as AnimatedVectorDrawable
                    drawable.registerAnimationCallback(FormsAnimationCallback(fragment, drawable))
                    drawable.start()
                }
            }
            2 -> {
                val it = p as DiningTitle
                // Titles of any other feed type are ignored, leaving the app bar, title and form
                // link unchanged.
                if (it.type == FeedItemType.FORMS) {
                    fragment.binding.ablForms.setExpanded(true)
                    fragment.binding.tvFormsTitle.text = it.name

                    // Publishes the link through viewModel.formUrl for whatever observes that
                    // value.
                    fragment.viewModel.formUrl.value = it.formsLink
                }
            }
            else -> {
                val it = p as FormAnswerSource
                // Keeps the first two children and removes all after them, so a rebuild does not
                // stack a second copy of the form; with 9 children it removes 7, starting at index
                // 2.
                fragment.binding.clFormsFragmentContainer.removeViews(
                    2,
                    fragment.binding.clFormsFragmentContainer.childCount - 2,
                )

                val builder = FormsBuilder(fragment.requireContext(), fragment.binding.clFormsFragmentContainer, it.formName)
                // Made before the loop with the builder and the whole response, and attached to
                // the submit button at the end.
                val clickHandler = MultiClickListener(5, fragment, builder, it)
                builder.run {
                    for (field in it.fields) {
                        val fieldType = field.type
                        // Branches 5, 8 and 4 add their FormField entries to this list, keyed by
                        // the field id; branch 2 and the else branch add none.
                        val fields = this.fields
                        val margin = fieldMargin
                        val options = field.options
                        val id = field.id

                        // Branches on the position of the field type in FormFieldTypes
                        when (fieldType.ordinal) {
                            // These ordinals share one layout: a label row with an input field
                            // placed below it.
                            0, 6, 7, 9 -> {
                                createFieldRow(field, isRequired = true, isMultiLine = true)
                                createInputField(field, isBelow = true)
                            }
                            5 -> {
                                createFieldRow(field, isRequired = true, isMultiLine = true)

                                val radioGroup = RadioGroup(context)
                                // The id is the index the view will get once appended: with 6
                                // children the group gets id 6 and becomes the seventh child. The
                                // same rule gives other views distinct ids only as long as
                                // children are only appended.
                                radioGroup.id = layout.childCount
                                radioGroup.orientation = RadioGroup.VERTICAL
                                // A width of 0 in ConstraintLayout params means the width comes
                                // from the view's constraints.
                                radioGroup.layoutParams = ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)

                                // There are always exactly two choices, yes then no, whatever
                                // options the field has.
                                radioGroup.addView(createRadioButton(radioGroup.resources.getString(R.string.yes)))
                                radioGroup.addView(createRadioButton(radioGroup.resources.getString(R.string.no)))
                                layout.addView(radioGroup)
                                constrainBelow(radioGroup.id, 0)

                                // The group itself, not a single button, is stored for this field.
                                fields.add(FormField(id, radioGroup))
                            }
                            8 -> {
                                val row = createFieldRow(field, isRequired = true, isMultiLine = true)
                                val views = createSelectorViews(field, row.id)
                                val label = views[0] as TextView
                                val arrow = views[1] as ImageView
                                // Only the top padding changes, to the field margin; the other
                                // sides keep their current padding.
                                label.setPadding(label.paddingStart, margin, label.paddingEnd, label.paddingBottom)

                                // Holds the check boxes, hidden until the row is expanded
                                val optionsLayout = LinearLayout(context)
                                optionsLayout.id = layout.childCount
                                optionsLayout.visibility = View.GONE
                                optionsLayout.orientation = LinearLayout.VERTICAL
                                optionsLayout.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                                layout.addView(optionsLayout)
                                // The options are placed under the label, not under the row.
                                constrainBelowView(optionsLayout.id, margin, label.id)

                                // One list instance is handed to every check box handler of this
                                // field.
                                val selected = ArrayList<String>()
                                for (option in options) {
                                    // Options with an empty title get no check box; with titles
                                    // "A", "" and "B", only two boxes are made.
                                    if (option.title.length > 0) {
                                        val handler = MultiSelectChangeHandler(selected, this, label, field)
                                        val box = MaterialCheckBox(context, null, R.attr.checkBoxStyleOutline)
                                        box.text = option.title
                                        val params: ViewGroup.MarginLayoutParams = ConstraintLayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                        )
                                        // Only a bottom margin, optionMargin, separates the boxes.
                                        params.setMargins(0, 0, 0, optionMargin)
                                        box.layoutParams = params
                                        box.setOnCheckedChangeListener(CheckChangeListener(2, handler, option))
                                        optionsLayout.addView(box)
                                    }
                                }

                                // One listener instance serves the label, the row and the arrow,
                                // so a tap on any of them reaches the same handler holding the
                                // options layout and the arrow.
                                val toggle = MultiClickListener(4, this, optionsLayout, arrow)
                                label.setOnClickListener(toggle)
                                row.setOnClickListener(toggle)
                                arrow.setOnClickListener(toggle)
                                // The label, not the options layout or the boxes, is stored as
                                // this field's view.
                                fields.add(FormField(id, label))
                            }
                            4 -> {
                                val row = createFieldRow(field, isRequired = true, isMultiLine = true)
                                val views = createSelectorViews(field, row.id)
                                val label = views[0] as TextView
                                val arrow = views[1] as ImageView
                                // Unlike the check box branch, start, end and bottom padding are
                                // set to zero here.
                                label.setPadding(0, margin, 0, 0)

                                // Holds the choices, hidden until the row is expanded
                                val radioGroup = RadioGroup(context)
                                radioGroup.id = layout.childCount
                                radioGroup.orientation = RadioGroup.VERTICAL
                                // The group starts hidden, like the check box options.
                                radioGroup.visibility = View.GONE
                                radioGroup.layoutParams = ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                                layout.addView(radioGroup)
                                constrainBelowView(radioGroup.id, 0, label.id)

                                val divider = View(context)
                                divider.id = layout.childCount
                                divider.layoutParams = ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                                divider.setBackgroundColor(divider.resources.getColor(R.color.mediumGray, null))
                                layout.addView(divider)
                                constrainBelowView(divider.id, margin, radioGroup.id)

                                // Empty titles are skipped, as in the check box branch.
                                for (option in options) {
                                    if (option.title.length > 0) {
                                        radioGroup.addView(createRadioButton(option.title))
                                    }
                                }

                                val toggle = DropdownClickListener(this, divider, label, radioGroup, arrow)
                                row.setOnClickListener(toggle)
                                arrow.setOnClickListener(toggle)
                                label.setOnClickListener(toggle)
                                fields.add(FormField(id, radioGroup))
                                // Set after the buttons are added, and given the same label,
                                // divider and arrow that the toggle uses.
                                radioGroup.setOnCheckedChangeListener(
                                    DropdownCheckedChangeListener(radioGroup, this, label, field, divider, arrow),
                                )
                            }
                            3 -> {
                                // Sides: 1 left, 2 right, 3 top, 4 bottom, 6 start, 7 end; id 0 is the parent
                                val day = createFieldRow(field, isRequired = true, isMultiLine = false)
                                // The label is limited to two lines and falls back to the date
                                // string when its text is empty.
                                day.maxLines = 2
                                if (day.text.isEmpty()) day.text = day.resources.getString(R.string.date)

                                // Each step clones the layout's current constraints before
                                // connecting, so views appended since the last applyTo are
                                // included when the set is written back.
                                layoutConstraints.clone(layout)
                                // The day label's top goes under the layout's second-to-last child
                                // with rowMargin, and its left edge goes to the parent's left.
                                layoutConstraints.connect(day.id, 3, layout.getChildAt(layout.childCount - 2).id, 4, rowMargin)
                                layoutConstraints.connect(day.id, 1, 0, 1)
                                layoutConstraints.applyTo(layout)

                                val time = createFieldRow(field, isRequired = true, isMultiLine = false)
                                time.text = time.resources.getString(R.string.time)

                                layoutConstraints.clone(layout)
                                // The time label shares the day label's top and spans from the day
                                // label's right to the parent's right.
                                layoutConstraints.connect(time.id, 3, day.id, 3)
                                layoutConstraints.connect(time.id, 1, day.id, 2)
                                layoutConstraints.connect(time.id, 2, 0, 2)
                                layoutConstraints.applyTo(layout)

                                // Spread the date and time labels as a horizontal chain
                                val chain = intArrayOf(day.id, time.id)

                                // Linking day and time to each other in both directions, with the
                                // outer ends on the parent, forms the chain; style 0 spreads the
                                // free width between them.
                                layoutConstraints.getConstraint(chain[0]).layout.horizontalChainStyle = 0
                                layoutConstraints.connect(chain[0], 1, 0, 1, -1)
                                layoutConstraints.connect(chain[1], 1, chain[0], 2, -1)
                                layoutConstraints.connect(chain[0], 2, chain[1], 1, -1)
                                layoutConstraints.connect(chain[1], 2, 0, 2, -1)
                                layoutConstraints.applyTo(layout)

                                val date = createInputField(field, isBelow = false)
                                date.hint = date.resources.getString(R.string.hint_date)
                                // Not focusable, so a tap goes to the click listener instead of
                                // focusing the field for typing; the listener gets 0 here and 1
                                // for the second field.
                                date.isFocusable = false
                                date.setOnClickListener(DateTimeClickListener(date, this, 0))

                                layoutConstraints.clone(layout)
                                // The date field sits under the day label and takes its start and
                                // end, so it has the same column width.
                                layoutConstraints.connect(date.id, 3, day.id, 4, fieldMargin)
                                layoutConstraints.connect(date.id, 6, day.id, 6)
                                layoutConstraints.connect(date.id, 7, day.id, 7)
                                layoutConstraints.applyTo(layout)

                                val time2 = createInputField(field, isBelow = false)
                                time2.hint = time2.resources.getString(R.string.hint_time)
                                time2.isFocusable = false
                                time2.setOnClickListener(DateTimeClickListener(time2, this, 1))

                                layoutConstraints.clone(layout)
                                // The second field shares the date field's top and the time
                                // label's column, giving two side-by-side columns.
                                layoutConstraints.connect(time2.id, 3, date.id, 3)
                                layoutConstraints.connect(time2.id, 6, time.id, 6)
                                layoutConstraints.connect(time2.id, 7, time.id, 7)
                                layoutConstraints.applyTo(layout)
                            }
                            2 -> {
                                // Only a label row is made; no input and no FormField entry are
                                // added.
                                createFieldRow(field, isRequired = true, isMultiLine = true)
                            }
                            else -> {}
                        }
                    }

                    val button = MaterialButton(context)
                    button.id = layout.childCount
                    button.text = button.resources.getString(R.string.submit)

                    button.layoutParams = ConstraintLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    button.setPadding(horizontalPadding, button.paddingTop, horizontalPadding, button.paddingBottom)

                    layout.addView(button)
                    // Appended after every field, so the button comes last among the children.
                    constrainBelow(button.id, rowMargin)

                    // Stored in the fragment so index 0 can hide it after submission; the click
                    // handler made before the loop is attached here.
                    fragment.bSubmit = button
                    button.setOnClickListener(clickHandler)
                }
            }
        }
        return Unit
    }
}
