package com.wiyun.value;

/**
 * A challenge that a module hands to ChallengeListener.a(a).
 */
public class a {
}
