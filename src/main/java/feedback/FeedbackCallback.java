package feedback;

/**
 * A complaint form: its pictures' uploads and its submission.
 */
public interface FeedbackCallback extends FeedBackView {
    void onUploadResult(int code, String url);
}
