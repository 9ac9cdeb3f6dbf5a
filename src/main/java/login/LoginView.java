package login;

public interface LoginView {
    void onLoginResult(boolean success, String message);

    void onVerifyCodeResult(boolean success);
}
