package session;

/**
 * A session, as the fusion client is one.
 */
public interface Session {
}
