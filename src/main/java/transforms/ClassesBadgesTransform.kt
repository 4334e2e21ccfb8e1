package transforms

import app.badges2.Badge
import app.classes.models.ClassModel
import app.ui.model.ClassMenuUI
import com.branelor.app.tallera.ClassesMenuViewModel
import kotlin.coroutines.Continuation

/**
 * The class menu's rows from the classes and the badges: each class with the sum of its badges'
 * counts. Built as the compiler built the lambda, with its completion and arity, which it does not use.
 */
class ClassesBadgesTransform(
    private val viewModel: ClassesMenuViewModel,
    completion: Continuation<*>?,
    arity: Int,
) : suspend (List<ClassModel>, List<Badge>) -> List<ClassMenuUI> {

    override suspend fun invoke(classes: List<ClassModel>, badges: List<Badge>): List<ClassMenuUI> =
        classes.map { model ->
            ClassMenuUI(model.classId, model.name, badges.filter { it.classId == model.classId }.sumOf { it.count })
        }
}
