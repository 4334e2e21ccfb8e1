/*
 * Declares a package's member lookups: raw sets of class, package and sub-package names, and
 * queries by unsafe qualified name for class descriptors, package views and top-level functions.
 */
package core;

import java.util.Collection;
import java.util.Set;

public interface PackageMemberProvider {
   public abstract Set getClassNames();
   public abstract Set getPackageNames();
   public abstract descriptors.ClassDescriptor getClassDescriptor(naming.FqNameUnsafe fqName);
   public abstract descriptors.PackageView getPackageView(naming.FqNameUnsafe fqName);
   public abstract Set getSubPackageNames();
   public abstract Collection getTopLevelFunctions(naming.FqNameUnsafe fqName);
}
