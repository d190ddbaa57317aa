/*
 * Wraps the candidate table's ORMLite DAO so callers can insert, change, remove, list and look up
 * candidate rows without handling SQLException. The constructor gets a DatabaseHelper from
 * DatabaseManager and takes its cached candidate DAO. Every method then forwards to that DAO,
 * prints any SQLException, and returns 0 or null instead of throwing.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.valbefen.org.model.CandidateModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class CandidateRepository {

    Dao<CandidateModel, Integer> candidateDao;
    private DatabaseHelper db;

    public CandidateRepository(Context context) throws SQLException {
        DatabaseManager dbManager = new DatabaseManager();
        db = dbManager.getHelper(context);
        candidateDao = db.getCandidateDao();
    }

    /**
     * Returns the DAO's inserted-row count, normally 1. A result of 0 means the insert threw and
     * was only logged.
     */
    public int create(CandidateModel candidateModel) {
        int resultcreate = 0;
        try {
            resultcreate = candidateDao.create(candidateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultcreate;
    }

    public int update(CandidateModel candidateModel) {
        int resultupdate = 0;
        try {
            resultupdate = candidateDao.update(candidateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultupdate;
    }

    public int delete(CandidateModel candidateModel) {
        int deleteresult = 0;
        try {
            deleteresult = candidateDao.delete(candidateModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteresult;
    }

    /**
     * Returns null, not an empty list, when the query fails. An empty table gives an empty list.
     */
    public List getAll() {
        List listall = null;
        try {
            listall = candidateDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listall;
    }

    /**
     * Matches on both STATE_ID and CONSTITUTION_ID and returns only the first match. Returns null
     * when nothing matches or the query throws.
     */
    public CandidateModel getById(int stateid,int consttid) {
        CandidateModel stmodel= null;
        QueryBuilder<CandidateModel, Integer> queryBuilder = candidateDao.queryBuilder();
        try {
            stmodel = queryBuilder.where()
                    .eq("STATE_ID",stateid)
                    .and()
                    .eq("CONSTITUTION_ID",consttid)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stmodel;

    }
}
