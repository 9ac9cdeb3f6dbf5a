/*
 * A plain holder for the signed-in account's fields, with getters and setters; the VIP check is
 * its one derived value.
 */
package com.yq.privacyapp.entity;

import android.text.TextUtils;

/**
 * The account the server signed in (KEY_LOGIN_INFO): status 1 with a VIP time is a VIP.
 */
public class LoginEntity {
    public long id;
    public int status;
    public String vipTime;
    public String loginKey;
    public String invitationCode;
    public String paySucOrderIds;

    public long getId() {
        return id;
    }

    public boolean isVip() {
        // Both conditions must hold. Status 1 with a null or empty vipTime is not VIP, and neither
        // is any other status.
        return status == 1 && !TextUtils.isEmpty(vipTime);
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getPaySucOrderIds() {
        return paySucOrderIds;
    }
}
