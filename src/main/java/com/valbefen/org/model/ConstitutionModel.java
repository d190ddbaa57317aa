/*
 * Maps one row of the ORMLite table Constitution, with _ID as its id column, STATE_ID as a plain
 * int, and the E_ and H_ name columns stored in the Eng and Hin fields. Objects come either from
 * the four-argument constructor or from ORMLite through the no-arg one.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Constitution")
public class ConstitutionModel {

    /**
     * id = true makes _ID the key that ORMLite's DAO uses for queryForId, update and delete; it is
     * not generated, so the caller must set a unique value before create.
     */
    @DatabaseField(columnName = "_ID", id = true)
    public int id;

    @DatabaseField(columnName = "STATE_ID")
    public int stateId;

    @DatabaseField(columnName = "E_CONSTITUTION_NAME")
    public String constitutionNameEng;

    @DatabaseField(columnName = "H_CONSTITUTION_NAME")
    public String constitutionNameHin;	

    
    /**
     * Assigns all four mapped fields at once, so the object is ready to hand to the DAO.
     */
    public ConstitutionModel (int id,int stateId,String constitutionNameEng,String constitutionNameHin){
    	this.id =id;
        this.stateId =stateId;
        this.constitutionNameEng=constitutionNameEng;
        this.constitutionNameHin=constitutionNameHin;
    }
    
    
    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public String getConstitutionNameEng() {
		return constitutionNameEng;
	}

	public void setConstitutionNameEng(String constitutionNameEng) {
		this.constitutionNameEng = constitutionNameEng;
	}

	public String getConstitutionNameHin() {
		return constitutionNameHin;
	}

	public void setConstitutionNameHin(String constitutionNameHin) {
		this.constitutionNameHin = constitutionNameHin;
	}

	
	public ConstitutionModel() {
        // ORMLite needs a no-arg constructor
    }
}
