/*
 * Pairs SQL text with a bindTo step that supplies its arguments through an ItemGenerator.
 */
package app.database2;

import app.binding.ItemGenerator;

public interface SupportSqliteQuery {
    String getSql();

    void bindTo(ItemGenerator itemGenerator);
}
