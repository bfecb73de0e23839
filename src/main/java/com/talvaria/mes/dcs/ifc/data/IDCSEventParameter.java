/*
 * Parameters for an event: an identifier, batch and material IDs, and an asynchronous-usage flag.
 * Each setter returns the interface for chaining.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IDCSEventParameter extends IBeanInterface {
    String getIdentifier();

    IDCSEventParameter setIdentifier(String identifier);

    String getBatchID();

    IDCSEventParameter setBatchID(String batchID);

    String getMaterialID();

    IDCSEventParameter setMaterialID(String materialID);

    boolean isAsynchronousUsage();

    IDCSEventParameter setAsynchronousUsage(boolean asynchronousUsage);
}
