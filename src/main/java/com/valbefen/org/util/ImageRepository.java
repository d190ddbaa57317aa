/*
 * Inserts, updates, deletes and lists image-gallery rows through the ORMLite DAO cached by
 * DatabaseHelper, and reports the highest stored image id. Each method prints any SQLException and
 * returns 0 or null instead of throwing.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.ImageGalleryModel;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ImageRepository {

    Dao<ImageGalleryModel, Integer> imageDAO;
    private DatabaseHelper db;
    public ImageRepository(Context context) throws SQLException {
        DatabaseManager dbManager=new DatabaseManager();
        db = dbManager.getHelper(context);
        imageDAO = db.getImageDao();
    }

    /**
     * Returns the inserted-row count from the DAO. A result of 0 means the insert threw.
     */
    public int create(ImageGalleryModel imageModel) {
        int resultcreate = 0;
        try {
            resultcreate = imageDAO.create(imageModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultcreate;
    }

    /**
     * Returns the updated-row count: 0 when the model's id matches no row or when the call throws.
     */
    public int update(ImageGalleryModel imageModel) {
        int resultupdate = 0;
        try {
            resultupdate = imageDAO.update(imageModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultupdate;
    }

    /**
     * Returns the number of rows removed: 0 when nothing matched or when delete threw.
     */
    public int delete(ImageGalleryModel imageModel) {
        int deleteresult = 0;
        try {
            deleteresult = imageDAO.delete(imageModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteresult;
    }

    /**
     * Rows come back newest _ID first because the builder orders _ID descending. Returns null only
     * if the query fails.
     */
    public List getAll() {
        List listall = null;
        try {
            listall = imageDAO.queryBuilder().orderBy("_ID", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listall;

    }

    /**
     * Returns the largest image id, taken from the first row in descending _ID order. Returns 0 for
     * an empty table or if the query throws SQLException.
     */
    public int getUnique() {
        int id = 0;
        try{
            ImageGalleryModel imageGalleryModel= imageDAO.queryBuilder().orderBy("_ID", false).queryForFirst();
            if (imageGalleryModel != null) {
                id=imageGalleryModel.getImageID();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;

    }

}
