/*
 * Batch check parameter data that, on every construction path, fills a missing minimum batch
 * status with a default taken from the batch quality FSM and cached statically, and joins status
 * and time-to-expire into one string.
 */
package com.talvaria.mes.parameter.product.batchcheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.inventory.ifc.AbstractBatchQualityTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamBatchCheckDef0500 extends MESGeneratedParamBatchCheckDef0500 implements IMESProcessParameterData{
	protected static final String BATCH_QUALITY_FSM_NAME = MESConfiguration.getMESConfiguration().getString(
			"LibraryHolder/apps-wd-impl.jar/BatchQualityFSMName", "BatchQuality",
			"FSM name configured for batch 'BatchQuality' FSM relationship.");
	/**
	 * Filled on first need and shared by all instances, so the FSM lookup runs only once.
	 */
	private static String defaultMinBatchStatus4MatIdentification = null;
	public MESParamBatchCheckDef0500(long id) {
		super(id);
		setDefaultValues();
	}

	public MESParamBatchCheckDef0500(MESParamBatchCheckDef0500 source) {
		super(source);
		setDefaultValues();
	}

	public MESParamBatchCheckDef0500(ATRow row) {
		super(row);
		setDefaultValues();
	}

	public MESParamBatchCheckDef0500() {
		super();
		setDefaultValues();
	}

	@Override
	public String getDataAsString() {
		// A null time gives an empty tail, for example "X; ".
		return getMinBatchStatus() + "; " + (getTimeToExpire() == null ? "" : getTimeToExpire().toString());
	}
	/**
	 * Keeps a status already loaded from a row or copied from a source; only null is replaced.
	 */
	private void setDefaultValues() {
		if (getMinBatchStatus() == null) {
			if (defaultMinBatchStatus4MatIdentification == null)
				defaultMinBatchStatus4MatIdentification = AbstractBatchQualityTransitionEventListener
					.getDefaultMinBatchStatus4MatIdentification(BATCH_QUALITY_FSM_NAME).getName();
			setMinBatchStatus(defaultMinBatchStatus4MatIdentification);
		}
	}
}
