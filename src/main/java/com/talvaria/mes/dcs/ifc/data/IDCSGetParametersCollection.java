/*
 * A request to read parameters, convertible to and from a GetDCSParametersDocument through
 * IConvertableBean. It carries a creation time, batch, material, recipe and equipment IDs, control
 * modules and a data source, plus the parameters to read. The scalar setters return the interface
 * for chaining.
 */
package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.GetDCSParametersDocument;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public interface IDCSGetParametersCollection extends
        IConvertableBean<GetDCSParametersDocument, IDCSGetParametersCollection> {
    public Calendar getCreationTime();

    public IDCSGetParametersCollection setCreationTime(Calendar creationTime);

    public String getBatchID();

    public IDCSGetParametersCollection setBatchID(String batchID);

    public String getMaterialID();

    public IDCSGetParametersCollection setMaterialID(String materialID);

    public String getRecipeID();

    public IDCSGetParametersCollection setRecipeID(String recipeID);

    public String getEquipmentID();

    public IDCSGetParametersCollection setEquipmentID(String equipmentID);

    public List<String> getControlModules();

    public IDCSGetParametersCollection setControlModules(List<String> controlModules);

    public String getDataSource();

    public IDCSGetParametersCollection setDataSource(String dataSource);

    public Collection<IDCSGetParameter> getDCSGetParameters();

    /**
     * Replaces the whole collection, while addDCSGetParameter adds one entry. Both return void, so
     * they end a setter chain.
     */
    public void setDCSGetParameters(Collection<IDCSGetParameter> dcsGetParameters);

    public void addDCSGetParameter(IDCSGetParameter dcsGetParameter);
}
