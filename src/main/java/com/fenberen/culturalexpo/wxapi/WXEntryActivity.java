/*
 * Inherits all of its WeChat callback handling from WXCallbackActivity and adds nothing.
 */
package com.fenberen.culturalexpo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
