package app.function;

/**
 * Function type that takes no arguments and returns R from invoke.
 */
public interface Function0<R> extends app.core.FunctionBase<R> {
    R invoke();
}
