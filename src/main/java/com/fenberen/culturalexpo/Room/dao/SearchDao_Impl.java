/*
 * Reads and writes the single search table through Room, in the same pattern as the three-table
 * search DAO. The constructor builds an INSERT OR REPLACE adapter, a delete adapter keyed on
 * search_log_key, and a shared delete-by-uuid statement. Each write runs in its own transaction.
 * getHistory returns LiveData that requeries whenever the search table changes, so writes made
 * through these methods reach active observers.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.Room.entity.SearchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfSearchEntity;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchEntity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search`(`search_log_key`,`search_log_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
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
    // Deletion matches on search_log_key alone, so the entity's uuid plays no part in which rows
    // are removed.
    this.__deletionAdapterOfSearchEntity = new EntityDeletionOrUpdateAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search` WHERE `search_log_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        // The delete statement has only placeholder 1, so only the key is bound.
        if (value.getSearch_log_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearch_log_key());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search where search_log_uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(SearchEntity parent) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchEntity.insert(parent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<SearchEntity> parent) {
    __db.beginTransaction();
    try {
      // Every entity is inserted in one transaction, so a failure partway rolls back the earlier
      // rows too; an empty list commits nothing.
      __insertionAdapterOfSearchEntity.insert(parent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SearchEntity user) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is discarded; a key with no row is not an
      // error.
      __deletionAdapterOfSearchEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String search_log_uuid) {
    // Released in finally after endTransaction, so the shared statement returns even when execute
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (search_log_uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, search_log_uuid);
      }
      // A null uuid deletes nothing, because NULL = NULL is not true in SQL.
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchEntity>> getHistory(String search_log_uuid) {
    final String _sql = "select * from search where search_log_uuid = ?";
    // Pooled query bound once and kept until finalize, so every recompute reuses the same uuid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search_log_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_log_uuid);
    }
    // Example: save with key k1 and uuid u1, then getHistory("u1"), emits one entity k1/u1;
    // deleteAll("u1") fires the observer below and the rerun emits an empty list.
    return new ComputableLiveData<List<SearchEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SearchEntity> compute() {
        // Lazy registration on the first compute; the tracker holds the observer weakly, so this
        // field keeps it alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("search") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // select * must return both columns, or getColumnIndexOrThrow throws.
          final int _cursorIndexOfSearchLogKey = _cursor.getColumnIndexOrThrow("search_log_key");
          final int _cursorIndexOfSearchLogUuid = _cursor.getColumnIndexOrThrow("search_log_uuid");
          final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchEntity _item;
            _item = new SearchEntity();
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
        // The pooled query is returned only when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
