/*
 * Extends the shared change history entry with equipment values: old and new text, signature
 * identifier and comment, information text, and the storing table's name.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESBaseChangeHistoryEntry;

public interface IEqmBaseChangeHistoryEntry extends IMESBaseChangeHistoryEntry
{
	/**
	 * As an interface field, this constant is implicitly public, static and final.
	 */
	String TABLE_NAME = "AT_X_S88EqmChangeHistory";
	String getOldValue();

	String getNewValue();

	String getSignatureIdentifier();

	String getSignatureComment();

	String getInformation();

}
