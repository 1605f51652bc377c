/*
 * One file entry of a config module, stored with the config that owns it.
 */
package com.wiyun.sdk;

class ModuleFile {
     public String signature;
     public String url;
     public String fileName;
     public boolean isData;

     final SdkConfig owner;

     ModuleFile(SdkConfig owner) {
        this.owner = owner;
    }
}
