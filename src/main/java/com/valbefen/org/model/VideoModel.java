/*
 * ORMLite maps the title, link and description fields to the columns of Video; the description has
 * a setter but no getter.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Maps one row of the Video table. _ID is the server's video id (0 for the built-in list);
 * videoLink is the YouTube video id.
 */
@DatabaseTable(tableName = "Video")
public class VideoModel {

    /**
     * _ID is not declared as an id, so this class gives the table no key and all the built-in rows
     * can share 0.
     */
    @DatabaseField(columnName = "_ID")
    public int id;

    @DatabaseField(columnName = "VIDEO_TITLE")
    public String videoTitle;

    @DatabaseField(columnName = "VIDEO_LINK")
    public String videoLink;

    @DatabaseField(columnName = "VIDEO_DESCRIPTION")
    public String videoDescription;

    public VideoModel() {
        // ORMLite needs a no-arg constructor
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }
}
