package com.talvaria.mes.shared.product.material.util;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.dom.DeferredElementImpl;
import org.w3c.dom.NodeList;

/**
 * A helper with reusable code for product swing packages.
 *
 */
public class MaterialHelper0710 {

	/**
	 * Get the order step execution service.
	 * 
	 * @return the order step execution service
	 * @see ServiceFactory#getService(Class)
	 * 
	 */
	public static IOrderStepExecutionService getOrderStepExecutionService() {
		return ServiceFactory.getService(IOrderStepExecutionService.class);
	}

	/**
	 * Get the order step output service.
	 * 
	 * @return the order step output service
	 * @see ServiceFactory#getService(Class)
	 * 
	 */
	public static IOrderStepOutputService getOrderStepOutputService() {
		return ServiceFactory.getService(IOrderStepOutputService.class);
	}

	/**
	 * Get the order service.
	 * 
	 * @return the order service
	 * @see ServiceFactory#getService(Class)
	 * 
	 */
	public static IMESOrderService getMESOrderService() {
		return ServiceFactory.getService(IMESOrderService.class);
	}

	/**
	 * Adds two <code>IMeasuredValue</code>s if they are not null. Exceptions are
	 * catched and the message is displayed via an Error Message Dialog.
	 * 
	 * @param mv1
	 *            the first measured value
	 * @param mv2
	 *            the seconds measured value
	 * 
	 * @return the result of adding the two measured values
	 */
	public static IMeasuredValue addMV(IMeasuredValue mv1, IMeasuredValue mv2) {
		// If either value is null the other is returned, and null if both are. If the addition
		// fails, a dialog is shown and mv1 is returned unchanged.
		IMeasuredValue result = mv1;
		if (mv2 != null) {
			if (result == null) {
				result = mv2;
			} else {
				try {
					result = result.add(mv2);
				} catch (Exception e) {
					ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
				}
			}
		}
		return result;
	}

	/**
	 * Adds two measured values. The first one is in a valid UoM. The second one is
	 * in the piece measure and will be converted to the UoM of the first one.
	 * 
	 * @param material
	 *            the material which matches the measured value
	 * @param oldQuantity
	 *            the first measured value
	 * @param addQuantity
	 *            the second measured value
	 * @return the sum of the two measured values
	 */
	public static IMeasuredValue addQuantityWithConversion(final Part material, final IMeasuredValue oldQuantity,
			final IMeasuredValue addQuantity) {

		IMeasuredValue result = addQuantity;

		try {

			// Conversion is only needed if both measured values are not null and their UoMs differ.
			if (oldQuantity != null && addQuantity != null
					&& !oldQuantity.getUnitOfMeasure().equals(addQuantity.getUnitOfMeasure())) {

				result = convertMeasuredValueToUoM(material, addQuantity,
						oldQuantity.getUnitOfMeasure());
			}

			return MeasuredValueUtilities.addArgsOptional(oldQuantity, result,
					null);

		} catch (MESIncompatibleUoMException e) {
			// An incompatible unit pair surfaces as an unchecked MESRuntimeException.
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Is the current measured value scalar?
	 * 
	 * @param uom
	 *            the UoM to check
	 * @return is the measured value scalar?
	 */
	public static boolean isScalar(IUnitOfMeasure uom) {
		// uom must not be null. The constant-first comparison makes a null type yield false.
		return "Scalar".equals(uom.getType());
	}

	/**
	 * This method is an extension of the method
	 * {@link PartRelatedMeasuredValueUtilities#convertMeasuredValueToUoM(Part, IMeasuredValue, IUnitOfMeasure)}<br/>
	 * <br/>
	 * Actually that method has a problem on convention of scalar values (like the
	 * value 2 of the measured pieces). It is zero scaled and so an IMeasuredValue
	 * base conversion of this number into "Kg" will result in one single number,
	 * what is not intended. So to avoid this the scale of the converted value
	 * (which still may have uom piece) is deduced from the scale of the conversion
	 * factor before making a conversion to Kg.
	 * 
	 * @param material
	 *            the material
	 * @param valueToConvert
	 *            the value to be converted
	 * @param targetUoM
	 *            the targe UoM
	 * @return the converted measured value
	 * @throws MESIncompatibleUoMException
	 *             MESIncompatibleUoMException
	 */
	public static IMeasuredValue convertMeasuredValueToUoM(Part material,
			IMeasuredValue valueToConvert, IUnitOfMeasure targetUoM)
					throws MESIncompatibleUoMException {

		IMeasuredValue result = valueToConvert;

		// Only use a special treatment when the value to convert is scalar and if it is
		// not null.
		if (result != null && isScalar(result.getUnitOfMeasure()) && material != null) {

			// Example: 2 pieces at scale 0 with a conversion factor of scale 3 becomes 2.000
			// before converting, so the converted value keeps three decimal places.
			int scaleOfConversionFactor = getScaleOfConversionFactor(material);

			// Use the scale of the conversion factor if it is bigger as the one of the
			// value to convert.
			if (scaleOfConversionFactor > result.getScale()) {
				try {
					result = result.setScale(scaleOfConversionFactor);
				} catch (Exception e) {
					throw new MESRuntimeException(e);
				}
			}
		}

		// The scale of the result is now adjusted and this method can be used. After
		// the conversion the additional scale in the scalar UoM piece will be cut off
		// automatically.
		return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(material,
				result, targetUoM);
	}

	/**
	 * Gets the MESNamedUDAPart.getConvFactor(material) if it is not null, the scale
	 * of it otherwise zero.
	 * 
	 * @param material
	 *            the material
	 * @return the scale of the conversion factor
	 */
	public static int getScaleOfConversionFactor(Part material) {
		// Zero when the material has no conversion factor, so a scalar value then keeps its own
		// scale.
		int result = 0;
		IMeasuredValue conversionFactor = MESNamedUDAPart.getConvFactor(material);

		if (conversionFactor != null) {
			result = conversionFactor.getScale();
		}

		return result;
	}

	/**
	 * Reads the process values of the phase data entry at the given index into a
	 * map from process value ID to value string.
	 * 
	 * @param nodeList
	 *            the phase data entries
	 * @param index
	 *            the index of the entry to read
	 * @return the map from ID to value string
	 */
	public static Map<String, String> getPhaseDataEntry(NodeList nodeList, int index) {
		Map<String, String> map = new HashMap<String, String>();

		DeferredElementImpl processValueElement;

		// Every entry and child node is cast to DeferredElementImpl, so the list must come from a
		// Xerces deferred DOM.
		NodeList processValue = ((DeferredElementImpl) nodeList.item(index))
				.getElementsByTagName("ProcessValue");

		for (int i = 0; i < processValue.getLength(); i++) {

			String value = null;
			String id = null;

			processValueElement = (DeferredElementImpl) processValue.item(i);

			// getElementsByTagName searches all descendants. With several Value or ValueString
			// elements, the last one read wins.
			NodeList valueNodes = processValueElement.getElementsByTagName("Value");

			for (int iZ = 0; iZ < valueNodes.getLength(); iZ++) {

				NodeList ValueString = ((DeferredElementImpl) valueNodes.item(iZ))
						.getElementsByTagName("ValueString");

				for (int j = 0; j < ValueString.getLength(); j++) {

					value = ((DeferredElementImpl) ValueString.item(j))
							.getTextContent();
				}
			}

			// With several ID elements the last one wins. Without any, the key is null, which
			// HashMap accepts.
			NodeList ZIDNode = processValueElement.getElementsByTagName("ID");

			for (int k = 0; k < ZIDNode.getLength(); k++) {

				id = ((DeferredElementImpl) ZIDNode.item(k))
						.getTextContent();
			}

			// A repeated ID overwrites the earlier entry, and a missing ValueString stores null.
			map.put(id, value);
		}
		return map;
	}

}
