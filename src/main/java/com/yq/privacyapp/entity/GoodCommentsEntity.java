package com.yq.privacyapp.entity;

import java.util.List;

/**
 * The user's review submissions: status 0 pending, 1 approved, 2 rejected.
 */
public class GoodCommentsEntity {
    public int total;
    public List<GoodComment> list;

    public static class GoodComment {
        public int status;
        public String reviewPicUrl;
    }
}
