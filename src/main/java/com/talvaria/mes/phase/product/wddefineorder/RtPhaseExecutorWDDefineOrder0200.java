package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderFilter;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.ProcessOrderItemFilter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseErrorCollector0100;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IOrderExplosionService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Executor for the 'Define Order Phase' class. 
 */
public class RtPhaseExecutorWDDefineOrder0200 extends AbstractPhaseExecutor0200<RtPhaseModelWDDefineOrder0200, RtPhaseViewWDDefineOrder0200, RtPhaseExceptionViewWDDefineOrder0200, RtPhaseActionViewWDDefineOrder0200> implements ActionListener {
	
	/**
	 * Shared by the error collector, the purge dialog and the report scriptlet, so all their
	 * message keys must live in this one pack.
	 */
	public static final String MSGPACK = "PhaseWDDefineOrder0200";
	
	/**
	 * Field initializers run after super(...), so getRtPhase() here sees what the superclass
	 * constructor set up. Errors pile up across all check methods and are shown per category by
	 * showErrors.
	 */
	protected PhaseErrorCollector0100 errorCollector = new PhaseErrorCollector0100(getRtPhase(), MSGPACK);

	/**
	 * Fetched in both constructors; it must be set before createPhaseComponent registers a
	 * listener on it.
	 */
	private final IChangeUserOrStationService userChangeService; 

	private IChangeUserOrStationService.IUserOrStationChangeListener changeUserListener;

	/**
	 * Constructs the executor for the given phase and activity set step.
	 */
	public RtPhaseExecutorWDDefineOrder0200(IMESPhase phase, ActivitySetStep step) {
		super(phase, step);
		userChangeService = ServiceFactory.getService(IChangeUserOrStationService.class);
	}

	public RtPhaseExecutorWDDefineOrder0200(IPhaseCompleter completer, IMESRtPhase rtPhase) {
		super(completer, rtPhase);
		userChangeService = ServiceFactory.getService(IChangeUserOrStationService.class);
	}
	
	/**
	 * Create the phase visualization part, and prepare for user changes.
	 */
	@Override
	public JComponent createPhaseComponent() {
		final JComponent component = super.createPhaseComponent();
		
		// The listener is registered only for an active phase. performPhaseCompletion is the only
		// place that removes it, and its null check covers the case where it was never added.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			changeUserListener = new UserChangedListener();
			userChangeService.addChangeListener(changeUserListener);
		}
		
		return component;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createModel()
	 */
	@Override
	protected RtPhaseModelWDDefineOrder0200 createModel() {
		return new RtPhaseModelWDDefineOrder0200(this);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200)
	 */
	@Override
	protected RtPhaseViewWDDefineOrder0200 createView(RtPhaseModelWDDefineOrder0200 model) {
		return new RtPhaseViewWDDefineOrder0200(model);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createExceptionView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200)
	 */
	@Override
	protected RtPhaseExceptionViewWDDefineOrder0200 createExceptionView(RtPhaseModelWDDefineOrder0200 model) {
		return new RtPhaseExceptionViewWDDefineOrder0200(model);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createActionView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200)
	 */
	@Override
	protected RtPhaseActionViewWDDefineOrder0200 createActionView(RtPhaseModelWDDefineOrder0200 model) {
		return new RtPhaseActionViewWDDefineOrder0200(model);
	}
	
	/**
	 * Start the execution of the PDM.
	 */
	@Override
	protected void start() {
		//nothing to do
	}

	/**
	 * Handle data from user inputs.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		//nothing to do
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#performPhaseCompletion()
	 */
	@Override
	protected void performPhaseCompletion() {

		// update the model and set the PDM in the rtPhase 

		getModel().setPhaseData();

		// store all relevant info in the "PhaseInfo" object
		getModel().setPhaseOutput();
		
		// remove the change listener
		if (changeUserListener != null) {
			userChangeService.removeChangeListener(changeUserListener);
			// Clearing the field stops a second completion from removing the listener again.
			changeUserListener = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#performPhaseCompletionCheck()
	 */
	@Override
	protected boolean performPhaseCompletionCheck() {
		// Master recipe and part are read first because batch creation needs both. All getters run
		// before errors are shown, so every missing field is reported together. The batch, order
		// name and batch name may already be created or written to the model by then.
		final MasterRecipe masterRecipe = getCheckedMasterRecipe();
		final Part part = getCheckedPart();
		final Batch batch = getCheckedBatch(masterRecipe, part);
		final String comment = getCheckedComment();
		final String costCenter = getCheckedCostCenter();
		final String orderName = getCheckedOrderName();
		final MeasuredValue plannedQuantity = getCheckedPlannedQuantity(masterRecipe);

		// Any error from the getters stops completion here, before the order is created.
		if (errorCollector.showErrors("defineOrder_SomeDataNotDefined_Category")) {
			return false;
		}

		// This also applies to generated order names, which skipped the existence check.
		if (OrderUtils.wasOrderEverPurged(orderName)) {
			new PhaseErrorDialog().showDialog(MSGPACK, "defineOrder_OrderWasPurged_Error", 
					new Object[]{orderName});
			return false;
		}
		
		// Failures here are recorded in the collector instead of thrown, which is why a second
		// showErrors check follows.
		createAndExplodeOrder(orderName, masterRecipe, costCenter, batch, comment, plannedQuantity);
		if (errorCollector.showErrors("defineOrder_ExceptionOnDefineOrder_Category")) {
			return false;
		}
		
		return true;		
	}

	/**
	 * Retrieve the batch object from the phase data, if available. If not available, we assume no
	 * batch was defined (possible) and try to create one with the batch name from the phase data
	 * (or a generated one).
	 * 
	 * @param masterRecipe The master recipe. Can be null.
	 * @param part The part of the batch. Can be null.
	 * @return A new or an already available batch instance. Null if we have no master recipe or no
	 * 		part (no batch creation possible in any case).
	 */
	protected Batch getCheckedBatch(MasterRecipe masterRecipe, Part part) {
		
		// The batch already available in the phase data, if any.
		Batch batch = getModel().getBatch();
		
		// Try to derive the phase data batch name from the batch.
		String batchName = getModel().getBatchName();

		// the given batch must not already be used by a process order item
		ProcessOrderItem orderItem = findPOIByBatch(batch);
		// findPOIByBatch returns null when several items share the batch, so this error only fires
		// when exactly one item uses it.
		if (orderItem != null) {
			errorCollector.addError("defineOrder_BatchInUse_Error", 
					new Object[]{batchName, orderItem.getName()});
		}
		
		// if we have no batch, get the name and use it to create one
		if (batch == null) {
			
			// Null and empty are treated alike. The generated name is written back to the model
			// before creation is attempted.
			if (batchName == null || batchName.isEmpty()) {
				batchName = getModel().createBatchName();
				getModel().setBatch(batchName);
				
			}
					
			// Without recipe or part no batch is created. Their own getters have already recorded
			// errors, so a null batch never reaches order creation.
			if (masterRecipe != null && part != null) {

				IMESChoiceElement usageType = MESNamedUDAMasterRecipe.getUsageType(masterRecipe);
				try {
					batch = createBatch(batchName, part, usageType);
					getModel().setBatch(batch);
				} catch (MESException mcex) {
					LOGGER.error("MESException", mcex);
					errorCollector.addError("defineOrder_ExceptionOnCreateBatch_Error",
							new Object[]{mcex.getLocalizedMessage()});
				}
			}
		}

		// part of the batch and the given part should be equal... check this.
		if (part != null && batch != null && !part.equals(batch.getPart())) {
			// This check covers both an existing batch and one just created.
			errorCollector.addError("defineOrder_BatchPartVsPart_Error", new Object[]{});
		}
		
		return batch;
	}

	/**
	 * Retrieve the order comment from the phase data.
	 * 
	 * @return The comment
	 */
	protected String getCheckedComment() {
		return getModel().getComment();
	}

	/**
	 * Retrieve the cost center from the phase data. A missing cost center is reported as an error
	 * only if the cost center configuration is mandatory.
	 * 
	 * @return The cost center.
	 */
	protected String getCheckedCostCenter() {
		String costCenter = getModel().getCostCenter();
		// A missing optional cost center passes through unchanged and is written to every order
		// step.
		if ((costCenter == null || costCenter.isEmpty()) 
				&& getModel().isParamCostCenterConfigurationMandatory()) {
			// when the cost center must be defined, we add an error here
			errorCollector.addError("defineOrder_NoMandatoryCostCenter_Error", new Object[]{});
		}
		
		return costCenter;
	}

	/**
	 * Retrieve the master recipe object from the phase data.
	 * 
	 * @return The master recipe object.
	 */
	protected MasterRecipe getCheckedMasterRecipe() {
		MasterRecipe masterRecipe = getModel().getMasterRecipe();
		if (masterRecipe == null) {
			errorCollector.addError("defineOrder_NoMasterRecipe_Error", new Object[]{});
		}
		return masterRecipe;
	}

	/**
	 * Retrieve the order name from the phase data. If no order name was given, a new one is created;
	 * otherwise it is checked that no order with this name exists yet.
	 * 
	 * @return The order number
	 */
	protected String getCheckedOrderName() {
		String orderName = getModel().getOrderName();
		// A generated name skips the existence check below.
		if (orderName == null || orderName.isEmpty()) {
			orderName = getModel().createOrderName();
			getModel().setOrderName(orderName);
		} else {
			// we need to check if an order with this name already exists
			ProcessOrderFilter agPOF = PCContext.getFunctions().createProcessOrderFilter();
			agPOF.forNameEqualTo(orderName);
			// Any existing order with exactly this name blocks completion.
			if (PCContext.getFunctions().getFilteredProcessOrderCount(agPOF) > 0){
				errorCollector.addError("defineOrder_OrderNumberExists_Error", new Object[]{});
			}
		}		
		return orderName;
	}

	/**
	 * Retrieve the part from the phase data. Adds an error when no part is available.
	 * 
	 * @return May return null, when no existing part was given.
	 */
	protected Part getCheckedPart() {
		Part part = getModel().getPart();
		// Tells apart a typed part name that does not resolve from no name at all.
		if (part == null) {
			String partName = getModel().getPartName();
			if (partName != null && !partName.isEmpty()) {
				errorCollector.addError("defineOrder_NonExistentPart_Error", new Object[]{});
			} else {
				errorCollector.addError("defineOrder_NoPart_Error", new Object[]{});
			}
		}
		
		return part;
	}
	
	/**
	 * Retrieve the planned quantity from the master recipe, when available. Else 0 kg.
	 * 
	 * @param masterRecipe The master recipe, may be null.
	 * @return A feasible planned quantity.
	 */
	protected MeasuredValue getCheckedPlannedQuantity(MasterRecipe masterRecipe){
		MeasuredValue plannedQuantity = null;
		if(masterRecipe != null){
			plannedQuantity = MESNamedUDAMasterRecipe.getPlannedQuantity(masterRecipe);
		}
		
		if(plannedQuantity ==  null){
			// Falls back to zero kg so order creation always receives a non-null quantity.
			plannedQuantity = PCContext.getFunctions().createMeasuredValue(new BigDecimal(0), "kg", 1);
		}		
		return plannedQuantity; 
	}
	
	/**
	 * Nothing to do here, as we have no exceptions.
	 */
	@Override
	protected void exceptionTransactionCallback(String transactionReason, IMESExceptionRecord exceptionRecord,
			IESignatureExecutor eSigExecutor) {
		// nothing to do...
	}

	/**
	 * Handle barcodes passed to the phase.
	 */
	@Override
	protected void handleBarcode(String barcode) {
		getView().handleBarcode(barcode);
	}
	
	/**
	 * Create a batch for the material flow handled in the order.
	 * 
	 * @param batchNumber The batch identifier.
	 * @param part The part the batch is created from.
	 * @param usageType The batch usage type
	 * @return A new Batch instance.
	 * @throws MESException Batch creation failed
	 */
	protected Batch createBatch(final String batchNumber, final Part part, final IMESChoiceElement usageType)
			throws MESException {
		Batch batch = null;
		
		BatchBuilder batchBuilder = new BatchBuilder(part)
				.batchName(batchNumber)
				.usageType(usageType);
		IBatchService batchService = ServiceFactory.getService(IBatchService.class);
		batch = batchService.createBatch(batchBuilder);
		
		return batch;
	}

	/**
	 * Create process order and explode.
	 */
	protected void createAndExplodeOrder(final String orderName, final MasterRecipe masterRecipe, 
			final String costCenter, final Batch batch, final String comment,
			final MeasuredValue plannedQuantity) {
		try {
			IMESOrderService oServ = ServiceFactory.getService(IMESOrderService.class);
			
			// The batch is non-null here because every path that leaves it null also records an
			// error that stops at the first check.
			ProcessOrderItem orderItem = oServ.createOrder(orderName, batch.getPartNumber(), plannedQuantity);
			oServ.attachMasterRecipe(orderItem, masterRecipe);

			// make sure 'orderItem' is stored
			orderItem.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());
			
			// Explosion runs only after the order is saved. Batch and comment are set afterwards,
			// which needs the second save.
			IOrderExplosionService oExpServ = ServiceFactory.getService(IOrderExplosionService.class);
			oExpServ.executeExplosion(orderItem);

			MESNamedUDAProcessOrderItem.setBatch(orderItem, batch);
			MESNamedUDAProcessOrderItem.setComment(orderItem, comment);

			//one save for batch and comment
			orderItem.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());

			IBasicOrderStepInputService osInputServ = 
				ServiceFactory.getService(IBasicOrderStepInputService.class);

			// set the cost center to all created order steps
			Vector<OrderStep> orderSteps =
				(Vector<OrderStep>) OrderUtils.getControlRecipe(orderItem).getOrderSteps();
			// Each step is saved on its own, so a failure partway leaves the earlier steps already
			// saved.
			for (OrderStep orderStep : orderSteps) {
				MESNamedUDAOrderStep.setCostCenter(orderStep, costCenter);
				osInputServ.saveOrderStep(orderStep);
			}
			
		} catch (DatasweepException dsex) {
			// Checked exceptions become collector errors so the caller's second check can report
			// them.
			LOGGER.error("DatasweepException", dsex);
			errorCollector.addErrorLocalized(dsex.getLocalizedMessage());
		} catch (MESException mcex) {
			LOGGER.error("MESException", mcex);
			errorCollector.addErrorLocalized(mcex.getLocalizedMessage());
		}
	}
	
	/**
	 * Return the unique Process Order Item with given batch. Returns null when
	 * there was no process order item found with that batch or more than one process order
	 * item with that batch.
	 * 
	 * @param batch
	 * @return
	 */
	protected ProcessOrderItem findPOIByBatch(Batch batch) {
		// Without a batch there is nothing to look up, so it counts as unused.
		if (batch == null) return null;
		
		ProcessOrderItemFilter filter = new ProcessOrderItemFilter(PCContext.getServerImpl());
		filter.forUdaEqualTo("X_batch", batch);
		Vector processOrderItems = PCContext.getFunctions().getFilteredProcessOrderItems(filter);
		// Zero matches and more than one match both give null.
		switch (processOrderItems.size()) {
		case 1:
			return (ProcessOrderItem) processOrderItems.get(0);
		default:
			return null;
		}
	}

	/**
	 * A listener that reinitializes the UI when the user changes. 
	 * 
	 */
	private class UserChangedListener implements IChangeUserOrStationService.IUserOrStationChangeListener {

		@Override
		public void userChanged(String oldUser, String newUser) {
			// Model and view are reset only while the phase is still active.
			final IPhaseExecutor.Status status = getModel().getStatus();
			if (status == IPhaseExecutor.Status.ACTIVE) {
				// reset the internal model ...
				getModel().resetCache();
				// ... and user interface based on the new phase data
				getView().resetUI();
			}
		}

		/**
		 * Station changes need no reaction in this phase.
		 */
		@Override
		public void stationChanged(String oldStation, String newStation) {
			// nothing to do
		}
		
	}


	
	
}
