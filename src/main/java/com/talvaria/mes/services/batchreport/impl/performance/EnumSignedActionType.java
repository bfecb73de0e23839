package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Date;

import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionType;

/**
 * These are fast accessors for SignedActionType, keyed by their dotted access path.
 */
enum EnumSignedActionType implements IFastBeanPropertyAccessor<SignedActionType> {

	ENTRY_ID("entryID.stringValue") {
		/**
		 * @param currentBean the current {@link SignedActionType} data object
		 * @return the current entry id {@link String}
		 */
		@Override
		public String getPropertyValue(SignedActionType currentBean) {
			// entryID and, below, timeStamp must be set. Neither accessor guards against null.
			return currentBean.getEntryID().getStringValue();
		}
	},
	DESCRIPTION("description") {
		/**
		 * @param currentBean the current {@link SignedActionType}
		 * @return the current description {@link String}
		 */
		@Override
		public String getPropertyValue(SignedActionType currentBean) {
			return currentBean.getDescription();
		}
	},
	TIMESTAMP_DATE("timeStamp.dateValue") {
		/**
		 * @param currentBean the current {@link SignedActionType}
		 * @return the current timeStamp {@link Date}
		 */
		@Override
		public Date getPropertyValue(SignedActionType currentBean) {
			return currentBean.getTimeStamp().getDateValue();
		}
	},


	;

	private final String accessPath;

	private EnumSignedActionType(String bmlAccessPath) {
		this.accessPath = bmlAccessPath;
	}

	@Override
	public String getAccessPath() {
		return this.accessPath;
	}

}
