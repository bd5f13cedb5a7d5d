package com.zalnomex.core.gfycatapi.pojo;

/**
 * The signed-in user's profile as the API answers it.
 */
public class UserInfo {
}
