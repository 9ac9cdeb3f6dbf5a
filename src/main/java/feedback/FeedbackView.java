/*
 * Callback contract a view implements to receive request results from FeedbackPresenter.
 */
package feedback;

public interface FeedbackView {
    void onError(int code, String msg);
    void onFinished(boolean success, String msg);
}
