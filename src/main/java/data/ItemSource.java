package data;

import java.util.List;

/**
 * A source of items.
 * @param <T> Type of the items
 */
public interface ItemSource<T> {
    /**
     * @return Indicate whether the source is ready to provide items
     */
    boolean isReady();
    /**
     * @return a list of items from this source
     */
    List<T> getItems();
    /**
     * @return item count in this source
     */
    int getCount();
    /**
     * Set whether this source is loading items
     */
    void setLoading(boolean loading);
}
