/*
 * Combines the FusionProvider contract with AppInfo into one generic type, adding no members.
 */
package app.api;

import common.AppInfo;

public interface FusionHost<T> extends FusionProvider<T>, AppInfo {

}
