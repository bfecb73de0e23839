package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2DynParCls;

/**
 * Entity over one X_BuildingBlock2DynParCls row. Plain columns are read and written on the row
 * directly; the two reference columns go through handlers.
 */
public abstract class MESGeneratedBuildingBlock2DynParCls extends MESATObject implements IMESGeneratedBuildingBlock2DynParCls {

    // column names
    public static final String COL_NAME_BUILDINGBLOCKTYPE	= "X_buildingBlockType";
    public static final String COL_NAME_IDENTIFIER	= "X_identifier";
    public static final String COL_NAME_MAXIMUMNUMBER	= "X_maximumNumber";
    public static final String COL_NAME_PARAMETERCLASS	= "X_parameterClass";
    public static final String COL_NAME_PHASELIB	= "X_phaseLib";

    /**
     * getATDefinitionName
     * @return name of ATD
     */
    @Override
	public String getATDefinitionName() {
		// Must equal ATDEFINITION_NAME in the matching filter, so that entities and filters
		// address the same definition.
		return "X_BuildingBlock2DynParCls";
	}

    
	/**
	 * instantiates new MESGeneratedBuildingBlock2DynParCls entity object.
	 */
	public MESGeneratedBuildingBlock2DynParCls() {
		super();
	}

	/**
	 * instantiates new MESGeneratedBuildingBlock2DynParCls object from ATRow objct
	 * @param row ATRow representing this entity
	 */
	public MESGeneratedBuildingBlock2DynParCls(ATRow row) {
		super(row);
	}
	
	/**
	 * instantiates MESGeneratedBuildingBlock2DynParCls object for the given key
	 * @param key of the ATRow
	 */
	public MESGeneratedBuildingBlock2DynParCls(long key) {
		super (key);
	}

	/**
	 * Copy constructor.
	 * @param entity object
	 */
	public MESGeneratedBuildingBlock2DynParCls(MESGeneratedBuildingBlock2DynParCls entity) {
		super(entity);
		// Field initializers run after super(entity) returns and before this line, so both
		// handlers exist here and take over the source's reference state.
		refParameterClass.initFromCopyConstructor(entity.refParameterClass);
		refPhaseLib.initFromCopyConstructor(entity.refPhaseLib);
	}


	@Override
	protected void synchronizeAfterATRowRefresh() {
		
		// Reference handlers resync from the refreshed row before the base class runs its own
		// step.
		refParameterClass.synchronizeAfterATRowRefresh();
		refPhaseLib.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Field initializers run after the superclass constructor, so this handler is still unset
	 * while that constructor executes.
	 */
	private final MESATObjectReferenceFieldHandler<IMESParameterClass> refParameterClass = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESParameterClass.class, COL_NAME_PARAMETERCLASS);
	
	
	private final MESATObjectReferenceFieldHandler<IMESPhaseLib> refPhaseLib = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESPhaseLib.class, COL_NAME_PHASELIB);

     
	/**
	 * Get BuildingBlockType
	 * @return value of BuildingBlockType
	 */
	public String getBuildingBlockType() {
		return (String) dgtATRow.getValue(COL_NAME_BUILDINGBLOCKTYPE);
	}

    /**
	 * Set BuildingBlockType
	 * @param value new value of BuildingBlockType
	 */
	public void setBuildingBlockType(String value) {
		// The old value is read before the row changes, so the change event carries both the
		// previous and the new value.
		String oldValue = getBuildingBlockType();
		dgtATRow.setValue(COL_NAME_BUILDINGBLOCKTYPE, value);
		pcs.firePropertyChange("buildingBlockType", oldValue, value);	
	}


 
	/**
	 * Get Identifier
	 * @return value of Identifier
	 */
	public String getIdentifier() {
		return (String) dgtATRow.getValue(COL_NAME_IDENTIFIER);
	}

    /**
	 * Set Identifier
	 * @param value new value of Identifier
	 */
	public void setIdentifier(String value) {
		String oldValue = getIdentifier();
		dgtATRow.setValue(COL_NAME_IDENTIFIER, value);
		pcs.firePropertyChange("identifier", oldValue, value);	
	}


 
	/**
	 * Get MaximumNumber
	 * @return value of MaximumNumber
	 */
	public Long getMaximumNumber() {
		// The column must hold a Long or null; any other stored type fails here with
		// ClassCastException.
		return (Long) dgtATRow.getValue(COL_NAME_MAXIMUMNUMBER);
	}

    /**
	 * Set MaximumNumber
	 * @param value new value of MaximumNumber
	 */
	public void setMaximumNumber(Long value) {
		Long oldValue = getMaximumNumber();
		dgtATRow.setValue(COL_NAME_MAXIMUMNUMBER, value);
		pcs.firePropertyChange("maximumNumber", oldValue, value);	
	}


 
	/**
	 * Get ParameterClass
	 * @return <IMESParameterClass> referenced object
	 */
	public IMESParameterClass getParameterClass() {
		return refParameterClass.getReference();
	}

    /**
	 * Set ParameterClass
	 * @param value IMESParameterClass to reference
	 */
	public void setParameterClass(IMESParameterClass value) {
		// The handler receives pcs and the property name, so it fires the change event itself.
		refParameterClass.setReference(value, pcs, "parameterClass");
	}


	 
	/**
	 * Get PhaseLib
	 * @return <IMESPhaseLib> referenced object
	 */
	public IMESPhaseLib getPhaseLib() {
		return refPhaseLib.getReference();
	}

    /**
	 * Set PhaseLib
	 * @param value IMESPhaseLib to reference
	 */
	public void setPhaseLib(IMESPhaseLib value) {
		refPhaseLib.setReference(value, pcs, "phaseLib");
	}


    /**
     * Prepares the ATRow for saving
     * @return Response of preparation
     */
    @Override
    protected Response prepareATRowForSave() {
        // Base preparation runs first; each reference handler then adds its outcome to the same
        // response.
        Response response = super.prepareATRowForSave();
        refParameterClass.prepareATRowForSave(response);
        refPhaseLib.prepareATRowForSave(response);
        return response;
    }

}
