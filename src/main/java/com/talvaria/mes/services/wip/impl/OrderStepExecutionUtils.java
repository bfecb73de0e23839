package com.talvaria.mes.services.wip.impl;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProducedSublotInfo;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class containing useful functionality concerning order step
 * executions.
 */
public class OrderStepExecutionUtils {
	
	private static final Long LONG_TRUE = MesClassUtility.LONG_TRUE;
	
	
	private OrderStepExecutionUtils() {
		//no instances
	}
	
	
	/**
	 * Gets the order step inputs of an order step that are not split copies.
	 * Optionally, inputs that must not be identified and inputs with automated
	 * consumption are left out.
	 */
	public static List<OrderStepInput> getUnsplitOrderStepInputs(final OrderStep orderStep,
			final boolean hideMustNotBeIdentified, final boolean hideAutomaticConsumption) {
		// The result is an empty list, never null, when the step has no input items.
		List<OrderStepInput> result = new Vector<OrderStepInput>();
		Vector<?> allOsis = orderStep.getOrderStepInputItems();
		if (allOsis != null) {
			for (int i = 0; i < allOsis.size(); i++) {
				OrderStepInput currentOSI = (OrderStepInput)allOsis.get(i);
				// Split copies are always dropped, whatever the flags say. A null UDA counts as
				// not set, because LONG_TRUE.equals(null) is false.
				if (LONG_TRUE.equals(MESNamedUDAOrderStepInput.getIsSpitCopy(currentOSI))) continue;
				if (hideMustNotBeIdentified 
						&& LONG_TRUE.equals(MESNamedUDAOrderStepInput.getMustNotBeIdentified(currentOSI))) continue;
				if (hideAutomaticConsumption 
						&& LONG_TRUE.equals(MESNamedUDAOrderStepInput.getAutomatedConsumption(currentOSI))) continue;
				result.add(currentOSI);
			}
		}
		return result;
	}
	
	
	/**
	 * For split order step inputs, returns the original order step input 
	 * (spit origin).
	 */
	public static OrderStepInput getUnsplitOrigin(final OrderStepInput osi) {
		// Rejected before the split-copy check, which would otherwise read a UDA from null.
		if (osi == null) throw new IllegalArgumentException("osi must not be null");
		if (!LONG_TRUE.equals(MESNamedUDAOrderStepInput.getIsSpitCopy(osi))) return osi;
		
		String originName = getOriginOSIName(osi);
		OrderStep os = osi.getOrderStep();
		Vector<?> allOsis = os.getOrderStepInputItems();
		for (int i = 0; i < allOsis.size(); i++) {
			OrderStepInput currentOSI = (OrderStepInput)allOsis.get(i);
			// Inputs are matched by origin name. Split copies with that name are skipped below, so
			// only the unsplit original is returned. This throws if any input on the step lacks an
			// origin name.
			if (!originName.equals(getOriginOSIName(currentOSI))) continue;
			if (LONG_TRUE.equals(MESNamedUDAOrderStepInput.getIsSpitCopy(currentOSI))) continue;
			return currentOSI;
		}
		
		// Reached when every input that shares the origin name is a split copy.
		throw new MESRuntimeException("no orignal osi found for " + MESNamedUDAOrderStepInput.getNumber(osi));
	}
	
	
	/**
	 * Gets the {@link OrderStepInput}s for the order step an osi belongs to 
	 * that have the same origin as the given osi.
	 * The given osi may be an original or a split copy of an original.
	 * The origin of a split copy is the original.
	 */
	public static List<OrderStepInput> getOrderStepInputsWithSameOrigin(final OrderStepInput osi) {
		return getOrderStepInputsWithSameOrigin(osi, false);
	}
	
	
	/**
	 * Gets the {@link OrderStepInput}s for the order step an osi belongs to 
	 * that have the same origin as the given osi.
	 * The given osi may be an original or a split copy of an original.
	 * The origin of a split copy is the original.
	 * <p>
	 * If "sorted" is set to true, the returned list will be sorted. The highest 
	 * split number comes first. Non-split osis get the split number 0.
	 */
	public static List<OrderStepInput> getOrderStepInputsWithSameOrigin(final OrderStepInput osi, boolean sorted) {
		if (osi == null) throw new IllegalArgumentException("osi must not be null");
		
		String originName = getOriginOSIName(osi);
		List<OrderStepInput> result = new Vector<OrderStepInput>();
		OrderStep os = osi.getOrderStep();
		Vector<?> allOsis = os.getOrderStepInputItems();
		for (int i = 0; i < allOsis.size(); i++) {
			OrderStepInput currentOSI = (OrderStepInput)allOsis.get(i);
			// Originals and split copies are both collected, in the step's item order.
			if (originName.equals(getOriginOSIName(currentOSI))) {
				result.add(currentOSI);
			}
		}
		
		if (sorted) {
			Collections.sort(result, new Comparator<Object>() {
				@Override
				public int compare(Object arg1, Object arg2) {
					OrderStepInput osi1 = (OrderStepInput)arg1;
					OrderStepInput osi2 = (OrderStepInput)arg2;
					
					Long splitNo1 = MESNamedUDAOrderStepInput.getSplitNumber(osi1);
					if (splitNo1 == null) splitNo1 = 0L;
					Long splitNo2 = MESNamedUDAOrderStepInput.getSplitNumber(osi2);
					if (splitNo2 == null) splitNo2 = 0L;
					// Arguments are swapped to sort in descending order. For example, split
					// numbers 2, null and 1 sort as 2, 1, null (null counts as 0).
					// Collections.sort is stable, so equal numbers keep the step's item order.
					return splitNo2.compareTo(splitNo1);
				}
			});
		}
		
		return result;
	}
	
	
	/**
	 * Gets all sublots that are attached to the order step inputs with the
	 * same origin as the given one.
	 */
	public static List<Sublot> getAttachedSublots(final OrderStepInput osi) {
		if (osi == null) throw new IllegalArgumentException("osi must not be null");
		
		List<OrderStepInput> osis = getOrderStepInputsWithSameOrigin(osi);
		List<Sublot> result = new Vector<Sublot>();
		
		for (OrderStepInput curOsi : osis) {
			// Inputs with no attached sublot add nothing, so the result may be empty.
			Sublot sub1 = curOsi.getAttachSublot();
			if (sub1 != null) result.add(sub1);
		}
		
		return result;
	}
	
	
	/**
	 * Gets the value from UDA "X_originOSIName".
	 */
	public static String getOriginOSIName(final OrderStepInput osi) {
		String originName = MESNamedUDAOrderStepInput.getOriginOSIName(osi);
		// A missing or empty origin name is treated as corrupt data, with no fallback. Every
		// caller that walks a step's inputs therefore fails at the first input lacking it.
		if (StringUtils.isEmpty(originName)) {
			String extNumber = MESNamedUDAOrderStepInput.getNumber(osi);
			throw new MESRuntimeException("Corrupt data: UDA \"X_originOSIName\" is not set for osi " + extNumber);
		}
		return originName;
	}
	
	
	/**
	 * Gets the sublots that have been produced by the predecessor order step 
	 * outputs of the given intermediate order step input.
	 * @param osi the order step input, must not be null and must be of type intermediate
	 */
	public static List<Sublot> getSublotsProducedForOrderStepInput(final OrderStepInput osi) {
		// processing type 2 denotes an intermediate
		if (osi == null || osi.getProcessingType() != 2) 
			throw new IllegalArgumentException("osi must be of type intermediate");
		
		// Sublots from every predecessor output and each of its produced-sublot records are
		// appended in iteration order. Duplicates are kept.
		List<Sublot> result = new Vector<Sublot>();
		@SuppressWarnings("unchecked")
		Iterator<OrderStepOutput> i1 = osi.getPredecessorOrderStepOutputs().iterator();
		
		while (i1.hasNext()) {
			OrderStepOutput pos = i1.next();
			@SuppressWarnings("unchecked")
			Iterator<ProducedSublotInfo> i2 = pos.getProducedSublotInfoItems().iterator();
			
			while (i2.hasNext()) {
				ProducedSublotInfo psi = i2.next();
				result.addAll(psi.getSublots());
			}
		}
		
		return result;
	}
	
}
