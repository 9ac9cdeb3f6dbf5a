/*
 * Reports whether a click came less than intervalMillis (500 ms) after the last accepted click.
 * Only accepted clicks update the shared static timestamp.
 */
package app.ui;

/**
 * 点击频率限制，防止频繁点击
 */
public class ClickThrottle {

    public static long lastClickTime;
    public static int intervalMillis = 500;

    public static boolean isRapidClick() {
        long curTime = System.currentTimeMillis();
        boolean rapidClick = (curTime - lastClickTime) < intervalMillis;
        if (!rapidClick) {
            lastClickTime = System.currentTimeMillis();
        }
        return rapidClick;
    }
}
