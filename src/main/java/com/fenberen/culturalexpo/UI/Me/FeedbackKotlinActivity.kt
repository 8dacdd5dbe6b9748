/*
 * Collects feedback text and a category, counts down the characters left as the user types, and
 * submits them through the injected SettingViewModel when the right title-bar button is pressed.
 * initData must run the injector before any click reaches onViewClicked, because settingViewModel
 * is lateinit. The screen closes only when the submit callback reports errorCode 1.
 */
package com.fenberen.culturalexpo.UI.Me

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.OnClick
import com.fenberen.culturalexpo.Base.BaseActivity
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.ViewModel.SettingViewModel
import com.fenberen.culturalexpo.callback2.ResultCallback
import com.fenberen.culturalexpo.inject.FeedbackInjectorImpl
import com.fenberen.culturalexpo.callback.SimpleTextWatcher
import com.fenberen.culturalexpo.util.PreferenceUtils
import com.fenberen.culturalexpo.util.ToastUtils
import javax.inject.Inject

class FeedbackKotlinActivity : BaseActivity() {

    @Inject
    lateinit var settingViewModel: SettingViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {
        FeedbackInjectorImpl.create().injectFeedback(this)

        // Shows 300 minus the current length: empty text gives 300 and 25 characters give 275.
        // Nothing here clamps the value, so text longer than 300 characters would show a negative
        // count.
        findViewById<EditText>(R.id.etInput).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(charSequence: Editable?) {
                if (charSequence != null) {
                    findViewById<TextView>(R.id.tvCount).text =
                            (300 - charSequence.length).toString()
                }
            }
        })
    }

    override fun initView() {
        title = "意见反馈"
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, View.OnClickListener { finish() })
        tvRight.text = "提交"
    }

    @OnClick(R.id.tvRight)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                val editText: EditText = findViewById(R.id.etInput)
                val content = editText.text.toString()
                // Requires at least 10 characters; the 300 upper bound named in the message is not
                // checked here.
                if (TextUtils.isEmpty(content) || content.length < 10) {
                    ToastUtils.show("请填写反馈内容（10-300字）")
                    return
                }

                val group: RadioGroup = findViewById(R.id.rgType)
                // Maps the checked radio button to a numeric type: rbBug gives 2 and rbOthers
                // gives 3. Any other button, or no selection (checkedRadioButtonId is -1), gives
                // 1.
                val type = when (group.checkedRadioButtonId) {
                    R.id.rbBug -> 2
                    R.id.rbOthers -> 3
                    else -> {
                        1
                    }
                }

                settingViewModel.submitFeedback(this,
                        PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
                        type,
                        content,
                        object : ResultCallback<Any> {
                            override fun onResult(errorCode: Int, errorMsg: String?, obj: Any?) {
                                // Any errorCode other than 1 leaves the screen open and shows no
                                // message.
                                if (errorCode == 1) {
                                    ToastUtils.show(errorMsg)
                                    finish()
                                }
                            }
                        })
            }
        }
    }

    override fun refreshOnResume() {}
}
