/*
 * Market category cache. First-level categories are replaced wholesale, second-level ones are
 * added on top of what is already stored, and the read side returns each first-level category
 * merged with its second-level children.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.LiveData;

import com.fenberen.culturalexpo.Room.entity.MarketFirstEntity;
import com.fenberen.culturalexpo.Room.entity.MarketMergeEntity;
import com.fenberen.culturalexpo.Room.entity.MarketSecondEntity;

import java.util.List;

public abstract class MarketDao {

    //first
    public abstract void saveFirst(List<MarketFirstEntity> list);

    public abstract void deleteFirstAll();

    public abstract void saveSecond(List<MarketSecondEntity> list);

    /**
     * Deleting first makes the table equal to the new list.
     */
    public void saveMarketFirst(List<MarketFirstEntity> list) {
        deleteFirstAll();
        saveFirst(list);
    }

    public void saveMarketSecond(List<MarketSecondEntity> list) {
        saveSecond(list);
    }

    public abstract LiveData<List<MarketMergeEntity>> getGoodsFirstClassifyList();
}
