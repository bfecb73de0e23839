/*
 * Builds queries over rows of the X_EqmExpiryChangeError table and returns the matches as
 * IMESEqmExpiryChangeError objects. Each for... method adds one condition on a single column
 * through the inherited forColumnName methods and returns the result typed as
 * IMESEqmExpiryChangeErrorFilter. getFilteredObjects then turns the matching rows into typed
 * objects. Category conditions compare the stored Long value, while text and entity identifier
 * conditions compare strings.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeError;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeErrorFilter;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedEqmExpiryChangeErrorFilter;

import java.util.List;

public abstract class MESGeneratedEqmExpiryChangeErrorFilter extends MESATObjectFilter implements IMESGeneratedEqmExpiryChangeErrorFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Must match the name returned by MESGeneratedEqmExpiryChangeError.getATDefinitionName, since
	 * both address the same table; change them together.
	 */
	protected static final String ATDEFINITION_NAME = "X_EqmExpiryChangeError";
	
	public MESGeneratedEqmExpiryChangeErrorFilter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedEqmExpiryChangeErrorFilter() {
		// Without a server argument the filter uses the one from PCContext.getServerImpl.
		this(PCContext.getServerImpl());
	}
	
	@Override
	public List<IMESEqmExpiryChangeError> getFilteredObjects() {
		// Each matching row comes back as an IMESEqmExpiryChangeError rather than a raw row.
		return MESATObject.getFilteredMESATObjectList(this, IMESEqmExpiryChangeError.class);
	}

	public IMESEqmExpiryChangeErrorFilter forCategoryEqualTo(final Long value) throws DatasweepException {
		// Takes the numeric choice value, not a choice element, so pass getValue() of an
		// EqmExpiryChangeErrorCategory element; the cast throws ClassCastException if the runtime
		// filter does not implement IMESEqmExpiryChangeErrorFilter.
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameEqualTo("X_category", value); 
	}

	public IMESEqmExpiryChangeErrorFilter forCategoryGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// Inclusive lower bound on the category number; forCategoryLessThan is the matching
		// exclusive upper bound, so 2 and 5 used as the two bounds take in 2, 3 and 4.
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameGreaterThanOrEqualTo("X_category", value);
	}

	public IMESEqmExpiryChangeErrorFilter forCategoryLessThan(final Long value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameLessThan("X_category", value);
	}

	public IMESEqmExpiryChangeErrorFilter forCategoryNotEqualTo(final Long value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameNotEqualTo("X_category", value);
	}

	public IMESEqmExpiryChangeErrorFilter forEntityIdentifierContaining(final String value) throws DatasweepException {
		// Substring match on the identifier column; forEntityIdentifierStartingWith matches only
		// at the beginning.
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameContaining("X_entityIdentifier", value);
	}

	public IMESEqmExpiryChangeErrorFilter forEntityIdentifierEqualTo(final String value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameEqualTo("X_entityIdentifier", value);
	}

	public IMESEqmExpiryChangeErrorFilter forEntityIdentifierNotEqualTo(final String value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameNotEqualTo("X_entityIdentifier", value);
	}

	public IMESEqmExpiryChangeErrorFilter forEntityIdentifierStartingWith(final String value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameStartingWith("X_entityIdentifier", value);
	}

	public IMESEqmExpiryChangeErrorFilter forTextContaining(final String value) throws DatasweepException {
		// The text conditions mirror the entity identifier ones, applied to the X_text column.
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameContaining("X_text", value);
	}

	public IMESEqmExpiryChangeErrorFilter forTextEqualTo(final String value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameEqualTo("X_text", value);
	}

	public IMESEqmExpiryChangeErrorFilter forTextNotEqualTo(final String value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameNotEqualTo("X_text", value);
	}

	public IMESEqmExpiryChangeErrorFilter forTextStartingWith(final String value) throws DatasweepException {
		return (IMESEqmExpiryChangeErrorFilter) forColumnNameStartingWith("X_text", value);
	}

}
