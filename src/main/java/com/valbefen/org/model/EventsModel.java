/*
 * ORMLite maps each annotated field to its named column of Events. The Hindi fields run parallel
 * to the English title, description and venue, and the dates and time are plain strings stored as
 * given. Each field is public as well as reachable through most accessors.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Maps one row of the Events table. _ID holds the server's event id; _STATUS is "Upcoming" or
 * "Past", the literals EventRepository filters on.
 */
@DatabaseTable(tableName = "Events")
public class EventsModel {

    /**
     * id = true makes _ID the primary key, so no two stored events share an event id.
     */
    @DatabaseField(id = true, columnName = "_ID")
    public int eventsId;

    /**
     * Title, description and venue each have an English and a Hindi column, and each is filled on
     * its own.
     */
    @DatabaseField(columnName = "_EVENT_TITLE")
    public String eventsTitle;

    @DatabaseField(columnName = "_EVENT_HINDI_TITLE")
    public String eventsHindiTitle;

    @DatabaseField(columnName = "_EVENT_DESCRIPTION")
    public String eventsDescription;

    @DatabaseField(columnName = "_EVENT_HINDI_DESCRIPTION")
    public String eventsHindiDescription;

    @DatabaseField(columnName = "_EVENT_VENUE")
    public String eventVenue;

    @DatabaseField(columnName = "_EVENT_HINDI_VENUE")
    public String eventHindiVenue;

    /**
     * Start and end dates are kept as the text they arrive in, and nothing in this class parses
     * them.
     */
    @DatabaseField(columnName = "_EVENT_S_DATE")
    public String eventStartDate;

    @DatabaseField(columnName = "_EVENT_E_DATE")
    public String eventEndDate;

    /**
     * The time is a column separate from the two dates and is also plain text.
     */
    @DatabaseField(columnName = "_EVENT_TIME")
    public String eventTime;

    /**
     * image and status have setters but no getters, so reading them goes through the public
     * fields.
     */
    @DatabaseField(columnName = "_EVENT_IMAGE")
    public String image;

    @DatabaseField(columnName = "_STATUS")
    public String status;

    public EventsModel() {
        // ORMLite needs a no-arg constructor
    }

    public int getEventsId() {
        return eventsId;
    }

    public void setEventsId(int eventsId) {
        this.eventsId = eventsId;
    }

    public String getEventsTitle() {
        return eventsTitle;
    }

    public void setEventsTitle(String eventsTitle) {
        this.eventsTitle = eventsTitle;
    }

    public String getEventsHindiTitle() {
        return eventsHindiTitle;
    }

    public void setEventsHindiTitle(String eventsHindiTitle) {
        this.eventsHindiTitle = eventsHindiTitle;
    }

    public String getEventsDescription() {
        return eventsDescription;
    }

    public void setEventsDescription(String eventsDescription) {
        this.eventsDescription = eventsDescription;
    }

    public String getEventsHindiDescription() {
        return eventsHindiDescription;
    }

    public void setEventsHindiDescription(String eventsHindiDescription) {
        this.eventsHindiDescription = eventsHindiDescription;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventHindiVenue() {
        return eventHindiVenue;
    }

    public void setEventHindiVenue(String eventHindiVenue) {
        this.eventHindiVenue = eventHindiVenue;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
