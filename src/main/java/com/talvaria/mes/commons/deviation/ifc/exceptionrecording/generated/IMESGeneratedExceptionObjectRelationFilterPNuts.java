package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Interface of the filter class of generated class ExceptionObjectRelation for PNuts (Stored procedure calls)
 */
public interface IMESGeneratedExceptionObjectRelationFilterPNuts extends IMESATObjectFilterPNuts {



	/**
	 * Getter for the filtered objects
	 *
	 * @return The filtered objects as list
	 */
	public Response getFilteredObjects();


	/**
	 * Filter method for property X_ctxKey: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * 
	 */
	public Response forCtxKeyEqualTo(Long value);

	/**
	 * Filter method for property X_ctxKey: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * 
	 */
	public Response forCtxKeyNotEqualTo(Long value);

	/**
	 * Filter method for property X_ctxKey: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * 
	 */
	public Response forCtxKeyLessThan(Long value);

	/**
	 * Filter method for property X_ctxKey: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * 
	 */
	public Response forCtxKeyGreaterThanOrEqualTo(Long value);

	/**
	 * Filter method for property X_ctxName: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * 
	 */
	public Response forCtxNameEqualTo(String value);

	/**
	 * Filter method for property X_ctxName: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * 
	 */
	public Response forCtxNameNotEqualTo(String value);

	/**
	 * Filter method for property X_ctxName: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * 
	 */
	public Response forCtxNameContaining(String value);

	/**
	 * Filter method for property X_ctxName: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * 
	 */
	public Response forCtxNameStartingWith(String value);

	/**
	 * Filter method for property X_exceptionRecord: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * 
	 */
	public Response forExceptionRecordEqualTo(IMESExceptionRecord value);

	/**
	 * Filter method for property X_exceptionRecord: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * 
	 */
	public Response forExceptionRecordNotEqualTo(IMESExceptionRecord value);

}
