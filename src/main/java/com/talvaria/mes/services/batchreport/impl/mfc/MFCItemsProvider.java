/*
 * Builds the sorted list of material flow chart items for a master recipe from its MFC-relevant
 * batch parameters and the MFC structure's tuples and ID-number identifiers. buildMFCItems first
 * splits parameters into inputs and outputs, dropping the ones that belong to transfer tuples,
 * then creates input, output and transfer items and indexes each by its parameter GUID in a
 * multimap. Non-transfer tuples become confluences, which are used to look up incoming and
 * outgoing items in that multimap and set successors. The combined list is then sorted by unit
 * procedure position, item type, MFC position and ID number, and the multimap is cleared, so it
 * lives only for one build.
 */
package com.talvaria.mes.services.batchreport.impl.mfc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.batchreport.ifc.IMFCItem;
import com.talvaria.mes.services.batchreport.impl.IMasterRecipeDocumentWrapperEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCItemIdentifier;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTuple;

public class MFCItemsProvider
{
	private static final Log LOGGER = LogFactory.getLog(MFCItemsProvider.class);
	private final Map<String, BatchParameterType> matParamsMap; // keyed by GUID
	private final List<MFCTuple> mfcTuples;
	/**
	 * Maps material parameter GUIDs to MFC ID numbers; getIDNumber searches it linearly.
	 */
	private final List<MFCItemIdentifier> mfcMatParamRefToIDNumberList;
	private final IMasterRecipeDocumentWrapperEx documentWrapper;
	/**
	 * GUID-to-items index, filled while items are created and read while successors are linked; it
	 * holds a value only during buildMFCItems and is null otherwise. It is a multimap because the
	 * same GUID can be registered by more than one item.
	 */
	private MultiMap<String, MFCItem> mfcItemsForMaterialParameterReference;

	/**
	 * Takes the tuple and identifier lists from the master recipe's MFC structure, which must be
	 * present. matParams must hold every parameter that any tuple references, keyed by the GUID
	 * that documentWrapper.getGuid returns, because later lookups and removals rely on the two
	 * agreeing.
	 */
	public MFCItemsProvider(
			Map<String, BatchParameterType> matParams,
			MasterRecipeType mrType,
			IMasterRecipeDocumentWrapperEx documentWrapper)
	{
		this.matParamsMap = matParams;
		this.mfcTuples = mrType.getMFCStructure().getMFCTupleList();
		this.mfcMatParamRefToIDNumberList = mrType.getMFCStructure().getMFCItemIdentifierList();
		this.documentWrapper = documentWrapper;
	}

	/**
	 * Step order matters: successors can be linked only after every item is registered in the
	 * multimap, and sorting runs last. Concatenating inputs, transfers and outputs before the sort
	 * only decides the order of items the comparator ranks equal, since Collections.sort is
	 * stable. A malformed transfer tuple throws MESRuntimeException.
	 */
	public List<IMFCItem> buildMFCItems(
	)
	{
		Map<String, BatchParameterType> mfcRelMatInputParams = new HashMap<>();
		Map<String, BatchParameterType> mfcRelMatOutputParams = new HashMap<>();
		getMFCInputsAndOutputsAsParameters(mfcRelMatInputParams, mfcRelMatOutputParams);

		List<IMFCItem> allMfcInputItems = new ArrayList<>();
		List<IMFCItem> allMfcOutputItems = new ArrayList<>();
		List<IMFCItem> allMfcTransferItems = new ArrayList<>();
		mfcItemsForMaterialParameterReference = new MultiMap<>();
		List<MFCConfluence> allMfcConfluences = new ArrayList<>();
		List<IMFCItem> allMfcItems;

		// Create the items first and then apply the connection information.
		addMFCItemsForReport(allMfcInputItems, allMfcOutputItems, allMfcTransferItems, allMfcConfluences, mfcRelMatInputParams, mfcRelMatOutputParams);
		determineMFCSuccessors(allMfcConfluences);

		allMfcItems = new ArrayList<>();
		allMfcItems.addAll(allMfcInputItems);
		allMfcItems.addAll(allMfcTransferItems);
		allMfcItems.addAll(allMfcOutputItems);

		sortMFCItems(allMfcItems);
		// Drops the index so it is not kept after the build; a later lookup through it would hit
		// null until the next build starts.
		mfcItemsForMaterialParameterReference = null;
		return allMfcItems;
	}

	/**
	 * Fills the two caller-supplied maps. Every MFC-relevant parameter whose type is not
	 * ProcessInput goes into the output map, so outputs are the catch-all. Both ends of each
	 * transfer tuple are then removed, because a transfer is shown as one transfer item and not as
	 * a separate input and output. Example: relevant params A (input), B (output) and C (input)
	 * with transfer tuple (B, C) leave only A among the inputs and no outputs.
	 */
	private void getMFCInputsAndOutputsAsParameters(Map<String, BatchParameterType> mfcRelMatInParams, Map<String, BatchParameterType> mfcRelMatOutParams)
	{
		for (Map.Entry<String, BatchParameterType> entry : matParamsMap.entrySet()) // gets all MFC-relevant parameters, transfers are removed below
		{
			String matParamRef = entry.getKey();
			BatchParameterType batchParameter = entry.getValue();

			if (batchParameter.getMFCRelevant())
			{
				if (isMaterialInputParam(batchParameter))
				{
					mfcRelMatInParams.put(matParamRef, batchParameter);
				}
				else
				{
					mfcRelMatOutParams.put(matParamRef, batchParameter);
				}
			}
		}

		for (MFCTuple mfcTuple : mfcTuples)
		{
			if (mfcTuple.getIsTransfer())
			{
				List<String> mtrlRefList = getMFCTransferTuple(mfcTuple);
				BatchParameterType outputParameter = getMaterialOutputParameter(mtrlRefList);
				BatchParameterType inputParameter = getMaterialInputParameter(mtrlRefList);

				mfcRelMatOutParams.remove(documentWrapper.getGuid(outputParameter));
				mfcRelMatInParams.remove(documentWrapper.getGuid(inputParameter));
			}
		}
	}

	/**
	 * Inputs and outputs come first. Tuples are then processed in document order and each produces
	 * either a transfer item or a confluence; confluences only collect parameters here and are
	 * resolved to items later.
	 */
	private void addMFCItemsForReport(List<IMFCItem> allMfcInputItems, List<IMFCItem> allMfcOutputItems, List<IMFCItem> allMfcTransferItems, List<MFCConfluence> allMfcConfluences, Map<String, BatchParameterType> mfcRelMatInParams, Map<String, BatchParameterType> mfcRelMatOutParams
	)
	{
		addMFCInputs(allMfcInputItems, mfcRelMatInParams);
		addMFCOutputs(allMfcOutputItems, mfcRelMatOutParams);

		for (MFCTuple mfcTuple : mfcTuples)
		{
			if (mfcTuple.getIsTransfer())
			{
				addMFCTransfer(mfcTuple, allMfcTransferItems);
			}
			else // not a transfer = Confluence
			{
				addConfluence(mfcTuple, allMfcConfluences);
			}
		}
	}

	private void addMFCInputs(
			List<IMFCItem> allMfcInputItems,
			Map<String, BatchParameterType> mfcRelMatInputParams
	)
	{
		for (Map.Entry<String, BatchParameterType> entry : mfcRelMatInputParams.entrySet())
		{
			String matParamRef = entry.getKey();
			BatchParameterType batchParameter = entry.getValue();

			// The item's MFC ID number is looked up once, at construction, and is -1 when no
			// identifier exists.
			MFCItem.MFCInputItem mfcInputItem = new MFCItem.MFCInputItem(batchParameter, getIDNumber(batchParameter), documentWrapper);
			allMfcInputItems.add(mfcInputItem);

			// Registering the item under its parameter GUID lets confluences find it later.
			addMFCItemForMaterialParameter(batchParameter, mfcInputItem);

			if (LOGGER.isDebugEnabled())
				LOGGER.debug("Added MFC-input: " + mfcInputItem + " for (" + matParamRef + ")");
		}
	}

	/**
	 * Appends and does not replace, so several items can share one GUID.
	 */
	private void addMFCItemForMaterialParameter(
			BatchParameterType materialParameter,
			MFCItem mfcItem
	)
	{
		String materialParameterReference = documentWrapper.getGuid(materialParameter);
		mfcItemsForMaterialParameterReference.add(materialParameterReference, mfcItem);
	}

	private void addMFCOutputs(
			List<IMFCItem> allMfcOutputItems,
			Map<String, BatchParameterType> mfcRelMatOutputParams
	)
	{
		for (Map.Entry<String, BatchParameterType> entry : mfcRelMatOutputParams.entrySet())
		{
			String matParamRef = entry.getKey();
			BatchParameterType batchParam = entry.getValue();

			MFCItem.MFCOutputItem mfcOutputItem = new MFCItem.MFCOutputItem(batchParam, getIDNumber(batchParam), documentWrapper);
			allMfcOutputItems.add(mfcOutputItem);

			addMFCItemForMaterialParameter(batchParam, mfcOutputItem);

			if (LOGGER.isDebugEnabled())
				LOGGER.debug("Added MFC-input: " + mfcOutputItem + " for (" + matParamRef + ")");
		}
	}

	/**
	 * A transfer tuple lists the output parameter at position 0 and the input parameter at
	 * position 1, and each is checked for the right type. The item is registered under both GUIDs,
	 * so determineMFCSuccessors treats it as incoming for a confluence that lists its input
	 * parameter and as outgoing for a confluence whose output is its output parameter.
	 */
	private void addMFCTransfer(
			MFCTuple mfcTuple,
			List<IMFCItem> mfcTransferItems
	)
	{
		List<String> mfcTransferTupleMatParamRefs = getMFCTransferTuple(mfcTuple);

		BatchParameterType outMtrlParam = getMaterialOutputParameter(mfcTransferTupleMatParamRefs);
		BatchParameterType inMtrlParam = getMaterialInputParameter(mfcTransferTupleMatParamRefs);
		MFCItem mfcTransferItem = new MFCItem.MFCTransferItem(outMtrlParam, getIDNumber(outMtrlParam), inMtrlParam, getIDNumber(inMtrlParam), documentWrapper);

		if (mfcTuple.getIsMergedWithProductOutput())
		{
			// in this case there is no confluence, directly connect transfer to predefined successor
			mfcTransferItem.setSuccessors(Collections.singletonList((IMFCItem) ProductOutputTargetMFCItem.INSTANCE));
		}
		mfcTransferItems.add(mfcTransferItem);

		addMFCItemForMaterialParameter(outMtrlParam, mfcTransferItem);
		addMFCItemForMaterialParameter(inMtrlParam, mfcTransferItem);

		if (LOGGER.isDebugEnabled())
			LOGGER.debug("Added MFC-transfer: " + mfcTransferItem + " for " + dumpMfcTuple(mfcTuple));
	}

	/**
	 * Rejects any transfer tuple that does not hold exactly two references; a tuple of three
	 * throws with the message ending "has 3 elements.".
	 */
	private List<String> getMFCTransferTuple(MFCTuple mfcTuple)
	{
		List<String> mtrlRefList = mfcTuple.getMaterialParameterReferenceList();
		int size = mtrlRefList.size();
		if (size != 2)
		{
			throw new MESRuntimeException("Tuple for MFC transfer has " + size + " elements.");
		}
		return mtrlRefList;
	}

	/**
	 * Resolves element 0 through matParamsMap and requires a ProcessOutput parameter; the
	 * reference has to exist in the map.
	 */
	private BatchParameterType getMaterialOutputParameter(List<String> mtrlRefList)
	{
		BatchParameterType materialParameter = matParamsMap.get(mtrlRefList.get(0));
		if (!isMaterialOutputParam(materialParameter))
		{
			throw new MESRuntimeException("outputParameter must be output");
		}
		return materialParameter;
	}

	/**
	 * Resolves element 1 through matParamsMap and requires a ProcessInput parameter.
	 */
	private BatchParameterType getMaterialInputParameter(List<String> mtrlRefList)
	{
		BatchParameterType materialParameter = matParamsMap.get(mtrlRefList.get(1));
		if (!isMaterialInputParam(materialParameter))
		{
			throw new MESRuntimeException("inputParameter must be input");
		}
		return materialParameter;
	}

	/**
	 * Sorts a non-transfer tuple's references into the confluence: ProcessInput parameters are
	 * added as inputs, a ProcessOutput parameter is set as the output, and any other type is
	 * logged and skipped. The merged flag is copied so that determineMFCSuccessors can skip the
	 * output lookup.
	 */
	private void addConfluence(
			MFCTuple mfcTuple,
			List<MFCConfluence> allMfcConfluences
	)
	{
		MFCConfluence confluence = new MFCConfluence(documentWrapper);

		if (mfcTuple.getIsMergedWithProductOutput())
			confluence.setIsMergedWithProductOutput(true);

		for (String materialParameterReference : mfcTuple.getMaterialParameterReferenceList())
		{
			BatchParameterType materialParameter = matParamsMap.get(materialParameterReference);
			if (isMaterialInputParam(materialParameter))
				confluence.addMaterialInputParam(materialParameter);
			else if (isMaterialOutputParam(materialParameter))
				confluence.setMaterialOutputParam(materialParameter);
			else
				LOGGER.error("BatchParameterType has unexpected parameter type");
		}

		allMfcConfluences.add(confluence);
	}

	/**
	 * For each confluence, every item registered under one of its input parameters gets the same
	 * successor list. When the confluence is merged, that list is the shared product-output
	 * target; otherwise it is the items registered under the confluence output, sorted like the
	 * main list. Example: a confluence with inputs P1 and P2 and output Q gives the items of P1
	 * and P2 the sorted items of Q as successors. All incoming items share one list instance,
	 * hence the unmodifiable wrapper.
	 */
	private void determineMFCSuccessors(List<MFCConfluence> allMfcConfluences)
	{
		for (MFCConfluence confluence : allMfcConfluences)
		{
			List<IMFCItem> successors;

			if (confluence.isMergedWithProductOutput())
			{
				successors = Collections.singletonList((IMFCItem) ProductOutputTargetMFCItem.INSTANCE); // singletonList is immutable
			}
			else
			{
				ArrayList<IMFCItem> mfcSuccessors = new ArrayList<>(getOutgoingMFCItemsOfConfluence(confluence));
				sortMFCItems(mfcSuccessors);
				successors = Collections.unmodifiableList(mfcSuccessors); // make list immutable
			}

			Iterable<MFCItem> incomingMfcItemsOfConfluence = getIncomingMFCItemsOfConfluence(confluence);
			for (MFCItem inMfcItem : incomingMfcItemsOfConfluence)
			{
				inMfcItem.setSuccessors(successors);
			}
		}
	}

	/**
	 * Collects items across all input parameters of the confluence; an item reachable through two
	 * inputs appears twice and is simply assigned twice.
	 */
	private Collection<MFCItem> getIncomingMFCItemsOfConfluence(MFCConfluence confluence)
	{
		Collection<MFCItem> allMFCItems = new ArrayList<>();

		Iterable<BatchParameterType> materialInputParams = confluence.getMaterialInputParams();
		for (BatchParameterType materialInputParam : materialInputParams)
		{
			Collection<MFCItem> mfcItems = getMFCItemsForMaterialParameter(materialInputParam);
			allMFCItems.addAll(mfcItems);
		}

		return allMFCItems;
	}

	/**
	 * A confluence without an output parameter yields an empty successor list.
	 */
	private Collection<MFCItem> getOutgoingMFCItemsOfConfluence(MFCConfluence confluence)
	{
		BatchParameterType materialOutputParam = confluence.getMaterialOutputParam();
		if (materialOutputParam != null)
		{
			return getMFCItemsForMaterialParameter(materialOutputParam);
		}
		else
		{
			return Collections.emptyList();
		}
	}

	private Collection<MFCItem> getMFCItemsForMaterialParameter(BatchParameterType materialParameter)
	{
		return mfcItemsForMaterialParameterReference.get(documentWrapper.getGuid(materialParameter));
	}

	/**
	 * Sorts in place with a four-level comparator; each level decides only when every earlier
	 * level returned 0.
	 */
	private void sortMFCItems(List<IMFCItem> allMfcItems)
	{
		Collections.sort(allMfcItems, new Comparator<IMFCItem>()
		{
			@Override
			public int compare(IMFCItem first, IMFCItem second)
			{
				// comparison order: unit procedure, MFC item type, MFCPosition, MFC ID numbers

				// - primary key: index of the main unit procedure in the master recipe
				int ret = compareUnitProcs(first, second);
				if (ret != 0)
					return ret;

				// - secondary key: the MFC item type
				ret = compareType(first, second);
				if (ret != 0)
					return ret;

				// - third key: MFCPosition
				ret = compareMFCPositions(first, second);
				if (ret != 0)
					return ret;

				// - fourth key: MFC ID numbers of the material parameters
				ret = compareItemIdentifiersSameType(first, second);

				return ret;
			}
		});
	}

	/**
	 * Ranks items by where the ID of their main unit procedure appears among the children of the
	 * master recipe's first recipe element. A name that is not found keeps Integer.MIN_VALUE and
	 * so sorts before every found one; a name found twice takes the later index. Example: children
	 * [UP1, UP2, UP3], first item in UP3 (index 2), second item in UP1 (index 0) gives a positive
	 * result, so the second item sorts first.
	 */
	private int compareUnitProcs(IMFCItem first, IMFCItem second)
	{
		String firstMainUnitProcedure = getMainUnitProcedure(first);
		String secondMainUnitProcedure = getMainUnitProcedure(second);

		RecipeElementType masterRecipeTopLevelElement = documentWrapper.getMasterRecipe().getRecipeElementList().get(0);
		List<RecipeElementType> recipeElements = masterRecipeTopLevelElement.getRecipeElementList();

		int firstIndex = Integer.MIN_VALUE;
		int secondIndex = Integer.MIN_VALUE;

		for (int i = 0; i < recipeElements.size(); i++)
		{
			if (firstMainUnitProcedure.equals(recipeElements.get(i).getID().getStringValue()))
			{
				firstIndex = i;
			}
			if (secondMainUnitProcedure.equals(recipeElements.get(i).getID().getStringValue()))
			{
				secondIndex = i;
			}
		}

		return Integer.compare(firstIndex, secondIndex);
	}

	/**
	 * Items of type 2 and 3 are placed by their output unit procedure; type 1 and any other type
	 * are placed by their input unit procedure.
	 */
	private String getMainUnitProcedure(IMFCItem mfcItem)
	{
		String ret;
		switch (mfcItem.getType())
		{
			case 3:
			case 2:
				ret = mfcItem.getOutputUnitProcedureName();
				break;
			case 1:
				ret = mfcItem.getInputUnitProcedureName();
				break;
			default:
				ret = mfcItem.getInputUnitProcedureName();
				break;
		}
		return ret;
	}

	/**
	 * Orders types as 1, then 3, then 2: type 1 comes before any other type and type 2 after any
	 * other type. Other values compare by their numeric difference.
	 */
	private int compareType(IMFCItem first, IMFCItem second)
	{
		int firstItemType = first.getType();
		int secondItemType = second.getType();
		if (firstItemType == secondItemType)
			return 0;

		if (firstItemType == 1)
			return -1; // type 1 is always first
		else if (firstItemType == 2)
			return 1; // type 2 is always last

		if (firstItemType == 3 && secondItemType == 1)
			return 1;
		if (firstItemType == 3 && secondItemType == 2)
			return -1;

		// fallback: natural order of the type values
		return firstItemType - secondItemType;
	}

	/**
	 * Blank or whitespace-only positions are stripped to null, so they compare the same as a
	 * missing position.
	 */
	private int compareMFCPositions(IMFCItem first, IMFCItem second)
	{
		return ObjectUtilsEx.compare(StringUtils.stripToNull(first.getMFCPosition()), StringUtils.stripToNull(second.getMFCPosition()), false);
	}

	/**
	 * Reached from the comparator only after compareType returned 0, so both types match, and a
	 * mismatch throws. Type 1 compares input ID numbers, type 3 compares output ID numbers, and
	 * type 2 compares output ID numbers with input ID numbers as tie-breaker; any other type
	 * throws.
	 */
	private int compareItemIdentifiersSameType(IMFCItem first, IMFCItem second)
	{
		if (first.getType() != second.getType())
			throw new IllegalArgumentException("items to compare must have same type");

		int ret;

		switch (first.getType())
		{
			case 1:
				ret = compareIdNumbersOfMaterialInputParameters(first, second);
				break;
			case 2:
				int matOutCompResult = compareIdNumbersOfMaterialOutputParameters(first, second);
				if (matOutCompResult != 0)
					ret = matOutCompResult;
				else
					ret = compareIdNumbersOfMaterialInputParameters(first, second);
				break;
			case 3:
				ret = compareIdNumbersOfMaterialOutputParameters(first, second);
				break;
			default:
				throw new MESRuntimeException("unexpected MFC type: " + first.getType());
		}

		return ret;
	}

	private int compareIdNumbersOfMaterialInputParameters(IMFCItem first, IMFCItem second)
	{
		// The ID numbers are looked up again on every comparison, which is one linear scan per
		// call.
		return Integer.compare(getIDNumber(first.getMaterialIn()), getIDNumber(second.getMaterialIn()));
	}

	private int compareIdNumbersOfMaterialOutputParameters(IMFCItem first, IMFCItem second)
	{
		return Integer.compare(getIDNumber(first.getMaterialOut()), getIDNumber(second.getMaterialOut()));
	}

	/**
	 * Searches for the identifier whose reference equals the parameter's GUID, and the first match
	 * wins. A missing identifier is logged and gives -1, which sorts below any non-negative ID
	 * number.
	 */
	int getIDNumber(BatchParameterType matParam)
	{
		String matParamRef = documentWrapper.getGuid(matParam);

		for (MFCItemIdentifier mfcItemIdentifier : mfcMatParamRefToIDNumberList)
		{
			if (matParamRef.equals(mfcItemIdentifier.getMaterialParameterReference()))
				return mfcItemIdentifier.getMFCIdNumber();
		}
		LOGGER.error("No MFC ID number found for material parameter references <" + matParamRef + ">");
		return -1;
	}

	/**
	 * Equals is called on the constant, so a null type string gives false instead of throwing;
	 * only the exact value ProcessOutput counts.
	 */
	private boolean isMaterialOutputParam(BatchParameterType matParam)
	{
		String paramType = matParam.getParameterType().getStringValue();
		return "ProcessOutput".equals(paramType);
	}

	/**
	 * Only the exact value ProcessInput counts as an input; everything else, including null, is
	 * false.
	 */
	private boolean isMaterialInputParam(BatchParameterType matParam)
	{
		String paramType = matParam.getParameterType().getStringValue();
		return "ProcessInput".equals(paramType);
	}

	/**
	 * Compares by document GUID and not by object identity; returns false when either parameter is
	 * null.
	 */
	boolean equalsB2MMLMaterialParams(BatchParameterType param1, BatchParameterType param2)
	{
		return param1 != null && param2 != null && documentWrapper.getGuid(param1).equals(documentWrapper.getGuid(param2));
	}

	/**
	 * Writes the header, a line break, one item per line through its toString, and a final extra
	 * blank line.
	 */
	String dumpMfcItems(
			String header,
			List<IMFCItem> allMfcItems
	)
	{
		StringBuilder ret = new StringBuilder(header);
		ret.append(DsListUtility.EOL);
		for (IMFCItem mfcItem : allMfcItems)
		{
			ret.append(mfcItem);
			ret.append(DsListUtility.EOL);
		}
		ret.append(DsListUtility.EOL);
		return ret.toString();
	}

	/**
	 * Renders the references comma-separated in parentheses: references a and b give (a,b), and an
	 * empty list gives ().
	 */
	private String dumpMfcTuple(MFCTuple mfcTuple)
	{
		StringBuilder ret = new StringBuilder();
		List<String> mtrlRefList = mfcTuple.getMaterialParameterReferenceList();
		boolean first = true;
		ret.append("(");
		for (String ref : mtrlRefList)
		{
			if (!first)
				ret.append(",");
			first = false;
			ret.append(ref);
		}
		ret.append(")");
		return ret.toString();
	}
}
