/*
 * Declares the shop backend's Retrofit endpoints, each a POST to index.php whose operation is
 * chosen by the action query parameter, resolved against the base URL that ApiClient builds with.
 * Most requests send form-encoded fields, a few send no body, and the member picture upload is
 * multipart. One-shot reads and writes return RxJava Observables, which issue the request on each
 * subscription. Most paged lists and a few other calls return Call objects, which the caller
 * executes or enqueues once. Replies are typed as BaseResponse wrappers or as dedicated response
 * beans.
 */
package com.fenberen.culturalexpo.api;

import io.reactivex.Observable;

import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Bean.AttributeBean;
import com.fenberen.culturalexpo.Bean.AttributeMenuBean;
import com.fenberen.culturalexpo.Bean.BannerResponse;
import com.fenberen.culturalexpo.Bean.BrandBean;
import com.fenberen.culturalexpo.Bean.CheckBindMobileBean;
import com.fenberen.culturalexpo.Bean.CheckVersionBean;
import com.fenberen.culturalexpo.Bean.ClassifySameLineResponse;
import com.fenberen.culturalexpo.Bean.CollectionBean;
import com.fenberen.culturalexpo.Bean.CollectionStatusBean;
import com.fenberen.culturalexpo.Bean.DeliveryAddBean;
import com.fenberen.culturalexpo.Bean.DeliveryBean;
import com.fenberen.culturalexpo.Bean.ExpressDetailBean;
import com.fenberen.culturalexpo.Bean.HelpBean;
import com.fenberen.culturalexpo.Bean.IpClassifyBean;
import com.fenberen.culturalexpo.Bean.LoginResponse;
import com.fenberen.culturalexpo.Bean.LogisticBean;
import com.fenberen.culturalexpo.Bean.MessageBean;
import com.fenberen.culturalexpo.Bean.MyIndexResponse;
import com.fenberen.culturalexpo.Bean.OrderConfirmBean;
import com.fenberen.culturalexpo.Bean.OrderDetailBean;
import com.fenberen.culturalexpo.Bean.OrderListBean;
import com.fenberen.culturalexpo.Bean.PaymentCreateBean;
import com.fenberen.culturalexpo.Bean.PaymentOrderDetailBean;
import com.fenberen.culturalexpo.Bean.PaymentRelaunchBean;
import com.fenberen.culturalexpo.Bean.SearchResponse;
import com.fenberen.culturalexpo.Bean.ShopCarAllPriceBean;
import com.fenberen.culturalexpo.Bean.ShopCarListBean;
import com.fenberen.culturalexpo.Bean.ShopCarSearchBean;
import com.fenberen.culturalexpo.Bean.TopSettingResponse;
import com.fenberen.culturalexpo.Bean.UserBean;
import com.fenberen.culturalexpo.Bean.WeChatLoginBean;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.MarketFirstEntity;
import com.fenberen.culturalexpo.Room.entity.MarketSecondEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SearchEntity;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;

import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    @POST("index.php?action=get_token")
    Observable<BaseResponse<String>> getToken();

    @POST("index.php?action=banner_setting")
    Observable<BannerResponse> getBanner();

    @POST("index.php?action=top_setting")
    Observable<TopSettingResponse> getTopSetting();

    @POST("index.php?action=question")
    Observable<BaseResponse<List<HelpBean>>> getHelpQuestions();

    @POST("index.php?action=goods_classify_fronts_one_grade")
    Observable<BaseResponse<List<MarketFirstEntity>>> getFirstLevelCategories();

    @FormUrlEncoded
    @POST("index.php?action=goods_classify_fronts_second_grade")
    Observable<BaseResponse<List<MarketSecondEntity>>> getSecondLevelCategories(@Field("goods_classify_front_key") String categoryKey);

    @FormUrlEncoded
    @POST("index.php?action=get_sms")
    Observable<BaseResponse<String>> requestSms(@Field("user_mobile") String phone);

    /**
     * Parameters named phone always go out as user_mobile, and the SMS code travels under
     * dypassword here and in the two account checks that take a code.
     */
    @FormUrlEncoded
    @POST("index.php?action=sms_login")
    Observable<LoginResponse> smsLogin(@Field("user_mobile") String phone, @Field("dypassword") String code);

    /**
     * Unlike the two request calls below and the new-account check, this check sends no uuid, only
     * the phone and the code.
     */
    @FormUrlEncoded
    @POST("index.php?action=sms_check_previous_account")
    Observable<BaseResponse<Object>> checkPreviousAccountSms(@Field("user_mobile") String phone, @Field("dypassword") String code);

    @FormUrlEncoded
    @POST("index.php?action=get_sms_check_previous_account")
    Observable<BaseResponse<Object>> requestPreviousAccountSms(@Field("uuid") String uuid, @Field("user_mobile") String phone);

    @FormUrlEncoded
    @POST("index.php?action=get_sms_check_new_account")
    Observable<BaseResponse<Object>> requestNewAccountSms(@Field("uuid") String uuid, @Field("user_mobile") String phone);

    @FormUrlEncoded
    @POST("index.php?action=sms_check_new_account")
    Observable<BaseResponse<Object>> checkNewAccountSms(@Field("uuid") String uuid, @Field("user_mobile") String phone, @Field("dypassword") String code);

    @FormUrlEncoded
    @POST("index.php?action=get_member_login_info")
    Observable<BaseResponse<UserBean>> getLoginInfo(@Field("uuid") String uuid);

    /**
     * Takes the same single uuid field as getLoginInfo, but its reply is its own MyIndexResponse
     * type rather than a BaseResponse around a bean.
     */
    @FormUrlEncoded
    @POST("index.php?action=my_index")
    Observable<MyIndexResponse> getMyIndex(@Field("uuid") String uuid);

    /**
     * Wire names differ from Java names: openid goes out as wchat_uuid and avatar as
     * wchat_head_ig, so what counts is the argument position.
     */
    @FormUrlEncoded
    @POST("index.php?action=wechat_login")
    Observable<BaseResponse<WeChatLoginBean>> weChatLogin(@Field("wchat_uuid") String openid, @Field("wchat_nickname") String nickname, @Field("wchat_head_ig") String avatar);

    /**
     * Paged list endpoints return Call rather than Observable. current_page and page_size reach the server
     * as the decimal text of the ints, so page 2 of 20 posts current_page=2&page_size=20.
     */
    @FormUrlEncoded
    @POST("index.php?action=subject_list")
    Call<BaseResponse<List<SubjectEntity>>> listSubjects(@Field("current_page") int page, @Field("page_size") int limit);

    /**
     * The class filter is a string key sent as ipclasskey, ahead of the two paging ints.
     */
    @FormUrlEncoded
    @POST("index.php?action=all_ip")
    Call<BaseResponse<List<IpEntity>>> listAllIps(@Field("ipclasskey") String classKey, @Field("current_page") int page, @Field("page_size") int limit);

    /**
     * Posts the keywords and uuid along with paging, and the reply is one SearchResponse inside
     * BaseResponse rather than a list.
     */
    @FormUrlEncoded
    @POST("index.php?action=search_interface")
    Call<BaseResponse<SearchResponse>> searchInterface(@Field("keywords") String keywords, @Field("uuid") String uuid, @Field("current_page") int page, @Field("page_size") int limit);

    @FormUrlEncoded
    @POST("index.php?action=goods_list")
    Call<BaseResponse<List<GoodEntity>>> listGoods(@Field("classify_fronts_grade") String gradeKey,
                                                   @Field("goodsname") String name,
                                                   @Field("brandkey") String brandKey,
                                                   @Field("supplierkey") String supplierKey,
                                                   @Field("ipkey") String ipKey,
                                                   @Field("prizekey") String prizeKey,
                                                   @Field("designerduserkey") String designerKey,
                                                   @Field("current_page") int page,
                                                   @Field("page_size") int limit);

    /**
     * The status is posted as text rather than as an int, and the keywords go under goods_name.
     */
    @FormUrlEncoded
    @POST("index.php?action=my_order_list")
    Call<BaseResponse<List<OrderListBean>>> listOrders(@Field("uuid") String uuid, @Field("status") String status, @Field("goods_name") String keywords, @Field("current_page") int page, @Field("page_size") int limit);

    @FormUrlEncoded
    @POST("index.php?action=ip_detail")
    Observable<BaseResponse<IpEntity>> getIpDetail(@Field("ipkey") String ipkey);

    /**
     * Posts the same classify_fronts_grade field name that listGoods uses for its category filter.
     */
    @FormUrlEncoded
    @POST("index.php?action=classify_sameline")
    Observable<ClassifySameLineResponse> getSameLineClassify(@Field("classify_fronts_grade") String key);

    /**
     * Returns a Call like the paged lists, but sends no paging fields, only uuid.
     */
    @FormUrlEncoded
    @POST("index.php?action=search_log")
    Call<BaseResponse<List<SearchEntity>>> listSearchLog(@Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=clear_search_log")
    Observable<BaseResponse<String>> clearSearchLog(@Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=modify_member_info")
    Observable<BaseResponse<Object>> updateMemberInfo(@Field("uuid") String uuid, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("index.php?action=my_order_detail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Field("uuid") String uuid, @Field("order_sn") String ordersn);

    /**
     * The action text is sent verbatim in the URL, so its spelling, rececive, must be kept as
     * written.
     */
    @FormUrlEncoded
    @POST("index.php?action=my_order_rececive")
    Observable<BaseResponse<Object>> confirmOrderReceipt(@Field("uuid") String uuid, @Field("order_sn") String ordersn);

    @FormUrlEncoded
    @POST("index.php?action=subject_detail")
    Observable<BaseResponse<SubjectEntity>> getSubjectDetail(@Field("subjectkey") String subjectKey);

    @POST("index.php?action=ip_classify")
    Observable<BaseResponse<List<IpClassifyBean>>> listIpClasses();

    @FormUrlEncoded
    @POST("index.php?action=prize_list")
    Call<BaseResponse<List<PrizeEntity>>> listPrizes(@Field("prize_wordkey") String wordKey, @Field("designer_userkey") String designerKey, @Field("current_page") int page, @Field("page_size") int limit);

    /**
     * The word filter goes under designer_wordkey here and under prize_wordkey in listPrizes; the
     * prize key uses the underscored prize_key.
     */
    @FormUrlEncoded
    @POST("index.php?action=designer_list")
    Call<BaseResponse<List<DesignerEntity>>> listDesigners(@Field("designer_wordkey") String wordKey, @Field("prize_key") String prizeKey, @Field("current_page") int page, @Field("page_size") int limit);

    @FormUrlEncoded
    @POST("index.php?action=my_order_cancel")
    Observable<BaseResponse<Object>> cancelOrder(@Field("uuid") String uuid, @Field("order_sn") String ordersn);

    /**
     * The prize key is prize_key here and in listDesigners but prizekey in listGoods, and each
     * spelling is the wire name for its own action.
     */
    @FormUrlEncoded
    @POST("index.php?action=prize_detail")
    Observable<BaseResponse<PrizeEntity>> getPrizeDetail(@Field("prize_key") String prizeKey);

    @FormUrlEncoded
    @POST("index.php?action=brand_detail")
    Observable<BaseResponse<BrandBean>> getBrandDetail(@Field("brandkey") String brandKey);

    /**
     * The designer key is designerd_userkey here, designerduserkey in listGoods and
     * designer_userkey in listPrizes, and each must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("index.php?action=designer_detail")
    Observable<BaseResponse<DesignerEntity>> getDesignerDetail(@Field("designerd_userkey") String designerKey);

    @FormUrlEncoded
    @POST("index.php?action=goods_detail")
    Observable<BaseResponse<GoodEntity>> getGoodsDetail(@Field("goodskey") String goodskey);

    /**
     * The three goods-collection calls share the goodskey-then-uuid field order, and all of them
     * reply with CollectionStatusBean.
     */
    @FormUrlEncoded
    @POST("index.php?action=goods_collection_status")
    Observable<BaseResponse<CollectionStatusBean>> getCollectionStatus(@Field("goodskey") String goodskey, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=goods_collection")
    Observable<BaseResponse<CollectionStatusBean>> collectGoods(@Field("goodskey") String goodskey, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=goods_collection_cancel")
    Observable<BaseResponse<CollectionStatusBean>> cancelGoodsCollection(@Field("goodskey") String goodskey, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=my_goods_collection")
    Call<BaseResponse<List<CollectionBean>>> listMyCollections(@Field("uuid") String uuid, @Field("current_page") int page, @Field("page_size") int limit);

    @FormUrlEncoded
    @POST("index.php?action=select_attr")
    Observable<BaseResponse<AttributeBean>> getAttributes(@Field("goodskey") String goodsKey);

    /**
     * Posts a goods key together with two attribute keys, as attrkey and attrkey2.
     */
    @FormUrlEncoded
    @POST("index.php?action=select_attr_second")
    Observable<BaseResponse<List<AttributeMenuBean>>> selectSecondAttr(@Field("goodskey") String goodskey, @Field("attrkey") String attr1, @Field("attrkey2") String attr2);

    /**
     * Here buy_nums is a String, while confirmSingleOrder takes it as an int; both reach the form
     * as the same text, so a quantity of 2 posts buy_nums=2 either way. The two sale value keys go
     * out as select_salevalue_key and select_salevalue_key2.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_add")
    Observable<BaseResponse<List<Object>>> addToCart(@Field("token") String token, @Field("uuid") String uuid, @Field("goodskey") String goodskey, @Field("select_salevalue_key") String attr1, @Field("select_salevalue_key2") String attr2, @Field("buy_nums") String quantity);

    /**
     * This list is paged, yet it returns an Observable, unlike the Call-based lists above.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_list")
    Observable<BaseResponse<List<ShopCarListBean>>> listCart(@Field("token") String token, @Field("uuid") String uuid, @Field("current_page") int page, @Field("page_size") int limit);

    /**
     * The reduce and append calls carry the cart line key and a count as text, under reduce_nums
     * and append_nums respectively.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_reduce")
    Observable<BaseResponse<Object>> reduceCartItem(@Field("token") String token, @Field("uuid") String uuid, @Field("shoppingcart_key") String cartKey, @Field("reduce_nums") String quantity);

    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_append")
    Observable<BaseResponse<Object>> appendCartItem(@Field("token") String token, @Field("uuid") String uuid, @Field("shoppingcart_key") String cartKey, @Field("append_nums") String quantity);

    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_search")
    Observable<BaseResponse<ShopCarSearchBean>> searchCart(@Field("token") String token, @Field("uuid") String uuid);

    /**
     * Like searchCart, it takes only token and uuid; the totals come back as ShopCarAllPriceBean.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_cal_allprice")
    Observable<BaseResponse<ShopCarAllPriceBean>> calculateCartTotal(@Field("token") String token, @Field("uuid") String uuid);

    /**
     * Takes only uuid and no goods fields, whereas confirmSingleOrder names one goods item, its
     * two sale value keys and an int quantity.
     */
    @FormUrlEncoded
    @POST("index.php?action=payment_order_confirm")
    Observable<BaseResponse<OrderConfirmBean>> getOrderConfirm(@Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=payment_order_confirm_single")
    Observable<BaseResponse<OrderConfirmBean>> confirmSingleOrder(@Field("uuid") String uuid, @Field("goodskey") String goodskey, @Field("select_salevalue_key") String skuValue1, @Field("select_salevalue_key2") String skuValue2, @Field("buy_nums") int quantity);

    /**
     * The isDefault int goes out as its decimal text, so 1 posts default=1.
     */
    @FormUrlEncoded
    @POST("index.php?action=delivery_list")
    Observable<BaseResponse<List<DeliveryBean>>> listDeliveries(@Field("uuid") String uuid, @Field("default") int isDefault);

    /**
     * Parameter names and wire names are shifted: city is posted as district and district as town,
     * so arguments "P", "C", "D" send province=P, district=C, town=D.
     */
    @FormUrlEncoded
    @POST("index.php?action=delivery_add")
    Observable<BaseResponse<DeliveryAddBean>> addDelivery(@Field("uuid") String uuid, @Field("province") String province, @Field("district") String city, @Field("town") String district, @Field("address") String address, @Field("name") String name, @Field("mobile") String mobile, @Field("default") int isDefault);

    /**
     * Posts both token and uuid in one request and replies with an Integer.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_set_uuid")
    Observable<BaseResponse<Integer>> bindCartUuid(@Field("token") String token, @Field("uuid") String uuid);

    /**
     * The single-item checkout posts the goods key, both sale value keys, the quantity as a
     * String, the address key, the int pay channel and the remark under order_blod. createPayment
     * sends only the uuid, address key, channel and remark.
     */
    @FormUrlEncoded
    @POST("index.php?action=payment_create_single")
    Observable<BaseResponse<PaymentCreateBean>> createSingleOrderPayment(@Field("uuid") String uuid, @Field("goodskey") String goodsKey, @Field("select_salevalue_key") String skuValue1, @Field("select_salevalue_key2") String skuValue2, @Field("buy_nums") String quantity, @Field("delivery_address_key") String addressKey, @Field("pay_channel") int payChannel, @Field("order_blod") String remark);

    /**
     * This call and relaunchPayment name the order field ordersn, while the my_order_* endpoints
     * use order_sn.
     */
    @FormUrlEncoded
    @POST("index.php?action=payment_order_detail")
    Observable<BaseResponse<PaymentOrderDetailBean>> getPaymentOrderDetail(@Field("ordersn") String ordersn);

    /**
     * Returns a Call, and a Call can be executed only once, so each relaunch attempt needs a fresh
     * Call from this method or a clone.
     */
    @FormUrlEncoded
    @POST("index.php?action=payment_relaunch")
    Call<BaseResponse<PaymentRelaunchBean>> relaunchPayment(@Field("ordersn") String ordersn, @Field("pay_channel") int payChannel);

    /**
     * Sends only the two paging ints, with no uuid.
     */
    @FormUrlEncoded
    @POST("index.php?action=message_list")
    Call<BaseResponse<List<MessageBean>>> listMessages(@Field("current_page") int page, @Field("page_size") int limit);

    /**
     * The raw List type leaves the reply elements untyped, so callers read them as Object.
     */
    @FormUrlEncoded
    @POST("index.php?action=delivery_set_default")
    Observable<BaseResponse<List>> setDefaultDelivery(@Field("uuid") String uuid, @Field("delivery_key") String addressKey);

    @FormUrlEncoded
    @POST("index.php?action=payment_create")
    Observable<BaseResponse<PaymentCreateBean>> createPayment(@Field("uuid") String uuid, @Field("delivery_address_key") String addressKey, @Field("pay_channel") int payChannel, @Field("order_blod") String remark);

    /**
     * Identifies the address by the same uuid and delivery_key pair that setDefaultDelivery and
     * getDelivery use.
     */
    @FormUrlEncoded
    @POST("index.php?action=delivery_delete")
    Observable<BaseResponse<List>> deleteDelivery(@Field("uuid") String uuid, @Field("delivery_key") String addressKey);

    /**
     * Uses the same shifted province, district and town mapping as addDelivery, plus delivery_key
     * to pick the address being edited.
     */
    @FormUrlEncoded
    @POST("index.php?action=delivery_edit")
    Observable<BaseResponse<List>> editDelivery(@Field("uuid") String uuid, @Field("delivery_key") String addressKey, @Field("province") String province, @Field("district") String city, @Field("town") String district, @Field("address") String address, @Field("name") String name, @Field("mobile") String mobile, @Field("default") int isDefault);

    /**
     * Returns a list of ExpressDetailBean for one order, while getExpressStatus below queries by a
     * do_key instead.
     */
    @FormUrlEncoded
    @POST("index.php?action=my_order_trans")
    Observable<BaseResponse<List<ExpressDetailBean>>> getOrderTrace(@Field("uuid") String uuid, @Field("order_sn") String ordersn);

    @FormUrlEncoded
    @POST("index.php?action=my_order_delete")
    Observable<BaseResponse<Object>> deleteOrder(@Field("uuid") String uuid, @Field("order_sn") String ordersn);

    @POST("index.php?action=check_version_android")
    Observable<BaseResponse<CheckVersionBean>> checkAndroidVersion();

    @FormUrlEncoded
    @POST("index.php?action=delivery_get")
    Observable<BaseResponse<DeliveryBean>> getDelivery(@Field("uuid") String uuid, @Field("delivery_key") String addressKey);

    @Multipart
    @POST("index.php?action=update_member_pic")
    Observable<BaseResponse<Object>> updateMemberPic(@Query("uuid") String uuid, @Part MultipartBody.Part part);

    /**
     * The type is posted as the decimal text of the int, under feedback_type.
     */
    @FormUrlEncoded
    @POST("index.php?action=submit_feedback")
    Observable<BaseResponse<Object>> submitFeedback(@Field("uuid") String uuid, @Field("feedback_type") int type, @Field("feedback_content") String content);

    @FormUrlEncoded
    @POST("index.php?action=search_express_status")
    Observable<BaseResponse<LogisticBean>> getExpressStatus(@Field("do_key") String expDo);

    @FormUrlEncoded
    @POST("index.php?action=check_bind_mobile")
    Observable<BaseResponse<CheckBindMobileBean>> checkBindMobile(@Field("uuid") String uuid);

    /**
     * Every key to delete travels in one shoppingcart_key string, and this interface does not join
     * or split them.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_del_more")
    Observable<BaseResponse<Object>> deleteCartItems(@Field("token") String token, @Field("uuid") String uuid, @Field("shoppingcart_key") String cartKeys);

    /**
     * Unlike the other cart calls, this one sends no uuid: the line is picked by token and
     * shoppingcart_key, and checked posts as int text, such as check_status=1.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_set_check_status")
    Observable<BaseResponse<Object>> setCartCheckStatus(@Field("token") String token, @Field("shoppingcart_key") String cartKey, @Field("check_status") int checked);

    /**
     * selectAllCart and unselectAllCart post the same token and uuid pair and differ only in their
     * action.
     */
    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_set_all_selected")
    Observable<BaseResponse<Object>> selectAllCart(@Field("token") String token, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("index.php?action=shopping_cart_set_all_unselected")
    Observable<BaseResponse<Object>> unselectAllCart(@Field("token") String token, @Field("uuid") String uuid);
}
