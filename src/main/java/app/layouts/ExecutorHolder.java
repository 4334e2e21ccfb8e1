/*
 * Holds one shared FileTypeResolver, created at class initialization and exposed as executor.
 */
package app.layouts;

import app.download.FileTypeResolver;

public abstract class ExecutorHolder {
    public static final FileTypeResolver executor = new FileTypeResolver(26, 0);
}
