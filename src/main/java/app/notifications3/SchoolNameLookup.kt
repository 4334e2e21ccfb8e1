/*
 * Finds the list entry whose id equals schoolId and returns the schoolMapper's identified name for
 * it.
 */
package app.notifications3

import dining.DiningSubtitle
import com.branelor.media.settings.ui.SettingsViewModel

class SchoolNameLookup(private val viewModel: SettingsViewModel, private val schoolId: Long) : 
    (Any?) -> Any? {
    @Override
    override fun invoke(it: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val school = (it as List<DiningSubtitle>).firstOrNull { school -> school.id == schoolId }
        // With no match, an empty name and a null id go to the mapper.
        return viewModel.schoolMapper.toIdentifiedName(school?.name ?: "", 
        com.bumptech.glide.d_2.P(school?.id))
    }
}
