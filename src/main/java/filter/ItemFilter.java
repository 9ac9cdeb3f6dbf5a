/*
 * Predicate that decides whether a single AppInfo entry is accepted.
 */
package filter;

import model.AppInfo;

public interface ItemFilter {
    boolean matches(AppInfo appInfo);
}
