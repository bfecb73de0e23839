package com.talvaria.mes.shared.product.material;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;

import java.util.List;

/**
 * An item the operator identified, reported as either a sublot or a logistic unit, which can carry
 * the master OSIs stored with it.
 */
public interface IIdentifiedItem0710 {

	public boolean isSublot();
	
	public Sublot getSublot();
	
	public boolean isLogisticUnit();
	
	public String getLogisticUnit();

	public List<Sublot> getSublotsOfLogisticUnit();
	
	/**
	 * Interface methods are implicitly public, so this has the same visibility as the others.
	 */
	List<Sublot> getSublots();

	/** Get the name that is relevant to the operator */
	public String getName();
	
	/** Returns the display string of this item*/
	public String getDisplayString();
	
	
	/** returns a unique string for this identification item that can be used to parse this object again*/
	public String getIdentificationString();

	/** 
	 * Store the master OSIs of this item.
	 */
	public void setMasterOSIs(List<OrderStepInput> masterOsis);
	
	/** 
	 * Return the master OSIs of this item.
	 */
	public List<OrderStepInput> getMasterOSIs();
	
}
