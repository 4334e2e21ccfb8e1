/*
 * Base type whose subclasses each supply one Document through getDocument.
 */
package app.documents3;

import com.branelor.materials.documents.ui.models.Document;

public abstract class DocumentItem {

    public abstract Document getDocument();
}
