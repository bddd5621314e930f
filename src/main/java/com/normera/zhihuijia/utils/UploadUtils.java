package com.normera.zhihuijia.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

/**
 * Qiniu uploads. When the system property zhj.server (e.g. "http://127.0.0.1:18080/") is set,
 * uploads go over plain http to that server's host:port instead of Qiniu's hosts.
 */
public class UploadUtils {

    public static UploadManager getUploadManager() {
        Configuration.Builder builder = new Configuration.Builder();
        String server = System.getProperty("zhj.server");
        if (server != null) {
            builder.zone(new FixedZone(new String[]{URI.create(server).getAuthority()})).useHttps(false);
        }
        return new UploadManager(builder.build());
    }
}
