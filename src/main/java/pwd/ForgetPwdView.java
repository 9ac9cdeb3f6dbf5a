package pwd;

public interface ForgetPwdView {
    /**
     * Code 1 with the account's password record, else the failure's code and message.
     */
    void onResponse(int requestCode, String paramString);
}
