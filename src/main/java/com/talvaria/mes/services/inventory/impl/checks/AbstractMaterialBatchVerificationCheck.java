/*
 * Base for checks that run only when the inventory configuration marks material as managed in
 * stock. The final performCheck tests that flag, then passes the parameter on to the subclass
 * hook; when the flag is off, nothing is checked.
 */
package com.talvaria.mes.services.inventory.impl.checks;

import com.talvaria.mes.services.inventory.ifc.checks.AbstractIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;
import com.talvaria.mes.services.inventory.impl.InventoryConfigurationSupport;

public abstract class AbstractMaterialBatchVerificationCheck extends AbstractIdentificationCheck {

	protected abstract void performChildCheck(ExecuteCheckParameter theParameterObject);

	/**
	 * Performs the child check only if material is managed in stock.
	 */
	@Override
	public final void performCheck(IExecuteCheckParameter parameterObject) {
		if (InventoryConfigurationSupport.isMaterialManagedInStock()) {
			// The parameter must be an ExecuteCheckParameter, or the cast throws
			// ClassCastException.
			performChildCheck((ExecuteCheckParameter) parameterObject);
		}
	}
	
}
