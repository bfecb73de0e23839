/*
 * Reads and writes a ProcessOrderItem's named user-defined attributes through static get/set
 * pairs, each keyed by the UDA_ name constant it passes to getUDA or setUDA. Getters cast the
 * stored Object to the attribute's Java type. A value of another type stored under that name
 * therefore fails with ClassCastException. Choice-list attributes are kept on the item as Long
 * codes, and their accessors translate between that code, the IMESChoiceElement from
 * MESChoiceListHelper and its meaning string, using the list name written into each method. Every
 * DatasweepException from the item is rethrown as an unchecked MESRuntimeException, and no state
 * is held between calls.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class MESNamedUDAProcessOrderItem {

	/**
	 * Protected so the class is used only through its static members, while subclasses and classes
	 * in this package can still reach the constructor.
	 */
	protected MESNamedUDAProcessOrderItem() {
	}

		
	/**
	 * Key that both the getter and the setter below pass to the item, so changing it moves reads
	 * and writes together to another attribute.
	 */
	public static final String UDA_ACCPRIVCONFIDENTIALOBJECT = "X_accPrivConfidentialObject";
	public static final String SQL_UDA_ACCPRIVCONFIDENTIALOBJECT = "X_accPrivConfidentialObject_98";
	
	/**
	 * Returns the stored access privilege cast to AccessPrivilege; a null stored value passes
	 * through the cast as null.
	 */
	public static AccessPrivilege getAccPrivConfidentialObject(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.client.AccessPrivilege) obj.getUDA(UDA_ACCPRIVCONFIDENTIALOBJECT);
		} catch (DatasweepException e) {
			// Turns the checked exception into MESRuntimeException so callers need not declare
			// DatasweepException; every accessor in this class follows the same pattern.
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setAccPrivConfidentialObject(final ProcessOrderItem obj, final AccessPrivilege val) {
		try {
			// The Object cast sends the value to setUDA unchanged, including null, under the
			// attribute name.
			obj.setUDA((Object) val, UDA_ACCPRIVCONFIDENTIALOBJECT);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	
	
	public static final String UDA_ACTUALFINISHDATE = "X_actualFinishDate";
	public static final String SQL_UDA_ACTUALFINISHDATE_UTC = "X_actualFinishDate_u";
	
	/**
	 * Date attributes come back as the UI Time type; the cast fails if the attribute holds
	 * anything else.
	 */
	public static Time getActualFinishDate(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_ACTUALFINISHDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * Stores the Time object as given; no conversion or time-zone handling happens here.
	 */
	public static void setActualFinishDate(final ProcessOrderItem obj, final Time val) {
		try {
			obj.setUDA((Object) val, UDA_ACTUALFINISHDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_ACTUALQUANTITY = "X_actualQuantity";
	public static final String SQL_UDA_ACTUALQUANTITY = "X_actualQuantity_V";
	
	/**
	 * Returns the quantity as a MeasuredValue, whatever unit it was stored with; no conversion is
	 * applied.
	 */
	public static MeasuredValue getActualQuantity(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_ACTUALQUANTITY);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setActualQuantity(final ProcessOrderItem obj, final MeasuredValue val) {
		try {
			obj.setUDA((Object) val, UDA_ACTUALQUANTITY);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_ACTUALSTARTDATE = "X_actualStartDate";
	public static final String SQL_UDA_ACTUALSTARTDATE_UTC = "X_actualStartDate_u";
	
	public static Time getActualStartDate(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_ACTUALSTARTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setActualStartDate(final ProcessOrderItem obj, final Time val) {
		try {
			obj.setUDA((Object) val, UDA_ACTUALSTARTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_BATCH = "X_batch";
	public static final String SQL_UDA_BATCH = "X_batch_105";
	
	/**
	 * Returns the referenced Batch object itself, not a batch name or key.
	 */
	public static Batch getBatch(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.client.Batch) obj.getUDA(UDA_BATCH);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setBatch(final ProcessOrderItem obj, final Batch val) {
		try {
			obj.setUDA((Object) val, UDA_BATCH);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_COMMENT = "X_comment";
	public static final String SQL_UDA_COMMENT = "X_comment_S";
	
	/**
	 * Returns the comment string as stored; a null stored value comes back as null.
	 */
	public static String getComment(final ProcessOrderItem obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_COMMENT);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setComment(final ProcessOrderItem obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_COMMENT);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_DETAILINFO = "X_detailInfo";
	public static final String SQL_UDA_DETAILINFO = "X_detailInfo_S";
	
	public static String getDetailInfo(final ProcessOrderItem obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_DETAILINFO);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setDetailInfo(final ProcessOrderItem obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_DETAILINFO);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_ERPFINISHDATE = "X_erpFinishDate";
	public static final String SQL_UDA_ERPFINISHDATE_UTC = "X_erpFinishDate_u";
	
	/**
	 * Reads the ERP finish date, which is kept under a separate key from the planned and actual
	 * finish dates.
	 */
	public static Time getErpFinishDate(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_ERPFINISHDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setErpFinishDate(final ProcessOrderItem obj, final Time val) {
		try {
			obj.setUDA((Object) val, UDA_ERPFINISHDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_ERPSTARTDATE = "X_erpStartDate";
	public static final String SQL_UDA_ERPSTARTDATE_UTC = "X_erpStartDate_u";
	
	public static Time getErpStartDate(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_ERPSTARTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setErpStartDate(final ProcessOrderItem obj, final Time val) {
		try {
			obj.setUDA((Object) val, UDA_ERPSTARTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_EXPORTEDSTATUS = "X_exportedStatus";
	public static final String SQL_UDA_EXPORTEDSTATUS = "X_exportedStatus_I";
	
	/**
	 * Casts the stored value to Long, then resolves that code in the ArchivePurgeExportedStatus
	 * list. A non-Long value therefore fails before the helper is called.
	 */
	public static IMESChoiceElement getExportedStatus(final ProcessOrderItem obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("ArchivePurgeExportedStatus", (Long)obj.getUDA(UDA_EXPORTEDSTATUS));
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static String getExportedStatusAsMeaning(final ProcessOrderItem obj) {
		// Calls getExportedStatus twice, so the attribute is read and resolved twice. The null
		// check lets an unresolved status yield null rather than calling getMeaning on null.
		return (null == getExportedStatus(obj) ? null : getExportedStatus(obj)
				.getMeaning());
	}
	
	/**
	 * Returns the raw code with no choice-list lookup. If an element whose getValue() is 2 was
	 * stored, this returns 2, while getExportedStatus resolves 2 in the list.
	 */
	public static Long getExportedStatusAsValue(final ProcessOrderItem obj) {
		try {
			return (Long)obj.getUDA(UDA_EXPORTEDSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setExportedStatus(final ProcessOrderItem obj, final IMESChoiceElement val) {
		try {
			// Stores the element's numeric value, not the element, so the attribute holds a Long
			// code; a null element stores null.
			obj.setUDA((Object) (null == val ? null : val.getValue()), UDA_EXPORTEDSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setExportedStatusAsMeaning(final ProcessOrderItem obj, final String val) {
		try {
			// A non-null meaning is first looked up in the same ArchivePurgeExportedStatus list,
			// and only its numeric value is stored. A null meaning stores null without any lookup.
			obj.setUDA((Object) (null == val ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeExportedStatus", val).getValue()), UDA_EXPORTEDSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setExportedStatusAsValue(final ProcessOrderItem obj, final Long val) {
		try {
			// Writes the code directly, with no check that it exists in the choice list.
			obj.setUDA((Object) val, UDA_EXPORTEDSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_PLANNEDFINISHDATE = "X_plannedFinishDate";
	public static final String SQL_UDA_PLANNEDFINISHDATE_UTC = "X_plannedFinishDate_u";
	
	public static Time getPlannedFinishDate(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_PLANNEDFINISHDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setPlannedFinishDate(final ProcessOrderItem obj, final Time val) {
		try {
			obj.setUDA((Object) val, UDA_PLANNEDFINISHDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_PLANNEDSTARTDATE = "X_plannedStartDate";
	public static final String SQL_UDA_PLANNEDSTARTDATE_UTC = "X_plannedStartDate_u";
	
	public static Time getPlannedStartDate(final ProcessOrderItem obj) {
		try {
			return (com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_PLANNEDSTARTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setPlannedStartDate(final ProcessOrderItem obj, final Time val) {
		try {
			obj.setUDA((Object) val, UDA_PLANNEDSTARTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_PROCESSINGTYPE = "X_processingType";
	public static final String SQL_UDA_PROCESSINGTYPE = "X_processingType_I";
	
	public static IMESChoiceElement getProcessingType(final ProcessOrderItem obj) {
		try {
			// Same pattern as the exported status, but the code is resolved in the
			// S88ProcessingType list.
			return MESChoiceListHelper.getChoiceElement("S88ProcessingType", (Long)obj.getUDA(UDA_PROCESSINGTYPE));
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static String getProcessingTypeAsMeaning(final ProcessOrderItem obj) {
		// Resolves the processing type twice and returns its meaning, or null when no element is
		// resolved.
		return (null == getProcessingType(obj) ? null : getProcessingType(obj)
				.getMeaning());
	}
	
	public static Long getProcessingTypeAsValue(final ProcessOrderItem obj) {
		try {
			return (Long)obj.getUDA(UDA_PROCESSINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setProcessingType(final ProcessOrderItem obj, final IMESChoiceElement val) {
		try {
			// Stores only the element's Long value; null clears the stored code by storing null.
			obj.setUDA((Object) (null == val ? null : val.getValue()), UDA_PROCESSINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setProcessingTypeAsMeaning(final ProcessOrderItem obj, final String val) {
		try {
			// Translates the meaning to its code through the S88ProcessingType list before storing
			// it.
			obj.setUDA((Object) (null == val ? null : MESChoiceListHelper.getChoiceElement("S88ProcessingType", val).getValue()), UDA_PROCESSINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setProcessingTypeAsValue(final ProcessOrderItem obj, final Long val) {
		try {
			obj.setUDA((Object) val, UDA_PROCESSINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_SIMULATION = "X_simulation";
	public static final String SQL_UDA_SIMULATION = "X_simulation_I";
	
	/**
	 * Unlike the choice-list attributes, this returns the stored Long directly, with no lookup.
	 */
	public static Long getSimulation(final ProcessOrderItem obj) {
		try {
			return (java.lang.Long) obj.getUDA(UDA_SIMULATION);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setSimulation(final ProcessOrderItem obj, final Long val) {
		try {
			obj.setUDA((Object) val, UDA_SIMULATION);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_STATUS = "X_status";
	public static final String SQL_UDA_STATUS = "X_status_I";
	
	/**
	 * The status is exposed as a bare Long; no choice list is consulted on read or write.
	 */
	public static Long getStatus(final ProcessOrderItem obj) {
		try {
			return (java.lang.Long) obj.getUDA(UDA_STATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setStatus(final ProcessOrderItem obj, final Long val) {
		try {
			obj.setUDA((Object) val, UDA_STATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_TREATMENTID = "X_treatmentID";
	public static final String SQL_UDA_TREATMENTID = "X_treatmentID_S";
	
	public static String getTreatmentID(final ProcessOrderItem obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_TREATMENTID);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setTreatmentID(final ProcessOrderItem obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_TREATMENTID);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static final String UDA_USAGETYPE = "X_usageType";
	public static final String SQL_UDA_USAGETYPE = "X_usageType_I";
	
	public static IMESChoiceElement getUsageType(final ProcessOrderItem obj) {
		try {
			// The usage-type code is resolved in the RecipeUsageType list after the Long cast.
			return MESChoiceListHelper.getChoiceElement("RecipeUsageType", (Long)obj.getUDA(UDA_USAGETYPE));
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static String getUsageTypeAsMeaning(final ProcessOrderItem obj) {
		// Two lookups happen here, one for the null test and one for getMeaning.
		return (null == getUsageType(obj) ? null : getUsageType(obj)
				.getMeaning());
	}
	
	public static Long getUsageTypeAsValue(final ProcessOrderItem obj) {
		try {
			return (Long)obj.getUDA(UDA_USAGETYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setUsageType(final ProcessOrderItem obj, final IMESChoiceElement val) {
		try {
			obj.setUDA((Object) (null == val ? null : val.getValue()), UDA_USAGETYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setUsageTypeAsMeaning(final ProcessOrderItem obj, final String val) {
		try {
			// Maps a RecipeUsageType meaning to its code before storing; a null meaning stores
			// null directly.
			obj.setUDA((Object) (null == val ? null : MESChoiceListHelper.getChoiceElement("RecipeUsageType", val).getValue()), UDA_USAGETYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	public static void setUsageTypeAsValue(final ProcessOrderItem obj, final Long val) {
		try {
			obj.setUDA((Object) val, UDA_USAGETYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	

}
