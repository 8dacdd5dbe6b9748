/*
 * Declares save, batch save, single and per-uuid deletion, and uuid-filtered LiveData history for
 * SearchEntity rows.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.LiveData;

import com.fenberen.culturalexpo.Room.entity.SearchEntity;

import java.util.List;

public interface SearchDao {

    public void save(SearchEntity entity);

    public void saveAll(List<SearchEntity> entities);

    void delete(SearchEntity entity);

    void deleteAll(String search_log_uuid);

    LiveData<List<SearchEntity>> getHistory(String search_log_uuid);
}
