package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;

/**
 * an enum for operation modes<br>
 * <br>
 * An operation mode captures the allowed user actions (e.g. allowed weighing methods) in the weight and dispensing UI.
 */
public enum OWOperationMode0610 {

	/**
	 * Idents are stored in the operation context as longs and mapped back by create, so they must
	 * stay unique and unchanged. Changing one makes stored modes fail to load or load as another
	 * mode.
	 */
	CONTINUOUS(0) {
		@Override
		public boolean isWeighingMethodSupported(IMESChoiceElement weighingMethod) {
			// Only this mode also allows gross and pallet weighing. PREPARE and WEIGH accept net
			// weighing and quantity entry alone.
			return EnumWeighingMethods.isNetWeighing(weighingMethod) || EnumWeighingMethods.isGrossWeighing(weighingMethod) || EnumWeighingMethods.isPalletWeighing(weighingMethod) || EnumWeighingMethods.isQuantityEntry(weighingMethod);
		}

	},
	PREPARE(1) {
		@Override
		public boolean isWeighingMethodSupported(IMESChoiceElement weighingMethod) {
			return EnumWeighingMethods.isNetWeighing(weighingMethod) || EnumWeighingMethods.isQuantityEntry(weighingMethod);
		}
	},
	WEIGH(2) {
		@Override
		public boolean isWeighingMethodSupported(IMESChoiceElement weighingMethod) {
			return EnumWeighingMethods.isNetWeighing(weighingMethod) || EnumWeighingMethods.isQuantityEntry(weighingMethod);
		}
	};

	/**
	 * ID of the mode
	 */
	private long ident = 0;

	/**
	 * 
	 * @param id
	 *            see {@link #getIdent()}
	 */
	private OWOperationMode0610(long id) {
		ident = id;
	}

	/**
	 * Tells whether the given weighing method is allowed in this operation mode
	 * 
	 * @param weighingMethod the weighing method
	 * @return true if the given weigh method is supported
	 */
	public abstract boolean isWeighingMethodSupported(IMESChoiceElement weighingMethod);

	/**
	 * ID of the mode
	 * 
	 * @return the ID of the mode
	 */
	public long getIdent() {
		return ident;
	}

	/**
	 * pick a predefined operation mode given the operation mode id
	 * 
	 * @param ident the operation mode id
	 * @return predefined operation mode
	 */
	public static OWOperationMode0610 create(long ident) {
		// Linear scan over the declared modes; the first matching ident wins.
		for (OWOperationMode0610 m : OWOperationMode0610.values()) {
			if (m.getIdent() == ident) {
				return m;
			}
		}
		// Reached for any ident not declared above.
		throw new IllegalArgumentException("Invalid value for OWOperationMode.");
	}

}
