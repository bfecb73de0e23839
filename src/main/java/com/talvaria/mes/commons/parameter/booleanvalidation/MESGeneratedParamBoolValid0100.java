package com.talvaria.mes.commons.parameter.booleanvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Abstract base that binds the three boolean columns of Advanced Type RS_ParamBoolValid0100 to
 * typed accessors. Each setter reads the old value before writing, so listeners get both the old
 * and the new value.
 */
public abstract class MESGeneratedParamBoolValid0100 extends BulkSaveableMESATObject {
	/**
	 * Internal name of the Advanced Type represented by this class. Modifier is
	 * protected so it is usable from extending class.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamBoolValid0100";

	/**
	 * Internal name of the Advanced Type represented by this class.
	 */
	public String getATDefinitionName() {
		// Subclasses override this to point the same accessors at another Advanced Type with the
		// same columns.
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor with the ATRow object identifier.
	 *
	 * @param objectId Object identifier
	 */
	public MESGeneratedParamBoolValid0100(final long objectId) {
		super(objectId);
	}

	/**
	 * Constructor for clone.
	 *
	 * @param source Source object
	 */
	public MESGeneratedParamBoolValid0100(MESGeneratedParamBoolValid0100 source) {
		super(source);
	}

	/**
	 * Constructor for existing datasweep row.
	 *
	 * @param row Existing datasweep row
	 */
	public MESGeneratedParamBoolValid0100(ATRow row) {
		super(row);
	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedParamBoolValid0100() {
		super();
	}

	/**
	 * Create a new filter for this ATDefinition with given Server.
	 *
	 * @param server Server to use
	 * @return New filter
	 */
	public static MESParamBoolValid0100Filter createFilter(final Server server) {
		return new MESParamBoolValid0100Filter(server);
	}

	/**
	 * Create a new filter for this ATDefinition with the server from PCContext.
	 *
	 * @return New filter
	 */
	public static MESParamBoolValid0100Filter createFilter() {
		return new MESParamBoolValid0100Filter();
	}

	/**
	 * Create a list of MESParamBoolValid0100 objects from the filter condition.
	 *
	 * @param filter Filter condition
	 * @return List of filtered objects
	 */
	public static List<MESParamBoolValid0100> getFilteredObjects(final MESParamBoolValid0100Filter filter) {
		// Results are always built as MESParamBoolValid0100, because this class is abstract and
		// cannot be instantiated.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamBoolValid0100.class);
	}

	/**
	 * Call this after the ATRow was refreshed. Allows to synchronize private
	 * members of embedded lov-objects.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * {@MLName DOCREFERENCE}
	 *
	 * @return Data of column {@code RS_ReferenceValue}
	 */
	public Boolean getReferenceValue() {
		// Boolean.class.cast lets null through and throws ClassCastException if the column holds a
		// non-Boolean, so callers must expect null.
		return Boolean.class.cast(dgtATRow.getValue("RS_ReferenceValue"));
	}

	/**
	 * {@MLName DOCREFERENCE}
	 *
	 * @param value Data of column {@code RS_ReferenceValue}
	 */
	public void setReferenceValue(final Boolean value) {
		// Read before the write. Reading afterwards would pass the new value twice, and
		// PropertyChangeSupport fires nothing when old and new are equal and non-null.
		final Boolean oldValue = getReferenceValue();
		dgtATRow.setValue("RS_ReferenceValue", value);
		// The property name must match the bean property "referenceValue", or listeners registered
		// by name will not be notified.
		pcs.firePropertyChange("referenceValue", oldValue, value);
	}

	/**
	 * {@MLName PARAMETER_DEFAULTVALUE}
	 *
	 * @return Default Value
	 */
	public Boolean getDefaultValue() {
		return Boolean.class.cast(dgtATRow.getValue("RS_DefaultValue"));
	}

	/**
	 * {@MLName PARAMETER_DEFAULTVALUE}
	 *
	 * @param value Default Value
	 */
	public void setDefaultValue(final Boolean value) {
		final Boolean oldValue = getDefaultValue();
		dgtATRow.setValue("RS_DefaultValue", value);
		pcs.firePropertyChange("defaultValue", oldValue, value);
	}

	/**
	 * {@MLName PARAMETER_VALUEEDITABLE}
	 *
	 * @return Value editable
	 */
	public Boolean getValueEditable() {
		return Boolean.class.cast(dgtATRow.getValue("RS_ValueEditable"));
	}

	/**
	 * {@MLName PARAMETER_VALUEEDITABLE}
	 *
	 * @param value Value editable
	 */
	public void setValueEditable(final Boolean value) {
		final Boolean oldValue = getValueEditable();
		dgtATRow.setValue("RS_ValueEditable", value);
		pcs.firePropertyChange("valueEditable", oldValue, value);
	}

	/**
	 * Prepares the ATRow before it is saved; delegates to the super class.
	 */
	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Writes the data of this object into the datasweep row and saves the datasweep
	 * row.
	 *
	 * @param time
	 * @param note
	 * @param privilege
	 * @throws DatasweepException
	 */
	@Override
	@SuppressFBWarnings(value = { "NM_METHOD_NAMING_CONVENTION" }, justification = "super class")
	public final void Save(final Time time, final String note, final AccessPrivilege privilege)
			throws DatasweepException {
		// Declared final so subclasses cannot change how rows are saved. The FindBugs naming
		// warning is suppressed because the upper-case name comes from the super class.
		super.Save(time, note, privilege);
	}
}
