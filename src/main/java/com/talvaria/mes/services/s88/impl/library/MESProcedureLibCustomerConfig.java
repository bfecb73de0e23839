/*
 * Empty class carrying only an annotation naming the X_ProcedureLib AT definition.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

@AddATRowsOfATDefinition(atDefinitionName = "X_ProcedureLib")
public class MESProcedureLibCustomerConfig {
}
