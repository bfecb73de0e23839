/*
 * Wraps the production date, retest date, treatment id and unit of measure attributes of a Batch
 * in static typed getters and setters. Only DatasweepException from getUDA or setUDA is caught,
 * and it is rethrown as MESRuntimeException. A failed cast or a null obj therefore escapes as its
 * own unwrapped runtime exception.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

//
// Named UDAs for Batch
//
public class MESNamedUDABatch {
	public static final String UDA_PRODUCTIONDATE = "X_productionDate";
	/**
	 * Each SQL_ constant sits beside the UDA_ key for the same attribute and holds a different
	 * string. The accessors here pass only the UDA_ keys.
	 */
	public static final String SQL_UDA_PRODUCTIONDATE_UTC = "X_productionDate_u";
	public static final String UDA_RETESTDATE = "X_retestDate";
	public static final String SQL_UDA_RETESTDATE_UTC = "X_retestDate_u";
	public static final String UDA_TREATMENTID = "X_treatmentID";
	public static final String SQL_UDA_TREATMENTID = "X_treatmentID_S";
	public static final String UDA_UNITOFMEASURE = "X_unitOfMeasure";
	public static final String SQL_UDA_UNITOFMEASURE = "X_unitOfMeasure_91";

	protected MESNamedUDABatch() {
	}

	/**
	 * Returns the stored value cast to Time; a null from getUDA passes through as null.
	 */
	public static Time getProductionDate(final Batch obj) {
		try {
			return (Time) obj.getUDA(UDA_PRODUCTIONDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static void setProductionDate(final Batch obj, final Time val) {
		try {
			obj.setUDA(val, UDA_PRODUCTIONDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static Time getRetestDate(final Batch obj) {
		try {
			return (Time) obj.getUDA(UDA_RETESTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static void setRetestDate(final Batch obj, final Time val) {
		try {
			obj.setUDA(val, UDA_RETESTDATE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static String getTreatmentID(final Batch obj) {
		try {
			return (String) obj.getUDA(UDA_TREATMENTID);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static void setTreatmentID(final Batch obj, final String val) {
		try {
			obj.setUDA(val, UDA_TREATMENTID);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * The attribute holds a UnitOfMeasure object itself. If anything else was stored, the cast
	 * throws ClassCastException, and it is not wrapped.
	 */
	public static UnitOfMeasure getUnitOfMeasure(final Batch obj) {
		try {
			return (UnitOfMeasure) obj.getUDA(UDA_UNITOFMEASURE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static void setUnitOfMeasure(final Batch obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_UNITOFMEASURE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

}
