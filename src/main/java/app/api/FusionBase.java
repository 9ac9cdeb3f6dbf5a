package app.api;

/**
 * The base of the fusion interfaces; they add what they need.
 */
public interface FusionBase<T> {
}
