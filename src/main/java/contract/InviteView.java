package contract;

public interface InviteView {
    void onInviteListResult(int code, String result);

    void onObtainVipResult(int code, String result);

    void onUserInfoResult(boolean success, String result);
}
