/*
 * Declares the DBFlow database, version 1, that both table classes point to.
 */
package com.almefen.example.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version = AppDataBase.VERSION)
public class AppDataBase {
    public static final int VERSION = 1;
}
