package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.ICheckQuantitiesForEntityGeneration;

/**
 * This service method checks that a given sublot and a quantity has no negativ values.<br>
 * The <code>Part</code> is required to determine the unit of measure try to convert the units.<br>
 * The <code>MeasuredValue</code> can be set via {@link ICheckQuantitiesForEntityGeneration#setQuantityPerEntity(MeasuredValue)}
 * 
 * @see ICheckQuantitiesForEntityGeneration
 */
public class CheckQuantitiesForEntityGeneration extends AbstractMaterialBatchVerificationCheck implements ICheckQuantitiesForEntityGeneration {

	/**
	 * Each index selects a different message from getLocalizedMessage, so the values must stay
	 * distinct.
	 */
	private static final int MSG_IDX_SUBLOT = 0;

	private static final int MSG_IDX_NO_QUANTITY_DEFINED = 1;

	private static final int MSG_IDX_QUANTITY_SMALLER_THAN_ZERO = 2;

	private static final int MSG_IDX_NO_UOM_DEFINED = 3;

	private static final int MSG_IDX_INVALID_UOM = 4;

	private static final int MSG_IDX_UOM_NOT_CONVERTIBLE = 5;

	/**
	 * Must be set before the check runs. A null value is reported as "no quantity defined".
	 */
	private MeasuredValue quantityPerEntity;

	public MeasuredValue getQuantityPerEntity() {
		return quantityPerEntity;
	}

	public void setQuantityPerEntity(MeasuredValue theQuantityPerEntity) {
		this.quantityPerEntity = theQuantityPerEntity;
	}

	/**
	 * @see com.talvaria.mes.services.inventory.impl.checks.AbstractMaterialBatchVerificationCheck#performChildCheck(com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter)
	 */
	@Override
	protected void performChildCheck(ExecuteCheckParameter parameterObject) {
		Sublot sublot = parameterObject.getSublot();
		// A sublot is required, because it is dereferenced without a null check.
		MeasuredValue sublotQty = sublot.getQuantity();
		Part part = sublot.getPart();
		// Short-circuit: the quantity per entity is validated only when the sublot quantity
		// passes, and unit conversion is checked only when both pass.
		if (CheckQuantitiesForEntityGeneration.this.quantityCheck(
				sublotQty,
				true,
				false,
				this.getLocalizedMessage(this, "", CheckQuantitiesForEntityGeneration.MSG_IDX_SUBLOT, "the sublot ({0})", new Object[] { sublot.getName() }))
				&& this.measuredValueCheck(this.quantityPerEntity)) {
			// Both units are already known to be present here, because measuredValueCheck rejected
			// a missing unit symbol.
			this.checkIfUoMsAreConvertible(part, sublot.getQuantity().getUnitOfMeasure(), this.quantityPerEntity.getUnitOfMeasure());
		}
	}

	/**
	 * Checks if the <code>MeasuredValue</code> - if not 0 - is bigger then 0 and has an unit set.<br>
	 * This check creates an error statement in {@link #getErrorList()}.
	 * 
	 * @param measuredValue the <code>MeasuredValue</code> to check
	 * 
	 * @return <code>true</code> if the <code>MeasuredValue</code> is not "0" and bigger then "0" and has a unit of measure.
	 */
	private boolean measuredValueCheck(MeasuredValue measuredValue) {
		// Zero is treated the same as a missing quantity.
		if (measuredValue == null || measuredValue.signum() == 0) {
			this.getErrorList().add(
					this.getLocalizedMessage(
							this,
							"",
							CheckQuantitiesForEntityGeneration.MSG_IDX_NO_QUANTITY_DEFINED,
							"Cannot generate the entities, since there is no quantity defined.",
							null));
			return false;
		}
		else if (measuredValue.signum() < 0) {
			this.getErrorList().add(
					this.getLocalizedMessage(
							this,
							"",
							CheckQuantitiesForEntityGeneration.MSG_IDX_QUANTITY_SMALLER_THAN_ZERO,
							"Cannot generate the entities, since the quantity is smaller than 0.",
							null));
			return false;
		}
		else {
			String symbol = measuredValue.getSymbol();
			// A null or empty symbol counts as having no unit.
			if (symbol == null || symbol.length() < 1) {
				this.getErrorList().add(
						this.getLocalizedMessage(
								this,
								"",
								CheckQuantitiesForEntityGeneration.MSG_IDX_NO_UOM_DEFINED,
								"Cannot generate the entities, since the quantity has no unit of measure defined.",
								null));
				return false;
			}
			else if (symbol.equals("%")) {
				this.getErrorList().add(
						this.getLocalizedMessage(
								this,
								"",
								CheckQuantitiesForEntityGeneration.MSG_IDX_INVALID_UOM,
								"Cannot generate the entities, since the quantity must not have {0} as unit of measure.",
								new Object[] { "%" }));
				return false;
			}
		}
		return true; // no error behaviour was detected
	}

	/**
	 * Checks if the sublot unit of measure is convertible into the unit of measure of the quantity per entity.<br>
	 * This check creates an error statement in {@link #getErrorList()}.
	 * 
	 * @param partOfIdentifiedObject is the reference part for both units of measure
	 * @param sublotUoM the unit of measure of the sublot quantity
	 * @param minimalQuantityUoM the unit of measure of the quantity per entity
	 * 
	 * @return <code>true</code> if the units of measure are convertible and <code>false</code> if not.
	 */
	private boolean checkIfUoMsAreConvertible(Part partOfIdentifiedObject, IUnitOfMeasure sublotUoM, IUnitOfMeasure minimalQuantityUoM) {
		// Conversion is checked against the part, so part-specific conversions count as well.
		if (!PartRelatedMeasuredValueUtilities.canConvertToUoM(partOfIdentifiedObject, sublotUoM, minimalQuantityUoM)) {
			// create an error
			this.getErrorList().add(
					this.getLocalizedMessage(
							this,
							"",
							CheckQuantitiesForEntityGeneration.MSG_IDX_UOM_NOT_CONVERTIBLE,
							"Cannot generate the entities, since no unit conversion has been defined between the unit of the quantity defined for generation ({0}) and the sublot ({1}).",
							new Object[] { minimalQuantityUoM, sublotUoM }));
			return false;
		}
		else {
			return true;
		}
	}
}
