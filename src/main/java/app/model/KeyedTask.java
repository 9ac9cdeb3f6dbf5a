/*
 * Subclasses e_2 over T and adds one immutable key set at construction.
 */
package app.model;

import i9.e_2;

public abstract class KeyedTask<K, T> extends e_2<T> {

    public final K key;

    public KeyedTask(K key) {
        this.key = key;
    }

}
