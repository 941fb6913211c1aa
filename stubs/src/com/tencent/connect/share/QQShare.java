// Stand-in for the QQ open SDK (not served by Maven Central): only what the app calls.
package com.tencent.connect.share;

public final class QQShare {
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";

    private QQShare() {
    }
}
