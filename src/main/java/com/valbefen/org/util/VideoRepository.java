/*
 * Handles VideoModel rows through an ORMLite DAO fetched once in the constructor, with create,
 * update and delete returning the DAO's affected-row count, or 0 on a caught SQLException. Reads
 * return every video newest-first by _ID, or just the id of the top row.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.VideoModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class VideoRepository {
    private DatabaseHelper db;
    Dao<VideoModel, Integer> videoDAO;

    public VideoRepository(Context context) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(context);
        videoDAO = db.getVideoDao();

    }

    public int create(VideoModel videoModel) {
        int i = 0;
        try {
            i=videoDAO.create(videoModel);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int update(VideoModel videoModel) {
        int i = 0;
        try {
            i = videoDAO.update(videoModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int delete(VideoModel videoModel) {
        int i = 0;
        try {
            i = videoDAO.delete(videoModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public List<VideoModel> getAll() {
        List l = null;
        try {
            QueryBuilder<VideoModel, Integer> qb = videoDAO.queryBuilder();
            // No filter: every video row is returned, highest _ID first. An SQLException leaves
            // the result null instead of an empty list.
            qb.orderBy("_ID", false);
            l=qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Returns the id of the most recent record, or 0 if there is none.
     */
    public int getUnique(){
        int ID =0;
        try {
            // queryForFirst returns null for an empty table, which the null check turns into a 0
            // result. Otherwise the id of the row with the largest _ID is returned.
            VideoModel latest = videoDAO.queryBuilder().orderBy("_ID", false).queryForFirst();
            if (latest != null) {
                ID = latest.getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ID;
    }
}
