/*
 * Gives the same static get/set access to a Report's named user-defined attributes: label, order,
 * scale and work-center strings, Batch and Sublot references, and the LabelType and ReportType
 * choice-list codes. Plain attributes are cast from getUDA, and choice-list attributes are stored
 * as Long codes translated through MESChoiceListHelper by list name. Here a DatasweepException is
 * wrapped in a plain RuntimeException, so a catch written only for MESRuntimeException does not
 * handle these failures.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class MESNamedUDAReport {
	
	/**
	 * Protected, as in the other attribute helpers, so the class is used only through its statics
	 * while subclassing stays possible.
	 */
	protected MESNamedUDAReport() {
	}

		
	public static final String UDA_ACCPRIVCONFIDENTIALOBJECT = "X_accPrivConfidentialObject";
	public static final String SQL_UDA_ACCPRIVCONFIDENTIALOBJECT = "X_accPrivConfidentialObject_98";
	
	/**
	 * Casts the stored attribute to AccessPrivilege; a null stored value passes through as null.
	 */
	public static AccessPrivilege getAccPrivConfidentialObject(final Report obj) {
		try {
			return (com.datasweep.compatibility.client.AccessPrivilege) obj.getUDA(UDA_ACCPRIVCONFIDENTIALOBJECT);
		} catch (DatasweepException e) {
			// Wraps the checked exception in an unchecked RuntimeException; every accessor in this
			// class does the same.
			throw new RuntimeException(e);
		}
	}
	
	public static void setAccPrivConfidentialObject(final Report obj, final AccessPrivilege val) {
		try {
			obj.setUDA((Object) val, UDA_ACCPRIVCONFIDENTIALOBJECT);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_BATCH = "X_batch";
	public static final String SQL_UDA_BATCH = "X_batch_105";
	
	/**
	 * Returns the Batch object linked to the report, cast from the stored value.
	 */
	public static Batch getBatch(final Report obj) {
		try {
			return (com.datasweep.compatibility.client.Batch) obj.getUDA(UDA_BATCH);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setBatch(final Report obj, final Batch val) {
		try {
			obj.setUDA((Object) val, UDA_BATCH);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_LABELID = "X_labelId";
	public static final String SQL_UDA_LABELID = "X_labelId_S";
	
	/**
	 * The label id and the label identifier are two separate attributes with separate keys, so
	 * setting one leaves the other unchanged.
	 */
	public static String getLabelId(final Report obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_LABELID);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setLabelId(final Report obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_LABELID);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_LABELIDENTIFIER = "X_labelIdentifier";
	public static final String SQL_UDA_LABELIDENTIFIER = "X_labelIdentifier_S";
	
	public static String getLabelIdentifier(final Report obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_LABELIDENTIFIER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setLabelIdentifier(final Report obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_LABELIDENTIFIER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_LABELTYPE = "X_labelType";
	public static final String SQL_UDA_LABELTYPE = "X_labelType_I";
	
	/**
	 * Casts the stored code to Long and resolves it in the LabelType list.
	 */
	public static IMESChoiceElement getLabelType(final Report obj) {
		try {
			return MESChoiceListHelper.getChoiceElement("LabelType", (Long)obj.getUDA(UDA_LABELTYPE));
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getLabelTypeAsMeaning(final Report obj) {
		// Resolves the label type twice and returns its meaning, or null when no element is
		// resolved.
		return (null == getLabelType(obj) ? null : getLabelType(obj)
				.getMeaning());
	}
	
	public static Long getLabelTypeAsValue(final Report obj) {
		try {
			return (Long)obj.getUDA(UDA_LABELTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setLabelType(final Report obj, final IMESChoiceElement val) {
		try {
			// Stores the element's numeric value; a null element stores null.
			obj.setUDA((Object) (null == val ? null : val.getValue()), UDA_LABELTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setLabelTypeAsMeaning(final Report obj, final String val) {
		try {
			// A non-null meaning is looked up in the LabelType list and its code is stored; null
			// skips the lookup.
			obj.setUDA((Object) (null == val ? null : MESChoiceListHelper.getChoiceElement("LabelType", val).getValue()), UDA_LABELTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setLabelTypeAsValue(final Report obj, final Long val) {
		try {
			// Stores any Long as given, with no check against the LabelType list.
			obj.setUDA((Object) val, UDA_LABELTYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_ORDERNUMBER = "X_orderNumber";
	public static final String SQL_UDA_ORDERNUMBER = "X_orderNumber_S";
	
	public static String getOrderNumber(final Report obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_ORDERNUMBER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setOrderNumber(final Report obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_ORDERNUMBER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_ORDERSTEPNUMBER = "X_orderStepNumber";
	public static final String SQL_UDA_ORDERSTEPNUMBER = "X_orderStepNumber_S";
	
	public static String getOrderStepNumber(final Report obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_ORDERSTEPNUMBER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setOrderStepNumber(final Report obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_ORDERSTEPNUMBER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_SCALEIDENTIFIER = "X_scaleIdentifier";
	public static final String SQL_UDA_SCALEIDENTIFIER = "X_scaleIdentifier_S";
	
	public static String getScaleIdentifier(final Report obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_SCALEIDENTIFIER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setScaleIdentifier(final Report obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_SCALEIDENTIFIER);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_SUBLOT = "X_sublot";
	public static final String SQL_UDA_SUBLOT = "X_sublot_106";
	
	/**
	 * Returns the linked Sublot object, cast from the stored value.
	 */
	public static Sublot getSublot(final Report obj) {
		try {
			return (com.datasweep.compatibility.client.Sublot) obj.getUDA(UDA_SUBLOT);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setSublot(final Report obj, final Sublot val) {
		try {
			obj.setUDA((Object) val, UDA_SUBLOT);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_TYPE = "X_type";
	public static final String SQL_UDA_TYPE = "X_type_I";
	
	public static IMESChoiceElement getType(final Report obj) {
		try {
			// The report type uses its own ReportType list, separate from the LabelType list
			// above.
			return MESChoiceListHelper.getChoiceElement("ReportType", (Long)obj.getUDA(UDA_TYPE));
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getTypeAsMeaning(final Report obj) {
		// Two resolutions of the same code: one for the null test, one for getMeaning.
		return (null == getType(obj) ? null : getType(obj)
				.getMeaning());
	}
	
	public static Long getTypeAsValue(final Report obj) {
		try {
			return (Long)obj.getUDA(UDA_TYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setType(final Report obj, final IMESChoiceElement val) {
		try {
			obj.setUDA((Object) (null == val ? null : val.getValue()), UDA_TYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setTypeAsMeaning(final Report obj, final String val) {
		try {
			// Looks up the meaning in ReportType and stores its numeric value, or null for a null
			// meaning.
			obj.setUDA((Object) (null == val ? null : MESChoiceListHelper.getChoiceElement("ReportType", val).getValue()), UDA_TYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setTypeAsValue(final Report obj, final Long val) {
		try {
			// Writes the raw code with no lookup, so it may hold a code the ReportType list does
			// not define.
			obj.setUDA((Object) val, UDA_TYPE);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static final String UDA_WORKCENTERNAME = "X_workCenterName";
	public static final String SQL_UDA_WORKCENTERNAME = "X_workCenterName_S";
	
	/**
	 * Returns the work-center name string as stored; null passes through unchanged.
	 */
	public static String getWorkCenterName(final Report obj) {
		try {
			return (java.lang.String) obj.getUDA(UDA_WORKCENTERNAME);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setWorkCenterName(final Report obj, final String val) {
		try {
			obj.setUDA((Object) val, UDA_WORKCENTERNAME);
		} catch (DatasweepException e) {
			throw new RuntimeException(e);
		}
	}
	
	

}
