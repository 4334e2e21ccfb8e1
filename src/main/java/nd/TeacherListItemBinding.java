package nd;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import classinfo.TeacherUI;

/**
 * Binding of teacher_list_item, one teacher of the class info screen; the adapter sets the
 * teacher, whose name the row shows.
 */
public abstract class TeacherListItemBinding extends ViewDataBinding {
    protected TeacherUI mTeacher;

    protected TeacherListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public TeacherUI getTeacher() {
        return mTeacher;
    }

    public abstract void setTeacher(TeacherUI teacher);
}
