/*
 * Handles a forced logout at most once until loggedOut is reset. Only code 10010 triggers it. It
 * clears the stored login info, broadcasts "logout" within this app, and shows ForceLogoutDialog
 * over the top activity. setLoggedOut lets callers re-arm it.
 */
package session;

import android.content.Intent;

import app.dialog.ForceLogoutDialog;
import prefs.PreferenceUtils;

import proj.base.PrivacyApplication;

public class SessionManager {
    public static boolean loggedOut = false;

    public static void setLoggedOut(boolean loggedOut) {
        SessionManager.loggedOut = loggedOut;
    }
    public static void forceLogout(int code) {
        if (code != 10010) {
            return;
        }
        // 确保只弹出一次登录失效弹窗
        if (loggedOut) {
            return;
        }
        // The flag is set before any side effect, so later calls return at the check above and
        // only one dialog appears.
        loggedOut = true;
        // 登录凭证失效，清除登录信息
        PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_LOGIN_INFO", "");
        // 退出登录
        Intent intent = new Intent();
        intent.setAction("logout");
        intent.setPackage(PrivacyApplication.getApp().getPackageName());
        PrivacyApplication.getApp().sendBroadcast(intent);
        // 强制退出登录
        new ForceLogoutDialog(PrivacyApplication.getApp().getTopActivity()).show();
    }
}
