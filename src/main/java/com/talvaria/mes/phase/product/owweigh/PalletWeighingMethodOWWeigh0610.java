/*
 * Splits a pallet's gross scale weight evenly across its containers, produces one recorded target
 * sublot per container through the output weighing service, and prints container labels.
 * finishPallet calls finishPalletIntern and then createTargetSublots, sets use-by dates on the
 * resulting sublots, and clears the model's target sublot and manual input flag; checked Datasweep
 * and MES failures are rethrown as MESRuntimeException. A warehouse error while producing one
 * sublot does not stop the loop: the errors are combined and stored on the model after every
 * container has been tried. The two static methods serve report scriptlets. All shared state lives
 * in the model, reached through the executor.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.IOutputWeighingService;
import com.talvaria.mes.services.wd.ifc.SublotLabelInfosPallet;
import com.talvaria.mes.shared.product.wd.LabelPrinter0610;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;

/**
 * PalletWeigh0610, Logic how to handle pallets
 * <UL>
 * <LI>Create pallet specific target sublots
 * <LI>Print pallet specific target sublots
 * </UL>
 */
public class PalletWeighingMethodOWWeigh0610 {

	private final RtPhaseExecutorOWWeigh0610 executor;

	/**
	 * Looked up once for each instance when it is constructed, and reused for every sublot
	 * produced.
	 */
	private final IOutputWeighingService owSrv = ServiceFactory.getService(IOutputWeighingService.class);

	public PalletWeighingMethodOWWeigh0610(final RtPhaseExecutorOWWeigh0610 theExecutor) {
		executor = theExecutor;
	}

	private IOWWeighModel0610 getModel() {
		return executor.getModel();
	}

	/**
	 * Labels are numbered from 1 in list order, and every label gets the same container count and
	 * the model's scale weight.
	 */
	public void printPalletContainerSublotLabels(final List<Sublot> targetSublotsToPrint) {

		long swapIndex = 1;
		final long numberOfContainersOnPallet = getModel().getNumberOfContainersOnPallet();
		final MeasuredValue weight = getModel().getScaleWeight();
		final OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();

		for (final Sublot sublot : targetSublotsToPrint) {
			LabelPrinter0610.printPalletContainerSublotLabel(sublot, orderStepOutput,
					new SublotLabelInfosPallet(swapIndex, numberOfContainersOnPallet, weight));
			swapIndex++;
		}
	}

	/**
	 * Unlike the batch variant, the caller supplies the index, the total is the number of sublots
	 * the model already lists as printed, and the weight comes from getWeight rather than
	 * getScaleWeight.
	 */
	public void printPalletContainerSublotLabel(final Sublot sublotToPrint, final int theIndex) {
		final OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();

		final int i = getModel().getPrintedSublots().size();
		final long numberOfContainersOnPallet = i;

		final MeasuredValue weight = getModel().getWeight();

		LabelPrinter0610.printPalletContainerSublotLabel(sublotToPrint, orderStepOutput,
				new SublotLabelInfosPallet((long) theIndex, numberOfContainersOnPallet, weight));
	}

	/**
	 * The order matters: sublots are created before use-by dates are set on them, and the model is
	 * only cleared when creation did not throw, so a failure leaves the target sublot and input
	 * mode unchanged.
	 */
	public List<Sublot> finishPallet() {
		try {
			final List<Sublot> targetSublotsToPrint = finishPalletIntern();
			executor.setSublotUseByDate(getModel(), targetSublotsToPrint);
			getModel().setTargetSublot(null);
			getModel().setManualWeighInputMode(false);
			return targetSublotsToPrint;
		} catch (DatasweepException | MESException e) {
			throw new MESRuntimeException(e);
		}
	}

	private List<Sublot> finishPalletIntern() throws DatasweepException, MESException {
		MeasuredValue container1onPalletPartialQuantity = null;

		final MeasuredValue scaleWeightGross = getModel().getScaleWeight();
		final long containersOnPalletCount = getModel().getNumberOfContainersOnPallet();

		final MeasuredValue tareContainer = (MeasuredValue) getModel().getContainerOnPalletTare();

		final List<Sublot> targetSublots = new ArrayList<>(Integer.valueOf((int) containersOnPalletCount));

		// If divide yields 33.33 for 100 kg over 3 containers, then the last quantity is 33.33 +
		// (100 − 3 × 33.33) = 33.34, so the parts add up to the gross weight; with one container
		// the last quantity equals the gross weight.
		container1onPalletPartialQuantity = MeasuredValueUtilities.divide(scaleWeightGross,
				BigDecimal.valueOf(containersOnPalletCount));

		// the last container also takes the rounding remainder of the division
		final MeasuredValue containerLastonPalletPartialQuantity = MeasuredValueUtilities.add(
				container1onPalletPartialQuantity,
				MeasuredValueUtilities.subtract(scaleWeightGross, MeasuredValueUtilities
						.multiply(container1onPalletPartialQuantity, BigDecimal.valueOf(containersOnPalletCount)),
						null),
				null);

		// The full container count is passed as the first argument, and createTargetSublots gives
		// the last quantity only to the final index.
		targetSublots.addAll(createTargetSublots((int) containersOnPalletCount, container1onPalletPartialQuantity,
				containerLastonPalletPartialQuantity, tareContainer));
		// The list is stored as phase data even when it holds fewer sublots than containers
		// because warehouse errors dropped some.
		getModel().setTargetSublotsPhaseData(targetSublots);
		return targetSublots;
	}

	/**
	 * Produces one target sublot per container; the last one gets the last container's quantity.
	 */
	private List<Sublot> createTargetSublots(final int numberOfFirstPartialQuantity,
			final MeasuredValue container1onPalletPartialQuantity,
			final MeasuredValue containerLastonPalletPartialQuantity, final MeasuredValue tare) {
		final List<Sublot> targetSublots = new ArrayList<>(numberOfFirstPartialQuantity);

		// Create target sublots for all containers on the pallet
		final OrderStepOutput orderStepOutput = getModel().getOrderStepOutput();
		Sublot targetSublot = null;
		WarehouseRuntimeException warehouseException = null;
		try {
			// For 3 containers, indexes 0 and 1 get the first partial quantity and index 2 gets
			// the last.
			for (int i = 0; i < numberOfFirstPartialQuantity; i++) {

				MeasuredValue targetQuantity = container1onPalletPartialQuantity;
				if (i == numberOfFirstPartialQuantity - 1) { // condition true = last sublot is reached
					targetQuantity = containerLastonPalletPartialQuantity;
				}
				// Reset on each pass so that a failed call cannot add the previous container's
				// sublot a second time.
				targetSublot = null;
				try {
					targetSublot = owSrv.produceTargetSublot(orderStepOutput, targetQuantity, tare,
							SublotOutputStatus.RECORDED);
				} catch (WarehouseRuntimeException e) {
					/*
					 * If exception occurs during commit, the corresponding sublots can be found in the result object.
					 */
					final Object result = e.getResult();
					if (result != null) {
						// A sublot is recovered from an array result only when it has exactly one
						// element; other results leave this container without a sublot.
						if (result.getClass().isArray()) {
							final Sublot[] sublots = (Sublot[]) result;
							if (sublots.length == 1) {
								targetSublot = sublots[0];
							}
						} else {
							targetSublot = (Sublot) result;
						}
					}
					/* aggregate found exceptions */
					if (warehouseException != null) {
						// Later errors are merged into the first one, so a single exception
						// describes every failed container.
						warehouseException = (WarehouseRuntimeException) warehouseException.combineWith(e);
					} else {
						warehouseException = e;
					}
				}

				// Only recovered or produced sublots are added, so the returned list can be
				// shorter than the container count.
				if (targetSublot != null) {
					targetSublots.add(targetSublot);
				}
			}
		} catch (MESQuantityExceedsAllowedVariationException | MESSublotOperationNotAllowedException
				| MESQuantityMustNotBeNegativeException | MESIncompatibleUoMException
				| MESNoSuitableOrderStepInputsFoundException e) {
			// These business exceptions abort the whole loop: sublots already produced are not
			// returned, and warehouse errors gathered so far are not recorded on the model.
			throw new MESRuntimeException("Produce target sublot failed:", e);
		}

		/*
		 * and record the aggregated warehouse error on the model if there is one
		 */
		if (warehouseException != null) {
			// The aggregated error is stored twice, once as the transient last exception and once
			// together with the error message key.
			getModel().setTransientLastWHException(warehouseException);
			getModel().setLastWarehouseExceptionAndError(warehouseException, "FinishPositionWarehouseError_ErrorMsg");
		}

		return targetSublots;
	}

	/**
	 * Check if any target sublots where printed.
	 *
	 * @param reportData
	 *            the report data
	 * @return true if a target sublot was printed before; false if not
	 */
	public static Boolean hasPrintedSublots(final Object reportData) {
		// Reads the "printedSublots" process value from the report data, which must be a
		// DeferredElementImpl or the cast fails.
		final String printedSublots = ReportScriptletHelper0610.getProcessValueString((DeferredElementImpl) reportData,
				"printedSublots");
		// A null value and an empty string both count as nothing printed.
		return !StringUtils.isEmpty(printedSublots);
	}

	/**
	 * Gets the list of sublot ids joined by the localized separator
	 *
	 * @param printedSublots
	 *            the sublot ids separated by " ; "
	 * @return list of sublot ids joined by the localized separator
	 */
	public static String getPrintedSublots(final Object printedSublots) {

		final String msgPack = "wd_Weigh0610";
		final String selItemSeparatorKey = "Report_Sublot_Separator";

		// The space is appended after the localized text, so if that text were a comma, "A ; B"
		// would become "A, B"; input without " ; " comes back unchanged.
		final String separatorStr = I18nMessageUtility.getLocalizedMessage(msgPack, selItemSeparatorKey) + " ";
		final List<String> listConcatenatedSublots = Arrays.asList(printedSublots.toString().split(" ; "));
		return StringUtils.join(listConcatenatedSublots.iterator(), separatorStr);
	}
}
