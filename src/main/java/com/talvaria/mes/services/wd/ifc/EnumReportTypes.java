/*
 * Holds the report-type entries of the ReportType choice list, looked up by meaning through
 * MESChoiceListHelper.getChoiceElement when the class initializes.
 */
package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Choice list for report types.
 *
 */
public class EnumReportTypes {

    private static final String CHOICE_LIST_NAME = "ReportType";

    public static final IMESChoiceElement REPORT_TYPE_DISPENSING = getChoiceElement("Dispensing");
    public static final IMESChoiceElement REPORT_TYPE_SCALE_TEST = getChoiceElement("ScaleTest");
    public static final IMESChoiceElement REPORT_TYPE_SCALE_CALIBRATION = getChoiceElement("ScaleCalibration");
    public static final IMESChoiceElement REPORT_TYPE_SUBLOT_LABEL = getChoiceElement("SublotLabel");
	/**
	 * Private, unlike the public lookup in EnumLabelTypes, so outside code sees only the four
	 * constants above and cannot query other ReportType meanings here.
	 */
	private static IMESChoiceElement getChoiceElement(String meaning) {
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
	}

    private EnumReportTypes() {
        // shall not be instantiated.
    }
}
