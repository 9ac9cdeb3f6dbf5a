/*
 * Shared app-wide values: the limit on failed password attempts, names of preference keys, and a
 * fixed list of activity class names.
 */
package app.clicks;

/*
    App 参数常量
 */
public class AppConstants {

    //解锁失败 密码最多容错次数
    public static int maxPwdErrors = 5;
    public static String KEY_FIRST_UNLOCK_COMPUTER = "KEY_FIRST_UNLOCK_COMPUTER";
    public static String KEY_MANUAL_CLEAR_PWD = "KEY_MANUAL_CLEAR_PWD";//是否手动清除过密码
    public static String KEY_SET_PWD_COUNT = "KEY_SET_PWD_COUNT";//设置密码次数
    /**
     * Holds the same string as KEY_SET_PWD_COUNT, so code using either name reads and writes one
     * preference entry.
     */
    public static String setPwdDialogKey = KEY_SET_PWD_COUNT;


    /**
     * Nine fully qualified activity class names: eight numbered Main activities and the splash
     * screen activity.
     */
    public static String[] launcherActivities = new String[]{
            "com.yq.privacyapp.luban.Main1Activity", "com.yq.privacyapp.luban.Main2Activity",
            "com.yq.privacyapp.luban.Main3Activity", "com.yq.privacyapp.luban.Main4Activity",
            "com.yq.privacyapp.luban.Main5Activity", "com.yq.privacyapp.luban.Main6Activity",
            "com.yq.privacyapp.luban.Main7Activity", "com.yq.privacyapp.luban.Main8Activity",
            "com.yq.privacyapp.ui.activity.splash.SplashActivity"};


}
