/*
 * Reports the outcome of a login attempt to the view as one flag.
 */
package app.account;

public interface LoginCallback {
    void onLoginResult(boolean success);
}
