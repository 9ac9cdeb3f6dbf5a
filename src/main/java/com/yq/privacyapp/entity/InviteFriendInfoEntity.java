package com.yq.privacyapp.entity;

import java.util.List;

/**
 * The friends a user invited: status 0 unclaimed, 1 claimed, 2 expired, 3 forbidden, 4 locked.
 */
public class InviteFriendInfoEntity {
    public List<InviteFriendInfo> list;

    public static class InviteFriendInfo {
        public long id;
        public int status;
    }
}
