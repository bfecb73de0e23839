package com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated class for AT of type RS_ParamSublotCheckDef0100
 */
public abstract class MESGeneratedParamSublotCheckDef0100 extends BulkSaveableMESATObject {
	/**
	 * A static field is not polymorphic, so a subclass that shadows this name must also override
	 * getATDefinitionName.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamSublotCheckDef0100";
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor needed due to "Fetch by ATKey" concept to prevent from fetching new objects.
	 * 
	 * @param key
	 *            The key of a inventory data row
	 */
	public MESGeneratedParamSublotCheckDef0100(long key) {
		super(key);
	}

	/** Copy constructor */
	public MESGeneratedParamSublotCheckDef0100(MESGeneratedParamSublotCheckDef0100 originalObject) {
		super(originalObject);
	}
	/** Default constructor needed within the serialization/deserialization process */
	public MESGeneratedParamSublotCheckDef0100() {
	}

	/**
	 * Constructor of {@link BaseIATObject} used from the filter for creating list of objects.
	 * 
	 * @param baseATRow
	 *            The new row for caching in the object
	 */
	public MESGeneratedParamSublotCheckDef0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Synchronizes the classes meta data after updating the internal ATRow object.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	
	public Long getMinSublotStatus() {
	// Returns null when the column holds no value.
	return (Long) dgtATRow.getValue("RS_MinSublotStatus");
    }
	public void setMinSublotStatus(Long value) {
	// The old value is read before the write so listeners receive the pair of old and new values.
	Long oldValue = getMinSublotStatus();

	dgtATRow.setValue("RS_MinSublotStatus", value);

	// Setters that override this one fire their own events in addition to this one.
	pcs.firePropertyChange("minSublotStatus", oldValue, value);
    }
	
	@Override
	public Response prepareATRowForSave(final boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * The Save method must always be called. It is equivalent to the Dgtx Save method. {@inheritDoc}
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		// Final, so subclasses cannot change the save path. Per-row preparation belongs in
		// prepareATRowForSave.
		super.Save(time, comment, accessPrivilege);
	}
}
