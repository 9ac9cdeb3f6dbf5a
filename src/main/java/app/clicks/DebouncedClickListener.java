/*
 * Drops clicks that ClickThrottle reports as rapid and hands every other click to the subclass's
 * onDoClick.
 */
package app.clicks;

import android.view.View;

import app.ui.ClickThrottle;

public abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return; // 在指定短时间内的多次点击将被忽略
        }
        onDoClick(v); // 处理点击事件
    }

    // 定义一个有效的点击事件处理方法
    public abstract void onDoClick(View v);
}
