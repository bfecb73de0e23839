/*
 * Holds editable data for one order step input during order planning, filled either from an
 * existing input model or from the parent objects of a selected action. The tolerance, potency and
 * weighing method setters fire property changes; the part, quantity, position, types, sequence and
 * mode setters do not. Whether a weighing sequence is accepted depends on the order step and is
 * computed once, then cached. The identity and persistence methods return fixed values: never
 * equal, always new, never changed, with no lockable object.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Transient plain java object holding the data of an order step input for the different order planning use cases.
 */
@SuppressFBWarnings(value = { "EQ_ALWAYS_FALSE", "EQ_DOESNT_OVERRIDE_EQUALS" }, justification = "transient object")
public class CCOrderStepInputData extends BasicModel {

	// Source input model; toString, hashCode and getName all derive from it and give an empty text
	// or null when it is unset.
	private OrderStepInputModel osiModelOriginal;
	private Part part;
	private MeasuredValue quantity;
	private Long plannedQuantityMode;
	private MeasuredValue lowerToleranceRel;
	private MeasuredValue upperToleranceRel;
	private MeasuredValue lowerToleranceAbs;
	private MeasuredValue upperToleranceAbs;
	private MeasuredValue plannedPotency;
	private Long materialType;
	private Long weighingType;
	private Long allowedWeighingMethods;
	private Long defaultWeighingMethod;
	private String position;
	private Long weighingSequence;
	private IOrderModel orderModel;
	private OrderStep orderStep;
	// Cache for requiresWeighingSequence; null means not yet computed.
	private Boolean requiresWeighingSequence = null;

	public CCOrderStepInputData() {
		super();
		// setPlannedQuantityMode is final, so calling it from the constructor cannot reach a
		// subclass override.
		setPlannedQuantityMode(PlannedQuantityMode.AS_DEFINED.longValue());
	}

	@Override
	public boolean equals(Object object) {
		// Returns false for every argument, the same instance included.
		return false;
	}

	@Override
	public int hashCode() {
		// Derived from toString, so all instances without a source model share one hash.
		return toString().hashCode();
	}

	public boolean isChanged() {
		return false;
	}

	public boolean isNew() {
		return true;
	}

	public boolean refresh() {
		return true;
	}

	public Keyed getLockableKeyed() {
		return null;
	}

	public Part getPart() {
		return this.part;
	}

	public void setPart(Part newPart) {
		this.part = newPart;

		// A null part leaves the current weighing methods unchanged; a non-null part overwrites
		// both with the part's values.
		if (newPart != null) {
			setAllowedWeighingMethods(MESNamedUDAPart.getAllowedWeighingMethods(newPart));
			setDefaultWeighingMethod(MESNamedUDAPart.getDefaultWeighingMethodAsValue(newPart));
		}
	}

	public MeasuredValue getQuantity() {
		return this.quantity;
	}

	public void setQuantity(MeasuredValue newQuantity) {
		this.quantity = newQuantity;
	}

	public Long getMaterialType() {
		return materialType;
	}

	public IMESChoiceElement getMaterialTypeChoice() {
		if (materialType == null) {
			return null;
		}
		// The numeric code is resolved in the "MaterialType" choice list; the other choice getters
		// work the same way with their own list names.
		return MESChoiceListHelper.getChoiceElement("MaterialType", materialType);
	}

	public void setMaterialType(Long materialType) {
		this.materialType = materialType;
	}

	public Long getWeighingType() {
		return weighingType;
	}

	public IMESChoiceElement getWeighingTypeChoice() {
		if (weighingType == null) {
			return null;
		}
		return MESChoiceListHelper.getChoiceElement("WeighingType", weighingType);
	}

	public void setWeighingType(Long weighingType) {
		this.weighingType = weighingType;
	}

	public MeasuredValue getLowerToleranceRel() {
		return lowerToleranceRel;
	}

	public void setLowerToleranceRel(MeasuredValue newValue) {
		MeasuredValue oldValue = getLowerToleranceRel();
		this.lowerToleranceRel = newValue;
		pcs.firePropertyChange("lowerToleranceRel", oldValue, newValue);
	}

	public MeasuredValue getUpperToleranceRel() {
		return upperToleranceRel;
	}

	public void setUpperToleranceRel(MeasuredValue newValue) {
		MeasuredValue oldValue = getUpperToleranceRel();
		this.upperToleranceRel = newValue;
		pcs.firePropertyChange("upperToleranceRel", oldValue, newValue);
	}

	public MeasuredValue getLowerToleranceAbs() {
		return lowerToleranceAbs;
	}

	public void setLowerToleranceAbs(MeasuredValue newValue) {
		MeasuredValue oldValue = getLowerToleranceAbs();
		this.lowerToleranceAbs = newValue;
		pcs.firePropertyChange("lowerToleranceAbs", oldValue, newValue);
	}

	public MeasuredValue getUpperToleranceAbs() {
		return upperToleranceAbs;
	}

	public void setUpperToleranceAbs(MeasuredValue newValue) {
		MeasuredValue oldValue = getUpperToleranceAbs();
		this.upperToleranceAbs = newValue;
		pcs.firePropertyChange("upperToleranceAbs", oldValue, newValue);
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	// Computed on first call and cached. If the order step or its inputs change afterwards, the
	// old answer is still returned.
	public boolean requiresWeighingSequence() {
		if (requiresWeighingSequence == null) {
			requiresWeighingSequence = orderStepRequiresWeighingSequence();
		}
		return requiresWeighingSequence.booleanValue();
	}

	// True as soon as any input of the order step has a weighing sequence value. For example, in a
	// step with three inputs where only the second has sequence 2, the loop returns true at the
	// second input.
	private boolean orderStepRequiresWeighingSequence() {
		OrderStep orderStep = getOrderStep();
		if (orderStep == null) {
			return false;
		}
		@SuppressWarnings("unchecked")
		List<OrderStepInput> osiItems = orderStep.getOrderStepInputItems();
		if (osiItems == null) {
			return false;
		}
		for (OrderStepInput osi : osiItems) {
			Long weighingSequenceValue = MESNamedUDAOrderStepInput.getWeighingSequence(osi);
			if (weighingSequenceValue != null) {
				return true;
			}
		}
		return false;
	}

	public Long getWeighingSequence() {
		return weighingSequence;
	}

	public void setWeighingSequence(Long newValue) {
		// When no sequence is required, the new value is dropped silently and the old one is kept.
		if (requiresWeighingSequence()) {
			weighingSequence = newValue;
		}
	}

	public void setOrderStepInput(OrderStepInputModel originalOSIModel) {
		this.osiModelOriginal = originalOSIModel;
	}

	public void setOrderStepInput(BasicAction selectedAction) {
		// The order step and order model are looked up among the action's parent objects; either
		// may come back null.
		this.orderStep = selectedAction.getParentObject(OrderStep.class);
		this.orderModel = selectedAction.getParentObject(IOrderModel.class);
	}

	public OrderStepInputModel getOsiModelOriginal() {
		return osiModelOriginal;
	}

	public IOrderModel getOrderModel() {
		return orderModel;
	}

	public OrderStep getOrderStep() {
		return orderStep;
	}

	/**
	 * Returns the text of the original order step input model, or an empty string if there is none.
	 */
	@Override
	public String toString() {
		if (osiModelOriginal == null) 
			return "";
		else
			return osiModelOriginal.toString();
	}

	public MeasuredValue getPlannedPotency() {
		return plannedPotency;
	}

	public void setPlannedPotency(MeasuredValue newValue) {
		MeasuredValue oldValue = getPlannedPotency();
		this.plannedPotency = newValue;
		pcs.firePropertyChange("plannedPotency", oldValue, newValue);
	}

	/**
	 * Returns the order step input number as name.
	 */
	public String getName() {
		return osiModelOriginal == null ? null : osiModelOriginal.getNumber();
	}

	public Long getAllowedWeighingMethods() {
		return this.allowedWeighingMethods;
	}

	public void setAllowedWeighingMethods(Long newValue) {
		Long oldValue = getAllowedWeighingMethods();
		this.allowedWeighingMethods = newValue;
		pcs.firePropertyChange("allowedWeighingMethods", oldValue, newValue);
	}

	public Long getDefaultWeighingMethod() {
		return this.defaultWeighingMethod;
	}

	public IMESChoiceElement getDefaultWeighingMethodChoice() {
		if (defaultWeighingMethod == null) {
			return null;
		}
		return MESChoiceListHelper.getChoiceElement("WeighingMethod", defaultWeighingMethod);
	}

	public void setDefaultWeighingMethod(Long newValue) {
		Long oldValue = getDefaultWeighingMethod();
		this.defaultWeighingMethod = newValue;
		pcs.firePropertyChange("defaultWeighingMethod", oldValue, newValue);
	}

	public Long getPlannedQuantityMode() {
		return plannedQuantityMode;
	}

	// Final because the constructor calls it.
	public final void setPlannedQuantityMode(Long plannedQuantityMode) {
		this.plannedQuantityMode = plannedQuantityMode;
	}
}
