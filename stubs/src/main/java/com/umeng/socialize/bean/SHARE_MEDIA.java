// Stand-in for UMeng share SHARE_MEDIA: the platforms the app shares to or logs in with.
package com.umeng.socialize.bean;

/**
 * This stub has only five platforms, while UMeng's SHARE_MEDIA lists many more.
 */
public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE }
