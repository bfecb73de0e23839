/*
 * Identifies a batch by batch and material ID, with setters that return the interface for
 * chaining.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IBatchInformationParameter extends IBeanInterface {
    String getBatchID();

    IBatchInformationParameter setBatchID(String batchID);

    String getMaterialID();

    IBatchInformationParameter setMaterialID(String materialID);
}
