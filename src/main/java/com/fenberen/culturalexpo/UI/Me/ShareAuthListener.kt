/*
 * Receives the WeChat platform-info callbacks that SettingActivity requests. All four callbacks
 * are empty, so start, success, error and cancel are ignored.
 */
package com.fenberen.culturalexpo.UI.Me

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareAuthListener : UMAuthListener {
    override fun onStart(share_media: SHARE_MEDIA) {
    }

    override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
    }

    override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
    }

    override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
    }
}
