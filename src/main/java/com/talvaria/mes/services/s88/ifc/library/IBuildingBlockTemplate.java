package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.util.Set;

/**
 * Model interface for BuildingBlockTemplate.
 */
public interface IBuildingBlockTemplate extends IMESPropertyChangeSupport {

	// Choice list of the building block type
	final String BB_TYPE_CHOICE = "BuildingBlockType";
	/**
	 * Meaning and value pairs of the BuildingBlockType choice list. setBbType, getBbType and
	 * ILibraryEntityFilter.forBbTypeEqualTo work with the Long values, not the meanings.
	 */
	final String BB_TYPE_STANDARD = "Standard";
	final Long BB_TYPE_STANDARD_VALUE = 10L;
	final String BB_TYPE_CUSTOM = "Custom";
	final Long BB_TYPE_CUSTOM_VALUE = 20L;		
	/**
	 * Property names used in change events. Listeners match on these exact strings, so renaming
	 * one silently disconnects them.
	 */
	public final static String PROPERTY_NAME = "name";
	/**
	 * The status event is named after the Long-valued getBbStatus, not getStatus.
	 * BuildingBlockStatus.valueOf(Long) converts between the two.
	 */
	public final static String PROPERTY_STATUS = "bbStatus";
	public final static String PROPERTY_VALID = "valid";
	public final static String PROPERTY_BASELINE = "baseline";
	/**
	 * AttributesForCustomLibraryEntity never supplies an empty set here, because it rejects empty
	 * usage types.
	 */
	public final static String PROPERTY_ALLOWED_USAGE_TYPES = "allowedUsageTypes";
	
	/**
	 * Returns the key of the entity.
	 * 
	 * @return a key.
	 */
	long getKey();
	
	/**
	 * Returns the structure category of the entity.
	 * 
	 * @return the structure category of the entity.
	 * 
	 * @see IS88StructureCategory
	 * 
	 */
	IS88StructureCategory getStructureCategory();
	
	/**
	 * Returns the hierarchy level of the entity.
	 * 
	 * @return the hierarchy level of the entity.
	 * 
	 * @see HierarchyLevel
	 * 
	 */
	HierarchyLevel getHierarchyLevel();
	
	/**
	 * Returns the localized hierarchy level of the entity.
	 * 
	 * @return the localized hierarchy level of the entity.
	 * 
	 * @see HierarchyLevel
	 * 
	 */
	String getLocalizedHierarchyLevel();	
	
	/**
	 * Returns the name of the entity.
	 * 
	 * @return a name of the entity.
	 */
	String getName();
	
	/** 
	 * Sets the name of the entity.
	 * 
	 * @param name the name of the entity.
	 */
	void setName(String name);
	
	/**
	 * Returns the unique name of the entity.
	 * 
	 * @return a unique name of the entity.
	 * 
	 * @see #getName()
	 * @see #getRevision()
	 * 
	 */
	String getUniqueName();
	
	/**
	 * Tests whether the entity is new.
	 * 
	 * @return <code>true</code> if it is new, else <code>false</code>.
	 * 
	 */
	boolean isNew();

	/**
	 * Tests whether the entity is changed.
	 * 
	 * @return <code>true</code> if it is changed, else <code>false</code>.
	 * 
	 */
	boolean isChanged();

	
	/**
	 * Tests whether the entity is deleted.
	 * 
	 * @return <code>true</code> if it is deleted, else <code>false</code>.
	 * 
	 */
	boolean isDeleted();


	/**
	 * Refreshes the entity.
	 */
	boolean refresh();
	
	/**
	 * Returns the description of the entity.
	 * 
	 * @return a description of the entity.
	 */
	String getDescription();

	/**
	 * Sets the description of the entity.
	 * 
	 * @param description the description of the entity.
	 */
	void setDescription(String description);


	/**
	 * Returns if the entity "Is White Box BuildingBlock" is true.
	 * 
	 * @return if the entity "Is White Box BuildingBlock" is true.
	 */
	Boolean getIsWhiteBoxBB();
	
	/**
	 * Takes a Boolean like its getter, so null can be stored besides true and false.
	 */
	public void setIsWhiteBoxBB(Boolean isWhiteBoxBB);
	
	/**
	 * Returns the customized Building Block of the entity "Is White Box BuildingBlock".
	 * 
	 * @return the customized Building Block of the entity "Is White Box BuildingBlock".
	 */
	IRecipeEntity getCustomizedBuildingBlock();

	/** 
	 * Sets the customized Building Block of the entity "Is White Box BuildingBlock".
	 * 
	 * @param customizedBuildingBlock Building Block of the entity "Is White Box BuildingBlock".
	 */
	void setCustomizedBuildingBlock(IRecipeEntity customizedBuildingBlock);
	
	/**
	 * Returns the short description of the entity.
	 * 
	 * @return a short description of the entity.
	 */
	String getShortDescription();

	/** 
	 * Sets the short description of the entity.
	 * 
	 * @param shortDescription the short description of the entity.
	 */
	void setShortDescription(String shortDescription);


	public void setDerivedFromName(String category);

	public String getDerivedFromName();


	/**
	 * Tries to change the status of the entity to the specified status.
	 * 
	 * @param newStatus: 
	 * 				status to be set.
	 * @param signature: 
	 * 				the signature for the status change.
	 */
	void changeStatus(BuildingBlockStatus newStatus, IMESSignature signature);

	/**
	 * Returns the status of the entity.
	 * 
	 * @return the status of the entity.
	 */
	BuildingBlockStatus getStatus();

	/**
	 * Returns the status of the entity.
	 * 
	 * @return the status of the entity.
	 */
	Long getBbStatus();
	
	/**
	 * Sets the revision of the entity.
	 * 
	 * @param revision: revision.
	 */
	void setRevision(String revision);
	
	/**
	 * Returns the revision of the entity.
	 * 
	 * @return the revision of the entity.
	 */
	String getRevision();



	/**
	 * Sets the flag for the <code>valid</code> property of the entity.
	 * 
	 * boolean value for the <code>valid</code> property.
	 */
	void setValid(boolean valid);


	/**
	 * Returns the flag for the <code>valid</code> property of the entity.
	 * 
	 * true if the entity is valid, else false.
	 */
	boolean isValid();


	/**
	 * Returns the value of the "Building Block Type".
	 * 
	 * @return a value of the "Building Block Type".
	 */
	Long getBbType();
	
	/**
	 * Sets the type of the Building Block.
	 * 
	 * @param bBType: this parameter is of CHOICE Type
	 */
	void setBbType(Long bBType);


	/**
	 * Test whether the building block is a custom building block.
	 * 
	 * @return true if it is a custom building block, else false.
	 */
	boolean isCustomBuildingBlock();
	
	/**
	 * Returns the allowed usage types of the building block.
	 * 
	 * @return the allowed usage types of the building block.
	 */
	Set<BuildingBlockUsageType> getAllowedUsageTypes();

	/**
	 * Sets the allowed usage types.
	 * 
	 * @param allowedUsageTypes: the allowed usage types to be set.
	 */
	void setAllowedUsageTypes(Set<BuildingBlockUsageType> allowedUsageTypes);

	/**
	 * Returns the category of the entity.
	 * 
	 * @return the category of the entity.
	 */
	String getCategory1();

	/**
	 * Sets the category of the entity.
	 * 
	 * @param category value of Category parameter
	 */
	void setCategory1(String category);

	/**
	 * Category 2 and 3 follow the same pattern as category 1. AttributesForCustomLibraryEntity
	 * copies all three in both directions.
	 */
	String getCategory2();

	void setCategory2(String category);

	String getCategory3();

	void setCategory3(String category);



	/**
	 *
	 * Returns the AtRow of the entity
	 *
	 * @return AtRow of the entity
	 */

	ATRow getATRow();

	/**
	 * Returns the E-Signature for the Status Approve of the entity.
	 * 
	 * @return an IMESSignature
	 */
	IMESSignature getESigForStatusApprove();
	
	/**
	 * Returns the E-Signature for the Status Archive of the entity.
	 * 
	 * @return an IMESSignature
	 */
	IMESSignature getESigForStatusArchive();
	
	/**
	 * Returns user information of the username of the user who has transitioned
	 * the BuildingBlock to Status "Approved".
	 * 
	 * @return user info of the username, which has transitioned the BuildingBlock to
	 *         status "Approved"
	 */
	String getUserInfoOfTransitionToApproved();

	/**
	 * Gets a user info of the user, which transitioned the BuildingBlock to
	 * status "Archived".
	 * 
	 * @return user info of the username, which has transitioned the BuildingBlock to
	 *         status "Archived"
	 */
	String getUserInfoOfTransitionToArchived();
	
	/**
	 * Gets the timestamp indicating when the Building Block was transitioned in
	 * status "Approved".
	 * 
	 * @return a timestamp
	 */
	Time getTimestampOfTransitionToApproved();
	
	/**
	 * Gets the timestamp indicating when the Building Block was transitioned in
	 * status "Archived".
	 * 
	 * @return a timestamp
	 */
	Time getTimestampOfTransitionToArchived();


	/**
	 * Creates a copy of the entity. 
	 * 
	 * @return the copy.
	 */
	IBuildingBlockTemplate copy();

	/**
	 * Returns the serialized representation of this object.
	 * 
	 * @return serialized representation of this object
	 */
	byte[] getSerializedRep();
	
	/**
	 * Sets serialized representation of this object.
	 * 
	 * @param serializedRep serialized representation
	 */
	void setSerializedRep(byte[] serializedRep);


	/**
	 * Returns the Building Block Structure Header of the entity. 
	 * 
	 * @return a Building Block Structure Header of the entity.
	 */
	IBBStructureHeader getStructureHeader();

	/**
	 * Returns the baseline information related to the entity
	 * 
	 * @return baseline information related to the entity
	 */
	BaselineInfo getBaseline();

	/**
	 * Sets the baseline of this entity.
	 * 
	 * @param baseline new baseline
	 */
	void setBaseline(BaselineInfo baseline);

	/**
	 * The capitalised method names are part of the interface, and implementations must use them as
	 * written. The access privilege is passed explicitly as well as being available through
	 * getAccessPrivilegeConfidentialObject.
	 */
	void Save(Time timestamp, String userName, AccessPrivilege theAccessPrivilegeConfidentialObject) throws DatasweepException;

	/**
	 * Same parameters as Save, and it also declares DatasweepException.
	 */
	void Delete(Time timestamp, String userName, AccessPrivilege theAccessPrivilegeConfidentialObject) throws DatasweepException;

	/**
	 * Copied in both directions by AttributesForCustomLibraryEntity, alongside name and revision.
	 */
	AccessPrivilege getAccessPrivilegeConfidentialObject();

	void setAccessPrivilegeConfidentialObject(AccessPrivilege theAccessPrivilegeConfidentialObject);

}
