package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;

/**
 * This class configures an generatable class (and the generated class)
 * from extensions to the basic generation.
 */
@AddATRowsOfATDefinition(atDefinitionName = "X_S88Equipment")
public class MESS88EquipmentCustomerConfig {
}
