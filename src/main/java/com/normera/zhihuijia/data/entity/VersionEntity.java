package com.normera.zhihuijia.data.entity;

/**
 * The latest app version (home/appVersion). Nothing reads it, so it has no accessors.
 */
public class VersionEntity {
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String content;
}
