/*
 * Shows one staff member's details in a bottom sheet. onCreateView builds the adapter and binding.
 * onViewCreated then attaches the adapter, spacing and listener, and starts each activity that
 * pendingIntent delivers. onActivityCreated runs after both: it seeds the view model with the
 * position and member from the navigation arguments and posts the member's contact buttons. A
 * granted permission result also starts the pending intent.
 */
package com.branelor.media.staff.ui.details

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.AppUtils
import com.branelor.sanardo.R
import common.DetailSheetDependency
import app.binding.staff.ItemListBinding as StaffDetailElementBinding
import staffdetails.DetailItemSpacing
import staffdetails.StaffDetailAdapter
import staffdetails.StaffDetailBottomSheetArgs
import staffdetails.StaffDetailViewModel
import java.util.regex.Pattern
import androidx.core.util.PatternsCompat
import app.ui.PermissionsManager

class StaffDetailBottomSheet : Hilt_StaffDetailBottomSheet() {

    val viewModel: StaffDetailViewModel by viewModels()
    
    lateinit var binding: StaffDetailElementBinding
    @JvmField
    var detailsHelper: DetailSheetDependency? = null
    val navArgs: StaffDetailBottomSheetArgs by navArgs()
    lateinit var adapter: StaffDetailAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.apply {
            // The position and member are written again each time the activity is created. A null
            // member leaves the contact buttons unposted.
            position.value = navArgs.position
            staffMember.value = navArgs.staffMember

            navArgs.staffMember?.let {
                // Keys are label string resources and values are what each button uses. Each empty
                // or invalid field adds no entry, so the map can be empty.
                val buttons = HashMap<Int, String>()

                AppUtils.toWebsiteUrl(it.link).takeIf { link -> link.isNotEmpty() }
                    ?.let { link -> buttons[R.string.website] = link }
                it.phoneNumber.takeIf { phone -> phone.isNotEmpty() }
                    ?.let { phone -> buttons[R.string.call] = phone }
                // Markup tags are stripped before the address is validated
                (Pattern.compile("<.+?>").matcher(it.email ?: "").replaceAll("")
                    .takeIf { email -> email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() } ?: "")
                    .takeIf { email -> email.isNotEmpty() }
                    ?.let { email -> buttons[R.string.email] = email }

                contactButtons.postValue(buttons)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The adapter is created here because onViewCreated attaches it and reads its item count.
        adapter = StaffDetailAdapter(viewModel)
        
        binding = StaffDetailElementBinding.inflate(inflater)
        // Bound LiveData then follows the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, and pendingIntent must already hold an intent.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && viewModel.pendingIntent.value != null) {
            startActivity(viewModel.pendingIntent.value!!)
            viewModel.pendingIntentRequest.value = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listener = viewModel
        
        binding.recyclerView.apply {
            adapter = this@StaffDetailBottomSheet.adapter
            // The spacing gets the item count as it stands at this point.
            addItemDecoration(DetailItemSpacing(this@StaffDetailBottomSheet.adapter.itemCount))
        }

        viewModel.pendingIntent.observe(viewLifecycleOwner, Observer {
            startActivity(it)
        })
    }

    /** Checks and asks for the call permission (the result comes back to onRequestPermissionsResult). */
    val permissionsManager = PermissionsManager()
}
