package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParClsFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2DynParClsFilter;

import java.util.List;

/**
 * Class represents generated set-criteria for BuildingBlock2DynParCls entities.
 */
public abstract class MESGeneratedBuildingBlock2DynParClsFilter extends MESATObjectFilter implements IMESGeneratedBuildingBlock2DynParClsFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * ATDefinition name for filter criteria
	 */
	protected static final String ATDEFINITION_NAME = "X_BuildingBlock2DynParCls";

	/**
	 * Assigns server to instance. Based on the server, BuildingBlock2DynParCls entities are selected.
	 * @param server server of current session
	 */
	public MESGeneratedBuildingBlock2DynParClsFilter(Server server) {
		// ATDEFINITION_NAME must match the entity's getATDefinitionName, or this filter selects
		// rows of another definition.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Assigns current Thread server to instance. Based on the server, BuildingBlock2DynParCls entities are selected.
	 */
	public MESGeneratedBuildingBlock2DynParClsFilter() {
		// Takes the server from the current thread's context, so it must run where that context
		// holds a server.
		this(PCContext.getServerImpl());
	}

    @Override
    public List<IMESBuildingBlock2DynParCls> getFilteredObjects() {
    	// Rows matched by the accumulated criteria are returned as IMESBuildingBlock2DynParCls
    	// objects.
    	return MESATObject.getFilteredMESATObjectList(this, IMESBuildingBlock2DynParCls.class);
    }

    /**
     * Getter of BuildingBlockType filter criterion (compare contains).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeContaining(String value) throws DatasweepException {
    	// The cast succeeds only when the runtime filter implements
    	// IMESBuildingBlock2DynParClsFilter. This abstract class declares only the generated
    	// interface, so a concrete subclass has to add it, or every criterion method throws
    	// ClassCastException.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameContaining( MESGeneratedBuildingBlock2DynParCls.COL_NAME_BUILDINGBLOCKTYPE, value );
    }

    /**
     * Getter of BuildingBlockType filter criterion (compare equals).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_BUILDINGBLOCKTYPE, value );
    }

    /**
     * Getter of BuildingBlockType filter criterion (compare not-equal).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException {
    	// Not-equal is the only negated string comparison; there is no not-containing or
    	// not-starting-with variant.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameNotEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_BUILDINGBLOCKTYPE, value );
    }

    /**
     * Getter of BuildingBlockType filter criterion (compare starts-with).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameStartingWith( MESGeneratedBuildingBlock2DynParCls.COL_NAME_BUILDINGBLOCKTYPE, value );
    }

    /**
     * Getter of Identifier filter criterion (compare contains).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forIdentifierContaining(String value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameContaining( MESGeneratedBuildingBlock2DynParCls.COL_NAME_IDENTIFIER, value );
    }

    /**
     * Getter of Identifier filter criterion (compare equals).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forIdentifierEqualTo(String value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_IDENTIFIER, value );
    }

    /**
     * Getter of Identifier filter criterion (compare not-equal).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forIdentifierNotEqualTo(String value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameNotEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_IDENTIFIER, value );
    }

    /**
     * Getter of Identifier filter criterion (compare starts-with).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forIdentifierStartingWith(String value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameStartingWith( MESGeneratedBuildingBlock2DynParCls.COL_NAME_IDENTIFIER, value );
    }

    /**
     * Getter of MaximumNumber filter criterion (compare equals).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forMaximumNumberEqualTo(Long value) throws DatasweepException {
    	// MaximumNumber offers no greater-than or less-or-equal comparison. Use >= for an
    	// inclusive lower bound and < for an exclusive upper bound: >= 2 keeps 2, while < 5 drops
    	// 5.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_MAXIMUMNUMBER, value );
    }

    /**
     * Getter of MaximumNumber filter criterion (compare >=).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forMaximumNumberGreaterThanOrEqualTo(Long value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameGreaterThanOrEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_MAXIMUMNUMBER, value );
    }

    /**
     * Getter of MaximumNumber filter criterion (compare <).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forMaximumNumberLessThan(Long value) throws DatasweepException {
    	// The bound itself is excluded; because values are whole Longs, keeping 5 and below means
    	// passing 6.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameLessThan( MESGeneratedBuildingBlock2DynParCls.COL_NAME_MAXIMUMNUMBER, value );
    }

    /**
     * Getter of MaximumNumber filter criterion (compare not-equal).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forMaximumNumberNotEqualTo(Long value) throws DatasweepException {
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameNotEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_MAXIMUMNUMBER, value );
    }

    /**
     * Getter of ParameterClass filter criterion (compare equals).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forParameterClassEqualTo(IMESParameterClass value) throws DatasweepException {
    	// References are compared by the referenced object's key, so a parameter class with key 42
    	// becomes the criterion value 42L. A null argument is passed on as null instead of calling
    	// getKey.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_PARAMETERCLASS, value == null ? null : Long.valueOf(value.getKey()));
    }

    /**
     * Getter of ParameterClass filter criterion (compare not-equal).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forParameterClassNotEqualTo(IMESParameterClass value) throws DatasweepException {
    	// Uses the same key mapping as the equal-to variant; null becomes a null criterion value.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameNotEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_PARAMETERCLASS, value == null ? null : Long.valueOf(value.getKey()));
    }


    /**
     * Getter of PhaseLib filter criterion (compare equals).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forPhaseLibEqualTo(IMESPhaseLib value) throws DatasweepException {
    	// PhaseLib references are also compared by key; a null phase library is passed on as null
    	// instead of being dereferenced.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_PHASELIB, value == null ? null : Long.valueOf(value.getKey()));
    }

    /**
     * Getter of PhaseLib filter criterion (compare not-equal).
     * @return criterion object 
     * @throws DatasweepException 
     */
    public IMESBuildingBlock2DynParClsFilter forPhaseLibNotEqualTo(IMESPhaseLib value) throws DatasweepException {
    	// Key mapping and null handling match forPhaseLibEqualTo.
    	return (IMESBuildingBlock2DynParClsFilter) forColumnNameNotEqualTo( MESGeneratedBuildingBlock2DynParCls.COL_NAME_PHASELIB, value == null ? null : Long.valueOf(value.getKey()));
    }

}
