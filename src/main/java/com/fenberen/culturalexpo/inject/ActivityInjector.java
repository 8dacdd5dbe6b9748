/*
 * Injector that gives screens from the UI.Me package, plus the search and about screens, a newly
 * created view model. Each public inject method forwards to a private injectInto overload, chosen
 * at compile time by the argument's declared type. That overload calls the screen's own injector
 * or binder helper with a fresh view model instance and returns the screen. Instances come only
 * from create() through a Builder with no settings. Nothing is cached, so every injection builds a
 * new view model and no view model instance is shared between screens.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Me.AboutActivity;
import com.fenberen.culturalexpo.UI.Me.BindPhoneActivity;
import com.fenberen.culturalexpo.UI.Me.CollectionActivity;
import com.fenberen.culturalexpo.UI.Me.CollectionViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.AboutViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.BindPhoneViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.ExpressDetailActivity;
import com.fenberen.culturalexpo.UI.Me.ExpressDetailActivityInjector;
import com.fenberen.culturalexpo.UI.Me.FrgMe;
import com.fenberen.culturalexpo.UI.Me.FrgMeInjector;
import com.fenberen.culturalexpo.UI.Me.LoginActivity;
import com.fenberen.culturalexpo.UI.Me.LoginActivityInjector;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivityInjector;
import com.fenberen.culturalexpo.UI.Me.MessageCenterActivity;
import com.fenberen.culturalexpo.UI.Me.MessageCenterViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.OrderDetailActivity;
import com.fenberen.culturalexpo.UI.Me.OrderDetailViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.OrderFragment;
import com.fenberen.culturalexpo.UI.Me.OrderFragmentViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.SettingActivity;
import com.fenberen.culturalexpo.UI.Me.SettingViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.UserInfoActivity;
import com.fenberen.culturalexpo.UI.Me.UserInfoViewModelBinder;
import com.fenberen.culturalexpo.UI.Me.VerifyPhoneActivity;
import com.fenberen.culturalexpo.UI.Me.VerifyPhoneViewModelBinder;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivityInjector;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.ViewModel.ExpressDetailViewModel;
import com.fenberen.culturalexpo.ViewModel.MainViewModel;
import com.fenberen.culturalexpo.ViewModel.OrderDetailViewModel;
import com.fenberen.culturalexpo.ViewModel.OrderFragmentViewModel;
import com.fenberen.culturalexpo.ViewModel.ProductViewModel;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;

/**
 * Only implementation of UserInjector shown here; its methods are stateless and can be called in
 * any order.
 */
public final class ActivityInjector implements ViewInjectors.UserInjector {

    /**
     * The builder is accepted but not read, since the injector has no fields to configure.
     */
    private ActivityInjector(ActivityInjector.Builder builder) {
    }

    /**
     * Entry point for callers, equivalent to building through the private Builder.
     */
    public static ViewInjectors.UserInjector create() {
        return new ActivityInjector.Builder().create();
    }

    @Override
    public void injectLoginSms(LoginSMSActivity loginSMSActivity) {
        injectInto(loginSMSActivity);
    }

    @Override
    public void injectLogin(LoginActivity loginActivity) {
        injectInto(loginActivity);
    }

    @Override
    public void injectMe(FrgMe frgMe) {
        injectInto(frgMe);
    }

    @Override
    public void injectCollection(CollectionActivity collectionActivity) {
        injectInto(collectionActivity);
    }

    @Override
    public void injectMessageCenter(MessageCenterActivity messageCenterActivity) {
        injectInto(messageCenterActivity);
    }

    @Override
    public void injectSetting(SettingActivity settingActivity) {
        injectInto(settingActivity);
    }

    @Override
    public void injectUserInfo(UserInfoActivity userInfoActivity) {
        injectInto(userInfoActivity);
    }

    @Override
    public void injectOrder(OrderFragment orderFragment) {
        injectInto(orderFragment);
    }

    @Override
    public void injectExpressDetail(ExpressDetailActivity expressDetailActivity) {
        injectInto(expressDetailActivity);
    }

    @Override
    public void injectVerifyPhone(VerifyPhoneActivity verifyPhoneActivity) {
        injectInto(verifyPhoneActivity);
    }

    @Override
    public void injectBindPhone(BindPhoneActivity bindPhoneActivity) {
        injectInto(bindPhoneActivity);
    }

    @Override
    public void injectOrderDetail(OrderDetailActivity orderDetailActivity) {
        injectInto(orderDetailActivity);
    }

    @Override
    public void injectSearchNormal(SearchNormalActivity searchNormalActivity) {
        injectInto(searchNormalActivity);
    }

    @Override
    public void injectAbout(AboutActivity aboutActivity) {
        injectInto(aboutActivity);
    }


    /**
     * LoginSMSActivity and LoginActivity each receive their own UserViewModel instance rather than
     * one shared object.
     */
    private LoginSMSActivity injectInto(LoginSMSActivity activity) {
        LoginSMSActivityInjector.injectUserViewModel(activity, new UserViewModel());
        return activity;
    }

    private LoginActivity injectInto(LoginActivity activity) {
        LoginActivityInjector.injectUserViewModel(activity, new UserViewModel());
        return activity;
    }

    /**
     * FrgMe goes through injectViewModel, not injectUserViewModel, though it also receives a
     * UserViewModel.
     */
    private FrgMe injectInto(FrgMe fragment) {
        FrgMeInjector.injectViewModel(fragment, new UserViewModel());
        return fragment;

    }

    /**
     * CollectionActivity is the only screen here that receives a ProductViewModel.
     */
    private CollectionActivity injectInto(CollectionActivity activity) {
        CollectionViewModelBinder.bindViewModel(activity, new ProductViewModel());
        return activity;
    }

    /**
     * MessageCenter, Setting, UserInfo, VerifyPhone and BindPhone all receive a separate new
     * UserViewModel through their binders.
     */
    private MessageCenterActivity injectInto(MessageCenterActivity activity) {
        MessageCenterViewModelBinder.bindViewModel(activity, new UserViewModel());
        return activity;

    }

    private SettingActivity injectInto(SettingActivity activity) {
        SettingViewModelBinder.bindViewModel(activity, new UserViewModel());
        return activity;
    }

    private UserInfoActivity injectInto(UserInfoActivity activity) {
        UserInfoViewModelBinder.bindViewModel(activity, new UserViewModel());
        return activity;
    }

    /**
     * The order list fragment receives a fresh OrderFragmentViewModel on each injection.
     */
    private OrderFragment injectInto(OrderFragment fragment) {
        OrderFragmentViewModelBinder.bindViewModel(fragment, new OrderFragmentViewModel());
        return fragment;
    }

    /**
     * ExpressDetailActivity receives an ExpressDetailViewModel through its injector helper.
     */
    private ExpressDetailActivity injectInto(ExpressDetailActivity activity) {
        ExpressDetailActivityInjector.injectViewModel(activity, new ExpressDetailViewModel());
        return activity;
    }

    private VerifyPhoneActivity injectInto(VerifyPhoneActivity activity) {
        VerifyPhoneViewModelBinder.bindViewModel(activity, new UserViewModel());
        return activity;
    }

    private BindPhoneActivity injectInto(BindPhoneActivity activity) {
        BindPhoneViewModelBinder.bindViewModel(activity, new UserViewModel());
        return activity;
    }

    /**
     * Order detail gets its own OrderDetailViewModel, separate from the order list's view model.
     */
    private OrderDetailActivity injectInto(OrderDetailActivity activity) {
        OrderDetailViewModelBinder.bindViewModel(activity, new OrderDetailViewModel());
        return activity;
    }

    /**
     * SearchNormalActivity reuses the OrderFragmentViewModel type, set through
     * injectOrderViewModel, and gets a new instance unrelated to the order fragment's.
     */
    private SearchNormalActivity injectInto(SearchNormalActivity activity) {
        SearchNormalActivityInjector.injectOrderViewModel(activity, new OrderFragmentViewModel());
        return activity;
    }

    /**
     * AboutActivity is the only screen here given a MainViewModel.
     */
    private AboutActivity injectInto(AboutActivity activity) {
        AboutViewModelBinder.bindViewModel(activity, new MainViewModel());
        return activity;
    }


    /**
     * Holds no configuration. Its private constructor means it can be built only inside
     * ActivityInjector, which create() does.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * Returns a new injector on every call; no single instance is kept.
         */
        public ViewInjectors.UserInjector create() {
            return new ActivityInjector(this);
        }
    }
}
