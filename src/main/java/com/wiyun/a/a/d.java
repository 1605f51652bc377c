package com.wiyun.a.a;

/**
 * A score that a module hands to the ScoreListener's my-score callbacks.
 */
public class d {
}
