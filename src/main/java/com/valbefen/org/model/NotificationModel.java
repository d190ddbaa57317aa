/*
 * Stores each notification's text in MESSAGE under an id that the database assigns.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Maps one row of the Notification table; NotificationRepository lists them by id, newest first.
 */
@DatabaseTable(tableName = "Notification")
public class NotificationModel {

    /**
     * With generatedId the database assigns the id on insert, and ORMLite writes it back into this
     * field.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    public int id;

    @DatabaseField(columnName = "MESSAGE")
    public String message;

    public NotificationModel() {
        // ORMLite needs a no-arg constructor
    }
}
