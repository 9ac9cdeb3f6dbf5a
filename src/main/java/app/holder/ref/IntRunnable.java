package app.holder.ref;

/**
 * Runnable that carries an int value.
 */
public abstract class IntRunnable implements Runnable {

    /**
     * Public and mutable: set it before the task runs; defaults to 0.
     */
    public int intValue;

}
