/*
 * ORMLite maps each field to its News column. Dates are strings stored as given, and newsType has
 * a setter but no getter.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Maps one row of the News table. _ID holds the server's news id; _NEWS_TYPE is "English" or
 * "Hindi".
 */
@DatabaseTable(tableName = "News")
public class NewsModel {

    /**
     * id = true makes the server's news id the primary key, so a news id names at most one row.
     */
    @DatabaseField(id = true, columnName = "_ID")
    public int newsId;

    @DatabaseField(columnName = "_NEWS_TITLE")
    public String newsTitle;

    @DatabaseField(columnName = "_NEWS_DESCRIPTION")
    public String newsDescription;

    @DatabaseField(columnName = "_PUBLISH_DATE")
    public String publishDate;

    /**
     * With no getter, this value is read through the public field.
     */
    @DatabaseField(columnName = "_NEWS_TYPE")
    public String newsType;

    public NewsModel() {
        // ORMLite needs a no-arg constructor
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
}
