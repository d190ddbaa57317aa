/*
 * Wraps an ORMLite DAO for NewsModel rows, fetched once in the constructor from the helper that
 * DatabaseManager supplies, and offers create, update and delete plus several read queries. Each
 * write returns the row count the DAO reports, or 0 when an SQLException is caught and printed.
 * The list queries filter on _NEWS_TYPE and sort by _ID descending, so the highest ids come first.
 * On failure they return null rather than an empty list.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.NewsModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class NewsRepository {
    private DatabaseHelper db;
    Dao<NewsModel, Integer> newsDao;

    /**
     * An SQLException from fetching the DAO is not caught here and reaches the caller, unlike in
     * the other methods.
     */
    public NewsRepository(Context ctx) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(ctx);
        newsDao = db.getNewsDao();
    }

    public int create(NewsModel newsModel) {
        int i = 0;
        try {
            i = newsDao.create(newsModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int update(NewsModel newsModel) {
        int i = 0;
        try {
            i = newsDao.update(newsModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int delete(NewsModel newsModel) {
        int i = 0;
        try {
            i = newsDao.delete(newsModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }


    public List getAll() {
        List l = null;
        try {
            QueryBuilder<NewsModel, Integer> qb = newsDao.queryBuilder();
            // Only rows whose _NEWS_TYPE equals exactly "English" are returned.
            qb.orderBy("_ID", false).where().eq("_NEWS_TYPE","English");
            l=qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return l;

    }

    public List getAllHindi() {
        List l = null;
        try {
            QueryBuilder<NewsModel, Integer> qb = newsDao.queryBuilder();
            // Same query as getAll, but matching "Hindi" instead of "English".
            qb.orderBy("_ID", false).where().eq("_NEWS_TYPE","Hindi");
            l=qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return l;

    }

    /**
     * Returns the news id of the most recent record, or 0 if there is none.
     */
    public int getUnique(){
        int NEWS_ID =0;
        try {
            // The row with the largest _ID counts as the latest, and its news id is returned. That
            // is not necessarily the largest news id in the table, and an empty table leaves the
            // result at 0.
            NewsModel latest = newsDao.queryBuilder().orderBy("_ID", false).queryForFirst();
            if (latest != null) {
                NEWS_ID = latest.getNewsId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return NEWS_ID;
    }
    public NewsModel getById(int id) {
        NewsModel cr = null;
        try {
            QueryBuilder<NewsModel, Integer> qb = newsDao.queryBuilder();
            // queryForFirst yields null when no row has this _ID, so callers must handle a null
            // result, just as they must after a caught exception.
            cr = qb.where().eq("_ID", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cr;
    }

}
