/*
 * Holds the state for a weighing phase that picks a scale and a weighing method, and announces
 * each change of suggestion, selection or scale status to listeners through property change
 * events. The available scales come from the current work center, sorted by name, and are cached.
 * The allowed scales are filtered from that list against the selected order step input, by unit of
 * measure or by tolerances, and are cached as well. The selected weighing method is read from
 * memory while the phase is active and from stored runtime phase data once it is completed.
 */
package com.talvaria.mes.phase.product.wdscaleselection;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class exposes functions for working with RtPhaseExecutorWDScaleSelect0610.
 */
public class ScaleSelectionModel0610 extends WDAbstractWeighModel0610<MESRtPhaseDataWDScaleSelect0610>
		implements IWDScaleSelectionModel0610 {

	/**
	 * Event names passed to propertyChangeSupport, so listeners can tell which suggestion or
	 * selection changed.
	 */
	public static final String PROPERTY_SUGGESTED_SCALES = "suggestedScales";
	public static final String PROPERTY_SUGGESTED_WEIGHING_METHOD = "suggestedWeighingMethod";
	public static final String PROPERTY_SELECTED_WEIGHING_METHOD = "selectedWeighingMethod";
	

	protected static final Log LOGGER = LogFactory.getLog(ScaleSelectionModel0610.class);

	/**
	 * Loaded on the first call to getAvailableScales and never reset in this class; null means not
	 * loaded yet.
	 */
	private List<IMESScaleEquipment> availableScales;
	/**
	 * Cached result of getAllowedScales, built from availableScales; once set, this class never
	 * recomputes it.
	 */
	private List<IMESScaleEquipment> allowedScales;
	private IMESScaleEquipment suggestedScales;
	private IMESChoiceElement suggestedWeighingMethod;
	private boolean offlineScaleIsSigned = false;
	private IMESChoiceElement selectedWeighingMethod;
	private boolean blocked = false;
	private String blockedReason;
	
	/**
	 * Sticky flag: once a resource check has succeeded it stays true for the life of this object,
	 * and it is not serialized.
	 */
	private transient boolean scalesResourceWasInitialized = false;

	public ScaleSelectionModel0610(final RtPhaseExecutorWDScaleSelect0610 phaseExecutor) {
		super(phaseExecutor);
	}

	@Override
	public IMESScaleEquipment getSuggestedScalesEquipment() {
		return suggestedScales;
	}

	@Override
	public void setSuggestedScalesEquipment(final IMESScaleEquipment scales) {
		// The old value is captured before the assignment so that the event can carry both the old
		// and the new scale.
		IMESScaleEquipment suggestedScalesEquipment = getSuggestedScalesEquipment();
		suggestedScales = scales;
		propertyChangeSupport.firePropertyChange(
				ScaleSelectionModel0610.PROPERTY_SUGGESTED_SCALES,
				suggestedScalesEquipment, scales);
	}

	@Override
	public List<IMESScaleEquipment> getAvailableScales() {
		// Lazy load: the work center and scale services are called only once, and later calls
		// return the same sorted list.
		if (availableScales == null) {
			IMESWorkCenter currentWorkCenter = ServiceFactory
					.getService(IMESWorkCenterService.class).getCurrentWorkCenter();
			availableScales = ServiceFactory
					.getService(IMESScaleEquipmentService.class)
					.findMESScalesForMESWorkCenter(currentWorkCenter);
			// Orders scales alphabetically by name; every scale is expected to have a non-null
			// name, or compare throws.
			class ScalesComparator implements Comparator<IMESScaleEquipment> {
				@Override
				public int compare(final IMESScaleEquipment o1, final IMESScaleEquipment o2) {
					return o1.getName().compareTo(o2.getName());
				}
			};
			// Sorts the list returned by the service in place rather than a copy of it.
			Collections.sort(availableScales, new ScalesComparator());
		}
		return availableScales;
	}

	@Override
	public List<IMESScaleEquipment> getAllowedScales() {

		if (allowedScales == null) {
			IWDScaleService service = ServiceFactory.getService(IWDScaleService.class);
			allowedScales = new ArrayList<IMESScaleEquipment>();

			OrderStepInput selectedOSI = getSelectedOSI();

			IMeasuredValueConverter measuredValueConverterForPart = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(selectedOSI.getPart());

			// In this mode only unit compatibility is checked, so a scale passes if it can weigh
			// in the planned quantity's unit, converted through the part's converter.
			if (WDOSIServiceHelper0610.isPlannedQtyModeNone(selectedOSI)) {
				IUnitOfMeasure unitOfMeasure = selectedOSI.getPlannedQuantity().getUnitOfMeasure();
				allowedScales = service.getScalesWithCompatibleUOMFromList(getAvailableScales(), unitOfMeasure, measuredValueConverterForPart);
			}
			else {
				// Otherwise scales are checked against absolute lower and upper tolerances around
				// the nominal quantity, together with the planned quantity mode.
				MeasuredValue nominalLowerToleranceAbs = MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(selectedOSI);
				MeasuredValue nominalUpperToleranceAbs = MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(selectedOSI);
				Tolerances tolerances = new Tolerances(nominalLowerToleranceAbs, nominalUpperToleranceAbs);
				PlannedQuantityMode plannedQuantityMode = WDOSIServiceHelper0610.getPlannedQuantityMode(selectedOSI);
				MeasuredValue nominalQuantity = MESNamedUDAOrderStepInput.getNominalQuantity(selectedOSI);
				allowedScales = service.getAllowedScalesForTolerancesFromList(getAvailableScales(),
						tolerances, measuredValueConverterForPart,
						true, nominalQuantity, plannedQuantityMode);
			}
		}
		return allowedScales;
	}

	public IMESChoiceElement getDefaultWeighingMethod() {
		return MESNamedUDAOrderStepInput.getDefaultWeighingMethod(getSelectedOSI());
	}

	public IMESChoiceElement getSuggestedWeighingMethod() {
		return suggestedWeighingMethod;
	}

	@Override
	public void setSuggestedWeighingMethod(final IMESChoiceElement weighingMethod) {
		IMESChoiceElement suggestedWeighingMethod = getSuggestedWeighingMethod();
		this.suggestedWeighingMethod = weighingMethod;
		propertyChangeSupport.firePropertyChange(
				ScaleSelectionModel0610.PROPERTY_SUGGESTED_WEIGHING_METHOD,
				suggestedWeighingMethod, weighingMethod);
	}

	@Override
	public IMESChoiceElement getSelectedWeighingMethod() {
		// The source of the value depends on the phase status, so the same call can return
		// different objects before and after completion.
		switch (getStatus()) {
		case ACTIVE:
			return selectedWeighingMethod;
		case COMPLETED:
			// A completed phase keeps only the stored weighing method value, which is mapped back
			// to its element in the "WeighingMethod" choice list.
			return MESChoiceListHelper.getChoiceElement(
					"WeighingMethod",
					getRtPhaseData().getWeighingMethod());
		default:
			// Any status other than active or completed has no selected method, so callers in
			// other states get an exception.
			throw new IllegalStateException(
					"Selected Weighing method not available in preview.");
		}
	}

	@Override
	public void setSelectedWeighingMethod(final IMESChoiceElement weighingMethod) {

		// The superclass is updated first; the old value is then read through
		// getSelectedWeighingMethod, which throws unless the phase is active or completed.
		super.setSelectedWeighingMethod( weighingMethod);

		IMESChoiceElement selectedWeighingMethod = getSelectedWeighingMethod();
		this.selectedWeighingMethod = weighingMethod;
		propertyChangeSupport.firePropertyChange(
				ScaleSelectionModel0610.PROPERTY_SELECTED_WEIGHING_METHOD,
				selectedWeighingMethod, weighingMethod);
	}

	/**
	 * Returns null when no scale key has been stored yet; otherwise the scale is loaded by key
	 * each time.
	 */
	protected IMESScaleEquipment getSelectedScalesEquipmentFromRtPhaseData() {
		Long scalesEQMKey = getRtPhaseData().getScalesEQMKey();
		if (scalesEQMKey == null) {
			return null;
		}
		return ServiceFactory.getService(IMESScaleEquipmentService.class).loadMESScaleEquipmentByKey(scalesEQMKey);
	}

	@Override
	public void setIsScalesUsable(final IMESScaleEquipment scaleEquipment, final boolean isUsable) {
		if (isUsable) {
			propertyChangeSupport.firePropertyChange("scalesIsUsable", null, scaleEquipment);
		}
		else {
			propertyChangeSupport.firePropertyChange("scalesIsNotUsable", null, scaleEquipment);
		}
	}

	/**
	 * Same pattern as setIsScalesUsable, but for whether a scale may be selected.
	 */
	public void setIsScalesSelectable(final IMESScaleEquipment scaleEquipment, final boolean isSelectable) {
		if (isSelectable) {
			propertyChangeSupport.firePropertyChange("scalesIsSelectable", null, scaleEquipment);
		}
		else {
			propertyChangeSupport.firePropertyChange("scalesIsNotSelectable", null, scaleEquipment);
		}
	}

	@Override
	public void setIsScalesLoaded(final IMESScaleEquipment scaleEquipment) {
		// Unlike the usable and selectable setters, the state here is read from the scale itself.
		if (scaleEquipment.isScalesLoaded()) {
			propertyChangeSupport.firePropertyChange("scalesIsLoaded", null, scaleEquipment);
		}
		else {
			propertyChangeSupport.firePropertyChange("scalesIsNotLoaded", null, scaleEquipment);
		}
	}

	@Override
	public void setIsScalesManual(final IMESScaleEquipment scaleEquipment) {
		// Fires the manual or non-manual event according to the scale's own flag.
		if (scaleEquipment.isManualScale()) {
			propertyChangeSupport.firePropertyChange("scalesIsManual", null, scaleEquipment);
		}
		else {
			propertyChangeSupport.firePropertyChange("scalesIsNotManual", null, scaleEquipment);
		}
	}

	@Override
	public boolean isOfflineScaleIsSigned() {
		return offlineScaleIsSigned;
	}

	@Override
	public void setOfflineScaleIsSigned(final boolean value) {
		this.offlineScaleIsSigned = value;
	}

	@Override
	public boolean getBlocked() {
		return blocked;
	}

	@Override
	public void setBlocked(final boolean flag) {
		this.blocked = flag;
	}

	@Override
	public String getBlockedReason() {
		return blockedReason;
	}

	@Override
	public void setBlockedReason(final String reason) {
		this.blockedReason = reason;
	}

	@Override
	public boolean isInputBlocked() {
		// Independent of the blocked field: input counts as blocked exactly when the exception
		// "CONFIRM_SCALE_LOAD_MANUALLY" has been signed on the executor.
		return executor.isExceptionSigned("CONFIRM_SCALE_LOAD_MANUALLY");
	}

	@Override
	protected boolean verifyAndResumeScaleResource() throws MESScalesResourceNotAvailableException {
		boolean verifyAndResumeScaleResource = super.verifyAndResumeScaleResource();
		// OR-accumulates results: a success followed by a failing check (true, then false) still
		// returns true.
		scalesResourceWasInitialized = scalesResourceWasInitialized || verifyAndResumeScaleResource;
		return scalesResourceWasInitialized;
	}

	@Override
	public boolean wasScalesResourceInitialized() {
		return scalesResourceWasInitialized;
	}

	@Override
	public boolean isScalesSelectionRequired() {
		// A scale is needed for every weighing method except quantity entry; this inherits the
		// status exception from getSelectedWeighingMethod.
		return !EnumWeighingMethods.isQuantityEntry(getSelectedWeighingMethod());
	}
}
