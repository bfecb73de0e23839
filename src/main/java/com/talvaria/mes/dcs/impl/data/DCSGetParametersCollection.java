/*
 * Carries a request for DCS parameter values and converts it to and from the GetDCSParameters XML
 * document. The header fields identify batch, recipe, material, equipment, data source and
 * creation time, while the parameters collection holds one IDCSGetParameter per recipe element.
 * convertToXMLObject reads everything from the collection passed in rather than from this object,
 * checks the parameter list and each name and data type, and builds the data area, application
 * area and optional other-information block. convertToBean goes the other way and fills a fresh
 * bean obtained from DCSServiceFactory, leaving this instance unchanged.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.EquipmentListType;
import com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType;
import com.talvaria.mes.dcs.ifc.GetDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType;
import com.talvaria.mes.dcs.ifc.GetDCSParametersType;
import com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * See: IDCSGetParametersCollection
 */
public class DCSGetParametersCollection extends ConvertableBean implements IDCSGetParametersCollection {

    private Calendar creationTime;
    private String batchID;
    private String equipmentID;
    private String recipeID;
    private String materialID;
    /**
     * Never null: it starts as an immutable empty list and setControlModules replaces null with an
     * empty list, which lets addControlModules and toString use it without a null check.
     */
    private List<String> controlModules = Collections.emptyList();
    private String dataSource;
    /**
     * Starts as an empty ArrayList so addDCSGetParameter works without a prior setDCSGetParameters
     * call.
     */
    private Collection<IDCSGetParameter> parameters = new ArrayList<>();
    
    @Override
    public DCSGetParametersCollection setBatchID(String batchID) {
        this.batchID = batchID;
        return this;
    }

    @Override
    public String getBatchID() {
        return batchID;
    }

    @Override
    public IDCSGetParametersCollection setMaterialID(String materialID) {
        this.materialID = materialID;
        return this;
    }

    @Override
    public String getMaterialID() {
        return materialID;
    }
    
	@Override
	public String getRecipeID() {
		return recipeID;
	}

	@Override
	public IDCSGetParametersCollection setRecipeID(String recipeID) {
		this.recipeID = recipeID;
		return this;
	}

    @Override
    public String getEquipmentID() {
        return equipmentID;
    }

    @Override
    public IDCSGetParametersCollection setEquipmentID(String equipmentID) {
        this.equipmentID = equipmentID;
        return this;
    }

    @Override
    public List<String> getControlModules() {
        return controlModules;
    }

    @Override
    public IDCSGetParametersCollection setControlModules(List<String> controlModules) {
        // Normalising null here is what turns a missing equipment list in convertToBean into an
        // empty list.
        this.controlModules = controlModules == null ? Collections.emptyList() : controlModules;
        return this;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public IDCSGetParametersCollection setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    @Override
    public Collection<IDCSGetParameter> getDCSGetParameters() {
        return parameters;
    }

    @Override
    public void setDCSGetParameters(Collection<IDCSGetParameter> list) {
        // Replaces the collection by reference; later addDCSGetParameter calls append to the
        // caller's collection, so it must accept additions.
        this.parameters = list;
    }

    @Override
    public void addDCSGetParameter(IDCSGetParameter parameter) {
        parameters.add(parameter);
    }
    
    @Override
    public Calendar getCreationTime() {
    	return creationTime;
    }
    
    @Override
    public IDCSGetParametersCollection setCreationTime(Calendar time) {
    	this.creationTime = time;
    	return this;
    }

    @Override
	public GetDCSParametersDocument convertToXMLObject(IDCSGetParametersCollection cld, String senderTransactionID, Map<String, Object> otherInformations) {
        GetDCSParametersDocument document = GetDCSParametersDocument.Factory.newInstance();
        GetDCSParametersType xmlResponse = document.addNewGetDCSParameters();
        xmlResponse.setSchemeVersionID("2.3");

        // All content fields come from cld; senderTransactionID only reaches the application area.
        GetDCSParametersTypeDataAreaType dataArea = createGetDCSParameterDataAreaType(cld);
        xmlResponse.setDataArea(dataArea);
        
        fillApplicationArea(xmlResponse.addNewApplicationArea(), senderTransactionID);
        
        OtherInformationsType otherInformationsType = createOtherInformations(otherInformations); 
        // The other-information block is optional in the document and is attached only when the
        // helper produced one.
        if (otherInformationsType != null) {
            xmlResponse.setOtherInformations(otherInformationsType);
        }
        
        return document;
    }

    private GetDCSParametersTypeDataAreaType createGetDCSParameterDataAreaType(IDCSGetParametersCollection getDCSParameters) {
        GetDCSParametersTypeDataAreaType dataArea = GetDCSParametersTypeDataAreaType.Factory.newInstance();
        GetDCSParametersControlRecipeType controlRecipe = dataArea.addNewControlRecipe();
        
        Collection<IDCSGetParameter> parameters = getDCSParameters.getDCSGetParameters();
        // The whole list is checked before any recipe element is written; the loop in
        // buildDCSGetParameterList then checks each name and data type, while path and subtype are
        // copied unchecked and may be null.
        checkCollectionValue(parameters, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_LIST_ERROR_MSG);
        
        buildDCSGetParameterList(controlRecipe, parameters);
        
        dataArea.setCreationDate(getDCSParameters.getCreationTime());
        
        dataArea.setBatchID(getDCSParameters.getBatchID());
        dataArea.setRecipeID(getDCSParameters.getRecipeID());
        dataArea.setMaterialDefinitionID(getDCSParameters.getMaterialID());
        dataArea.setEquipmentID(getDCSParameters.getEquipmentID());
        dataArea.setDataSource(getDCSParameters.getDataSource());
        
        addControlModules(dataArea, getDCSParameters);
        
        return dataArea;
    }

    private void addControlModules(GetDCSParametersTypeDataAreaType dataArea, IDCSGetParametersCollection getDCSParameters) {
        // An empty module list writes no EquipmentList element at all, and convertToBean turns
        // that missing element back into an empty list, so the round trip keeps the value.
        // Example: modules ["CM1", "CM2"] yield one EquipmentList with two ActualEquipmentID
        // entries in that order.
        if (!getDCSParameters.getControlModules().isEmpty()) {
            EquipmentListType equipmentList = dataArea.addNewEquipmentList();
            for (String controlModule : getDCSParameters.getControlModules()) {
                equipmentList.addActualEquipmentID(controlModule);
            }
        }
    }

    private void buildDCSGetParameterList(GetDCSParametersControlRecipeType controlRecipe, Collection<IDCSGetParameter> parameterList) {
        for (IDCSGetParameter parameter : parameterList) {
            // Each parameter becomes exactly one recipe element, created before its fields are
            // checked, in the collection's iteration order.
            GetDCSParametersRecipeElementType recipeElement = controlRecipe.addNewRecipeElement();
            
            recipeElement.setParameterPath(parameter.getPath());
            String name = parameter.getName();
            
            checkStringValue(name, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_NAME_ERROR_MSG);
            recipeElement.setParameterID(name);
            
            DataTypeType.Enum dataType = parameter.getDataType();
            checkObjectValue(dataType, DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_TYPE_ERROR_MSG);
            recipeElement.setDataType(dataType);
            recipeElement.setParameterSubType(parameter.getParameterSubType());
        }
    }

    @Override
    public IDCSGetParametersCollection convertToBean(GetDCSParametersDocument xmlObject) {
    	GetDCSParametersTypeDataAreaType dataArea = xmlObject.getGetDCSParameters().getDataArea();
    	// A new bean from the factory receives the data; this instance only acts as the converter
    	// and is not modified.
    	IDCSGetParametersCollection collection = DCSServiceFactory.createBean(IDCSGetParametersCollection.class);
    	
        setHeaderData(dataArea, collection);
        addParameters(collection, dataArea);
    	
    	return collection;
    }

    private void setHeaderData(GetDCSParametersTypeDataAreaType dataArea, IDCSGetParametersCollection collection) {
        collection.setCreationTime(dataArea.getCreationDate());
        
        collection.setBatchID(dataArea.getBatchID());
        collection.setRecipeID(dataArea.getRecipeID());
        collection.setMaterialID(dataArea.getMaterialDefinitionID());
        collection.setEquipmentID(dataArea.getEquipmentID());
        collection.setDataSource(dataArea.getDataSource());
        
        // Without an EquipmentList element, null is passed and the setter stores an empty list.
        collection.setControlModules(dataArea.getEquipmentList() == null ? 
        		null : 
        		dataArea.getEquipmentList().getActualEquipmentIDList());
	}


    private void addParameters(IDCSGetParametersCollection collection,
			GetDCSParametersTypeDataAreaType dataArea) {
    	
		// Requires a ControlRecipe in the data area; each recipe element becomes a new
		// DCSGetParameter with name and data type set, added in document order.
		for (GetDCSParametersRecipeElementType element : dataArea.getControlRecipe().getRecipeElementList() ) {
    		IDCSGetParameter parameter = new DCSGetParameter()
    		        .setName(element.getParameterID())
    				.setDataType(element.getDataType());
    		
    		// Path and subtype are copied only when present in the XML, so an element without
    		// ParameterPath yields a parameter whose getPath returns null.
    		if (element.isSetParameterPath()) {
    			parameter.setPath(element.getParameterPath());
    		}
    		
            if (element.isSetParameterSubType()) {
                parameter.setSubType(element.getParameterSubType());
            }
    		
    		collection.addDCSGetParameter(parameter);
    	}
	}

	public String toString() {
        // Begins with the inherited text, then appends the header fields; control modules are
        // joined with comma and space, so ["CM1", "CM2"] prints as "CM1, CM2" and an empty list as
        // an empty string.
        StringBuilder outString = new StringBuilder(super.toString());
        appendField(outString, "CreationTime: ", creationTime);
        appendField(outString, "BatchID: ", batchID);
        appendField(outString, "MaterialID: ", materialID);
        appendField(outString, "EquipmentID: ", equipmentID);
        appendField(outString,"DataSource: ", dataSource);
        appendField(outString, "ControlModules: ", String.join(", ", controlModules));
        outString.append(parameterToString());
        return outString.toString();
    }
    
    private String parameterToString() {
        StringBuilder outString = new StringBuilder(); 
        // Each parameter's own toString output is followed by a line break.
        for (IDCSGetParameter parameter : parameters) {
            outString.append(parameter);
            outString.append(DCSStringConstants.LINE_BREAK);
        }
        return outString.toString();
    }
}
