/*
 * Collects the inputs for creating a batch from a recipe: a recipe ID fixed at construction,
 * optional batch, campaign and formula IDs, a description, a scaled size, a free-form parameter
 * map and a list of unit bindings. Every setter and addUnitBinding returns this same object, so
 * calls can be chained in any order after the constructor. toString renders the header fields,
 * then the bindings, then the parameters, with a line break between the blocks.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IUnitBinding;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DCSBatchCreationParameter implements IDCSBatchCreationParameter {
    private final String recipeID;
    private String batchID;
    private String campaignID;
    private String formulaID;
    private String description;
    private BigDecimal scaledSize;
    /**
     * Starts as an immutable empty map, so a caller that wants to add entries through
     * getParameters must first install its own map with setParameters; toString walks this map's
     * entries, so it is expected to be non-null.
     */
    private Map<String, Object> parameters = Collections.emptyMap();
    /**
     * A copy-on-write list: each addUnitBinding copies the backing array, and the loop in toString
     * iterates a snapshot, so bindings added meanwhile do not disturb it.
     */
    private final List<IUnitBinding> unitBindings = new CopyOnWriteArrayList<>();

    public DCSBatchCreationParameter(String recipeID) {
        this.recipeID = recipeID;
    }
    
    @Override
    public String getRecipeID() {
        return recipeID;
    }

    @Override
    public String getBatchID() {
        return batchID;
    }

    @Override
    public IDCSBatchCreationParameter setBatchID(String batchID) {
        this.batchID = batchID;
        return this;
    }

    @Override
    public String getCampaignID() {
        return campaignID;
    }

    @Override
    public IDCSBatchCreationParameter setCampaignID(String campaignID) {
        this.campaignID = campaignID;
        return this;
    }

    @Override
    public String getFormulaID() {
        return formulaID;
    }

    @Override
    public IDCSBatchCreationParameter setFormulaID(String formulaID) {
        this.formulaID = formulaID;
        return this;
    }

    @Override
    public BigDecimal getScaledSize() {
        return scaledSize;
    }

    @Override
    public IDCSBatchCreationParameter setScaledSize(BigDecimal scaledSize) {
        this.scaledSize = scaledSize;
        return this;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public IDCSBatchCreationParameter setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }
    
    @Override
    public IDCSBatchCreationParameter setParameters(Map<String, Object> parameters) {
        // Keeps the caller's map by reference, so later changes to that map show up in
        // getParameters and toString.
        this.parameters = parameters;
        return this;
    }

    @Override
    public List<IUnitBinding> getUnitBindings() {
        // Returns the live list rather than a copy, so additions made through it are seen by this
        // object.
        return unitBindings;
    }
    
    @Override
    public IDCSBatchCreationParameter addUnitBinding(String logicalUnitID, String eqid) {
        // Bindings are appended in call order and duplicates are kept; toString prints them in
        // that order.
        this.unitBindings.add(new UnitBinding(logicalUnitID, eqid));
        return this;
    }

    public String toString() {
        StringBuilder outString = new StringBuilder(); 
        DataHelper.appendField(outString,"BatchID: ", this.batchID);
        DataHelper.appendField(outString,"RecipeID: ", this.recipeID);
        DataHelper.appendField(outString,"campaignID: ",this.campaignID);
        DataHelper.appendField(outString,"formulaID: ", this.formulaID);
        DataHelper.appendField(outString,"description: ",this.description);
        DataHelper.appendField(outString,"scaledSize: ", this.scaledSize);
        outString.append(DCSStringConstants.LINE_BREAK);
        
        unitBindingsToString(outString);
        outString.append(DCSStringConstants.LINE_BREAK);
        
        parametersToString(outString);
        
        return outString.toString();
    }

	private void unitBindingsToString(StringBuilder outString) {
		outString.append("Unit Bindings:");
        outString.append(DCSStringConstants.LINE_BREAK);
        
        for (IUnitBinding singleLogicalUnit : getUnitBindings()) {
            outString.append(singleLogicalUnit);
        }
	}
	
	private void parametersToString(StringBuilder outString) {
		outString.append("Parameters:");
		outString.append(DCSStringConstants.LINE_BREAK);
		
		for(Map.Entry<String, Object> singleParameter : this.parameters.entrySet()) {
            // Each key is followed by a tab, and String.valueOf turns a null value into the text
            // "null".
            DataHelper.appendField(outString,singleParameter.getKey()+"\t", String.valueOf(singleParameter.getValue()));
		}
	}


}
