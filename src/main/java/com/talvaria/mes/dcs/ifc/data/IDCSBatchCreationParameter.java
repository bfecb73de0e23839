/*
 * Holds what is needed to create a batch: recipe, batch, campaign and formula IDs, a scaled size
 * and a description. It also has a name-to-value parameter map and logical-to-equipment unit
 * bindings. The recipe ID has no setter here.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface IDCSBatchCreationParameter extends IBeanInterface {
    String getRecipeID();

    String getBatchID();

    IDCSBatchCreationParameter setBatchID(String batchID);

    String getCampaignID();

    IDCSBatchCreationParameter setCampaignID(String campaignID);

    String getFormulaID();

    IDCSBatchCreationParameter setFormulaID(String formulaID);

    BigDecimal getScaledSize();

    IDCSBatchCreationParameter setScaledSize(BigDecimal scaledSize);

    String getDescription();

    IDCSBatchCreationParameter setDescription(String description);

    Map<String, Object> getParameters();

    IDCSBatchCreationParameter setParameters(Map<String, Object> parameters);

    List<IUnitBinding> getUnitBindings();

    /**
     * Takes the two unit names rather than an IUnitBinding and returns the interface for chaining.
     * The bindings are read back as a list.
     */
    IDCSBatchCreationParameter addUnitBinding(String logicalUnit, String equipmentUnit);
}
