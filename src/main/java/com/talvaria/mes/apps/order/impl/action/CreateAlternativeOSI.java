/*
 * Replaces an existing order step input with an alternative material through a signed action. The
 * precondition checker collects the entered alternative data and the input being replaced. Inside
 * the signature flow, the callback creates the new inputs through the order service.
 * createAlternativeOSI sends a zero quantity when the planned quantity mode is NONE, then saves
 * the parent order step of each returned order step input. After a signature, afterSave writes an
 * order change entry whose localized message compares the old input with the new data. The
 * callback reads the checker field, so createPreconditionChecker must have run before the callback
 * is used.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.impl.model.AlternativeOrderStepInputData;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.AbstractSignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreateAlternativeOSI extends BaseCreateOSI {

	private static final Log LOGGER = LogFactory.getLog(CreateAlternativeOSI.class);

	private static final long serialVersionUID = 2669871532224231938L;
	
	/**
	 * Set only by createPreconditionChecker and read by the callback for the entered data and the
	 * input to replace; it stays null until that method runs.
	 */
	private CreateAlternativeOSICheckPreconditions preconditionsChecker;

	public CreateAlternativeOSI() {
		super(false);
	}
	 
	@Override
	String getSignatureName() {

		// Name of the electronic signature definition that executeAction passes to
		// doExecuteAction.
		return "WD_ES_CREATE_ALTERNATIVE_OSI";
	}

	@Override
	AbstractCheckPreconditionsNewOSI createPreconditionChecker() {
		preconditionsChecker = new CreateAlternativeOSICheckPreconditions(this);
		return preconditionsChecker;
	}

	public Object executeAction() {
		return super.doExecuteAction(getSignatureName());
	}

	@Override
	protected SignatureSaveCallback getOSICallback() {
		// Each call returns a new callback that creates the alternative inputs while the signature
		// context is built and records the order change afterwards.
		return new CreateAlternativeOSICallback();
	}

	@SuppressWarnings("unchecked")
	@Override
	IDataNode findNodeToRefresh(OrderStepInput newOsi, IDataNode orderStepNode) {
		// Both arguments are ignored; the nearest parent node holding an IOrderModel is returned,
		// so the whole order view is refreshed rather than only the order step node.
		return getParentNode(IOrderModel.class);
	}

	@SuppressWarnings("deprecation")
	List<OrderStepInput> createAlternativeOSI(final AlternativeOrderStepInputData osiData) {
		
		// The original input is the one being replaced; the service receives it together with the
		// new part and the entered settings.
		OrderStepInput osi = osiData.getOsiModelOriginal().getOsi();
		String position = osiData.getPosition();
		Part part = osiData.getPart();
		
		// For example, mode NONE sends a zero value in the part's unit of measure and ignores any
		// entered quantity, while every other mode passes the entered quantity through unchanged.
		PlannedQuantityMode  mode = PlannedQuantityMode.valueOf(osiData.getPlannedQuantityMode().longValue());
		MeasuredValue value = null;
		if (PlannedQuantityMode.NONE.equals(mode)){
			value = MeasuredValueUtilities.createZero(MESNamedUDAPart.getUnitOfMeasure(part));
		} else {
			value = osiData.getQuantity();
		}
		
		IMESOrderService service = 
	          ServiceFactory.getService(IMESOrderService.class);
		@SuppressWarnings ("rawtypes")
		List    is;
		// Both checked exceptions are logged and rethrown as MESRuntimeException with the same
		// message, so callers only see an unchecked failure.
		try {
			is = service.createAlternativeOSI(osi, part, mode.longValue(), value, position, osiData.getWeighingType(), 
					osiData.getAllowedWeighingMethods(), osiData.getDefaultWeighingMethod(),
					osiData.getLowerToleranceRel(), osiData.getUpperToleranceRel(), osiData.getLowerToleranceAbs(), osiData.getUpperToleranceAbs(),
					osiData.getPlannedPotency());
		} catch (DatasweepException e) {
			LOGGER.error(MESRuntimeException.buildMessage("Creating alternative OSI failed", e), e);
			throw new MESRuntimeException("Creating alternative OSI failed", e);
		} catch (MESException e){
			LOGGER.error(MESRuntimeException.buildMessage("Creating alternative OSI failed", e), e);
			throw new MESRuntimeException("Creating alternative OSI failed", e);
		}
		List<OrderStepInput> list = new ArrayList<>();
		// The service returns a raw list of dependents. Only order step inputs are kept, and each
		// one's parent order step is saved before the input is added, so other dependents are
		// dropped.
		for (Dependent dependent : (List<Dependent>)is) {
			if (dependent instanceof OrderStepInput) {
				OrderStep step = (OrderStep) ((OrderStepInput) dependent).getParent();
				ServiceFactory.getService(IWDOrderStepInputService.class).saveOrderStep(step);
				list.add((OrderStepInput) dependent);
			}
		}
		
		return list;
	}
	
	/**
	 * This action supplies no exception message, risk class or exception cause; these three hooks
	 * throw UnsupportedOperationException if they are reached.
	 */
	@Override
	 String getExceptionMessage(){
        throw new UnsupportedOperationException();
    }

	@Override
    long getRiskClassForActionNewOSI(){
        throw new UnsupportedOperationException();
    }
    
	@Override
    IMESExceptionRecord.ExceptionCause getExceptionCause(){
    	 throw new UnsupportedOperationException();
    }


	/**
	 * Inner class so it can reach the outer action's checker and helpers; updateContext runs
	 * before afterSave in the signature flow.
	 */
	protected class CreateAlternativeOSICallback extends AbstractSignatureSaveCallback {

		public void updateContext(final IESignatureExecutor signExec) {
			
			List<OrderStepInput> newOsis = createNewOSI();
			
			// When no order step input comes back, no new OSI is set and nothing is added to the
			// signature context.
			if (newOsis.isEmpty()) {
				return;
			}
			// The first returned input becomes the action's new OSI.
			OrderStepInput osi = newOsis.get(0);
			setNewOSI(osi);

			// The context order is the order step, then every new input, then the first input
			// again, so that first input is added twice.
			signExec.addContext(getPreconditionChecker().getOrderStep());
			for (Keyed keyed : newOsis) {
				signExec.addContext(keyed);
			}
			signExec.addContext(osi);
		}
		
		private List<OrderStepInput> createNewOSI() {
			return createAlternativeOSI(preconditionsChecker.getOsiData());
		}

		public void afterSave(final IESignatureExecutor signExec, final IMESSignature signature) {
			// A null signature means nothing was signed, so no order change entry is written.
			if (null != signature) {
				long changeType = EnumOrderChangeType.CHANGE_TYPE_CREATE_ALTERNATIVE_OSI.longValue();
				ProcessOrderItem order = getPreconditionChecker().getOrder().getProcessOrderItem();
				IMESOrderService service = 
			          ServiceFactory.getService(IMESOrderService.class);
				service.createOrderChangeEntry(order, changeType, getOrderChangeMessage(), signature);
			}
		}
		
		/**
		 * Returns the corresponding order change message
		 * @return the localized order change message
		 */
		private String getOrderChangeMessage() {
			OrderStepInput osiToReplace = preconditionsChecker.getOsiToReplace();
			String oldPosition = MESNamedUDAOrderStepInput.getPosition(osiToReplace);
			final AlternativeOrderStepInputData osiData = preconditionsChecker.getOsiData();
			String newMatNo = osiData.getPart().getPartNumber();
			String plannedQuantity;
			PlannedQuantityMode  mode = PlannedQuantityMode.valueOf(osiData.getPlannedQuantityMode().longValue());
			// Mode NONE shows the empty-value display text instead of a quantity, matching the
			// zero value sent on creation.
			if (PlannedQuantityMode.NONE.equals(mode)){
				plannedQuantity = toDisplayString(null);
			} else {
				plannedQuantity = toDisplayString(osiData.getQuantity());
			}
			String tolMin = toDisplayString(osiData.getLowerToleranceRel());
			String tolMax = toDisplayString(osiData.getUpperToleranceRel());
			String newPosition = osiData.getPosition();
			String weighingMethods = MESChoiceListLabels.toLocalizedMultiSelectionLabel("WeighingMethod", osiData.getAllowedWeighingMethods());
			String defaultWeighingMethods = MESChoiceListLabels.toLocalizedMultiSelectionLabel("WeighingMethod", osiData.getDefaultWeighingMethod());
			String tolMinAbs = toDisplayString(osiData.getLowerToleranceAbs());
			String tolMaxAbs = toDisplayString(osiData.getUpperToleranceAbs());
			String potency = toDisplayString(osiData.getPlannedPotency());
			
			// The argument order must match the placeholders of OrderChangeNewAlternativeOSI_msg:
			// old position and number, new material, quantity, absolute then relative tolerances,
			// potency, new position, and allowed then default weighing methods.
			return I18nMessageUtility.getLocalizedMessage("ui_Order",
				"OrderChangeNewAlternativeOSI_msg", 
				new Object[] {
				oldPosition,
				MESNamedUDAOrderStepInput.getNumber(osiToReplace),
				newMatNo,
				plannedQuantity, 
				tolMinAbs,
				tolMaxAbs,
				tolMin,
				tolMax,
				potency,
				newPosition,
				weighingMethods,
				defaultWeighingMethods});
		}
	}

}
