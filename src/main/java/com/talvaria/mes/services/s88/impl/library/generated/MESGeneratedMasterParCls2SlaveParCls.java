/*
 * Abstract base for objects built on rows of the X_MasterParCls2SlaveParCls table. Each object
 * links an IMESBuildingBlock2DynParCls and a slave IMESParameterClass and also carries
 * identifierSlave and sortIndexSlave. The two references are held in
 * MESATObjectReferenceFieldHandler instances, each bound to this object and to one column. The
 * class forwards copying, post-refresh synchronization and pre-save preparation to both handlers
 * in turn. The plain columns are read and written directly on dgtATRow, and each write fires a
 * property change.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedMasterParCls2SlaveParCls;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
abstract public class MESGeneratedMasterParCls2SlaveParCls extends MESATObject implements IMESGeneratedMasterParCls2SlaveParCls {

	@Override
	public String getATDefinitionName() {
		// This literal has to match ATDEFINITION_NAME in
		// MESGeneratedMasterParCls2SlaveParClsFilter, which keeps its own copy.
		return "X_MasterParCls2SlaveParCls";
	}

	// ==============================================================================
	// Constructors

	// Constructor by key
	public MESGeneratedMasterParCls2SlaveParCls (final long key) {
		super(key);
	}

	// ==============================================================================
	// Copy-Constructor

	public MESGeneratedMasterParCls2SlaveParCls(final MESGeneratedMasterParCls2SlaveParCls source) {
		// Call Base Class Copy-Constructor
		super((MESATObject) source);

		// Initialize reference handler from source
		this.refBb2DynParamClass.initFromCopyConstructor(source.refBb2DynParamClass);
		// Initialize reference handler from source
		this.refSlaveParamClass.initFromCopyConstructor(source.refSlaveParamClass);
	}

	// ==============================================================================
	// Constructor by ATRow

	public MESGeneratedMasterParCls2SlaveParCls(final ATRow baseATRow) {
		super(baseATRow);
	}

	// ==============================================================================
	// Default constructor
	public MESGeneratedMasterParCls2SlaveParCls() {
		super();
	}

	// ==============================================================================
	// Refresh

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Synchronize reference Bb2DynParamClass
		this.refBb2DynParamClass.synchronizeAfterATRowRefresh();
		// Synchronize reference SlaveParamClass
		this.refSlaveParamClass.synchronizeAfterATRowRefresh();

		// Both reference handlers resynchronize before the base's own synchronization runs.
		super.synchronizeAfterATRowRefresh();
	}

	// ==============================================================================
	// Reference to Bb2DynParamClass

	static final public String COL_NAME_BB2DYNPARAMCLASS = "X_bb2DynParamClass";

	/**
	 * The handler is created with this object, the interface class and the column name; it, rather
	 * than a field here, holds the referenced object.
	 */
	private final MESATObjectReferenceFieldHandler<IMESBuildingBlock2DynParCls> refBb2DynParamClass =
		MESATObjectReferenceFieldHandler.<IMESBuildingBlock2DynParCls> createReferenceFieldHandler(this, IMESBuildingBlock2DynParCls.class, COL_NAME_BB2DYNPARAMCLASS);

	public IMESBuildingBlock2DynParCls getBb2DynParamClass() {
		return refBb2DynParamClass.getReference();
	}

	public void setBb2DynParamClass(final IMESBuildingBlock2DynParCls value) {
		// The pcs and property name are handed to the handler so that it fires the change event
		// for this property.
		refBb2DynParamClass.setReference(value, pcs, "bb2DynParamClass");
	}

	// ==============================================================================
	// Column: X_identifierSlave

	static final public String COL_NAME_IDENTIFIERSLAVE = "X_identifierSlave";

	public String getIdentifierSlave() {
		return (String) dgtATRow.getValue(COL_NAME_IDENTIFIERSLAVE);
	}

	public void setIdentifierSlave(final String value) {
		final String identifierSlave = this.getIdentifierSlave();
		// The old value is captured before the write so the event can carry both the old and the
		// new value.
		dgtATRow.setValue(COL_NAME_IDENTIFIERSLAVE, value);
		pcs.firePropertyChange("identifierSlave", identifierSlave, value);
	}

	// ==============================================================================
	// Reference to SlaveParamClass

	static final public String COL_NAME_SLAVEPARAMCLASS = "X_slaveParamClass";

	/**
	 * The slave reference uses a second handler bound to the X_slaveParamClass column.
	 */
	private final MESATObjectReferenceFieldHandler<IMESParameterClass> refSlaveParamClass =
		MESATObjectReferenceFieldHandler.<IMESParameterClass> createReferenceFieldHandler(this, IMESParameterClass.class, COL_NAME_SLAVEPARAMCLASS);

	public IMESParameterClass getSlaveParamClass() {
		return refSlaveParamClass.getReference();
	}

	public void setSlaveParamClass(final IMESParameterClass value) {
		refSlaveParamClass.setReference(value, pcs, "slaveParamClass");
	}

	// ==============================================================================
	// Column: X_sortIndexSlave

	static final public String COL_NAME_SORTINDEXSLAVE = "X_sortIndexSlave";

	public Long getSortIndexSlave() {
		// The value is cast to Long, so a row holding another type throws ClassCastException.
		return (Long) dgtATRow.getValue(COL_NAME_SORTINDEXSLAVE);
	}

	public void setSortIndexSlave(final Long value) {
		final Long sortIndexSlave = this.getSortIndexSlave();
		dgtATRow.setValue(COL_NAME_SORTINDEXSLAVE, value);
		pcs.firePropertyChange("sortIndexSlave", sortIndexSlave, value);
	}

	// ==============================================================================
	// Prepare ATRow for Save

	@Override
	protected Response prepareATRowForSave() {
		// The base builds the response first. Each handler then adds its own results to that same
		// response, bb2DynParamClass before slaveParamClass.
		final Response response = super.prepareATRowForSave();
		refBb2DynParamClass.prepareATRowForSave(response);
		refSlaveParamClass.prepareATRowForSave(response);
		return response;
	}

}
