package sync;

/**
 * Guards the icon cache that the app grids share.
 */
public final class IconCacheLock {
}
