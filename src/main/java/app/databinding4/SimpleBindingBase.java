/*
 * Binding for a row with no views or variables, inflated from form_empty_item through
 * DataBindingUtil.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SimpleBindingBase extends ViewDataBinding {
   public static final int DEFAULT_FLAGS = 0;

   public SimpleBindingBase(View _root, Object _bindingComponent) {
      // Takes the root before the component, the reverse of ViewDataBinding's order, and passes 0
      // observed fields.
      super(_bindingComponent, _root, DEFAULT_FLAGS);
   }

   public static SimpleBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, R.layout.form_empty_item, root, attachToRoot);
   }
}
