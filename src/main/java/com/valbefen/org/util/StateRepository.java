/*
 * Stores and looks up StateModel rows through an ORMLite DAO fetched when the repository is built.
 * Besides CRUD, it runs raw SQL against the State table to list state names in English
 * (E_STATE_NAME) or Hindi (H_STATE_NAME), sorted alphabetically. It also maps a name in either
 * language back to its _ID. Failures are printed, not thrown: the name lists then come back null,
 * and the id lookups come back 0, so 0 doubles as "not found".
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.StateModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StateRepository {
    private DatabaseHelper db;
    Dao<StateModel, Integer> stateDAO;

    public StateRepository(Context context) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(context);
        stateDAO = db.getStateDao();
    }

    public int create(StateModel stateModel) {
        int i = 0;
        try {
            i = stateDAO.create(stateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int update(StateModel stateModel) {
        int i = 0;
        try {
            i = stateDAO.update(stateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public int delete(StateModel stateModel) {
        int i = 0;
        try {
            i = stateDAO.delete(stateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    public List getAll() {
        List l = null;
        try {
            // queryForAll returns every row unsorted. On an SQLException, l stays null.
            l = stateDAO.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return l;
    }


    public List<String> getAllState() {
        GenericRawResults<Object[]> rawResults;
        StateModel stateModel;
        List<String> listState=null;
        try
        {
            // Each result row is typed as {INTEGER, STRING}, matching the two selected columns, so
            // resultArray[0] is the id and resultArray[1] is the name.
            rawResults = stateDAO.queryRaw("select " +
                            "_ID" + "," +
                            "E_STATE_NAME" +
                            " from "+"State" + "  ORDER BY "+ "E_STATE_NAME"+" ",
                    new DataType[] {
                            DataType.INTEGER,
                            DataType.STRING}
            );
            // The list is created only after the query succeeds. A failed query leaves listState
            // null, while a successful query with no rows returns an empty list.
            listState=new ArrayList<String>();
            for (Object[] resultArray : rawResults) {
                stateModel=new StateModel();
                // A StateModel is filled per row, but only its name ends up in the list. The ids
                // are dropped and the order from ORDER BY is kept.
                stateModel.setId(Integer.parseInt(resultArray[0].toString()));
                stateModel.setStateEng(resultArray[1].toString());
                listState.add(stateModel.getStateEng());
            }
            return listState;
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        return listState;
    }


    public List<String> getAllStateHindi() {
        GenericRawResults<Object[]> rawResults;
        StateModel stateModel;
        List<String> listState = null;
        try {
            // Same shape as getAllState, but it selects and sorts by H_STATE_NAME, so the list
            // holds Hindi names.
            rawResults = stateDAO.queryRaw("select " +
                            "_ID" + "," +
                            "H_STATE_NAME" +
                            " from " + "State" + "  ORDER BY " + "H_STATE_NAME" + " ",
                    new DataType[]{
                            DataType.INTEGER,
                            DataType.STRING}
            );
            listState = new ArrayList<String>();
            for (Object[] resultArray : rawResults) {
                stateModel = new StateModel();
                stateModel.setId(Integer.parseInt(resultArray[0].toString()));
                // The Hindi name goes through the same setter and getter as the English one, so it
                // is what lands in the list.
                stateModel.setStateEng(resultArray[1].toString());
                listState.add(stateModel.getStateEng());
            }
            return listState;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return listState;
    }
    public int getIdByName(String name) {
        GenericRawResults<Object[]> rawResults;
        int stateId=0;

        try
        {
            // the state name is bound as a query argument
            rawResults = stateDAO.queryRaw("select " +
                            "_ID" +
                            " from "+"State" + " where " + "E_STATE_NAME" + "=? ",
                    new DataType[] {
                            DataType.INTEGER,
                    },
                    name
            );
            // If several rows share the name, each pass overwrites stateId, so the last row
            // returned wins. With no match, stateId stays 0.
            for (Object[] os : rawResults) {
                stateId=Integer.parseInt(os[0].toString());
            }
            return stateId;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }
        // Reached only after an exception. It returns the same 0 as a missing name, so callers
        // cannot tell the two apart.
        return 0;
    }


    public int getIdByNameHindi(String name) {
        GenericRawResults<Object[]> rawResults;
        int stateId = 0;

        try {
            // the state name is bound as a query argument
            rawResults = stateDAO.queryRaw("select " +
                            "_ID" +
                            " from " + "State" + " where " + "H_STATE_NAME" + "=? ",
                    new DataType[]{
                            DataType.INTEGER,
                    },
                    name
            );
            for (Object[] os : rawResults) {
                stateId = Integer.parseInt(os[0].toString());
            }
            return stateId;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return 0;
    }

}
