package com.talvaria.mes.services.wip.impl.dcs;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDALocation;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoFastBeanModel;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.dcs.IDCSProduceMaterialService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DCSProduceMaterialService implements IDCSProduceMaterialService {
	private static final Log LOGGER = LogFactory.getLog(DCSProduceMaterialService.class);

	/**
	 * Key of the configuration element holding the default storage location.
	 */
	private static final String DEFAULT_LOCATION_CONFIG_KEY = "LibraryHolder/services-wip-impl.jar/DCSDefaultProducedMaterialLocation";
	private final IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
	private final IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
	private final IBatchService batchService = ServiceFactory.getService(IBatchService.class);
	private final IOrderStepExecutionService orderStepExecutionService = ServiceFactory.getService(
			IOrderStepExecutionService.class);
	/**
	 * Cached per instance by readDefaultStorageLocation after the first valid read.
	 */
	private Location defaultLocation = null;

	/** Parameters: control recipe key, part number */
	private static final String SQL_SELECT_MATCHING_OSOS = ""//
			+ "from ORDER_STEP_OUTPUT oso%n"//
			+ "inner join UDA_OrderStepOutput uda_oso on (uda_oso.object_key=oso.oso_key)%n"//
			+ "inner join PART p on (p.part_key = oso.part_key)%n"//
			+ "inner join ORDER_STEP os on (os.order_step_key=oso.order_step_key)%n"//
			+ "inner join CONTROL_RECIPE cr on (cr.control_recipe_key=os.control_recipe_key)%n"//
			+ "where cr.control_recipe_key=%s%n"//
			+ "and p.part_number=%s%n";

	/**
	 * Appended to SQL_SELECT_MATCHING_OSOS. Its parameter is the material position.
	 */
	private static final String AND_MATCH_MFC_POSITION = "and uda_oso.X_position_S=%s%n";

	@Override
	@Transactional
	public void processProducedMaterial(String system, IProducedMaterialParameter parameter,
			Map<String, Object> propertyMap, long controlRecipeKey,
			IDCSResponse<IExtendedProducedMaterialResult> response) throws MESUnlocalizedException {
		OrderStepOutput oso = null;
		try {
			oso = findMatchingOSO(parameter, controlRecipeKey);
			MeasuredValue qty = MeasuredValueUtilities.createMV(parameter.getQuantity(), parameter.getUnitOfMeasure());
			Sublot sublot = findSublotToCorrect(parameter);
			// No sublot ID, or no sublot with that name, means a new sublot is produced. Otherwise
			// the quantity is applied as a correction to the found sublot.
			Sublot producedSublot = sublot == null ? produceSublot(system, parameter, oso, qty) : correctSublotQuantity(
					system, parameter, oso, sublot, qty);
			updateResponse(oso, producedSublot, parameter, propertyMap, response);
		} catch (MESUnlocalizedException e) {
			// The order step is refreshed from the database so that in-memory changes made before
			// the failure are dropped. oso is null when the OSO lookup itself failed, and then
			// nothing is refreshed.
			refreshOSOnRevert(oso, e);
			throw e;
		} catch (Exception e) {
			refreshOSOnRevert(oso, e);
			LOGGER.error(e, e);
			throw new MESUnlocalizedException(DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_PRODUCE.getText(
					e.getMessage()), e);
		}
	}

	/**
	 * Refreshing is best effort. A failure here is only logged, so the caller still rethrows the
	 * original exception.
	 */
	private void refreshOSOnRevert(OrderStepOutput oso, Exception e) {
		try {
			if (oso != null) {
				oso.getOrderStep().refresh();
			}
		} catch (Exception e1) {
			LOGGER.warn("Error by refreshing objects on transaction rollback.", e);
		}
	}

	/**
	 * Tries to find a sublot with the in the parameter defined SublotID. Checks, if the details in the parameter and
	 * the sublot match and returns the sublot.
	 *
	 * @param parameter
	 * 		The input received from the DCS containing the new corrected quantity.
	 *
	 * @return The sublot identified or <code>null</code>, if no sublot with the SublotID exists
	 *
	 * @throws MESUnlocalizedException
	 * 		If sublots with the SublotID exist, but none matches the material and batch of the parameter
	 */
	protected Sublot findSublotToCorrect(IProducedMaterialParameter parameter) throws MESUnlocalizedException,
			DatasweepException {
		// A blank sublot ID means a new sublot is produced.
		if (StringUtils.isBlank(parameter.getSublotID())) {
			return null;
		}
		SublotFilter filter = PCContext.getFunctions().createSublotFilter();
		filter.forNameEqualTo(parameter.getSublotID());
		List sublots = filter.exec();
		if (sublots.isEmpty()) {
			return null;
		}

		// The first sublot with this name whose material matches, and whose batch matches when a
		// batch ID is given, is returned. A blank batch ID accepts any batch.
		for (Sublot sublot : (List<Sublot>) sublots) {
			if (sublot.getPartNumber().equals(parameter.getMaterialID())) {
				if (StringUtils.isBlank(parameter.getBatchID()) || sublot.getBatchName().equals(parameter.getBatchID())) {
					return sublot;
				}
			}
		}
		// Sublots with this name exist but none fits, so this is an error rather than null. A
		// mismatch therefore never falls through to producing a second sublot with the same name.
		throw new MESUnlocalizedException(
				DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_ID_NOT_UNIQUE.getText());
	}

	/**
	 * Finds the right order step output to handle the produced or correcting material. Uses the following steps:
	 * <ul>
	 *     <li>If the matching OSO is only one, then it is returned</li>
	 *     <li>Case more than one OSO found (Preference)
	 *     <ul>
	 *         <li> If the MFC position is defined in the parameter, the MFC position is matched against the OSO objects</li>
	 *         <li> If the relating OS of an OSO is running</li>
	 *     </ul></li>
	 * </ul>
	 *
	 * @param parameter
	 * 		may not be <code>null</code>
	 * @param controlRecipeKey
	 * 		Control recipe key to narrow down the searched OSO objects
	 *
	 * @return Order step output with the producing material id and the MFC position defined in the parameter
	 *
	 * @throws MESUnlocalizedException
	 */
	protected OrderStepOutput findMatchingOSO(IProducedMaterialParameter parameter, long controlRecipeKey)
			throws MESUnlocalizedException, DatasweepException {
		List<OrderStepOutput> matchingOsoList = selectPossibleMatches(parameter, controlRecipeKey);
		if (matchingOsoList.isEmpty()) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_COULD_NOT_FIND_OSO.getText());
		}

		// With several candidates, an OSO is only picked when a material position was sent. That
		// position already narrowed the query, and the first candidate whose order step is in
		// process wins. Without a position, several candidates always end in an error.
		if (matchingOsoList.size() > 1) {
			if (StringUtils.isNotBlank(parameter.getMaterialPosition())) {
				for (OrderStepOutput oso : matchingOsoList) {
					OrderStep orderStep = oso.getOrderStep();
					// need to refresh objects to get information from database
					orderStep.refresh();
					// checks if order step is running
					if (orderStepExecutionService.isOrderStepInProcess(orderStep)) {
						return oso;
					}
				}
			}
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_MULTIPLE_OSOS_FOUND.getText());
		}

		return matchingOsoList.get(0);
	}

	private List<OrderStepOutput> selectPossibleMatches(IProducedMaterialParameter parameter, long controlRecipeKey) {
		return convertToOSOList(selectPossibleMatchesRaw(parameter, controlRecipeKey));
	}

	private List<String[]> selectPossibleMatchesRaw(IProducedMaterialParameter parameter, long controlRecipeKey) {
		FastLaneReader flr = new FastLaneReader();
		ColumnDescriptor[] columns = new ColumnDescriptor[]{//
				new ColumnDescriptor("oso.oso_key"),//
				new ColumnDescriptor("os.order_step_key")//
		};
		// The control recipe key is a long and is formatted directly. Material ID and position go
		// through toSQLStringConstant. %n in the templates becomes line separators. Example: key
		// 42 yields "where cr.control_recipe_key=42".
		StringBuilder query = new StringBuilder(String.format(SQL_SELECT_MATCHING_OSOS, controlRecipeKey,
				DataBaseUtility.toSQLStringConstant(parameter.getMaterialID())));
		// The position filter is added only when a position is given, so a blank position matches
		// OSOs at any position.
		if (StringUtils.isNotBlank(parameter.getMaterialPosition())) {
			query.append(String.format(AND_MATCH_MFC_POSITION, DataBaseUtility.toSQLStringConstant(
					parameter.getMaterialPosition())));
		}
		return flr.executeQueryUnformatted(columns, false, query.toString());
	}

	private List<OrderStepOutput> convertToOSOList(List<String[]> possibleMatches) {
		return possibleMatches.stream().map(row -> {
			// Columns arrive in descriptor order: row[0] is the OSO key and row[1] the order step
			// key. The OSO is loaded through its order step.
			long osoKey = Long.parseLong(row[0]);
			long osKey = Long.parseLong(row[1]);
			return PCContext.getFunctions().getOrderStepByKey(osKey).getOrderStepOutput(osoKey);
		}).collect(Collectors.toList());
	}

	/**
	 * Create the sublot on the order step output with the quantity defined in the parameter. The batch, sublot id and
	 * location used for creation are specified below.
	 *
	 * @param system
	 * 		The DCS system sending the request.
	 * @param parameter
	 * 		The parameter received from the DCS.
	 * @param oso
	 * 		The order step output, where the material should be produced.
	 * @param qty
	 * 		The measured quantity of the new sublot
	 *
	 * @return The newly created sublot
	 *
	 * @throws MESUnlocalizedException
	 * 		If the quantity is not positive, the batch could not be identify or created, or no location is set or
	 * 		configured.
	 * @throws MESException
	 */
	protected Sublot produceSublot(String system, IProducedMaterialParameter parameter, OrderStepOutput oso,
			MeasuredValue qty) throws MESException {
		// signum() != 1 rejects zero as well as negative values. Only a correction may carry a
		// negative quantity.
		if (qty.signum() != 1) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_NEW_SUBLOT_NEGATIVE_QTY.getText());
		}

		Batch batch = findBatchForProduce(parameter, oso);
		Location location = findLocationForProduce(oso);
		// A blank ID is passed on as null rather than as an empty name.
		String newSublotID = StringUtils.isBlank(parameter.getSublotID()) ? null : parameter.getSublotID();

		TransactionHistoryContext context = new TransactionHistoryContext();
		context.setDcsPerformer(parameter.getPerformer());
		context.setDcsSystem(system);
		if (parameter.getTimestamp() != null) {
			context.setDcsTimestamp(new Time(parameter.getTimestamp()));
		}
		// No source sublot is given. The quality status comes from the material default, and the
		// storage location is the one resolved above.
		ProduceSublotInfo info = new ProduceSublotInfo(batch, qty, null).sublotName(newSublotID)
				.deleteSourceSublot(false)
				.storageLocation(location)
				.removeQty0FromSourceSublot(true)
				.useDefaultSublotQualityStatusFromMaterial(true);
		return orderService.produceSublot(oso, info, context);
	}

	/**
	 * Finds a batch for the newly produced sublot. If the quantity is produce on the current order output <code>oso</code>
	 * the batch of the process order is used for the new sublot. If the quantity is consumed on an input and <code>oso</code>
	 * is not the one to which the produced quantities are reported, the batch of any other sublot produced on this oso
	 * is used. If non produced sublot on this <code>oso</code> exists a new batch is returned.
	 *
	 * @param parameter
	 * 		The Batch ID of the parameter is used, if defined.
	 * @param oso
	 * 		The batch information depending on the oso
	 *
	 * @return The batch to be used for the new sublot.
	 *
	 * @throws MESUnlocalizedException
	 */
	protected Batch findBatchForProduce(IProducedMaterialParameter parameter, OrderStepOutput oso)
			throws MESUnlocalizedException {
		String batchID = parameter.getBatchID();
		Batch reportFromBatch = MESNamedUDAProcessOrderItem.getBatch(orderService.getOrderForOrderStepOutput(oso));
		// Processing type 1 with the same part as the order batch means this OSO reports the
		// order's own output. The order batch is then always used, and a different batch ID from
		// the DCS is rejected.
		if (oso.getProcessingType() == 1 && oso.getPart().equals(reportFromBatch.getPart())) {
			if (StringUtils.isNotBlank(batchID) && !batchID.equals(reportFromBatch.getName())) {
				throw new MESUnlocalizedException(
						DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_BATCH_NOT_MATCHING.getText());
			}
			return reportFromBatch;
		}//else
		// Otherwise the batch of a sublot already produced on this OSO is reused. Replaced and
		// logically deleted sublots count here, and the first info decides, so all sublots of the
		// OSO share one batch.
		List<IProducedSublotInfoFastBeanModel> producedSublotInfos = getSublotInfosOfOSO(oso, false, false, true);
		if (producedSublotInfos != null && !producedSublotInfos.isEmpty()) {
			Sublot exampleSublot = PCContext.getFunctions()
					.getSublotByKey(producedSublotInfos.get(0).getKey());
			if (StringUtils.isNotBlank(batchID) && !batchID.equals(exampleSublot.getBatch().getName())) {
				throw new MESUnlocalizedException(
						DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_BATCH_NOT_MATCHING.getText());
			}
			return exampleSublot.getBatch();
		}

		if (StringUtils.isNotBlank(batchID)) {
			Batch batch = null;
			// When batch identifiers are not unique, the batch is looked up by ID together with
			// the material. A batch that is not found is created under the given ID.
			if (batchService.areBatchIdentifiersUnique()) {
				batch = batchService.loadBatch(parameter.getBatchID());
			} else {
				batch = batchService.loadBatchByCompoundIdentifier(parameter.getBatchID(), parameter.getMaterialID());
			}
			if (batch == null) {
				batch = createNewBatch(oso.getPart(), parameter.getBatchID());
			}
			return batch;
		} //else
		// No batch ID was sent and nothing was produced yet, so a new batch with a generated name
		// is created for the OSO part.
		String newBatchName = batchService.createBatchName(oso.getPart());
		return createNewBatch(oso.getPart(), newBatchName);
	}

	/**
	 * Creates a new batch on the oso.
	 *
	 * @param part
	 * 		The part of the OSO.
	 * @param batchName
	 * 		The name of the batch. Its already checked, that it is unique or its already created by other means to be
	 *        unique.
	 *
	 * @return The newly created batch, already persisted in the database.
	 *
	 * @throws MESUnlocalizedException
	 * 		If the creation goes wrong for any reason. Exception will hold the reason.
	 * @see DCSProduceMaterialService#findBatchForProduce(IProducedMaterialParameter, OrderStepOutput)
	 */
	protected Batch createNewBatch(Part part, String batchName) throws MESUnlocalizedException {
		BatchBuilder batchBuilder = new BatchBuilder(part).batchName(batchName);
		try {
			return batchService.createBatch(batchBuilder);
		} catch (MESException e) {
			throw new MESUnlocalizedException(DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_CREATE_BATCH.getText(
					e.getMessage()), e);
		}
	}

	/**
	 * Retrieves a storage location for the sublot. If the order is running, it tries to find the location set on the
	 * WorkCenter of the youngest RTUP. The first of the list of the location set on the location of the work center will
	 * be used. Otherwise, the default location set in the configuration is used.
	 *
	 * @param oso
	 * 		The order output step used to find the order and some other stuff.
	 *
	 * @return The storage location, at which the newly sublot should be produced.
	 *
	 * @throws MESUnlocalizedException
	 * 		If no location is found on the work center and no default location is set or configured.
	 */
	protected Location findLocationForProduce(OrderStepOutput oso) throws MESUnlocalizedException {
		OrderStep os = oso.getOrderStep();
		// A work center location is used only when the youngest RTUP is running and its work
		// center has a location with sublocations. Then the first sublocation is taken. In every
		// other case the configured default is used, and it must exist.
		IMESRtUnitProcedure youngestRTup = s88ExecutionService.getYoungestRtUnitProcedure(os);
		if (youngestRTup != null) {
			if (youngestRTup.getRuntimeState().equals(S88RuntimeEntityState.RUNNING) && youngestRTup.getWorkCenter()
					!= null) {
				Location storageLocation = youngestRTup.getWorkCenter().getLocation();
				if (storageLocation != null) {
					List<Location> subLocations = storageLocation.getLocations();
					if (subLocations != null && !subLocations.isEmpty()) {
						return subLocations.get(0);
					}
				}
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("The " + youngestRTup.getWorkCenter().getName()
							+ " has no storage location: default storage location will be used.");
				}
			} else if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Order step " + MESNamedUDAOrderStep.getNumber(os) + " is not running yet or has no work "
						+ "center set: default storage location will be used.");
			}
		} else if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(
					"Order step " + MESNamedUDAOrderStep.getNumber(os) + " is not running yet: default storage " + "location will be used.");
		}
		//default location handling
		Location defaultStorage = readDefaultStorageLocation();
		if (defaultStorage == null) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_LOCATION_NOT_SET.getText());
		}
		return defaultStorage;
	}

	/**
	 * Reads the default production storage location from the configuration element specified in
	 * {@link #DEFAULT_LOCATION_CONFIG_KEY}. When the location isn't configured or the configured element is not a storage
	 * location <code>null</code> is returned.
	 *
	 * @return The configured or <code>null</code>
	 *
	 * @see #findLocationForProduce(OrderStepOutput)
	 */
	protected Location readDefaultStorageLocation() {
		// Only a valid storage location is cached. A missing or invalid configuration is read
		// again on every call.
		if (defaultLocation != null) {
			return defaultLocation;
		}
		Keyed storeKeyed = MESConfiguration.getMESConfiguration().getKeyed(DEFAULT_LOCATION_CONFIG_KEY, defaultLocation,
				"The default storage location used for sublots produced by DCS.");
		if (storeKeyed instanceof Location) {
			Location storeLoc = (Location) storeKeyed;
			// hierarchy 0 marks a storage location
			if (0 == MESNamedUDALocation.getHierarchy(storeLoc).intValue()) {
				defaultLocation = storeLoc;
				return defaultLocation;
			} else {
				LOGGER.warn("Configured location " + storeLoc.getName() + " is no storage location.");
				return null;
			}
		} else {
			LOGGER.warn("no default storage location configured.");
			return null;
		}
	}

	/**
	 * Corrects the quantity of the identified sublot with the quantity in the parameter object. This method is only
	 * called if the sublot exists and the sublot id is unique. The sublot quantity is checked against its initial
	 * weight, and the resulting total quantity and the producing oso are checked before changing the quantity.
	 *
	 * @param system
	 * 		The DCS system sending the request.
	 * @param parameter
	 * 		The parameter received from the DCS.
	 * @param oso
	 * 		The order step output, where the sublot was produced.
	 * @param sublot
	 * 		The sublot to be corrected: it should exist and will be corrected.
	 * @param qty
	 * 		The measured quantity to add to the sublot. can be negative.
	 *
	 * @return The corrected sublot
	 *
	 * @throws MESUnlocalizedException
	 * 		If the sublot has no initial weight, it was not produced in the given oso, its quantity differs from its
	 * 		initial weight, or the target quantity is negative
	 * @throws MESException
	 */
	protected Sublot correctSublotQuantity(String system, IProducedMaterialParameter parameter, OrderStepOutput oso,
			Sublot sublot, MeasuredValue qty) throws MESException {
		// compare the sublot quantity with its initial weight
		MeasuredValue initialWeight = MESNamedUDASublot.getInitialWeight(sublot);
		// A sublot without an initial weight gets the same error as one not produced on this OSO.
		if (initialWeight == null) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_TO_CORRECT_NOT_PRODUCED_IN_OSO.getText());
		} else if (MeasuredValueUtilities.compare(sublot.getQuantity(), initialWeight) != 0) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_QTY_INITIAL_WEIGHT_DIFFERENT.getText());
		}

		// create target quantity
		MeasuredValue targetQuantity = OrderUtils.add(qty, sublot.getQuantity(), sublot.getPart());
		if (targetQuantity.signum() < 0) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_NEGATIVE_QTY_EXCEEDS_QTY.getText());
		}

		// compare sublot.os with oso
		if (!isSublotProducedByOrderStepOutput(oso, sublot, true, true, true)) {
			throw new MESUnlocalizedException(
					DCSServiceErrorTexts.PROCESS_PRODUCED_MATERIAL_ERROR_SUBLOT_TO_CORRECT_NOT_PRODUCED_IN_OSO.getText());
		}

		TransactionHistoryContext context = new TransactionHistoryContext();
		context.setDcsPerformer(parameter.getPerformer());
		context.setDcsSystem(system);
		if (parameter.getTimestamp() != null) {
			context.setDcsTimestamp(new Time(parameter.getTimestamp()));
		}
		return orderService.changeQuantityOfProducedSublot(oso, sublot, targetQuantity, context);
	}

	/**
	 * Checks if the <code>sublot</code> was produced by the given <code>oso</code>, comparing the sublot key with the
	 * produced sublot infos of the oso.
	 *
	 * @param oso
	 * 		checked oso
	 * @param sublot
	 * 		checked sublot
	 * @param withoutReplaced
	 * 		Parameter regulating if sublot they are produced by and consumed by replaced in the same oso are considered
	 *        or not.
	 * @param withoutLogicallyDeleted
	 * 		Parameter regulating if sublot where produced and consumed to 0 are considered or not.
	 * @param includeNullInitialWeightSublots
	 * 		Parameter regulating if sublot without initial weights are considered
	 *
	 * @return <code>true</code>, if the sublot was possibly produced on the oso.
	 *
	 * @see IProducedSublotInfoService
	 */
	protected boolean isSublotProducedByOrderStepOutput(OrderStepOutput oso, Sublot sublot, boolean withoutReplaced,
			boolean withoutLogicallyDeleted, boolean includeNullInitialWeightSublots) {
		// Matching is by sublot key only. An empty info list yields false.
		List<IProducedSublotInfoFastBeanModel> producedSublotInfos = getSublotInfosOfOSO(oso, withoutReplaced,
				withoutLogicallyDeleted, includeNullInitialWeightSublots);
		long subLotKey = sublot.getKey();
		for (IProducedSublotInfoFastBeanModel producedSublotInfo : producedSublotInfos) {
			if (producedSublotInfo.getKey() == subLotKey) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Retrieves the sublot info bean models of the given order step output.
	 *
	 * @param oso
	 * 		The order step output to process
	 * @param withoutReplaced
	 * 		Parameter regulating if sublot they are produced by and consumed by replaced in the same oso are considered
	 *        or not.
	 * @param withoutLogicallyDeleted
	 * 		Parameter regulating if sublot where produced and consumed to 0 are considered or not.
	 * @param includeNullInitialWeightSublots
	 * 		Parameter regulating if sublot without initial weights are considered
	 *
	 * @return a list of sublot info beans.
	 */
	private List<IProducedSublotInfoFastBeanModel> getSublotInfosOfOSO(OrderStepOutput oso, boolean withoutReplaced,
			boolean withoutLogicallyDeleted, boolean includeNullInitialWeightSublots) {
		// The OSO is required. Null fails immediately with this message.
		Objects.requireNonNull(oso, "OrderStepOutput must not be null");
		IProducedSublotInfoService producedSublotInfoService = ServiceFactory.getService(
				IProducedSublotInfoService.class);
		List<IProducedSublotInfoFastBeanModel> producedSublotInfos = producedSublotInfoService.getProducedSublotInfos(
				oso.getKey(), withoutReplaced, withoutLogicallyDeleted, includeNullInitialWeightSublots);
		return producedSublotInfos;
	}

	/**
	 * Hook to update the response object before the finishing the material produce or correction task. For some DCS
	 * interfaces it might be required to overwrite this method to send something back to the DCS.
	 *
	 * @param oso
	 * 		The target oso of the produced sublot.
	 * @param sublot
	 * 		the newly produced sublot (that can be also an existing sublot from DB, which was only modified)
	 * @param parameter
	 * 		The received parameter off the DCS.
	 * @param propertyMap
	 * 		additional information's
	 * @param response
	 * 		The response object, if any values are required.
	 */
	protected void updateResponse(OrderStepOutput oso, Sublot sublot, IProducedMaterialParameter parameter,
			Map<String, Object> propertyMap, IDCSResponse<IExtendedProducedMaterialResult> response) {

	}
}
