/*
 * A request to write parameters, convertible to and from a ProcessDCSParametersDocument through
 * IConvertableBean. It holds a creation time, batch, material, recipe and equipment IDs, control
 * modules and a data target. Each setter returns the interface for chaining.
 */
package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface IDCSSetParameters extends IConvertableBean<ProcessDCSParametersDocument, IDCSSetParameters> {

    Calendar getCreationTime();

    IDCSSetParameters setCreationTime(Calendar creationTime);

    String getBatchID();

    IDCSSetParameters setBatchID(String batchIdentifier);

    String getMaterialID();

    IDCSSetParameters setMaterialID(String materialIdentifier);

    String getRecipeID();

    IDCSSetParameters setRecipeID(String recipeIdentifier);

    String getEquipmentID();

    IDCSSetParameters setEquipmentID(String equipmentIdentifier);

    List<String> getControlModules();

    IDCSSetParameters setControlModules(List<String> controlModuleIdentifiers);

    String getDataTarget();

    IDCSSetParameters setDataTarget(String dataTarget);

    /**
     * Values to write, keyed by string. Each entry carries an Object value and a categorization.
     */
    Map<String, IDCSSingleSetParameter> getParameters();

    IDCSSetParameters setParameters(Map<String, IDCSSingleSetParameter> parameters);
}
