/*
 * Defines the Procedure object's schema constants and typed accessors. Prefixing ATDEFINITION_NAME
 * with AT_ gives SQL_TABLE_NAME. Each of the fifteen properties has three name constants:
 * PROP_NAME is the bare property name, COL_NAME adds an X_ prefix, and the SQL column constant
 * adds a further suffix to COL_NAME. Each property also has a getter and a void setter in the Java
 * type given in its ATProperty comment. IMESGeneratedProcedureFilter and the two PNuts interfaces
 * cover these same fifteen properties.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
* Automatically generated code
* 
*/
public interface IMESGeneratedProcedure extends IMESATObject {
	/** @return technical name of this atdefinition */
	public static final String ATDEFINITION_NAME = "X_Procedure";

	/** @return sql table name of this atdefinition */
	public static final String SQL_TABLE_NAME = "AT_X_Procedure";

	/*ATProperty ActivitySet  activitySet*/
	public static final String PROP_NAME_ACTIVITYSET = "activitySet";
	/**
	 * In every case here the SQL column suffix follows the property type: String columns end in
	 * _S, Long in _I, Boolean in _Y and byte[] in _B. Each of the three object references carries
	 * its own number (ActivitySet _123, ControlRecipe _113, MasterRecipe _107).
	 */
	public static final String SQL_COL_NAME_ACTIVITYSET = "X_activitySet_123";
	/**
	 * For example, activitySet becomes X_activitySet, and appending _123 to that gives the SQL
	 * name X_activitySet_123.
	 */
	public static final String COL_NAME_ACTIVITYSET = "X_activitySet";

	/*ATProperty Long  bbStatusOfCustomBB*/
	public static final String PROP_NAME_BBSTATUSOFCUSTOMBB = "bbStatusOfCustomBB";
	public static final String SQL_COL_NAME_BBSTATUSOFCUSTOMBB = "X_bbStatusOfCustomBB_I";
	public static final String COL_NAME_BBSTATUSOFCUSTOMBB = "X_bbStatusOfCustomBB";

	/*ATProperty ControlRecipe  controlRecipe*/
	public static final String PROP_NAME_CONTROLRECIPE = "controlRecipe";
	public static final String SQL_COL_NAME_CONTROLRECIPE = "X_controlRecipe_113";
	public static final String COL_NAME_CONTROLRECIPE = "X_controlRecipe";

	/*ATProperty String  derivedFrom*/
	public static final String PROP_NAME_DERIVEDFROM = "derivedFrom";
	public static final String SQL_COL_NAME_DERIVEDFROM = "X_derivedFrom_S";
	public static final String COL_NAME_DERIVEDFROM = "X_derivedFrom";

	/*ATProperty String  derivedFromCustom*/
	public static final String PROP_NAME_DERIVEDFROMCUSTOM = "derivedFromCustom";
	public static final String SQL_COL_NAME_DERIVEDFROMCUSTOM = "X_derivedFromCustom_S";
	public static final String COL_NAME_DERIVEDFROMCUSTOM = "X_derivedFromCustom";

	/*ATProperty Time  derivedFromTimestamp*/
	public static final String PROP_NAME_DERIVEDFROMTIMESTAMP = "derivedFromTimestamp";
	/**
	 * The one Time property has no SQL_COL_NAME_DERIVEDFROMTIMESTAMP constant. Its SQL constant
	 * carries a _UTC suffix in the Java name and its column name ends in _u, so a reference that
	 * follows the usual constant pattern will not compile.
	 */
	public static final String SQL_COL_NAME_DERIVEDFROMTIMESTAMP_UTC = "X_derivedFromTimestamp_u";
	public static final String COL_NAME_DERIVEDFROMTIMESTAMP = "X_derivedFromTimestamp";

	/*ATProperty String  description*/
	public static final String PROP_NAME_DESCRIPTION = "description";
	public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
	public static final String COL_NAME_DESCRIPTION = "X_description";

	/*ATProperty Long  fkSourceEntity*/
	public static final String PROP_NAME_FKSOURCEENTITY = "fkSourceEntity";
	public static final String SQL_COL_NAME_FKSOURCEENTITY = "X_fkSourceEntity_I";
	public static final String COL_NAME_FKSOURCEENTITY = "X_fkSourceEntity";

	/*ATProperty Boolean  isCustomBB*/
	public static final String PROP_NAME_ISCUSTOMBB = "isCustomBB";
	public static final String SQL_COL_NAME_ISCUSTOMBB = "X_isCustomBB_Y";
	public static final String COL_NAME_ISCUSTOMBB = "X_isCustomBB";

	/*ATProperty Boolean  isMasterRecipe*/
	public static final String PROP_NAME_ISMASTERRECIPE = "isMasterRecipe";
	public static final String SQL_COL_NAME_ISMASTERRECIPE = "X_isMasterRecipe_Y";
	public static final String COL_NAME_ISMASTERRECIPE = "X_isMasterRecipe";

	/*ATProperty MasterRecipe  masterRecipe*/
	public static final String PROP_NAME_MASTERRECIPE = "masterRecipe";
	public static final String SQL_COL_NAME_MASTERRECIPE = "X_masterRecipe_107";
	public static final String COL_NAME_MASTERRECIPE = "X_masterRecipe";

	/*ATProperty String  procedureName*/
	public static final String PROP_NAME_PROCEDURENAME = "procedureName";
	public static final String SQL_COL_NAME_PROCEDURENAME = "X_procedureName_S";
	public static final String COL_NAME_PROCEDURENAME = "X_procedureName";

	/*ATProperty String  revisionOfCustomBB*/
	public static final String PROP_NAME_REVISIONOFCUSTOMBB = "revisionOfCustomBB";
	public static final String SQL_COL_NAME_REVISIONOFCUSTOMBB = "X_revisionOfCustomBB_S";
	public static final String COL_NAME_REVISIONOFCUSTOMBB = "X_revisionOfCustomBB";

	/*ATProperty byte[]  serializedRep*/
	public static final String PROP_NAME_SERIALIZEDREP = "serializedRep";
	public static final String SQL_COL_NAME_SERIALIZEDREP = "X_serializedRep_B";
	public static final String COL_NAME_SERIALIZEDREP = "X_serializedRep";

	/*ATProperty String  shortDescrOfCustomBB*/
	public static final String PROP_NAME_SHORTDESCROFCUSTOMBB = "shortDescrOfCustomBB";
	public static final String SQL_COL_NAME_SHORTDESCROFCUSTOMBB = "X_shortDescrOfCustomBB_S";
	public static final String COL_NAME_SHORTDESCROFCUSTOMBB = "X_shortDescrOfCustomBB";

	
	
	
	/**
	 * Getters return the typed value and setters return nothing, unlike
	 * IMESGeneratedProcedurePNuts, where both directions return a Response.
	 */
	ActivitySet getActivitySet();
	void setActivitySet(ActivitySet activitySet);

	Long getBbStatusOfCustomBB();
	void setBbStatusOfCustomBB(Long bbStatusOfCustomBB);

	/**
	 * controlRecipe, masterRecipe and isMasterRecipe are independent properties, and nothing in
	 * this interface ties their values to one another.
	 */
	ControlRecipe getControlRecipe();
	void setControlRecipe(ControlRecipe controlRecipe);

	String getDerivedFrom();
	void setDerivedFrom(String derivedFrom);

	String getDerivedFromCustom();
	void setDerivedFromCustom(String derivedFromCustom);

	Time getDerivedFromTimestamp();
	void setDerivedFromTimestamp(Time derivedFromTimestamp);

	String getDescription();
	void setDescription(String description);

	Long getFkSourceEntity();
	void setFkSourceEntity(Long fkSourceEntity);

	Boolean getIsCustomBB();
	void setIsCustomBB(Boolean isCustomBB);

	Boolean getIsMasterRecipe();
	void setIsMasterRecipe(Boolean isMasterRecipe);

	MasterRecipe getMasterRecipe();
	void setMasterRecipe(MasterRecipe masterRecipe);

	String getProcedureName();
	void setProcedureName(String procedureName);

	String getRevisionOfCustomBB();
	void setRevisionOfCustomBB(String revisionOfCustomBB);

	byte[] getSerializedRep();
	void setSerializedRep(byte[] serializedRep);

	String getShortDescrOfCustomBB();
	void setShortDescrOfCustomBB(String shortDescrOfCustomBB);

}
