package com.talvaria.mes.shared.product.material;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.shared.product.material.messaging.IPhaseExecutionOSOObserver0710;

import java.util.List;
import java.util.Vector;

/**
 * This class combines some methods that are used by phase executors for the material phases.
 *
 * @param <M> The specialized Model class that contains the data (the material DAOs)
 * @param <V> The main view
 * @param <E> The exception view
 * @param <A> The view for the actions.
 */
public abstract class AbstractMaterialPhaseExecutor0710<M extends MaterialModel0710, 
															V extends AbstractPhaseMainView0200<M>, 
															E extends AbstractPhaseExceptionView0200<M>, 
															A extends AbstractPhaseActionView0200<M>> 
												extends AbstractPhaseExecutor0200<M, V, E, A> implements IPhaseExecutionOSOObserver0710 {
	public final static Long LONG_TRUE = Long.valueOf(1);
	/** The Warehouse Service for communications with Outbound infrastructure*/
	public final static IOutboundWarehouseService WAREHOUSE_SERVICE =	
			ServiceFactory.getService(IOutboundWarehouseService.class);
	public static final String RECORD_WAREHOUSE_ERROR_EVENT = "recordWarehouseError";
	public static final String WAREHOUSE_ERROR_CHECK_KEY = "RECORD_WAREHOUSE_ERROR_CHECK_KEY";


	/**
	 * Maps each predecessor OSO key to the keys of the master OSIs it feeds. It is built on first
	 * use and never rebuilt, so later changes to the master OSIs are not reflected.
	 */
	private MultiMap<Long, Long> predecessorOSOKeysToOsis;
	
	
	public AbstractMaterialPhaseExecutor0710(final IPhaseCompleter inPhase, final IMESRtPhase inRtPhase) {
		super(inPhase, inRtPhase);
	}

	public AbstractMaterialPhaseExecutor0710(final IMESPhase inPhase, final ActivitySetStep inStep) {
		super(inPhase, inStep);
	}
	
	@Override
	public boolean isOSOPredecessor(final Long osoKey) {
      if (predecessorOSOKeysToOsis == null) {
          createPredecessorOSOKeysToOsis();
      }
      if (this.model.getOsiMap() == null)
    	  return false;

	  return predecessorOSOKeysToOsis.containsKey(osoKey);
	}
	
	private void createPredecessorOSOKeysToOsis() {
		predecessorOSOKeysToOsis = new MultiMap<>();
		final List<OrderStepInput> masterOsis = model.getMasterOSIsForPhase();
		// An OSO that precedes several master OSIs gets one entry per OSI under the same key.
		for (final OrderStepInput nextOSI : masterOsis) {
			// fill the multi-map to be able to access the mapping from nextOSOKey to osiKey. 
			@SuppressWarnings("unchecked")
			final Vector<OrderStepOutput> predecessorOSOs = nextOSI.getPredecessorOrderStepOutputs();
			for (final OrderStepOutput nextPredecessorOSO : predecessorOSOs) {
				predecessorOSOKeysToOsis.add(nextPredecessorOSO.getKey(), nextOSI.getKey());
			}	
		}
	}
	
	/**
	 * When report data is generated, the phase is saved before any row changes. It is saved again
	 * after the update only if saveAtEnd is set. saveDirectly is only passed on to updateDataRows.
	 */
	protected void updateReportData(final String materialID, final String mfcPos, final String batchOrSublotName, final List<Sublot> logicalSublots, 
									final String logisticUnit, final boolean saveDirectly, final boolean saveAtEnd) {
		if (generateReportData()) {
			saveRtPhase();
		}
		updateDataRows(materialID, mfcPos, batchOrSublotName, logicalSublots, logisticUnit, saveDirectly);
		if (saveAtEnd) {
			saveRtPhase();
		}
	}

	/**
	 * Save rtPhase to persist the values previously set by {@link #updateDataRows(String, String, String, List, String, boolean)}.
	 */
	protected void saveRtPhase() {
		// The checked DatasweepException is rethrown as an unchecked MESRuntimeException carrying
		// the original as cause, so callers need no throws clause.
		try {
			getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * Distributes the logical sublots to the data rows of the model.
	 */
	protected abstract void updateDataRows(final String materialID, final String mfcPos, final String batchOrSublotName, final List<Sublot> logicalSublots, 
											final String logisticUnitName, final boolean saveDirectly);	
	
	protected abstract boolean generateReportData();
}
