/*
 * Wraps one CoversCollection as a list row model whose getViewType returns 2, which sets it apart
 * from CoverCollectionHeaderItem, which returns 3.
 */
package app.dravano.ma.ui.cover;

import ma.dravano.model.covers.CoversCollection;

public final class CoverCollectionItem implements CoverViewItem {
    private CoversCollection collection;

    public CoverCollectionItem(CoversCollection collection) {
        this.collection = collection;

    }

    public final CoversCollection getCollection() {
        return collection;
    }


    @Override
    public int getViewType() {
        return 2;
    }

}
