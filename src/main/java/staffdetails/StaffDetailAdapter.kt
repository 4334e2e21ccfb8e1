package staffdetails

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.staff.MaterialButtonBinding
import app.binding.staff.MaterialButtonBindingImpl
import com.branelor.sanardo.R

/**
 * The staff member sheet's contact buttons (staff_detail_button), one per entry of the view
 * model's contactButtons: the label is the entry's string id; a tap puts the matching intent in
 * actionIntent (website: VIEW with the link as "url", call: CALL tel:, email: SENDTO mailto:).
 */
class StaffDetailAdapter(private val viewModel: StaffDetailViewModel) :
    RecyclerView.Adapter<StaffDetailAdapter.ButtonHolder>() {

    class ButtonHolder(val binding: MaterialButtonBinding) : RecyclerView.ViewHolder(binding.root)

    private val buttons: List<Pair<Int, String>>
        get() = viewModel.contactButtons.value?.map { it.key to it.value }.orEmpty()

    private val onButtonsChanged = Observer<HashMap<Int, String>> { notifyDataSetChanged() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        viewModel.contactButtons.observeForever(onButtonsChanged)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewModel.contactButtons.removeObserver(onButtonsChanged)
    }

    override fun getItemCount(): Int = buttons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder =
        ButtonHolder(MaterialButtonBindingImpl(LayoutInflater.from(parent.context).inflate(R.layout.staff_detail_button, parent, false)))

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val (label, value) = buttons[position]
        holder.binding.textRes = label
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
        holder.binding.button.setOnClickListener {
            viewModel.actionIntent.value = when (label) {
                R.string.call -> Intent(Intent.ACTION_CALL, Uri.parse("tel:$value"))
                R.string.email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
                else -> Intent(Intent.ACTION_VIEW, Uri.parse(value)).putExtra("url", value)
            }
        }
    }
}
