package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Interface for generated class ExceptionObjectRelation
 */
public interface IMESGeneratedExceptionObjectRelation extends IMESATObject {

	/***********************************
	 * Datasweep Framework configuration elements for "AT_X_ExceptionObjectRelation"
	 ***********************************/

	/** Internal name of this class/object (corresponds to "name" field in AT_AttributeTypeDef table) */
	String ATDEFINITION_NAME = "X_ExceptionObjectRelation";

	/** Name of the database table to store the object */
	String SQL_TABLE_NAME = "AT_X_ExceptionObjectRelation";


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_ctxKey"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_CTXKEY = "ctxKey";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_CTXKEY = "X_ctxKey_I";


	/**
	 * Getter for property X_ctxKey
	 *
	 * @return The value of the property: (CtxKey) Contain the row ID of the related context object (i.e OBJ_Operation)
	 *
	 */
	public Long getCtxKey();

	/**
	 * Setter for property X_ctxKey
	 *
	 * @param CtxKey the value to set
	 *
	 */
	public void setCtxKey(Long CtxKey);


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_ctxName"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_CTXNAME = "ctxName";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_CTXNAME = "X_ctxName_S";


	/**
	 * Getter for property X_ctxName
	 *
	 * @return The value of the property: (CtxName)
	 *
	 */
	public String getCtxName();

	/**
	 * Setter for property X_ctxName
	 *
	 * @param CtxName the value to set
	 *
	 */
	public void setCtxName(String CtxName);


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_exceptionRecord"
	 ***********************************/

	/** Property name according to ATField class */
	String PROP_NAME_EXCEPTIONRECORD = "exceptionRecord";

	/** Name of the column to store the data (in case of relationship the definitiv column name) */
	String SQL_COL_NAME_EXCEPTIONRECORD = "X_exceptionRecord_64";


	/**
	 * Getter for property X_exceptionRecord
	 *
	 * @return The value of the property: (ExceptionRecord); The record to which the ctx Key and Name is related to.
	 *
	 */
	public IMESExceptionRecord getExceptionRecord();

	/**
	 * Setter for property X_exceptionRecord
	 *
	 * @param ExceptionRecord the value to set
	 *
	 */
	public void setExceptionRecord(IMESExceptionRecord ExceptionRecord);

}
