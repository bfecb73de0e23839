/*
 * Exposes a file-location record, whose directory path and file name live in the generated base
 * row, as process-parameter data by joining both into one text.
 */
package com.talvaria.mes.parameter.filelocation;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * File Location for Parameter Files (Values of Parameters).
 */
@SuppressWarnings("serial")
public class MESParamFileLocation0100 extends MESGeneratedParamFileLocation0100 implements IMESProcessParameterData{
	
	public MESParamFileLocation0100(long objectId) {
		super(objectId);
	}

	public MESParamFileLocation0100(MESParamFileLocation0100 otherObject) {
		super(otherObject);
	}

	public MESParamFileLocation0100(ATRow atRow) {
		super(atRow);
	}

	public MESParamFileLocation0100() {
		super();
	}

	@Override
	public String getDataAsString() {
		// A null part becomes empty, so two null values give "; " rather than "null; null".
		String directoryPath = getDirectoryPath() != null ? getDirectoryPath() : "";
		String fileName = getFileName() != null ? getFileName() : "";
		String dataToString = directoryPath + "; " + fileName;
		return dataToString;
	}
}
