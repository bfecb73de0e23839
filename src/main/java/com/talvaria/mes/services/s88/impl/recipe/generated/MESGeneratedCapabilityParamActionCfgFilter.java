/*
 * Builds query conditions over rows of the X_CapabilityParamActionCfg AT definition and returns
 * the matching rows as IMESCapabilityParamActionCfg objects. Unlike the abstract trigger-attribute
 * filter, this class is concrete and can be constructed directly. A caller chains for* calls: each
 * forwards one column literal and a value to an inherited forColumnName* method and casts the
 * result to IMESCapabilityParamActionCfgFilter, which the returned object has to implement. The
 * column literals match the COL_NAME constants of the action configuration object.
 * getFilteredObjects then runs the configured filter through
 * MESATObject.getFilteredMESATObjectList.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfgFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParamActionCfgFilter;

import java.util.List;

/**
 * Generated class for CapabilityParamActionCfgFilter
 */
public class MESGeneratedCapabilityParamActionCfgFilter extends MESATObjectFilter implements IMESGeneratedCapabilityParamActionCfgFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the superclass as the definition to query. It must stay equal to the name returned
	 * by getATDefinitionName of the action configuration object.
	 */
	protected static final String ATDEFINITION_NAME = "X_CapabilityParamActionCfg";

	public MESGeneratedCapabilityParamActionCfgFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Gets its server from PCContext.getServerImpl() once, at construction.
	 */
	public MESGeneratedCapabilityParamActionCfgFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * Uses the conditions set so far, and the class literal fixes the element type of the list.
	 */
	@Override
	public List<IMESCapabilityParamActionCfg> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESCapabilityParamActionCfg.class);
	}

	/**
	 * X_buildingBlockKey is a Long column, so it gets equal, not-equal, greater-or-equal and
	 * less-than forms. The key is forwarded unchanged, including null.
	 */
	public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_buildingBlockKey", key);
	}

	public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameGreaterThanOrEqualTo("X_buildingBlockKey", key);
	}

	/**
	 * Less-than excludes the bound, so with 20 a key of 20 does not qualify but 19 does.
	 */
	public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyLessThan(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameLessThan("X_buildingBlockKey", key);
	}

	public IMESCapabilityParamActionCfgFilter forBuildingBlockKeyNotEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_buildingBlockKey", key);
	}

	public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeContaining(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameContaining("X_buildingBlockType", key);
	}

	public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_buildingBlockType", key);
	}

	public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_buildingBlockType", key);
	}

	public IMESCapabilityParamActionCfgFilter forBuildingBlockTypeStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameStartingWith("X_buildingBlockType", key);
	}

	/**
	 * X_capActionIdentifier is a String column, with contains, equals, not-equals and starts-with
	 * forms that forward the text untouched.
	 */
	public IMESCapabilityParamActionCfgFilter forCapActionIdentifierContaining(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameContaining("X_capActionIdentifier", key);
	}

	public IMESCapabilityParamActionCfgFilter forCapActionIdentifierEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_capActionIdentifier", key);
	}

	public IMESCapabilityParamActionCfgFilter forCapActionIdentifierNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_capActionIdentifier", key);
	}

	public IMESCapabilityParamActionCfgFilter forCapActionIdentifierStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameStartingWith("X_capActionIdentifier", key);
	}

	/**
	 * Matches by the parameter's key: a parameter with key 42 becomes Long 42, compared against
	 * X_capabilityParameter. A null parameter is forwarded as a null value without calling
	 * getKey().
	 */
	public IMESCapabilityParamActionCfgFilter forCapabilityParameterEqualTo(IMESCapabilityParameter capabilityParameter) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_capabilityParameter", (null == capabilityParameter) ? null : Long.valueOf(capabilityParameter.getKey()));
	}

	/**
	 * Uses the same key conversion and null handling as the equal-to form.
	 */
	public IMESCapabilityParamActionCfgFilter forCapabilityParameterNotEqualTo(IMESCapabilityParameter capabilityParameter) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_capabilityParameter", (null == capabilityParameter) ? null : Long.valueOf(capabilityParameter.getKey()));
	}

	/**
	 * The Boolean, null included, is forwarded to the inherited call unchanged.
	 */
	public IMESCapabilityParamActionCfgFilter forExceptionEnabledEqualTo(Boolean key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_exceptionEnabled", key);
	}

	public IMESCapabilityParamActionCfgFilter forExceptionEnabledNotEqualTo(Boolean key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_exceptionEnabled", key);
	}

	/**
	 * X_exceptionRisk holds the stored RiskClass code, not the choice element or its meaning, so
	 * pass the element's getValue(). For example, an element with value 3 is matched by passing
	 * 3L.
	 */
	public IMESCapabilityParamActionCfgFilter forExceptionRiskEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_exceptionRisk", key);
	}

	/**
	 * Compares raw codes, so for 2 any row whose stored code is 2 or higher qualifies, whatever
	 * the codes mean in the choice list.
	 */
	public IMESCapabilityParamActionCfgFilter forExceptionRiskGreaterThanOrEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameGreaterThanOrEqualTo("X_exceptionRisk", key);
	}

	public IMESCapabilityParamActionCfgFilter forExceptionRiskLessThan(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameLessThan("X_exceptionRisk", key);
	}

	public IMESCapabilityParamActionCfgFilter forExceptionRiskNotEqualTo(Long key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_exceptionRisk", key);
	}

	/**
	 * Text conditions on X_exceptionText forward the value as given, with no trimming or case
	 * change here.
	 */
	public IMESCapabilityParamActionCfgFilter forExceptionTextContaining(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameContaining("X_exceptionText", key);
	}

	public IMESCapabilityParamActionCfgFilter forExceptionTextEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameEqualTo("X_exceptionText", key);
	}

	public IMESCapabilityParamActionCfgFilter forExceptionTextNotEqualTo(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameNotEqualTo("X_exceptionText", key);
	}

	/**
	 * Like every for* method here, it passes any DatasweepException from the inherited call on to
	 * the caller.
	 */
	public IMESCapabilityParamActionCfgFilter forExceptionTextStartingWith(String key) throws DatasweepException {
		return (IMESCapabilityParamActionCfgFilter) this.forColumnNameStartingWith("X_exceptionText", key);
	}

}
