/*
 * Room database that exposes four DAOs and keeps one lazily built, process-wide instance stored in
 * leting.db. Callers get it through getDatabase; onDestroy drops the cached reference so that the
 * next getDatabase call builds a fresh one.
 */
package com.fenberen.culturalexpo.Room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.Room.dao.HomePageDao;
import com.fenberen.culturalexpo.Room.dao.MarketDao;
import com.fenberen.culturalexpo.Room.dao.Search4OrderDao;
import com.fenberen.culturalexpo.Room.dao.SearchDao;

public abstract class AppDatabase extends RoomDatabase {


    public abstract HomePageDao getHomePageDao();

    public abstract MarketDao getMarketDao();

    public abstract SearchDao getSearchDao();

    public abstract Search4OrderDao getSearch4OrderDao();

    private static final String DB_NAME = "leting.db";

    private static AppDatabase sInstance;

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `search_order` (`search_log_key` TEXT NOT NULL,"
                + "`search_log_uuid` TEXT NOT NULL, PRIMARY KEY(`search_log_key`))");
        }
    };

    public static AppDatabase getDatabase(Context context) {
        if (sInstance == null) {
            // Uses the application context so the instance does not hold an activity. With
            // destructive fallback, a schema version that has no registered migration makes Room
            // drop and recreate the tables, and the stored data is lost.
            sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                DB_NAME).fallbackToDestructiveMigration().build();
        }
        return sInstance;
    }

    public static void onDestroy() {
        sInstance = null;
    }
}
