/*
 * Holds the list of reviews, and each review has a title, the reviewer's name and its text.
 */
package com.yq.privacyapp.entity;

import java.util.List;

/**
 * A page of users' reviews.
 */
public class EvaluateEntity {
    public List<Evaluate> list;

    public static class Evaluate {
        public String title;
        public String userName;
        public String content;
    }
}
