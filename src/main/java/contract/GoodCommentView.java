package contract;

public interface GoodCommentView {
    void onCommentsLoaded(int code, String result);

    void onUploadResult(int code, String result);

    void onSubmitResult(int code, String result);
}
