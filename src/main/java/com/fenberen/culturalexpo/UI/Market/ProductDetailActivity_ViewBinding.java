/*
 * Connects the product detail activity's fields to the views of its inflated layout and routes
 * nine clickable views to the activity's single onViewClicked handler. The constructor lets the
 * base binding run first, then looks up each view by id, casts it to the field's type and stores
 * it on the activity. Clickable views also get a debouncing listener and are kept in this object's
 * own fields. unbind undoes this in reverse: it clears the activity's view fields, detaches every
 * listener it set, then calls the base unbind, and it may run only once.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.CollectionCheckBox;
import com.fenberen.culturalexpo.View.LtTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared,
     * which is how a second unbind is detected.
     */
    private com.fenberen.culturalexpo.UI.Market.ProductDetailActivity target;

    /**
     * Clickable views are held here, apart from the activity's fields, so unbind can remove their
     * listeners, including those for ivBack, ivShare, imgHideBack and imgHideShare, which the
     * activity never stores.
     */
    private View btnBuyView;

    private View imgCollectionView;

    private View ivBackView;

    private View imgHideBackView;

    private View ivShareView;

    private View tvProductAttributeView;

    private View tvAddShoppingCarView;

    private View rlShopCarView;

    private View imgHideShareView;

    @UiThread
    public ProductDetailActivity_ViewBinding(com.fenberen.culturalexpo.UI.Market.ProductDetailActivity target, View source) {
        // The base binding runs first, so whatever it binds on the shared base activity is in
        // place before the product views are bound.
        super(target, source);

        this.target = target;

        // Scratch reference reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPager.class);
        target.rgBannerIndicator = Utils.findRequiredViewAsType(source, R.id.rgBannerIndicator, "field 'rgBannerIndicator'", RadioGroup.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
        target.wvContentHtml = Utils.findRequiredViewAsType(source, R.id.wvContentHtml, "field 'wvContentHtml'", WebView.class);
        // Clickable views are found untyped first, so the same reference can be cast into the
        // activity field and also given a listener; the description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tvProductAttribute, "field 'tvProductAttribute' and method 'onViewClicked'");
        target.tvProductAttribute = Utils.castView(view, R.id.tvProductAttribute, "field 'tvProductAttribute'", TextView.class);
        tvProductAttributeView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then forwards to doClick; every listener here calls the same handler, so
        // onViewClicked must tell the views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // imgCollection must be a CollectionCheckBox in the layout; a plain view with this id
        // fails the cast and throws.
        view = Utils.findRequiredView(source, R.id.imgCollection, "field 'imgCollection' and method 'onViewClicked'");
        target.imgCollection = Utils.castView(view, R.id.imgCollection, "field 'imgCollection'", CollectionCheckBox.class);
        imgCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCarCount = Utils.findRequiredViewAsType(source, R.id.tvCarCount, "field 'tvCarCount'", TextView.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", ConstraintLayout.class);
        target.iv_brand_pic = Utils.findRequiredViewAsType(source, R.id.iv_brand_pic, "field 'iv_brand_pic'", SimpleDraweeView.class);
        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        target.tv_brand_description = Utils.findRequiredViewAsType(source, R.id.tv_brand_description, "field 'tv_brand_description'", TextView.class);
        target.llIp = Utils.findRequiredViewAsType(source, R.id.llIp, "field 'llIp'", ConstraintLayout.class);
        target.iv_ip_pic = Utils.findRequiredViewAsType(source, R.id.iv_ip_pic, "field 'iv_ip_pic'", SimpleDraweeView.class);
        target.tv_ip_name = Utils.findRequiredViewAsType(source, R.id.tv_ip_name, "field 'tv_ip_name'", TextView.class);
        target.tv_ip_description = Utils.findRequiredViewAsType(source, R.id.tv_ip_description, "field 'tv_ip_description'", TextView.class);
        target.llPrize = Utils.findRequiredViewAsType(source, R.id.llPrize, "field 'llPrize'", ConstraintLayout.class);
        target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rvPrize, "field 'rvPrize'", RecyclerView.class);
        target.iv_prize_pic = Utils.findRequiredViewAsType(source, R.id.iv_prize_pic, "field 'iv_prize_pic'", SimpleDraweeView.class);
        target.tv_prize_name = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tv_prize_name'", TextView.class);
        target.tv_prize_description = Utils.findRequiredViewAsType(source, R.id.tv_prize_description, "field 'tv_prize_description'", TextView.class);
        target.llDesigner = Utils.findRequiredViewAsType(source, R.id.llDesigner, "field 'llDesigner'", ConstraintLayout.class);
        target.iv_designer_pic = Utils.findRequiredViewAsType(source, R.id.iv_designer_pic, "field 'iv_designer_pic'", SimpleDraweeView.class);
        target.tv_designer_name = Utils.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'tv_designer_name'", TextView.class);
        target.tv_designer_description = Utils.findRequiredViewAsType(source, R.id.tv_designer_description, "field 'tv_designer_description'", TextView.class);
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", LtTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
        target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
        target.tvHideTitle = Utils.findRequiredViewAsType(source, R.id.tvHideTitle, "field 'tvHideTitle'", TextView.class);
        target.mHideTabLayout = Utils.findRequiredViewAsType(source, R.id.mHideTabLayout, "field 'mHideTabLayout'", LtTabLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
        // btnBuy, tvAddShoppingCar and rlShopCar follow the same find, cast, keep and listen steps
        // as tvProductAttribute.
        view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddShoppingCar, "field 'tvAddShoppingCar' and method 'onViewClicked'");
        target.tvAddShoppingCar = Utils.castView(view, R.id.tvAddShoppingCar, "field 'tvAddShoppingCar'", TextView.class);
        tvAddShoppingCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgShareElement = Utils.findRequiredViewAsType(source, R.id.imgShareElement, "field 'imgShareElement'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rlShopCar, "field 'rlShopCar' and method 'onViewClicked'");
        target.rlShopCar = Utils.castView(view, R.id.rlShopCar, "field 'rlShopCar'", RelativeLayout.class);
        rlShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are bound only for clicks: nothing is stored on the activity, so
        // the description names just the method and the reference lives only in this binding.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imgHideBack and imgHideShare have their own ids, separate from ivBack and ivShare, so
        // onViewClicked receives four distinct ids for these buttons.
        view = Utils.findRequiredView(source, R.id.imgHideBack, "method 'onViewClicked'");
        imgHideBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideShare, "method 'onViewClicked'");
        imgHideShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding, after which neither the activity's view fields nor
     * the listeners set here remain.
     */
    @Override
    public void unbind() {
        com.fenberen.culturalexpo.UI.Market.ProductDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other step, so if a later step throws, the binding still counts as
        // cleared.
        this.target = null;

        // Dropping these references means the activity no longer holds the old view tree through
        // its fields.
        target.vpBanner = null;
        target.rgBannerIndicator = null;
        target.tvName = null;
        target.tvPrice = null;
        target.rvLabel = null;
        target.wvContentHtml = null;
        target.tvProductAttribute = null;
        target.llBottom = null;
        target.imgCollection = null;
        target.tvCarCount = null;
        target.llBrand = null;
        target.iv_brand_pic = null;
        target.tv_brand_name = null;
        target.tv_brand_description = null;
        target.llIp = null;
        target.iv_ip_pic = null;
        target.tv_ip_name = null;
        target.tv_ip_description = null;
        target.llPrize = null;
        target.rvPrize = null;
        target.iv_prize_pic = null;
        target.tv_prize_name = null;
        target.tv_prize_description = null;
        target.llDesigner = null;
        target.iv_designer_pic = null;
        target.tv_designer_name = null;
        target.tv_designer_description = null;
        target.tb_title = null;
        target.vpContent = null;
        target.rvQuestion = null;
        target.tvHideTitle = null;
        target.mHideTabLayout = null;
        target.mNestedScrollView = null;
        target.llWeight = null;
        target.btnBuy = null;
        target.tvAddShoppingCar = null;
        target.imgShareElement = null;
        target.rlContent = null;
        target.rlShopCar = null;

        // Each listener captured the activity, so detaching it stops the views from keeping the
        // activity reachable; the binding's own reference is then nulled too.
        tvProductAttributeView.setOnClickListener(null);
        tvProductAttributeView = null;
        imgCollectionView.setOnClickListener(null);
        imgCollectionView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        tvAddShoppingCarView.setOnClickListener(null);
        tvAddShoppingCarView = null;
        rlShopCarView.setOnClickListener(null);
        rlShopCarView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        imgHideBackView.setOnClickListener(null);
        imgHideBackView = null;
        imgHideShareView.setOnClickListener(null);
        imgHideShareView = null;

        // The base unbind runs last, the reverse of the constructor, where the base binding ran
        // first.
        super.unbind();
    }
}
