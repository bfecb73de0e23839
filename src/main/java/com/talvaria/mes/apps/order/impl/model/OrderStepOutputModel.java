/*
 * Wraps an OrderStepOutput so order-management views can show and edit it, reading most values
 * through named-UDA helpers on the wrapped object. Planned-quantity getters hide zero quantities
 * unless the mode is AS_DEFINED, which is also the default mode when none is stored. List getters
 * build predecessor OSI models, their target sublots or produced sublots, and choose between them
 * by whether the owning order step is of type NONWEIGHING. Property changes on the wrapped output
 * are forwarded to this model's listeners only between startWatchingOrderStepOutput and
 * stopWatchingOrderStepOutput.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModelWithUDA;
import com.talvaria.mes.clientfw.pmc.ifc.model.IDependentModel;
import com.talvaria.mes.clientfw.pmc.ifc.model.IObjectWithStatusChoice;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractStringPropertyComparator;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class OrderStepOutputModel extends BasicModelWithUDA implements IDependentModel, IObjectWithStatusChoice {

	private static final Log LOGGER = LogFactory.getLog(OrderStepOutputModel.class);

	static {
		// Registers the view-model-to-OrderStepOutput UDA mapping when the class loads, so it is
		// in place before any instance is used.
		OrderStepOutputModel.registerUDASupport();
	}

	public static void registerUDASupport() {
		UDAUtility.registerMappingForViewModelWithUDASupport(OrderStepOutputModel.class, OrderStepOutput.class);
	}

	/**
	 * The wrapped output that equals, hashCode, the UDA accessors and every getter delegate to;
	 * setOso swaps it without moving the property listener.
	 */
	protected OrderStepOutput oso;

	public Object getUDA(String sKeyName) throws DatasweepException {
		return oso.getUDA(sKeyName);
	}

	public void setUDA(Object value, String sIName) throws DatasweepException {
		oso.setUDA(value, sIName);
	}

	public OrderStepOutputModel(OrderStepOutput oso) {
		this.oso = oso;
	}

	public OrderStepOutput getOso() {
		return oso;
	}

	public void setOso(OrderStepOutput oso) {
		this.oso = oso;
	}

	/**
	 * The display name is the number UDA, not the object's own name, so setName and getName do not
	 * round-trip.
	 */
	public String getName() {
		return getNumber();
	}

	public void setName(String name) {
		oso.setName(name);
	}

	public String getNumber() {
		return MESNamedUDAOrderStepOutput.getNumber(oso);
	}

	public MeasuredValue getPlannedQuantity() {
		// The raw stored value is checked for null first; a zero quantity is then returned only in
		// AS_DEFINED mode, so with another mode and a quantity of 0 the result is null.
		if (ManagerSupport.getData(oso).getPlannedQuantity() != null && (getPlannedQuantityMode().equals(PlannedQuantityMode.AS_DEFINED.getChoiceElement()) || oso.getPlannedQuantity().signum() != 0)) {
			return oso.getPlannedQuantity();
		}
		return null;
	}

	public IMESChoiceElement getPlannedQuantityMode() {
		// A missing mode UDA is treated as AS_DEFINED, which the planned-quantity getters rely on.
		if (MESNamedUDAOrderStepOutput.getPlannedQuantityMode(oso) == null) {
			return PlannedQuantityMode.AS_DEFINED.getChoiceElement();
		}
		return MESNamedUDAOrderStepOutput.getPlannedQuantityMode(oso);
	}

	public MeasuredValue getOriginalPlannedQuantity() {
		MeasuredValue originalPlannedQuantity = MESNamedUDAOrderStepOutput.getOriginalPlannedQuantity(oso);
		// In AS_DEFINED mode the stored value is returned even when it is null or zero; in any
		// other mode only a non-null, non-zero value is returned.
		if (getPlannedQuantityMode().equals(PlannedQuantityMode.AS_DEFINED.getChoiceElement()) || (originalPlannedQuantity != null && originalPlannedQuantity.signum() != 0)) {
			return originalPlannedQuantity;
		}
		return null;
	}

	public Long getStatus() {
		return MESNamedUDAOrderStepOutput.getStatus(oso);
	}

	public MeasuredValue getLowerToleranceAbsolute() {
		return MESNamedUDAOrderStepOutput.getLowerToleranceAbsolute(oso);
	}

	public MeasuredValue getLowerToleranceRelative() {
		return MESNamedUDAOrderStepOutput.getLowerToleranceRelative(oso);
	}

	public MeasuredValue getUpperToleranceAbsolute() {
		return MESNamedUDAOrderStepOutput.getUpperToleranceAbsolute(oso);
	}

	public MeasuredValue getUpperToleranceRelative() {
		return MESNamedUDAOrderStepOutput.getUpperToleranceRelative(oso);
	}

	public MeasuredValue getTargetWeight() {
		return MESNamedUDAOrderStepOutput.getTargetWeight(oso);
	}

	public MeasuredValue getTargetWeightLTLAbs() {
		return MESNamedUDAOrderStepOutput.getTargetWeightLTLAbs(oso);
	}

	public MeasuredValue getTargetWeightLTLRel() {
		return MESNamedUDAOrderStepOutput.getTargetWeightLTLRel(oso);
	}

	public MeasuredValue getTargetWeightUTLAbs() {
		return MESNamedUDAOrderStepOutput.getTargetWeightUTLAbs(oso);
	}

	public MeasuredValue getTargetWeightUTLRel() {
		return MESNamedUDAOrderStepOutput.getTargetWeightUTLRel(oso);
	}

	public MeasuredValue getPlannedPotency() {
		return MESNamedUDAOrderStepOutput.getPlannedPotency(oso);
	}

	public IMESChoiceElement getWeighingType() {
		return MESNamedUDAOrderStepOutput.getWeighingType(oso);
	}

	public IMESChoiceElement getDefaultWeighingMethod() {
		return MESNamedUDAOrderStepOutput.getDefaultWeighingMethod(oso);
	}

	public Long getQuantityFixed() {
		return MESNamedUDAOrderStepOutput.getQuantityFixed(oso);
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof OrderStepOutputModel) {
			// Equality and hashCode both delegate to the wrapped output, so two models over the
			// same output are equal.
			return oso.equals(((OrderStepOutputModel) object).oso);
		}
		return false;
	}

	public boolean isChanged() {
		return oso.isChanged();
	}

	public boolean isNew() {
		return oso.isNew();
	}

	/**
	 * Reports success without reloading anything.
	 */
	public boolean refresh() {
		return true;
	}

	@Override
	public String toString() {
		return getNumber();
	}

	@Override
	public int hashCode() {
		return oso.hashCode();
	}

	public Keyed getLockableKeyed() {
		return oso;
	}

	public Dependent getDependent() {
		return getOso();
	}

	public static List<OrderStepInputModel> getPredecessorOSIs(final OrderStepOutput oso) {
		// Wraps each predecessor input in a new OrderStepInputModel, keeping the order of the
		// source list.
		final List lInputs = oso.getPredecessorOrderStepInputs();
		List<OrderStepInputModel> lOSIs = new Vector<OrderStepInputModel>();
		Iterator it = lInputs.iterator();
		while (it.hasNext()) {
			OrderStepInputModel mOSI = new OrderStepInputModel((OrderStepInput) it.next());
			lOSIs.add(mOSI);
		}
		return lOSIs;
	}

	public List<OrderStepInputModel> getPredecessorOSIsWithSublotInContainer() {
		// Returns null for NONWEIGHING steps; getProducedSublotsForWIPNotInContainer covers
		// exactly that case instead.
		if (MESNamedUDAOrderStep.getType(oso.getOrderStep()) != EnumRouteStepTypes.NONWEIGHING) {
			return OrderStepInputModel.getOSIsWithSublotInContainer(oso.getPredecessorOrderStepInputs());
		}
		return null;

	}

	public List<OrderStepInputModel> getPredecessorOSIsWithSublotNotInContainer() {
		if (MESNamedUDAOrderStep.getType(oso.getOrderStep()) != EnumRouteStepTypes.NONWEIGHING) {
			return OrderStepInputModel.getOSIsWithSublotNotInContainer(oso.getPredecessorOrderStepInputs());
		}
		return null;
	}

	public List<Sublot> getSublotsOfPredecessorOSIsWithSublotNotInContainer() {
		boolean bWarning = false;

		// Null when the step is NONWEIGHING, which leaves the result empty.
		final List<OrderStepInputModel> lOSIs = getPredecessorOSIsWithSublotNotInContainer();
		List<Sublot> lSublots = new Vector<Sublot>();

		if (lOSIs != null) {
			for (OrderStepInputModel osi : lOSIs) {
				final Sublot targetSublot = osi.getTargetSublot();
				// Several inputs can share a target sublot; keeping the first keeps the list free
				// of duplicates, and the flag triggers the diagnostic listing below.
				if (lSublots.contains(targetSublot)) {
					// sublot already listed -> do not add again, but log a warning
					bWarning = true;
				} else {
					lSublots.add(targetSublot);
				}
			}
		}

		if (bWarning && LOGGER.isInfoEnabled()) {
			LOGGER.info("OSO '" + this + "' has multiple predecessor-OSIs with same target-sublot:");
			// The warning lists every predecessor input, not only the duplicated ones, so the
			// whole mapping is visible.
			for (OrderStepInputModel osi : lOSIs) {
				final Sublot targetSublot = osi.getTargetSublot();
				LOGGER.info("  -> OSI: '" + osi + "': '" + targetSublot.getName());
			}
		}

		// Sorting by sublot name gives a stable display order whatever order the inputs came in.
		Collections.sort(lSublots, OrderStepOutputModel.SUBLOT_BY_NAME_COMPARATOR);

		return lSublots;
	}

	public List<Sublot> getProducedSublotsForWIPNotInContainer() {
		// The inverse of the predecessor-sublot getters: only NONWEIGHING steps return produced
		// sublots, all others return null.
		if (MESNamedUDAOrderStep.getType(oso.getOrderStep()) == EnumRouteStepTypes.NONWEIGHING) {
			return getAllProducedSublots();
		}
		return null;
	}

	public List<OrderStepInputModel> getPredecessorOSIs() {
		return OrderStepInputModel.getOSIModels(oso.getPredecessorOrderStepInputs());
	}

	public boolean isTransferStep() {
		return getOso().getProcessingType() == 2;
	}

	public void startWatchingOrderStepOutput() {
		if (this.oso != null) {
			// The same listener instance is added and removed, so stop only undoes an earlier
			// start; calling start twice registers it twice.
			this.oso.addPropertyChangeListener(this.wrappedObjectListener);
		}
	}

	public void stopWatchingOrderStepOutput() {
		if (this.oso != null) {
			this.oso.removePropertyChangeListener(this.wrappedObjectListener);
		}
	}

	public String getStatusName() {
		IMESChoiceElement osiStatus = null;
		Long status = getStatus();
		// A missing status falls back to the OSI CREATED element; otherwise the value is looked up
		// in the OrderStepInputStatus choice list.
		if (status == null) {
			osiStatus = EnumOrderStepInputStatus.OSI_STATUS_CREATED;
		} else {
			osiStatus = MESChoiceListHelper.getChoiceElement("OrderStepInputStatus", status);
		}
		return osiStatus.getLocalizedMessage();
	}

	public List<Sublot> getProducedSublots() {
		final IOrderStepOutputService oSOService = ServiceFactory.getService(IOrderStepOutputService.class);
		// The two produced-sublot getters differ only in the first flag passed to the service;
		// both sort the result by name.
		final List<Sublot> lPS = oSOService.getProducedSublotsRefreshed(getOso(), true, true);
		Collections.sort(lPS, OrderStepOutputModel.SUBLOT_BY_NAME_COMPARATOR);
		return lPS;
	}

	public List<Sublot> getAllProducedSublots() {
		final IOrderStepOutputService oSOService = ServiceFactory.getService(IOrderStepOutputService.class);
		final List<Sublot> lPS = oSOService.getProducedSublotsRefreshed(getOso(), false, true);
		Collections.sort(lPS, OrderStepOutputModel.SUBLOT_BY_NAME_COMPARATOR);
		return lPS;
	}

	public String getMfcNames() {
		return StringUtilsEx.buildCommaSeparatedListForUI(MESNamedUDAOrderStepOutput.getMfcNames(oso));
	}

	@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
	private static class SublotByNameComparator extends AbstractStringPropertyComparator<Sublot> {

		@Override
		protected String getValue(final Sublot sublot) {
			return sublot.getName();
		}
	};

	/**
	 * Re-fires each change event of the wrapped output on this model's inherited pcs, with the
	 * same property name and values.
	 */
	private class WrappedObjectListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		}
	}

	/**
	 * Shared by every sublot list in this class; it compares sublots by name.
	 */
	private static final Comparator SUBLOT_BY_NAME_COMPARATOR = new SublotByNameComparator();

	private PropertyChangeListener wrappedObjectListener = new WrappedObjectListener();

}
