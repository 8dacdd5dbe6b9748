/*
 * Backs the app's Room database. It builds the SQLite open helper that creates, drops, validates
 * and opens a twelve-table schema, registers the same twelve tables with Room's invalidation
 * tracker, empties them all on request, and hands out one lazily built instance of each of its
 * four DAO implementations. Room calls createOpenHelper and createInvalidationTracker while it
 * initialises the database, and RoomOpenHelper then drives the delegate callbacks as SQLite
 * creates, upgrades or opens the file. Each DAO is constructed with this database object. The
 * table list is repeated in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means editing all
 * five in step.
 */
package com.fenberen.culturalexpo.Room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.os.Build;

import com.fenberen.culturalexpo.Room.dao.HomePageDao;
import com.fenberen.culturalexpo.Room.dao.HomePageDao_Impl;
import com.fenberen.culturalexpo.Room.dao.MarketDao;
import com.fenberen.culturalexpo.Room.dao.MarketDao_Impl;
import com.fenberen.culturalexpo.Room.dao.Search4OrderDao;
import com.fenberen.culturalexpo.Room.dao.Search4OrderDao_Impl;
import com.fenberen.culturalexpo.Room.dao.SearchDao;
import com.fenberen.culturalexpo.Room.dao.SearchDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind AppDatabase's abstract DAO getters. All schema knowledge sits in the
 * anonymous delegate inside createOpenHelper, which reads the inherited mCallbacks list and writes
 * the inherited mDatabase field.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, one per getter, each null until its getter's first call. They are
     * volatile so that a thread taking a getter's unsynchronized fast path sees a fully built
     * object that another thread published inside the synchronized block.
     */
    private volatile MarketDao _marketDao;
    private volatile Search4OrderDao _search4OrderDao;
    private volatile SearchDao _searchDao;
    private volatile HomePageDao _homePageDao;

    /**
     * Wraps a RoomOpenHelper delegate in the configuration's SQLite helper factory. RoomOpenHelper
     * chooses which delegate method runs. For a new file it runs createAllTables and then
     * onCreate. For a destructive fallback it runs dropAllTables and then createAllTables. After
     * migrations it runs validateMigration. It runs onOpen on every open.
     */
    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // The constructor argument is the schema version that RoomOpenHelper compares against the
        // file's stored version to choose between create, upgrade and plain open. Any change to
        // the tables below goes together with a change to this number.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // The text primary keys are declared NOT NULL because SQLite otherwise accepts
                // NULL in a non-integer primary key. Every other column in this table is nullable
                // TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `IP` (`ip_key` TEXT NOT NULL, `ip_name` TEXT, `ip_shortname` TEXT, `ip_subtitle` TEXT, `ip_images_url` TEXT, PRIMARY KEY(`ip_key`))");
                // search, search_order, search_prize and search_designer all share this same
                // two-column shape keyed by search_log_key. A duplicate key therefore conflicts
                // only within its own table, never across the four.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`search_log_key` TEXT NOT NULL, `search_log_uuid` TEXT, PRIMARY KEY(`search_log_key`))");
                // banner_id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids itself and
                // never reuses the id of a deleted row. This is the only table here with an
                // integer key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`banner_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_pos` TEXT, `banner_pos_link_type` TEXT, `banner_pos_link_value` TEXT)");
                // goods_brandkey, goods_supplierkey and goods_ipkey are plain TEXT with no foreign
                // key, so the database does not tie goods_ipkey to any IP row. Price fields are
                // also stored as TEXT, not numbers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `good` (`goods_key` TEXT NOT NULL, `goods_name` TEXT, `goods_shortname` TEXT, `goods_front_pic` TEXT, `goods_brandkey` TEXT, `goods_supplierkey` TEXT, `goods_ipkey` TEXT, `goods_update_time` TEXT, `goods_show_price` TEXT, `goods_status` TEXT, `goods_show_price_start` TEXT, `goods_show_price_end` TEXT, `goods_content_url` TEXT, PRIMARY KEY(`goods_key`))");
                // The primary key here is subject_name, not subject_key. Two subjects with the
                // same name collide, while subject_key may be null or repeated.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subject` (`subject_name` TEXT NOT NULL, `subject_pic` TEXT, `subject_key` TEXT, PRIMARY KEY(`subject_name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `marketFirst` (`goods_classify_front_key` TEXT NOT NULL, `goods_classify_front_name` TEXT, `goods_classify_front_image` TEXT, `goods_classify_front_type` TEXT, PRIMARY KEY(`goods_classify_front_key`))");
                // marketSecond is the only table with a foreign key. Each row's searchKey points
                // at a marketFirst key, and deleting that marketFirst row also deletes its
                // marketSecond rows, but only while foreign_keys is on, which onOpen ensures. A
                // null searchKey is allowed and skips the check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `marketSecond` (`goods_classify_front_key` TEXT NOT NULL, `goods_classify_front_name` TEXT, `goods_classify_front_image` TEXT, `goods_classify_front_type` TEXT, `searchKey` TEXT, PRIMARY KEY(`goods_classify_front_key`), FOREIGN KEY(`searchKey`) REFERENCES `marketFirst`(`goods_classify_front_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This index on searchKey lets the cascade, and lookups of the children of one
                // marketFirst row, find the matching rows without scanning the whole table. Its
                // name must match the Index built in validateMigration.
                db.execSQL("CREATE  INDEX `index_marketSecond_searchKey` ON `marketSecond` (`searchKey`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_order` (`search_log_key` TEXT NOT NULL, `search_log_uuid` TEXT, PRIMARY KEY(`search_log_key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_prize` (`search_log_key` TEXT NOT NULL, `search_log_uuid` TEXT, PRIMARY KEY(`search_log_key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_designer` (`search_log_key` TEXT NOT NULL, `search_log_uuid` TEXT, PRIMARY KEY(`search_log_key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `design` (`member_designerd_userkey` TEXT NOT NULL, `member_designerd_name` TEXT, `member_designerd_pic` TEXT, `member_designerd_instr` TEXT, PRIMARY KEY(`member_designerd_userkey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `prize` (`prize_key` TEXT NOT NULL, `prize_name` TEXT, `prize_shortname` TEXT, `prize_logo` TEXT, `prize_dec` TEXT, PRIMARY KEY(`prize_key`))");
                // room_master_table holds a single row carrying the schema's identity hash.
                // RoomOpenHelper reads it on open and compares it with the hash passed to its
                // constructor, so the literal written here and the first string after the delegate
                // must stay identical.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e20532c052b85b712f8099da91b58893\")");
            }

            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Drops the same twelve tables that createAllTables creates. The marketSecond
                // index goes with its table because SQLite drops a table's indexes along with it.
                // room_master_table is kept, and createAllTables then overwrites its row through
                // INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `IP`");
                db.execSQL("DROP TABLE IF EXISTS `search`");
                db.execSQL("DROP TABLE IF EXISTS `banner`");
                db.execSQL("DROP TABLE IF EXISTS `good`");
                db.execSQL("DROP TABLE IF EXISTS `subject`");
                db.execSQL("DROP TABLE IF EXISTS `marketFirst`");
                db.execSQL("DROP TABLE IF EXISTS `marketSecond`");
                db.execSQL("DROP TABLE IF EXISTS `search_order`");
                db.execSQL("DROP TABLE IF EXISTS `search_prize`");
                db.execSQL("DROP TABLE IF EXISTS `search_designer`");
                db.execSQL("DROP TABLE IF EXISTS `design`");
                db.execSQL("DROP TABLE IF EXISTS `prize`");
            }

            // Runs once, right after createAllTables, for a brand-new file. It only forwards to
            // the registered RoomDatabase callbacks in list order. A null list means there are
            // none, and the loop is skipped.
            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            // Runs on every open, and its order matters. mDatabase is assigned first so the rest
            // of RoomDatabase can use this connection. Foreign keys are switched on per connection
            // because SQLite starts with them off, and without this the CASCADE on marketSecond
            // would never fire. The invalidation tracker is set up on this connection before any
            // user onOpen callback sees it.
            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
                AppDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            // Runs after migrations. It rebuilds the expected shape of each table from scratch and
            // compares it with what TableInfo.read finds in the file. The first mismatch throws
            // IllegalStateException naming the table and printing both shapes, and the open fails.
            // Each Column takes a name, a type, a not-null flag and a primary-key position: 1 for
            // the single key column, 0 for all others.
            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
                // Each map is sized to its table's column count, for example 5 for IP, and is
                // keyed by column name. The order of the puts therefore has no effect on equality
                // with the shape read back from the file.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsIP = new HashMap<>(5);
                _columnsIP.put("ip_key", new android.arch.persistence.room.util.TableInfo.Column("ip_key", "TEXT", true, 1));
                _columnsIP.put("ip_name", new android.arch.persistence.room.util.TableInfo.Column("ip_name", "TEXT", false, 0));
                _columnsIP.put("ip_shortname", new android.arch.persistence.room.util.TableInfo.Column("ip_shortname", "TEXT", false, 0));
                _columnsIP.put("ip_subtitle", new android.arch.persistence.room.util.TableInfo.Column("ip_subtitle", "TEXT", false, 0));
                _columnsIP.put("ip_images_url", new android.arch.persistence.room.util.TableInfo.Column("ip_images_url", "TEXT", false, 0));
                // IP has no foreign keys or indices, so both sets stay empty, and the table found
                // in the file must likewise have none.
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysIP = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesIP = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoIP = new android.arch.persistence.room.util.TableInfo("IP", _columnsIP, _foreignKeysIP, _indicesIP);
                android.arch.persistence.room.util.TableInfo _existingIP = android.arch.persistence.room.util.TableInfo.read(db, "IP");
                if (!_infoIP.equals(_existingIP)) {
                    throw new IllegalStateException("Migration didn't properly handle IP(com.fenberen.culturalexpo.Room.entity.IpEntity).\n Expected:\n" + _infoIP + "\n Found:\n" + _existingIP);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSearch = new HashMap<>(2);
                _columnsSearch.put("search_log_key", new android.arch.persistence.room.util.TableInfo.Column("search_log_key", "TEXT", true, 1));
                _columnsSearch.put("search_log_uuid", new android.arch.persistence.room.util.TableInfo.Column("search_log_uuid", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSearch = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoSearch = new android.arch.persistence.room.util.TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
                android.arch.persistence.room.util.TableInfo _existingSearch = android.arch.persistence.room.util.TableInfo.read(db, "search");
                if (!_infoSearch.equals(_existingSearch)) {
                    throw new IllegalStateException("Migration didn't properly handle search(com.fenberen.culturalexpo.Room.entity.SearchEntity).\n Expected:\n" + _infoSearch + "\n Found:\n" + _existingSearch);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsBanner = new HashMap<>(4);
                // banner_id is expected as a not-null INTEGER key. AUTOINCREMENT is not among the
                // column properties compared here.
                _columnsBanner.put("banner_id", new android.arch.persistence.room.util.TableInfo.Column("banner_id", "INTEGER", true, 1));
                _columnsBanner.put("banner_pos", new android.arch.persistence.room.util.TableInfo.Column("banner_pos", "TEXT", false, 0));
                _columnsBanner.put("banner_pos_link_type", new android.arch.persistence.room.util.TableInfo.Column("banner_pos_link_type", "TEXT", false, 0));
                _columnsBanner.put("banner_pos_link_value", new android.arch.persistence.room.util.TableInfo.Column("banner_pos_link_value", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesBanner = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoBanner = new android.arch.persistence.room.util.TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
                android.arch.persistence.room.util.TableInfo _existingBanner = android.arch.persistence.room.util.TableInfo.read(db, "banner");
                if (!_infoBanner.equals(_existingBanner)) {
                    throw new IllegalStateException("Migration didn't properly handle banner(com.fenberen.culturalexpo.Room.entity.BannerEntity).\n Expected:\n" + _infoBanner + "\n Found:\n" + _existingBanner);
                }
                // The capacity 13 equals the number of columns in good. A column added to the
                // CREATE TABLE statement but not here, or the reverse, makes equals fail.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsGood = new HashMap<>(13);
                _columnsGood.put("goods_key", new android.arch.persistence.room.util.TableInfo.Column("goods_key", "TEXT", true, 1));
                _columnsGood.put("goods_name", new android.arch.persistence.room.util.TableInfo.Column("goods_name", "TEXT", false, 0));
                _columnsGood.put("goods_shortname", new android.arch.persistence.room.util.TableInfo.Column("goods_shortname", "TEXT", false, 0));
                _columnsGood.put("goods_front_pic", new android.arch.persistence.room.util.TableInfo.Column("goods_front_pic", "TEXT", false, 0));
                _columnsGood.put("goods_brandkey", new android.arch.persistence.room.util.TableInfo.Column("goods_brandkey", "TEXT", false, 0));
                _columnsGood.put("goods_supplierkey", new android.arch.persistence.room.util.TableInfo.Column("goods_supplierkey", "TEXT", false, 0));
                _columnsGood.put("goods_ipkey", new android.arch.persistence.room.util.TableInfo.Column("goods_ipkey", "TEXT", false, 0));
                _columnsGood.put("goods_update_time", new android.arch.persistence.room.util.TableInfo.Column("goods_update_time", "TEXT", false, 0));
                _columnsGood.put("goods_show_price", new android.arch.persistence.room.util.TableInfo.Column("goods_show_price", "TEXT", false, 0));
                _columnsGood.put("goods_status", new android.arch.persistence.room.util.TableInfo.Column("goods_status", "TEXT", false, 0));
                _columnsGood.put("goods_show_price_start", new android.arch.persistence.room.util.TableInfo.Column("goods_show_price_start", "TEXT", false, 0));
                _columnsGood.put("goods_show_price_end", new android.arch.persistence.room.util.TableInfo.Column("goods_show_price_end", "TEXT", false, 0));
                _columnsGood.put("goods_content_url", new android.arch.persistence.room.util.TableInfo.Column("goods_content_url", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysGood = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesGood = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoGood = new android.arch.persistence.room.util.TableInfo("good", _columnsGood, _foreignKeysGood, _indicesGood);
                android.arch.persistence.room.util.TableInfo _existingGood = android.arch.persistence.room.util.TableInfo.read(db, "good");
                if (!_infoGood.equals(_existingGood)) {
                    throw new IllegalStateException("Migration didn't properly handle good(com.fenberen.culturalexpo.Room.entity.GoodEntity).\n Expected:\n" + _infoGood + "\n Found:\n" + _existingGood);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSubject = new HashMap<>(3);
                _columnsSubject.put("subject_name", new android.arch.persistence.room.util.TableInfo.Column("subject_name", "TEXT", true, 1));
                _columnsSubject.put("subject_pic", new android.arch.persistence.room.util.TableInfo.Column("subject_pic", "TEXT", false, 0));
                _columnsSubject.put("subject_key", new android.arch.persistence.room.util.TableInfo.Column("subject_key", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSubject = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoSubject = new android.arch.persistence.room.util.TableInfo("subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
                android.arch.persistence.room.util.TableInfo _existingSubject = android.arch.persistence.room.util.TableInfo.read(db, "subject");
                if (!_infoSubject.equals(_existingSubject)) {
                    throw new IllegalStateException("Migration didn't properly handle subject(com.fenberen.culturalexpo.Room.entity.SubjectEntity).\n Expected:\n" + _infoSubject + "\n Found:\n" + _existingSubject);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMarketFirst = new HashMap<>(4);
                _columnsMarketFirst.put("goods_classify_front_key", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_key", "TEXT", true, 1));
                _columnsMarketFirst.put("goods_classify_front_name", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_name", "TEXT", false, 0));
                _columnsMarketFirst.put("goods_classify_front_image", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_image", "TEXT", false, 0));
                _columnsMarketFirst.put("goods_classify_front_type", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_type", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMarketFirst = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMarketFirst = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoMarketFirst = new android.arch.persistence.room.util.TableInfo("marketFirst", _columnsMarketFirst, _foreignKeysMarketFirst, _indicesMarketFirst);
                android.arch.persistence.room.util.TableInfo _existingMarketFirst = android.arch.persistence.room.util.TableInfo.read(db, "marketFirst");
                if (!_infoMarketFirst.equals(_existingMarketFirst)) {
                    throw new IllegalStateException("Migration didn't properly handle marketFirst(com.fenberen.culturalexpo.Room.entity.MarketFirstEntity).\n Expected:\n" + _infoMarketFirst + "\n Found:\n" + _existingMarketFirst);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMarketSecond = new HashMap<>(5);
                // The column set, the key and the primary-key position are the same as in
                // marketFirst, plus searchKey. The two tables differ only in that extra column,
                // its foreign key and its index.
                _columnsMarketSecond.put("goods_classify_front_key", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_key", "TEXT", true, 1));
                _columnsMarketSecond.put("goods_classify_front_name", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_name", "TEXT", false, 0));
                _columnsMarketSecond.put("goods_classify_front_image", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_image", "TEXT", false, 0));
                _columnsMarketSecond.put("goods_classify_front_type", new android.arch.persistence.room.util.TableInfo.Column("goods_classify_front_type", "TEXT", false, 0));
                _columnsMarketSecond.put("searchKey", new android.arch.persistence.room.util.TableInfo.Column("searchKey", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMarketSecond = new HashSet<>(1);
                // ForeignKey arguments are, in order: parent table, on-delete action, on-update
                // action, child columns, parent columns. They must mirror the FOREIGN KEY clause
                // in createAllTables, CASCADE on delete and NO ACTION on update, or validation
                // fails.
                _foreignKeysMarketSecond.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("marketFirst", "CASCADE", "NO ACTION", Arrays.asList("searchKey"), Arrays.asList("goods_classify_front_key")));
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMarketSecond = new HashSet<>(1);
                // A non-unique index on searchKey, matching the CREATE INDEX statement by name and
                // column. The false flag means several marketSecond rows may share one parent key.
                _indicesMarketSecond.add(new android.arch.persistence.room.util.TableInfo.Index("index_marketSecond_searchKey", false, Arrays.asList("searchKey")));
                android.arch.persistence.room.util.TableInfo _infoMarketSecond = new android.arch.persistence.room.util.TableInfo("marketSecond", _columnsMarketSecond, _foreignKeysMarketSecond, _indicesMarketSecond);
                android.arch.persistence.room.util.TableInfo _existingMarketSecond = android.arch.persistence.room.util.TableInfo.read(db, "marketSecond");
                if (!_infoMarketSecond.equals(_existingMarketSecond)) {
                    throw new IllegalStateException("Migration didn't properly handle marketSecond(com.fenberen.culturalexpo.Room.entity.MarketSecondEntity).\n Expected:\n" + _infoMarketSecond + "\n Found:\n" + _existingMarketSecond);
                }
                // search_order, search_prize and search_designer are checked exactly like search,
                // because their CREATE statements are identical apart from the table name.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSearchOrder = new HashMap<>(2);
                _columnsSearchOrder.put("search_log_key", new android.arch.persistence.room.util.TableInfo.Column("search_log_key", "TEXT", true, 1));
                _columnsSearchOrder.put("search_log_uuid", new android.arch.persistence.room.util.TableInfo.Column("search_log_uuid", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSearchOrder = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSearchOrder = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoSearchOrder = new android.arch.persistence.room.util.TableInfo("search_order", _columnsSearchOrder, _foreignKeysSearchOrder, _indicesSearchOrder);
                android.arch.persistence.room.util.TableInfo _existingSearchOrder = android.arch.persistence.room.util.TableInfo.read(db, "search_order");
                if (!_infoSearchOrder.equals(_existingSearchOrder)) {
                    throw new IllegalStateException("Migration didn't properly handle search_order(com.fenberen.culturalexpo.Room.entity.Search4OrderEntity).\n Expected:\n" + _infoSearchOrder + "\n Found:\n" + _existingSearchOrder);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSearchPrize = new HashMap<>(2);
                _columnsSearchPrize.put("search_log_key", new android.arch.persistence.room.util.TableInfo.Column("search_log_key", "TEXT", true, 1));
                _columnsSearchPrize.put("search_log_uuid", new android.arch.persistence.room.util.TableInfo.Column("search_log_uuid", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSearchPrize = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSearchPrize = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoSearchPrize = new android.arch.persistence.room.util.TableInfo("search_prize", _columnsSearchPrize, _foreignKeysSearchPrize, _indicesSearchPrize);
                android.arch.persistence.room.util.TableInfo _existingSearchPrize = android.arch.persistence.room.util.TableInfo.read(db, "search_prize");
                if (!_infoSearchPrize.equals(_existingSearchPrize)) {
                    throw new IllegalStateException("Migration didn't properly handle search_prize(com.fenberen.culturalexpo.Room.entity.Search4PrizeEntity).\n Expected:\n" + _infoSearchPrize + "\n Found:\n" + _existingSearchPrize);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSearchDesigner = new HashMap<>(2);
                _columnsSearchDesigner.put("search_log_key", new android.arch.persistence.room.util.TableInfo.Column("search_log_key", "TEXT", true, 1));
                _columnsSearchDesigner.put("search_log_uuid", new android.arch.persistence.room.util.TableInfo.Column("search_log_uuid", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSearchDesigner = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSearchDesigner = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoSearchDesigner = new android.arch.persistence.room.util.TableInfo("search_designer", _columnsSearchDesigner, _foreignKeysSearchDesigner, _indicesSearchDesigner);
                android.arch.persistence.room.util.TableInfo _existingSearchDesigner = android.arch.persistence.room.util.TableInfo.read(db, "search_designer");
                if (!_infoSearchDesigner.equals(_existingSearchDesigner)) {
                    throw new IllegalStateException("Migration didn't properly handle search_designer(com.fenberen.culturalexpo.Room.entity.Search4DesignerEntity).\n Expected:\n" + _infoSearchDesigner + "\n Found:\n" + _existingSearchDesigner);
                }
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsDesign = new HashMap<>(4);
                _columnsDesign.put("member_designerd_userkey", new android.arch.persistence.room.util.TableInfo.Column("member_designerd_userkey", "TEXT", true, 1));
                _columnsDesign.put("member_designerd_name", new android.arch.persistence.room.util.TableInfo.Column("member_designerd_name", "TEXT", false, 0));
                _columnsDesign.put("member_designerd_pic", new android.arch.persistence.room.util.TableInfo.Column("member_designerd_pic", "TEXT", false, 0));
                _columnsDesign.put("member_designerd_instr", new android.arch.persistence.room.util.TableInfo.Column("member_designerd_instr", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysDesign = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesDesign = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoDesign = new android.arch.persistence.room.util.TableInfo("design", _columnsDesign, _foreignKeysDesign, _indicesDesign);
                android.arch.persistence.room.util.TableInfo _existingDesign = android.arch.persistence.room.util.TableInfo.read(db, "design");
                if (!_infoDesign.equals(_existingDesign)) {
                    throw new IllegalStateException("Migration didn't properly handle design(com.fenberen.culturalexpo.Room.entity.DesignerEntity).\n Expected:\n" + _infoDesign + "\n Found:\n" + _existingDesign);
                }
                // The last check, for prize. If every table up to here matches, the method returns
                // normally and RoomOpenHelper goes on to finish the open.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsPrize = new HashMap<>(5);
                _columnsPrize.put("prize_key", new android.arch.persistence.room.util.TableInfo.Column("prize_key", "TEXT", true, 1));
                _columnsPrize.put("prize_name", new android.arch.persistence.room.util.TableInfo.Column("prize_name", "TEXT", false, 0));
                _columnsPrize.put("prize_shortname", new android.arch.persistence.room.util.TableInfo.Column("prize_shortname", "TEXT", false, 0));
                _columnsPrize.put("prize_logo", new android.arch.persistence.room.util.TableInfo.Column("prize_logo", "TEXT", false, 0));
                _columnsPrize.put("prize_dec", new android.arch.persistence.room.util.TableInfo.Column("prize_dec", "TEXT", false, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysPrize = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesPrize = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoPrize = new android.arch.persistence.room.util.TableInfo("prize", _columnsPrize, _foreignKeysPrize, _indicesPrize);
                android.arch.persistence.room.util.TableInfo _existingPrize = android.arch.persistence.room.util.TableInfo.read(db, "prize");
                if (!_infoPrize.equals(_existingPrize)) {
                    throw new IllegalStateException("Migration didn't properly handle prize(com.fenberen.culturalexpo.Room.entity.PrizeEntity).\n Expected:\n" + _infoPrize + "\n Found:\n" + _existingPrize);
                }
            }
        }, "e20532c052b85b712f8099da91b58893", "4df6a669894d350ba7832fe53c842571");
        // Makes RoomOpenHelper the SQLite callback, with the configured context and file name. The
        // configured factory then builds the actual SupportSQLiteOpenHelper, so RoomOpenHelper
        // receives the create, upgrade and open events for this file.
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration builder = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(builder);
    }

    /**
     * Lists the tables whose changes Room's invalidation tracker follows. Observers can only watch
     * tables named here, so a new table must be added to this list, spelled exactly as in its
     * CREATE TABLE statement.
     */
    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        return new android.arch.persistence.room.InvalidationTracker(this, "IP", "search", "banner", "good", "subject", "marketFirst", "marketSecond", "search_order", "search_prize", "search_designer", "design", "prize");
    }

    /**
     * Deletes every row from all twelve tables in one transaction. It then checkpoints the
     * write-ahead log and vacuums so that freed pages leave the file. The table structure and
     * room_master_table stay in place. The first step asserts that the caller is off the main
     * thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // SDK 21 and above take the defer_foreign_keys path. Below that, foreign keys are switched
        // off entirely around the deletes.
        boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            _db.execSQL("DELETE FROM `IP`");
            _db.execSQL("DELETE FROM `search`");
            _db.execSQL("DELETE FROM `banner`");
            _db.execSQL("DELETE FROM `good`");
            _db.execSQL("DELETE FROM `subject`");
            // With foreign keys active, deleting marketFirst rows already cascades into
            // marketSecond, so the next statement may find it empty. It still runs so that the
            // older path, which has foreign keys off, clears the table too.
            _db.execSQL("DELETE FROM `marketFirst`");
            _db.execSQL("DELETE FROM `marketSecond`");
            _db.execSQL("DELETE FROM `search_order`");
            _db.execSQL("DELETE FROM `search_prize`");
            _db.execSQL("DELETE FROM `search_designer`");
            _db.execSQL("DELETE FROM `design`");
            _db.execSQL("DELETE FROM `prize`");
            // If any DELETE throws, this line is skipped, and endTransaction in the finally block
            // rolls back all twelve tables together.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A FULL checkpoint copies committed pages from the write-ahead log into the main
            // file. The cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer
            // transaction, the vacuum is skipped, and the deletes become permanent only when that
            // outer transaction commits.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazy, double-checked creation. The unsynchronized read returns the cached DAO once it
     * exists. Otherwise, locking on this database makes sure only one HomePageDao_Impl is ever
     * built, even when several threads race on the first call.
     */
    @Override
    public HomePageDao getHomePageDao() {
        // This local shadows the field, which is why the field is always reached through this. The
        // local is read inside the lock, so the value returned is the one stored.
        HomePageDao _homePageDao;
        if (this._homePageDao != null) {
            return this._homePageDao;
        }
        synchronized (this) {
            if (this._homePageDao == null) {
                this._homePageDao = new HomePageDao_Impl(this);
            }
            _homePageDao = this._homePageDao;
        }
        return _homePageDao;
    }

    /**
     * Same double-checked pattern as getHomePageDao, guarded by the same lock on this database, so
     * the four getters also serialize against each other on their first calls.
     */
    @Override
    public SearchDao getSearchDao() {
        SearchDao _searchDao;
        if (this._searchDao != null) {
            return this._searchDao;
        }
        synchronized (this) {
            if (this._searchDao == null) {
                this._searchDao = new SearchDao_Impl(this);
            }
            _searchDao = this._searchDao;
        }
        return _searchDao;
    }

    /**
     * Same pattern again. The returned DAO is constructed with this database, and later calls
     * return that same instance.
     */
    @Override
    public Search4OrderDao getSearch4OrderDao() {
        Search4OrderDao _search4OrderDao;
        if (this._search4OrderDao != null) {
            return this._search4OrderDao;
        }
        synchronized (this) {
            if (this._search4OrderDao == null) {
                this._search4OrderDao = new Search4OrderDao_Impl(this);
            }
            _search4OrderDao = this._search4OrderDao;
        }
        return _search4OrderDao;
    }

    /**
     * Same pattern as the other getters. After the first call returns, no later call enters the
     * synchronized block, because the volatile field is already non-null.
     */
    @Override
    public MarketDao getMarketDao() {
        MarketDao _marketDao;
        if (this._marketDao != null) {
            return this._marketDao;
        }
        synchronized (this) {
            if (this._marketDao == null) {
                this._marketDao = new MarketDao_Impl(this);
            }
            _marketDao = this._marketDao;
        }
        return _marketDao;
    }
}
