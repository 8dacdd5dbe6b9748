/*
 * A settings screen that puts account entries behind a stored UUID, opens sub-screens, clears the
 * Fresco image caches and shows the bound phone number with four digits masked. The UUID
 * preference is the shared login state: onViewClicked reads it to choose between SMS login and the
 * requested action, sign-out removes it, and refreshOnResume reads it to load user info and label
 * the button. Sub-screens started for a result close this screen when they return RESULT_OK.
 * phoneNumber and maskedPhone are filled only by the getUserInfo callback, which passes them on to
 * the phone verification screen.
 */
package com.fenberen.culturalexpo.UI.Me

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.OnClick
import com.fenberen.culturalexpo.Base.BaseActivity
import com.fenberen.culturalexpo.Base.RequestCode
import com.fenberen.culturalexpo.Bean.UserBean
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.ViewModel.UserViewModel
import com.fenberen.culturalexpo.callback2.ResultCallback
import com.fenberen.culturalexpo.inject.ActivityInjector
import com.fenberen.culturalexpo.util.DialogHelper
import com.fenberen.culturalexpo.util.FileUtils
import com.fenberen.culturalexpo.util.PreferenceUtils
import com.fenberen.culturalexpo.util.ToastUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject

class SettingActivity : BaseActivity() {
    /**
     * This field is kept so that the dialog's own button listeners can dismiss it. It is assigned
     * from showAlertDialog's return value before either button can be pressed.
     */
    private var dialog: Dialog? = null

    @Inject
    lateinit var userViewModel: UserViewModel

    /**
     * Both stay null until the getUserInfo callback in refreshOnResume sets them, so opening the
     * phone screen before then passes null extras.
     */
    private var phoneNumber: String? = null
    private var maskedPhone: String? = null

    override fun initData() {
        ActivityInjector.create().injectSetting(this)
    }

    override fun initView() {
        title = "设置"
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, View.OnClickListener { finish() })
    }

    @OnClick(R.id.rlPhoneNumber, R.id.rlUserInfo, R.id.rlWxBind, R.id.btnSign, R.id.rlNotificationSetting, R.id.rlCache, R.id.rlAbout)
    fun onViewClicked(view: View) {
        // The sign-out, phone and user-info entries need a login. An empty UUID sends the user to
        // SMS login instead, using the enum ordinal as the request code so that onActivityResult
        // can map it back.
        if ((view.id == R.id.btnSign || view.id == R.id.rlPhoneNumber || view.id == R.id.rlUserInfo)
                && "" == PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")) {
            startActivityForResult(Intent(this, LoginSMSActivity::class.java), RequestCode.SMS_LOGIN.ordinal)
        } else {
            when (view.id) {
                R.id.btnSign -> dialog = DialogHelper.showAlertDialog(this,
                        "确定退出登录?",
                        "取消",
                        "确定",
                        View.OnClickListener {
                            // cancel
                            dialog!!.dismiss()
                        },
                        View.OnClickListener {
                            // confirm to sign out
                            PreferenceUtils.removeByResId(R.string.Pre_UUID)
                            dialog!!.dismiss()
                            // The button text is reset here because refreshOnResume only ever sets
                            // the signed-in label. Removing the UUID first lets that refresh show
                            // the unbound phone label.
                            findViewById<Button>(R.id.btnSign).text = "登录/注册"
                            refreshOnResume()
                        })

                R.id.rlUserInfo -> {
                    val intent = Intent(this, UserInfoActivity::class.java)
                    startActivityForResult(intent, RequestCode.USER_INFO.ordinal)
                }
                // The WeChat platform-info result goes to ShareAuthListener, whose callbacks do
                // nothing.
                R.id.rlWxBind -> UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, ShareAuthListener())

                R.id.rlNotificationSetting -> {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // Opens the system details page for this app's own package.
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }

                R.id.rlCache -> {
                    val imagePipeline = Fresco.getImagePipeline()
                    // clearCaches empties Fresco's memory and disk caches. The size is then read
                    // again from the main disk cache so the label shows what remains, and any
                    // non-positive size is shown as 0.00MB.
                    imagePipeline.clearCaches()
                    ToastUtils.show("清除成功")
                    Fresco.getImagePipelineFactory().mainFileCache.trimToMinimum()
                    val size = Fresco.getImagePipelineFactory().mainFileCache.size
                    if (size > 0) {
                        val cacheLength = FileUtils.formatFileSize(size.toDouble())
                        findViewById<TextView>(R.id.tvCacheSize).text = cacheLength
                    } else {
                        findViewById<TextView>(R.id.tvCacheSize).text = "0.00MB"
                    }
                }

                R.id.rlAbout -> {
                    val aboutIntent = Intent(this, AboutActivity::class.java)
                    startActivity(aboutIntent)
                }

                R.id.rlPhoneNumber -> {
                    val phoneIntent = Intent(this, VerifyPhoneActivity::class.java)
                    phoneIntent.putExtra("phone", phoneNumber)
                    phoneIntent.putExtra("phone_hide", maskedPhone)
                    startActivity(phoneIntent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  intent: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            // Converts the integer back through RequestCode's own valueOf(Int); a null result is
            // ignored.
            val requestCode = RequestCode.valueOf(requestCode)
            if (requestCode != null) {
                when (requestCode) {
                    // A successful SMS login or user-info edit closes the settings screen instead
                    // of refreshing it.
                    RequestCode.USER_INFO, RequestCode.SMS_LOGIN -> finish()
                    else -> {}
                }
            }
        }
    }

    override fun refreshOnResume() {
        // Exceptions thrown while updating views or reading the cache are printed and then
        // swallowed.
        try {
            val uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")
            if ("" != uuid) {
                findViewById<Button>(R.id.btnSign).text = "退出登录"
            }
            if ("" == uuid) {
                findViewById<TextView>(R.id.tvNumber).text = "未绑定"
            } else {
                userViewModel.getUserInfo(this, uuid, object : ResultCallback<UserBean> {
                    override fun onResult(errorCode: Int, errorMsg: String?, userBean: UserBean?) {
                        if (userBean != null && !TextUtils.isEmpty(userBean.member_name)) {
                            // Splitting on an empty regex leaves a leading empty string, so index
                            // i holds character i-1. For 13812345678, indices 4..7 hold 1,2,3,4,
                            // and replacing them gives 138****5678. This needs at least seven
                            // characters.
                            val chars = userBean.member_name.split("".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // mask the middle digits of the phone number
                            for (i in 4..7) {
                                chars[i] = "*"
                            }
                            val strBuilder = StringBuilder()
                            for (s in chars) {
                                strBuilder.append(s)
                            }
                            phoneNumber = userBean.member_name
                            maskedPhone = strBuilder.toString()
                            findViewById<TextView>(R.id.tvNumber).text = maskedPhone
                        }
                    }
                })
            }

            // The disk cache is trimmed and measured again on every resume, with the same 0.00MB
            // fallback as the clear-cache entry.
            Fresco.getImagePipelineFactory().mainFileCache.trimToMinimum()
            val size = Fresco.getImagePipelineFactory().mainFileCache.size
            if (size > 0) {
                val cacheLength = FileUtils.formatFileSize(size.toDouble())
                findViewById<TextView>(R.id.tvCacheSize).text = cacheLength
            } else {
                findViewById<TextView>(R.id.tvCacheSize).text = "0.00MB"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }
}
