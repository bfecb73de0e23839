/*
 * Holds three data holders, for quantities, identified positions and aborted positions, and
 * forwards per-position quantity, sublot-count and compensator-state queries to them. Each holder
 * is built on first access through an overridable create method and then reused, so every call on
 * one delegator reads the same instances.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;

import java.util.List;

public class SublotReplacementQuantitiesDelegator {

	/**
	 * The three holders are private and assigned only in their getters, so they stay null until
	 * first requested.
	 */
	private CurrentQuantitiesBean quantities;
	private CurrentIdentifiedPositionsData identifiedPositions;
	private CurrentAbortedPositionsData abortedPositions;

	/**
	 * Constructor
	 */
	public SublotReplacementQuantitiesDelegator() {
		super();
	}

	/**
	 * These create methods are the hook subclasses override to supply different holders; they run
	 * once per holder, at first access.
	 */
	protected CurrentQuantitiesBean createCurrentQuantitiesBean() {
		return new CurrentQuantitiesBean();
	}

	protected CurrentIdentifiedPositionsData createCurrentIdentifiedPositionsData() {
		return new CurrentIdentifiedPositionsData();
	}

	protected CurrentAbortedPositionsData createCurrentAbortedPositionsData() {
		return new CurrentAbortedPositionsData();
	}

	/**
	 * Created lazily and then cached, so the same instance is returned on each later call.
	 */
	public CurrentIdentifiedPositionsData getIdentifiedPositions() {
		if (identifiedPositions == null) {
			identifiedPositions = createCurrentIdentifiedPositionsData();
		}
		return identifiedPositions;
	}

	public CurrentAbortedPositionsData getAbortedPositions() {
		if (abortedPositions == null) {
			abortedPositions = createCurrentAbortedPositionsData();
		}
		return abortedPositions;
	}

	public CurrentQuantitiesBean getQuantities() {
		if (quantities == null) {
			quantities = createCurrentQuantitiesBean();
		}
		return quantities;
	}

	/**
	 * Each quantity and count query below goes through getQuantities, so the first one creates the
	 * quantities bean.
	 */
	public MeasuredValue getPlannedActive(IBOMPosition position) {
		return getQuantities().getPlannedActive(position);
	}

	public MeasuredValue getPlannedCompensator(IBOMPosition position) {
		return getQuantities().getPlannedCompensator(position);
	}

	public MeasuredValue getPlannedAuxiliary(IBOMPosition position) {
		return getQuantities().getPlannedAuxiliary(position);
	}

	public MeasuredValue getPlannedFiller(IBOMPosition position) {
		return getQuantities().getPlannedFiller(position);
	}

	public int getNumberActiveSublots(IBOMPosition position) {
		return getQuantities().getNumberActiveSublots(position);
	}

	public int getNumberCompensatorSublots(IBOMPosition position) {
		return getQuantities().getNumberCompensatorSublots(position);
	}

	public int getNumberAuxiliarySublots(IBOMPosition position) {
		return getQuantities().getNumberAuxiliarySublots(position);
	}

	public int getNumberFillerSublots(IBOMPosition position) {
		return getQuantities().getNumberFillerSublots(position);
	}

	public MeasuredValue getNominalFiller(IBOMPosition position) {
		return getQuantities().getNominalFiller(position);
	}

	public MeasuredValue getActualActive(IBOMPosition position) {
		return getQuantities().getActualActive(position);
	}

	/**
	 * The raw and the normalized actual active quantity are separate queries on the bean; the
	 * replacement calculation for active weighing uses the normalized one.
	 */
	public MeasuredValue getActualActiveNormalized(IBOMPosition position) {
		return getQuantities().getActualActiveNormalized(position);
	}

	public MeasuredValue getActualCompensator(IBOMPosition position) {
		return getQuantities().getActualCompensator(position);
	}

	public MeasuredValue getActualFiller(IBOMPosition position) {
		return getQuantities().getActualFiller(position);
	}

	public MeasuredValue getActualAuxiliary(IBOMPosition position) {
		return getQuantities().getActualAuxiliary(position);
	}

	public MeasuredValue getNominalCompensator(IBOMPosition position) {
		return getQuantities().getNominalCompensator(position);
	}

	/**
	 * Compensator identification and abort state take no position argument and are read from the
	 * holders as a whole.
	 */
	public boolean isCompensatorPositionIdentified() {
		return getIdentifiedPositions().isCompensatorPositionIdentified();
	}

	public boolean isCompensatorPositionAborted() {
		return getAbortedPositions().isCompensatorPositionAborted();
	}

	public List<OrderStepInput> getCompensatorAbortedInputs() {
		return getAbortedPositions().getCompensatorAbortedInputs();
	}

}
