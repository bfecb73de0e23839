package com.talvaria.mes.parameter.fileselectionmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Each constructor applies the SELECT_FILE default, so mode is non-null right after construction,
 * also for rows loaded by ID or ATRow.
 */
public class MESParamFileSelectMode0100 extends
		MESGeneratedParamFileSelectMode0100 implements IMESProcessParameterData {
	
	/**
	* Constructor for MESParamFileSelectMode0100
	* @param objectId ID of ATObject
	*/
	public MESParamFileSelectMode0100(long objectId) {
		super(objectId);
		// Runs after the superclass has loaded the row, so an existing mode is kept. Applying a
		// default fires a "mode" property change.
		setDefaultValues();
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	* @param atObject Existing MESParamFileSelectMode0100
	*/
	public MESParamFileSelectMode0100(MESParamFileSelectMode0100 atObject) {
		super(atObject);
		setDefaultValues();
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	* @param atRow Existing MESParamFileSelectMode0100 ATRow
	*/
	public MESParamFileSelectMode0100(ATRow atRow) {
		super(atRow);
		setDefaultValues();
	}

	/**
	* Constructor for MESParamFileSelectMode0100
	*/
	public MESParamFileSelectMode0100() {
		super();
		setDefaultValues();
	}

	/**
	 * Returns the localized name of the selected mode, or an empty string if no known mode is set.
	 */
	public String getDataAsString() {
		return (this.getFileSelectionMode() != null) ? this.getFileSelectionMode().getChoiceElement().getLocalizedMessage() : "";
	}

	/**
	 * Sets the mode to SELECT_FILE if no mode is set yet.
	 */
	private void setDefaultValues() {
		if (this.getMode() == null) {
			this.setMode(FileSelectionMode0100.SELECT_FILE.getLongValue());
		}
	}
	/**
	 * Returns null when the stored code matches no FileSelectionMode0100 constant.
	 */
	public FileSelectionMode0100 getFileSelectionMode() {
		return FileSelectionMode0100.valueOf(this.getMode());
	}

}
