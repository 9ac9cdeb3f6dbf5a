package app.function;

/**
 * Declares an eight-parameter function type that has no invoke method of its own.
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {}
