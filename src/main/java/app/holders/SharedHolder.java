/*
 * Exposes a single KotlinTypeSystemContext, created once when the interface is initialized.
 */
package app.holders;

import app.support.KotlinTypeSystemContext;

public interface SharedHolder {
    public static final KotlinTypeSystemContext instance = new KotlinTypeSystemContext();
}
