package app.holder.ref;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Runnable that carries a weak reference to a Context.
 */
public abstract class ContextRefRunnable implements Runnable {

    /**
     * Weak so a pending task does not keep the Context from being collected; get() may return
     * null.
     */
    public WeakReference<Context> contextRef;

}
