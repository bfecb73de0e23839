/*
 * Names one stored definition and its table, and gives each comment property a property name, an
 * SQL column and a column name, with plain String getters and void setters instead of Response
 * wrappers.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedScaleTestAndCalibration extends IMESATObject
{
	/**
	 * The table name is the definition name prefixed with AT_, and each SQL column name is its
	 * column name plus _S.
	 */
	String ATDEFINITION_NAME = "X_ScaleTestAndCalibration";
	String SQL_TABLE_NAME = "AT_X_ScaleTestAndCalibration";

	// Property: CALIBRATIONCOMMENT
	String PROP_NAME_CALIBRATIONCOMMENT = "calibrationComment";
	String SQL_COL_NAME_CALIBRATIONCOMMENT = "X_calibrationComment_S";
	String COL_NAME_CALIBRATIONCOMMENT = "X_calibrationComment";
	 String getCalibrationComment();
	 void setCalibrationComment(String value);

	// Property: TESTINGCOMMENT
	String PROP_NAME_TESTINGCOMMENT = "testingComment";
	String SQL_COL_NAME_TESTINGCOMMENT = "X_testingComment_S";
	String COL_NAME_TESTINGCOMMENT = "X_testingComment";
	 String getTestingComment();
	 void setTestingComment(String value);
}
