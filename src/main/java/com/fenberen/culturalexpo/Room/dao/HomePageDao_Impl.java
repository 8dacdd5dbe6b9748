/*
 * Stores and reads the home-page lists (banners, IPs, prizes, designers, subjects and goods) in
 * six SQLite tables through Room. Each kind has three operations. A save binds every entity into a
 * shared INSERT OR REPLACE statement inside one transaction. A delete clears the whole table with
 * a reused DELETE statement. A getter returns LiveData that reruns its SELECT whenever Room's
 * invalidation tracker reports a write to that table. Every call runs against the single
 * RoomDatabase given to the constructor, and the adapters and statements built there are reused by
 * all later calls. A save alone keeps existing rows it does not conflict with, so to swap a
 * table's whole contents the matching delete has to run before the save.
 */
package com.fenberen.culturalexpo.Room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.Room.entity.BannerEntity;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each method below touches exactly one table, named in its SQL string. The table name in the
 * insert, the delete, the select and the observer must agree, or writes land in one table while
 * readers watch another.
 */
public class HomePageDao_Impl extends HomePageDao {
  /**
   * Database that every statement, transaction and invalidation observer in this class runs
   * against. The transactions opened on it in the save and delete methods make each batch
   * all-or-nothing.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per entity type. Each compiles its INSERT OR REPLACE and rebinds it for
   * every entity in a list, so its bind order must match the column order in its createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBannerEntity;

  private final EntityInsertionAdapter __insertionAdapterOfIpEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPrizeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfDesignerEntity;

  private final EntityInsertionAdapter __insertionAdapterOfSubjectEntity;

  private final EntityInsertionAdapter __insertionAdapterOfGoodEntity;

  /**
   * DELETE statements wrapped in SharedSQLiteStatement, so a compiled statement is acquired and
   * released around each call instead of being rebuilt every time. All six take no arguments and
   * clear their whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBannerAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIpAll;

  private final SharedSQLiteStatement __preparedStmtOfDeletePrizeAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDesignAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubjectAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGoodAll;

  public HomePageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Banner ids are bound as longs; every other key in this class is bound as a string.
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, BannerEntity value) {
        // Index 1 is banner_id, and nullif in the SQL turns a 0 here into NULL. A BannerEntity
        // left at id 0 is written with a NULL id, while id 7, for example, is written as 7.
        stmt.bindLong(1, value.getBanner_id());
        // Each nullable string is checked first because SQLite's bindString rejects null. A null
        // field becomes SQL NULL at the same parameter position instead.
        if (value.getBanner_pos() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBanner_pos());
        }
        if (value.getBanner_pos_link_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBanner_pos_link_type());
        }
        if (value.getBanner_pos_link_value() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBanner_pos_link_value());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint is deleted and the new values
        // are inserted, rather than the whole batch failing. The four ? marks are filled by bind
        // in the order listed.
        return "INSERT OR REPLACE INTO `banner`(`banner_id`,`banner_pos`,`banner_pos_link_type`,`banner_pos_link_value`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    // Five string columns are bound in the order of the column list in createQuery, with ip_key
    // first at index 1.
    this.__insertionAdapterOfIpEntity = new EntityInsertionAdapter<IpEntity>(__db) {
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, IpEntity value) {
        if (value.getIp_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIp_key());
        }
        if (value.getIp_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp_name());
        }
        if (value.getIp_shortname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp_shortname());
        }
        if (value.getIp_subtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp_subtitle());
        }
        if (value.getIp_images_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIp_images_url());
        }
      }

      @Override
      public String createQuery() {
        // Writes to the table named IP in upper case, the same name used by the delete statement
        // and by getIps.
        return "INSERT OR REPLACE INTO `IP`(`ip_key`,`ip_name`,`ip_shortname`,`ip_subtitle`,`ip_images_url`) VALUES (?,?,?,?,?)";
      }
    };
    // Prize rows bind prize_key through prize_dec as parameters 1 to 5. Any of them may be null
    // and is then stored as NULL.
    this.__insertionAdapterOfPrizeEntity = new EntityInsertionAdapter<PrizeEntity>(__db) {
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, PrizeEntity value) {
        if (value.getPrize_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrize_key());
        }
        if (value.getPrize_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrize_name());
        }
        if (value.getPrize_shortname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrize_shortname());
        }
        if (value.getPrize_logo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrize_logo());
        }
        if (value.getPrize_dec() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrize_dec());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `prize`(`prize_key`,`prize_name`,`prize_shortname`,`prize_logo`,`prize_dec`) VALUES (?,?,?,?,?)";
      }
    };
    // Designer entities go into the table named design, which is also the name used by the delete
    // statement and by getDesigners.
    this.__insertionAdapterOfDesignerEntity = new EntityInsertionAdapter<DesignerEntity>(__db) {
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, DesignerEntity value) {
        if (value.getMember_designerd_userkey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMember_designerd_userkey());
        }
        if (value.getMember_designerd_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMember_designerd_name());
        }
        if (value.getMember_designerd_pic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMember_designerd_pic());
        }
        if (value.getMember_designerd_instr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMember_designerd_instr());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `design`(`member_designerd_userkey`,`member_designerd_name`,`member_designerd_pic`,`member_designerd_instr`) VALUES (?,?,?,?)";
      }
    };
    // Subject columns are bound in the order name, pic, key, so the key is parameter 3. Reordering
    // the columns in createQuery without reordering these binds would write values into the wrong
    // columns.
    this.__insertionAdapterOfSubjectEntity = new EntityInsertionAdapter<SubjectEntity>(__db) {
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, SubjectEntity value) {
        if (value.getSubject_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubject_name());
        }
        if (value.getSubject_pic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject_pic());
        }
        if (value.getSubject_key() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject_key());
        }
      }

      @Override
      public String createQuery() {
        // Which existing row gets replaced depends on the table's constraints, not on parameter
        // position.
        return "INSERT OR REPLACE INTO `subject`(`subject_name`,`subject_pic`,`subject_key`) VALUES (?,?,?)";
      }
    };
    // Goods carry thirteen columns, all bound as strings, including the price, status and
    // update-time fields. No numeric conversion happens on the way in.
    this.__insertionAdapterOfGoodEntity = new EntityInsertionAdapter<GoodEntity>(__db) {
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, GoodEntity value) {
        if (value.getGoods_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGoods_key());
        }
        if (value.getGoods_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGoods_name());
        }
        if (value.getGoods_shortname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoods_shortname());
        }
        if (value.getGoods_front_pic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoods_front_pic());
        }
        if (value.getGoods_brandkey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGoods_brandkey());
        }
        if (value.getGoods_supplierkey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoods_supplierkey());
        }
        if (value.getGoods_ipkey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoods_ipkey());
        }
        if (value.getGoods_update_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGoods_update_time());
        }
        // Prices are stored as text, exactly as the entity holds them.
        if (value.getGoods_show_price() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGoods_show_price());
        }
        if (value.getGoods_status() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGoods_status());
        }
        if (value.getGoods_show_price_start() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGoods_show_price_start());
        }
        if (value.getGoods_show_price_end() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGoods_show_price_end());
        }
        if (value.getGoods_content_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGoods_content_url());
        }
      }

      @Override
      public String createQuery() {
        // Thirteen placeholders, one for each bind index from 1 to 13 above. Adding a GoodEntity
        // column needs a name here, a placeholder, a bind call and a matching read in getGoods.
        return "INSERT OR REPLACE INTO `good`(`goods_key`,`goods_name`,`goods_shortname`,`goods_front_pic`,`goods_brandkey`,`goods_supplierkey`,`goods_ipkey`,`goods_update_time`,`goods_show_price`,`goods_status`,`goods_show_price_start`,`goods_show_price_end`,`goods_content_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // createQuery supplies the fixed SQL. acquire reuses the compiled statement while no other
    // call holds it.
    this.__preparedStmtOfDeleteBannerAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM banner";
        return query;
      }
    };
    // The same pattern repeats for each remaining table. Each table name must match the one used
    // in that entity's insert and select SQL.
    this.__preparedStmtOfDeleteIpAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM IP";
        return query;
      }
    };
    this.__preparedStmtOfDeletePrizeAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM prize";
        return query;
      }
    };
    this.__preparedStmtOfDeleteDesignAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM design";
        return query;
      }
    };
    this.__preparedStmtOfDeleteSubjectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM subject";
        return query;
      }
    };
    this.__preparedStmtOfDeleteGoodAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM good";
        return query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so if any row fails, every row from this call is
   * rolled back. An empty list just commits an empty transaction.
   */
  @Override
  public void saveBannsers(List<BannerEntity> bannerEntities) {
    __db.beginTransaction();
    try {
      // insert(list) goes through the list, binding each entity to the shared INSERT OR REPLACE
      // statement and executing it.
      __insertionAdapterOfBannerEntity.insert(bannerEntities);
      // This must come after insert. Marking success before it would commit a partial batch if
      // insert threw partway through.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is never left open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Same transactional batch as saveBannsers, for the IP table. An ip_key row that conflicts is
   * replaced; other existing rows stay.
   */
  @Override
  public void saveIps(List<IpEntity> ipEntities) {
    __db.beginTransaction();
    try {
      // On failure, endTransaction in finally rolls back every IP row inserted by this call.
      __insertionAdapterOfIpEntity.insert(ipEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same batch pattern for prizes, with all of the list written or none of it.
   */
  @Override
  public void savePrizes(List<PrizeEntity> prizeEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrizeEntity.insert(prizeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same batch pattern for designers, written to the design table.
   */
  @Override
  public void saveDesigners(List<DesignerEntity> designerEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDesignerEntity.insert(designerEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same batch pattern for subjects. Rows already in the table that the list does not conflict
   * with are left untouched.
   */
  @Override
  public void saveSubjects(List<SubjectEntity> subjectEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectEntity.insert(subjectEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same batch pattern for goods. A long list is still one transaction, so one bad row discards
   * the whole call.
   */
  @Override
  public void saveGoods(List<GoodEntity> goodEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoodEntity.insert(goodEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the banner table. The statement is acquired before the transaction and released only
   * after the transaction ends, so it is not handed to another caller while this one may still be
   * using it.
   */
  @Override
  public void deleteBannerAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBannerAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is ignored here. An already
      // empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the statement back to its SharedSQLiteStatement for reuse. This sits in finally so a
      // failed delete still returns it.
      __preparedStmtOfDeleteBannerAll.release(_stmt);
    }
  }

  /**
   * Clears the IP table with the same acquire, transaction, release order as deleteBannerAll.
   */
  @Override
  public void deleteIpAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIpAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIpAll.release(_stmt);
    }
  }

  /**
   * Clears the prize table. The commit fires the tracker, so an active getPrizes LiveData
   * recomputes to an empty list.
   */
  @Override
  public void deletePrizeAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrizeAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePrizeAll.release(_stmt);
    }
  }

  /**
   * Clears the design table that holds designer entities.
   */
  @Override
  public void deleteDesignAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDesignAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDesignAll.release(_stmt);
    }
  }

  /**
   * Clears the subject table in its own transaction.
   */
  @Override
  public void deleteSubjectAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubjectAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubjectAll.release(_stmt);
    }
  }

  /**
   * Clears the good table, using the same ordering of acquire, transaction end and release as the
   * other deletes.
   */
  @Override
  public void deleteGoodAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoodAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGoodAll.release(_stmt);
    }
  }

  /**
   * Returns a LiveData of every banner row that reloads whenever the banner table changes. Nothing
   * is queried here; the SELECT first runs when ComputableLiveData calls compute.
   */
  @Override
  public LiveData<List<BannerEntity>> getBanners() {
    // Taken from Room's query pool with zero bind arguments. It is kept for the life of the
    // returned LiveData and given back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from banner", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<BannerEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BannerEntity> compute() {
        // The observer is created on the first compute only, so later recomputes do not register
        // duplicates.
        if (_observer == null) {
          // Watches the banner table by name. A committed write through the save or delete methods
          // above marks it changed.
          _observer = new InvalidationTracker.Observer("banner") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate tells ComputableLiveData to run compute again and post the fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly. The _observer field keeps it reachable as long
          // as this ComputableLiveData is, so the registration lapses once the LiveData is
          // collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT on each compute, reading the table's contents at that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column, for example after the schema
          // changes.
          final int _cursorIndexOfBannerId = _cursor.getColumnIndexOrThrow("banner_id");
          final int _cursorIndexOfBannerPos = _cursor.getColumnIndexOrThrow("banner_pos");
          final int _cursorIndexOfBannerPosLinkType = _cursor.getColumnIndexOrThrow("banner_pos_link_type");
          final int _cursorIndexOfBannerPosLinkValue = _cursor.getColumnIndexOrThrow("banner_pos_link_value");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BannerEntity _item;
            _item = new BannerEntity();
            final int _tmpBanner_id;
            // Read with getInt even though the insert binds it with bindLong, because the entity's
            // setter takes an int.
            _tmpBanner_id = _cursor.getInt(_cursorIndexOfBannerId);
            _item.setBanner_id(_tmpBanner_id);
            final String _tmpBanner_pos;
            // getString returns null for a NULL column, matching the nulls bound on insert.
            _tmpBanner_pos = _cursor.getString(_cursorIndexOfBannerPos);
            _item.setBanner_pos(_tmpBanner_pos);
            final String _tmpBanner_pos_link_type;
            _tmpBanner_pos_link_type = _cursor.getString(_cursorIndexOfBannerPosLinkType);
            _item.setBanner_pos_link_type(_tmpBanner_pos_link_type);
            final String _tmpBanner_pos_link_value;
            _tmpBanner_pos_link_value = _cursor.getString(_cursorIndexOfBannerPosLinkValue);
            _item.setBanner_pos_link_value(_tmpBanner_pos_link_value);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, even when a column lookup throws, so the result set is not kept
          // open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the LiveData object is garbage collected. Until then every
        // recompute reuses the same statement.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of all IP rows, recomputed after any committed write to the IP table.
   */
  @Override
  public LiveData<List<IpEntity>> getIps() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from IP", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<IpEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<IpEntity> compute() {
        if (_observer == null) {
          // The observed name must match the table name in the SQL exactly; here it is IP in upper
          // case.
          _observer = new InvalidationTracker.Observer("IP") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Five lookups, one for each column that saveIps writes. A missing column makes compute
          // throw instead of returning partial entities.
          final int _cursorIndexOfIpKey = _cursor.getColumnIndexOrThrow("ip_key");
          final int _cursorIndexOfIpName = _cursor.getColumnIndexOrThrow("ip_name");
          final int _cursorIndexOfIpShortname = _cursor.getColumnIndexOrThrow("ip_shortname");
          final int _cursorIndexOfIpSubtitle = _cursor.getColumnIndexOrThrow("ip_subtitle");
          final int _cursorIndexOfIpImagesUrl = _cursor.getColumnIndexOrThrow("ip_images_url");
          // Each compute builds a new list, so observers receive a fresh object on every change.
          final List<IpEntity> _result = new ArrayList<IpEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IpEntity _item;
            _item = new IpEntity();
            final String _tmpIp_key;
            _tmpIp_key = _cursor.getString(_cursorIndexOfIpKey);
            _item.setIp_key(_tmpIp_key);
            final String _tmpIp_name;
            _tmpIp_name = _cursor.getString(_cursorIndexOfIpName);
            _item.setIp_name(_tmpIp_name);
            final String _tmpIp_shortname;
            _tmpIp_shortname = _cursor.getString(_cursorIndexOfIpShortname);
            _item.setIp_shortname(_tmpIp_shortname);
            final String _tmpIp_subtitle;
            _tmpIp_subtitle = _cursor.getString(_cursorIndexOfIpSubtitle);
            _item.setIp_subtitle(_tmpIp_subtitle);
            final String _tmpIp_images_url;
            _tmpIp_images_url = _cursor.getString(_cursorIndexOfIpImagesUrl);
            _item.setIp_images_url(_tmpIp_images_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on both the normal path and the exception path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of all prize rows, using the same lazy observer and recompute cycle as getBanners.
   */
  @Override
  public LiveData<List<PrizeEntity>> getPrizes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from prize", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<PrizeEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PrizeEntity> compute() {
        if (_observer == null) {
          // Registered on the first compute; deletePrizeAll and savePrizes both trigger it.
          _observer = new InvalidationTracker.Observer("prize") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column names must match those used in the prize insert, or getColumnIndexOrThrow
          // fails.
          final int _cursorIndexOfPrizeKey = _cursor.getColumnIndexOrThrow("prize_key");
          final int _cursorIndexOfPrizeName = _cursor.getColumnIndexOrThrow("prize_name");
          final int _cursorIndexOfPrizeShortname = _cursor.getColumnIndexOrThrow("prize_shortname");
          final int _cursorIndexOfPrizeLogo = _cursor.getColumnIndexOrThrow("prize_logo");
          final int _cursorIndexOfPrizeDec = _cursor.getColumnIndexOrThrow("prize_dec");
          // With three prize rows, for example, the list starts with capacity 3 and ends holding
          // three entities in cursor order.
          final List<PrizeEntity> _result = new ArrayList<PrizeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PrizeEntity _item;
            _item = new PrizeEntity();
            final String _tmpPrize_key;
            _tmpPrize_key = _cursor.getString(_cursorIndexOfPrizeKey);
            _item.setPrize_key(_tmpPrize_key);
            final String _tmpPrize_name;
            _tmpPrize_name = _cursor.getString(_cursorIndexOfPrizeName);
            _item.setPrize_name(_tmpPrize_name);
            final String _tmpPrize_shortname;
            _tmpPrize_shortname = _cursor.getString(_cursorIndexOfPrizeShortname);
            _item.setPrize_shortname(_tmpPrize_shortname);
            final String _tmpPrize_logo;
            _tmpPrize_logo = _cursor.getString(_cursorIndexOfPrizeLogo);
            _item.setPrize_logo(_tmpPrize_logo);
            final String _tmpPrize_dec;
            _tmpPrize_dec = _cursor.getString(_cursorIndexOfPrizeDec);
            _item.setPrize_dec(_tmpPrize_dec);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only once the LiveData is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of designer entities read from the design table.
   */
  @Override
  public LiveData<List<DesignerEntity>> getDesigners() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from design", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<DesignerEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DesignerEntity> compute() {
        if (_observer == null) {
          // Observes design, the same table name used by saveDesigners and deleteDesignAll.
          _observer = new InvalidationTracker.Observer("design") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // These column names carry the member_designerd prefix used in the designer insert.
          final int _cursorIndexOfMemberDesignerdUserkey = _cursor.getColumnIndexOrThrow("member_designerd_userkey");
          final int _cursorIndexOfMemberDesignerdName = _cursor.getColumnIndexOrThrow("member_designerd_name");
          final int _cursorIndexOfMemberDesignerdPic = _cursor.getColumnIndexOrThrow("member_designerd_pic");
          final int _cursorIndexOfMemberDesignerdInstr = _cursor.getColumnIndexOrThrow("member_designerd_instr");
          // The list is in cursor order; the SELECT has no ORDER BY.
          final List<DesignerEntity> _result = new ArrayList<DesignerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DesignerEntity _item;
            _item = new DesignerEntity();
            final String _tmpMember_designerd_userkey;
            _tmpMember_designerd_userkey = _cursor.getString(_cursorIndexOfMemberDesignerdUserkey);
            _item.setMember_designerd_userkey(_tmpMember_designerd_userkey);
            final String _tmpMember_designerd_name;
            _tmpMember_designerd_name = _cursor.getString(_cursorIndexOfMemberDesignerdName);
            _item.setMember_designerd_name(_tmpMember_designerd_name);
            final String _tmpMember_designerd_pic;
            _tmpMember_designerd_pic = _cursor.getString(_cursorIndexOfMemberDesignerdPic);
            _item.setMember_designerd_pic(_tmpMember_designerd_pic);
            final String _tmpMember_designerd_instr;
            _tmpMember_designerd_instr = _cursor.getString(_cursorIndexOfMemberDesignerdInstr);
            _item.setMember_designerd_instr(_tmpMember_designerd_instr);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of all subject rows, refreshed whenever the subject table changes.
   */
  @Override
  public LiveData<List<SubjectEntity>> getSubjects() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from subject", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<SubjectEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubjectEntity> compute() {
        if (_observer == null) {
          // Registered once, on the first compute, for the subject table.
          _observer = new InvalidationTracker.Observer("subject") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looked up by name, so the read order here does not have to match the bind order in the
          // subject insert.
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subject_name");
          final int _cursorIndexOfSubjectPic = _cursor.getColumnIndexOrThrow("subject_pic");
          final int _cursorIndexOfSubjectKey = _cursor.getColumnIndexOrThrow("subject_key");
          // An empty subject table produces an empty list.
          final List<SubjectEntity> _result = new ArrayList<SubjectEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubjectEntity _item;
            _item = new SubjectEntity();
            final String _tmpSubject_name;
            _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
            _item.setSubject_name(_tmpSubject_name);
            final String _tmpSubject_pic;
            _tmpSubject_pic = _cursor.getString(_cursorIndexOfSubjectPic);
            _item.setSubject_pic(_tmpSubject_pic);
            final String _tmpSubject_key;
            _tmpSubject_key = _cursor.getString(_cursorIndexOfSubjectKey);
            _item.setSubject_key(_tmpSubject_key);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool when this LiveData is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of all goods rows, with all thirteen columns mapped back to strings.
   */
  @Override
  public LiveData<List<GoodEntity>> getGoods() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from good", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<GoodEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GoodEntity> compute() {
        if (_observer == null) {
          // Watches the good table; saveGoods and deleteGoodAll both trigger a recompute.
          _observer = new InvalidationTracker.Observer("good") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Thirteen lookups, one for each column in the goods insert. If any one is missing, the
          // whole compute throws.
          final int _cursorIndexOfGoodsKey = _cursor.getColumnIndexOrThrow("goods_key");
          final int _cursorIndexOfGoodsName = _cursor.getColumnIndexOrThrow("goods_name");
          final int _cursorIndexOfGoodsShortname = _cursor.getColumnIndexOrThrow("goods_shortname");
          final int _cursorIndexOfGoodsFrontPic = _cursor.getColumnIndexOrThrow("goods_front_pic");
          final int _cursorIndexOfGoodsBrandkey = _cursor.getColumnIndexOrThrow("goods_brandkey");
          final int _cursorIndexOfGoodsSupplierkey = _cursor.getColumnIndexOrThrow("goods_supplierkey");
          final int _cursorIndexOfGoodsIpkey = _cursor.getColumnIndexOrThrow("goods_ipkey");
          final int _cursorIndexOfGoodsUpdateTime = _cursor.getColumnIndexOrThrow("goods_update_time");
          final int _cursorIndexOfGoodsShowPrice = _cursor.getColumnIndexOrThrow("goods_show_price");
          final int _cursorIndexOfGoodsStatus = _cursor.getColumnIndexOrThrow("goods_status");
          final int _cursorIndexOfGoodsShowPriceStart = _cursor.getColumnIndexOrThrow("goods_show_price_start");
          final int _cursorIndexOfGoodsShowPriceEnd = _cursor.getColumnIndexOrThrow("goods_show_price_end");
          final int _cursorIndexOfGoodsContentUrl = _cursor.getColumnIndexOrThrow("goods_content_url");
          // The list has one entity per row, in cursor order.
          final List<GoodEntity> _result = new ArrayList<GoodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoodEntity _item;
            _item = new GoodEntity();
            final String _tmpGoods_key;
            _tmpGoods_key = _cursor.getString(_cursorIndexOfGoodsKey);
            _item.setGoods_key(_tmpGoods_key);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _item.setGoods_name(_tmpGoods_name);
            final String _tmpGoods_shortname;
            _tmpGoods_shortname = _cursor.getString(_cursorIndexOfGoodsShortname);
            _item.setGoods_shortname(_tmpGoods_shortname);
            final String _tmpGoods_front_pic;
            _tmpGoods_front_pic = _cursor.getString(_cursorIndexOfGoodsFrontPic);
            _item.setGoods_front_pic(_tmpGoods_front_pic);
            final String _tmpGoods_brandkey;
            _tmpGoods_brandkey = _cursor.getString(_cursorIndexOfGoodsBrandkey);
            _item.setGoods_brandkey(_tmpGoods_brandkey);
            final String _tmpGoods_supplierkey;
            _tmpGoods_supplierkey = _cursor.getString(_cursorIndexOfGoodsSupplierkey);
            _item.setGoods_supplierkey(_tmpGoods_supplierkey);
            final String _tmpGoods_ipkey;
            _tmpGoods_ipkey = _cursor.getString(_cursorIndexOfGoodsIpkey);
            _item.setGoods_ipkey(_tmpGoods_ipkey);
            final String _tmpGoods_update_time;
            _tmpGoods_update_time = _cursor.getString(_cursorIndexOfGoodsUpdateTime);
            _item.setGoods_update_time(_tmpGoods_update_time);
            final String _tmpGoods_show_price;
            // Prices come back as the text that was stored, with no numeric parsing.
            _tmpGoods_show_price = _cursor.getString(_cursorIndexOfGoodsShowPrice);
            _item.setGoods_show_price(_tmpGoods_show_price);
            final String _tmpGoods_status;
            _tmpGoods_status = _cursor.getString(_cursorIndexOfGoodsStatus);
            _item.setGoods_status(_tmpGoods_status);
            final String _tmpGoods_show_price_start;
            _tmpGoods_show_price_start = _cursor.getString(_cursorIndexOfGoodsShowPriceStart);
            _item.setGoods_show_price_start(_tmpGoods_show_price_start);
            final String _tmpGoods_show_price_end;
            _tmpGoods_show_price_end = _cursor.getString(_cursorIndexOfGoodsShowPriceEnd);
            _item.setGoods_show_price_end(_tmpGoods_show_price_end);
            final String _tmpGoods_content_url;
            _tmpGoods_content_url = _cursor.getString(_cursorIndexOfGoodsContentUrl);
            _item.setGoods_content_url(_tmpGoods_content_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path before compute returns or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared goods query when the LiveData wrapper is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
