/*
 * Declares the injection contracts that the *InjectorImpl classes implement, grouped by app area.
 * Each nested interface lists one method per screen, taking the activity or fragment to fill in. A
 * caller obtains an implementation, usually through its create() factory, and passes the screen to
 * the matching method. The screen then receives its view models from that injector. The interfaces
 * say nothing about which view model types are supplied; that mapping is in each implementation.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.DesignerListActivity;
import com.fenberen.culturalexpo.UI.Homepage.FrgHomepage;
import com.fenberen.culturalexpo.UI.Homepage.IPDeatilActivity;
import com.fenberen.culturalexpo.UI.Homepage.IPListActivity;
import com.fenberen.culturalexpo.UI.Homepage.IpListFragment;
import com.fenberen.culturalexpo.UI.Homepage.PrizeListActivity;
import com.fenberen.culturalexpo.UI.Homepage.ProductListActivity;
import com.fenberen.culturalexpo.UI.Homepage.SubjectDetailActivity;
import com.fenberen.culturalexpo.UI.Homepage.SubjectListActivity;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Market.BrandDetailActivity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Market.FrgMarket;
import com.fenberen.culturalexpo.UI.Market.GoodListActivity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.UI.Market.ProductListFragment;
import com.fenberen.culturalexpo.UI.Market.SearchActivity;
import com.fenberen.culturalexpo.UI.Me.AboutActivity;
import com.fenberen.culturalexpo.UI.Me.BindPhoneActivity;
import com.fenberen.culturalexpo.UI.Me.CollectionActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryEditActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryListActivity;
import com.fenberen.culturalexpo.UI.Me.ExpressDetailActivity;
import com.fenberen.culturalexpo.UI.Me.FeedbackKotlinActivity;
import com.fenberen.culturalexpo.UI.Me.FrgMe;
import com.fenberen.culturalexpo.UI.Me.LoginActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.UI.Me.LogisticAxisActivity;
import com.fenberen.culturalexpo.UI.Me.MessageCenterActivity;
import com.fenberen.culturalexpo.UI.Me.OrderDetailActivity;
import com.fenberen.culturalexpo.UI.Me.OrderFragment;
import com.fenberen.culturalexpo.UI.Me.SettingActivity;
import com.fenberen.culturalexpo.UI.Me.UserInfoActivity;
import com.fenberen.culturalexpo.UI.Me.VerifyPhoneActivity;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.UI.Public.WelcomeActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.FrgShoppingCar;
import com.fenberen.culturalexpo.UI.ShoppingCar.PlaceOrderActivity;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivity;

/**
 * Serves only as a namespace for the nested interfaces. Members of an interface are implicitly
 * public, and nested interfaces are implicitly static, so callers write ViewInjectors.MainInjector
 * without any outer instance.
 */
public interface ViewInjectors {
    /**
     * Covers app start: the main screen and the welcome screen. The declaration order here differs
     * from the implementation, which does not matter for an interface.
     */
    interface MainInjector{
        void injectMain(MainActivity activity);
        void injectWelcome(WelcomeActivity activity);
    }
    /**
     * Has a single method for the homepage fragment.
     */
    interface HomeInjector{
        void injectHomepage(FrgHomepage frgHomepage);
    }

    /**
     * Spans two UI packages: ProductListActivity comes from Homepage while the other four screens
     * come from Market.
     */
    interface MarketInjector{
        void injectProductDetail(ProductDetailActivity productDetailActivity);
        void injectProductListFragment(ProductListFragment productListFragment);
        void injectProductList(ProductListActivity productListActivity);
        void injectGoodList(GoodListActivity goodListActivity);
        void injectMarket(FrgMarket frgMarket);
    }

    /**
     * Groups the cart fragment and the order placement screen.
     */
    interface ShoppingCarInjector{
        void injectShoppingCar(FrgShoppingCar frgShoppingCar);
        void injectPlaceOrder(PlaceOrderActivity placeOrderActivity);
    }

    /**
     * Serves the market search screen. SearchNormalActivity is declared under UserInjector
     * instead.
     */
    interface SearchInjector{
        void injectSearch(SearchActivity searchActivity);
    }

    /**
     * The largest contract, covering profile, order, login, phone verification, settings,
     * messages, collection and search screens. Every method must be implemented by any class that
     * implements this interface.
     */
    interface UserInjector{
        void injectMe(FrgMe frgMe);
        void injectOrder(OrderFragment orderFragment);
        void injectOrderDetail(OrderDetailActivity orderDetailActivity);
        void injectExpressDetail(ExpressDetailActivity expressDetailActivity);
        void injectUserInfo(UserInfoActivity userInfoActivity);
        void injectSetting(SettingActivity settingActivity);
        void injectLogin(LoginActivity loginActivity);
        void injectLoginSms(LoginSMSActivity loginSMSActivity);
        void injectVerifyPhone(VerifyPhoneActivity verifyPhoneActivity);
        void injectBindPhone(BindPhoneActivity bindPhoneActivity);
        void injectMessageCenter(MessageCenterActivity messageCenterActivity);
        void injectAbout(AboutActivity aboutActivity);
        /**
         * Although SearchNormalActivity comes from the Public package, its method is grouped here
         * with the user screens.
         */
        void injectSearchNormal(SearchNormalActivity searchNormalActivity);
        void injectCollection(CollectionActivity collectionActivity);
    }

    /**
     * Groups the delivery address list, delivery edit and logistics screens.
     */
    interface DeliveryInjector{
        void injectDeliveryList(DeliveryListActivity deliveryListActivity);
        void injectLogisticAxis(LogisticAxisActivity logisticAxisActivity);
        void injectDeliveryEdit(DeliveryEditActivity deliveryEditActivity);
    }

    /**
     * Covers both the IP list activity and a separate IP list fragment, which implementations
     * treat as distinct screens.
     */
    interface IpInjector{
        void injectIpList(IPListActivity ipListActivity);
        void injectIpListFragment(IpListFragment ipListFragment);
        void injectIpDetail(IPDeatilActivity ipDeatilActivity);
    }

    /**
     * Groups the subject list and subject detail screens.
     */
    interface SubjectInjector{
        void injectSubjectList(SubjectListActivity subjectListActivity);
        void injectSubjectDetail(SubjectDetailActivity subjectDetailActivity);
    }

    /**
     * Mixes packages: PrizeListActivity comes from Homepage and PrizeDetailActivity from Market.
     */
    interface PrizeInjector{
        void injectPrizeList(PrizeListActivity prizeListActivity);
        void injectPrizeDetail(PrizeDetailActivity prizeDetailActivity);
    }

    /**
     * Has a single method for FeedbackKotlinActivity.
     */
    interface FeedbackInjector{
        void injectFeedback(FeedbackKotlinActivity feedbackKotlinActivity);
    }

    /**
     * Has a single method for the brand detail screen.
     */
    interface BrandDetailInjector{
        void injectBrandDetail(BrandDetailActivity brandDetailActivity);
    }

    /**
     * Takes WXPayEntryActivity from the wxapi package, the only screen outside the UI packages.
     */
    interface WxPayInjector{
        void injectWxPay(WXPayEntryActivity wxPayEntryActivity);
    }

    /**
     * Mixes packages as well: the list comes from Homepage and the detail from Market.
     */
    interface DesignerInjector{
        void injectDesignerList(DesignerListActivity designerListActivity);
        void injectDesignerDetail(DesignerDetailActivity designerDetailActivity);
    }
}
