/*
 * Mutable holder for the data of an event: an identifier, batch and material IDs and a flag for
 * asynchronous usage. Setters return this object so they can be chained, and toString lists the
 * four values with labels padded to equal width so the values line up in one column.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IDCSEventParameter;

/**
 * See IDCSEventParameter
 */
public class DCSEventParameter implements IDCSEventParameter {
    private String identifier;
    private String batchID;
    private String materialID;
    /**
     * Defaults to false until setAsynchronousUsage is called.
     */
    private boolean asynchronousUsage;
    
    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public IDCSEventParameter setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public String getBatchID() {
        return batchID;
    }

    @Override
    public IDCSEventParameter setBatchID(String batchID) {
        this.batchID = batchID;
        return this;
    }

    @Override
    public String getMaterialID() {
        return materialID;
    }

    @Override
    public IDCSEventParameter setMaterialID(String materialID) {
        this.materialID = materialID;
        return this;
    }

    @Override
    public boolean isAsynchronousUsage() {
        return asynchronousUsage;
    }

    @Override
    public IDCSEventParameter setAsynchronousUsage(boolean asynchronousUsage) {
        this.asynchronousUsage = asynchronousUsage;
        return this;
    }

    
    public String toString() {
        StringBuilder outString = new StringBuilder();
        DataHelper.appendField(outString,"Identifier:          ", getIdentifier());
        DataHelper.appendField(outString,"BatchID:             ", getBatchID());
        DataHelper.appendField(outString,"MaterialID:          ",getMaterialID());
        DataHelper.appendField(outString,"AsynchronousUsage:   ", isAsynchronousUsage()?"true":"false");
        // A trailing line break ends the block, so several event parameters printed one after
        // another stay separated.
        outString.append(DCSStringConstants.LINE_BREAK);
        return outString.toString();
    }
}
