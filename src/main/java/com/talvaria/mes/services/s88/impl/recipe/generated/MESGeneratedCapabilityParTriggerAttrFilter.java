/*
 * Builds query conditions over rows of the X_CapabilityParTriggerAttr AT definition and returns
 * the matching rows as IMESCapabilityParTriggerAttr objects. The constructors hand a server and
 * the definition name to MESATObjectFilter. A caller then chains for* calls: each passes one
 * column name and value to an inherited forColumnName* method and casts the result back to
 * IMESCapabilityParTriggerAttrFilter, so the next call can follow. getFilteredObjects runs the
 * filter as configured through MESATObject.getFilteredMESATObjectList. The class is abstract, so a
 * concrete subclass is needed, and each cast works only if the returned object implements
 * IMESCapabilityParTriggerAttrFilter.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttrFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParTriggerAttrFilter;

import java.util.List;

/**
 * Generated abstract class for CapabilityParTriggerAttrFilter
 */
public abstract class MESGeneratedCapabilityParTriggerAttrFilter extends MESATObjectFilter implements IMESGeneratedCapabilityParTriggerAttrFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Handed to the superclass constructor, so this name sets the AT definition that every
	 * condition and getFilteredObjects call works on.
	 */
	protected static final String ATDEFINITION_NAME = "X_CapabilityParTriggerAttr";

	/**
	 * The given server goes to the superclass unchanged, together with ATDEFINITION_NAME.
	 */
	public MESGeneratedCapabilityParTriggerAttrFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Gets its server from PCContext.getServerImpl() once, when the filter is built.
	 */
	public MESGeneratedCapabilityParTriggerAttrFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * The class literal passed to the helper sets the element type of the returned list. The
	 * filter passed is this object as configured at call time, so set the for* conditions first.
	 */
	@Override
	public List<IMESCapabilityParTriggerAttr> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESCapabilityParTriggerAttr.class);
	}

	/**
	 * Column literals in these methods must match the column names of X_CapabilityParTriggerAttr,
	 * and the compiler cannot catch a typo. Long columns such as X_buildingBlockKey get equal,
	 * not-equal, greater-or-equal and less-than forms.
	 */
	public IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_buildingBlockKey", key);
	}

	/**
	 * When combined with forBuildingBlockKeyLessThan, this gives a half-open range: with 10 and
	 * 20, keys 10 through 19 qualify.
	 */
	public IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameGreaterThanOrEqualTo("X_buildingBlockKey", key);
	}

	public IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyLessThan(Long key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameLessThan("X_buildingBlockKey", key);
	}

	public IMESCapabilityParTriggerAttrFilter forBuildingBlockKeyNotEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_buildingBlockKey", key);
	}

	/**
	 * String columns get contains, equals, not-equals and starts-with forms, and the value is
	 * forwarded untouched. Any case or pattern handling is left to the inherited method.
	 */
	public IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeContaining(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameContaining("X_buildingBlockType", key);
	}

	public IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_buildingBlockType", key);
	}

	public IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_buildingBlockType", key);
	}

	public IMESCapabilityParTriggerAttrFilter forBuildingBlockTypeStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameStartingWith("X_buildingBlockType", key);
	}

	/**
	 * A parameter is matched by its key, not by the object itself: a parameter whose getKey()
	 * returns 42 becomes Long 42, compared against X_capabilityParameter. A null parameter is
	 * forwarded as a null value rather than dereferenced.
	 */
	public IMESCapabilityParTriggerAttrFilter forCapabilityParameterEqualTo(IMESCapabilityParameter capabilityParameter) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_capabilityParameter", (null == capabilityParameter) ? null : Long.valueOf(capabilityParameter.getKey()));
	}

	/**
	 * Uses the same key conversion as the equal-to form, so a null parameter again reaches the
	 * inherited call as a null value.
	 */
	public IMESCapabilityParTriggerAttrFilter forCapabilityParameterNotEqualTo(IMESCapabilityParameter capabilityParameter) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_capabilityParameter", (null == capabilityParameter) ? null : Long.valueOf(capabilityParameter.getKey()));
	}

	public IMESCapabilityParTriggerAttrFilter forDescriptionContaining(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameContaining("X_description", key);
	}

	public IMESCapabilityParTriggerAttrFilter forDescriptionEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_description", key);
	}

	public IMESCapabilityParTriggerAttrFilter forDescriptionNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_description", key);
	}

	public IMESCapabilityParTriggerAttrFilter forDescriptionStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameStartingWith("X_description", key);
	}

	/**
	 * Boolean columns offer only equal and not-equal forms, and a null Boolean is forwarded as is.
	 */
	public IMESCapabilityParTriggerAttrFilter forHasExternalReferenceEqualTo(Boolean key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_hasExternalReference", key);
	}

	public IMESCapabilityParTriggerAttrFilter forHasExternalReferenceNotEqualTo(Boolean key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_hasExternalReference", key);
	}

	public IMESCapabilityParTriggerAttrFilter forIdentifierContaining(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameContaining("X_identifier", key);
	}

	public IMESCapabilityParTriggerAttrFilter forIdentifierEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_identifier", key);
	}

	public IMESCapabilityParTriggerAttrFilter forIdentifierNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_identifier", key);
	}

	public IMESCapabilityParTriggerAttrFilter forIdentifierStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameStartingWith("X_identifier", key);
	}

	/**
	 * X_triggerPhaseName and X_triggerPhase_OPName are separate columns, so a condition on one
	 * leaves the other unconstrained.
	 */
	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameContaining(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameContaining("X_triggerPhaseName", key);
	}

	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_triggerPhaseName", key);
	}

	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_triggerPhaseName", key);
	}

	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseNameStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameStartingWith("X_triggerPhaseName", key);
	}

	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameContaining(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameContaining("X_triggerPhase_OPName", key);
	}

	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameEqualTo("X_triggerPhase_OPName", key);
	}

	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameNotEqualTo("X_triggerPhase_OPName", key);
	}

	/**
	 * Like every for* method here, it does not handle DatasweepException but lets it pass to the
	 * caller.
	 */
	public IMESCapabilityParTriggerAttrFilter forTriggerPhaseOPNameStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParTriggerAttrFilter) this.forColumnNameStartingWith("X_triggerPhase_OPName", key);
	}

}
