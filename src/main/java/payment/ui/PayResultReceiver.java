/*
 * Decodes pay-status broadcasts and routes each to one of four abstract hooks. The intent action
 * selects the primary or secondary pair. The KEY_EXTRA JSON is parsed into a PayStatusBean: status
 * 0 or 1 means success and 2 means cancel, while any other status, including the default -1, calls
 * nothing. Parse and hook failures are caught and printed, so one bad broadcast does not stop the
 * receiver.
 */
package payment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

public abstract class PayResultReceiver extends BroadcastReceiver {
    public String primaryAction;
    public String secondaryAction;

    public PayResultReceiver(String primaryAction, String secondaryAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // This check sits outside the try, so an intent without an action throws here.
        if (action.equals(primaryAction)) {
            String json = intent.getStringExtra("KEY_EXTRA");

            try {
                Gson gson = new Gson();
                PayStatusBean bean = gson.fromJson(json, PayStatusBean.class);
                // A missing extra makes fromJson return null; the null bean then throws inside the
                // try and is only printed.
                if (bean.status == 0 || bean.status == 1) {
                    onPrimarySuccess();
                }
                if (bean.status == 2) {
                    onPrimaryCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (action.equals(secondaryAction)) {
            String json = intent.getStringExtra("KEY_EXTRA");

            try {
                Gson gson = new Gson();
                PayStatusBean bean = gson.fromJson(json, PayStatusBean.class);

                if (bean.status == 0 || bean.status == 1) {
                    onSecondarySuccess();
                }
                if (bean.status == 2) {
                    onSecondaryCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void onPrimarySuccess();

    public abstract void onPrimaryCancel();

    public abstract void onSecondarySuccess();

    public abstract void onSecondaryCancel();

}
