package com.talvaria.mes.commons.parameter.mvvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Generated base for the AT definition RS_ParamMVValid0100. Each property maps to one column of
 * dgtATRow, and each setter fires a property change carrying the old and the new value.
 */
public abstract class MESGeneratedParamMVValid0100 extends BulkSaveableMESATObject {
	
	/* The name of the AT definition for this object. */
	protected static final String ATDEFINITION_NAME = "RS_ParamMVValid0100"; 

	/*(non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
	 */
	@Override
	public String getATDefinitionName() {
		// Subclasses override this method, not the static field. Static fields are not
		// polymorphic, so MESRtParamMVValid0100 must override it to point the inherited accessors
		// at its own definition.
		return ATDEFINITION_NAME;
	}
	
	public MESGeneratedParamMVValid0100(long objectID) {
		super(objectID);
	}

	public MESGeneratedParamMVValid0100(MESGeneratedParamMVValid0100 objectToCopy) {
		super(objectToCopy);
	}

	public MESGeneratedParamMVValid0100(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedParamMVValid0100() {
	}

	/**
	 * Creates a new empty MESParamMVValid0100Filter with an auto-connected server
	 * @return a new MESParamMVValid0100Filter
	 */
	public static MESParamMVValid0100Filter createFilter() {
		return new MESParamMVValid0100Filter();
	}

	/**
	 * Creates a new empty MESParamMVValid0100Filter using a specified server
	 * @param server the server to use
	 * @return a new MESParamMVValid0100Filter
	 */
	public static MESParamMVValid0100Filter createFilter(Server server) {
		return new MESParamMVValid0100Filter(server);
	}

	/**
	 * Returns a list of MESParamMVValid0100 objects matching a given MESParamMVValid0100Filter.
	 * The type of the returned list below is fix since we request objects of type MESParamMVValid0100 (see above).
	 * @param filter an MESParamMVValid0100Filter
	 * @return a list of MESParamMVValid0100 objects
	 */
	@SuppressWarnings("unchecked") // fix type of list is ok	
	public static List<MESParamMVValid0100> getFilteredObjects(MESParamMVValid0100Filter filter) {
		// Elements are always built as MESParamMVValid0100, whatever AT definition the filter was
		// created for.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamMVValid0100.class);
	}

	/**
	 * Only delegates; kept as the hook subclasses override to resync state after the row is
	 * reloaded.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Returns the lower limit for the accepted MV.
	 * @return the lower limit.
	 */
	public MeasuredValue getLowerLimit() {
		// The column must hold a MeasuredValue or be empty (null); any other stored type throws
		// ClassCastException here.
		return (MeasuredValue) dgtATRow.getValue("RS_LowerLimit");
	}

	/**
	 * Sets the lower limit for the accepted MV.
	 * @param input - the lower limit.
	 */
	public void setLowerLimit(MeasuredValue input) {
		// The old value is read before the write so listeners receive both values.
		MeasuredValue oldLowerLimit = this.getLowerLimit();
		dgtATRow.setValue("RS_LowerLimit", input);
		pcs.firePropertyChange("lowerLimit", oldLowerLimit, input);
	}

	/**
	 * Returns the upper limit for the accepted MV.
	 * @return the upper limit.
	 */
	public MeasuredValue getUpperLimit() {
		return (MeasuredValue) dgtATRow.getValue("RS_UpperLimit");
	}

	/**
	 * Sets the upper limit for the accepted MV.
	 * @param input - the upper limit.
	 */
	public void setUpperLimit(MeasuredValue input) {
		MeasuredValue oldUpperLimit = this.getUpperLimit();
		dgtATRow.setValue("RS_UpperLimit", input);
		pcs.firePropertyChange("upperLimit", oldUpperLimit, input);
	}

	/**
	 * Returns the default value for the MV.
	 * @return the default value.
	 */
	public MeasuredValue getDefaultValue() {
		return (MeasuredValue) dgtATRow.getValue("RS_DefaultValue");
	}

	/**
	 * Sets the default value for the MV.
	 * @param input - the default value.
	 */
	public void setDefaultValue(MeasuredValue input) {
		MeasuredValue oldDefaultValue = this.getDefaultValue();
		dgtATRow.setValue("RS_DefaultValue", input);
		pcs.firePropertyChange("defaultValue", oldDefaultValue, input);
	}

	/**
	 * Returns the editable flag.
	 * If the value is set to true, the default value is be shown in the UI and can be edited.
	 * If the value is set to false, the MV field isn't editable.
	 * @return the editable flag.
	 */
	public Boolean getValueEditable() {
		// Null when the column has no value yet. MESParamMVValid0100 turns null into TRUE in every
		// constructor.
		return (Boolean) dgtATRow.getValue("RS_ValueEditable");
	}

	/**
	 * Sets the editable flag.
	 * @param input - the editable flag.
	 */
	public void setValueEditable(Boolean input) {
		Boolean oldValueEditable = this.getValueEditable();
		dgtATRow.setValue("RS_ValueEditable", input);
		pcs.firePropertyChange("valueEditable", oldValueEditable, input);
	}
	
    @Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

    /**
     * Final so subclasses cannot change how the row is saved. The capitalized name comes from the
     * superclass, hence the naming-convention suppression.
     */
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    public final void Save(Time time, String comment, AccessPrivilege ap) throws DatasweepException {
        super.Save(time, comment, ap);
    }
}
