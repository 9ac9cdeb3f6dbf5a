package com.yq.privacyapp.entity;

/**
 * One VIP benefit: its icon and name.
 */
public class BenifitEntity {
    public int drawable;
    public String name;
}
