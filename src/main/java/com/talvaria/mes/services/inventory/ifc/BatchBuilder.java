/*
 * Collects the values for creating a batch through IBatchService.createBatch: a part required at
 * construction, plus an optional name, potency, unit, dates, usage type, history context, UDA map,
 * FSM initializer and treatment id. Each setter stores its argument and returns this same builder
 * so calls chain, and getters return what was stored, except for the UDA map and usage type
 * handling noted below. Nothing is validated except the part.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMInitializer;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BatchBuilder {

	/**
	 * Final and checked in the constructor, so getPart never returns null.
	 */
	private final Part part;
	private String batchName;
	private MeasuredValue potency;
	private Time expiryDate;
	private Time retestDate;
	private Time productionDate;
	private IMESChoiceElement usageType;
	private IUnitOfMeasure batchUOM; // could be null
	private TransactionHistoryContext thContext;
	/**
	 * Starts as the immutable empty map, so getUDAMap returns an empty map rather than null until
	 * udaMap is called.
	 */
	@SuppressWarnings("rawtypes") // we need to provide an empty attribute map without knowing the specific type
	private Map<String, Object> udaMap = Collections.EMPTY_MAP;

	private IFSMInitializer fsmInitializer;
	private String treatmentId;
	
	public BatchBuilder(Part aPart) {
		if (aPart == null) {
			throw new IllegalArgumentException("Part must not be null");
		}
		this.part = aPart;
	}

	public BatchBuilder batchName(final String value) {
		this.batchName = value;
		return this;
	}

    public String getBatchName() {
		return batchName;
	}

	public Part getPart() {
		return part;
	}

	public BatchBuilder potency(final MeasuredValue value) {
		this.potency = value;
		return this;
	}

	public MeasuredValue getPotency() {
		return potency;
	}

	public BatchBuilder batchUOM(final IUnitOfMeasure value) {
		this.batchUOM = value;
		return this;
	}

	/**
	 * The stored IUnitOfMeasure is cast to UnitOfMeasure on read; null passes through, while
	 * another implementation of the interface would fail here with ClassCastException.
	 */
	public UnitOfMeasure getBatchUOM() {
		return (UnitOfMeasure) batchUOM;
	}

	public BatchBuilder expiryDate(final Time value) {
		this.expiryDate = value;
		return this;
	}

	public Time getExpiryDate() {
		return expiryDate;
	}

	public BatchBuilder retestDate(final Time value) {
		this.retestDate = value;
		return this;
	}

	public Time getRetestDate() {
		return retestDate;
	}

	public BatchBuilder productionDate(final Time value) {
		this.productionDate = value;
		return this;
	}

	public Time getProductionDate() {
		return productionDate;
	}

    public BatchBuilder thContext(final TransactionHistoryContext value) {
    	this.thContext = value;
    	return this;
    }
    
	public TransactionHistoryContext getThContext() {
		return thContext;
	}

	public BatchBuilder udaMap(final Map<String, Object> value) {
		// Null resets to an empty map; any other map is copied into a new HashMap, so later
		// changes to the caller's map do not reach the builder.
		if (value == null) {
			this.udaMap = Collections.emptyMap();
		} else {
			this.udaMap = new HashMap<>(value);
		}
		return this;
	}

	public Map<String, Object> getUDAMap() {
		return udaMap;
	}

    public BatchBuilder fsmInitializer(final IFSMInitializer value) {
		this.fsmInitializer = value;
		return this;
	}

	public IFSMInitializer getFsmInitializer() {
		return fsmInitializer;
	}

	/**
	 * Returns the stored value run through EnumRecipeUsageType.getUsageTypeOrDefault, not the raw
	 * field.
	 */
	public IMESChoiceElement getUsageType() {
		return EnumRecipeUsageType.getUsageTypeOrDefault(usageType);
	}

	public BatchBuilder usageType(final IMESChoiceElement theUsageType) {
		this.usageType = theUsageType;
		return this;
	}

	public String getTreatmentId() {
		return treatmentId;
	}

	public BatchBuilder treatmentId(final String treatmentID) {
		this.treatmentId = treatmentID;
		return this;
	}
}
