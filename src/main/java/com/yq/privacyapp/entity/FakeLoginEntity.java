package com.yq.privacyapp.entity;

/**
 * The phone a user signed in with (KEY_FAKELOGIN_INFO).
 */
public class FakeLoginEntity {
    public String mobile;

    public String getMobile() {
        return mobile;
    }
}
