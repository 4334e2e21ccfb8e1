package quatevel

import androidx.lifecycle.f2_2
import com.branelor.app.main.menu.schools.QuateVelViewModel
import menufunctions.DocumentSelectionAction
import schooldata.DiningSubtitle

/**
 * caseIndex 0 maps a filter flag to a school source; any other value pushes a list into the
 * mediator.
 */
class SchoolsFilterCallback(
    private val model: QuateVelViewModel,
    private val caseIndex: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val showMySchools = value as Boolean
                // A true flag reads from the full school list, and false reads from the user's own
                // schools.
                if (showMySchools) f2_2.b(this.model.allSchools, DocumentSelectionAction.showMySchoolsMapping) else f2_2.b(this.model.mySchools, DocumentSelectionAction.defaultMapping)
            }
            else -> {
                this.model.schoolsMediator.i(value as List<DiningSubtitle>)
                // Returns Unit so both branches meet the Any return type.
                Unit
            }
        }
    }
}
