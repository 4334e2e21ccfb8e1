/*
 * Index 0 maps a show-my-schools flag to a derived LiveData of schools; other indexes post a
 * school list to quateVel.
 */
package quatevel

import androidx.lifecycle.map
import com.branelor.app.main.menu.schools.QuateVelViewModel
import menufunctions.DocumentSelectionAction
import dining.DiningSubtitle

class SchoolsFilterCallback(
    private val model: QuateVelViewModel,
    private val caseIndex: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val showMySchools = value as Boolean
                // Each call builds a new mapped LiveData, from schools when the flag is true and
                // from mappedSchools when it is false.
                if (showMySchools) this.model.schools.map(DocumentSelectionAction.showMySchoolsMapping) else this.model.mappedSchools.map(DocumentSelectionAction.defaultMapping)
            }
            else -> {
                this.model.quateVel.postValue(value as List<DiningSubtitle>)
                // Returns Unit because the function type needs a non-null result.
                Unit
            }
        }
    }
}
