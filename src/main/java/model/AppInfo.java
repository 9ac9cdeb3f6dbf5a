package model;

/**
 * An app that an item filter matches.
 */
public class AppInfo {
}
