/*
 * Declares a function type taking no arguments and returning an R.
 */
package app.function;

public interface Function0<R> extends kotlin.Function<R> {
    R invoke();
}
