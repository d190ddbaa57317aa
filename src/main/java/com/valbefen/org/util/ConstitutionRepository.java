/*
 * Reads and writes the Constitution table through the ORMLite DAO cached by DatabaseHelper, and
 * adds name lookups by state in the English and Hindi name columns. The CRUD methods forward to
 * the DAO and turn SQLException into 0 or null. The raw-SQL methods convert rows to strings or ids
 * by column position and catch any Exception, so parse errors also end in a fallback value.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.ConstitutionModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConstitutionRepository {
    private DatabaseHelper db;
    Dao<ConstitutionModel, Integer> constitutionDAO;

    public ConstitutionRepository(Context context) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(context);
        constitutionDAO = db.getConstitutionDao();
    }

    public int create(ConstitutionModel constitutionModel) {
        int resultcreate = 0;
        try {
            resultcreate = constitutionDAO.create(constitutionModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultcreate;
    }

    public int update(ConstitutionModel constitutionModel) {
        int resultUpdate = 0;
        try {
            resultUpdate = constitutionDAO.update(constitutionModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultUpdate;
    }

    public int delete(ConstitutionModel constitutionModel) {
        int resultDelete = 0;
        try {
            resultDelete = constitutionDAO.delete(constitutionModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultDelete;
    }

    /**
     * A null result signals a failed query. An empty table yields an empty list.
     */
    public List getAll() {
        List AllData = null;
        try {
            AllData = constitutionDAO.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return AllData;

    }

    /**
     * Returns the English constitution names for one state, sorted by name. Each row passes
     * through a throwaway ConstitutionModel whose id is set but never returned, so only the name
     * string reaches the caller.
     */
    public List<String> getAllConstitutionById(int id) {
        List<String> listConstitution = null;
        try {
            GenericRawResults<Object[]> rawResults = constitutionDAO.queryRaw(
                    "select _ID,E_CONSTITUTION_NAME from Constitution where STATE_ID='" +id+"' ORDER BY E_CONSTITUTION_NAME ",
                    new DataType[]{DataType.INTEGER,DataType.STRING});

            // The list exists before the loop, so an exception part-way through returns the rows
            // read so far. Only a failure in queryRaw itself returns null.
            listConstitution = new ArrayList<>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                ConstitutionModel constitutionModel = new ConstitutionModel();
                // Columns are read by position. Index 0 is _ID and index 1 is the name, matching
                // the order of the select list.
                constitutionModel.setId(Integer.parseInt(resultArray[0].toString()));
                constitutionModel.setConstitutionNameEng(resultArray[1].toString());

                listConstitution.add(constitutionModel.getConstitutionNameEng());
            }

            return listConstitution;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listConstitution;
    }
    /**
     * Same shape as the English version, but it reads H_CONSTITUTION_NAME and has no ORDER BY, so
     * names come back in whatever order SQLite yields.
     */
    public List<String> getAllConstitutionByIdHindi(long id)
    {
        List<String> listConstitution = null;
        try {
            GenericRawResults<Object[]> rawResults = constitutionDAO.queryRaw(
                    "select _ID,H_CONSTITUTION_NAME from Constitution where STATE_ID='" +id+"' ",
                    new DataType[]{DataType.INTEGER,DataType.STRING});

            listConstitution = new ArrayList<>();
            // page through the results
            for (Object[] resultArray : rawResults) {
                ConstitutionModel constitutionModel = new ConstitutionModel();
                constitutionModel.setId(Integer.parseInt(resultArray[0].toString()));
                // The Hindi name is stored through the English-name setter and read back through
                // its getter, so the returned strings are the Hindi values.
                constitutionModel.setConstitutionNameEng(resultArray[1].toString());

                listConstitution.add(constitutionModel.getConstitutionNameEng());
            }

            return listConstitution;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listConstitution;
    }
    /**
     * Looks up a constitution id by exact Hindi name, with the name bound to the ? placeholder.
     */
    public  int getIdByNameHindi(String name)
    {
         int id = 0;
        try {
            GenericRawResults<Object[]> rawResults = constitutionDAO.queryRaw(
                    "select _ID from Constitution where H_CONSTITUTION_NAME=? ",
                    new DataType[]{ DataType.INTEGER}, name);

            // page through the results
            for (Object[] resultArray : rawResults) {
                // Each matching row overwrites id, so with duplicate names the last row read wins.
                // No match, or any exception, leaves the result at 0.
                id = Integer.parseInt(resultArray[0].toString());

            }

            return id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return id;
    }

    /**
     * English-name counterpart of getIdByNameHindi, with the same last-match-wins and 0-on-miss
     * behaviour.
     */
    public  int getIdByName(String name)
    {
        int id = 0;
        try {
            GenericRawResults<Object[]> rawResults = constitutionDAO.queryRaw(
                    "select _ID from Constitution where E_CONSTITUTION_NAME=? ",
                    new DataType[]{ DataType.INTEGER}, name);

            // page through the results
            for (Object[] resultArray : rawResults) {
                id = Integer.parseInt(resultArray[0].toString());

            }

            return id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return id;
    }
}
