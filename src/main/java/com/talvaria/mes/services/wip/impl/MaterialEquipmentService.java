/*
 * Identifies the material held by hybrid equipment in an S88 equipment group, consumes the
 * identified sublots, or undoes the identification. Each hybrid member equipment names a current
 * or base sublot in a runtime property; the sublot is looked up by name, a current sublot is
 * matched to an order step input from the caller's map, and identification check suites run on it.
 * A group-wide suite then checks all current sublots together and its findings merge into the root
 * equipment's result. Exception strings the checks report must be matched by the signature
 * executor's saved infos, or identification fails. The class holds no state besides its logger;
 * services are fetched per call.
 */
package com.talvaria.mes.services.wip.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.checks.DefaultIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;
import com.talvaria.mes.services.wip.ifc.AllocatedSublot;
import com.talvaria.mes.services.wip.ifc.EquipmentWithMaterialIdentificationResult;
import com.talvaria.mes.services.wip.ifc.IMaterialEquipmentService;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IdentificationResult;
import com.talvaria.mes.services.wip.ifc.OrderStepInputSublot;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each public method does its work in one pass over its arguments; the private helpers read
 * equipment properties and sublots and build EquipmentWithMaterialIdentificationResult objects,
 * which carry error, exception and warning strings back to the caller.
 */
public class MaterialEquipmentService implements IMaterialEquipmentService {

	// @formatter:off

	private static final Log LOGGER = LogFactory.getLog(MaterialEquipmentService.class);

	/**
	 * Message pack for every localized message below; the exceptions built through
	 * I18nMessageUtility get the equipment identifier and purpose name, or the sublot name, as
	 * message parameters.
	 */
	static final String MSGPACK = "srv_wip.OrderStepExecution";
	static final String MSG_ID_UNSIGNED_EXCEPTIONS_IN_IDENTIFICATION_EXC_MSG = "unsignedExceptionsInIdentification_ExcMsg";
	static final String MSG_ID_CANNOT_IDENTIFY_SUBLOT_MATERIAL =
			"CannotIdentifySublotMaterial";
	static final String MSG_ID_CANNOT_IDENTIFY_SUBLOT_BOMPOSITION =
			"CannotIdentifySublotBOMPosition";
	static final String MSG_ID_HYBRID_EQUIPMENT_INVALID_PROPERTIES =
			"InvalidEquipmentProperties";
	static final String MSG_ID_SUBLOT_DOES_NOT_EXIST = "SublotDoesNotExist";
	static final String MSG_ID_SUBLOT_NOT_UNIQUE = "SublotNotUnique";

	/**
	 * Builds one result per member of the equipment's group, then merges in the group-wide check
	 * on all current sublots, keyed by the root entity's identifier. Signature handling runs last,
	 * after every result exists, because it collects exception strings from all of them at once.
	 */
	@Override
	@Transactional
	public List<EquipmentWithMaterialIdentificationResult> identifyMaterialForEquipmentGroup(
			final IMESS88Equipment equipment,
			final IIdentificationCheckSuitePhaseCustomized checkSuiteForBaseMaterial,
			final IIdentificationCheckSuitePhaseCustomized checkSuite,
			final IIdentificationCheckSuitePhaseCustomized checkSuiteAllCurrentSublots,
			final Map<OrderStepInput, List<Batch>> unsplittedOSIMap,
			final IESignatureExecutor signatureExecutor)
					throws MESTransitionFailedException, MESException, DatasweepException {

		List<EquipmentWithMaterialIdentificationResult> result =
				new ArrayList<EquipmentWithMaterialIdentificationResult>();

		// A member that fails with MESException yields a result holding the message rather than
		// throwing, so the loop still covers the remaining members.
		for (IMESS88Equipment currentEquipment : (List<IMESS88Equipment>) (List) equipment.getGroup()) {
			result.add(identifyMaterialForEquipmentWithoutSignatureSave(
					currentEquipment, signatureExecutor,
					checkSuiteForBaseMaterial, checkSuite, unsplittedOSIMap));
		}
		// If the root's identifier already appears among the member results, its lists are
		// appended there; otherwise the group-wide result becomes one more entry.
		result = addOrMergeResult(executeAllCurrentSublotsCheckSuite(
						equipment.getRootEntity(), checkSuiteAllCurrentSublots, unsplittedOSIMap), result);
		// for all exceptions occurred here, make sure that they are signed.
		handleSignaturesForAllExceptions(result, signatureExecutor);
		return result;
	}

	/**
	 * Merges by equipment identifier: every entry with the same identifier receives the new
	 * result's error, exception and warning strings, and the new result is appended only when no
	 * entry matched. Returns the same list it was given.
	 */
	private List<EquipmentWithMaterialIdentificationResult> addOrMergeResult(
			final EquipmentWithMaterialIdentificationResult currentSublotResult,
			final List<EquipmentWithMaterialIdentificationResult> result) {
		boolean found = false;
		for (EquipmentWithMaterialIdentificationResult eachResult : result) {
			// The loop does not stop at the first match, so duplicate identifiers in the list all
			// receive a copy of the strings.
			if (eachResult.getEquipmentIdentifier().equals(
					currentSublotResult.getEquipmentIdentifier())) {
				eachResult.getMaterialCheckErrorList().addAll(
						currentSublotResult.getMaterialCheckErrorList());
				eachResult.getMaterialCheckExceptionList().addAll(
						currentSublotResult.getMaterialCheckExceptionList());
				eachResult.getMaterialCheckWarningList().addAll(
						currentSublotResult.getMaterialCheckWarningList());
				found = true;
			}
		}
		if (!found) {
			result.add(currentSublotResult);
		}
		return result;
	}

	/**
	 * Checks one equipment. Non-hybrid equipment gets an empty result; otherwise a current sublot
	 * takes precedence over the base sublot, and the base sublot is checked only when the current
	 * sublot property is blank. Signatures are not saved here; the caller handles them for the
	 * whole group.
	 */
	private EquipmentWithMaterialIdentificationResult identifyMaterialForEquipmentWithoutSignatureSave(
			final IMESS88Equipment equipment,
			final IESignatureExecutor signatureExecutor,
			final IIdentificationCheckSuitePhaseCustomized checkSuiteForBaseMaterial,
			final IIdentificationCheckSuitePhaseCustomized checkSuite,
			final Map<OrderStepInput, List<Batch>> unsplittedOSIMap)
			throws MESTransitionFailedException, MESException, DatasweepException {

		// cases: no hybrid.. no propertys here. just leave.
		if (!equipmentIsHybrid(equipment)) {
			// Non-hybrid equipment has no sublot properties, so reading them would fail with the
			// invalid-properties error.
			return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), null, null, null);
		}

		// needed for getOrderStepInputPosition()
		final IOrderStepExecutionService orderStepExService = ServiceFactory
				.getService(IOrderStepExecutionService.class);

		Sublot currentSublot = null;
		try {
			// Throws when the equipment lacks exactly one current-sublot property or the named
			// sublot is missing or ambiguous; returns null when the property value is empty, which
			// leads on to the base sublot.
			currentSublot = getRelatedCurrentSublot(equipment);
			if (currentSublot != null) {
				LOGGER.debug(String.format(
						"Current sublot identifier '%s' in Runtime property for equipment '%s' defined",
						currentSublot.getName(), equipment.getIdentifier()));

				// Finds which order step input the sublot belongs to, using its batch, allocation
				// and part; throws MESException if none or several fit.
				OrderStepInput osiForCurrentSublot = getRelatedOSI(currentSublot, unsplittedOSIMap);
				final String position = MESNamedUDAOrderStepInput.getPosition(osiForCurrentSublot);
				final Long splitNumber = MESNamedUDAOrderStepInput.getSplitNumber(osiForCurrentSublot);
				LOGGER.debug(String.format("Try to identify sublot '%s' using checksuite for current sublot for osi '%s.%s'",
						currentSublot.getName(), position, splitNumber == null ? "" : Long.toString(splitNumber)));
				// Without a configured suite a DefaultIdentificationCheckSuite is used for the
				// check, while the result below still receives the null suite.
				final IdentificationResult materialCheckResult =
						OrderStepExIdentificationAndConsumption.identifySublotForOSIAndSplitIfNecessaryWithoutSignatureSave(
								currentSublot, null, orderStepExService.getOrderStepInputPosition(osiForCurrentSublot),
								signatureExecutor,
								null,
								checkSuite != null ? checkSuite.getCheckSuite() :  new DefaultIdentificationCheckSuite());

				return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(),
						checkSuite, materialCheckResult, null, currentSublot, null);
			}
		} catch (MESException e) {
			// Any MESException from the lookups or the identification ends this equipment with a
			// result holding only the message; the base sublot is then not tried.
			String localizedMessage = e.getMessage();
			return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), localizedMessage, null, null, null, null, null);
		}

		Sublot baseSublot = null;
		try {
			// Same rules as the current-sublot lookup: exactly one base-sublot property is
			// required, and an empty value gives null.
			baseSublot = getRelatedBaseSublot(equipment);
		} catch (MESException e) {
			String localizedMessage = e.getMessage();
			return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), localizedMessage, null, null, null, null, null);
		}

		if (baseSublot != null) {
			LOGGER.debug(String.format(
					"Base sublot identifier '%s' in Runtime property for equipment '%s' defined",
					baseSublot.getName(), equipment.getIdentifier()));
			return checkBaseSublot(equipment, baseSublot, checkSuiteForBaseMaterial);
		}
		// Hybrid equipment whose current and base sublot properties are both empty.
		return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), null, null, null);
	}

	/**
	 * Compares the collected exception strings with the infos the signature executor returns on
	 * save. When every string has a matching info, the exception lists in all results are cleared;
	 * otherwise a MESException stops identification.
	 */
	private void handleSignaturesForAllExceptions(
			final List<EquipmentWithMaterialIdentificationResult> result,
			final IESignatureExecutor signatureExecutor)
			throws MESException {

		LOGGER.debug("handleSignaturesForAllExceptions() start");
		// With no executor no signature has been given yet, so the exception lists stay untouched
		// for the caller to present.
		if (signatureExecutor == null) {
			LOGGER.debug(".. nothing to do,cause signatureExecutor is still null.");
			return;
		}

		// Duplicates are dropped, so an exception reported by several equipments needs one
		// matching info. Example: lists [E1, E2] and [E2] collect to [E1, E2].
		Collection<String> unsignedExceptions = new ArrayList<String>();
		for (final EquipmentWithMaterialIdentificationResult eachResult : result) {
			for (String eachString : eachResult.getMaterialCheckExceptionList()) {
				if (!unsignedExceptions.contains(eachString)) {
					unsignedExceptions.add(eachString);
				}
			}
		}

		if(unsignedExceptions.isEmpty()) {
			LOGGER.debug("good case no exceptions at all.");
			return;
		}

		// save() is only called when exceptions exist. Continuing the example, if save() returns
		// infos [E1, E2] nothing remains; if it returns [E1], E2 remains and the call throws.
		unsignedExceptions.removeAll(signatureExecutor.save().getInfos());

		if (!unsignedExceptions.isEmpty()) {
			throw new MESException(MSGPACK, MSG_ID_UNSIGNED_EXCEPTIONS_IN_IDENTIFICATION_EXC_MSG, null);
		}
		LOGGER.debug("remaing exceptions are empty now. The signed exceptions are the same on the second round");
		// after successfull run, reset the exception lists.
		for (EquipmentWithMaterialIdentificationResult eachResult : result) {
			// Clearing marks the exceptions as signed, so later readers of these results see no
			// outstanding exceptions.
			eachResult.getMaterialCheckExceptionList().clear();
		}
	}


	/**
	 * Runs the base-material suite on the base sublot alone, with no order step input, and passes
	 * the suite into the result. Without a suite the result only records the sublot.
	 */
	private EquipmentWithMaterialIdentificationResult checkBaseSublot(
			final IMESS88Equipment equipment,
			final Sublot baseSublot,
			final IIdentificationCheckSuitePhaseCustomized checkSuiteForBaseMaterial) {
		if (checkSuiteForBaseMaterial != null) {
			LOGGER.debug(String.format("checkSuite defined/checkBaseSublot '%s'", baseSublot));
			checkSuiteForBaseMaterial.getCheckSuite().executeCheck(
					new ExecuteCheckParameter(baseSublot, (OrderStepInput) null));
			return new EquipmentWithMaterialIdentificationResult(
					equipment.getIdentifier(), checkSuiteForBaseMaterial, baseSublot, null, null);
		}
		LOGGER.debug(String.format("no checkSuite defined/checkBaseSublot '%s'", baseSublot));
		return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), baseSublot, null, null);
	}

	/**
	 * Checks the current sublots of every hybrid member of the equipment's group as one list, once
	 * for each order step input in the map. An empty map gives a result with the sublot list and
	 * no check run.
	 */
	private EquipmentWithMaterialIdentificationResult executeAllCurrentSublotsCheckSuite(
			final IMESS88Equipment equipment,
			final IIdentificationCheckSuitePhaseCustomized checkSuiteForAllCurrentSublots,
			final Map<OrderStepInput, List<Batch>> unsplittedOSIMap) {
		if (checkSuiteForAllCurrentSublots != null) {
			LOGGER.debug(String.format("checkSuite defined/executeAllCurrentSublotsCheckSuite"));
			try {
				// May throw MESException when a hybrid member's current-sublot property is invalid
				// or names a missing or ambiguous sublot.
				List<Sublot> currentSublots = getCurrentSublotListForEquipmentGroup(equipment);
				EquipmentWithMaterialIdentificationResult equipmentResult =
						new EquipmentWithMaterialIdentificationResult(
							equipment.getIdentifier(), null, null, currentSublots);

				// The same suite instance is reused for each order step input, and its findings
				// are appended to the result after each run.
				for (Map.Entry<OrderStepInput, List<Batch>> eachSplitOSIsSet : unsplittedOSIMap.entrySet()) {
					final OrderStepInput splitOSI = eachSplitOSIsSet.getKey();

					checkSuiteForAllCurrentSublots.getCheckSuite().executeCheck(new ExecuteCheckParameter(
							splitOSI,
							currentSublots));
					equipmentResult.appendCheckSuiteResult(checkSuiteForAllCurrentSublots);
				}
				return equipmentResult;
			} catch (MESException e) {
				// The failure is recorded as a suite error rather than rethrown, so the
				// group-level call still returns a result for the root.
				checkSuiteForAllCurrentSublots.getCheckSuite().getErrorList().add(e.getMessage());
				return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), checkSuiteForAllCurrentSublots, null, null, null);
			}
		}
		LOGGER.debug(String.format("no checkSuite defined/checkSuiteAllCurrentSublots"));
		return new EquipmentWithMaterialIdentificationResult(equipment.getIdentifier(), null, null, null);
	}


	/**
	 * Members that are not hybrid, or whose current-sublot property is empty, contribute nothing;
	 * the list may therefore be empty.
	 */
	private List<Sublot> getCurrentSublotListForEquipmentGroup(
			final IMESS88Equipment equipment) throws MESException {
		List<Sublot> sublotList = new ArrayList<Sublot>();
		for (IMESS88Equipment equipmentWOGroups : (List<IMESS88Equipment>) (List) equipment.getGroup()) {
			if (equipmentIsHybrid(equipmentWOGroups)) {
				Sublot currentSublot = getRelatedCurrentSublot(equipmentWOGroups);
				if (currentSublot != null) {
					sublotList.add(currentSublot);
				}
			}
		}
		return sublotList;
	}

	/**
	 * Hybrid means at least one capability-validation property whose type has the Hybrid
	 * capability.
	 */
	private boolean equipmentIsHybrid(final IMESS88Equipment equipment) {
		List<IMESEquipmentProperty<?>> propertyList =
				equipment.getPropertiesOfTechnicalPropertyType(
						CapabilityValidationEquipmentPropertyType.class);
		if (propertyList.size() > 0) {
			for (IMESEquipmentProperty property : propertyList) {
				if (property.getEquipmentPropertyType().getCapability()
						.equals(CapabilityValidationEnum.Hybrid.getChoiceElement())) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Resolves the sublot named in the equipment's single current-sublot property. Zero or several
	 * such properties raise a localized error naming the equipment and the purpose.
	 */
	private Sublot getRelatedCurrentSublot(
			final IMESS88Equipment equipment) throws MESException  {
		IMESChoiceElement purpose = S88EquipmentPropertyTypePurpose.CURRENT_SUBLOT.getChoiceElement();
		List<IMESEquipmentProperty<?>> propertyList =
				equipment.getPropertiesOfTechnicalPropertyTypeByPurpose(purpose);
		if (propertyList.size() != 1) {
			String msg =  I18nMessageUtility.getLocalizedMessage(MSGPACK,MSG_ID_HYBRID_EQUIPMENT_INVALID_PROPERTIES,
					new String[]{ equipment.getIdentifier(), purpose.getLocalizedMessage() } );
			throw new MESException(msg);
		} // else
		// The property's string value is the sublot name used for the lookup.
		return getSublotByIdent(propertyList.get(0).getStringValue());
	}

	/**
	 * Same as the current-sublot lookup, but for the base-sublot purpose.
	 */
	private Sublot getRelatedBaseSublot(
			final IMESS88Equipment equipment) throws MESException {
		IMESChoiceElement purpose = S88EquipmentPropertyTypePurpose.BASE_SUBLOT.getChoiceElement();
		List<IMESEquipmentProperty<?>> propertyList =
				equipment.getPropertiesOfTechnicalPropertyTypeByPurpose(purpose);
		if (propertyList.size() != 1) {
			String msg =  I18nMessageUtility.getLocalizedMessage(MSGPACK,MSG_ID_HYBRID_EQUIPMENT_INVALID_PROPERTIES,
					new String[]{ equipment.getIdentifier(), purpose.getLocalizedMessage() } );
			throw new MESException(msg);
		} // else
		return getSublotByIdent(propertyList.get(0).getStringValue());
	}


	/**
	 * Looks up a sublot by exact name. Null or empty names return null without a query; no match
	 * or more than one match raise distinct localized errors.
	 */
	private Sublot getSublotByIdent(final String sublotIdentifier) throws MESException  {
		Sublot sublot = null;
		if (StringUtils.isEmpty(sublotIdentifier)) {
			return sublot;
		}
		// The filter runs against the current server connection from PCContext.
		SublotFilter sublotFilter = new SublotFilter(PCContext.getServerImpl());
		sublotFilter.forNameEqualTo(sublotIdentifier);
		try {
			@SuppressWarnings("unchecked")
			List<Sublot> sublotList = (List<Sublot>) sublotFilter.exec();
			int size = sublotList.size();
			// Example: a name matching two sublots skips this branch and fails the uniqueness
			// check below.
			if (size == 0) {
				throw new MESException(I18nMessageUtility.getLocalizedMessage(MSGPACK,
						MSG_ID_SUBLOT_DOES_NOT_EXIST, new String[] { sublotIdentifier }));
			}
			if (size != 1) {
				throw new MESException(I18nMessageUtility.getLocalizedMessage(MSGPACK,
						MSG_ID_SUBLOT_NOT_UNIQUE, new String[] { sublotIdentifier }));
			}
			sublot = sublotList.get(0);
			if (sublot != null) {
				// Reloads the sublot so later checks see its stored state.
				sublot.refresh();
			}
		} catch (DatasweepException e) {
			// Wrapped as a runtime exception, so callers that catch MESException do not catch
			// database failures.
			throw new MESRuntimeException(e);
		}
		return sublot;
	}

	/**
	 * Picks the order step input for a sublot in up to three passes: by the sublot's batch, then
	 * by part among inputs without batches, then by part among all inputs. Each pass runs only
	 * when the previous found no candidate. Example: a sublot of part P in batch B2, with X (part
	 * P, no batches) and Y (part P, batches [B1]), misses the batch pass and the second pass
	 * yields X alone.
	 */
	private OrderStepInput getRelatedOSI(
			final Sublot currentSublot, final Map<OrderStepInput, List<Batch>> unsplittedOSIMap)
					throws MESException {
		final IOrderStepExecutionService orderStepExService = ServiceFactory
				.getService(IOrderStepExecutionService.class);

		// loop for the original batch mapping
		List<OrderStepInput> notGeneric = new ArrayList<OrderStepInput>();
		for (Map.Entry<OrderStepInput, List<Batch>> batchMap : unsplittedOSIMap.entrySet()) {
			if (batchMap.getValue().contains(currentSublot.getBatch())) {
				OrderStepInput curr = batchMap.getKey();
				// processing type 2: match against the sublots allocated to the OSI
				if (curr.getProcessingType() == 2) {
					// An allocation match returns at once, even before other candidates are
					// gathered; if the sublot is allocated to several such inputs, map iteration
					// order decides.
					List<AllocatedSublot> allocatedSublotList = orderStepExService.getAllocatedSublots(curr);
					for (AllocatedSublot allocatedSublot : allocatedSublotList) {
						if (allocatedSublot.getSublot().equals(currentSublot)) {
							return curr;
						}
					}
				}
				// Inputs whose batch matches, including type 2 inputs without the allocation, stay
				// candidates for the tie-break below.
				notGeneric.add(curr);
			}
		}

		// no batch match, therefore accept the OSIs without batches that have the same part.
		if (notGeneric.isEmpty()) {
			// Inputs with an empty batch list accept any batch, so only the part has to match.
			for (Map.Entry<OrderStepInput, List<Batch>> batchMap : unsplittedOSIMap.entrySet()) {
				if (!batchMap.getValue().isEmpty()) {
					continue;
				}
				if (currentSublot.getPart().equals(batchMap.getKey().getPart())) {
					notGeneric.add(batchMap.getKey());
				}
			}
		}

		// if not match to the osi sublot lists, we rematch by the part nr.
		if (notGeneric.isEmpty()) {
			for (Map.Entry<OrderStepInput, List<Batch>> batchMap : unsplittedOSIMap.entrySet()) {
				// Last fallback ignores batch lists entirely.
				if (currentSublot.getPart().equals(batchMap.getKey().getPart())) {
					notGeneric.add(batchMap.getKey());
				}
			}
		}

		// With several candidates, the choice falls to the only candidate that is not
		// processing type 2. For example, with A (type 2, batch
		// B1) and C (type 1, batch B1) and the sublot in B1 but not allocated to A, the candidates
		// are A and C, and C is returned.
		if (notGeneric.size() == 1) {
			// A single candidate is returned whatever its processing type.
			return notGeneric.get(0);
		} else if (notGeneric.size() > 1) {
			// Example: two candidates both of processing type 1 leave two entries here and the
			// position error is thrown.
			List<OrderStepInput> fixQtyOSIs = new ArrayList<OrderStepInput>();
			for (OrderStepInput curr : notGeneric) {
				if (curr.getProcessingType() != 2) {
					fixQtyOSIs.add(curr);
				}
			}
			if (fixQtyOSIs.size() == 1) {
				return fixQtyOSIs.get(0);
			}
			throw new MESException(I18nMessageUtility.getLocalizedMessage(MSGPACK,
					MSG_ID_CANNOT_IDENTIFY_SUBLOT_BOMPOSITION,
					new Object[] { currentSublot.getUniqueName() }));
		}
		// Reached when no pass found a candidate, meaning neither batch nor part matched any
		// input.
		throw new MESException(I18nMessageUtility.getLocalizedMessage(MSGPACK,
				MSG_ID_CANNOT_IDENTIFY_SUBLOT_MATERIAL, new Object[] { currentSublot.getUniqueName() }));
	}


	/**
	 * Results without an order step input sublot are skipped inside consumeSublot.
	 */
	@Override
	@Transactional
	/**
	 * Consumes the identified sublots and logically deletes them.
	 */
	public void consumeIdentifiedSublots(
					final List<EquipmentWithMaterialIdentificationResult> consumations)
							throws MESException {
		for (EquipmentWithMaterialIdentificationResult aConsumation : consumations) {
			consumeSublot(aConsumation.getOrderStepInputSublot());
		}
	}

	/**
	 * Consumes the identified quantity from the order step input and then marks the sublot
	 * logically deleted and saves it. Nothing happens for a null argument or a quantity that is
	 * null, zero or negative.
	 */
	private void consumeSublot(final OrderStepInputSublot ordertStepInputSublot) throws MESException {
		if (ordertStepInputSublot != null) {
			IMeasuredValue consumationQty = ordertStepInputSublot.getIdentifiedQuantity();
			BigDecimal consumUom = consumationQty.getValue();
			// Example: a quantity of 0 or -1 fails this test and is only logged.
			boolean validConsumption = (consumUom != null
											&& consumUom.compareTo(BigDecimal.valueOf(0)) > 0);
			if (validConsumption) {
				LOGGER.debug(String.format("consumeSublot %s with following qty = %s",
						ordertStepInputSublot.getSublotName(), consumUom.toString()));
				IOrderStepExecutionService ordertStepExService = ServiceFactory.
					getService(IOrderStepExecutionService.class);
				// Consumption comes first, so if it throws, the sublot is not marked deleted.
				ordertStepExService.consumeSublotAttachedToOrderStepInput(ordertStepInputSublot.getOrderStepInput(),
																		  consumationQty, true, "");
				// The flag alone does not persist; the save below writes it.
				MESNamedUDASublot.setLogicallyDeleted(ordertStepInputSublot.getSublot(), 1L);
				ordertStepInputSublot.getSublot()
												.save(null, StringUtils.EMPTY, PCContext.getDefaultAccessPrivilege());
				LOGGER.debug(String.format("consumeSublot %s logically deleted now",
						ordertStepInputSublot.getSublotName()));
			} else {
				LOGGER.debug(String.format("no consumeSublot %s because qty = %s is not greater than 0",
						ordertStepInputSublot.getSublotName(), consumUom == null ? "null" : consumUom.toString()));
			}
		}
	}


	/**
	 * Releases each identification whose sublot is still the one attached to its order step input.
	 * Results without an order step input sublot or position are skipped.
	 */
	@Override
	@Transactional
	public void undoIdentifiedMaterial(
			final List<EquipmentWithMaterialIdentificationResult> identifiedMaterial) {
		IMFCService mfcService = ServiceFactory.getService(IMFCService.class);
		// the order step is refreshed once at the end, using the last released OSI.
		OrderStepInput refreshedOrderStepInput = null;
		for (EquipmentWithMaterialIdentificationResult equipmentAndSublot : identifiedMaterial) {
			if (equipmentAndSublot.getOrderStepInputSublot() != null
				&& equipmentAndSublot.getOrderStepInputPosition() != null) {
				OrderStepInput equipmentOrderStepInput =
						equipmentAndSublot.getOrderStepInputSublot().getOrderStepInput();
				Sublot sublot = null;
				sublot = equipmentAndSublot.getOrderStepInputSublot().getSublot();
				try {
					// Reloads the sublot before its name is compared with the attached sublot.
					sublot.refresh();
				} catch (DatasweepException e) {
					throw new MESRuntimeException(e);
				}

				// release only if the sublot is still the one attached to the OSI
				if (equipmentOrderStepInput.getAttachSublot() != null) {
					// Compared by unique name; an input whose attached sublot has since changed is
					// left alone.
					if (equipmentOrderStepInput.getAttachSublot().getUniqueName().equals(
							sublot.getUniqueName())) {
						mfcService.releaseIdentification(sublot, equipmentOrderStepInput);
						refreshedOrderStepInput = equipmentOrderStepInput;
						LOGGER.debug(String.format(
								"undoIdentifiedMaterial() for equipment=%s osi=%s.%s, sublot=%s same behaviour as matIdent",
								equipmentAndSublot.getEquipmentIdentifier(),
								MESNamedUDAOrderStepInput.getPosition(equipmentOrderStepInput),
								MESNamedUDAOrderStepInput.getSplitNumber(equipmentOrderStepInput) == null
										? ""
										: MESNamedUDAOrderStepInput.getSplitNumber(equipmentOrderStepInput)
												.toString(),
								sublot.getName()));
					}
				}
			}
		}
		if (refreshedOrderStepInput != null) {
			try {
				// Reloads the order step once, after all releases, from the last released input;
				// inputs from other order steps are not refreshed here.
				refreshedOrderStepInput.getOrderStep().refresh();
			} catch (DatasweepException e) {
				throw new MESRuntimeException(e);
			}
		}
	}

	/**
	 * Hands every result's exception strings to the executor as infos.
	 * handleSignaturesForAllExceptions removes the strings returned by save().getInfos() from the
	 * exceptions it collects, so these lists are what it compares. A null executor leaves
	 * everything unchanged.
	 */
	@Override
	public void setupSignatureExecutorForIdentification(
			final IESignatureExecutor signatureExecutor,
			final List<EquipmentWithMaterialIdentificationResult> identificationResult) {
		if (signatureExecutor != null) {
			LOGGER.debug(String.format("Signature executor is not null, we are in the signature callback."));
			for (final EquipmentWithMaterialIdentificationResult eachResult : identificationResult) {
				// A copy is passed so that clearing the result's exception list later does not
				// touch the added infos.
				ArrayList<String> addinfoList = new ArrayList<String>(eachResult.getMaterialCheckExceptionList());
				LOGGER.debug(String.format("setupSignatureExecutor() addinfoList %s", addinfoList.toString()));
				signatureExecutor.addInfo(addinfoList);
			}
		} else {
			LOGGER.debug(String.format("Signature executor is still null, we are not in the signature callback."));
		}
	}


	// @formatter:on
}
