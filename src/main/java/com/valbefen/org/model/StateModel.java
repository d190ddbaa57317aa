/*
 * Maps one row of the ORMLite table State to three fields, built either by the three-argument
 * constructor or by ORMLite through the no-arg constructor.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "State")
public class StateModel {

    /**
     * Unlike in ConstitutionModel, _ID is not declared with id = true here, so ORMLite treats it
     * as a normal column and this class has no identifier for ID-based DAO calls.
     */
    @DatabaseField(columnName = "_ID")
    public int id;

    @DatabaseField(columnName = "E_STATE_NAME")
    public String  stateEng;

    @DatabaseField(columnName = "H_STATE_NAME")
    public String  stateHin;

    
    public StateModel (int id,String stateEng,String stateHin){
    	this.id =id;
        this.stateEng=stateEng;
        this.stateHin=stateHin;
    }
    
    
    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStateEng() {
		return stateEng;
	}

	public void setStateEng(String stateEng) {
		this.stateEng = stateEng;
	}

	public String getStateHin() {
		return stateHin;
	}

	public void setStateHin(String stateHin) {
		this.stateHin = stateHin;
	}

	public StateModel() {
        // ORMLite needs a no-arg constructor
    }
}
