/*
 * Holds production settings for an order step output: whether to close it, whether concurrent
 * production is supported, and the unit of measure limits.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.commons.base.ifc.utility.Limits;

public class OrderStepOutputProductionConfig {

	/**
	 * Both flags default to false, and the limits stay null until set.
	 */
	private boolean doCloseOSO = false;

	private boolean supportConcurrentProduction = false;

	private Limits limits;

	public boolean isDoCloseOSO() {
		return doCloseOSO;
	}

	/**
	 * Setters return this so calls can be chained.
	 */
	public OrderStepOutputProductionConfig setDoCloseOSO(boolean theDoCloseOSO) {
		this.doCloseOSO = theDoCloseOSO;
		return this;
	}

	public Limits getLimits() {
		return limits;
	}

	public OrderStepOutputProductionConfig setLimits(Limits theUnitOfMeasureLimits) {
		this.limits = theUnitOfMeasureLimits;
		return this;
	}

	public boolean isSupportConcurrentProduction() {
		return supportConcurrentProduction;
	}

	public OrderStepOutputProductionConfig setSupportConcurrentProduction(boolean theSupportConcurrentProduction) {
		this.supportConcurrentProduction = theSupportConcurrentProduction;
		return this;
	}
}
