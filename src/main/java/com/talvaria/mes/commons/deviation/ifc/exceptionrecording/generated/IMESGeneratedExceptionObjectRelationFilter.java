package com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.List;

/**
 * Interface of the filter class of generated class ExceptionObjectRelation
 */
public interface IMESGeneratedExceptionObjectRelationFilter extends IMESATObjectFilter {



	/**
	 * Getter for the filtered objects
	 *
	 * @return The filtered objects as list
	 */
	public List<IMESExceptionObjectRelation> getFilteredObjects();


	/**
	 * Filter method for property X_ctxKey: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxKeyEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxKey: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxKeyNotEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxKey: Only objects with a value less than the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxKeyLessThan(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxKey: Only objects with a value greater than or equal to the given value are returned.
	 *
	 * @param value The value of the criteria (Long of the property CtxKey)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxName: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxNameEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxName: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxNameNotEqualTo(String value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxName: Only objects with attributes whose String-representation contains the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxNameContaining(String value) throws DatasweepException;

	/**
	 * Filter method for property X_ctxName: Only objects with attributes whose String-representation starts with the given value are returned.
	 *
	 * @param value The value of the criteria (String of the property CtxName)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forCtxNameStartingWith(String value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionRecord: Only objects with the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forExceptionRecordEqualTo(IMESExceptionRecord value) throws DatasweepException;

	/**
	 * Filter method for property X_exceptionRecord: Only objects with attributes whose value is different to the given value are returned.
	 *
	 * @param value The value of the criteria (IMESExceptionRecord of the property ExceptionRecord)
	 *
	 * @return this IMESExceptionObjectRelationFilter
	 *
	 * @throws DatasweepException Thrown if filter criteria is wrong.
	 */
	public IMESExceptionObjectRelationFilter forExceptionRecordNotEqualTo(IMESExceptionRecord value) throws DatasweepException;

}
