/*
 * Wraps one row of the X_BuildingBlock2ParamClass table, held as dgtATRow by the MESATObject base,
 * and exposes its columns as typed getters and setters. The plain columns bbType, identifier and
 * index are read from and written to the row at once, and each write fires a property change. The
 * two references, paramClass and phaseLibRef, are kept in cached fields, each with a set-to-null
 * flag, and reach the row only inside Save, which refuses to save while a referenced object is
 * still new. refresh clears those caches so the next getter reloads from the row. The static
 * helpers build a filter over the same table and turn its rows into objects.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.impl.library.MESParameterClass;
import com.talvaria.mes.services.s88.impl.library.MESPhaseLib;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
public class MESGeneratedBuildingBlock2ParamClass extends MESATObject implements IMESGeneratedBuildingBlock2ParamClass {

	// Serialized name of type
	protected static final String ATDEFINITION_NAME = "X_BuildingBlock2ParamClass";

	@Override
	public String getATDefinitionName() {
		// This name has to equal the ATDEFINITION_NAME constant in
		// MESGeneratedBuildingBlock2ParamClassFilter, which keeps its own copy, so that filters
		// query the table these objects read.
		return ATDEFINITION_NAME;
	}

	// ==============================================================================
	// Constructors

	// Constructor by key
	public MESGeneratedBuildingBlock2ParamClass (final long key) {
		super(key);
	}

	// ==============================================================================
	// Copy-Constructor

	public MESGeneratedBuildingBlock2ParamClass(final MESGeneratedBuildingBlock2ParamClass source) {
		// Call Base Class Copy-Constructor
		super((MESATObject) source);

		// Duplicate all cached attributes
		this.valParamClass = source.valParamClass;
		// The cached references and null flags are copied along with the row. A copy therefore
		// carries any reference change that has not yet been saved, and its own Save writes it.
		// The referenced objects are shared with the source, not duplicated.
		this.setToNullParamClass = source.setToNullParamClass;
		this.valPhaseLibRef = source.valPhaseLibRef;
		this.setToNullPhaseLibRef = source.setToNullPhaseLibRef;
	}

	// ==============================================================================
	// Constructor by ATRow

	public MESGeneratedBuildingBlock2ParamClass(final ATRow baseATRow) {
		super(baseATRow);
	}

	// ==============================================================================
	// Default constructor
	public MESGeneratedBuildingBlock2ParamClass() {
		super();
	}

	// ==============================================================================
	// Static filter creation

	/**
	 * Get a filter for the object type with the given server
	 *
	 * @param server
	 *            Server to use
	 * @return MESBuildingBlock2ParamClassFilter
	 */
	public static MESBuildingBlock2ParamClassFilter createFilter(final Server server) {
		return new MESBuildingBlock2ParamClassFilter(server);
	}

	/**
	 * Get a filter for the object type with the server from the PCContext
	 *
	 * @return MESBuildingBlock2ParamClassFilter
	 */
	public static MESBuildingBlock2ParamClassFilter createFilter() {
		return new MESBuildingBlock2ParamClassFilter();
	}

	/**
	 * Get a list of objects matching the given filter
	 *
	 * @param filter
	 *            MESBuildingBlock2ParamClassFilter
	 * @return List<IMESBuildingBlock2ParamClass>
	 */
	public static List<IMESBuildingBlock2ParamClass> getFilteredObjects(final MESBuildingBlock2ParamClassFilter  filter) {
		// Each matching row is built as a MESBuildingBlock2ParamClass, the class passed here, and
		// the list is typed by its interface.
		return MESATObject.<IMESBuildingBlock2ParamClass> getFilteredMESATObjectList(filter, MESBuildingBlock2ParamClass.class);
	}

	// ==============================================================================
	// Refresh

	@Override
	public boolean refresh() {
		// If the base refresh fails, the reference caches are left as they were and false is
		// returned.
		if (!super.refresh())
			return false;

		// Clearing the caches and flags discards any reference set since the last Save. The next
		// getter call then rebuilds the object from the key now in the refreshed row.
		valParamClass = null;
		setToNullParamClass = false;
		valPhaseLibRef = null;
		setToNullPhaseLibRef = false;

		return true;
	}

	// ==============================================================================
	// Column: X_bbType

	static final public String COL_NAME_BBTYPE = "X_bbType";

	public String getBbType() {
		// The column value is cast to String, so a row holding any other type throws
		// ClassCastException here.
		return (String) dgtATRow.getValue(COL_NAME_BBTYPE);
	}

	public void setBbType(final String value) {
		// The old value is read before the row is overwritten so that the change event can carry
		// both the old and the new value.
		final String bbType = this.getBbType();
		dgtATRow.setValue(COL_NAME_BBTYPE, value);
		pcs.firePropertyChange("bbType", bbType, value);
	}

	// ==============================================================================
	// Column: X_identifier

	static final public String COL_NAME_IDENTIFIER = "X_identifier";

	public String getIdentifier() {
		return (String) dgtATRow.getValue(COL_NAME_IDENTIFIER);
	}

	public void setIdentifier(final String value) {
		final String identifier = this.getIdentifier();
		dgtATRow.setValue(COL_NAME_IDENTIFIER, value);
		pcs.firePropertyChange("identifier", identifier, value);
	}

	// ==============================================================================
	// Column: X_index

	static final public String COL_NAME_INDEX = "X_index";

	public Long getIndex() {
		// The column is read as a Long, so the cast fails for any other numeric type stored in the
		// row.
		return (Long) dgtATRow.getValue(COL_NAME_INDEX);
	}

	public void setIndex(final Long value) {
		final Long index = this.getIndex();
		dgtATRow.setValue(COL_NAME_INDEX, value);
		pcs.firePropertyChange("index", index, value);
	}

	// ==============================================================================
	// Reference to ParamClass

	static final public String COL_NAME_PARAMCLASS = "X_paramClass";

	/**
	 * A null here means either "not loaded yet" or "cleared"; setToNullParamClass tells the two
	 * apart.
	 */
	private IMESParameterClass valParamClass;
	/**
	 * This flag is true only after setParamClass(null). It makes the getter return null even
	 * though the row still holds the old key, until Save writes null into the column.
	 */
	private boolean setToNullParamClass = false;

	public IMESParameterClass getParamClass() {
		// Always check whether to return null
		if(setToNullParamClass) {
			// The flag is checked first, so a cleared reference wins over a key that is still in
			// the row.
			return null;
		}

		// If the attribute is null, we have to load it
		if ((valParamClass == null) && (dgtATRow.getValue(COL_NAME_PARAMCLASS) != null))
			valParamClass = new MESParameterClass((Long) dgtATRow.getValue(COL_NAME_PARAMCLASS));

		// On the first call with an empty cache and a non-null key in the row, a MESParameterClass
		// was built from that Long key just above. Later calls return that same instance until
		// refresh or the setter replaces it.
		return valParamClass;
	}

	public void setParamClass(final IMESParameterClass value) {

		// Store for the firePropertyChange
		final IMESParameterClass valParamClass = this.valParamClass;
		// Only the cache changes here; the row column is not written until Save.
		this.valParamClass = value;
		// For example, setParamClass(null) sets the flag to true, the getter then returns null and
		// Save writes null. A later setParamClass(x) resets the flag to false.
		setToNullParamClass = (value == null);

		// The old value is the raw cached field, not the lazily loaded one. If the getter was
		// never called, the event's old value is null even when the row holds a key.
		pcs.firePropertyChange("paramClass", valParamClass, value);
	}

	// ==============================================================================
	// Reference to PhaseLibRef

	static final public String COL_NAME_PHASELIBREF = "X_phaseLibRef";

	/**
	 * This reference is cached the same way as valParamClass, with setToNullPhaseLibRef marking an
	 * explicit clear.
	 */
	private IMESPhaseLib valPhaseLibRef;
	private boolean setToNullPhaseLibRef = false;

	public IMESPhaseLib getPhaseLibRef() {
		// Always check whether to return null
		if(setToNullPhaseLibRef) {
			return null;
		}

		// If the attribute is null, we have to load it
		if ((valPhaseLibRef == null) && (dgtATRow.getValue(COL_NAME_PHASELIBREF) != null))
			valPhaseLibRef = new MESPhaseLib((Long) dgtATRow.getValue(COL_NAME_PHASELIBREF));

		// The instance is built lazily, as MESPhaseLib, from the row's Long key and then reused.
		return valPhaseLibRef;
	}

	public void setPhaseLibRef(final IMESPhaseLib value) {

		// Store for the firePropertyChange
		final IMESPhaseLib valPhaseLibRef = this.valPhaseLibRef;
		this.valPhaseLibRef = value;
		setToNullPhaseLibRef = (value == null);

		// As with paramClass, the event's old value is null if the reference was never loaded.
		pcs.firePropertyChange("phaseLibRef", valPhaseLibRef, value);
	}

	// ==============================================================================
	// Save and conversions

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(final Time requestedTime, final String sInitials, final AccessPrivilege privilege) throws DatasweepException {

		// Errors are collected in one response, so both references are checked before anything is
		// thrown.
		final Response response = new Response();

		// Check ParamClass
		if ((valParamClass != null) && valParamClass.isNew()) {
			// A referenced object that is still new has no key to store, so an error is added and
			// the column is left alone. Otherwise, if a value was set or cleared, its ATRow or
			// null is written into the column. If neither happened, the loaded column value stays.
			final Exception e = new Exception("Given X_paramClass (data type IMESParameterClass) has no valid key.");
			response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
		}
		else if ((valParamClass != null) || setToNullParamClass)
			dgtATRow.setValue(COL_NAME_PARAMCLASS, (valParamClass == null) ? null : valParamClass.getATRow());

		// Check PhaseLibRef
		if ((valPhaseLibRef != null) && valPhaseLibRef.isNew()) {
			// The phaseLibRef check follows the same three cases as paramClass. It runs even when
			// paramClass already failed, so both errors can be reported together.
			final Exception e = new Exception("Given X_phaseLibRef (data type IMESPhaseLib) has no valid key.");
			response.addError(new com.datasweep.compatibility.client.Error(e, PCContext.getServerImpl()));
		}
		else if ((valPhaseLibRef != null) || setToNullPhaseLibRef)
			dgtATRow.setValue(COL_NAME_PHASELIBREF, (valPhaseLibRef == null) ? null : valPhaseLibRef.getATRow());

		// Throwing here skips super.Save, so nothing is persisted. A column write already made for
		// the other, valid reference remains in dgtATRow.
		if (response.isError())
			throw new DatasweepException(response);

		// The base save persists the row, including the reference columns written above. The
		// caches and flags keep their values afterwards.
		super.Save(requestedTime, sInitials, privilege);
	}

}
