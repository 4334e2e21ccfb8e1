/*
 * Exposes one shared BindingAdapters subclass instance through INSTANCE, built once during class
 * initialization.
 */
package core;

import base.BindingAdapters;

public final class SingletonSecond extends BindingAdapters {
   public static final SingletonSecond INSTANCE;

   static {
      SingletonSecond instance = new SingletonSecond();
      INSTANCE = instance;
   }
}
