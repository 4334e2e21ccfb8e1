/*
 * Declares an interface whose getStore returns a DirectoryResult.
 */
package app.store;

import androidx.lifecycle.o0_2;

public interface Owner2 extends o0_2 {
    public DirectoryResult getStore();
}
