/*
 * Exposes one shared BindingAdapters subclass instance, created once during class initialization.
 */
package core;

import base.BindingAdapters;

public final class SingletonFirst extends BindingAdapters {
   public static final SingletonFirst INSTANCE;

   static {
      SingletonFirst instance = new SingletonFirst();
      INSTANCE = instance;
   }
}
