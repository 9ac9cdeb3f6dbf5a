package invite;

public interface BindInviteView {
    void onBindResult(int result, String message);
}
