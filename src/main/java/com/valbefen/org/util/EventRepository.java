/*
 * Stores and queries events through the ORMLite DAO that DatabaseHelper caches. Rows are split by
 * the _STATUS column into Upcoming and Past lists, each in an English and a Hindi variant. The
 * list methods run raw SQL and copy each row into an EventsModel by column position, so the select
 * lists and the setter order must stay aligned. updateColumn is the only method here that changes
 * _STATUS, moving a row from the Upcoming queries to the Past ones. Most methods print
 * SQLException and return 0 or null, but updateColumn throws it to the caller.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.EventsModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EventRepository {
    Dao<EventsModel, Integer> eventDao;
    private DatabaseHelper db;

    /**
     * Only the constructor can fail during setup. If the event DAO can't be obtained it throws, so
     * no instance exists with a null DAO.
     */
    public EventRepository(Context context) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(context);
        eventDao = db.getEventDao();
    }

    /**
     * Returns the DAO's inserted-row count. A result of 0 means the insert threw and was only
     * logged.
     */
    public int create(EventsModel eventsModel) {
        int resultcreate = 0;
        try {
            resultcreate = eventDao.create(eventsModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultcreate;
    }

    /**
     * Returns the row count the DAO reports: 0 for a missing row, and also 0 when the call throws.
     */
    public int update(EventsModel eventModel) {
        int resultupdate = 0;
        try {
            resultupdate = eventDao.update(eventModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultupdate;
    }

    public int delete(EventsModel eventModel) {
        int deleteresult = 0;
        try {
            deleteresult = eventDao.delete(eventModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteresult;
    }

    /**
     * Returns every event regardless of status, with no ordering applied. Returns null only when
     * the query fails.
     */
    public List getAll() {
        List listall = null;
        try {
            listall = eventDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listall;
    }

    /**
     * Returns the Upcoming events in English, newest _ID first, as a raw List of EventsModel.
     * Returns null if the query throws, and an empty list if nothing is upcoming.
     */
    public List getAllEnglish() {
        List alldata = null;
        try {
            GenericRawResults<Object[]> rawResults = eventDao.queryRaw(
                    "select _ID, _EVENT_TITLE,_EVENT_DESCRIPTION,_EVENT_VENUE,_EVENT_S_DATE,_EVENT_E_DATE,_EVENT_TIME,_EVENT_IMAGE from Events Where _STATUS='Upcoming' ORDER BY _ID DESC ",
                    new DataType[]{DataType.INTEGER,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING});

            // Created only after queryRaw succeeds, which is why a failed query returns null
            // rather than an empty list.
            alldata = new ArrayList<EventsModel>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                EventsModel eventsModels = new EventsModel();
                // Positions 0 to 7 follow the select list: id, title, description, venue, start
                // date, end date, time, image. The DataType array uses the same order.
                eventsModels.setEventsId(Integer.parseInt(resultArray[0].toString()));
                eventsModels.setEventsTitle(resultArray[1].toString());
                eventsModels.setEventsDescription(resultArray[2].toString());
                eventsModels.setEventVenue(resultArray[3].toString());
                eventsModels.setEventStartDate(resultArray[4].toString());
                eventsModels.setEventEndDate(resultArray[5].toString());
                eventsModels.setEventTime(resultArray[6].toString());
                // Every column must be non-null here. Calling toString on a null value throws
                // NullPointerException, which the SQLException catch below does not handle.
                eventsModels.setImage(resultArray[7].toString());
               alldata.add(eventsModels);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alldata;

    }
    /**
     * Hindi counterpart of getAllEnglish. The Hindi title, description and venue are written
     * through the same setters as the English ones, so callers read either language through one
     * set of getters.
     */
    public List getAllHindi() {
        List alldata = null;
        try {

            GenericRawResults<Object[]> rawResults = eventDao.queryRaw(
                    "select _ID, _EVENT_HINDI_TITLE,_EVENT_HINDI_DESCRIPTION,_EVENT_HINDI_VENUE,_EVENT_S_DATE,_EVENT_E_DATE,_EVENT_TIME,_EVENT_IMAGE from Events Where _STATUS='Upcoming' ORDER BY _ID DESC",
                    new DataType[]{DataType.INTEGER,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING});

            alldata = new ArrayList<EventsModel>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                EventsModel eventsModels = new EventsModel();
                eventsModels.setEventsId(Integer.parseInt(resultArray[0].toString()));
                eventsModels.setEventsTitle(resultArray[1].toString());
                eventsModels.setEventsDescription(resultArray[2].toString());
                eventsModels.setEventVenue(resultArray[3].toString());
                eventsModels.setEventStartDate(resultArray[4].toString());
                eventsModels.setEventEndDate(resultArray[5].toString());
                eventsModels.setEventTime(resultArray[6].toString());
                eventsModels.setImage(resultArray[7].toString());
                alldata.add(eventsModels);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alldata;

    }

    /**
     * Finds the highest _ID by sorting descending and taking the first row. Returns 0 for an empty
     * table or if the query throws SQLException.
     */
    public int getUnique() {
        int id = 0;
        try{
            EventsModel eventsModel= eventDao.queryBuilder().orderBy("_ID", false).queryForFirst();
            if (eventsModel != null) {
                id=eventsModel.getEventsId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;

    }
    /**
     * Fetches one event by _ID. Returns null when no row matches or the query throws.
     */
    public EventsModel getById(int id) {
        EventsModel eventsModels=null;
        try{
        QueryBuilder<EventsModel, Integer> queryBuilder = eventDao.queryBuilder();
        eventsModels = queryBuilder.where()
                .eq("_ID",id)
                .queryForFirst();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return eventsModels;

    }
    /**
     * Same mapping as getAllEnglish, but for rows whose _STATUS is Past, newest _ID first.
     */
    public List getAllEnglishPast() {
        List alldata = null;
        try {

            GenericRawResults<Object[]> rawResults = eventDao.queryRaw(
                    "select _ID, _EVENT_TITLE,_EVENT_DESCRIPTION,_EVENT_VENUE,_EVENT_S_DATE,_EVENT_E_DATE,_EVENT_TIME,_EVENT_IMAGE from Events Where _STATUS='Past' ORDER BY _ID DESC ",
                    new DataType[]{DataType.INTEGER,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING});

            alldata = new ArrayList<EventsModel>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                EventsModel eventsModels = new EventsModel();
                eventsModels.setEventsId(Integer.parseInt(resultArray[0].toString()));
                eventsModels.setEventsTitle(resultArray[1].toString());
                eventsModels.setEventsDescription(resultArray[2].toString());
                eventsModels.setEventVenue(resultArray[3].toString());
                eventsModels.setEventStartDate(resultArray[4].toString());
                eventsModels.setEventEndDate(resultArray[5].toString());
                eventsModels.setEventTime(resultArray[6].toString());
                eventsModels.setImage(resultArray[7].toString());
                alldata.add(eventsModels);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alldata;

    }
    /**
     * Hindi list of Past events, mapped the same way as getAllHindi.
     */
    public List getAllHindiPast() {
        List alldata = null;
        try {

            GenericRawResults<Object[]> rawResults = eventDao.queryRaw(
                    "select _ID, _EVENT_HINDI_TITLE,_EVENT_HINDI_DESCRIPTION,_EVENT_HINDI_VENUE,_EVENT_S_DATE,_EVENT_E_DATE,_EVENT_TIME,_EVENT_IMAGE from Events Where _STATUS='Past' ORDER BY _ID DESC",
                    new DataType[]{DataType.INTEGER,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING,DataType.STRING});

            alldata = new ArrayList<EventsModel>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                EventsModel eventsModels = new EventsModel();
                eventsModels.setEventsId(Integer.parseInt(resultArray[0].toString()));
                eventsModels.setEventsTitle(resultArray[1].toString());
                eventsModels.setEventsDescription(resultArray[2].toString());
                eventsModels.setEventVenue(resultArray[3].toString());
                eventsModels.setEventStartDate(resultArray[4].toString());
                eventsModels.setEventEndDate(resultArray[5].toString());
                eventsModels.setEventTime(resultArray[6].toString());
                eventsModels.setImage(resultArray[7].toString());
                alldata.add(eventsModels);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alldata;

    }
    /**
     * Returns only _ID and the end date for each Upcoming event. The other fields of each
     * EventsModel stay at their defaults.
     */
    public List<EventsModel> getAllUpcomingStatusDate() {
        List<EventsModel> listeventModel = null;
        try {
            GenericRawResults<Object[]> rawResults = eventDao.queryRaw(
                    "select _ID, _EVENT_E_DATE from Events Where _STATUS='Upcoming'",
                    new DataType[]{DataType.STRING});

            listeventModel = new ArrayList<EventsModel>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                EventsModel eventsModels = new EventsModel();
                // Index 0 is _ID and index 1 is _EVENT_E_DATE. A non-numeric id throws
                // NumberFormatException, which the broad catch below turns into a null result.
                eventsModels.setEventsId(Integer.parseInt(resultArray[0].toString()));
                eventsModels.setEventEndDate(resultArray[1].toString());
                listeventModel.add(eventsModels);
            }

            return listeventModel;
        } catch (Exception e) {
            e.printStackTrace();
            // Discards any rows already collected, so callers get either the full list or null,
            // never a partial one.
            listeventModel = null;
        }

        return listeventModel;
    }
    // Marks the event with the given id as past
    public  int updateColumn(int _id)  throws SQLException {
        // Builds an update that sets _STATUS to Past where _ID equals the argument. The where
        // clause must be in place before update() runs, or the update would apply to every row.
        UpdateBuilder<EventsModel, Integer> updateBuilder = eventDao.updateBuilder();
        updateBuilder.where().eq("_ID", _id);
        updateBuilder.updateColumnValue("_STATUS","Past");
        updateBuilder.update();
        // Returns 1 whenever update() does not throw, including when no row has this _id. The row
        // count that update() reports is not passed on.
        return 1;

    }
}
