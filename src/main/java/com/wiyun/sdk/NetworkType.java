/*
 * Lists the network connection kinds the program distinguishes, including None.
 */
package com.wiyun.sdk;

enum NetworkType {
    CMNET,
    CMWAP,
    WIFI,
    None;
}
