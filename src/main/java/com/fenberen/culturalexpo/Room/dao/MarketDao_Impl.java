/*
 * Room-style implementation of MarketDao over two tables, marketFirst and marketSecond. Writes go
 * through prepared insertion adapters that use INSERT OR REPLACE, plus a shared DELETE statement,
 * each running inside its own transaction. The read builds a LiveData that computes on first use
 * and again whenever either table changes. Each computation loads every marketFirst row and groups
 * the rows by key. It then fills each group's child list from the marketSecond rows whose
 * searchKey equals that key, splitting the lookup into chunks to stay within SQLite's parameter
 * limit.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.fenberen.culturalexpo.Room.entity.MarketFirstEntity;
import com.fenberen.culturalexpo.Room.entity.MarketMergeEntity;
import com.fenberen.culturalexpo.Room.entity.MarketSecondEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MarketDao_Impl extends MarketDao {
  /**
   * Database that every statement and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMarketFirstEntity;

  private final EntityInsertionAdapter __insertionAdapterOfMarketSecondEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFirstAll;

  public MarketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four MarketFirstEntity fields to the placeholders in column order. With INSERT OR
    // REPLACE, a row that conflicts on a unique or primary key is overwritten instead of raising
    // an error.
    this.__insertionAdapterOfMarketFirstEntity = new EntityInsertionAdapter<MarketFirstEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `marketFirst`(`goods_classify_front_key`,`goods_classify_front_name`,`goods_classify_front_image`,`goods_classify_front_type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketFirstEntity value) {
        // A null field is bound as an explicit SQL NULL rather than passed to bindString;
        // placeholder indexes start at 1.
        if (value.getGoods_classify_front_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoods_classify_front_key());
        }
        if (value.getGoods_classify_front_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGoods_classify_front_name());
        }
        if (value.getGoods_classify_front_image() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoods_classify_front_image());
        }
        if (value.getGoods_classify_front_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoods_classify_front_type());
        }
      }
    };
    // Same pattern for marketSecond with a fifth column, searchKey, which links a child row to its
    // parent's goods_classify_front_key when reading.
    this.__insertionAdapterOfMarketSecondEntity = new EntityInsertionAdapter<MarketSecondEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `marketSecond`(`goods_classify_front_key`,`goods_classify_front_name`,`goods_classify_front_image`,`goods_classify_front_type`,`searchKey`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketSecondEntity value) {
        if (value.getGoods_classify_front_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoods_classify_front_key());
        }
        if (value.getGoods_classify_front_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGoods_classify_front_name());
        }
        if (value.getGoods_classify_front_image() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoods_classify_front_image());
        }
        if (value.getGoods_classify_front_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoods_classify_front_type());
        }
        if (value.getSearchKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSearchKey());
        }
      }
    };
    // Shared statement reused across calls; every acquire must be paired with a release so the
    // next caller gets the compiled statement back.
    this.__preparedStmtOfDeleteFirstAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM marketFirst";
        return _query;
      }
    };
  }

  @Override
  public void saveFirst(List<MarketFirstEntity> list) {
    // Wrapping the batch insert in one transaction makes the list land all or nothing: if any row
    // throws, endTransaction runs without the success mark and every row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketFirstEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveSecond(List<MarketSecondEntity> list) {
    // As in saveFirst, all rows commit together or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketSecondEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFirstAll() {
    // The release sits in finally so the shared statement returns to the pool even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirstAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFirstAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MarketMergeEntity>> getGoodsFirstClassifyList() {
    final String _sql = "SELECT * from marketFirst ";
    // Takes no bind arguments; the query object is kept by the LiveData and released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MarketMergeEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MarketMergeEntity> compute() {
        // The observer is created on the first compute and registered weakly, so this field is the
        // strong reference that keeps it alive for as long as the LiveData object lives. It
        // watches both tables, so a change to either the parent rows or the child rows triggers
        // invalidate and a new compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("marketSecond","marketFirst") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reading parents and children in one transaction gives both queries the same view of the
        // data.
        __db.beginTransaction();
        try {
          Cursor _cursor = __db.query(_statement);
          try {
            // Maps each parent key to the child list that will be filled later; parents that share
            // a key share one list object.
            final ArrayMap<String, ArrayList<MarketSecondEntity>> _rellMarketSecond = new ArrayMap<String, ArrayList<MarketSecondEntity>>();
            final int _cursorIndexOfGoodsClassifyFrontKey = _cursor.getColumnIndexOrThrow("goods_classify_front_key");
            final int _cursorIndexOfGoodsClassifyFrontName = _cursor.getColumnIndexOrThrow("goods_classify_front_name");
            final int _cursorIndexOfGoodsClassifyFrontImage = _cursor.getColumnIndexOrThrow("goods_classify_front_image");
            final int _cursorIndexOfGoodsClassifyFrontType = _cursor.getColumnIndexOrThrow("goods_classify_front_type");
            final List<MarketMergeEntity> _result = new ArrayList<MarketMergeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MarketMergeEntity _item;
              final MarketFirstEntity _tmpMarketFirstEntity;
              // A parent entity is built only if at least one of its four columns is non-null; an
              // all-null row yields a merge item whose marketFirstEntity is null.
              if (! (_cursor.isNull(_cursorIndexOfGoodsClassifyFrontKey) && _cursor.isNull(_cursorIndexOfGoodsClassifyFrontName) && _cursor.isNull(_cursorIndexOfGoodsClassifyFrontImage) && _cursor.isNull(_cursorIndexOfGoodsClassifyFrontType))) {
                _tmpMarketFirstEntity = new MarketFirstEntity();
                _tmpMarketFirstEntity.setGoods_classify_front_key(_cursor.getString(_cursorIndexOfGoodsClassifyFrontKey));
                _tmpMarketFirstEntity.setGoods_classify_front_name(_cursor.getString(_cursorIndexOfGoodsClassifyFrontName));
                _tmpMarketFirstEntity.setGoods_classify_front_image(_cursor.getString(_cursorIndexOfGoodsClassifyFrontImage));
                _tmpMarketFirstEntity.setGoods_classify_front_type(_cursor.getString(_cursorIndexOfGoodsClassifyFrontType));
              }  else  {
                _tmpMarketFirstEntity = null;
              }
              _item = new MarketMergeEntity();
              // Rows with a null key get no child list assigned, so they are never matched against
              // marketSecond.
              if (!_cursor.isNull(_cursorIndexOfGoodsClassifyFrontKey)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfGoodsClassifyFrontKey);
                ArrayList<MarketSecondEntity> _tmpMarketSecondEntitiesCollection = _rellMarketSecond.get(_tmpKey);
                if (_tmpMarketSecondEntitiesCollection == null) {
                  _tmpMarketSecondEntitiesCollection = new ArrayList<MarketSecondEntity>();
                  _rellMarketSecond.put(_tmpKey, _tmpMarketSecondEntitiesCollection);
                }
                _item.marketSecondEntities = _tmpMarketSecondEntitiesCollection;
              }
              _item.marketFirstEntity = _tmpMarketFirstEntity;
              _result.add(_item);
            }
            // Children are fetched only after all parents are collected. Because the items already
            // hold the same list objects that are stored in the map, filling the map's lists fills
            // the results in place.
            __fetchRelationshipmarketSecondAscomCultureCulturalexpoRoomEntityMarketSecondEntity(_rellMarketSecond);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this LiveData source is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Fills the lists in _map with the marketSecond rows whose searchKey equals a map key; keys with
   * no matching rows keep empty lists.
   */
  private void __fetchRelationshipmarketSecondAscomCultureCulturalexpoRoomEntityMarketSecondEntity(
      ArrayMap<String, ArrayList<MarketSecondEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 bind arguments
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<MarketSecondEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<MarketSecondEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // For example, 2500 keys give sub-queries of 999, 999 and finally 502 keys. Each sub-map
      // holds the same list objects as _map, so the results reach the caller's lists.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipmarketSecondAscomCultureCulturalexpoRoomEntityMarketSecondEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MarketSecondEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk, which the in-loop check misses when the size is not a
      // multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipmarketSecondAscomCultureCulturalexpoRoomEntityMarketSecondEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `goods_classify_front_key`,`goods_classify_front_name`,`goods_classify_front_image`,`goods_classify_front_type`,`searchKey` FROM `marketSecond` WHERE `searchKey` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so three keys give IN (?,?,?); the keys are bound in
    // key-set iteration order starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _cursorIndexOfSearchKey = _cursor.getColumnIndex("searchKey");
      // Without a searchKey column, children could not be matched to parents, so the lists are
      // left empty.
      if (_cursorIndexOfSearchKey == -1) {
        return;
      }
      final int _cursorIndexOfGoodsClassifyFrontKey = _cursor.getColumnIndexOrThrow("goods_classify_front_key");
      final int _cursorIndexOfGoodsClassifyFrontName = _cursor.getColumnIndexOrThrow("goods_classify_front_name");
      final int _cursorIndexOfGoodsClassifyFrontImage = _cursor.getColumnIndexOrThrow("goods_classify_front_image");
      final int _cursorIndexOfGoodsClassifyFrontType = _cursor.getColumnIndexOrThrow("goods_classify_front_type");
      final int _cursorIndexOfSearchKey_1 = _cursor.getColumnIndexOrThrow("searchKey");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfSearchKey)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfSearchKey);
          ArrayList<MarketSecondEntity> _tmpRelation = _map.get(_tmpKey);
          // Rows whose searchKey has no list in this map are skipped.
          if (_tmpRelation != null) {
            final MarketSecondEntity _item_1;
            _item_1 = new MarketSecondEntity();
            _item_1.setGoods_classify_front_key(_cursor.getString(_cursorIndexOfGoodsClassifyFrontKey));
            _item_1.setGoods_classify_front_name(_cursor.getString(_cursorIndexOfGoodsClassifyFrontName));
            _item_1.setGoods_classify_front_image(_cursor.getString(_cursorIndexOfGoodsClassifyFrontImage));
            _item_1.setGoods_classify_front_type(_cursor.getString(_cursorIndexOfGoodsClassifyFrontType));
            _item_1.setSearchKey(_cursor.getString(_cursorIndexOfSearchKey_1));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
