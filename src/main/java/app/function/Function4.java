/*
 * Declares a four-parameter function type that has no invoke method of its own.
 */
package app.function;

public interface Function4<P1, P2, P3, P4, R> extends kotlin.Function<R> {}
