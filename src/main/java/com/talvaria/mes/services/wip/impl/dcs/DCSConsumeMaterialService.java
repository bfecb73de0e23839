/*
 * Applies material-consumption messages from a DCS to the order step inputs of one control recipe,
 * and undoes them when the message is marked as mistaken. processConsumedMaterial routes each
 * message to one of two paths. The consume path finds a single matching input by SQL, locks the
 * order and step, and resolves or creates the sublot. It raises the sublot quantity if needed,
 * identifies the sublot (splitting the input if required), stamps DCS attributes and consumes. The
 * revert path finds the earlier consumption by sublot name, quantity and timestamp, then sets its
 * consumed quantity to zero. On failure, both paths refresh the touched objects before throwing a
 * DCSConsumeMaterialException.
 */
package com.talvaria.mes.services.wip.impl.dcs;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IdentificationResult;
import com.talvaria.mes.services.wip.ifc.OrderStepInputPosition;
import com.talvaria.mes.services.wip.ifc.dcs.IDCSConsumeMaterialService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the IDCSConsumeMaterialService interface.
 * <p>
 * Supports consumption as well as the revert of mistaken consumption.
 */
public class DCSConsumeMaterialService implements IDCSConsumeMaterialService {
	
	private static final Log LOGGER = LogFactory.getLog(DCSConsumeMaterialService.class);
	
	/**
	 * Services are fetched once from ServiceFactory in the constructor and shared by all calls on
	 * this instance.
	 */
	private final ISublotService sublotService;
	private final IBatchService batchService;
	private final IMFCService mfcService;
	private final IOrderStepExecutionService orderStepExecutionService;
	
	
	public DCSConsumeMaterialService() {
		sublotService = ServiceFactory.getService(ISublotService.class);
		batchService = ServiceFactory.getService(IBatchService.class);
		mfcService = ServiceFactory.getService(IMFCService.class);
		orderStepExecutionService = ServiceFactory.getService(IOrderStepExecutionService.class);
	}
	
	
	@Override
	@Transactional
	public void processConsumedMaterial(String sendingDCS, IConsumedMaterialParameter param, 
									Map<String, Object> extraInformations, long controlRecipeKey,
									IDCSResponse<IExtendedConsumedMaterialResult> response) 
									throws MESUnlocalizedException {
		// The mistaken flag alone chooses between undoing an earlier consumption and doing a new
		// one.
		if (param.isMistaken()) {
			revertMistakenlyConsumedMaterial(sendingDCS, param, extraInformations, controlRecipeKey, response);
		}
		else {
			consumeMaterial(sendingDCS, param, extraInformations, controlRecipeKey, response);
		}
	}
	
	
	/**
	 * Processes a consumed material parameter, i.e. consumes the respective 
	 * material for an OrderStepInput.
	 */
	protected void consumeMaterial(String sendingDCS, IConsumedMaterialParameter param, 
									Map<String, Object> extraInformations, long controlRecipeKey,
									IDCSResponse<IExtendedConsumedMaterialResult> response) 
									throws MESUnlocalizedException {
		// Declared outside the try so the catch blocks can refresh whatever was loaded before the
		// failure; either may still be null.
		OrderStepInput osi = null;
		Sublot sublot = null;
		
		try {
			osi = findMatchingOSI(param, controlRecipeKey);
			// The lock is taken before the sublot lookup, which may create a temporary sublot.
			OrderUtils.acquireDBLocksForOrderAndOrderStep(osi);
			
			//the sublot is looked up only after the db lock has been acquired
			sublot = findMatchingSublot(param, createTxHistoryContext(sendingDCS, param));
			
			// Each service call below gets its own freshly built context with the same DCS system,
			// performer and timestamp.
			TransactionHistoryContext thContext = createTxHistoryContext(sendingDCS, param);
			MeasuredValue qty = MeasuredValueUtilities.createMV(param.getQuantity(), param.getUnitOfMeasure());
			// Example: the sublot holds 5 kg and the DCS reports 8 kg, so compareTo is negative
			// and the sublot is first raised to 8 kg, so it can cover the full consumption. A new
			// context is then built for the later calls.
			if (sublot.getQuantity().compareTo(qty) < 0) {
				sublotService.changeSublotQuantity(sublot, qty, thContext);
				thContext = createTxHistoryContext(sendingDCS, param);
			}
			
			OrderStepInputPosition identPos = orderStepExecutionService.getOrderStepInputPosition(osi);
			// Identification may attach the sublot to a split copy rather than to osi, so the
			// input used afterwards is taken from the result.
			IdentificationResult ir = orderStepExecutionService.identifySublotForOSIAndSplitIfNecessary(sublot, null, identPos, 
																		null, null, null, thContext);
			IIdentificationCheckSuite checkAllChecks = ir.getIdentificationCheckSuite();
			// Any finding from the check suite stops the consumption, and the formatted check
			// messages become the error labels.
			if (checkAllChecks.hasFindings()) {
				throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_IDENTIFICATION,
                                checkAllChecks.formatMessages());
			}
			OrderStepInput identifiedOSI = ir.getOrderStepInputSublot().getOrderStepInput();
			
			// The DCS attributes are written on the identified input, which can differ from the
			// input found by the SQL query.
			setDCSSpecificUDAs(sendingDCS, param, identifiedOSI);
			
			TransactionHistoryContext consumeTXContext = createTxHistoryContext(sendingDCS, param);
			// The empty string and the flag values are passed through unchanged to the execution
			// service, together with the consumeCompletely flag from the message.
			orderStepExecutionService.consumeSublotAttachedToOrderStepInput(identifiedOSI, 
											qty, true, param.consumeCompletely(), "", consumeTXContext);
		} 
		catch (MESUnlocalizedException e) {
			// MESUnlocalizedException, including this class's own DCSConsumeMaterialException, is
			// rethrown unchanged after the refresh. Any other exception is logged and wrapped.
			refreshObjectsOnRevert(osi, sublot);
			throw e;
		}
		catch (Exception e) {
			refreshObjectsOnRevert(osi, sublot);
			LOGGER.error(e, e);
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_CONSUMPTION, e);
		}
	}
	
	
	/**
	 * Reloads the order step and the sublot so the in-memory objects drop changes from the failed
	 * attempt. Refresh errors are only logged so they never hide the original exception.
	 */
	private void refreshObjectsOnRevert(OrderStepInput osi, Sublot sublot) {
		try {
			if (osi != null) osi.getOrderStep().refresh();
			if (sublot != null) sublot.refresh();
		}
		catch (Exception e) {
			LOGGER.warn("Error by refreshing objects on transaction rollback.", e);
		}
	}
	
	
	/**
	 * The system is always set. The performer and timestamp are only written when present, so
	 * blank or null values leave the existing attribute values in place.
	 */
	protected void setDCSSpecificUDAs(final String sendingSystem, final IConsumedMaterialParameter param, final OrderStepInput osi) {
		MESNamedUDAOrderStepInput.setDcsSystem(osi, sendingSystem);
		
		if (StringUtils.isNotBlank(param.getPerformer())) {
			MESNamedUDAOrderStepInput.setDcsPerformer(osi, param.getPerformer());
		}
		
		if (param.getTimestamp() != null) {
			MESNamedUDAOrderStepInput.setDcsTimestamp(osi, new Time(param.getTimestamp()));
		}
		
		// Records whether the DCS asked to consume the whole sublot, as LONG_TRUE or LONG_FALSE.
		MESNamedUDAOrderStepInput.setDcsSublotConsumed(osi, 
				param.consumeCompletely() ? MesClassUtility.LONG_TRUE : MesClassUtility.LONG_FALSE);
	}
	
	
	/**
	 * The performer is copied even when blank. The timestamp is only set when the message carries
	 * one.
	 */
	protected TransactionHistoryContext createTxHistoryContext(final String sendingSystem,
									final IConsumedMaterialParameter param) {
		TransactionHistoryContext result = new TransactionHistoryContext();
		result.setDcsPerformer(param.getPerformer());
		result.setDcsSystem(sendingSystem);
		if (param.getTimestamp() != null) {
			result.setDcsTimestamp(new Time(param.getTimestamp()));
		}
		return result;
	}
	
	
	/**
	 * Performs the search for the correct order step input. In addition to the
	 * part number, the control recipe, the position (if set) and an in-process 
	 * order step are considered.
	 */
	protected OrderStepInput findMatchingOSI(IConsumedMaterialParameter param, long controlRecipeKey) 
				throws MESUnlocalizedException, DatasweepException {
		List<OrderStepInput> possibleMatches = selectPossibleMatches(param, controlRecipeKey);
		
		// Zero candidates is an error, and one candidate is returned directly.
		if (possibleMatches.isEmpty()) {
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_OSI);
		}
		else if (possibleMatches.size() > 1) {
			// With several candidates, a tie-break is only tried when a material position was
			// given. The first candidate whose order step is in process after a refresh wins.
			// Without a position, or with no step in process, several candidates are an error.
			if (StringUtils.isNotBlank(param.getMaterialPosition())) {
				for (OrderStepInput osi : possibleMatches) {
					OrderStep os = osi.getOrderStep();
					// The step is refreshed so that isOrderStepInProcess sees the current state.
					os.refresh();
					if (orderStepExecutionService.isOrderStepInProcess(os)) {
						return osi;
					}
				}
			}
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_MULTIPLE_OSIS_FOUND);
		}
		else {
			return possibleMatches.get(0);
		}
	}
	
	
	private List<OrderStepInput> selectPossibleMatches(final IConsumedMaterialParameter param, final long controlRecipeKey) {
		List<String[]> pom = selectPossibleMatchesRaw(param, controlRecipeKey);
		return convertToOSIList(pom);
	}
	
	
	/**
	 * Selects inputs of the given part within the given control recipe, limited to rows whose UDA
	 * X_isSpitCopy_I is 0. The first %s is the control recipe key and the second is the part
	 * number. Each %n ends a line of the query text.
	 */
	private static final String SQL_SELECT_MATCHING_OSIS =
			"from ORDER_STEP_INPUT osi%ninner join UDA_OrderStepInput uda_osi on (uda_osi.object_key=osi.osi_key and uda_osi.X_isSpitCopy_I=0)%n" +
			"inner join PART p on (p.part_key = osi.part_key)%n" + 
			"inner join ORDER_STEP os on (os.order_step_key=osi.order_step_key)%n" +
			"inner join CONTROL_RECIPE cr on (cr.control_recipe_key=os.control_recipe_key)%n" +
			"where cr.control_recipe_key=%s%n" +
			"and p.part_number=%s%n";
	/**
	 * Appended only when the message carries a material position, narrowing the match to inputs
	 * whose X_position_S equals it.
	 */
	private static final String AND_MATCH_MFC_POSITION = "and uda_osi.X_position_S=%s%n";
	
	
	private List<String[]> selectPossibleMatchesRaw(final IConsumedMaterialParameter param, 
													final long controlRecipeKey) {
		FastLaneReader fr = new FastLaneReader();
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[] {
				new ColumnDescriptor("osi.osi_key"),
				new ColumnDescriptor("os.order_step_key")};
		
		// The part number is passed through DataBaseUtility.toSQLStringConstant before it is
		// placed in the query.
		StringBuilder query = new StringBuilder(String.format(SQL_SELECT_MATCHING_OSIS, 
								controlRecipeKey, DataBaseUtility.toSQLStringConstant(param.getMaterialID())));
		
		if (StringUtils.isNotBlank(param.getMaterialPosition())) {
			query.append(String.format(AND_MATCH_MFC_POSITION, DataBaseUtility.toSQLStringConstant(param.getMaterialPosition())));
		}
		
		// Each returned row holds two strings: the input key, then its order step key, in the
		// order of the column descriptors.
		return fr.executeQueryUnformatted(columnDescriptors, false, query.toString());
	}
	
	
	private List<OrderStepInput> convertToOSIList(final List<String[]> pom) {
		return pom.stream()
			.map(r -> {
				// Parses the keys from the raw strings and loads the input through its order step.
				long osiKey = Long.parseLong(r[0]);
				long orderStepKey = Long.parseLong(r[1]);
				OrderStep os = PCContext.getFunctions().getOrderStepByKey(orderStepKey);
				return os.getOrderStepInput(osiKey);
			})
			.collect(Collectors.toList());
	}
	
	
	/**
	 * Gets sublot based on batch- and (optionally) sublot-ID 
	 */
	protected Sublot findMatchingSublot(IConsumedMaterialParameter param, TransactionHistoryContext thContext) throws MESUnlocalizedException {
		String sublotID = param.getSublotID();
		String batchID = param.getBatchID();
		
		Sublot result;
		// With a sublot ID, the existing sublot is loaded by batch and sublot ID. Without one, the
		// batch is loaded and an empty temporary sublot is created for it, whose quantity the
		// caller later raises to the reported amount.
		if (StringUtils.isNotBlank(sublotID)) {
			result = sublotService.loadSublot(batchID, sublotID);
			if (result == null) {
				throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_SUBLOT);
			}
		}
		else {
			Batch b = null;
			// When batch identifiers are not unique, the material ID is needed as a second key to
			// find the batch.
			if (batchService.areBatchIdentifiersUnique()) {
				b = batchService.loadBatch(batchID);
			}
			else {
				b = batchService.loadBatchByCompoundIdentifier(batchID, param.getMaterialID());
			}
			if (b == null) {
				throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_BATCH);
			}
			result = mfcService.createEmptyTemporarySublot(b, thContext);
		}
		
		// Whichever branch produced the sublot, its part must equal the reported material ID.
		if (!result.getPart().getPartNumber().equals(param.getMaterialID())) {
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_MATERIAL_NOT_MATCHING);
		}
		
		return result;
	}
	
	
	/**
	 * Reverts a mistakenly consumed material. This method is executed when {@link #processConsumedMaterial(String, IConsumedMaterialParameter, Map, long, IDCSResponse)} is called with an consumedMaterialParameter where the method {@code isMistaken()} returns true.
	 */
	protected void revertMistakenlyConsumedMaterial(String sendingDCS,
		IConsumedMaterialParameter param, Map<String, Object> extraInformations, long controlRecipeKey,
		IDCSResponse<IExtendedConsumedMaterialResult> response) throws MESUnlocalizedException {
		
		// Reverts are only accepted from the system whose name is configured as SystemName in the
		// DCS configuration. Any other sender gets the not-supported error.
		if (!sendingDCS.equals(DCSConfiguration.INSTANCE.getStringValue("SystemName"))) {
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_FIX_MISTAKEN_NOT_SUPPORTED);
		}
		
		MeasuredValue qty = MeasuredValueUtilities.createMV(param.getQuantity(), param.getUnitOfMeasure());
		
		// find and load control recipe
		OrderStepInput osi;
		try {
			IS88ExecutionService ses = ServiceFactory.getService(IS88ExecutionService.class);
			IMESControlRecipe mesControlRecipe = ses.getControlRecipe(controlRecipeKey);
			
			// try to find the OrderStepInput identified by sublot, timestamp and
			// consumed quantity
			osi = findMatchingOSIForFixingConsumption(param, mesControlRecipe, qty);
		} 
		catch (MESUnlocalizedException e) {
			// Errors that are already MESUnlocalizedException pass through unchanged. A unit
			// mismatch from the quantity comparison is wrapped as a consumption error.
			throw e;
		} 
		catch (MESIncompatibleUoMException e) {
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_CONSUMPTION, e);
		}

		OrderUtils.acquireDBLocksForOrderAndOrderStep(osi);
		try {
			// The attached sublot counts as reusable only when it is neither logically deleted nor
			// temporary. This flag is passed along with the zero quantity.
			boolean reusable = !sublotService.isSublotLogicallyDeleted(osi.getAttachSublot()) 
					&& !sublotService.isSublotTemporary(osi.getAttachSublot());
			// The zero quantity is built from the reported quantity, so the reset uses the
			// message's unit of measure.
			MeasuredValue zeroQty = MeasuredValueUtilities.createZero(qty);
			TransactionHistoryContext thContext = createTxHistoryContext(sendingDCS, param);
			orderStepExecutionService.setConsumptionQuantity(osi, 
				TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, zeroQty, reusable, null, thContext);
		}
		catch (Exception e) {
			// Refreshes the step and attached sublot, logs, and wraps the failure. This path wraps
			// even MESUnlocalizedException.
			refreshObjectsOnRevert(osi, osi.getAttachSublot());
			LOGGER.error(e, e);
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_CONSUMPTION, e);
		}
	}

	
	protected OrderStepInput findMatchingOSIForFixingConsumption(IConsumedMaterialParameter param,
			IMESControlRecipe mesControlRecipe, IMeasuredValue consumedQty)
				throws MESUnlocalizedException, MESIncompatibleUoMException {
		
		// A sublot ID is required here because the attached sublot's name is the main key for
		// finding the earlier consumption.
		String sublotID = param.getSublotID();
		if (StringUtils.isBlank(sublotID)) {
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_FIX_MISTAKEN_SUBLOT_ID_MISSING);
		}
		
		@SuppressWarnings("unchecked")
		List<OrderStep> orderSteps = mesControlRecipe.getControlRecipe().getOrderSteps();
		List<OrderStepInput> matchingOSIs = new ArrayList<OrderStepInput>();
		for (OrderStep os : orderSteps) {
			@SuppressWarnings("unchecked") 
			Vector<OrderStepInput> osis = os.getOrderStepInputItems();
			for (OrderStepInput osi : osis) {
				Sublot sublot = osi.getAttachSublot();
				MeasuredValue mv = MESNamedUDAOrderStepInput.getConsumedQuantity(osi);
				Time timestamp = MESNamedUDAOrderStepInput.getDcsTimestamp(osi);
				
				// Inputs without an attached sublot or without a recorded consumed quantity cannot
				// be the consumption being reverted.
				if (sublot == null || mv == null) continue;
				
				// If the message has a timestamp, the input's DCS timestamp must exist and match
				// it, both passed through TimeUtility.getTimeNoMillis. If the message has none,
				// only inputs without a DCS timestamp qualify.
				if (param.getTimestamp() != null) {
					Time timestamp2 = new Time(param.getTimestamp()); 
					if (timestamp == null || !TimeUtility.getTimeNoMillis(timestamp2).equals(TimeUtility.getTimeNoMillis(timestamp))) {
						continue;
					}
				}
				else if (timestamp != null) {
					continue;
				}
				
				// The quantity must compare equal by MeasuredValueUtilities.compare. Example: a
				// consumed 2 kg against a reported 2 kg matches, while 2.5 kg does not.
				if (sublotID.equals(sublot.getName()) && MeasuredValueUtilities.compare(mv, consumedQty) == 0) {
					// match found - collect all matching osis
					matchingOSIs.add(osi);
				}
			}
		}
		
		if (matchingOSIs.isEmpty()) {
			throw new DCSConsumeMaterialException(DCSServiceErrorTexts.PROCESS_CONSUMED_MATERIAL_ERROR_COULD_NOT_FIND_OSI);
		}
		
		// When several inputs match, the first found in order step and input order is reverted.
		return matchingOSIs.get(0);
	}

	
	@SuppressExceptionLog
	private static class DCSConsumeMaterialException extends MESUnlocalizedException {
		private static final long serialVersionUID = 1L;
		
		
		/**
		 * Passes the given labels to the error text.
		 */
		private DCSConsumeMaterialException(DCSErrorText et, Object... usedLabels) {
			super(et.getText(usedLabels));
		}

		/**
		 * Uses the cause's message as the only label and keeps the cause attached.
		 */
		private DCSConsumeMaterialException(DCSErrorText et, Throwable e) {
			super(et.getText(new Object[] {e.getMessage()}), e);
		}
		
	}
}
