/*
 * Wraps one CoversCollection as a list row model whose getViewType returns 3, which sets it apart
 * from CoverCollectionItem, which returns 2.
 */
package app.dravano.ma.ui.cover;

import ma.dravano.model.covers.CoversCollection;

public final class CoverCollectionHeaderItem implements CoverViewItem {
    private CoversCollection collection;

    public CoverCollectionHeaderItem(CoversCollection collection) {
        this.collection = collection;

    }

    public final CoversCollection getCollection() {
        return collection;
    }


    @Override
    public int getViewType() {
        return 3;
    }

}
