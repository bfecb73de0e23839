package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Interface for generated class ExceptionObjectRelation for PNuts (Stored procedure calls)
 */
public interface IMESGeneratedExceptionObjectRelationPNuts extends IMESATObjectPNuts {



	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - getter for reference data
	 ***********************************/

	/**
	 * Getter for Reference Property (n:1)
	 *
	 * This method fetches "X_ExceptionRecord" for the property ExceptionRecord
	 *
	 * @return The value of the reference attribute
	 *
	 */
	public Response getExceptionRecord();


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_ctxKey"
	 ***********************************/

	/**
	 * Getter for property X_ctxKey
	 *
	 * @return The value of the property: (CtxKey) Contain the row ID of the related context object (i.e OBJ_Operation)
	 *
	 */
	public Response getCtxKey();


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_ctxName"
	 ***********************************/

	/**
	 * Getter for property X_ctxName
	 *
	 * @return The value of the property: (CtxName)
	 *
	 */
	public Response getCtxName();


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_ctxKey"
	 ***********************************/

	/**
	 * Setter for property X_ctxKey
	 *
	 * @param ctxKey the value to set
	 *
	 */
	public Response setCtxKey(Long ctxKey);


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_ctxName"
	 ***********************************/

	/**
	 * Setter for property X_ctxName
	 *
	 * @param ctxName the value to set
	 *
	 */
	public Response setCtxName(String ctxName);


	/***********************************
	 * AT definition: "X_ExceptionObjectRelation" - Attribute "X_exceptionRecord"
	 ***********************************/

	/**
	 * Setter for property X_exceptionRecord
	 *
	 * @param exceptionRecord the value to set
	 *
	 */
	public Response setExceptionRecord(IMESExceptionRecord exceptionRecord);

}
