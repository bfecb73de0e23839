/*
 * Turns a MasterRecipe into a B2MML MasterRecipeType by filling one result object in a fixed
 * sequence: basic identity, header with approval history, baseline, ERP BOM reference, MFC
 * structure, formula BOM parameters, remaining attributes and custom UDA values. The basic step
 * branches on the processing type, writing either order-related recipe fields (including packaging
 * levels) or workflow fields. The BOM export builds a nested BatchParameterType tree under the
 * formula: a top-level parameter with BOM-level values, a BOMHeader child, and one child per item
 * taken from either the ERP BOM or the process BOM. Every value goes through setBomParamValue or
 * setBomParamMeasuredValue, which drop null or empty input, so absent data simply produces no
 * Value element.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.UDADefinitionItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.converter.IApprovalHistoryConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBaselineConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IHeaderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITopLevelIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IVersionConverter;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.ApprovalHistoryType;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.DataInterpretationType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.FormulaType;
import org.mesa.xml.b2MMLV0600.HeaderType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600AllExtensions.BaselineType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCStructure;

public class MasterRecipeConverter implements IMasterRecipeConverter {
	
	
	/**
	 * convertBasicInformation must run first because it creates the result that every later step
	 * mutates; compactMRStructure is dereferenced in addMFCData, so it must not be null, and
	 * encodeDelimiters only affects the ERP BOM header identifier.
	 */
	@Override
	public MasterRecipeType convert(MasterRecipe mr, ICompactS88Structure compactMRStructure, boolean encodeDelimiters) {
		MasterRecipeType masterRecipeType = convertBasicInformation(mr);		
		addHeader(mr, masterRecipeType);
		addBaseline(mr, masterRecipeType);
	    addERPBom(mr,masterRecipeType, encodeDelimiters);
	    addMFCData(compactMRStructure,masterRecipeType);
	    addBOMData(mr,masterRecipeType);
	    convertOtherAttributes(mr, masterRecipeType);
	    addValuesOfCustomUDAs(mr, masterRecipeType);
		return masterRecipeType;
	}

	/**
	 * Basic information are converted.
	 */
	@Override
	public MasterRecipeType convertBasicInformation(MasterRecipe mr) {
		MasterRecipeType result = MasterRecipeType.Factory.newInstance();
		// ID and version each come from their own converter service obtained through
		// ServiceFactory, so their format is decided outside this class.
		result.setID(ServiceFactory.getService(ITopLevelIdentifierConverter.class).convert(mr));
		result.setVersion(ServiceFactory.getService(IVersionConverter.class).convert(mr));
		DescriptionType descriptionType = ServiceFactory.getService(IDescriptionConverter.class).convert(mr);
		// The Description element is omitted entirely when the converter returns null, rather than
		// written empty.
		if(descriptionType!=null){
			result.setDescriptionArray(new DescriptionType[]{descriptionType});
		}
		setProcessingType(mr, result);
		// A processing type equal to WORKFLOW takes the workflow branch; any other value, for
		// example a regular order processing type, takes the order-related branch with usage type
		// and packaging levels.
		if(isOrderRelatedMasterRecipe(mr)){
			convertMasterRecipeAttributes(mr, result);
		}else{
			
			convertMasterWorkflowAttributes(mr,result);
		}
				
		return result;
	}

	protected void addHeader(MasterRecipe masterRecipe, MasterRecipeType masterRecipeType) {
		HeaderType headerType = ServiceFactory.getService(IHeaderConverter.class).convert(masterRecipe);
		ApprovalHistoryType approvalHistoryType = ServiceFactory.getService(IApprovalHistoryConverter.class).convert(masterRecipe);
		// The approval history is appended as one extra entry to whatever list the header
		// converter already produced, instead of replacing it.
		headerType.getApprovalHistoryList().addAll(Collections.singletonList(approvalHistoryType));
		masterRecipeType.setHeader(headerType);
		
	}
	
	private void addBaseline(MasterRecipe mr, MasterRecipeType masterRecipe) {
		BaselineType baselineType = ServiceFactory.getService(IBaselineConverter.class).convert(mr);
		if (baselineType != null) {
			// The baseline element is only set when the baseline converter returns something, so
			// recipes without one export no Baseline element.
			masterRecipe.setBaseline(baselineType);
		}

	}
	
	/**
	 * Decide about master recipe processing mode<br>
	 * any other than S88ProcessingType.WORKFLOW -> Master Recipe<br>
	 * S88ProcessingType.WORKFLOW -> Master Workflow
	 * @param mr
	 * @return
	 */
	protected boolean isOrderRelatedMasterRecipe(MasterRecipe mr){
		
		// Values are compared as primitive longs, so the result does not depend on boxed object
		// identity.
		return MESNamedUDAMasterRecipe.getProcessingTypeAsValue(mr).longValue() != S88ProcessingType.WORKFLOW.longValue();
	}
	
	protected void addPackagingLevels(MasterRecipe mr, MasterRecipeType masterRecipeType) {
		
		// The S88 recipe model is built through IS88RecipeService on each call; addBOMData builds
		// it again, so order-related recipes trigger this construction twice per conversion.
		PackagingLevelsExportHelper.addPackagingLevels(
				ServiceFactory.getService(IS88RecipeService.class).createMasterRecipe(mr).getPackingLevels(),
				masterRecipeType);
		
		
	}

	protected void convertOtherAttributes(MasterRecipe mr, MasterRecipeType creationData) {
		String comment = MESNamedUDAMasterRecipe.getComment(mr);
		if (StringUtils.isNotEmpty(comment)) {
			creationData.setComment(comment);
		}
		// defaultString maps a null reason to an empty string, so a single isNotEmpty check covers
		// both null and empty.
		String reasonForCreation = StringUtils.defaultString(MESNamedUDAMasterRecipe.getReasonForCreation(mr));
		if (StringUtils.isNotEmpty(reasonForCreation)) {
			creationData.setReasonForCreation(reasonForCreation);
		}
		
		// The state model is looked up for the version-control relationship; fsmName is only added
		// when such a model is configured.
		FlexibleStateModel fsm = FSMConfigHelper.getFlexibleStateModel(mr, VersionControlUtility.VV_RELATION_SHIP);
		if (fsm != null) {
			creationData.addNewFsmName().setStringValue(fsm.getName());
		}
		
		
		// ReviewMode is always written, as choice-list information resolved from the stored review
		// mode value.
		creationData.setReviewMode(SingleEventConverter.getChoiceElementInfo(
				"ReviewMode", MESNamedUDAMasterRecipe.getReviewModeAsValue(mr)));
		
	}

	protected void setProcessingType(MasterRecipe mr,MasterRecipeType result) {
		result.setProcessingType(SingleEventConverter.getChoiceElementInfo(
				"S88ProcessingType", MESNamedUDAMasterRecipe.getProcessingTypeAsValue(mr)));
	}

	protected void convertMasterRecipeAttributes(MasterRecipe mr, MasterRecipeType masterRecipeType) {
		
		
		String registrationNumber = MESNamedUDAMasterRecipe.getRegistrationNumber(mr);
		if(StringUtils.isNotEmpty(registrationNumber)){
			masterRecipeType.setRegistrationNumber(registrationNumber);
		}
		String method = MESNamedUDAMasterRecipe.getMethod(mr);
		if (StringUtils.isNotEmpty(method)) {
			masterRecipeType.setMethod(method);
		}
		String methodDescription = MESNamedUDAMasterRecipe.getMethodDesciption(mr);
		if (StringUtils.isNotEmpty(methodDescription)) {
			masterRecipeType.setMethodDescription(methodDescription);
		}
		IMESChoiceElement storedUsageType = MESNamedUDAMasterRecipe.getUsageType(mr);
		// When no usage type is stored, getUsageTypeOrDefault substitutes a default, so the
		// numeric UsageType is always set even for older recipes.
		IMESChoiceElement usageType = EnumRecipeUsageType.getUsageTypeOrDefault(storedUsageType);
		masterRecipeType.setUsageType(usageType.getValue()
				.intValue());
		IMESChoiceElement usageTypeChoiceElement = MESChoiceListHelper.getChoiceElement(
				"RecipeUsageType", usageType.getValue());
		// The localized description is looked up from the RecipeUsageType choice list and is set
		// to null when no element matches the value.
		masterRecipeType.setUsageTypeDescription(usageTypeChoiceElement == null ? null : usageTypeChoiceElement.getLocalizedMessage());
		// Packaging levels are exported only on this order-related path, never for workflows.
		addPackagingLevels(mr, masterRecipeType);
		
		
	}
	
	protected void convertMasterWorkflowAttributes(MasterRecipe mr, MasterRecipeType masterRecipeType) {
		
		String shortDescription = MESNamedUDAMasterRecipe.getShortDescription(mr);
		if(StringUtils.isNotEmpty(shortDescription))
			masterRecipeType.setShortDescription(shortDescription);
		
		String prefixOrder = MESNamedUDAMasterRecipe.getPrefixWorkflowOrder(mr);
		if(StringUtils.isNotEmpty(prefixOrder))
			masterRecipeType.setWorkflowPrefixOrder(prefixOrder);
		
		// WorkflowType is always written, while the string fields around it are only set when
		// non-empty.
		masterRecipeType.setWorkflowType(SingleEventConverter.getChoiceElementInfo("WorkflowType", MESNamedUDAMasterRecipe.getWorkflowTypeAsValue(mr)));
		
		String cockpitName = MESNamedUDAMasterRecipe.getWorkflowCockpitName(mr);
		if(StringUtils.isNotEmpty(cockpitName))
			masterRecipeType.setWorkflowCockpitName(cockpitName);
		
		Long startabilyInit = MESNamedUDAMasterRecipe.getWorkflowStartability(mr);
		// The Long flags are optional; only non-null values are written, and the two boolean ones
		// go through longToBool.
		if(startabilyInit != null){
			masterRecipeType.setWorkflowStartability(startabilyInit);
		}
		
		Long appendableDuring = MESNamedUDAMasterRecipe.getIsWFAppendableProcessing(mr);
		if(appendableDuring != null){
			masterRecipeType.setWorkflowAppendableDuringProcessing(MesClassUtility.longToBool(appendableDuring));
		}
		
		Long relevantProduction = MESNamedUDAMasterRecipe.getIsWFProductionRelevant(mr);
		if(relevantProduction != null){
			masterRecipeType.setWorkflowProductionRelevant(MesClassUtility.longToBool(relevantProduction));
		}
		
		
	}
	
	
	protected void addERPBom(MasterRecipe currentItem, MasterRecipeType creationData, boolean encodeDelimiters ) {
		ATRow row= getErpBomHeader(currentItem);
		// An ERP BOM reference is exported only when the X_erpBomHeader UDA holds a row; otherwise
		// no ErpBom element is created.
		if( row != null ){
			creationData.setErpBom(ServiceFactory.getService(IIDConverter.class).convertESERPBomHeader(row, encodeDelimiters));
		}
	}

	/**
	 * Walks every named UDA definition of the MasterRecipe class and exports each one not prefixed
	 * X_ or RS_, for example a definition named Color is exported while X_method is skipped; an
	 * entry is added for every remaining definition regardless of whether the recipe has a value
	 * for it.
	 */
	@SuppressWarnings("unchecked")
	public void addValuesOfCustomUDAs(MasterRecipe mr,MasterRecipeType masterRecipe) {

		List<UDADefinitionItem> setUdas = UDAUtility.INSTANCE.getUDADefintion(MasterRecipe.class)
				.getNamedItems();
		for (UDADefinitionItem udaDef : setUdas) {
			String udaName = udaDef.getName();
			if ((!udaName.startsWith("X_"))&&(!udaName.startsWith("RS_"))) { // X_ and RS_ UDAs are not exported as custom UDAs
				Object value = null;
				BatchValueType attributeValue = null;
				try {
					value = mr.getUDA(udaName);					
					attributeValue = ATRowConversionHelper.createBatchValue(value, udaDef.getType(), udaName);
				} catch (DatasweepException ex) {
					// A read failure on any single UDA aborts the whole export, with the UDA name
					// carried in the exception message.
					throw new MESRuntimeException("Error when creating batch value for UDA " + udaName, ex);
				}	
								
				masterRecipe.getCustomUDAList().add(attributeValue);				
			}
		}
	}
	
	public void addMFCData(ICompactS88Structure compactMRStructure,MasterRecipeType masterRecipe) {
	 
	  ICompactMFCStructure compactMFCStructure = compactMRStructure.getMFCStructure();

	  // addNewMFCStructure appends a new element on each call, so this method is meant to run once
	  // per result.
	  MFCStructure mfcStructure   = masterRecipe.addNewMFCStructure();
	  MFCDataExportHelper.addMFCData(compactMFCStructure, mfcStructure);
	  // Identifier numbers are created after the MFC data has been copied into the new element,
	  // through the overridable createMFCIdNumbers.
	  createMFCIdNumbers(compactMFCStructure, mfcStructure);
	
	} //end addMFCData


	public void createMFCIdNumbers(ICompactMFCStructure compactMFCStructure, MFCStructure mfcStructure) {
		MFCDataExportHelper.createMFCIdNumbers(compactMFCStructure,mfcStructure);
	}
	
	/**
	 * Builds one BOM parameter under the formula: top-level BOM values from the process BOM, then
	 * a BOMHeader child, then one child per item; items come from the ERP BOM only when the
	 * process BOM is a dummy and an ERP BOM exists.
	 */
	@SuppressWarnings("unchecked")
	public void addBOMData(MasterRecipe masterRecipe,MasterRecipeType masterRecipeType) 
	{
		
		boolean useErpBom;
		// An existing formula is reused so the BOM parameter is added next to any parameters
		// already there instead of creating a second Formula element.
		FormulaType  formulaType = masterRecipeType.getFormula();
	    if(formulaType==null){
	    	formulaType = masterRecipeType.addNewFormula();
	    }
	    BatchParameterType parampart = formulaType.addNewParameter(); 
      
		
	    ProcessBillOfMaterials pbom = masterRecipe.getProcessBOM();
		
		// The dummy flag is written to the formula as well as used for choosing the item source.
		boolean isdummy = BomUtility.isDummyBOM(pbom);
		formulaType.setIsDummyBOM(isdummy);
		
		
		IMESERPBom bom = ServiceFactory.getService(IS88RecipeService.class).createMasterRecipe(masterRecipe).getErpBom();

		useErpBom = false;
		// Example: dummy BOM with an ERP BOM gives subtype ERPBOM and ERP items; dummy BOM without
		// one, or a non-dummy BOM with one, gives ProcessBOM and process items.
		if( isdummy ){
			if( bom != null )
				useErpBom=true;
		}
	    
		parampart.addNewParameterType().setStringValue("Other");
		parampart.addNewParameterSubType().setStringValue(useErpBom?"ERPBOM":"ProcessBOM");
		// The parameter ID is the process BOM name even when ERP items are exported.
		parampart.addNewID().setStringValue(pbom.getName());

		// BOM-level values always come from the process BOM, independent of useErpBom.
		setBomPartItems(parampart,pbom);
		
		//bom header (either regular or ERP bom header)
		{
			BatchParameterType bitemparm = parampart.addNewParameter();
	    
			bitemparm.addNewParameterType().setStringValue("Other");
			bitemparm.addNewParameterSubType().setStringValue("BOMHeader");
			bitemparm.addNewID().setStringValue(pbom.getName());
	  
			// The header child switches to ERP header data whenever an ERP BOM exists, independent
			// of useErpBom, so a non-dummy BOM with an ERP BOM gets an ERP header but process
			// items.
			setBomHeaderData(bitemparm,bom,pbom);
		}
		
		//export either the ERP BOM items or the process BOM items
		
		if( useErpBom ) {
			Collection<IMESERPBomItem> bomitems = bom.getItems();
		    
			for( IMESERPBomItem pbi : bomitems ){
	   
				BatchParameterType bitemparm = parampart.addNewParameter();
			      
				bitemparm.addNewParameterType().setStringValue("Other");
				bitemparm.addNewParameterSubType().setStringValue("ERPBOMItem");

				// ERP items are identified by their material identifier, process items further
				// down by their item name.
				bitemparm.addNewID().setStringValue(pbi.getMaterialIdentifier());

				setBomItemData(bitemparm,pbi);
			
			} //end for loop
	      
		} else {

			Vector<ProcessBomItem> pbomitems = pbom.getBomItems();
	      
			for( ProcessBomItem pbi : pbomitems ){
	   
				BatchParameterType bitemparm = parampart.addNewParameter();
			      
				bitemparm.addNewParameterType().setStringValue("Other");
				bitemparm.addNewParameterSubType().setStringValue("ProcessBOMItem");

				bitemparm.addNewID().setStringValue(pbi.getName());

				setBomItemData(bitemparm,pbi);
			}
		}

	} //end addBOMData	
	
	public void setBomHeaderData( BatchParameterType bomparm, IMESERPBom erpbom, ProcessBillOfMaterials pbom ){


		// BomType is ERPBOM whenever an ERP BOM is passed, otherwise BOM.
		setBomParamValue(bomparm,"BomType",erpbom!=null?"ERPBOM":"BOM","string");
	      
			 
		Part part;
		if( erpbom != null ){
			IMESERPBomHeader erpbomh = erpbom.getHeader();

	        // With an ERP BOM the material comes from the ERP header; otherwise it is the part
	        // produced by the process BOM; either way it must be non-null because its part number
	        // is read below.
	        part = erpbomh.getMaterial();
	        
	        setBomParamValue(bomparm,"ERP_BomAlternative",MesClassUtility.objectToString( erpbomh.getAlternative()),"string");

	        setBomParamMeasuredValue(bomparm,"ERP_BomBaseQuantity",erpbomh.getBaseQty());

			// The released flag is written as the database string constant for the boolean rather
			// than as true or false.
			String released = DataBaseUtility.convertBooleanToStringConstant(erpbomh.getReleased());
			setBomParamValue(bomparm,"ERP_BomReleased",released,"string");
			
		} else {
			part = pbom.getPartProduced();
		}

   
		setBomParamValue(bomparm,"MaterialID",part.getPartNumber(),"string");

		setBomParamValue(bomparm,"MaterialDescription",MESNamedUDAPart.getShortDescription(part),"string");
	}

	/**
	 * The ERP position is written twice, as BomItemName and X_position, and the part short
	 * description twice, as Description and PartShortDescription; the material returned by the
	 * item must not be null.
	 */
	public void setBomItemData(BatchParameterType bomparm,IMESERPBomItem pbomitem)
	{
		//item position
		setBomParamValue(bomparm,"BomItemName",pbomitem.getPosition(),"string");
		
		//part info
		String short_description;
		String partrev;
		String partnum;
		Part part = pbomitem.getMaterial();
		
		short_description = MESNamedUDAPart.getShortDescription(part);

		setBomParamValue(bomparm,"Description",short_description,"string");
		partnum = part.getPartNumber();
	    // PartNumber is the only value typed Identifier; all other item strings are typed string.
	    setBomParamValue(bomparm,"PartNumber",partnum,"Identifier");
		partrev = part.getPartRevision();
		setBomParamValue(bomparm,"PartRevision",partrev,"string");
		setBomParamValue(bomparm,"PartShortDescription",short_description,"string");

		String materialTypeAsString = MESNamedUDAPart.getMaterialType(part).getMeaning();

		setBomParamValue(bomparm,"PartTypeMeaning",materialTypeAsString,"string");

		//quantity
		setBomParamMeasuredValue(bomparm,"Quantity",pbomitem.getPlannedQty());
		
		//scrap quantities
		setBomParamMeasuredValue(bomparm,"ScrapComponent",pbomitem.getScrapComponent());
		setBomParamMeasuredValue(bomparm,"ScrapOperation",pbomitem.getScrapOperation());
		//position and fixed quantity
		setBomParamValue(bomparm,"X_position",pbomitem.getPosition(),"string");
		// The fixed-quantity flag uses the same database boolean constant as the ERP header
		// released flag.
		String fixed = DataBaseUtility.convertBooleanToStringConstant(pbomitem.getFixedQty());
		setBomParamValue(bomparm,"X_quantityFixed",fixed,"string");
	}


	  
	/**
	 * Process BOM items require a resolvable part; BomItemName, Category, ClassType and
	 * Description are added before the part check, but the exception thrown on a missing part
	 * aborts the whole export anyway.
	 */
	public void setBomItemData(BatchParameterType bomparm,ProcessBomItem pbomitem){

		String short_description;
		String partrev;
		String partnum;
		Part part;
	      
		//item position
		setBomParamValue(bomparm,"BomItemName",pbomitem.getBomItemName(),"string");

		setBomParamValue(bomparm,"Category",pbomitem.getCategory(),"string");

		setBomParamValue(bomparm,"ClassType",pbomitem.getClassType(),"string");
		
		setBomParamValue(bomparm,"Description",pbomitem.getDescription(),"string");
		
		partnum = pbomitem.getPartNumber();
		partrev = pbomitem.getPartRevision();

		part = pbomitem.getPart();
		if( part != null ){
	        setBomParamValue(bomparm,"PartNumber",partnum,"Identifier");
			setBomParamValue(bomparm,"PartRevision",partrev,"string");

			short_description = MESNamedUDAPart.getShortDescription(part);
	  	    setBomParamValue(bomparm,"PartShortDescription",short_description,"string");
	  	    

			String materialTypeAsString = MESNamedUDAPart.getMaterialType(part).getMeaning();

			setBomParamValue(bomparm,"PartTypeMeaning",materialTypeAsString,"string");

		} else {
			// The message names the stored part number and revision in the form number[revision],
			// since the part object itself is unavailable.
			throw new MESRuntimeException("Error: material '" + partnum + "[" + partrev + "]" + "' was renamed or removed.");
		}

		setBomParamValue(bomparm,"ReplacementType",pbomitem.getReplacementType(),"string");

		setBomParamMeasuredValue(bomparm,"Quantity",pbomitem.getQuantity());
		
		setBomParamMeasuredValue(bomparm,"LowerBoundaryQuantity",pbomitem.getLowerBoundaryQuantity());
		setBomParamMeasuredValue(bomparm,"UpperBoundaryQuantity",pbomitem.getUpperBoundaryQuantity());
		// UDA-based values read as empty or null when missing or unreadable, so setBomParamValue
		// and setBomParamMeasuredValue skip them and only UDAs with data appear.
		setBomParamUdaStringValue(bomparm,pbomitem,"X_allowedWeighingMethods");
		setBomParamUdaStringValue(bomparm,pbomitem,"X_automatedConsumption");
		setBomParamUdaStringValue(bomparm,pbomitem,"X_defaultWeighingMethod");
		setBomParamUdaMeasuredValue(bomparm, pbomitem, "X_expectedScrapAbsolute");
		setBomParamUdaMeasuredValue(bomparm, pbomitem, "X_expectedScrapRelative");
		setBomParamUdaMeasuredValue(bomparm, pbomitem, "X_lowerToleranceAbsolute");
		setBomParamUdaStringValue(bomparm, pbomitem, "X_materialType");
		setBomParamUdaMeasuredValue(bomparm, pbomitem, "X_plannedPotency");
		setBomParamUdaStringValue(bomparm, pbomitem, "X_position");
		setBomParamUdaStringValue(bomparm, pbomitem, "X_quantityFixed");
		setBomParamUdaMeasuredValue(bomparm, pbomitem, "X_upperToleranceAbsolute");
		setBomParamUdaStringValue(bomparm, pbomitem, "X_weighingType");
		
		setBomParamUdaStringValue(bomparm,pbomitem,"X_UnitOfMeasure");		
		setBomParamUdaStringValue(bomparm,pbomitem,"X_ConvTargetUoM");
		setBomParamUdaMeasuredValue(bomparm,pbomitem,"X_ConvFactor");
		setBomParamUdaMeasuredValue(bomparm,pbomitem,"X_ConvOffset");		
		setBomParamUdaStringValue(bomparm,pbomitem,"X_ConvSourceUoM");
		setBomParamUdaStringValue(bomparm,pbomitem,"X_printLabelSourceConsumed");
		setBomParamUdaStringValue(bomparm,pbomitem,"X_printLabelTargetCreated");
		setBomParamUdaStringValue(bomparm,pbomitem,"X_printLabelTargetFinished");
	}
	
	
	private void setBomParamUdaStringValue( BatchParameterType bomparm, 
			ProcessBomItem pbomitem, String param) {
		// Routes a string UDA through getBomItemUDAValue, whose empty-string fallback makes
		// setBomParamValue skip the value.
		setBomParamValue(bomparm, param,getBomItemUDAValue(pbomitem, param),"string");
	}
	
	private void setBomParamUdaMeasuredValue( BatchParameterType bomparm, 
			ProcessBomItem pbomitem, String param) {
		// Routes a measured UDA through getBomItemUDAMeasuredValue, whose null fallback makes
		// setBomParamMeasuredValue skip the value.
		setBomParamMeasuredValue(bomparm, param,getBomItemUDAMeasuredValue(pbomitem, param));
	}
	
	public void setBomPartItems(BatchParameterType bomparm,ProcessBillOfMaterials pbom){
		//bom data

	    //bom name
		setBomParamValue(bomparm,"BomName",pbom.getBomName(),"string");

		//bom description
		setBomParamValue(bomparm,"Description",pbom.getDescription(),"string");

		setBomParamValue(bomparm,"Category",pbom.getCategory(),"string");
		setBomParamMeasuredValue(bomparm,"TargetQuantity",pbom.getTargetQuantity());
		String stmp;
		try{
			// A DatasweepException while reading X_method falls back to an empty string, which
			// setBomParamValue then skips, so a missing UDA simply omits the value.
			stmp = (String) pbom.getUDA("X_method");
		}catch(DatasweepException ex){
			stmp = "";
		}
		String stmpDescription;
		try{
			stmpDescription = (String) pbom.getUDA("X_methodDescription");
		}catch(DatasweepException ex){
			stmpDescription = "";
		}
		setBomParamValue(bomparm,"X_method",stmp,"string");
		setBomParamValue(bomparm,"X_methodDescription",stmpDescription,"string");
	}
	
	   
	  public String getBomItemUDAValue(ProcessBomItem pbomitem, String udaname){
	     
		  String uda;
		  
		  try{
			  // Objects.toString turns a null UDA into an empty string and any other value into
			  // its string form, for example a Long 3 becomes "3"; read errors also yield an empty
			  // string.
			  Object tempUDAValue = pbomitem.getUDA(udaname);
			  uda = Objects.toString(tempUDAValue,"");	        	
		  }catch(DatasweepException ex){
			  uda = "";
		  }
	  
		  return uda;	 
	   }

	   public MeasuredValue getBomItemUDAMeasuredValue(ProcessBomItem pbomitem, String udaname){
		   MeasuredValue mv;
		  try{
	    	 // The UDA value is cast to MeasuredValue; a DatasweepException yields null, which
	    	 // callers treat as no value.
	    	 mv = (MeasuredValue)pbomitem.getUDA(udaname);
		  }catch(DatasweepException ex){
			  mv = null;
		  }
	  
		  return mv;	 
	   }

	  public void setBomParamValue(BatchParameterType bomparm,String interp,String valstr, String dtype){
		  
	       // Null and empty strings add nothing, so each call produces zero or one Value element.
	       if( valstr != null ){
	         if( valstr.length() > 0 ){
		         BatchValueType bvt = bomparm.addNewValue();
		         DataInterpretationType dit = bvt.addNewDataInterpretation();
		         // The interpretation is always OTHER, with the actual meaning such as PartNumber
		         // stored as the other value.
		         dit.setStringValue(EnumDataInterpretationType.OTHER.toString());
		         dit.setOtherValue(interp);
		         bvt.addNewDataType().setStringValue(dtype);
		         // An empty UnitOfMeasure element is added for plain strings so each Value keeps
		         // the same element layout.
		         bvt.addNewUnitOfMeasure();
		         bvt.addNewValueString().setStringValue(valstr);
	         }
	       }
	  }

	  /**
	   * Each measured value becomes three ValueString entries in a fixed order: number, unit
	   * symbol, scale; for example a value whose string form is 2.5 with symbol kg and scale 3
	   * gives 2.5, kg, 3.
	   */
	  public void setBomParamMeasuredValue(BatchParameterType bomparm,String interp,MeasuredValue mval){
	  
			 if( mval != null ){  
				 BatchValueType bvt = bomparm.addNewValue();
				 DataInterpretationType dit = bvt.addNewDataInterpretation();
				 dit.setStringValue(EnumDataInterpretationType.OTHER.toString());
				 dit.setOtherValue(interp);
				 bvt.addNewDataType().setStringValue("Measure");
				 // The UnitOfMeasure element stays empty; the unit symbol goes into the second
				 // ValueString instead.
				 bvt.addNewUnitOfMeasure();
				 bvt.addNewValueString().setStringValue(mval.getValue().toString());
		         if( mval.getUnitOfMeasure() != null ){
		        	 bvt.addNewValueString().setStringValue(mval.getUnitOfMeasure().getSymbol());
		         } else{
		        	 // An empty string keeps the scale in the third position when no unit is
		        	 // present, so readers can rely on position.
		        	 bvt.addNewValueString().setStringValue("");
		         }
		        	 
		         bvt.addNewValueString().setStringValue(""+mval.getScale());
			 }
	  }
	   
	  /**
	   *  The ERP BomHeader UDA is used to determine if the master recipe is using ERP data.
	   *  
	   *  @param mr  master recipe
	   *  @return ATRow row or null
	   */
	  public ATRow getErpBomHeader(MasterRecipe mr){
   
		 // Any exception, including a failed cast to ATRow, is wrapped in MESRuntimeException,
		 // while a UDA that is simply unset returns null.
		 try {
		    ATRow ebh = (ATRow)mr.getUDA("X_erpBomHeader");  
		    if( ebh != null ){
	  	  		return ebh;
		    } else {
		    	return null;
		    }
		 } catch (Exception ex){
			 throw new MESRuntimeException(ex);
		 }
	  }
	 
	 		

}
