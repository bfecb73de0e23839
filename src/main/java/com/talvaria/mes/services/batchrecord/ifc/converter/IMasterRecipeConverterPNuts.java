package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Response;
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
public interface IMasterRecipeConverterPNuts extends IDataConverterPNuts
{
    /**
     * Counterpart of IMasterRecipeConverter.getErpBomHeader, which returns the ERP BOM header as
     * an ATRow. Here the row arrives inside a Response, so callers take it from the Response
     * rather than receiving the ATRow directly.
     */
    public Response getErpBomHeader(MasterRecipe masterRecipe);
	
	/**
	 * Counterpart of IMasterRecipeConverter.getBomItemUDAMeasuredValue, which returns the named
	 * UDA of the BOM item as a MeasuredValue. This variant wraps that value in a Response.
	 */
	public Response getBomItemUDAMeasuredValue(ProcessBomItem bomItem, String udaName);
	
	/**
	 * The typed counterpart documents a null result when the named UDA does not exist on the BOM
	 * item. Callers of this variant should expect a Response that carries no value in that case.
	 */
	public Response getBomItemUDAValue(ProcessBomItem bomItem, String udaName);
	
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
	public Response convert(final MasterRecipe masterRecipe, ICompactS88Structure structure, boolean bulkExport);

	/**
	 * Converts the given {@link MasterRecipe} to the corresponding B2MML entity.
	 * This method converts only the basic information.
	 * 
	 * @param masterRecipe The {@link MasterRecipe} to be converted
	 * 
	 * @return The corresponding B2MML entity
	 */
	public Response convertBasicInformation(final MasterRecipe masterRecipe);
	
	/**
	 * Add the BOM data to the {@link MasterRecipeType}.
	 * 
	 * @param masterRecipe     Source Master Recipe
	 * @param masterRecipeType {@link MasterRecipeType}
	 */
	public Response addBOMData(MasterRecipe masterRecipe, 
								 MasterRecipeType masterRecipeType);

	/**
	 * Adds the MFC data to the given B2MML Data Structure.
	 * 
	 * @param structure the source data object
	 * @param masterRecipeType The B2MML entity where the MFC data should be added and 
	 * 						   will receive the created MFC data.
	 */
	public Response addMFCData(ICompactS88Structure structure, MasterRecipeType masterRecipeType);
	
	/**
	 * Converts the values to customer UDAs at the Master Recipe level.
	 * This is how the converted objects are added to the OtherInformationTypes list.
	 * 
	 * @param masterRecipe The {@link MasterRecipe} to be converted
	 * @param masterRecipeType The {@link MasterRecipeType} converted
	 */
	public Response addValuesOfCustomUDAs(MasterRecipe masterRecipe, MasterRecipeType masterRecipeType);
	
	/**
	 * Create the MFC id numbers for all data objects in the MFC structure.
	 * 
	 * @param structure The source MFC structure
	 * @param mfcStructure The target B2MML structure
	 */
	public Response createMFCIdNumbers(ICompactMFCStructure structure, MFCStructure mfcStructure);
	
	/**
	 * Sets the batch parameter type.
	 * 
	 * @param batchParameterType {@link BatchParameterType}
	 * @param bom                {@link IMESERPBom}
	 * @param processBOM         {@link ProcessBillOfMaterials}
	 */
	public Response setBomHeaderData(BatchParameterType batchParameterType, 
									   IMESERPBom bom, 
									   ProcessBillOfMaterials processBOM);
	
	/**
	 * Sets the batch parameter type.
	 * 
	 * @param batchParameterType {@link BatchParameterType}
	 * @param processBOMItem     {@link IMESERPBomItem}
	 */
	public Response setBomItemData(BatchParameterType batchParameterType, IMESERPBomItem processBOMItem);
	
	/**
	 * Sets the batch parameter type.
	 * 
	 * @param batchParameterType {@link BatchParameterType}
	 * @param catPartItem        {@link ProcessBomItem}
	 */
	public Response setBomItemData(BatchParameterType batchParameterType, ProcessBomItem catPartItem);
	
	/**
	 * Sets a batch parameter with a measured value in the BOM.
	 * 
	 * @param batchParameterType {@link BatchParameterType}, where the parameter is described by
	 * @param parameterName      Parameter Name
	 * @param parameterValue     {@link MeasuredValue}
	 */
	public Response setBomParamMeasuredValue(BatchParameterType batchParameterType, 
					                           String parameterName, 
					                           MeasuredValue parameterValue);
	
	/**
	 * Sets a batch parameter in the BOM.
	 * 
	 * @param batchParameterType {@link BatchParameterType}, where the parameter is described by
	 * @param parameterName      Parameter Name
	 * @param parameterValue     Parameter Value
	 * @param alternateName      Alternate Name
	 */
	public Response setBomParamValue(BatchParameterType batchParameterType, 
					                   String parameterName, 
					                   String parameterValue, 
					                   String alternateName);
	
	/**
	 * Sets the batch parameter type.
	 * 
	 * @param batchParameterType {@link BatchParameterType}
	 * @param processBOM         {@link ProcessBillOfMaterials}
	 */
	public Response setBomPartItems(BatchParameterType batchParameterType, ProcessBillOfMaterials processBOM);
}
