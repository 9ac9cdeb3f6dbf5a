package contract;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import app.api.ApiClient;
import mvp.BasePresenter;

/**
 * The review reward: the user's review submissions, the upload of the review's picture and its
 * submission with the market it was left in.
 */
public class GoodCommentPresenter extends BasePresenter<GoodCommentView> {

    public void loadComments(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqreview/list", params, ApiClient.coded((code, data) -> getView().onCommentsLoaded(code, data)));
    }

    public void uploadPic(Context context, String fileName, File file) {
        new ApiClient(context).uploadFile(context, fileName, file, true, ApiClient.coded((code, data) -> getView().onUploadResult(code, data)));
    }

    public void submitComment(Context context, String picUrl, String market) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reviewPicUrl", picUrl);
        params.put("market", market);
        new ApiClient(context).request("yqreview/submit", params, ApiClient.coded((code, data) -> getView().onSubmitResult(code, data)));
    }
}
