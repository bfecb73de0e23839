/*
 * Empty class carrying only an annotation naming the X_Phase definition.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

@AddATRowsOfATDefinition(atDefinitionName = "X_Phase")
public class MESPhaseCustomerConfig {

}
