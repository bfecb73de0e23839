/*
 * Wraps an order step as a stateful view model with UDA and signature handling, tied to its parent
 * process order item. A status transition goes through the order step service while a listener on
 * the step fires property change events. Propagated states can then be scanned so that the owning
 * order is refreshed when the parent item's order status changed. A fixed list of transition names
 * is reported as disabled.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInfo;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.talvaria.mes.clientfw.pmc.ifc.model.IntermediateStatefulObjectWithUDAAndSignatureContextHandling;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class IntermediateOrderStep extends
		IntermediateStatefulObjectWithUDAAndSignatureContextHandling {

	static {
		// Runs when the class loads, so the UDA mapping to OrderStep exists before any instance is
		// created.
		registerUDASupport();
	}

	protected ProcessOrderItem parent;

	/**
	 * Names are matched exactly and case-sensitively, including the space in "start OS".
	 */
	private static final List<String> DISABLED_TRANSITIONS = Arrays
			.asList("cancel", "anull", "complete", "start", "update", "start OS", "abort");

	public static void registerUDASupport() {
		UDAUtility.registerMappingForViewModelWithUDASupport(
				IntermediateOrderStep.class, OrderStep.class);
	}

	public IntermediateOrderStep(IStatefulObject statefulObject,
			String relationShip, ProcessOrderItem pProcessOrderItem) {
		super(statefulObject, relationShip);
		parent = pProcessOrderItem;
	}

	@Override
	public OrderStep getStatefulObject() {
		return (OrderStep) super.getStatefulObject();
	}

	protected TransitionReturnData applyRawStatusTransitionExc(
			String transitionName, boolean testOnly, IESignatureExecutor eSignatureExecutor)
					throws MESTransitionFailedException {
		// The listener is attached only for this call. The finally block removes it even when the
		// service throws, so listeners do not pile up on the step over repeated transitions.
		final ITransitionEventListener listener =
				createPropertyChangeEventFiringTransitionListener();
		getStatefulObject().addTransitionEventListener(listener);
		try {
			return ServiceFactory.getService(IMESOrderStepService.class)
					.applyOrderStepStatusTransitionExc(transitionName, getStatefulObject(), testOnly);
		} finally {
			getStatefulObject().removeTransitionEventListener(listener);
		}
	}

	public Keyed getLockableKeyed() {
		return getStatefulObject();
	}

	public String getName() {
		return MESNamedUDAOrderStep.getNumber(getStatefulObject());
	}

	protected void refreshPropagatedStates(TransitionReturnData pTransitionReturnData) {
		@SuppressWarnings("unchecked")
		Vector<TransitionInfo> vOSTInfoItems = pTransitionReturnData.getTransitionInfoItems();
		// Only entries whose key equals the parent item's key and whose object type id is 112 are
		// examined.
		for (final TransitionInfo tTransitionInfo : vOSTInfoItems) {
			long nObjectTypeID = tTransitionInfo.getObjectType();
			// refresh the order when the order status of the parent item changed
			if (tTransitionInfo.getObjectKey() == parent.getKey() && nObjectTypeID == 112) {
				@SuppressWarnings("unchecked")
				Iterator<ObjectState> iStates = tTransitionInfo.getObjectStates().iterator();
				while (iStates.hasNext()) {
					// Each state named "orderStatus" triggers a refresh of the parent's parent, so
					// several such states refresh it several times. A refresh failure is rethrown
					// as an unchecked MESRuntimeException.
					if (iStates.next().getRelationshipName().equals("orderStatus")) {
						try {
							parent.getParent().refresh();
						} catch (DatasweepException e) {
							throw new MESRuntimeException("Error when refreshing order", e);
						}
					}
				}
			}
		}
	}

	protected boolean isTransitionEnabled(Transition transition) {
		// Every transition not named in DISABLED_TRANSITIONS is enabled.
		return !DISABLED_TRANSITIONS.contains(transition.getName());
	}

	public String getTypeMsgID() {
		return "OrderStep_Label";
	}
}
