/*
 * Mutable holder with public fields; Manager keeps the single shared instance, and any field the
 * game leaves unset stays null.
 */
package com.jalnonex.proxy;

/**
 * The player's role as the game sets it. purchase and report hand these values to the SDK.
 */
public class UserInfo {
    public String role_id;
    public String role_name;
    public String server_id;
    public String server_name;
    public String role_level;
}
