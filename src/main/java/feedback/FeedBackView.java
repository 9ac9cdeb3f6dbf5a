package feedback;

public interface FeedBackView {
    void onSubmitResult(int code);
}
