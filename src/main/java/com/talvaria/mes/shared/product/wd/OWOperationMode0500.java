/*
 * Gives each operation mode a fixed numeric ident and decides, per mode, which weighing methods it
 * accepts; each constant overrides the abstract check with its own rule. create turns a stored
 * ident back into its constant.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;

/**
 * Operation mode list choice for RK-OWO.
 *
 */
public enum OWOperationMode0500 {
	CONTINUOUS(0L) {
		@Override
		public boolean isWeighingMethodSupported(IMESChoiceElement selectedWeighingMethod) {
			// Accepts net, gross or pallet weighing, while the two other modes accept net weighing
			// only.
			return EnumWeighingMethods.isNetWeighing(selectedWeighingMethod) || EnumWeighingMethods.isGrossWeighing(selectedWeighingMethod) || EnumWeighingMethods.isPalletWeighing(selectedWeighingMethod);
		}
	},
	PREPARE(1L) {
		@Override
		public boolean isWeighingMethodSupported(IMESChoiceElement selectedWeighingMethod) {
			return EnumWeighingMethods.isNetWeighing(selectedWeighingMethod);
		}
	},
	WEIGH(2L) {
		@Override
		public boolean isWeighingMethodSupported(IMESChoiceElement selectedWeighingMethod) {
			return EnumWeighingMethods.isNetWeighing(selectedWeighingMethod);
		}
	};

	private long ident;

	private OWOperationMode0500(long ident) {
		this.ident = ident;
	}

	public long getIdent() {
		return ident;
	}

	public abstract boolean isWeighingMethodSupported(IMESChoiceElement weighingMethod);

	/**
	 * Scans the constants in declaration order for a matching ident, so 1 gives PREPARE, while 3
	 * or any negative value throws IllegalArgumentException.
	 */
	public static OWOperationMode0500 create(long value) {
		for (OWOperationMode0500 t : OWOperationMode0500.values()) {
			if (t.getIdent() == value) {
				return t;
			}
		}
		throw new IllegalArgumentException("Invalid value for OWOperationMode.");
	}
}
