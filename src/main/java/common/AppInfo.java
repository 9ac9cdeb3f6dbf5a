package common;

/**
 * The app's information, as the fusion host is its holder.
 */
public interface AppInfo {
}
