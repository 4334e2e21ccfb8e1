/*
 * A package fragment that keeps all of its state in the base class, which receives the five
 * constructor arguments unchanged, and only adds its own text form.
 */
package builtins;

import modules.ModuleDescriptor;

import bindings.BaseBinding2;

import storage.DateViewHolder;

import fragments.PackageFragmentBase;

import elements.WindowElement;

import providers.FragmentProvider;

import rendering.DescriptorFormat;

import naming.FqName;

public final class BuiltInsPackageFragment extends PackageFragmentBase implements FragmentProvider {

   public BuiltInsPackageFragment(FqName newyear, ModuleDescriptor duration, DateViewHolder storageManager, BaseBinding2 fourteen, WindowElement createIconDrawable) {
      super(newyear, duration, storageManager, fourteen, createIconDrawable);
   }

   @Override
   public final String toString() {
      // The text puts the fragment's fqName together with the DescriptorFormat rendering of this
      // same object.
      return "builtins package fragment for " + this.fqName + " from " + DescriptorFormat.render(this);
   }
}
