/*
 * Wraps the account endpoints: SMS and WeChat login, profile reads and edits, avatar upload, cart
 * binding, the previous- and new-account SMS request and check calls, and the paged message list.
 * Each single request goes to BaseViewModel's subscribeData or subscribeDataWithFlag with the
 * caller's callback, and the view model keeps no state of its own. The boolean argument is true
 * for the SMS, login, account-SMS and upload calls and false for the rest. getMessages alone
 * builds a paging pipeline whose pages are fetched with blocking calls.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Base.PositionalListDataSource;
import com.fenberen.culturalexpo.Bean.CheckBindMobileBean;
import com.fenberen.culturalexpo.Bean.LoginResponse;
import com.fenberen.culturalexpo.Bean.MessageBean;
import com.fenberen.culturalexpo.Bean.MyIndexResponse;
import com.fenberen.culturalexpo.Bean.UserBean;
import com.fenberen.culturalexpo.Bean.WeChatLoginBean;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserViewModel extends BaseViewModel {

    @Inject
    public UserViewModel() {
    }

    /**
     * callback receives the String result of requestSms, under the same true flag as the other SMS
     * calls.
     */
    public void requestSmsCode(Context context, String phoneNo, ResultCallback<String> callback) {
        subscribeData(
                context,
                ApiClient.getService().requestSms(phoneNo),
                true,
                callback
        );
    }

    /**
     * Uses subscribeDataWithFlag with the extra flag false, matching submitFeedback in
     * SettingViewModel.
     */
    public void login(Context context, String phone, String code, ResultCallback<LoginResponse> callback) {
        subscribeDataWithFlag(
                context, ApiClient.getService().smsLogin(phone,code),
                true,
                false,
                callback

        );
    }

    public void getUserInfo(Context context, String uuid, ResultCallback<UserBean> callback) {
        subscribeData(
                context,
                ApiClient.getService().getLoginInfo(uuid),
                false,
                callback
        );
    }

    /**
     * No callback is given, so the outcome of the binding is not reported to any caller.
     */
    public void bindCartUuid(Context context, String token, String uuid) {
        subscribeData(
                context,
                ApiClient.getService().bindCartUuid(token,uuid),
                false,
                null
        );
    }

    /**
     * Each call builds a new pipeline, so the returned LiveData is what callers should keep
     * observing.
     */
    public LiveData<PagedList<MessageBean>> getMessages() {
        DataSource.Factory<Integer,MessageBean> dataSourceFactory = new DataSource.Factory<Integer, MessageBean>() {
            @Override
            public DataSource<Integer, MessageBean> create() {
                return new PositionalListDataSource<MessageBean>(10) {
                    @Override
                    public List<MessageBean> loadItems(int page, int pageSize) {
                        List<MessageBean> result = new ArrayList<>();
                        try {
                            // page and pageSize are passed to listMessages as the data source
                            // supplies them.
                            BaseResponse<List<MessageBean>> response = ApiClient.getService().listMessages(page,pageSize).execute().body();
                            if(response!=null&&response.getResult()!=null){
                                // The response's own list is returned as is, unlike
                                // SubjectViewModel, which copies into a new list.
                                result = response.getResult();
                            }
                        } catch (IOException e) {
                            // Only IOException reaches loadFailed and the page comes back empty;
                            // other exceptions propagate out of loadItems.
                            loadFailed(e);
                        }
                        return result;
                    }
                };
            }
        };

        return new LivePagedListBuilder<>(dataSourceFactory,createPagedConfig(20,10)).build();
    }

    public void updateInfo(Context context, String uuid, String value, ResultCallback<Object> callback) {
        subscribeData(
                context,
                ApiClient.getService().updateMemberInfo(uuid,value),
                false,
                callback
        );
    }

    /**
     * Sends both uuid and phone; the matching check below sends phone and code but no uuid.
     */
    public void requestPreviousAccountSms(Context context, String uuid, String phone, ResultCallback<Object> callback) {
        subscribeData(
                context,
                ApiClient.getService().requestPreviousAccountSms(uuid,phone),
                true,
                callback
        );
    }

    public void checkPreviousAccountSms(Context context, String phone, String code, ResultCallback<Object> callback) {
        subscribeData(
                context,
                ApiClient.getService().checkPreviousAccountSms(phone,code),
                true,
                callback
        );
    }

    public void requestNewAccountSms(Context context, String uuid, String phone, ResultCallback<Object> callback) {
        subscribeData(
                context,
                ApiClient.getService().requestNewAccountSms(uuid,phone),
                true,
                callback
        );
    }

    /**
     * Unlike checkPreviousAccountSms, this check also sends uuid along with phone and code.
     */
    public void checkNewAccountSms(Context context, String uuid, String phone, String code, ResultCallback<Object> callback) {
        subscribeData(
                context,
                ApiClient.getService().checkNewAccountSms(uuid,phone,code),
                true,
                callback
        );
    }

    /**
     * The file is checked before any request is built: a missing path throws NoSuchFieldException
     * with the path in its message, and nothing is sent.
     */
    public void uploadMemberPic(Context context, String uuid,String path,ResultCallback<Object> callback) throws Exception {
        File photo = new File(path);
        if(!photo.exists())throw new NoSuchFieldException("file not found : "+path);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),photo);
        // The file is sent under the form field member_pic with its own file name, typed as
        // application/octet-stream by the body above.
        MultipartBody.Part body = MultipartBody.Part.createFormData("member_pic", photo.getName(), requestBody);
        subscribeData(
                context,
                ApiClient.getService().updateMemberPic(uuid,body),
                true,
                callback
        );
    }

    /**
     * callback receives the MyIndexResponse for uuid through subscribeData with the flag false.
     */
    public void getMyIndex(Context context, String uuid, ResultCallback<MyIndexResponse> callback) {
        subscribeData(
                context,
                ApiClient.getService().getMyIndex(uuid),
                false,
                callback
        );
    }

    /**
     * openid, nickname and avatar are forwarded unchanged; the outcome reaches callback
     * through subscribeData.
     */
    public void weChatLogin(Context context, String openid, String nickname, String avatar, ResultCallback<WeChatLoginBean> callback) {
        subscribeData(
                context,
                ApiClient.getService().weChatLogin(openid,nickname,avatar),
                false,
                callback
        );
    }

    /**
     * callback receives the CheckBindMobileBean for uuid; like getUserInfo it uses the false flag.
     */
    public void checkBindMobile(Context context, String uuid, ResultCallback<CheckBindMobileBean> callback) {
        subscribeData(
                context,
                ApiClient.getService().checkBindMobile(uuid),
                false,
                callback
        );
    }
}
