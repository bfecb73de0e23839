/*
 * Finds, loads and checks scale equipment on top of the S88 equipment layer inherited from
 * MESEquipmentService. Lookups by work center, inventory number or barcode fetch S88 equipment and
 * keep only entries that have the Scales capability and are usable for production, wrapping each
 * one as IMESScaleEquipment. Calibration and testing are each judged by two things: the flag on
 * the scale, and an expiry check on the matching status graph (SCALE_CALIBRATION or SCALE_TEST).
 * Triggers are fired on those same two graphs. Configuration checks collect a localized message
 * for each missing setting and raise one ScaleValidationException naming the scale. A load change
 * is saved first and then logged.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.eqm.ifc.exceptions.ScaleValidationException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * See {@link IMESScaleEquipmentService} for documentation.
 * 
 * @see IMESScaleEquipmentService
 */
public class MESScaleEquipmentService extends MESEquipmentService implements IMESScaleEquipmentService {
	private static final Log LOGGER = LogFactory.getLog(MESScaleEquipmentService.class);
	/**
	 * Shared message for the null checks in validateScale, validateManualScale and isManualScale.
	 */
	private static final String MUST_NOT_BE_NULL = "IMESScaleEquipment must not be null";
	
	/**
	 * The resource bundle name for the message resource bundle.
	 */
	private static final String MSG_PACK_NAME = "srv_eqm.MESScaleEquipmentService";

	/**
	 * {@inheritDoc}
	 */
	public List<IMESScaleEquipment> findMESScalesForMESWorkCenter(final IMESWorkCenter workCenter) {
		if (workCenter == null) {
			// A null work center gives an immutable empty list, while every other path returns a
			// new mutable ArrayList.
			return Collections.<IMESScaleEquipment> emptyList();
		}
		final List<IMESScaleEquipment> result = new ArrayList<IMESScaleEquipment>();
		// Each scale found for the work center is wrapped, and it is kept only if it is usable for
		// production, so unusable scales are dropped without notice.
		for (final IMESS88Equipment scale : findS88EquipmentForMESWorkCenter(workCenter,
				CapabilityValidationEnum.Scales)) {
			final IMESScaleEquipment imesEq = createMESEquipment(scale, IMESScaleEquipment.class);
			if (imesEq.isUsableForProduction()) {
				result.add(imesEq);
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESScaleEquipment loadMESScaleEquipmentByInventoryNumber(String invNumber) {
		// StringUtils.isEmpty rejects null and "" but not whitespace, so a value such as "  "
		// still reaches the lookup.
		if (StringUtils.isEmpty(invNumber)) {
			throw new IllegalArgumentException("Inventory number must not be empty.");
		}

		final IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
		final List<IMESS88Equipment> s88Eqs = equipmentService.loadEquipmentsByInventoryNumber(invNumber);
		// Duplicate inventory numbers are only logged. The first entry in the loaded list that
		// passes checkAndConvertToMESEquipment is returned, so list order decides the result.
		if (LOGGER.isWarnEnabled() && s88Eqs.size() > 1) {
			LOGGER.warn("Configuration issue: more than one equipment found with inventory number: " + invNumber);
		}
		for (IMESS88Equipment eq : s88Eqs) {
			IMESScaleEquipment mesEq = checkAndConvertToMESEquipment(eq);
			if (mesEq != null) {
				return mesEq;
			}
		}
		// Reached when nothing matched, or when no match is a usable scale.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESScaleEquipment loadMESScaleEquipmentByBarcode(String barcode) {
		if (StringUtils.isEmpty(barcode)) {
			throw new IllegalArgumentException("Barcode must not be empty.");
		}

		final IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
		final IMESS88Equipment s88Eq = equipmentService.getEquipmentEntityByBarcode(barcode);
		// The barcode lookup may yield null; checkAndConvertToMESEquipment turns a null, non-scale
		// or unusable entry into a null result.
		return checkAndConvertToMESEquipment(s88Eq);
	}

	/**
	 * Check if the given {@link IMESS88Equipment} is usable scale equipment and convert it to an {@link IMESScaleEquipment} if it is.
	 * 
	 * @param s88Eq
	 *            the object to convert
	 * @return the converted object or null if it was not usable scale equipment.
	 */
	private IMESScaleEquipment checkAndConvertToMESEquipment(IMESS88Equipment s88Eq) {
		// The null test must come first, because isScales calls a method on the item.
		if ((s88Eq == null) || (!isScales(s88Eq))) {
			return null;
		}
		// The scale is reloaded by key through the generic loader, not built from s88Eq, and is
		// then filtered on usability.
		IMESScaleEquipment mesEq = loadMESScaleEquipmentByKey(s88Eq.getKey());
		if (!mesEq.isUsableForProduction()) {
			return null;
		}
		// Only results from the inventory-number and barcode lookups are refreshed; the
		// work-center, name and key loaders return objects without this call.
		mesEq.refresh();
		return mesEq;
	}

	private boolean isScales(IMESS88Equipment item) {
		return item.hasCapabilityValidation(CapabilityValidationEnum.Scales);
	}

	/**
	 * {@inheritDoc}
	 */
	public IMESScaleEquipment loadMESScaleEquipmentByName(final String name) {
		return loadMESEquipmentByName(name, IMESScaleEquipment.class);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public IMESScaleEquipment loadMESScaleEquipmentByKey(final long key) {
		return loadMESEquipmentByKey(key, IMESScaleEquipment.class);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public IMESScaleEquipment legacyLoadMESScaleEquipmentByKey(final long key) {
		// The key is resolved through the PCContext functions to an Equipment, and the scale is
		// then loaded by that equipment's name; a key with no Equipment gives null.
		Equipment eq = PCContext.getFunctions().getEquipmentByKey(key);
		if (eq == null) {
			return null;
		}
		return loadMESScaleEquipmentByName(eq.getName());
	}

	/**
	 * {@inheritDoc}
	 */
	@Transactional
	public List<IMESScaleEquipment> checkCalibrationCycle(final List<IMESScaleEquipment> scales) {
		// Collects the scales whose calibration flag is false, in input order; an empty list gives
		// an empty result, and a null list throws a NullPointerException.
		final List<IMESScaleEquipment> result = new ArrayList<IMESScaleEquipment>();
		for (IMESScaleEquipment aS : scales) {
			if (!aS.isCalibrated()) {
				result.add(aS);
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Transactional
	public List<IMESScaleEquipment> checkTestingCycle(final List<IMESScaleEquipment> scales) {
		// Same filter as checkCalibrationCycle, but based on the tested flag.
		final List<IMESScaleEquipment> result = new ArrayList<IMESScaleEquipment>();
		for (IMESScaleEquipment aS : scales) {
			if (!aS.isTested()) {
				result.add(aS);
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isCalibrated(final IMESScaleEquipment scaleEquipment) {
		return scaleEquipment.isCalibrated();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isCalibratedAndCalibrationGraphNotExpired(final IMESScaleEquipment scaleEquipment) {
		// Expiry is checked before the flag: a scale flagged as calibrated whose calibration graph
		// has expired gives false.
		if (isCalibrationExpired(scaleEquipment)) {
			return false;
		}
		return isCalibrated(scaleEquipment);
	}

	public boolean isCalibrationExpired(final IMESScaleEquipment scaleEquipment) {
		// True means the SCALE_CALIBRATION status graph on the underlying S88 equipment has
		// expired.
		return ServiceFactory.getService(IS88EquipmentExecutionService.class).checkExpiry(
				scaleEquipment.getS88Equipment(), S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isTested(final IMESScaleEquipment scaleEquipment) {
		return scaleEquipment.isTested();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isTestedAndTestingGraphNotExpired(final IMESScaleEquipment scaleEquipment) {
		if (isTestingExpired(scaleEquipment)) {
			return false;
		}		
		return isTested(scaleEquipment);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isTestingExpired(final IMESScaleEquipment scaleEquipment) {
		// Same expiry check as isCalibrationExpired, but against the SCALE_TEST graph.
		return ServiceFactory.getService(IS88EquipmentExecutionService.class).checkExpiry(scaleEquipment.getS88Equipment(), S88StatusGraphPurpose.SCALE_TEST.getChoiceElement());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isCalibrationOrTestingExpired(final IMESScaleEquipment scaleEquipment) {
		// Short-circuits, so the testing graph is not queried when the calibration graph has
		// already expired.
		return isCalibrationExpired(scaleEquipment) || isTestingExpired(scaleEquipment);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCalibratedAndTestedAndGraphsNotExpired(IMESScaleEquipment scaleEquipment) {
		// Testing is evaluated first; if it fails, the calibration checks and their service call
		// are skipped.
		return isTestedAndTestingGraphNotExpired(scaleEquipment) && isCalibratedAndCalibrationGraphNotExpired(scaleEquipment);
	}

	/**
	 * {@inheritDoc}
	 */
	@Transactional
	public IS88StatusGraphFireTriggerResult applyCalibrationStatusTrigger(final IMESScaleEquipment scale,
			final String triggerName) {
		// The two trigger methods differ only in the graph purpose; the remaining arguments passed
		// to the inherited applyStatusGraphTrigger are fixed.
		return applyStatusGraphTrigger(scale, S88StatusGraphPurpose.SCALE_CALIBRATION.getChoiceElement(), triggerName, null, null, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Transactional
	public IS88StatusGraphFireTriggerResult applyTestingStatusTrigger(final IMESScaleEquipment scale, final String triggerName) {
		return applyStatusGraphTrigger(scale, S88StatusGraphPurpose.SCALE_TEST.getChoiceElement(), triggerName, null, null, true);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Locale getLocale(IMESScaleEquipment scaleEquipment) throws ScaleValidationException {
		// Splitting on underscore maps "de" to a language, "de_DE" to a language and country, and
		// "de_DE_X" to those plus a variant. Four or more parts throw. String.split drops trailing
		// empty parts, so "de_" counts as "de". A null locale fails here, because only
		// validateScale checks for it.
		final String[] localeSplit = scaleEquipment.getLocale().split("_");
		Locale localeAtEquipment;
		switch (localeSplit.length) {
		case 1:
			localeAtEquipment = new Locale(localeSplit[0]);
			break;
		case 2:
			localeAtEquipment = new Locale(localeSplit[0], localeSplit[1]);
			break;			
		case 3:
			localeAtEquipment = new Locale(localeSplit[0], localeSplit[1], localeSplit[2]);
			break;
		default:
			// The argument array has the same two slots as for ScaleConfigurationIssue, with the
			// second slot left null.
			throw new ScaleValidationException(MSG_PACK_NAME, "ScaleConfigurationWrongLocale", new Object[] { scaleEquipment.getName(), null });
		}
		return localeAtEquipment;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateScale(IMESScaleEquipment scaleEquipment) throws ScaleValidationException {
		if (scaleEquipment == null) {
			throw new IllegalArgumentException(MUST_NOT_BE_NULL);
		}
		// Every missing setting is gathered before throwing, so one exception reports all
		// problems; the messages are appended with no separator added here.
		final StringBuilder exceptionMessage = new StringBuilder();		
		
		// A null or empty driver counts as missing.
		if (scaleEquipment.getDriver() == null || scaleEquipment.getDriver().length() < 1) {
			exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noDriver"));
		}
		// A COM port is enough on its own. Without one, a remote IP and a remote port are both
		// needed: no IP reports noComPort, and an IP without a port reports noRemotePort.
		if (scaleEquipment.getComPort() == null) {
			if (StringUtils.isEmpty(scaleEquipment.getRemoteIP())) {
				exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noComPort"));
			}
			else {
				if (scaleEquipment.getRemotePort() == null) {
					exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noRemotePort"));
				}
			}
		}
		if (scaleEquipment.getTerminal() == null) {
			exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noTerminalNumber"));
		}
		if (scaleEquipment.getRanges() == null) {
			exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noRanges"));
		}
		// Only presence is checked here; the locale's format is checked later by getLocale.
		if (scaleEquipment.getLocale() == null) {
			exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noLocale"));
		}

		if (exceptionMessage.length() > 0) {
			throw new ScaleValidationException(MSG_PACK_NAME, "ScaleConfigurationIssue", new Object[] {
					scaleEquipment.getName(), exceptionMessage.toString() });
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void validateManualScale(IMESScaleEquipment scaleEquipment) throws ScaleValidationException {
		if (scaleEquipment == null) {
			throw new IllegalArgumentException(MUST_NOT_BE_NULL);
		}
		// A scale that is not manual is treated as a caller error (IllegalArgumentException), not
		// as a configuration issue.
		if (!isManualScale(scaleEquipment)) {
			throw new IllegalArgumentException("IMESScaleEquipment must be configured as manual scale");
		}

		final StringBuilder exceptionMessage = new StringBuilder();
		// For a manual scale only the ranges are required; driver, connection, terminal and locale
		// are not checked.
		if (scaleEquipment.getRanges() == null) {
			exceptionMessage.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noRanges"));
		}

		if (exceptionMessage.length() > 0) {
			throw new ScaleValidationException(MSG_PACK_NAME, "ScaleConfigurationIssue", new Object[] {
					scaleEquipment.getName(), exceptionMessage.toString() });
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isManualScale(IMESScaleEquipment scaleEquipment) {
		if (scaleEquipment == null) {
			throw new IllegalArgumentException(MUST_NOT_BE_NULL);
		}
		return (scaleEquipment.isManualScale());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isScalesEquipment(IMESS88Equipment item) {
		// Same test as the private isScales; a null item throws a NullPointerException.
		return item.hasCapabilityValidation(CapabilityValidationEnum.Scales);
	}

	/**
	 * {@inheritDoc}
	 */
	@Transactional
	public void updateCurrentLoad(IMESScaleEquipment scaleEquipment, String newLoadValue, IMESRtPhase rtPhase) {
		// The old value is captured before the setter so the logbook entry can record both values.
		String oldLoadValue = scaleEquipment.getCurrentLoad();
		
		scaleEquipment.setCurrentLoad(newLoadValue);
		try {
			// DatasweepException is rethrown unchecked, so the logbook entry is written only after
			// a successful save.
			scaleEquipment.save();
		} catch (DatasweepException ex){
			throw new MESRuntimeException("Unexpected exception when saving scales equipment: " + scaleEquipment.getName(), ex);
		}	
		
		writeLogbookEntryForCurrentLoad(scaleEquipment, oldLoadValue, newLoadValue, rtPhase);
	}

	private void writeLogbookEntryForCurrentLoad(IMESScaleEquipment scaleEquipment, String oldLoadValue, String newLoadValue, IMESRtPhase rtPhase)  {
		// Builds the logbook context for a scales-loaded change from the old and new values; the
		// inherited writeLogbookEntry records it against the given phase.
		EqmRuntimePropertyChangeLogbookContext eqmContext 
			= EqmRuntimePropertyChangeLogbookContext.createForScalesLoadedChange(scaleEquipment, oldLoadValue, newLoadValue);
		
		writeLogbookEntry(scaleEquipment, eqmContext, rtPhase);
	}
}
