/*
 * Evaluates a fixed set of system-triggered checks for the produced-material phase and raises an
 * exception for each one that applies. Each check is an enum constant that reads the executor's
 * current model. For every check whose condition holds and whose key `isNotSigned` accepts, it
 * adds an exception whose text and risk are looked up from an executor parameter named after that
 * check. After all checks have run, the inherited dialog decides whether execution may continue.
 * The static key test lets callers tell whether a line-break-separated check key contains one of
 * these checks.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSystemTriggeredExceptionsCollector;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

import java.util.EnumSet;

import org.apache.commons.lang3.StringUtils;

public class OWManProdMatSystemtriggeredExceptions0610 extends PhaseSystemTriggeredExceptionsCollector<RtPhaseExecutorOWManProdMat0610> {


	/**
	 * Each constant pairs a condition on the model with the way its exception is built. Its
	 * constructor argument is the parameter name used to fetch the exception text and risk, while
	 * the constant's own name is the check key.
	 */
	enum SystemtriggeredExceptionEnum {

		WrongNumberOfPreparedOrRecordedSublots("Number of sublots check") {

			@Override
			boolean conditionForSystemtriggeredException(final IOWManProdMatModel0610 model) {

				// Only PREPARED and RECORDED items count. For example, with minimum 2, maximum 5
				// and three such items, neither bound is violated, but a single item violates the
				// minimum.
				long numberOfPreparedOrRecordedItems = getNumberOfPreparedOrRecordedItems(model);

				return requiredMinimumViolated(model, numberOfPreparedOrRecordedItems) || requiredMaximumViolated(model, numberOfPreparedOrRecordedItems);
			}

			private boolean requiredMinimumViolated(final IOWManProdMatModel0610 model, final long numberOfItems) {
				// A bound takes part only when the model reports it as specified, so an unset
				// minimum or maximum never triggers this check.
				return model.isMinimumNumberOfRequiredItemsSpecified() && numberOfItems < model.getMinimumRequiredItems();
			}

			private boolean requiredMaximumViolated(final IOWManProdMatModel0610 model, final long numberOfItems) {
				return model.isMaximumNumberOfRequiredItemsSpecified() && numberOfItems > model.getMaximumRequiredItems();
			}

			@Override
			void createException(final OWManProdMatSystemtriggeredExceptions0610 exceptions) {

				IOWManProdMatModel0610 model = exceptions.getModel();

				// The count is taken again here rather than passed in, so the message shows the
				// number of items at the moment the exception is built.
				long numberOfPreparedOrRecordedItems = getNumberOfPreparedOrRecordedItems(model);
				String minimumNumberOfRequiredSublotsAsString = model.getMinimumNumberOfRequiredSublotsAsString();
				String maximumNumberOfRequiredSublotsAsString = model.getMaximumNumberOfRequiredSublotsAsString();
				String batchIdentifier = model.getBatchIdentifier();
				String producedMaterialIdentifier = model.getProducedMaterialIdentifier();
				// The message placeholders are, in order: item count, minimum, maximum, batch
				// identifier and produced material identifier.
				String localizedMessage = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "extensionNumberOfItemsException_Text", new String[] {
						Long.toString(numberOfPreparedOrRecordedItems), minimumNumberOfRequiredSublotsAsString, maximumNumberOfRequiredSublotsAsString, batchIdentifier,
						producedMaterialIdentifier });

				exceptions.addSystemtriggeredException(exceptions.executor.getExceptionTextFromParameter(getParameterName()),
						exceptions.executor.getExceptionRiskFromParameter(getParameterName()), getCheckKey(), localizedMessage);
			}

			private long getNumberOfPreparedOrRecordedItems(final IOWManProdMatModel0610 model) {
				return model.getFilteredItems(EnumSet.of(SublotOutputStatus.PREPARED, SublotOutputStatus.RECORDED)).size();
			}
		},

		OverWeigh("Confirm overweight") {

			@Override
			boolean conditionForSystemtriggeredException(final IOWManProdMatModel0610 model) {
				// Prepare mode never raises a weight exception; in any other mode, only the
				// COMPLETED_OVERWEIGH status triggers this check.
				if (model.isOperationModePrepare()) {
					return false;
				}
				OSOPositionStatus calculatedOSOPositionStatus = model.getCalculatedOSOPositionStatus();
				// Calling `equals` on the constant makes a null calculated status yield false
				// instead of failing.
				return OSOPositionStatus.COMPLETED_OVERWEIGH.equals(calculatedOSOPositionStatus);
			}

			@Override
			void createException(final OWManProdMatSystemtriggeredExceptions0610 exceptions) {
				createUnderOverWeighException(exceptions);
			}

		},

		UnderWeigh("Confirm underweight") {

			@Override
			boolean conditionForSystemtriggeredException(final IOWManProdMatModel0610 model) {
				if (model.isOperationModePrepare()) {
					return false;
				}
				OSOPositionStatus calculatedOSOPositionStatus = model.getCalculatedOSOPositionStatus();
				return OSOPositionStatus.COMPLETED_UNDERWEIGH.equals(calculatedOSOPositionStatus);
			}

			@Override
			void createException(final OWManProdMatSystemtriggeredExceptions0610 exceptions) {
				createUnderOverWeighException(exceptions);
			}

		};

		private final String parameterName;

		private SystemtriggeredExceptionEnum(final String name) {
			parameterName = name;
		}

		abstract boolean conditionForSystemtriggeredException(IOWManProdMatModel0610 model);

		abstract void createException(final OWManProdMatSystemtriggeredExceptions0610 exceptions);

		String getParameterName() {
			return parameterName;
		}

		String getCheckKey() {
			// The check key is the constant name, for example "OverWeigh", which is what
			// `isSystemtriggered` compares against.
			return this.name();
		}

		protected void createUnderOverWeighException(final OWManProdMatSystemtriggeredExceptions0610 exceptions) {

			IOWManProdMatModel0610 model = exceptions.getModel();
			// The over- and underweight checks share this builder. The produced quantity fills the
			// first placeholder as a display string, and the limits from `determineLimits` fill
			// the lower and upper placeholders.
			IMeasuredValue producedQty = model.getProducedQty();
			Limits limits = model.determineLimits();
			String batchIdentifier = model.getBatchIdentifier();
			String producedMaterialIdentifier = model.getProducedMaterialIdentifier();
			// message key is built from the enum constant name, e.g. "extensionOverWeighException_Text"
			String localizedMessage = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "extension" + this + "Exception_Text",
					new String[] { MeasuredValueUtilities.toDisplayString((MeasuredValue) producedQty), limits.lowerAsString(), limits.upperAsString(), batchIdentifier,
							producedMaterialIdentifier });
			exceptions.addSystemtriggeredException(exceptions.executor.getExceptionTextFromParameter(getParameterName()),
					exceptions.executor.getExceptionRiskFromParameter(getParameterName()), getCheckKey(), localizedMessage);
		}

	}

	/**
	 * The executor is handed to the superclass; the enum constants later read it through
	 * `exceptions.executor`.
	 */
	OWManProdMatSystemtriggeredExceptions0610(final RtPhaseExecutorOWManProdMat0610 executor) {
		super(executor);
	}

	/**
	 * The enum's builders use this method to read the model at the time each exception is created.
	 */
	private IOWManProdMatModel0610 getModel() {
		return executor.getModel();
	}

	/**
	 * Checks all possible exceptions and displays them to the user.
	 *
	 * @return true if execution is allowed to continue, false if the execution should stop.
	 */
	public boolean checkAndHandleExceptions() {
		IOWManProdMatModel0610 model = executor.getModel();

		// Checks run in declaration order, so exceptions are added with the sublot count first,
		// then overweight, then underweight.
		for (SystemtriggeredExceptionEnum see : SystemtriggeredExceptionEnum.values()) {

			// A check is raised only if its condition holds and `isNotSigned` accepts its key;
			// otherwise nothing is added for that check.
			if (see.conditionForSystemtriggeredException(model) && isNotSigned(see.getCheckKey())) {
				see.createException(this);
			}
		}

		// The dialog's result is inverted to match the contract above: true from
		// `showExceptionDialog` means execution stops.
		return !showExceptionDialog();
	}

	public static boolean isSystemtriggered(final String checkKey) {

		// The key may hold several check keys joined by line breaks. The method returns true as
		// soon as any part equals a constant name, and an empty key yields no parts and returns
		// false.
		for (String s : StringUtils.split(checkKey, StringConstants.LINE_BREAK)) {

			for (SystemtriggeredExceptionEnum see : SystemtriggeredExceptionEnum.values()) {
				if (see.getCheckKey().equals(s)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * @return specific text when multiple systemtriggered exceptions occured
	 */
	@Override
	protected String getDialogTextForMultipleSystemtriggeredExceptions() {
		// This text comes from the same message bundle as the single-exception messages.
		return I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "MultipleSystemtriggeredExceptions_Text");
	}

}
