/*
 * Callback that reports a new checked state to the registered listener.
 */
package listener;

public interface CheckListener {
    void onCheck(boolean isChecked);
}
