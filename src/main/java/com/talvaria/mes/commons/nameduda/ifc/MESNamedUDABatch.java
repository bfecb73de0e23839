/*
 * Reads and writes three named attributes on a Batch: two Time values and one UnitOfMeasure
 * object. Each goes through getUDA or setUDA, and any failure is rethrown as a RuntimeException.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;

public class MESNamedUDABatch {
	
	public static final String UDA_UNITOFMEASURE = "X_unitOfMeasure";
	public static final String UDA_RETESTDATE = "X_retestDate";
	public static final String UDA_PRODUCTIONDATE = "X_productionDate";
	
	private MESNamedUDABatch(){
		super();
	}
	
	/**
	 * Cast to the imported ui Time type. A value of another date type under this name fails the
	 * cast and is reported wrapped in a RuntimeException.
	 */
	public static Time getProductionDate(final com.datasweep.compatibility.client.Batch obj) {
		try {
			return (Time) obj.getUDA(UDA_PRODUCTIONDATE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setProductionDate(final com.datasweep.compatibility.client.Batch obj, final Time val) {
		try {
			obj.setUDA(val, UDA_PRODUCTIONDATE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Time getRetestDate(final com.datasweep.compatibility.client.Batch obj) {
		try {
			return (Time) obj.getUDA(UDA_RETESTDATE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Stores the given Time under X_retestDate. Nothing here compares it with the production date.
	 */
	public static void setRetestDate(final com.datasweep.compatibility.client.Batch obj, final Time val) {
		try {
			obj.setUDA(val, UDA_RETESTDATE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returns the stored UnitOfMeasure as getUDA supplies it; the cast itself neither looks it up
	 * by name nor copies it.
	 */
	public static UnitOfMeasure getUnitOfMeasure(final com.datasweep.compatibility.client.Batch obj) {
		try {
			return (UnitOfMeasure) obj.getUDA(UDA_UNITOFMEASURE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void setUnitOfMeasure(final com.datasweep.compatibility.client.Batch obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_UNITOFMEASURE);
		}catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
