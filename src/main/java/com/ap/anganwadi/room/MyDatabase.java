/*
 * Gives the app one Room database over three entity tables, opened lazily by getAppDatabase;
 * callers reach each table only through its DAO accessor.
 */
package com.ap.anganwadi.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The offline store: beneficiaries, current stock and the distributions saved without network.
 * Room's generated MyDatabase_Impl holds the schema (version 3).
 */
@Database(entities = {BeneficiaryDetails.class, StockDistributionDetails.class, CurrentStockDetails.class}, version = 3, exportSchema = false)
@TypeConverters({ProductTypeConverters.class})
public abstract class MyDatabase extends RoomDatabase {

    private static MyDatabase INSTANCE;

    public abstract BeneficiaryDao beneficiaryDao();

    public abstract StockDistributionDao stockDistributionDao();

    public abstract CurrentStockDao currentStockDao();

    // The method is synchronized so that two threads cannot each build a database on first use,
    // and it uses the application context so the instance holds no activity.
    public static synchronized MyDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // If the stored version differs from 3 and no migration is supplied, Room drops and
            // recreates the tables, which also loses any distributions still waiting to be sent.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "anganwadi-database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }
}
