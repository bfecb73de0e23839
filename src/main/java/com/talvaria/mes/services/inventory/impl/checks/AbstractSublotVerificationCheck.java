/*
 * Adds no behaviour; subclasses inherit the stock-management gate and implement performChildCheck.
 */
package com.talvaria.mes.services.inventory.impl.checks;

public abstract class AbstractSublotVerificationCheck extends AbstractMaterialBatchVerificationCheck {
	// left empty
}
