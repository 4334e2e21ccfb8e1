/*
 * Base type whose subclasses each supply one DocumentOptions through getDocumentOptions.
 */
package app.documents3;

import com.branelor.materials.documents.ui.models.DocumentOptions;

public abstract class DocumentOptionsItem {

    public abstract DocumentOptions getDocumentOptions();
}
