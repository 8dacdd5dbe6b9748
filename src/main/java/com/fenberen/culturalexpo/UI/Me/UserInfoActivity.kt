/*
 * Shows and edits the signed-in user's profile. It loads user info by the stored UUID to fill the
 * avatar, member name and nickname, strips special characters from the nickname field as the user
 * types, and saves a changed nickname. The avatar path starts with a storage-permission check and
 * an options dialog for gallery or camera. onActivityResult then sends the chosen image through a
 * crop step, uploads the crop, reloads user info and deletes the temporary images. initData sets
 * outputPath and imageSize, which the camera and crop steps share, so it must run before either of
 * them.
 */
package com.fenberen.culturalexpo.UI.Me

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.fenberen.culturalexpo.Base.BaseActivity
import com.fenberen.culturalexpo.Base.RequestCode
import com.fenberen.culturalexpo.Bean.UserBean
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.View.OptionsDialog
import com.fenberen.culturalexpo.ViewModel.UserViewModel
import com.fenberen.culturalexpo.callback.SimpleTextWatcher
import com.fenberen.culturalexpo.callback2.ResultCallback
import com.fenberen.culturalexpo.inject.ActivityInjector
import com.fenberen.culturalexpo.util.ImagePicker
import com.fenberen.culturalexpo.util.MessageUtil
import com.fenberen.culturalexpo.util.PermissionRequester
import com.fenberen.culturalexpo.util.PreferenceUtils
import com.fenberen.culturalexpo.util.UriToPathUtil
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_info.*
import org.jetbrains.anko.dip

@Suppress("DEPRECATION")
class UserInfoActivity : BaseActivity() {

    /**
     * Filled by ActivityInjector at the start of initData, so it is usable only after that call.
     */
    @Inject
    lateinit var userViewModel: UserViewModel

    /**
     * The last nickname loaded from the server, cut to 11 characters. Saving compares the field
     * against it, and it stays empty until the load returns a non-empty nickname.
     */
    private var nickname = ""

    override fun getLayoutId(): Int = R.layout.activity_user_info
    /**
     * The camera writes its photo to this file under the external cache, and the crop step reads
     * it from there. It stays empty when no UUID is stored.
     */
    private var outputPath = ""
    /**
     * Crop output width and height in pixels, converted from 200dp. For example, at density 2.0 it
     * is 400.
     */
    private var imageSize = 0

    override fun initData() {
        ActivityInjector.create().injectUserInfo(this)
        val uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")
        // With no UUID, initData returns here: nothing loads, outputPath and imageSize keep their
        // defaults, and the text watcher below is never attached.
        if (TextUtils.isEmpty(uuid)) return
        outputPath = externalCacheDir!!.toString() + "/output.png"
        imageSize = dip(200)


        userViewModel.getUserInfo(this, uuid, object : ResultCallback<UserBean?> {
            override fun onResult(flag: Int, msg: String, bean: UserBean?) {
                if (bean != null) {
                    sdvImg.setImageURI(bean.member_pic)
                    tvNumber.text = bean.member_name
                    if (!TextUtils.isEmpty(bean.member_nickname)) {
                        nickname = bean.member_nickname
                        // A 14-character nickname keeps its first 11 characters, and the cursor is
                        // then placed after the last one.
                        if (nickname.length > 11) {
                            nickname = nickname.substring(0, 11)
                        }
                        etInput.setText(nickname)
                        etInput.setSelection(nickname.length)
                    }
                }
            }
        })

        // Rebuilds the text without the characters that MessageUtil.isSpecialChar flags and writes
        // the result back into the field.
        etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val length = editable.length
                // keep only the characters that are not special characters
                val builder = SpannableStringBuilder()
                for (i in 0 until length) {
                    val letter = editable[i]
                    if (MessageUtil.isSpecialChar(letter)) continue
                    builder.append(letter)
                }
                // Equal lengths mean nothing was removed. This return also ends the loop: the
                // setText below fires this watcher again, and that second pass finds nothing to
                // strip.
                if(builder.length == length){
                    return
                }
                // The change is posted rather than applied inside afterTextChanged. For example,
                // if '#' is flagged, "ab#c" becomes "abc" with the cursor at position 3.
                etInput.post {
                    etInput.setText(builder)
                    etInput.setSelection(builder.length)
                }
            }
        })
    }


    override fun initView() {
        title = "个人信息"
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, View.OnClickListener { finish() })
        tvRight.text = "保存"

    }

    /**
     * Nothing is refreshed on resume, so the profile loads only once, in initData.
     */
    override fun refreshOnResume() {
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.llAvatar, R.id.tvRight)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.llAvatar -> {
                // The dialog appears only when read-storage permission is already held. Otherwise
                // a permission request is made first.
                val requester = PermissionRequester.with(this)
                val permission = Manifest.permission.READ_EXTERNAL_STORAGE
                if (requester.checkPermissions(arrayOf(permission))) {
                    val dialog = OptionsDialog(this)
                    dialog.isDismissOnClick = true
                    dialog.addText("相册") { ImagePicker.openGallery(this) }
                    dialog.addText("拍照") { ImagePicker.openCamera(this, outputPath) }
                    dialog.show()
                } else {
                    // once granted, click again to open the picker
                    requester.requestPermissions(arrayOf(permission), RequestCode.PR_READ_EXTERNAL_STORAGE)
                        .filter { it.grantResults.size > 0 && it.grantResults[0] == PackageManager.PERMISSION_GRANTED }
                        .subscribe { view.performClick() }
                }
            }
            R.id.tvRight -> {
                val text = etInput.text.toString()
                // When the text equals the loaded nickname, the click does nothing. Only flag 1
                // closes the screen with RESULT_OK; any other flag leaves it open without a
                // message.
                if (nickname != text) {
                    val uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")
                    userViewModel.updateInfo(this, uuid, text, object : ResultCallback<Any?> {
                        override fun onResult(flag: Int, msg: String, obj: Any?) {
                            if (flag == 1) {
                                MessageUtil.showToast(msg)
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The whole handler is wrapped so that any exception thrown here, such as the path!! below
        // on an unresolved image, is printed and swallowed. Results other than RESULT_OK are
        // ignored.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == RESULT_OK) {
                when (RequestCode.valueOf(requestCode)) {
                    RequestCode.GALLERY -> {
                        //相册
                        val uri = data?.data
                        //判断当前Android系统版本
                        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            UriToPathUtil.getImageAbsolutePath(this, uri)
                        } else {
                            UriToPathUtil.getRealFilePath(this, uri)
                        }
                        // Asks for a 1:1 crop scaled to imageSize on each side. Its result comes
                        // back here under IMAGE_CROP.
                        startActivityForResult(
                            ImagePicker.buildCropIntent(this, path!!, 1, 1, imageSize, imageSize),
                            RequestCode.IMAGE_CROP.ordinal
                        )
                    }
                    RequestCode.CAMERA -> {
                        //拍照
                        startActivityForResult(
                            ImagePicker.buildCropIntent(this, outputPath, 1, 1, imageSize, imageSize),
                            RequestCode.IMAGE_CROP.ordinal
                        )
                    }
                    RequestCode.IMAGE_CROP -> {
                        //裁剪后的图片
                        val uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")
                        // The cropped image is read from ImagePicker.cropOutputUri, not from the returned
                        // intent.
                        val file = ImagePicker.cropOutputUri
                        // Uploads the cropped file for the stored UUID. The callback reloads the
                        // profile on success and always starts cleanup.
                        userViewModel.uploadMemberPic(
                            this@UserInfoActivity,
                            uuid,
                            file.path,
                            object : ResultCallback<Any?> {
                                override fun onResult(flag: Int, msg: String, result: Any?) {
                                    if (flag == 1) {
                                        // On upload success, user info is fetched again so the
                                        // avatar shows the server's new picture URL. The image is
                                        // set after 500 ms.
                                        userViewModel.getUserInfo(
                                            this@UserInfoActivity,
                                            PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
                                            object : ResultCallback<UserBean?> {
                                                override fun onResult(flag: Int, msg: String, bean: UserBean?) {
                                                    if (bean != null) {
                                                        sdvImg.postDelayed({ sdvImg.setImageURI(bean.member_pic) }, 500)
                                                    }
                                                }
                                            })
                                    }
                                    // remove the temporary camera and crop images
                                    Thread(Runnable {
                                        var path = outputPath
                                        var f = File(path)
                                        if (f.exists()) {
                                            f.delete()
                                        }
                                        val outputUri: Uri = ImagePicker.cropOutputUri
                                        path = outputUri.path!!
                                        f = File(path)
                                        if (f.exists()) {
                                            f.delete()
                                        }
                                    }).start()
                                }
                            })
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so a failed gallery or crop step leaves the avatar unchanged
            // with no message to the user.
            e.printStackTrace()
        }
    }
}
