/*
 * Stores and reads three parallel search-history tables, search_order, search_prize and
 * search_designer, each with a search_log_key and a search_log_uuid column, through Room's
 * RoomDatabase. The constructor builds one insert adapter and one shared delete statement per
 * table. Each save method runs an INSERT OR REPLACE, and each delete method removes every row with
 * a given uuid, each call inside its own transaction. The three history methods return LiveData
 * that reruns its SELECT whenever Room's InvalidationTracker reports a change to the matching
 * table, so saves and deletes made here reach active observers. The tables share nothing but the
 * single database handle.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.Room.entity.Search4DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.Search4OrderEntity;
import com.fenberen.culturalexpo.Room.entity.Search4PrizeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Search4OrderDao_Impl implements Search4OrderDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions and queries go
   * through it.
   */
  private final RoomDatabase __db;
  /**
   * Insert adapters, one per table, each holding a compiled INSERT that later insert calls can
   * reuse.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSearch4OrderEntity;
  private final EntityInsertionAdapter __insertionAdapterOfSearch4PrizeEntity;
  private final EntityInsertionAdapter __insertionAdapterOfSearch4DesignerEntity;
  /**
   * Delete-by-uuid statements, acquired and released around each delete call so a compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderAll;
  private final SharedSQLiteStatement __preparedStmtOfDeletePrizeAll;
  private final SharedSQLiteStatement __preparedStmtOfDeleteDesignerAll;

  public Search4OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch4OrderEntity = new EntityInsertionAdapter<Search4OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one on a uniqueness constraint
        // replace it instead of aborting the insert.
        return "INSERT OR REPLACE INTO `search_order`(`search_log_key`,`search_log_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search4OrderEntity value) {
        // Placeholders are 1-based and follow the column list: 1 is search_log_key and 2 is
        // search_log_uuid; a null getter result binds SQL NULL rather than throwing.
        if (value.getSearch_log_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearch_log_key());
        }
        if (value.getSearch_log_uuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearch_log_uuid());
        }
      }
    };
    this.__insertionAdapterOfSearch4PrizeEntity = new EntityInsertionAdapter<Search4PrizeEntity>(__db) {
      @Override
      public String createQuery() {
        // Same statement and binding order as the order adapter, aimed at search_prize.
        return "INSERT OR REPLACE INTO `search_prize`(`search_log_key`,`search_log_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search4PrizeEntity value) {
        if (value.getSearch_log_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearch_log_key());
        }
        if (value.getSearch_log_uuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearch_log_uuid());
        }
      }
    };
    this.__insertionAdapterOfSearch4DesignerEntity = new EntityInsertionAdapter<Search4DesignerEntity>(__db) {
      @Override
      public String createQuery() {
        // Same statement and binding order as the order adapter, aimed at search_designer.
        return "INSERT OR REPLACE INTO `search_designer`(`search_log_key`,`search_log_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search4DesignerEntity value) {
        if (value.getSearch_log_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearch_log_key());
        }
        if (value.getSearch_log_uuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearch_log_uuid());
        }
      }
    };
    this.__preparedStmtOfDeleteOrderAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null uuid bound here deletes nothing, because in SQL the comparison NULL = NULL is not
        // true.
        final String _query = "DELETE FROM search_order where search_log_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePrizeAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_prize where search_log_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDesignerAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_designer where search_log_uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveOrder(Search4OrderEntity orderEntity) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch4OrderEntity.insert(orderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePrize(Search4PrizeEntity prizeEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch4PrizeEntity.insert(prizeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveDesigner(Search4DesignerEntity designerEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch4DesignerEntity.insert(designerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrderAll(String search_log_uuid) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back even when execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (search_log_uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, search_log_uuid);
      }
      // Removes every row with a matching uuid, whether that is zero, one or many; no match is not
      // an error.
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderAll.release(_stmt);
    }
  }

  @Override
  public void deletePrizeAll(String search_log_uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrizeAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (search_log_uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, search_log_uuid);
      }
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePrizeAll.release(_stmt);
    }
  }

  @Override
  public void deleteDesignerAll(String search_log_uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDesignerAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (search_log_uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, search_log_uuid);
      }
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDesignerAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Search4OrderEntity>> getOrderHistory(String search_log_uuid) {
    final String _sql = "select * from search_order where search_log_uuid = ?";
    // Pooled query with one argument slot; it is bound once here and kept for the whole LiveData
    // lifetime, released only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search_log_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_log_uuid);
    }
    // compute runs when the LiveData becomes active and again after each invalidate, each time
    // rerunning the same bound query.
    return new ComputableLiveData<List<Search4OrderEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Search4OrderEntity> compute() {
        // The table observer is registered lazily on the first compute; the tracker holds it only
        // weakly, so this field keeps it alive as long as this object.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("search_order") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to search_order, here or elsewhere, marks the result stale and triggers
              // a fresh compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are looked up on each run; select * must return both columns, or
          // getColumnIndexOrThrow throws.
          final int _cursorIndexOfSearchLogKey = _cursor.getColumnIndexOrThrow("search_log_key");
          final int _cursorIndexOfSearchLogUuid = _cursor.getColumnIndexOrThrow("search_log_uuid");
          // Sized to the row count; when no row matches, the result is an empty list, not null.
          final List<Search4OrderEntity> _result = new ArrayList<Search4OrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Search4OrderEntity _item;
            _item = new Search4OrderEntity();
            final String _tmpSearch_log_key;
            // A NULL column value comes back as a null string and is stored as null.
            _tmpSearch_log_key = _cursor.getString(_cursorIndexOfSearchLogKey);
            _item.setSearch_log_key(_tmpSearch_log_key);
            final String _tmpSearch_log_uuid;
            _tmpSearch_log_uuid = _cursor.getString(_cursorIndexOfSearchLogUuid);
            _item.setSearch_log_uuid(_tmpSearch_log_uuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this object is garbage collected, not when observers
        // go away.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Search4PrizeEntity>> getPrizeHistory(String search_log_uuid) {
    // Example: savePrize with key k1 and uuid u1, then getPrizeHistory("u1"), emits one entity
    // k1/u1; a later deletePrizeAll("u1") fires the observer and the rerun emits an empty list.
    final String _sql = "select * from search_prize where search_log_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search_log_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_log_uuid);
    }
    return new ComputableLiveData<List<Search4PrizeEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Search4PrizeEntity> compute() {
        if (_observer == null) {
          // Watches only search_prize, so writes to the other two tables do not rerun this query.
          _observer = new InvalidationTracker.Observer("search_prize") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSearchLogKey = _cursor.getColumnIndexOrThrow("search_log_key");
          final int _cursorIndexOfSearchLogUuid = _cursor.getColumnIndexOrThrow("search_log_uuid");
          final List<Search4PrizeEntity> _result = new ArrayList<Search4PrizeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Search4PrizeEntity _item;
            _item = new Search4PrizeEntity();
            final String _tmpSearch_log_key;
            _tmpSearch_log_key = _cursor.getString(_cursorIndexOfSearchLogKey);
            _item.setSearch_log_key(_tmpSearch_log_key);
            final String _tmpSearch_log_uuid;
            _tmpSearch_log_uuid = _cursor.getString(_cursorIndexOfSearchLogUuid);
            _item.setSearch_log_uuid(_tmpSearch_log_uuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Search4DesignerEntity>> getDesignerHistory(String search_log_uuid) {
    // Mirrors getOrderHistory against search_designer, including the lazy weak observer and the
    // query release in finalize.
    final String _sql = "select * from search_designer where search_log_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search_log_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_log_uuid);
    }
    return new ComputableLiveData<List<Search4DesignerEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Search4DesignerEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("search_designer") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSearchLogKey = _cursor.getColumnIndexOrThrow("search_log_key");
          final int _cursorIndexOfSearchLogUuid = _cursor.getColumnIndexOrThrow("search_log_uuid");
          final List<Search4DesignerEntity> _result = new ArrayList<Search4DesignerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Search4DesignerEntity _item;
            _item = new Search4DesignerEntity();
            final String _tmpSearch_log_key;
            _tmpSearch_log_key = _cursor.getString(_cursorIndexOfSearchLogKey);
            _item.setSearch_log_key(_tmpSearch_log_key);
            final String _tmpSearch_log_uuid;
            _tmpSearch_log_uuid = _cursor.getString(_cursorIndexOfSearchLogUuid);
            _item.setSearch_log_uuid(_tmpSearch_log_uuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
