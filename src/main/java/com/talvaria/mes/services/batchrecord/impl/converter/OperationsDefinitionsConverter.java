/*
 * Builds a B2MML OperationsDefinitions document from a control recipe's order step inputs. convert
 * groups the inputs into split sets that share one position. Each set becomes up to three material
 * bill items: a cancelled master, the replaced splits and the non-replaced splits. The items are
 * sorted and wrapped in one record, one definition and one bill, whose IDs come from the control
 * recipe. In each split set, sorted by ComparatorOrderStepInput, the first element is the master
 * and supplies the ID, position, planned quantity mode and fallback values.
 * IWDOrderStepInputService decides cancellation and replacement, and the measured value utilities
 * convert and sum the quantities.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMaterialConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IOperationsDefinitionsConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IQuantityValueConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.OperationsDefinitionRecordType;
import org.mesa.xml.b2MMLV0600.OperationsDefinitionType;
import org.mesa.xml.b2MMLV0600.OperationsDefinitionsType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillItemType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillType;
import org.mesa.xml.b2MMLV0600.QuantityValueType;
import org.mesa.xml.b2MMLV0600.RecordObjectTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.BatchType;

public class OperationsDefinitionsConverter implements IOperationsDefinitionsConverter {

	private static final Log LOGGER = LogFactory.getLog(OperationsDefinitionsConverter.class);

	private IQuantityValueConverter quantityValueConverterService;
	private IMaterialConverter materialConverter;
	private IBatchConverter batchConverter;
	private IWDOrderStepInputService osiService;

	/**
	 * The constructor looks up these converters once and every call shares them; the identifier
	 * converter is instead fetched on each call.
	 */
	public OperationsDefinitionsConverter() {
		this.quantityValueConverterService = ServiceFactory.getService(IQuantityValueConverter.class);
		this.materialConverter = ServiceFactory.getService(IMaterialConverter.class);
		this.batchConverter = ServiceFactory.getService(IBatchConverter.class);
		this.osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
	}

	@Override
	public OperationsDefinitionsType convert(List<OrderStepInput> listOSIs) {
		// Every member of a split set that has been handled lands here, so each set is converted
		// once even though the input lists all of its members.
		List<OrderStepInput> processedOSIs = new ArrayList<OrderStepInput>();
		List<OperationsMaterialBillItemType> listOperationsMaterialBillItemType = new ArrayList<OperationsMaterialBillItemType>();

		OperationsDefinitionsType ot = OperationsDefinitionsType.Factory.newInstance();
		OperationsDefinitionRecordType odrt = OperationsDefinitionRecordType.Factory.newInstance();
		OperationsDefinitionType dt = OperationsDefinitionType.Factory.newInstance();
		OperationsMaterialBillType omb = OperationsMaterialBillType.Factory.newInstance();
		IIdentifierConverter identifierConverterService = ServiceFactory
				.getService(IIdentifierConverter.class);

		for (OrderStepInput osi : listOSIs) {
			if (processedOSIs.contains(osi)) {
				continue;
			}
			// Only OSIs with processing type 1 start a split set. Other OSIs are never marked
			// processed, but they are still converted when they share a position with a type-1
			// OSI, because the set is drawn from the whole order step.
			if (osi.getProcessingType() == 1) {
				// Collects every input of the same order step with the same position, sorted so
				// that the master comes first.
				List<OrderStepInput> allSplitOSIs = getAllSplitOSIsOfOSI(osi);
				try {
					// create OperationsMaterialBillItem for cancelled ones with flag
					// isCancelledMaster=true
					List<OrderStepInput> cancelledMasterOSIList = getMasterOSIIfCancelled(allSplitOSIs);
					// A set yields one item per non-empty category, so at most three items. A
					// cancelled master's item carries both the cancelled-master and the replaced
					// flag.
					if (!cancelledMasterOSIList.isEmpty()) {
						listOperationsMaterialBillItemType
								.add(createConvertedOperationsDefinitionRecordFromSplitPositions(allSplitOSIs,
										cancelledMasterOSIList, true, true));
					}
					// create OperationsMaterialBillItem for replaced ones with flag from all
					// replaced ones
					List<OrderStepInput> replacedOSIList = getReplacedOSIs(allSplitOSIs);
					if (!replacedOSIList.isEmpty()) {
						listOperationsMaterialBillItemType.add(createConvertedOperationsDefinitionRecordFromSplitPositions(allSplitOSIs,
								replacedOSIList, false, true));
					}
					// create OperationsMaterialBillItem for non replaced ones
					List<OrderStepInput> nonReplacedOSIList = getNonReplacedOSIs(allSplitOSIs);
					if (!nonReplacedOSIList.isEmpty()) {
						listOperationsMaterialBillItemType.add(createConvertedOperationsDefinitionRecordFromSplitPositions(allSplitOSIs,
								nonReplacedOSIList, false, false));
					}
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					throw new MESRuntimeException(e);
				}
				// mark all as processed
				processedOSIs.addAll(allSplitOSIs);
			}
		}

		// ComparatorBOMPositionAndReplace orders the items, so the output order does not follow
		// the input order.
		Collections.sort(listOperationsMaterialBillItemType, ComparatorBOMPositionAndReplace.INSTANCE);

		// Get the control recipe ID which is needed for ID of OperationsDefinition and
		// ID of OperationsMaterialBill
		IdentifierType idtRecipe = identifierConverterService.convert(listOSIs.get(0).getOrderStep().getControlRecipe());
		RecordObjectTypeType objectType = IRecordObjectTypeConverter.Enum.ProductDefinition.asRecordObjectTypeType();

		// Each ID is the recipe ID plus a suffix. For recipe ID R1 the definition becomes
		// R1.OperationsDefinition and the bill R1.OperationsMaterialBill, through the enum's
		// toString; the entry ID appends the object type's string value instead.
		odrt.setEntryID(identifierConverterService
				.convert(idtRecipe.getStringValue() + "." + objectType.getStringValue()));
		odrt.setObjectType(objectType);
		dt.setID(identifierConverterService.convert(
				idtRecipe.getStringValue() + "." + EnumOperationsDefinitionsSymbolicNames.OPERATIONSDEFINITION));
		omb.setID(identifierConverterService
				.convert(idtRecipe.getStringValue() + "." + EnumOperationsDefinitionsSymbolicNames.OPERATIONSMATERIALBILL));
		// All items go into a single bill, held by a single definition inside a single record.
		OperationsMaterialBillItemType[] opList = new OperationsMaterialBillItemType[listOperationsMaterialBillItemType
				.size()];
		listOperationsMaterialBillItemType.toArray(opList);
		omb.setOperationsMaterialBillItemArray(opList);
		OperationsMaterialBillType[] bill = new OperationsMaterialBillType[1];
		bill[0] = omb;
		dt.setOperationsMaterialBillArray(bill);
		odrt.setOperationsDefinition(dt);
		OperationsDefinitionRecordType[] defs = new OperationsDefinitionRecordType[1];
		defs[0] = odrt;
		ot.setOperationsDefinitionRecordArray(defs);

		return ot;
	}

	/**
	 * Builds one bill item. listAllSplitOSIs is the whole split set with the master first and
	 * drives the planned quantity mode and planned quantities. listFilteredPositions is this
	 * category's subset and drives the ID, BOM position, material, batches and consumed sum. Both
	 * lists must be non-empty.
	 */
	public OperationsMaterialBillItemType createConvertedOperationsDefinitionRecordFromSplitPositions(
			List<OrderStepInput> listAllSplitOSIs, List<OrderStepInput> listFilteredPositions,
			boolean isCancelledMaster, boolean isReplaced) throws MESIncompatibleUoMException {
		IIdentifierConverter identifierConverterService = ServiceFactory
				.getService(IIdentifierConverter.class);

		// create OperationsMaterialBillItem for the given positions
		OperationsMaterialBillItemType object = OperationsMaterialBillItemType.Factory.newInstance();

		// Get ID from planned master OSI
		object.setID(identifierConverterService.convert(getMasterOSI(listFilteredPositions)));

		// Get BOM Position from UDA of planned master OSI
		String position = getMFCPosition(listFilteredPositions);
		object.setBOMPosition(position);

		// Get MaterialID from actually consumed OSIs of split (first one is enough)
		object.setMaterialID(materialConverter.convert(getActualMaterial(listFilteredPositions)));
		object.setIsCancelledMaster(isCancelledMaster);
		object.setWasItemReplaced(isReplaced);
		// valueOf throws IllegalArgumentException if the master's UDA value is not the name of a
		// PlannedQuantityMode constant.
		PlannedQuantityMode mode = getPlannedQuantityModeFromMasterOSI(listAllSplitOSIs);

		OrderStepInput firstOSI = listFilteredPositions.get(0);

		String number = MESNamedUDAOrderStepInput.getNumber(firstOSI);
		LOGGER.debug("Processing OSI with number " + number + " at position " + position);

		List<Batch> listActualBatches = null;
		MeasuredValue actualQuantity = null;
		MeasuredValue plannedQuantity;
		MeasuredValue originalPlannedQuantity;
		// Only the first filtered OSI decides the branch. If it is cancelled, the item gets no
		// batches, a null actual quantity and planned values taken straight from the master.
		// Otherwise batches and consumption come from the filtered OSIs, and planned values from
		// the first not-cancelled split of the whole set.
		if (!isOrderStepInputCancelled(firstOSI)) {
			listActualBatches = getBatchesOfOSIs(listFilteredPositions);
			actualQuantity = getSumUpConsumedQuantity(listFilteredPositions);
			// Mode NONE exports no planned quantity, so both planned fields get whatever the
			// quantity converter returns for null.
			if (mode == PlannedQuantityMode.NONE) {
				originalPlannedQuantity = null;
				plannedQuantity = null;
			} else {
				originalPlannedQuantity = getOriginalPlannedQuantity(listAllSplitOSIs);
				plannedQuantity = getActualPlannedQuantity(listAllSplitOSIs);
			}
		} else {
			listActualBatches = new ArrayList<Batch>();
			if (mode == PlannedQuantityMode.NONE) {
				originalPlannedQuantity = null;
				plannedQuantity = null;
			} else {
				originalPlannedQuantity = getOriginalPlannedQuantityFromMasterOSI(listAllSplitOSIs);
				plannedQuantity = getPlannedQuantityFromMasterOSI(listAllSplitOSIs);
			}
		}

		// In the cancelled branch batchConverter receives an empty list, not null.
		List<BatchType> listBatchType = batchConverter.convert(listActualBatches);
		BatchType[] arrayBatchType = listBatchType.toArray(new BatchType[listBatchType.size()]);
		object.addNewIdentifiedBatchIDs().setBatchArray(arrayBatchType);
		object.setPlannedQuantityMode(mode.name());
		object.setActualQuantity(quantityValueConverterService.convert(actualQuantity));
		object.setOriginalPlannedQuantity(quantityValueConverterService.convert(originalPlannedQuantity));
		QuantityValueType plannedQuantityValueType = quantityValueConverterService.convert(plannedQuantity);
		object.setPlannedQuantity(plannedQuantityValueType);
		// The Quantity array is filled only when a converted planned quantity exists, so it
		// matches PlannedQuantity.
		if (plannedQuantityValueType != null) {
			object.setQuantityArray(new QuantityValueType[] { plannedQuantityValueType });
		}

		return object;
	}

	/**
	 * The master is the first element by position; getAllSplitOSIsOfOSI sorts its list so that
	 * this holds. An empty list throws IndexOutOfBoundsException.
	 */
	public OrderStepInput getMasterOSI(List<OrderStepInput> listPositions) {
		return listPositions.get(0);
	}

	/**
	 * Returns zero or one element so that convert can treat it like the other category lists.
	 */
	public List<OrderStepInput> getMasterOSIIfCancelled(List<OrderStepInput> listPositions) {
		List<OrderStepInput> result = new ArrayList<OrderStepInput>();
		OrderStepInput masterOSI = getMasterOSI(listPositions);
		if (isOrderStepInputCancelled(masterOSI)) {
			result.add(masterOSI);
		}
		return result;
	}

	/**
	 * Returns null when every position is cancelled; callers then fall back to the master.
	 */
	public OrderStepInput getFirstNotCancelledSplitPosition(List<OrderStepInput> listPositions) {
		for (OrderStepInput osi : listPositions) {
			if (!isOrderStepInputCancelled(osi)) {
				return osi;
			}
		}
		return null;
	}

	/**
	 * Cancelled here means replaced by an alternative, a separate service check from
	 * isOrderStepInputReplaced.
	 */
	public boolean isOrderStepInputCancelled(OrderStepInput osi) {
		return osiService.isReplacedByAlternative(osi);
	}

	public boolean isOrderStepInputReplaced(OrderStepInput osi) {
		return osiService.isReplaced(osi);
	}

	/**
	 * Unlike getReplacedOSIs, this filter does not look at cancellation.
	 */
	public List<OrderStepInput> getNonReplacedOSIs(List<OrderStepInput> listPositions) {
		List<OrderStepInput> result = new ArrayList<OrderStepInput>();
		for (OrderStepInput osi : listPositions) {
			if (!isOrderStepInputReplaced(osi)) {
				result.add(osi);
			}
		}
		return result;
	}

	public List<OrderStepInput> getReplacedOSIs(List<OrderStepInput> listPositions) {
		List<OrderStepInput> result = new ArrayList<OrderStepInput>();
		for (OrderStepInput osi : listPositions) {
			if (isOrderStepInputReplaced(osi) && !isOrderStepInputCancelled(osi)) {
				result.add(osi);
			}
		}
		return result;
	}

	/**
	 * Takes the part of the first not-cancelled position; if all are cancelled, it takes the first
	 * position's part.
	 */
	public Part getActualMaterial(List<OrderStepInput> listPositions) {
		OrderStepInput firstSplit = getFirstNotCancelledSplitPosition(listPositions);
		if (firstSplit == null) {
			return getMaterialFromMasterOSI(listPositions);
		} else {
			return firstSplit.getPart();
		}
	}

	public Part getMaterialFromMasterOSI(List<OrderStepInput> listPositions) {
		OrderStepInput masterOSI = getMasterOSI(listPositions);
		return masterOSI.getPart();
	}

	public PlannedQuantityMode getPlannedQuantityModeFromMasterOSI(List<OrderStepInput> listPositions) {
		OrderStepInput masterOSI = getMasterOSI(listPositions);
		return PlannedQuantityMode.valueOf(MESNamedUDAOrderStepInput.getPlannedQuantityModeAsValue(masterOSI));
	}

	public MeasuredValue getOriginalPlannedQuantityFromMasterOSI(List<OrderStepInput> listAllPositions) {
		OrderStepInput masterOSI = getMasterOSI(listAllPositions);
		return MESNamedUDAOrderStepInput.getOriginalPlannedQuantity(masterOSI);
	}

	/**
	 * Reads the UDA of the first not-cancelled split and falls back to the master's UDA.
	 * getActualPlannedQuantity picks the OSI the same way but returns its own planned quantity.
	 */
	public MeasuredValue getOriginalPlannedQuantity(List<OrderStepInput> listAllPositions) {
		MeasuredValue result = null;
		OrderStepInput firstNotCancelledSplitPosition = getFirstNotCancelledSplitPosition(listAllPositions);
		if (firstNotCancelledSplitPosition == null) {
			result = getOriginalPlannedQuantityFromMasterOSI(listAllPositions);
		} else {
			result = MESNamedUDAOrderStepInput.getOriginalPlannedQuantity(firstNotCancelledSplitPosition);
		}
		return result;
	}

	public MeasuredValue getPlannedQuantityFromMasterOSI(List<OrderStepInput> listAllPositions) {
		OrderStepInput masterOSI = getMasterOSI(listAllPositions);
		return masterOSI.getPlannedQuantity();
	}

	public MeasuredValue getActualPlannedQuantity(List<OrderStepInput> listAllPositions) {
		OrderStepInput firstNotCancelledSplitPosition = getFirstNotCancelledSplitPosition(listAllPositions);
		if (firstNotCancelledSplitPosition == null) {
			return getPlannedQuantityFromMasterOSI(listAllPositions);
		} else {
			return firstNotCancelledSplitPosition.getPlannedQuantity();
		}
	}

	public String getMFCPosition(List<OrderStepInput> listAllPositions) {
		OrderStepInput masterOSI = getMasterOSI(listAllPositions);
		return MESNamedUDAOrderStepInput.getPosition(masterOSI);
	}

	/**
	 * Collects the distinct batches of the attached sublots and skips OSIs without a sublot.
	 * Duplicates are found with equals, and the result is sorted by ComparatorBatchIDs.
	 */
	public List<Batch> getBatchesOfOSIs(List<OrderStepInput> listOSIs) {
		List<Batch> result = new ArrayList<Batch>();
		for (OrderStepInput osi : listOSIs) {
			if (osi.getAttachSublot() != null && !result.contains(osi.getAttachSublot().getBatch())) {
				result.add(osi.getAttachSublot().getBatch());
			}
		}
		Collections.sort(result, ComparatorBatchIDs.INSTANCE);
		return result;
	}

	/**
	 * Return the sum of all consumed quantities from the MFC side
	 * 
	 * @param listOSIToSumUp the OSIs whose consumed quantities are summed up
	 * @throws MESIncompatibleUoMException
	 */
	public MeasuredValue getSumUpConsumedQuantity(List<OrderStepInput> listOSIToSumUp)
			throws MESIncompatibleUoMException {
		// The first consumed quantity found is converted to that OSI's planned quantity unit, and
		// later ones to the running total's unit, so the total keeps one unit. Example: planned in
		// kg with consumptions of 500 g and 300 g gives 0.5 kg, then 0.8 kg. OSIs without a
		// consumed quantity are skipped, and null is returned if none has one. The first
		// contributing OSI must have a planned quantity.
		MeasuredValue result = null;
		for (OrderStepInput osi : listOSIToSumUp) {
			MeasuredValue consumedQuantity = MESNamedUDAOrderStepInput.getConsumedQuantity(osi);
			if (consumedQuantity != null) {
				IUnitOfMeasure uom = null;
				if (result == null) {
					uom = osi.getPlannedQuantity().getUnitOfMeasure();
				} else {
					uom = result.getUnitOfMeasure();
				}
				consumedQuantity = MeasuredValueUtilities.toMeasuredValue(PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(),
						consumedQuantity, uom));
				consumedQuantity = MeasuredValueUtilities.addArgsOptional(consumedQuantity, result, null);
				result = consumedQuantity;
			}
		}
		return result;
	}

	public List<OrderStepInput> getAllSplitOSIsOfOSI(final OrderStepInput anOsi) {
		// The order step returns a raw list, which the loop below casts unchecked.
		final List listOSI = anOsi.getOrderStep().getOrderStepInputItems();
		// A null position on anOsi throws NullPointerException at the equals below.
		final String pos = MESNamedUDAOrderStepInput.getPosition(anOsi);
		final List<OrderStepInput> result = new ArrayList<OrderStepInput>(listOSI.size());

		for (OrderStepInput osi : (List<OrderStepInput>) listOSI) {
			if (pos.equals(MESNamedUDAOrderStepInput.getPosition(osi))) {
				result.add(osi);
			}
		}
		// Sorting by ComparatorOrderStepInput puts the master first, which getMasterOSI relies on.
		Collections.sort(result, ComparatorOrderStepInput.INSTANCE);
		return result;
	}

	/**
	 * Supplies the ID suffixes. toString returns the text, so string concatenation uses it rather
	 * than the constant name.
	 */
	private enum EnumOperationsDefinitionsSymbolicNames {
		OPERATIONSDEFINITION("OperationsDefinition"),
		OPERATIONSMATERIALBILL("OperationsMaterialBill");

		private final String idString;

		private EnumOperationsDefinitionsSymbolicNames(final String idString) {
			this.idString = idString;
		}

		@Override
		public String toString() {
			return this.idString;
		}
	}
}
