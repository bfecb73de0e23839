package com.talvaria.mes.parameter.fileselectionmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/************************************************************
* <p>MESParamFileSelectMode0100</p>
* <p>Class for <strong>A&T Object (ATObject)</strong> <strong>RS_ParamFileSelectMode0100</strong>.</p>
************************************************************/
public class MESGeneratedParamFileSelectMode0100 extends BulkSaveableMESATObject {

	/**
	 * MESRtParamFileSelectMode0100 overrides getATDefinitionName to point at the runtime
	 * definition, so this constant applies only to the base class.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamFileSelectMode0100";

	public String getATDefinitionName() {
		return MESGeneratedParamFileSelectMode0100.ATDEFINITION_NAME;
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	* @param objectId ID of ATObject
	*/
	public MESGeneratedParamFileSelectMode0100(long objectId) {
		super(objectId);
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	* @param atObject Existing MESParamFileSelectMode0100
	*/
	public MESGeneratedParamFileSelectMode0100(MESGeneratedParamFileSelectMode0100 atObject) {
		super(atObject);
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	* @param atRow Existing MESParamFileSelectMode0100 ATRow
	*/
	public MESGeneratedParamFileSelectMode0100(ATRow atRow) {
		super(atRow);
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	*/
	public MESGeneratedParamFileSelectMode0100() {
		super();
	}

	public static MESParamFileSelectMode0100Filter createFilter(Server server){
		return new MESParamFileSelectMode0100Filter(server);
	}

	public static MESParamFileSelectMode0100Filter createFilter(){
		return new MESParamFileSelectMode0100Filter();
	}

	/**
	 * Retrieve the list of objects using the given filter.
	 * @param filter
	 * @return list of MESParamFileSelectMode0100 objects based on the given filter
	 */
	public static List<MESParamFileSelectMode0100> getFilteredObjects(MESParamFileSelectMode0100Filter filter) {
		// The subclass MESParamFileSelectMode0100 is passed as the element type, so callers get
		// objects whose constructors apply the SELECT_FILE default.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamFileSelectMode0100.class);
	}

	@Override
	public boolean refresh() {
		// Adds nothing to the inherited refresh. It reports false whenever the superclass refresh
		// fails.
		if (!super.refresh()) {
			return false;
		}
		return true;
	}


	/**
	* Get the mode attribute of the MESParamFileSelectMode0100<br/>
	* <strong>Name:</strong> RS_Mode<br/>
	* @return the mode attribute
	*/
	public Long getMode() {
		// Holds a FileSelectionMode0100 code and may be null on a fresh row until a default is
		// applied.
		return (Long) this.dgtATRow.getValue("RS_Mode");
	}

	/**
	* Set the mode attribute of the MESParamFileSelectMode0100<br/>
	* <strong>Name:</strong> RS_Mode<br/>
	*/
	public void setMode(Long mode) {
		// The old value is read before the write so listeners receive both values. The event uses
		// "mode", not the column name "RS_Mode".
		Long oldValue = this.getMode();
		this.dgtATRow.setValue("RS_Mode", mode);
		this.pcs.firePropertyChange("mode", oldValue, mode);
	}

}
