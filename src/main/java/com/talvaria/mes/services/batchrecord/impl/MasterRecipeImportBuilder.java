/*
 * Fills a master recipe entity from a B2MML MasterRecipeType during import, and reads the header
 * attributes of a RecipeBuildingBlockType for custom building blocks.
 * getTopLevelCompactRepresentation checks the ID, header, product ID and recipe elements before
 * handing the single procedure element to rootEntityBuilder. saveOtherAttributes then copies
 * description, comment, revision, processing type, review mode and baseline. It branches to the
 * recipe or the workflow attributes, then sets ERP BOM, access privilege and custom UDAs, and
 * stops at the first step that returns false. Most problems are reported through addXMLError,
 * addXMLWarning or compact check messages with a null or false result. A master recipe without a
 * BOM or route instead throws MESRuntimeException. The building-block getters prefer the block's
 * own header and otherwise fall back to its first recipe element.
 */
package com.talvaria.mes.services.batchrecord.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.batchrecord.ifc.IMasterRecipeImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.impl.recipeimport.AbstractVersionedObjectImportBuilder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeaderFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.WorkflowStartabilityEnum;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.BatchSizeType;
import org.mesa.xml.b2MMLV0600.BatchStatusType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.BuildingBlockElementIDType;
import org.mesa.xml.b2MMLV0600.HeaderType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.MeasureType;
import org.mesa.xml.b2MMLV0600.ProductIDType;
import org.mesa.xml.b2MMLV0600.ProductNameType;
import org.mesa.xml.b2MMLV0600.RecipeBuildingBlockType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600.VersionType;
import org.mesa.xml.b2MMLV0600AllExtensions.BaselineType;
import org.mesa.xml.b2MMLV0600AllExtensions.PackagingLevelType;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

public class MasterRecipeImportBuilder extends AbstractVersionedObjectImportBuilder<MasterRecipeType, IMESMasterRecipe>
	implements IMasterRecipeImportBuilder
{
	/**
	 * Used only to log the info line when a recipe carries no packaging levels.
	 */
	private static final Log LOGGER = LogFactory.getLog(MasterRecipeImportBuilder.class);

	/**
	 * A building-block header must list exactly this many categories to use the full
	 * AttributesForCustomLibraryEntity constructor; any other count, including none, takes the
	 * name-only fallback with a warning.
	 */
	private static final int EXPECTED_CATEGORY_COUNT = 3;

	/**
	 * Material number of the placeholder part looked up when the produced material or the ERP BOM
	 * material is not found. If this part is missing too, an error is reported instead of a
	 * warning.
	 */
	private static final String DEFAULT_IMPORT_PART = "S88DefImpMaterial";

	/**
	 * The versioned object is the wrapped MasterRecipe, not the IMESMasterRecipe wrapper.
	 */
	@Override
	public IVPVersionObject getCategorialVersionedObject(IMESMasterRecipe entity)
	{
		return entity.getMasterRecipe();
	}

	/**
	 * Validation returns null right after the first missing item, so at most one error is added
	 * per call. The product ID is only checked here, not resolved; getPart does the lookup.
	 */
	@Override
	public ICompactRecipeEntityTreeNode getTopLevelCompactRepresentation(MasterRecipeType mrtBml)
	{
		IDType idType = mrtBml.getID();
		if (idType == null || StringUtils.isEmpty(idType.getStringValue()))
		{
			addXMLError("The ID of the MasterRecipe is missing", mrtBml);
			return null;
		}
		HeaderType headerType = mrtBml.getHeader();
		if (headerType == null)
		{
			addXMLError("The header (with this productID) of the MasterRecipe is missing", mrtBml);
			return null;
		}
		ProductIDType productID = headerType.getProductID();
		if (productID == null || StringUtils.isEmpty(productID.getStringValue()))
		{
			addXMLError("The productID in the header of the MasterRecipe is missing", headerType);
			return null;
		}

		List<RecipeElementType> recipeElementList = mrtBml.getRecipeElementList();
		// No recipe element is fatal. Two or more only produce a warning; element 0 is used and
		// the rest are ignored.
		if (recipeElementList.size() != 1)
		{
			if (recipeElementList.isEmpty())
			{
				addXMLError("No recipe element of type procedure found, but 1 expected at the MasterRecipe level", mrtBml);
				return null;
			}
			else
			{
				addXMLWarning("More than 1 recipe elements of type procedure found, but 1 expected at the MasterRecipe level", mrtBml);
			}
		}
		RecipeElementType recipeElementType = mrtBml.getRecipeElementArray(0);
		// The flag pair passed here is true, false, while getCompactRepresentation passes false,
		// true for building blocks.
		return rootEntityBuilder.getRecipeEntity(recipeElementType, null, true, false);
	}

	/**
	 * Steps run in a fixed order and the method returns false at the first failing one. Attributes
	 * already written to the MasterRecipe before that point stay set.
	 */
	@Override
	public boolean saveOtherAttributes(MasterRecipeType mrd, IMESMasterRecipe mesMasterRecipe)
	{
		MasterRecipe masterRecipe = mesMasterRecipe.getMasterRecipe();
		
		masterRecipe.setDescription(getDescription(mrd));
		if (mrd.isSetComment())
			MESNamedUDAMasterRecipe.setComment(masterRecipe, mrd.getComment());
		if (mrd.isSetReasonForCreation())
			MESNamedUDAMasterRecipe .setReasonForCreation(masterRecipe, mrd.getReasonForCreation());
		// With save false nothing is persisted here, but the BOM and route names are still
		// rewritten to the new revision.
		updateRevisionInfo(mesMasterRecipe, mrd, false, true);

		// The raw value is stored as a UDA and is converted to the enum only to choose the branch
		// below.
		long processingTypeAsValue = mrd.getProcessingType().getValue();
		MESNamedUDAMasterRecipe.setProcessingTypeAsValue(masterRecipe, processingTypeAsValue);
		S88ProcessingType processingType = S88ProcessingType.valueOf(processingTypeAsValue);

		// Review mode is written only when both the element and its value are present; otherwise
		// the existing UDA value is left as it is.
		if (mrd.isSetReviewMode() && mrd.getReviewMode().isSetValue())
		{
			MESNamedUDAMasterRecipe .setReviewModeAsValue(masterRecipe, mrd.getReviewMode().getValue());
		}
		
		// The baseline is applied before the branch, so it is set even if a later step fails.
		extractBaseline(mrd, mesMasterRecipe);

		// Every processing type other than WORKFLOW takes the recipe path, which handles packaging
		// levels and batch size. The workflow path never fails.
		boolean result	=	(processingType != S88ProcessingType.WORKFLOW)
							?	extractMasterRecipeAttributes(mrd, mesMasterRecipe)
							:	extractMasterWorkflowAttributes(mrd, mesMasterRecipe);
		if (!result)
			return false;
		
		// The ERP BOM and access privilege lookups report problems only as XML messages with a
		// null result. An error there does not stop this method; null is simply stored.
		mesMasterRecipe.setErpBomHeader(getErpBom(mrd.getErpBom()));
		mesMasterRecipe.setAccessPrivilegeConfidentialObject(getAccessPrivilegeConfidentialObject(mrd));
		// Custom UDAs come last, and their result becomes the overall result.
		return extractValuesOfCustomUDAs(masterRecipe, mrd);
	}
	
	/**
	 * A baseline is set only when its name is non-empty; the revision may be null. Without a
	 * baseline, the entity's existing baseline is not touched.
	 */
	private void extractBaseline(MasterRecipeType mrd, IMESMasterRecipe mesMasterRecipe)
	{
		String baselineName = null;
		String baselineRevision = null;
		BaselineType baseline = mrd.getBaseline();
		if (baseline != null)
		{
			baselineName = baseline.getName();
			baselineRevision = baseline.getRevision();
		}
				
		if (!StringUtils.isEmpty(baselineName))
		{
			mesMasterRecipe.setBaseline(new BaselineInfo(baselineName, baselineRevision, mesMasterRecipe.getStructureCategory()));
		}
	}
	
	/**
	 * Each optional UDA is written only when its element is set. A packaging-level failure returns
	 * false before the batch size is read.
	 */
	public boolean extractMasterRecipeAttributes(MasterRecipeType mrd, IMESMasterRecipe mesMasterRecipe)
	{
		MasterRecipe masterRecipe = mesMasterRecipe.getMasterRecipe();
		
		if (mrd.isSetRegistrationNumber())
			MESNamedUDAMasterRecipe .setRegistrationNumber(masterRecipe, mrd.getRegistrationNumber());
		if (mrd.isSetMethod())
			MESNamedUDAMasterRecipe .setMethod(masterRecipe, mrd.getMethod());
		if (mrd.isSetMethodDescription())
			MESNamedUDAMasterRecipe .setMethodDesciption(masterRecipe, mrd.getMethodDescription());
		if (mrd.isSetUsageType())
			MESNamedUDAMasterRecipe .setUsageTypeAsValue(masterRecipe, mrd.getUsageType());

		if (!extractPackagingLevels(mrd, mesMasterRecipe))
			return false;

		return extractBatchSize(mrd, masterRecipe);
	}
	
	/**
	 * Always returns true. Workflow startability is the only attribute written even when absent,
	 * because it falls back to the default.
	 */
	public boolean extractMasterWorkflowAttributes(MasterRecipeType mrd, IMESMasterRecipe mesMasterRecipe)
	{
		MasterRecipe masterRecipe = mesMasterRecipe.getMasterRecipe();

		if (mrd.isSetShortDescription())
			mesMasterRecipe.setShortDescription(mrd.getShortDescription());
		if (mrd.isSetWorkflowPrefixOrder())
			MESNamedUDAMasterRecipe.setPrefixWorkflowOrder(masterRecipe, mrd.getWorkflowPrefixOrder());
		if (mrd.isSetWorkflowType() && mrd.getWorkflowType().isSetValue())
			MESNamedUDAMasterRecipe.setWorkflowTypeAsValue(masterRecipe, mrd.getWorkflowType().getValue());
		if (mrd.isSetWorkflowCockpitName())
			MESNamedUDAMasterRecipe.setWorkflowCockpitName(masterRecipe, mrd.getWorkflowCockpitName());
		if (mrd.isSetWorkflowStartability())
			MESNamedUDAMasterRecipe.setWorkflowStartability(masterRecipe, mrd.getWorkflowStartability());
		else
			MESNamedUDAMasterRecipe.setWorkflowStartability(masterRecipe, WorkflowStartabilityEnum.DEFAULT_STARTABILITY);
		
		// This writes the same UDA as the WorkflowPrefixOrder branch above. When both elements are
		// set, this later value wins.
		if (mrd.isSetPrefixWorkflowOrder())
			MESNamedUDAMasterRecipe.setPrefixWorkflowOrder(masterRecipe, mrd.getPrefixWorkflowOrder());
		if (mrd.isSetWorkflowProductionRelevant())
			mesMasterRecipe.setIsWorkflowProductionRelevant(mrd.getWorkflowProductionRelevant());
		if (mrd.isSetWorkflowAppendableDuringProcessing())
			mesMasterRecipe.setIsWorkflowAppendableDuringProcessing(mrd.getWorkflowAppendableDuringProcessing());
	
		return true;
	}

	/**
	 * Having no header or no batch size is not an error and returns true. A batch size without a
	 * unit of measure fails the import. The main unit comes from the element text, else from its
	 * name, so an empty text with name "kg" gives "kg".
	 */
	private boolean extractBatchSize(MasterRecipeType mrd, MasterRecipe mr)
	{
		HeaderType header = mrd.getHeader();
		if (header == null || !header.isSetBatchSize())
			return true;
		BatchSizeType batchSize = null;
		String mainUoM = null;
		batchSize = header.getBatchSize();
		if (!batchSize.isSetUnitOfMeasure())
		{
			addXMLError("The unit of measure of the batch size is missing", batchSize);
			return false;
		}
		// A unit missing from the target system only produces a logged warning; the import
		// continues with that unit.
		logWarningIfUoMNotPresentInTargetSystem(batchSize.getUnitOfMeasure());
		mainUoM = batchSize.getUnitOfMeasure().getStringValue();
		if (StringUtils.isEmpty(mainUoM))
			mainUoM = batchSize.getUnitOfMeasure().getName();
		// Nominal, min and max are independently optional; each one present becomes its own
		// MeasuredValue UDA.
		if (batchSize.isSetNominal())
		{
			MESNamedUDAMasterRecipe.setPlannedQuantity(mr, extractQuantity(batchSize.getNominal(), mainUoM));
		}
		if (batchSize.isSetMin())
		{
			MESNamedUDAMasterRecipe.setMinimumQuantity(mr, extractQuantity(batchSize.getMin(), mainUoM));
		}
		if (batchSize.isSetMax())
		{
			MESNamedUDAMasterRecipe.setMaximumQuantity(mr, extractQuantity(batchSize.getMax(), mainUoM));
		}
		return true;
	}

	/**
	 * A unit code on the quantity itself overrides the batch-level unit without conversion. For
	 * example, Min 500 with unitCode "g" under a batch unit of "kg" stays 500 g.
	 */
	private MeasuredValue extractQuantity(MeasureType bmlQuantity, String mainUoM)
	{
		String uom;
		if (bmlQuantity.isSetUnitCode())
			uom = bmlQuantity.getUnitCode();
		else
			uom = mainUoM;
		return MeasuredValueUtilities.createMV(bmlQuantity.getBigDecimalValue(), uom);
	}
	
	/**
	 * No packaging levels is accepted and returns true. Otherwise the count must equal the number
	 * of tier-two levels exactly. BML entry i updates entity level i plus the tier-one count, so
	 * with two tier-one levels, the first entry updates level 2.
	 */
	private boolean extractPackagingLevels(final MasterRecipeType mrd, final IMESMasterRecipe masterRecipe)
	{
		List<PackagingLevelType> packagingLevelBMLList = mrd.getPackagingLevelsList();
		int packagingLevelBMLCount = packagingLevelBMLList.size();

		if (packagingLevelBMLCount == 0)
		{
			LOGGER.info("No packaging levels found.");
			return true;
		}

		IPackagingLevelService packagingLevelService = ServiceFactory.getService(IPackagingLevelService.class);
		if (packagingLevelBMLCount != packagingLevelService.getNumberOfTierTwoPackagingLevels())
		{
			addXMLError("Number of packaging level is wrong", mrd);
			return false;
		}

		int tierOnePackagingLevelsCount = packagingLevelService.getNumberOfTierOnePackagingLevels();
		for (int iPackagingLevelBML = 0; iPackagingLevelBML < packagingLevelService.getNumberOfTierTwoPackagingLevels(); iPackagingLevelBML++)
		{
			PackagingLevelType packagingLevelBML = packagingLevelBMLList.get(iPackagingLevelBML);
			IPackagingLevelBean packagingLevel = masterRecipe.getPackagingLevel(iPackagingLevelBML + tierOnePackagingLevelsCount);
			Long packagingLevelAsValue = PackagingLevelsImportHelper.getPackagingLevelAsValue(packagingLevelBML);
			Long inventoryLevelAsValue = PackagingLevelsImportHelper.getInventoryLevelAsValue(packagingLevelBML);
			// A missing value becomes a null choice element, so the bean's level is cleared rather
			// than left unchanged.
			IMESChoiceElement packagingLevelChoice = (packagingLevelAsValue != null) ? MESChoiceListHelper.getChoiceElement("PackagingLevel", packagingLevelAsValue) : null;
			IMESChoiceElement inventoryLevelChoice = (inventoryLevelAsValue != null) ? MESChoiceListHelper.getChoiceElement("InventoryLevel", inventoryLevelAsValue) : null;

			packagingLevel.setPackagingLevel(packagingLevelChoice);
			packagingLevel.setInventoryLevel(inventoryLevelChoice);
			packagingLevel.setPackagingLevelContent(PackagingLevelsImportHelper.getPackagingLevelContent(packagingLevelBML));
			packagingLevel.setHiddenDuringExecution(PackagingLevelsImportHelper.getHidePackagingLevel(packagingLevelBML));

			// The modified bean is written back explicitly; changing it alone is not relied on.
			masterRecipe.updatePackagingLevel(packagingLevel);
		}
		return true;
	}
	
	/**
	 * Each custom UDA takes its name and value from its first ValueString, so every entry needs at
	 * least one. The first unknown, unconvertible or unsettable UDA ends the loop with false, and
	 * UDAs set before it remain on the MasterRecipe.
	 */
	private boolean extractValuesOfCustomUDAs(MasterRecipe mr, MasterRecipeType mrt)
	{
		List<BatchValueType> customUDAList = mrt.getCustomUDAList();
		for (BatchValueType udaValueType : customUDAList)
		{
			ValueStringType valueStringType = udaValueType.getValueStringList().get(0);
			String udaAttrName = valueStringType.getName();
			DUDADefinitionItem udaDef = UDAUtility.INSTANCE.getOneUDADescriptor(MasterRecipe.class, udaAttrName);
			if (udaDef == null)
			{
				// unknown UDAs are tolerated in development mode and for X_ names
				String errorMsg = "Master recipe UDA <" + udaAttrName + "> not present";
				// Outside development mode, only names starting with "X_" are skipped with a
				// warning; any other unknown name is an error.
				if (!AppConfigurationUtility.isDevelopmentMode() && !udaAttrName.startsWith("X_"))
				{
					addXMLError(errorMsg, udaValueType);
					return false;
				}
				else
				{
					addXMLWarning(errorMsg, udaValueType);
					continue;
				}
			}
			Object udaValue;
			try
			{
				// The string is converted to the type in the UDA definition, and a failed
				// conversion's message becomes the XML error.
				udaValue = toDataType(udaDef, valueStringType.getStringValue(), udaValueType);
			}
			catch (StringConversionException e)
			{
				addXMLError(e.getMessage(), udaValueType);
				return false;
			}
			try
			{
				mr.setUDA(udaValue, udaAttrName);
			}
			catch (DatasweepException ex)
			{
				addXMLError(MESRuntimeException.buildMessage("Error when setting UDA '" + udaAttrName + "' of master recipe", ex), udaValueType);
				return false;
			}
		}
		return true;
	}

	/**
	 * Effective and expiration dates come from the header, so the header must be present. With
	 * useExtendedRevision false, the extended revision equals the regular one. BOM and route are
	 * always renamed with the regular revision.
	 */
	@Override
	public void updateRevisionInfo(IMESMasterRecipe mesMasterRecipe, MasterRecipeType mrd, boolean save, boolean useExtendedRevision)
	{
		MasterRecipe masterRecipe = mesMasterRecipe.getMasterRecipe();
		IDateTimeConverter converter = ServiceFactory.getService(IDateTimeConverter.class);
		Time from = converter.convertFromTimestamp(mrd.getHeader().getEffectiveDate());
		Time to = converter.convertFromTimestamp(mrd.getHeader().getExpirationDate());
		String regularRevision = getRevision(mrd);
		String extendedRevision = useExtendedRevision ? getExtendedRevision(mrd) : regularRevision;
		
		masterRecipe.setRevision(regularRevision);
		masterRecipe.setExtendedRevision(extendedRevision);
		masterRecipe.setEffectivityStart(from);
		masterRecipe.setEffectivityEnd(to);
		if (save)
		{
			// The master recipe is saved before the BOM and route. If either of those is missing,
			// the exception comes after this save has already happened.
			PCContext.getFunctions().saveWithCheckOutCheckIn(masterRecipe, null, null, PCContext.getDefaultAccessPrivilege());
		}
		saveBOM(masterRecipe, regularRevision, save);
		saveRoute(masterRecipe, regularRevision, save);
	}

	/**
	 * A missing process BOM throws rather than adding an XML error. The BOM name becomes the
	 * recipe name encoded with the revision.
	 */
	private void saveBOM(MasterRecipe mr, String revision, boolean save)
	{
		ProcessBillOfMaterials processBOM = mr.getProcessBOM();
		if (processBOM == null)
		{
			throw new MESRuntimeException("Master recipe without BOM");
		}
		processBOM.setBomName(VersionControlUtility.encodeRevisionIntoName(mr.getName(), revision));
		if (save)
		{
			PCContext.getFunctions().saveWithCheckOutCheckIn(processBOM, null, null, PCContext.getDefaultAccessPrivilege());
		}
	}
	
	/**
	 * A missing route throws, like saveBOM. The route is renamed with the same encoded name as the
	 * BOM.
	 */
	private void saveRoute(MasterRecipe mr, String revision, boolean save)
	{
		Route route = mr.getRoute();
		if (route == null)
		{
			throw new MESRuntimeException("Master recipe without route");
		}
		route.setName(VersionControlUtility.encodeRevisionIntoName(mr.getName(), revision));
		if (save)
		{
			PCContext.getFunctions().saveWithCheckOutCheckIn(route, null, null, PCContext.getDefaultAccessPrivilege());
		}
	}

	/**
	 * Filters ERP BOM headers by material and alternative; a null alternative is passed to the
	 * filter as is. Anything but exactly one match returns null without a message, leaving the
	 * warning to the caller.
	 */
	private IMESERPBomHeader getErpBomHeader(Part part, Long alternative, IDType erpBom)
	{
		IMESERPBomHeaderFilter filter = ServiceFactory.getService(IS88RecipeService.class).createERPBomHeaderFilter();
		try
		{
			filter.forMaterialEqualTo(part);
			filter.forAlternativeEqualTo(alternative);
		}
		catch (DatasweepException ex)
		{
			addXMLError(MESRuntimeException.buildMessage("Internal error fetching the ERP BOM", ex), erpBom);
			return null;
		}
		List<IMESERPBomHeader> bomHeaders = filter.getFilteredObjects();
		if (bomHeaders.size() != 1)
		{
			return null;
		}
		return bomHeaders.get(0);
	}

	/**
	 * The ERP BOM ID is split into material number and alternative using encodeDelimiters. The
	 * alternative part may be absent but must be numeric when present. Every failure path returns
	 * null, so a missing BOM is dropped, not replaced.
	 */
	public IMESERPBomHeader getErpBom(IDType erpBom)
	{
		IMESERPBomHeader bomHeader = null;
		if (erpBom == null)
			return null;
		String erpBomNameAlternative = erpBom.getStringValue();
		if (StringUtils.isEmpty(erpBomNameAlternative))
			return null;

		String[] materialNumberAndAlternative = VersioningHelper.extractNameAndRevision(erpBomNameAlternative, encodeDelimiters);

		Long alternative = null;
		if (materialNumberAndAlternative[1] != null)
		{
			try
			{
				alternative = Long.parseLong(materialNumberAndAlternative[1]);
			}
			catch (NumberFormatException e)
			{
				addXMLError("The Alternative of the ERP BOM is not numeric", erpBom);
				return null;
			}
		}

		Part part = ServiceFactory.getService(IMESRecipeService.class).getPart(materialNumberAndAlternative[0]);
		if (part == null)
		{
			// The dummy part is looked up only to choose between the warnings and an error; it is
			// never used to find a BOM.
			Part dummyPart = ServiceFactory.getService(IMESRecipeService.class).getPart(DEFAULT_IMPORT_PART);
			if (dummyPart != null)
			{
				addXMLWarning("The material for the ERP BOM '" + materialNumberAndAlternative[0] + "' does not exist, it was replaced by " + DEFAULT_IMPORT_PART, erpBom);
				addMissingErpBomCheckMessage(materialNumberAndAlternative);
				// When no alternative was given, the message shows it as "null".
				addXMLWarning("The ERP BOM '" + materialNumberAndAlternative[0] + "/" + alternative + "' was deleted", erpBom);
			}
			else
			{
				addXMLError("The import dummy part '" + DEFAULT_IMPORT_PART + "' for the produced material does not exist", erpBom);
			}
			return null;
		}

		// The material exists but no unique BOM matches, so a check message and a warning are
		// added and null is returned.
		bomHeader = getErpBomHeader(part, alternative, erpBom);
		if (bomHeader == null)
		{
			addMissingErpBomCheckMessage(materialNumberAndAlternative);
			addXMLWarning("The ERP BOM '" + materialNumberAndAlternative[0] + "/" + alternative + "' does not exist, it was deleted", erpBom);
		}
		return bomHeader;
	}

	/**
	 * Adds a warning-level compact check message with the material number as its only argument. It
	 * uses the same message code as the missing produced-part message in getPart.
	 */
	private void addMissingErpBomCheckMessage(String[] materialNumberAndAlternative)
	{
		getMessagePool().addCompactCheckMessage(getMessagePack(), "expectedErpBomDoesNotExist_WarningMsg",
				Arrays.<ILocalizableMessageArgument> asList(new ConstantMessageArgument(materialNumberAndAlternative[0])), "0160RS",
				CompactCheckMessageLevel.WARNING, CompactCheckMessageReferenceKind.ENTITY, null, null, null);
	}

	/**
	 * A missing header or product ID is an error returning null. An empty product ID string is not
	 * checked here and goes to the part lookup. An unknown material returns the dummy part, which
	 * may itself be null.
	 */
	public Part getPart(MasterRecipeType mr)
	{
		HeaderType header = mr.getHeader();
		if (header == null || header.getProductID() == null)
		{
			addXMLError("The product ID is not defined in the header of the master recipe", mr);
			return null;
		}
		ProductIDType productID = header.getProductID();
		String materialNumber = productID.getStringValue();
		Part part = ServiceFactory.getService(IMESRecipeService.class).getPart(materialNumber);
		if (part == null)
		{
			// fall back to the import dummy part if the produced material does not exist
			Part dummyPart = ServiceFactory.getService(IMESRecipeService.class).getPart(DEFAULT_IMPORT_PART);
			if (dummyPart != null)
			{
				// A substitution produces both a compact check message and an XML warning on the
				// product ID.
				getMessagePool().addCompactCheckMessage(getMessagePack(), "expectedProducedPartDoesNotExist_WarningMsg",
						Arrays.<ILocalizableMessageArgument> asList(new ConstantMessageArgument(materialNumber)), "0160RS",
						CompactCheckMessageLevel.WARNING, CompactCheckMessageReferenceKind.ENTITY, null, null, null);
				addXMLWarning("The part for the produced material '" + materialNumber + "' does not exist, it was replaced by " + DEFAULT_IMPORT_PART, productID);
			}
			else
				addXMLError("The import dummy part '" + DEFAULT_IMPORT_PART + "' for the produced material does not exist", productID);
			return dummyPart;
		}
		else
		{
			// For an existing part, a differing product name only adds an info message; the part's
			// short description is not changed.
			ProductNameType productName = header.getProductName();
			if (productName != null)
			{
				String shortDescriptionInImportedData = productName.getStringValue();
				String shortDescriptionExisting = MESNamedUDAPart.getShortDescription(part);
				// The comparison starts from the imported text, so a null stored description
				// counts as a mismatch and is shown as "null".
				if (!shortDescriptionInImportedData.equals(shortDescriptionExisting))
				{
					addXMLInfo("The short description '" + shortDescriptionInImportedData + "' of the produced material from the imported BML does not match"
							+ " the short description '" + shortDescriptionExisting + "' in the database.", productID);
				}
			}
		}
		return part;
	}

	/**
	 * A missing header or privilege name simply means there is no confidential-object privilege,
	 * which is not an error.
	 */
	private AccessPrivilege getAccessPrivilegeConfidentialObject(MasterRecipeType mr)
	{
		HeaderType header = mr.getHeader();
		if (header == null || header.getAccessPrivilegeConfidentialObject() == null)
		{
			return null;
		}
		return getAccessPrivilegeConfidentialObject(header.getAccessPrivilegeConfidentialObject(), header);
	}

	/**
	 * An empty name returns null silently. An unknown name adds an error but still returns null,
	 * so callers continue without a privilege.
	 */
	private AccessPrivilege getAccessPrivilegeConfidentialObject(String privilegeName, XmlObject parentElement)
	{
		if (StringUtils.isEmpty(privilegeName))
			return null;
		AccessPrivilege accessPrivilege = PCContext.getFunctions().getAccessPrivilegeByName(privilegeName);
		if (accessPrivilege == null)
		{
			addXMLError("The access privilege '" + privilegeName + "' for confidential object does not exist", parentElement);
			return null;
		}
		return accessPrivilege;
	}

	/**
	 * Applies the same one-element rule as the master recipe level, but without checking ID or
	 * header. Extra elements only warn, and element 0 is used.
	 */
	public ICompactRecipeEntityTreeNode getCompactRepresentation(RecipeBuildingBlockType rbb)
	{
		List<RecipeElementType> recipeElementList = rbb.getRecipeElementList();
		if (recipeElementList.size() != 1)
		{
			if (recipeElementList.isEmpty())
			{
				addXMLError("No recipe element found, but 1 expected at the RecipeBuildingBlock level", rbb);
				return null;
			}
			else
			{
				addXMLWarning("More than 1 recipe elements found, but 1 expected at the RecipeBuildingBlock level", rbb);
			}
		}
		RecipeElementType recipeElementType = getRecipeElement(rbb);
		return rootEntityBuilder.getRecipeEntity(recipeElementType, null, false, true);
	}

	/**
	 * Uses the ID text of the first recipe element with no null check, so that element must carry
	 * an ID.
	 */
	public String getName(RecipeBuildingBlockType rbb)
	{
		RecipeElementType recipeElementBml = getRecipeElement(rbb);
		return recipeElementBml.getID().getStringValue();
	}

	/**
	 * Maps the element-type text to a HierarchyLevel through rootEntityBuilder. A missing or
	 * unmapped type adds an error and returns null.
	 */
	public HierarchyLevel getHierarchyLevel(RecipeBuildingBlockType rbb)
	{
		RecipeElementType recipeElementBml = getRecipeElement(rbb);
		RecipeElementTypeType recipeElementType = recipeElementBml.getRecipeElementType();
		if (recipeElementType == null || StringUtils.isEmpty(recipeElementType.getStringValue()))
		{
			addXMLError("The RecipeElementType of the RecipeElement is missing", recipeElementBml);
			return null;
		}
		String elementName = recipeElementType.getStringValue();
		HierarchyLevel elementType = rootEntityBuilder.recipeElementType2HierachyLevel(elementName);
		if (elementType == null)
		{
			addXMLError("The RecipeElementType '" + elementName + "' of the RecipeElement is unknown", recipeElementBml);
			return null;
		}
		return elementType;
	}

	/**
	 * The building-block header's description list is used whenever that header exists, even if
	 * the list is empty. The element's list is read only when there is no header.
	 */
	public String getDescription(RecipeBuildingBlockType rbb)
	{
		List descriptionList = null;
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
			descriptionList = bbHeader.getDescriptionList();
		else
		{
			RecipeElementType recipeElementBml = getRecipeElement(rbb);
			descriptionList = recipeElementBml.getDescriptionList();
		}
		return S88DataUtility.getDescription(descriptionList);
	}

	/**
	 * Returns the status's other-value text, not its enumerated value, and null when no status is
	 * found in either header.
	 */
	public String getStatus(RecipeBuildingBlockType rbb)
	{
		BatchStatusType status = null;
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
			status = bbHeader.getStatus();
		else
		{
			RecipeElementType recipeElementBml = getRecipeElement(rbb);
			HeaderType header = recipeElementBml.getHeader();
			if (header != null)
			{
				status = header.getStatus();
			}
		}
		if (status == null)
			return null;
		return status.getOtherValue();
	}

	/**
	 * Returns the block header's version when that header exists, even if null, else the first
	 * element's version.
	 */
	public String getExtendedRevision(RecipeBuildingBlockType rbb)
	{
		VersionType version = null;
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
			version = bbHeader.getVersion();
		else
		{
			RecipeElementType recipeElementBml = getRecipeElement(rbb);
			version = recipeElementBml.getVersion();
		}
		if (version == null)
			return null;
		return version.getStringValue();
	}
	
	/**
	 * Read only from the building-block header, with no fallback to the element. A missing header
	 * or signature gives null.
	 */
	public ATRow getSignatureApproved(RecipeBuildingBlockType rbb)
	{
		IMESSignature signature = null;
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
		{
			signature = getSignature(bbHeader.getSignatureApproved());
		}
		if (signature == null)
			return null;
		return signature.getATRow();
	}

	/**
	 * Same lookup as the approved signature, but for the archive signature.
	 */
	public ATRow getSignatureArchive(RecipeBuildingBlockType rbb)
	{
		IMESSignature signature = null;
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
		{
			signature = getSignature(bbHeader.getSignatureArchive());
		}
		if (signature == null)
			return null;
		return signature.getATRow();
	}

	/**
	 * Defaults to FALSE when the element or its flag is missing.
	 */
	public Boolean isWeighAndDispense(RecipeBuildingBlockType rbb)
	{
		RecipeElementType recipeElementBml = getRecipeElement(rbb);
		if (recipeElementBml != null && recipeElementBml.getIsWeighAndDispense() != null)
			return Boolean.valueOf(recipeElementBml.getIsWeighAndDispense());
		return Boolean.FALSE;
	}

	/**
	 * The building-block element ID is split into name and revision and resolved to a library
	 * name. getHierarchyLevel may add an error and pass null on to that call.
	 */
	public String getDerivedFromName(RecipeBuildingBlockType rbb)
	{
		RecipeElementType recipeElementBml = getRecipeElement(rbb);
		if (recipeElementBml == null)
			return null;
		BuildingBlockElementIDType bbIdBML = recipeElementBml.getBuildingBlockElementID();
		if (bbIdBML == null)
			return null;
		String bbIdString = bbIdBML.getStringValue();
		if (StringUtils.isEmpty(bbIdString))
			return null;
		String[] nameAndRevision = VersioningHelper.extractNameAndRevision(bbIdString, encodeDelimiters);
		return rootEntityBuilder.getLibraryName(getHierarchyLevel(rbb), recipeElementBml, nameAndRevision, false);
	}

	/**
	 * A non-empty parent revision takes precedence over the block's own version. Usage defaults to
	 * ENTITY alone unless the header sets a usage bit set. Without a header, the category check
	 * fails, so a warning is always added.
	 */
	public AttributesForCustomLibraryEntity getAttributesForCustomLibraryEntity(String revisionOfParent, RecipeBuildingBlockType rbb)
	{
		List<String> categories = null;
		String shortDescription = null;
		AccessPrivilege accessPrivilege = null;
		Set<BuildingBlockUsageType> usageAsGroup = Collections.singleton(BuildingBlockUsageType.ENTITY);
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
		{
			categories = bbHeader.getCategoryList();
			shortDescription = bbHeader.getShortDescription();
			accessPrivilege = getAccessPrivilegeConfidentialObject(bbHeader.getAccessPrivilegeConfidentialObject(), bbHeader);
			if (bbHeader.isSetUsageAsGroup())
				usageAsGroup = BuildingBlockUsageType.getUsageTypesFromBitSet(bbHeader.getUsageAsGroup().getValue());
		}
		String extendedRevision = StringUtils.isNotEmpty(revisionOfParent) ? revisionOfParent : getExtendedRevision(rbb);
		
		AttributesForCustomLibraryEntity attributes;
		// Only the full constructor receives the categories and BB_TYPE_CUSTOM_VALUE. The fallback
		// sets revision, short description if non-empty, privilege and usage types.
		if (categories != null && categories.size() == EXPECTED_CATEGORY_COUNT)
		{
			attributes = new AttributesForCustomLibraryEntity(getName(rbb), extendedRevision, categories.get(0), categories.get(1), categories.get(2),
					shortDescription, IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE, accessPrivilege, usageAsGroup);
		}
		else
		{
			addXMLWarning("3 Category entries are expected", rbb);
			attributes = new AttributesForCustomLibraryEntity(getName(rbb));
			attributes.setRevision(extendedRevision);
			if (StringUtils.isNotEmpty(shortDescription))
			{
				attributes.setShortDescription(shortDescription);
			}
			attributes.setAccessPrivilegeConfidentialObject(accessPrivilege);
			attributes.setAllowedUsageTypes(usageAsGroup);
		}
		return attributes;
	}
	
	/**
	 * Callers must make sure the block has at least one recipe element; the first one is always
	 * returned.
	 */
	private RecipeElementType getRecipeElement(RecipeBuildingBlockType buildingBlock)
	{
		return buildingBlock.getRecipeElementArray(0);
	}

	/**
	 * A baseline is returned only when the header sets one; its name and revision may still be
	 * null here. The category is the custom-building-block structure category for the block's
	 * hierarchy level.
	 */
	public BaselineInfo getBaseline(RecipeBuildingBlockType rbb)
	{
		boolean isSetBaseline = false;
		String baselineName = null;
		String baselineRevision = null;
		RecipeBuildingBlockHeader bbHeader = rbb.getHeader();
		if (bbHeader != null)
		{
			isSetBaseline = bbHeader.isSetBaseline();
			if (isSetBaseline)
			{
				BaselineType baseline = bbHeader.getBaseline();
				baselineName = baseline.getName();
				baselineRevision = baseline.getRevision();
			}
		}
		if (isSetBaseline)
		{
			IS88StructureCategory category = ServiceFactory.getService(IS88RecipeService.class).getStructureCategory(S88StructureType.CUSTOM_BUILDING_BLOCK,
					getHierarchyLevel(rbb), null);
			return new BaselineInfo(baselineName, baselineRevision, category);
		}
		else
			return null;
	}
	
	/**
	 * Copies customer AT column values onto the header entity's ATRow through the inherited
	 * overload.
	 */
	public void copyValuesOfCustomerATColumns(RecipeBuildingBlockType buildingBlockType, ILibraryEntity headerEntity)
	{
		copyValuesOfCustomerATColumns(buildingBlockType, headerEntity.getATRow());
	}

	/**
	 * Makes the inherited message pool public, so callers can read the compact check messages
	 * added here.
	 */
	public ICompactCheckMessagesPool getCheckMessagesPool()
	{
		return super.getMessagePool();
	}
}
