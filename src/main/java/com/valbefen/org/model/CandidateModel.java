/*
 * Maps one row of the ORMLite table CandidateInfo to a plain object. Each annotated public field
 * is read from or written to the column named in its annotation. The getter and setter pairs only
 * read and assign those same fields. The class declares no constructor, so Java supplies the
 * public no-arg one that ORMLite needs to build instances when it reads rows.
 */
package com.valbefen.org.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CandidateInfo")
public class CandidateModel {

    /**
     * _ID is mapped here as an ordinary column, without id = true, so for ORMLite this class has
     * no identifier field.
     */
    @DatabaseField(columnName = "_ID")
    public int id;

    /**
     * STATE_ID and CONSTITUTION_ID are plain int columns with no foreign mapping, so reading a
     * candidate loads only these numbers and no other row with them.
     */
    @DatabaseField(columnName = "STATE_ID")
    public int stateID;

    @DatabaseField(columnName = "CONSTITUTION_ID")
    public int constitutionID;

    /**
     * Each E_ and H_ column maps to a field with a lowercase e or h prefix, and ORMLite leaves a
     * string field null when its column is NULL.
     */
    @DatabaseField(columnName = "E_CANDIDATE_NAME")
    public String eCandidateName;

    @DatabaseField(columnName = "H_CANDIDATE_NAME")
    public String hCandidateName;

    @DatabaseField(columnName = "E_DESIGNATION")
    public String eDesignation;

    @DatabaseField(columnName = "H_DESIGNATION")
    public String hDesignation;

    @DatabaseField(columnName = "PRIMARY_CONTACT")
    public String primaryContact;

    @DatabaseField(columnName = "SECONDARY_CONTACT")
    public String secondaryContact;
    
    @DatabaseField(columnName = "E_ADDRESS")
    public String eAddress;

    @DatabaseField(columnName = "H_ADDRESS")
    public String hAddress;
    
    @DatabaseField(columnName = "EMAIL")
    public String email;
    
    @DatabaseField(columnName = "FACEBOOK_LINK")
    public String facebookLink;
    
    @DatabaseField(columnName = "TWITTER_LINK")
    public String twitterLink;
    
    @DatabaseField(columnName = "CANDIDATE_IMAGE_LINK")
    public String candidateImageLink;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStateID() {
		return stateID;
	}

	public void setStateID(int stateID) {
		this.stateID = stateID;
	}

	public int getConstitutionID() {
		return constitutionID;
	}

	public void setConstitutionID(int constitutionID) {
		this.constitutionID = constitutionID;
	}

	/**
	 * Accessor names keep the prefix letter in lowercase, as in geteCandidateName and
	 * sethCandidateName, so callers must use these exact spellings.
	 */
	public String geteCandidateName() {
		return eCandidateName;
	}

	public void seteCandidateName(String eCandidateName) {
		this.eCandidateName = eCandidateName;
	}

	public String gethCandidateName() {
		return hCandidateName;
	}

	public void sethCandidateName(String hCandidateName) {
		this.hCandidateName = hCandidateName;
	}

	public String geteDesignation() {
		return eDesignation;
	}

	public void seteDesignation(String eDesignation) {
		this.eDesignation = eDesignation;
	}

	public String gethDesignation() {
		return hDesignation;
	}

	public void sethDesignation(String hDesignation) {
		this.hDesignation = hDesignation;
	}

	public String getPrimaryContact() {
		return primaryContact;
	}

	public void setPrimaryContact(String primaryContact) {
		this.primaryContact = primaryContact;
	}

	public String getSecondaryContact() {
		return secondaryContact;
	}

	public void setSecondaryContact(String secondaryContact) {
		this.secondaryContact = secondaryContact;
	}

	public String geteAddress() {
		return eAddress;
	}

	public void seteAddress(String eAddress) {
		this.eAddress = eAddress;
	}

	public String gethAddress() {
		return hAddress;
	}

	public void sethAddress(String hAddress) {
		this.hAddress = hAddress;
	}

	public String getFacebookLink() {
		return facebookLink;
	}

	public void setFacebookLink(String facebookLink) {
		this.facebookLink = facebookLink;
	}

	public String getTwitterLink() {
		return twitterLink;
	}

	public void setTwitterLink(String twitterLink) {
		this.twitterLink = twitterLink;
	}

	public String getCandidateImageLink() {
		return candidateImageLink;
	}

	public void setCandidateImageLink(String candidateImageLink) {
		this.candidateImageLink = candidateImageLink;
	}

	/**
	 * The email accessors come after the link accessors but work like the others, and no accessor
	 * in the class formats or validates a value.
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	
	
	
}
