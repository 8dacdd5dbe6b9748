/*
 * Home-page cache with a save-list call, a LiveData getter and a delete-all call for each of six
 * sections: banners, IPs, goods, prizes, subjects and designers. saveTopSettingResponse is the
 * combined write: it takes one server response and replaces each section's stored rows with the
 * list that the response carries.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.LiveData;

import com.fenberen.culturalexpo.Bean.TopSettingResponse;
import com.fenberen.culturalexpo.Room.entity.BannerEntity;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;

import java.util.List;

public abstract class HomePageDao {

    //Banner
    public abstract void saveBannsers(List<BannerEntity> bannerEntities);

    public abstract LiveData<List<BannerEntity>> getBanners();

    public abstract void deleteBannerAll();

    //ip
    public abstract void saveIps(List<IpEntity> ipEntities);

    public abstract LiveData<List<IpEntity>> getIps();

    public abstract void deleteIpAll();

    //good
    public abstract void saveGoods(List<GoodEntity> goodEntities);

    public abstract LiveData<List<GoodEntity>> getGoods();

    public abstract void deleteGoodAll();

    //prize
    public abstract void savePrizes(List<PrizeEntity> prizeEntities);

    public abstract LiveData<List<PrizeEntity>> getPrizes();

    public abstract void deletePrizeAll();

    //subject
    public abstract void saveSubjects(List<SubjectEntity> subjectEntities);

    public abstract LiveData<List<SubjectEntity>> getSubjects();

    public abstract void deleteSubjectAll();

    //design
    public abstract void saveDesigners(List<DesignerEntity> designerEntities);

    public abstract LiveData<List<DesignerEntity>> getDesigners();

    public abstract void deleteDesignAll();

    /**
     * Within each section, delete runs before save so the table ends up holding only the new list.
     * A null list skips the section and keeps its old rows, while an empty list clears it; a null
     * response changes nothing. For example, a response with top_prize null and top_goods holding
     * three items leaves prizes as they were and leaves exactly those three goods stored.
     */
    public void saveTopSettingResponse(TopSettingResponse response) {
        if (response == null) return;
        if (response.getTop_ip() != null) {
            deleteIpAll();
            saveIps(response.getTop_ip());
        }
        if (response.getTop_ip() != null) {
            deleteIpAll();
            saveIps(response.getTop_ip());
        }
        if (response.getTop_prize() != null) {
            deletePrizeAll();
            savePrizes(response.getTop_prize());
        }
        if (response.getTop_designer() != null) {
            deleteDesignAll();
            saveDesigners(response.getTop_designer());
        }
        if (response.getTop_goods() != null) {
            deleteGoodAll();
            saveGoods(response.getTop_goods());
        }
        if (response.getTop_subject() != null) {
            deleteSubjectAll();
            saveSubjects(response.getTop_subject());
        }
    }
}
