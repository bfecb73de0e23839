package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;

/**
 * Interface definition for a converter for a {@link MasterRecipe} to an
 * B2MML MasterRecipeType.
 *
 */
public interface IMasterRecipeConverter extends IDataConverter
{
	//Subtype names
    static final String BOM_HEADER_SUBTYPE      = "BOMHeader";
    /**
     * These are compile-time string constants, so they are inlined into every class that reads
     * them. Changing a value takes effect only after those classes are recompiled as well.
     */
    static final String PROCESS_BOM_SUBTYPE     = "ProcessBOM";
    /**
     * This differs from PROCESS_BOM_SUBTYPE only by the trailing "Item". Matching by prefix or
     * substring would take an item for its header, so compare whole strings.
     */
    static final String PROCESS_BOM_ITEM_SUBTYPE= "ProcessBOMItem";
    /**
     * Interface fields are implicitly public, static and final, so implementing converters and
     * callers see these names without qualification and cannot reassign them.
     */
    static final String ERP_BOM_SUBTYPE         = "ERPBOM";
    /**
     * This differs from ERP_BOM_SUBTYPE only by the trailing "Item", so exact string comparison is
     * needed here too. The ERP pair sits beside the setBomHeaderData and setBomItemData overloads
     * that take IMESERPBom and IMESERPBomItem.
     */
    static final String ERP_BOM_ITEM_SUBTYPE    = "ERPBOMItem";

	/**
	 * Converts the given {@link MasterRecipe} to the corresponding B2MML
	 * MasterRecipeType.
	 * 
	 * @param masterRecipe The {@link MasterRecipe} to be converted
	 * @param structure The MFC structure related to the MasterRecipe
	 * @param bulkExport boolean value (true means the export is for bulk export)
	 * 
	 * @return The corresponding B2MML entity
	 */
	public MasterRecipeType convert(final MasterRecipe masterRecipe, ICompactS88Structure structure, boolean bulkExport);

	/**
	 * Converts the given {@link MasterRecipe} to the corresponding B2MML entity.
	 * This method converts only the basic information.
	 * 
	 * @param masterRecipe The {@link MasterRecipe} to be converted
	 * 
	 * @return The corresponding B2MML entity
	 */
	public MasterRecipeType convertBasicInformation(final MasterRecipe masterRecipe);
	
	/**
	 * Converts the values to customer UDAs at the Master Recipe level.
	 * This is how the converted objects are added to the OtherInformationTypes list.
	 * 
	 * @param masterRecipe The {@link MasterRecipe} to be converted
	 * @param masterRecipeType The {@link MasterRecipeType} converted
	 */
	public void addValuesOfCustomUDAs(MasterRecipe masterRecipe, MasterRecipeType masterRecipeType);
	
	
	/**
	 * Adds the MFC data to the given  B2MML Data Structure.
	 * 
	 * @param structure the source data object
	 * @param masterRecipeType The B2MML entity where the MFC data should be added and 
	 * 						   will receive the created MFC data.
	 */
	public void addMFCData(ICompactS88Structure structure, MasterRecipeType masterRecipeType);
	
	/**
	 * Create the MFC id numbers for all data objects in the MFC structure.
	 * 
	 * @param structure The source MFC structure
	 * @param mfcStructure The target B2MML structure
	 */
	public void createMFCIdNumbers(ICompactMFCStructure structure, MFCStructure mfcStructure);
	
	/**
	 * Add the BOM data to the {@link MasterRecipeType}.
	 * 
	 * @param masterRecipe     Source Master Recipe
	 * @param masterRecipeType {@link MasterRecipeType}
	 */
	public void addBOMData(MasterRecipe masterRecipe, MasterRecipeType masterRecipeType);
	
	/**
	 * Sets the batch parameter type.
	 * 
	 * @param batchParameterType {@link BatchParameterType}
	 * @param bom                {@link IMESERPBom}
	 * @param processBOM         {@link ProcessBillOfMaterials}
	 */
    public void setBomHeaderData(BatchParameterType batchParameterType, IMESERPBom bom, ProcessBillOfMaterials processBOM);
   
    /**
     * Sets the batch parameter type.
     * 
     * @param batchParameterType {@link BatchParameterType}
     * @param processBOMItem     {@link IMESERPBomItem}
     */
    void setBomItemData(BatchParameterType batchParameterType, IMESERPBomItem processBOMItem);
    
    /**
     * Sets the batch parameter type.
     * 
     * @param batchParameterType {@link BatchParameterType}
     * @param catPartItem     {@link ProcessBomItem}
     */
    void setBomItemData(BatchParameterType batchParameterType, ProcessBomItem catPartItem);
    
    /**
	 * Sets the batch parameter type.
	 * 
	 * @param batchParameterType {@link BatchParameterType}
	 * @param processBOM         {@link ProcessBillOfMaterials}
	 */
    public void setBomPartItems(BatchParameterType batchParameterType, ProcessBillOfMaterials processBOM);
    
    /**
     * Returns the value of the given UDA name from the {@link ProcessBomItem}.
     * 
     * @param bomItem {@link ProcessBomItem}
     * @param udaName UDA name
     * 
     * @return null, if it doesn't exist. Otherwise its value.
     */
    public String getBomItemUDAValue(ProcessBomItem bomItem, String udaName);

    /**
     * Sets a batch parameter in the BOM.
     * 
     * @param batchParameterType {@link BatchParameterType}, where the parameter is described by
     * @param parameterName      Parameter Name
     * @param parameterValue     Parameter Value
     * @param alternateName      Alternate Name
     */
    public void setBomParamValue(BatchParameterType batchParameterType, String parameterName, String parameterValue, String alternateName);
    
    /**
     * Sets a batch parameter with a measured value in the BOM.
     * 
     * @param batchParameterType {@link BatchParameterType}, where the parameter is described by
     * @param parameterName      Parameter Name
     * @param parameterValue     {@link MeasuredValue}
     */
    public void setBomParamMeasuredValue(BatchParameterType batchParameterType, String parameterName, MeasuredValue parameterValue);
    
    /**
     * Return the measured value of the given UDA name from the {@link ProcessBomItem}.
     * 
     * @param bomItem {@link ProcessBomItem}
     * @param udaName UDA name
     * 
     * @return The measured value of the UDA
     */
    public MeasuredValue getBomItemUDAMeasuredValue(ProcessBomItem bomItem, String udaName);
    
    /** 
     * Finds the ERP Bom header.
     * 
     * @param masterRecipe {@link MasterRecipe}
     * 
     * @return {@link ATRow}
     */
    ATRow getErpBomHeader(MasterRecipe masterRecipe);
}
