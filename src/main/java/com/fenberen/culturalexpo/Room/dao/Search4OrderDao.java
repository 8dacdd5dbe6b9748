/*
 * Declares three parallel history groups, for orders, prizes and designers. Each group has a save
 * for one entity, a LiveData history lookup and a bulk delete, and the lookup and the delete both
 * take a uuid string.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.LiveData;

import com.fenberen.culturalexpo.Room.entity.Search4DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.Search4OrderEntity;
import com.fenberen.culturalexpo.Room.entity.Search4PrizeEntity;

import java.util.List;

public interface Search4OrderDao {

    //订单
    void saveOrder(Search4OrderEntity entity);

    LiveData<List<Search4OrderEntity>> getOrderHistory(String uuid);

    void deleteOrderAll(String uuid);

    //奖品
    void savePrize(Search4PrizeEntity entity);

    LiveData<List<Search4PrizeEntity>> getPrizeHistory(String uuid);

    void deletePrizeAll(String uuid);


    //设计师
    void saveDesigner(Search4DesignerEntity entity);

    LiveData<List<Search4DesignerEntity>> getDesignerHistory(String uuid);

    void deleteDesignerAll(String uuid);
}
