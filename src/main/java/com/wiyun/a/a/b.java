package com.wiyun.a.a;

/**
 * A challenge result that a module hands to ChallengeListener.a(b).
 */
public class b {
}
