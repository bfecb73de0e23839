/*
 * Mutable result bean for one batch: its identity and status, its quantity and its potency, each
 * with a unit of measure, and its production, expiry and retest dates. Every setter stores its
 * argument unchanged and returns this, so a single chained expression can fill the object.
 * toString prints the fields in a fixed order and pairs each amount with its unit.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.BatchStatus;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;

import java.math.BigDecimal;
import java.util.Calendar;

public class BatchInformationResult implements IBatchInformationResult {

	private String batchID;
	private String materialID;
	private BatchStatus batchStatus;
	/**
	 * Backs getBatchQuantity and setBatchQuantity even though the field name differs from the
	 * accessor names.
	 */
	private BigDecimal quantity;
	/**
	 * Nothing links this to quantity except toString, so callers must set the amount and its unit
	 * together.
	 */
	private String unitOfMeasureOfBatchQuantity;
	/**
	 * Paired with unitOfMeasureOfPotency in the same way that quantity is paired with its unit.
	 */
	private BigDecimal potencyValue;
	private String unitOfMeasureOfPotency;
	/**
	 * The setters store the given Calendar references, so changing a Calendar after passing it in
	 * also changes this result.
	 */
	private Calendar productionDate;
	private Calendar expiryDate;
	private Calendar retestDate;


	@Override
	public String getBatchID()
	{
		return this.batchID;
	}

	@Override
	public IBatchInformationResult setBatchID(String batchID)
	{
		this.batchID = batchID;

		return this;
	}

	@Override
	public String getMaterialID()
	{
		return this.materialID;
	}

	@Override
	public IBatchInformationResult setMaterialID(String materialID)
	{
		this.materialID = materialID;

		return this;
	}

	@Override
	public BatchStatus getBatchStatus() {
		return this.batchStatus;
	}

	@Override
	public IBatchInformationResult setBatchStatus(BatchStatus batchStatus) {
		this.batchStatus = batchStatus;

		return this;
	}

	@Override
	public BigDecimal getBatchQuantity() {
		return this.quantity;
	}

	@Override
	public IBatchInformationResult setBatchQuantity(BigDecimal quantity) {
		this.quantity = quantity;

		return this;
	}

	@Override
	public String getUnitOfMeasureOfBatchQuantity() {
		return this.unitOfMeasureOfBatchQuantity;
	}

	@Override
	public IBatchInformationResult setUnitOfMeasureOfBatchQuantity(String unitOfMeasureOfBatchQuantity) {
		this.unitOfMeasureOfBatchQuantity = unitOfMeasureOfBatchQuantity;

		return this;
	}

	@Override
	public BigDecimal getPotencyValue() {
		return this.potencyValue;
	}

	@Override
	public String getUnitOfMeasureOfPotency() {
		return this.unitOfMeasureOfPotency;
	}

	@Override
	public IBatchInformationResult setPotencyValue(BigDecimal potencyValue) {
		this.potencyValue = potencyValue;

		return this;
	}

	@Override
	public IBatchInformationResult setUnitOfMeasureOfPotency(String unitOfMeasureOfPotency) {
		this.unitOfMeasureOfPotency = unitOfMeasureOfPotency;

		return this;
	}

	@Override
	public Calendar getProductionDate() {
		return this.productionDate;
	}

	@Override
	public IBatchInformationResult setProductionDate(Calendar productionDate) {
		this.productionDate = productionDate;

		return this;
	}

	@Override
	public Calendar getExpiryDate() {
		return this.expiryDate;
	}

	@Override
	public IBatchInformationResult setExpiryDate(Calendar expiryDate) {
		this.expiryDate = expiryDate;

		return this;
	}

	@Override
	public Calendar getRetestDate() {
		return this.retestDate;
	}

	@Override
	public IBatchInformationResult setRetestDate(Calendar retestDate) {
		this.retestDate = retestDate;

		return this;
	}


	@Override
	public String toString()
	{
		final StringBuilder result = new StringBuilder();

		DataHelper.appendField(result, "BatchID:          ", batchID);
		DataHelper.appendField(result, "MaterialID:       ", materialID);
		// Appended through StringBuilder.append(Object), so a null status prints as "null".
		result.append(batchStatus);
		// Amount and unit are first combined by DataHelper.quantityAsString and then appended as
		// one field.
		DataHelper.appendField(result, "Quantity:         ", DataHelper.quantityAsString(quantity, unitOfMeasureOfBatchQuantity));
		DataHelper.appendField(result, "Potency:          ", DataHelper.quantityAsString(potencyValue, unitOfMeasureOfPotency));
		DataHelper.appendField(result, "Production: " , productionDate);
		DataHelper.appendField(result, "Expiry date:      ", expiryDate);
		DataHelper.appendField(result, "Retest date:      ", retestDate);

		return result.toString();
	}

}
