/*
 * Combines the FusionProvider contract with Session into one generic type, adding no members.
 */
package app.api;

import session.Session;

public interface FusionClient<T> extends FusionProvider<T>, Session {

}
