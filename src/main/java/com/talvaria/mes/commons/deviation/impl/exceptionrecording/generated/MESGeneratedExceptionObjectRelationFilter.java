/*
 * Builds queries over X_ExceptionObjectRelation rows. Each for... method adds one condition on the
 * X_ctxKey, X_ctxName or X_exceptionRecord column through an inherited column-condition method. It
 * returns the result as the filter type, so conditions can be chained. getFilteredObjects passes
 * this filter, with IMESExceptionObjectRelation as the element type, to
 * MESATObject.getFilteredMESATObjectList to obtain the matches. The server and ATDefinition name
 * are fixed when the filter is constructed.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionObjectRelationFilter;

import java.util.List;

/**
 * 
 * Generated filter base class for ATObjects of ATDefinition X_ExceptionObjectRelation.
 *
 */
public abstract class MESGeneratedExceptionObjectRelationFilter extends MESATObjectFilter implements IMESGeneratedExceptionObjectRelationFilter {
	/**
	 * Fixed serial version: changing it makes previously serialized filters fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** The name of the ATDefinition. */
	protected static final String ATDEFINITION_NAME = "X_ExceptionObjectRelation";

   
	public MESGeneratedExceptionObjectRelationFilter(Server server) {
		// Binding ATDEFINITION_NAME here means every column name used by the condition methods
		// below is resolved against X_ExceptionObjectRelation.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Convenience constructor using the server from the PCContext.
	 */
	public MESGeneratedExceptionObjectRelationFilter() {
		// The server is read from PCContext once, at construction, so a context must already
		// supply one when this constructor runs.
		this(PCContext.getServerImpl());
	}

   
	
	public List<IMESExceptionObjectRelation> getFilteredObjects() {
		// The Class argument fixes the element type of the returned list to
		// IMESExceptionObjectRelation.
		return MESATObject.<IMESExceptionObjectRelation>getFilteredMESATObjectList(this, IMESExceptionObjectRelation.class);
	}
	
	public IMESExceptionObjectRelationFilter forCtxKeyEqualTo(Long columnValue) throws DatasweepException {
		// The cast applies to whatever the inherited call returns. It succeeds only if that object
		// implements IMESExceptionObjectRelationFilter, which this abstract class does not declare
		// itself. Every condition method below relies on the same cast.
		return (IMESExceptionObjectRelationFilter) forColumnNameEqualTo("X_ctxKey", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxKeyGreaterThanOrEqualTo(Long columnValue) throws DatasweepException {
		// Inclusive bound: a value of 10 admits a key of 10, whereas forCtxKeyLessThan(10)
		// excludes it.
		return (IMESExceptionObjectRelationFilter) forColumnNameGreaterThanOrEqualTo("X_ctxKey", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxKeyLessThan(Long columnValue) throws DatasweepException {
		return (IMESExceptionObjectRelationFilter) forColumnNameLessThan("X_ctxKey", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxKeyNotEqualTo(Long columnValue) throws DatasweepException {
		return (IMESExceptionObjectRelationFilter) forColumnNameNotEqualTo("X_ctxKey", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxNameContaining(String columnValue) throws DatasweepException {
		// The condition is on the X_ctxName text column. The other X_ctxName methods take the same
		// column with a different comparison.
		return (IMESExceptionObjectRelationFilter) forColumnNameContaining("X_ctxName", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxNameEqualTo(String columnValue) throws DatasweepException {
		return (IMESExceptionObjectRelationFilter) forColumnNameEqualTo("X_ctxName", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxNameNotEqualTo(String columnValue) throws DatasweepException {
		return (IMESExceptionObjectRelationFilter) forColumnNameNotEqualTo("X_ctxName", columnValue);
	}

	public IMESExceptionObjectRelationFilter forCtxNameStartingWith(String columnValue) throws DatasweepException {
		return (IMESExceptionObjectRelationFilter) forColumnNameStartingWith("X_ctxName", columnValue);
	}

	public IMESExceptionObjectRelationFilter forExceptionRecordEqualTo(IMESExceptionRecord objectRelated) throws DatasweepException {
		// The condition is on the related record's key, not the object. A null record passes null
		// as the value, which avoids calling getKey() on null.
		return (IMESExceptionObjectRelationFilter) forColumnNameEqualTo("X_exceptionRecord", objectRelated == null ? null : objectRelated.getKey());
	}

	public IMESExceptionObjectRelationFilter forExceptionRecordNotEqualTo(IMESExceptionRecord objectRelated) throws DatasweepException {
		// The same key extraction and null handling as forExceptionRecordEqualTo, with the inverse
		// comparison.
		return (IMESExceptionObjectRelationFilter) forColumnNameNotEqualTo("X_exceptionRecord", objectRelated == null ? null : objectRelated.getKey());
	}



}
