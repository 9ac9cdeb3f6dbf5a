package app.holder.ref;

/**
 * Runnable that carries an Object value.
 */
public abstract class ObjectRunnable implements Runnable {

    /**
     * Public and mutable: set it before the task runs; defaults to null.
     */
    public Object objectValue;

}
