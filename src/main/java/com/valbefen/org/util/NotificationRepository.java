/*
 * Gives CRUD access to NotificationModel rows through an ORMLite DAO taken from the database
 * helper at construction time. Writes return the DAO's affected-row count, or 0 after a caught
 * SQLException.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.NotificationModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class NotificationRepository {
    private DatabaseHelper db;
    Dao<NotificationModel, Integer> notificationDao;

    /**
     * Construction throws if the DAO cannot be obtained, and every later call relies on
     * notificationDao being set here.
     */
    public NotificationRepository(Context ctx) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(ctx);
        notificationDao = db.getNotificationDao();
    }

    public int create(NotificationModel notificationModel) {
        int i = 0;
        try {
            i = notificationDao.create(notificationModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int update(NotificationModel notificationModel) {
        int i = 0;
        try {
            i = notificationDao.update(notificationModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int delete(NotificationModel notificationModel) {
        int i = 0;
        try {
            i = notificationDao.delete(notificationModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }


    public List getAll() {
        List l = null;
        try {
            QueryBuilder<NotificationModel, Integer> qb = notificationDao.queryBuilder();
            // Sorts by the column named "id", descending, with no filter. getAll returns null when
            // the query fails.
            qb.orderBy("id", false);
            l=qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return l;

    }


}
