/*
 * Callback with no arguments, fired when a click is reported.
 */
package listener;

public interface ClickListener {
    void onClick();
}
