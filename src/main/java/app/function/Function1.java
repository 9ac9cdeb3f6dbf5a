/*
 * Declares a function type mapping a single P1 argument to an R.
 */
package app.function;

public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
