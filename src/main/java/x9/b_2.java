/*
 * Generic interface with two members: getContext, which returns a coroutine context, and
 * resumeWith, which takes an Object.
 */
package x9;

public interface b_2<T> {
    kotlin.coroutines.CoroutineContext getContext();

    void resumeWith(Object obj);
}
