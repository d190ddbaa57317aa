/*
 * Manages the app's SQLite database through ORMLite. It creates eight tables when the file is
 * first made, rebuilds them when the version changes, and hands out one cached DAO per table. The
 * repositories get this helper from DatabaseManager and call the getters here. Each getter creates
 * its DAO on first use and reuses it until close() clears the cache. onUpgrade drops and recreates
 * every table, so a version bump discards all stored rows.
 */
package com.valbefen.org.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valbefen.org.model.CandidateModel;
import com.valbefen.org.model.ConstitutionModel;
import com.valbefen.org.model.EventsModel;
import com.valbefen.org.model.ImageGalleryModel;
import com.valbefen.org.model.NewsModel;
import com.valbefen.org.model.NotificationModel;
import com.valbefen.org.model.StateModel;
import com.valbefen.org.model.VideoModel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Name of the database file. Changing it makes the helper open a new, empty database rather
     * than the existing one.
     */
    private static final String DATABASE_NAME = "aicc.db";

    /**
     * Raising this number makes the open helper call onUpgrade on existing installs, which wipes
     * and recreates all the tables below.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<NewsModel, Integer> newsDAO = null;
    private Dao<EventsModel, Integer> eventsDAO = null;
    private Dao<ImageGalleryModel, Integer> imageDAO = null;
    private Dao<StateModel, Integer> stateDAO = null;
    private Dao<ConstitutionModel, Integer> constitutionDAO = null;
    private Dao<CandidateModel, Integer> candidateDAO = null;
    private Dao<VideoModel, Integer> videoDAO = null;
    private Dao<NotificationModel, Integer> notificationDAO = null;
    Context ctx;
    File SDCardRoot;

    public DatabaseHelper(Context context) {
        // The null argument is the cursor factory, so SQLite's default cursor is used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is first created. Any failure is logged and rethrown as
     * RuntimeException, so opening the database fails instead of continuing with an incomplete
     * schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, NewsModel.class);
            TableUtils.createTable(connectionSource, EventsModel.class);
            TableUtils.createTable(connectionSource, ImageGalleryModel.class);
            TableUtils.createTable(connectionSource, StateModel.class);
            TableUtils.createTable(connectionSource, ConstitutionModel.class);
            TableUtils.createTable(connectionSource, CandidateModel.class);
            TableUtils.createTable(connectionSource, VideoModel.class);
            TableUtils.createTable(connectionSource, NotificationModel.class);
        } catch (Exception e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Called when DATABASE_VERSION exceeds the version stored in the file. Each dropTable passes
     * true to ignore errors, so a table that doesn't exist yet doesn't stop the remaining drops.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            TableUtils.dropTable(connectionSource, NewsModel.class, true);
            TableUtils.dropTable(connectionSource, EventsModel.class, true);
            TableUtils.dropTable(connectionSource, ImageGalleryModel.class, true);
            TableUtils.dropTable(connectionSource, StateModel.class, true);
            TableUtils.dropTable(connectionSource, ConstitutionModel.class, true);
            TableUtils.dropTable(connectionSource, CandidateModel.class, true);
            TableUtils.dropTable(connectionSource, VideoModel.class, true);
            TableUtils.dropTable(connectionSource, NotificationModel.class, true);

            // Recreates the schema through onCreate. A failure there surfaces as that method's
            // RuntimeException, not through the SQLException handler below.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    //News Table
    public Dao<NewsModel, Integer> getNewsDao() throws SQLException {
        // Lazy cache used by all the getters below. The first call asks ORMLite for the DAO, and
        // later calls return the same instance until close() resets it.
        if (newsDAO == null) {
            newsDAO = getDao(NewsModel.class);
        }
        return newsDAO;
    }

    //Events Table
    public Dao<EventsModel, Integer> getEventDao() throws SQLException {
        if (eventsDAO == null) {
            eventsDAO = getDao(EventsModel.class);
        }
        return eventsDAO;
    }

    //ImageGallery Table
    public Dao<ImageGalleryModel, Integer> getImageDao() throws SQLException {
        if (imageDAO == null) {
            imageDAO = getDao(ImageGalleryModel.class);
        }
        return imageDAO;
    }

    //State Table
    public Dao<StateModel, Integer> getStateDao() throws SQLException {
        if (stateDAO == null) {
            stateDAO = getDao(StateModel.class);
        }
        return stateDAO;
    }

    //Constitution Table
    public Dao<ConstitutionModel, Integer> getConstitutionDao() throws SQLException {
        if (constitutionDAO == null) {
            constitutionDAO = getDao(ConstitutionModel.class);
        }
        return constitutionDAO;
    }

    //Candidate Table
    public Dao<CandidateModel, Integer> getCandidateDao() throws SQLException {
        if (candidateDAO == null) {
            candidateDAO = getDao(CandidateModel.class);
        }
        return candidateDAO;
    }
    //Video Table
    public Dao<VideoModel, Integer> getVideoDao() throws SQLException {
        if (videoDAO == null) {
            videoDAO = getDao(VideoModel.class);
        }
        return videoDAO;
    }
    //Notification Table
    public Dao<NotificationModel, Integer> getNotificationDao() throws SQLException {
        if (notificationDAO == null) {
            notificationDAO = getDao(NotificationModel.class);
        }
        return notificationDAO;
    }
    /**
     * Closes the underlying helper first, then nulls every cached DAO, so a later getter call
     * fetches them again through getDao.
     */
    @Override
    public void close() {
        super.close();
        newsDAO = null;
        eventsDAO = null;
        imageDAO = null;
        stateDAO = null;
        constitutionDAO = null;
        candidateDAO = null;
        videoDAO = null;
        notificationDAO = null;
    }
}
