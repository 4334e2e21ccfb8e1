/*
 * Holds one SectionViewHolder, fixed at construction, exposed through the e_2 type.
 */
package app.navigation;

import if_.e_2;

public final class ContentHolder implements e_2 {

    public final SectionViewHolder delegate;

    public ContentHolder(SectionViewHolder delegate) {
        this.delegate = delegate;
    }
}
