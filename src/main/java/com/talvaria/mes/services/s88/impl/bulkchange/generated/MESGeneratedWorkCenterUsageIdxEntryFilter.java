/*
 * Builds queries against the AT definition "X_WorkCenterUsageIdxEntry" and runs them. Each for*
 * method adds a condition on one of the two Long columns, "X_HeaderKey" or "X_WorkCenterKey",
 * through an inherited forColumnName* operation. It then casts the result to
 * IMESWorkCenterUsageIdxEntryFilter so callers can keep chaining. getFilteredObjects executes the
 * filter and returns the matches typed as IMESWorkCenterUsageIdxEntry.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntryFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedWorkCenterUsageIdxEntryFilter;

import java.util.List;

/**
 * Base filter class for dependant business persisted AT object
 * "WorkCenterUsageIdxEntry". Do not add new methods to this class,
 * customizations should only be done in subclass.
 */
public abstract class MESGeneratedWorkCenterUsageIdxEntryFilter extends MESATObjectFilter
		implements IMESGeneratedWorkCenterUsageIdxEntryFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This must equal the name that the entry object class returns from getATDefinitionName, so
	 * the filter selects rows of that definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_WorkCenterUsageIdxEntry";

	public MESGeneratedWorkCenterUsageIdxEntryFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * The no-argument form uses the server that PCContext supplies at construction time.
	 */
	public MESGeneratedWorkCenterUsageIdxEntryFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * Matching rows come back as a list of IMESWorkCenterUsageIdxEntry, typed by the class
	 * argument.
	 */
	public List<IMESWorkCenterUsageIdxEntry> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this,
				IMESWorkCenterUsageIdxEntry.class);
	}
	/**
	 * Filtering on a header key with EqualTo selects the entries stored with that key in
	 * "X_HeaderKey"; the cast throws ClassCastException if the inherited call returns an object
	 * that does not implement the interface.
	 */
	public IMESWorkCenterUsageIdxEntryFilter forHeaderKeyEqualTo(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameEqualTo("X_HeaderKey", value);
	}

	public IMESWorkCenterUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameGreaterThanOrEqualTo("X_HeaderKey", value);
	}

	public IMESWorkCenterUsageIdxEntryFilter forHeaderKeyLessThan(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameLessThan("X_HeaderKey", value);
	}

	public IMESWorkCenterUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameNotEqualTo("X_HeaderKey", value);
	}
	/**
	 * The work center key supports the same four operators; for example, GreaterThanOrEqualTo(10)
	 * and LessThan(20) bound keys 10 through 19, since LessThan excludes the argument itself.
	 */
	public IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyEqualTo(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameEqualTo("X_WorkCenterKey", value);
	}

	public IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyGreaterThanOrEqualTo(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameGreaterThanOrEqualTo("X_WorkCenterKey", value);
	}

	public IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyLessThan(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameLessThan("X_WorkCenterKey", value);
	}

	public IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyNotEqualTo(Long value) throws DatasweepException{
		return (IMESWorkCenterUsageIdxEntryFilter) forColumnNameNotEqualTo("X_WorkCenterKey", value);
	}

}
