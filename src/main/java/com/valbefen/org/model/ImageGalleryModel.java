/*
 * ORMLite maps the two public fields to the _ID and IMAGE_PATH columns of ImageGallery.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Maps one row of the ImageGallery table: the server's image id and the stored file's path.
 */
@DatabaseTable(tableName = "ImageGallery")
public class ImageGalleryModel {

    /**
     * _ID is not declared as an id, so this class gives the table no key and rows with the same
     * image id can coexist.
     */
    @DatabaseField(columnName = "_ID")
    public int imageID;

    @DatabaseField(columnName = "IMAGE_PATH")
    public String imagePath;

    public ImageGalleryModel() {
        // ORMLite needs a no-arg constructor
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
