/*
 * Computes and caches the display texts for one runtime unit procedure: order step number, main
 * text, sub text, processing name, treatment id and a configurable third line. getOrCreate keeps
 * one holder per unit procedure in a weak map, so items for the same procedure share the cached
 * values. Each getter fills its field lazily on first use and reuses it afterwards, except that a
 * "no batch" main text and a blank third line are not kept and are worked out again on the next
 * call. The holder reaches the unit procedure only through a weak reference and reads the order
 * step, its control recipe and process order item from it.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.clientfw.commons.ifc.configuration.UPButtonCockpitThirdLineTextUIConfiguration;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESPropertyUtility;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.WeakHashMap;

import org.apache.commons.lang3.StringUtils;

public class RtUnitProcedureCockpitItemTextHolder {
	private String orderStepName;
	private String mainText;
	private String subText;
	private String processingName;
	private String treatmentID;
	private String thirdTextLine;
	public static final String THIRD_TEXT_LINE_URL = "UPButton3rdLineContentPath";

	/**
	 * Keys are held weakly, and the holder reaches its unit procedure only through a weak
	 * reference, so a cached value does not keep its own key reachable.
	 */
	private static final WeakHashMap<IMESRtUnitProcedure, RtUnitProcedureCockpitItemTextHolder> TEXT_HOLDER 
		= new WeakHashMap<IMESRtUnitProcedure, RtUnitProcedureCockpitItemTextHolder>();
	
	private final WeakReference<IMESRtUnitProcedure> rtUnitProcedureWeakRef;
	private final OrderStep os;

	static RtUnitProcedureCockpitItemTextHolder getOrCreate(final IMESRtUnitProcedure rtUnitProcedure) {
		
		// Lookup uses the unit procedure's equals and hashCode; the first call for a procedure
		// builds and stores the holder and later calls return that same instance.
		if(TEXT_HOLDER.containsKey(rtUnitProcedure)) {
			return TEXT_HOLDER.get(rtUnitProcedure);
		} else {
			final RtUnitProcedureCockpitItemTextHolder holder = new RtUnitProcedureCockpitItemTextHolder(rtUnitProcedure);
			TEXT_HOLDER.put(rtUnitProcedure, holder);
			return holder;
		}
	}

	private RtUnitProcedureCockpitItemTextHolder(final IMESRtUnitProcedure rtUnitProcedure) {
		rtUnitProcedureWeakRef = new WeakReference<IMESRtUnitProcedure>(rtUnitProcedure);
		// The order step and its control recipe are used without null checks, so the unit
		// procedure must have both when the holder is created.
		os = rtUnitProcedure.getOrderStep();
		final ControlRecipe controlRecipe = os.getControlRecipe();
		final ProcessOrderItem processOrderItem = controlRecipe.getProcessOrderItem();
		
		treatmentID = fetchTreatmentID(processOrderItem);
		// Called to fill the main-text cache at construction; its return value is not needed here.
		getMainText();
	}

	
	String getOrderStepName() {
		if(orderStepName == null) {
			orderStepName = os != null ? MESNamedUDAOrderStep.getNumber(os) : null;
		}
		return orderStepName;
	}

	
	String getMainText() {
		if(mainText == null) {
			final String s = fetchMainText();
			// The "no batch" text is returned but not cached, so each later call checks for a
			// batch again and caches the batch name once one exists.
			if(StringUtils.equals(s, FieldHolder.NO_BATCH)) {
				return FieldHolder.NO_BATCH;
			}
			mainText = s;
		}
		return mainText;
	}
	
	private String fetchMainText() {
		final ControlRecipe controlRecipe = os.getControlRecipe();
		return fetchMainText(controlRecipe, controlRecipe.getProcessOrderItem());
	}

	private String fetchMainText(final ControlRecipe controlRecipe, final ProcessOrderItem poi) {
		// WORKFLOW orders show the cached processing name, BATCH orders show the batch name or the
		// "no batch" text, and any other type throws MESRuntimeException.
		switch (OrderUtils.getProcessingType(poi)) {
			case WORKFLOW:
				return getProcessingName();
	
			case BATCH:
				final Batch batch = ProcessOrderHelper.getBatch(controlRecipe);
				return batch != null ? batch.getName() : FieldHolder.NO_BATCH;
				
			default:
				throw new MESRuntimeException("Unkown processing type: " + OrderUtils.getProcessingType(poi));
			}
	}
	
	
	String getSubText() {
		if(subText == null) {
			// Passes whatever the weak reference holds, which is null once the unit procedure has
			// been collected.
			subText = FieldHolder.ORDER_STEP_SERVICE.getRtUnitProcedureExtendedTitle(rtUnitProcedureWeakRef.get());
		}
		return subText;
	}

	
	String getProcessingName() {
		if(processingName == null) {
			processingName = fetchProcessingName();
		}
		return processingName;
	}
	
	private String fetchProcessingName() {
		final IMESRtUnitProcedure procedure = rtUnitProcedureWeakRef.get();
		// A null result here is not cached, so getProcessingName tries again on each call while it
		// stays null.
		if(procedure == null) {
			return null;
		}
		final IMESUnitProcedure unitProcedure = procedure.getUnitProcedure();
		if(unitProcedure == null) {
			return null;
		}
		return CockpitModelHelper.getWorkflowCockpitName(unitProcedure.getParent());
	}

	
	String getTreatmentID() {
		if(treatmentID == null) {
			// Normally already set by the constructor; it is fetched again only when that first
			// lookup gave null.
			treatmentID = fetchTreatmentID();
		}
		return treatmentID;
	}

	private String fetchTreatmentID() {
		return fetchTreatmentID(os.getControlRecipe().getProcessOrderItem());
	}

	private String fetchTreatmentID(final ProcessOrderItem poi) {
		return MESNamedUDAProcessOrderItem.getTreatmentID(poi);
	}

	
	public String getThirdTextLine(final RtUnitProcedureCockpitItem upCockpitItem) {
		// The cache test uses isBlank, so an empty or blank result, including the empty text set
		// for workflow orders below, is worked out again on every call.
		if (StringUtils.isBlank(thirdTextLine)) {
			final String upButton3rdLineConfiguration = UPButtonCockpitThirdLineTextUIConfiguration.getUPButton3rdLineConfiguration();
			if (!StringUtils.isBlank(upButton3rdLineConfiguration)) {
				// The configured path is split at dots into property names, so
				// "OrderStep.ControlRecipe" becomes the list [OrderStep, ControlRecipe], and those
				// properties are read in turn starting from the cockpit item.
				thirdTextLine = PSObjectConverterManager
						.toString(MESPropertyUtility.getPropertyValue(upCockpitItem, Arrays.asList(upButton3rdLineConfiguration.split("\\."))));
				// For workflow orders a path through the process order item's Part is blanked
				// instead of showing the resolved value.
				if (OrderUtils.isWorkflowOrder(os.getControlRecipe().getProcessOrderItem()) && upButton3rdLineConfiguration.contains("OrderStep.ControlRecipe.ProcessOrderItem.Part")) {
						thirdTextLine = "";
				}
			}
		}
		return thirdTextLine;
	}
	
	/**
	 * Holder class so the localized "no batch" text and the order step service are looked up once,
	 * on first use, and then kept.
	 */
	private static class FieldHolder {
		private static final String NO_BATCH = I18nMessageUtility.getLocalizedMessage("ebr_Cockpit", "noBatch_BtnText");
		private static final IMESOrderStepService ORDER_STEP_SERVICE = ServiceFactory
				.getService(IMESOrderStepService.class);
	}
}
