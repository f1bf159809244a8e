/*
 * Declares the Room database with three tables and an abstract accessor returning the DAO for each
 * one.
 */
package com.obritra.vsmartbrowser.data.datasource.local;

import app.data.datasource.local.BookmarkDao;
import app.data.datasource.local.HistoryDao;
import app.data.datasource.local.SpeedDialDao;

import androidx.room.RoomDatabase;

public abstract class VinBrowserDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract SpeedDialDao speedDialDao();
}
