/*
 * Loads the home page's top settings and banners from the network and hands each response to the
 * caller's optional callback. Non-null responses then push the section titles into LiveData and
 * write the settings and banners through the home-page DAO via runInBackground. The list getters
 * read through that same DAO, so the screen's lists come from what is stored there rather than
 * straight from the responses. Section titles live only in memory and hold no value until the
 * first top-setting response arrives.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.fenberen.culturalexpo.Base.BaseApplication;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.BannerResponse;
import com.fenberen.culturalexpo.Bean.TopSettingResponse;
import com.fenberen.culturalexpo.Room.AppDatabase;
import com.fenberen.culturalexpo.Room.dao.HomePageDao;
import com.fenberen.culturalexpo.Room.entity.BannerEntity;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeViewModel extends BaseViewModel {


    /**
     * Built from the application context in the constructor, not from any screen's context, and
     * shared by every write and read below.
     */
    private HomePageDao homePageDao;

    /**
     * The three view-name fields hold titles from the latest top-setting response and are written
     * only in loadHomeData.
     */
    private MutableLiveData<String> ipViewName = new MutableLiveData<>();

    private MutableLiveData<String> designerViewName = new MutableLiveData<>();

    private MutableLiveData<String> prizeViewName = new MutableLiveData<>();


    @Inject
    public HomeViewModel() {
        homePageDao = AppDatabase.getDatabase(BaseApplication.getAppContext()).getHomePageDao();
    }


    public void loadHomeData(Context context, ResultCallback<TopSettingResponse> topCallback, ResultCallback<BannerResponse> bannerCallback) {
        subscribeData(context, ApiClient.getService().getTopSetting(), false, (errorCode, message, topSettingResponse) -> {
            // The callback runs before the null check, so the caller is told about a null response
            // as well.
            if (topCallback != null) {
                topCallback.onResult(errorCode, message, topSettingResponse);
            }
            if (topSettingResponse == null) {
                return;
            }
            ipViewName.postValue(topSettingResponse.getTop_ip_view_name());
            prizeViewName.postValue(topSettingResponse.getTop_prize_view_name());
            designerViewName.postValue(topSettingResponse.getTop_designer_view_name());

            saveTopSetting(topSettingResponse);
        });

        subscribeData(context, ApiClient.getService().getBanner(), false, (errorCode, message, bannerResponse) -> {
            if (bannerCallback != null) {
                bannerCallback.onResult(errorCode, message, bannerResponse);
            }
            if (bannerResponse == null) {
                return;
            }

            // The response carries exactly four banner slots as separate fields; each slot is
            // copied into its own entity with its pos, link type and link value.
            List<BannerEntity> banners = new ArrayList<>();
            BannerEntity banner1 = new BannerEntity();
            BannerEntity banner2 = new BannerEntity();
            BannerEntity banner3 = new BannerEntity();
            BannerEntity banner4 = new BannerEntity();
            banner1.setBanner_pos(bannerResponse.getBanner_pos1());
            banner2.setBanner_pos(bannerResponse.getBanner_pos2());
            banner3.setBanner_pos(bannerResponse.getBanner_pos3());
            banner4.setBanner_pos(bannerResponse.getBanner_pos4());
            banner1.setBanner_pos_link_type(bannerResponse.getBanner_pos1_link_type());
            banner2.setBanner_pos_link_type(bannerResponse.getBanner_pos2_link_type());
            banner3.setBanner_pos_link_type(bannerResponse.getBanner_pos3_link_type());
            banner4.setBanner_pos_link_type(bannerResponse.getBanner_pos4_link_type());
            banner1.setBanner_pos_link_value(bannerResponse.getBanner_pos1_link_value());
            banner2.setBanner_pos_link_value(bannerResponse.getBanner_pos2_link_value());
            banner3.setBanner_pos_link_value(bannerResponse.getBanner_pos3_link_value());
            banner4.setBanner_pos_link_value(bannerResponse.getBanner_pos4_link_value());

            // Slots whose banner_pos is null or empty are dropped and the rest keep their order,
            // so if only slot 2 is empty the saved list is slots 1, 3 and 4.
            if (!TextUtils.isEmpty(banner1.getBanner_pos())) {
                banners.add(banner1);
            }
            if (!TextUtils.isEmpty(banner2.getBanner_pos())) {
                banners.add(banner2);
            }
            if (!TextUtils.isEmpty(banner3.getBanner_pos())) {
                banners.add(banner3);
            }
            if (!TextUtils.isEmpty(banner4.getBanner_pos())) {
                banners.add(banner4);
            }
            saveBanners(banners);
        });
    }


    private void saveTopSetting(TopSettingResponse response) {
        if (response == null) {
            return;
        }
        // The DAO write is handed to runInBackground rather than done inline.
        runInBackground(() -> {
            homePageDao.saveTopSettingResponse(response);
        });
    }


    private void saveBanners(List<BannerEntity> banners) {
        if (banners == null) {
            return;
        }
        runInBackground(() -> {
            // Clearing before inserting stops banners from an older response from lingering; if
            // all four slots were empty the table ends up empty.
            homePageDao.deleteBannerAll();
            homePageDao.saveBannsers(banners);
        });
    }


    /**
     * Each getter returns the DAO's query result directly, asking the DAO again on every call
     * instead of caching the LiveData.
     */
    public LiveData<List<IpEntity>> getIpList() {
        return homePageDao.getIps();
    }


    public LiveData<List<PrizeEntity>> getPrizeList() {
        return homePageDao.getPrizes();
    }


    public LiveData<List<DesignerEntity>> getDesignerList() {
        return homePageDao.getDesigners();
    }


    public LiveData<List<GoodEntity>> getGoodList() {
        return homePageDao.getGoods();
    }


    public LiveData<List<SubjectEntity>> getSubjectList() {
        return homePageDao.getSubjects();
    }


    public LiveData<List<BannerEntity>> getBannerList() {
        return homePageDao.getBanners();
    }


    public LiveData<String> getIpViewName() {
        return ipViewName;
    }


    public LiveData<String> getPrizeViewName() {
        return prizeViewName;
    }


    public LiveData<String> getDesignerViewName() {
        return designerViewName;
    }

}
