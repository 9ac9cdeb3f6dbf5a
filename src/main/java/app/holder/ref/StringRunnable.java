package app.holder.ref;

/**
 * Runnable that carries a String value.
 */
public abstract class StringRunnable implements Runnable {

    /**
     * Public and mutable: set it before the task runs; defaults to null.
     */
    public String stringValue;

}
