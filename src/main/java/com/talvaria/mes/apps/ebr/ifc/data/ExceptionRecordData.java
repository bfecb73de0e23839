/*
 * Plain holder pairing an exception text with an exception category from IMESExceptionRecord. Both
 * fields start as null and are only set and read through their accessor pairs, with no checks or
 * defaults.
 */
package com.talvaria.mes.apps.ebr.ifc.data;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

public class ExceptionRecordData {
	private String                                 exceptionText;
	private IMESExceptionRecord.ExceptionCategory  exceptionCategory;

	public String getExceptionText() {
		return exceptionText;
	}

	public void setExceptionText(String exceptionText) {
		this.exceptionText = exceptionText;
	}

	public IMESExceptionRecord.ExceptionCategory getExceptionCategory() {
		return exceptionCategory;
	}

	public void setExceptionCategory(IMESExceptionRecord.ExceptionCategory exceptionCategory) {
		this.exceptionCategory = exceptionCategory;
	}

}
