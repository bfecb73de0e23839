package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMFC;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessBomItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MFC functions for master recipes.
 */
public final class MFCFunctions {

	private static final Log LOGGER = LogFactory.getLog(MFCFunctions.class);

	private static final String DEFAULTMFCPARTNAME = "_DefaultTransferMFC"; //$NON-NLS-1$
	private static final Comparator MFC_COMPARATOR = new MfcComparator();
	private static final String DEFAULTMFCPARTREV = "1"; //$NON-NLS-1$

	/*
	 * Holder for lazy initialization of the default transfer part.
	 */
	private static class FieldHolder
	{
		/**
		 * Holder idiom: the part lookup runs on the first call of getDefaultTransferPart, not when
		 * MFCFunctions is loaded. A null result stays in the final field for the life of the
		 * class, so the lookup is never retried.
		 */
		static final Part DEFAULT_TRANSFER_PART = PCContext.getFunctions().getPart(DEFAULTMFCPARTNAME, DEFAULTMFCPARTREV);
	}

	private static Part getDefaultTransferPart() {
		return FieldHolder.DEFAULT_TRANSFER_PART;
	}

	/**
	 * Checks if default MFCs can be created (all requirements are met).
	 *
	 * @param masterRecipe MasterRecipe master recipe
	 *
	 * @return <code>true</code> default MFCs can be generated, otherwise <code>false</code>.
	 */
	private static boolean isValidForCreationOfDefaultMFCs(final MasterRecipe masterRecipe) {

		// Every check runs and logs its own warning, so all unmet preconditions are reported
		// together. Only a missing route ends the checks early, because the remaining checks need
		// it.
		boolean valid = true;
		Part defaultTransferPart = getDefaultTransferPart();
		if (defaultTransferPart == null) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("The default part for transfer MFCs not found. Searched for part:" + DEFAULTMFCPARTNAME + "." + DEFAULTMFCPARTREV
						+ " Not possible to create MFC default data."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			valid = false;
		}
		ProcessBillOfMaterials processBOM = masterRecipe.getProcessBOM();
		if (processBOM == null) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("The process bom of the master recipe is null. Not possible to create MFC default data."); //$NON-NLS-1$
			}
			valid = false;
		}
		if (processBOM != null) {
			if (processBOM.getBomItems() == null || processBOM.getBomItems().size() == 0) {
				if (LOGGER.isWarnEnabled()) {
					LOGGER.warn("The ProcessBom got no items attached. Not possible to create MFC default data."); //$NON-NLS-1$
				}
				valid = false;
			}
		}
		Route route = masterRecipe.getRoute();
		if (route == null) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("The master recipe got no route attached. Not possible to create MFC default data."); //$NON-NLS-1$
			}
			valid = false;
			return valid;
		}
		boolean isConsistent = RouteFunctions.checkRouteConsistency(route);
		if (!isConsistent) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("The attached route of the master recipe is invalid. Not possible to create MFC default data."); //$NON-NLS-1$
			}
			valid = false;
		}
		Step lastStep = null;
		Step firstStep = null;
		// First and last step are only looked up for a route that has steps. An empty route leaves
		// both null and fails the check.
		if (route.getSteps().size() > 0) {
			lastStep = RouteFunctions.determineLastStep(route);
			firstStep = RouteFunctions.determineFirstStep(route);
		}
		if (firstStep == null) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("The attached route has no first step. Not possible to create MFC default data."); //$NON-NLS-1$
			}
			valid = false;
		}
		if (lastStep == null) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("The attached route has no last step. Not possible to create MFC default data."); //$NON-NLS-1$
			}
			valid = false;
		}
		return valid;
	}

	/**
	 * Creates default-MFC data, removing MFCs that were already defined.
	 *
	 * @param masterRecipe instance of the object
	 * 
	 * @throws MESException if the master recipe has no name.
	 */
	public static void createMFCDefaultData(final MasterRecipe masterRecipe) throws MESException {

		// Checked before anything is removed, so a recipe without a name keeps its existing MFCs.
		if (masterRecipe.getName() == null || masterRecipe.getName().trim().length() == 0) {
			throw new MESException("pmc_ExceptionMessage", "CantCreateMFCWithoutIdentifier", null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// remove all previously created MFCs
		removeAllMFCs(masterRecipe);
		
		// quit if not all preconditions are met for creation of MFCs
		if (!isValidForCreationOfDefaultMFCs(masterRecipe)) {
			// Returns before the save below, so the removal above is not saved on this path, and
			// the recipe is left without MFCs in memory.
			return;
		}
		
		Route route = masterRecipe.getRoute();
		// recipe has proper PB and Route, we can now attach MFCs
		// to the first step, add MFCs for the input parts
		Step firstInput = RouteFunctions.determineFirstStep(route);
		List listInputMFCs = createMFCDefaultInputData(masterRecipe, firstInput);
		List listTransferMFCs = createMFCDefaultTransferData(masterRecipe, listInputMFCs, firstInput);
		createMFCDefaultOutputData(masterRecipe, listTransferMFCs, route);

		try {
			RecipeFunctions.save(masterRecipe);
			masterRecipe.refresh();
		} catch (DatasweepException e) {
			// Both checked failures are rethrown unchecked, carrying only the message text.
			throw new MESRuntimeException("Unknown PC Error: " + e.getMessage()); //$NON-NLS-1$
		}
		 catch (MESException e) {
			throw new MESRuntimeException("Unknown Error: " + e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Create MFC entries for input items.
	 * 
	 * @param masterRecipe master recipe to add the MFCs to
	 * @param step step the input MFCs are attached to
	 * @return the created input MFCs
	 */
	private static List createMFCDefaultInputData(MasterRecipe masterRecipe, Step step)
	{
		List result = new ArrayList();
		ProcessBillOfMaterials processBOM = masterRecipe.getProcessBOM();
		List items = processBOM.getBomItems();
		for (Iterator iter = items.iterator(); iter.hasNext();)
		{
			MFC newMFC = addMFCInput(masterRecipe, step, (ProcessBomItem) iter.next());
			result.add(newMFC);
		}
		return result;
	}
	
	/**
	 * Create a new MFC input item.
	 * 
	 * @param masterRecipe master recipe to add the MFC to
	 * @param step step the MFC is attached to
	 * @param pbItem process BOM item of the MFC
	 * @return mfc
	 */
	private static MFC addMFCInput(MasterRecipe masterRecipe, Step step, ProcessBomItem pbItem)
	{
		MFC result = masterRecipe.addInputMFC(pbItem, step);
		// The BOM item's automated-consumption value is normalised to a boolean and stored on the
		// MFC as a long flag.
		MESNamedUDAMFC.setAutomatedConsumption(result, MesClassUtility.boolToLong(MesClassUtility.isTrue(MESNamedUDAProcessBomItem
				.getAutomatedConsumption(pbItem))));
		return result;
	}

	/**
	 * Add transfer MFCs from input or previous transfer to the following
	 * step, for each step of the route starting at <code>sourceStep</code>.
	 * 
	 * @param masterRecipe master recipe to add the MFCs to
	 * @param listInputMfcItems MFCs of the source step
	 * @param sourceStep step to start with
	 * @return list of the MFCs leading into the last step
	 */
	private static List<MFC> createMFCDefaultTransferData(MasterRecipe masterRecipe,
			List<MFC> listInputMfcItems, Step sourceStep)
	{
		List<MFC> listMFCs = listInputMfcItems;
		Step previousStep = sourceStep;
		Step actualStep = RouteFunctions.getSuccessor(previousStep);
		while (actualStep != null)
		{
			List<MFC> newListMFCs = new ArrayList<MFC>();
			MFC transferMFC = null;
			// A weighing source step gets one transfer MFC per incoming MFC, keeping each part
			// separate. Any other step gets a single transfer MFC with the default transfer part,
			// and all incoming MFCs feed into it.
			if (isWeighingStep(previousStep) && RouteFunctions.getSuccessor(previousStep) != null)
			{
				// If we have a weighing step, we need individual MFCs for each part.
				for (MFC mfc : listMFCs)
				{
					Part part = mfc.getPart();
					// Input MFCs carry their part on the process BOM item rather than on the MFC
					// itself.
					if (part == null)
					{
						// The first step for a weigh is BOM items oriented
						part = mfc.getProcessBomItem().getPart();
					}
					if (part == null)
					{
						throw new MESRuntimeException("Formerly attached Part at MFC is null. MFC " + mfc);
					}
					transferMFC = addMFCTransfer(masterRecipe,previousStep, actualStep, part);
					mfc.setSuccessor(transferMFC);
					// The successor is set directly, so any additional successors are cleared.
					MESNamedUDAMFC.setAdditionalSuccessors(mfc, null);
					newListMFCs.add(transferMFC);
				}
			}
			else
			{
				// common case: just a transfer MFC item
				transferMFC = addMFCTransfer(masterRecipe, previousStep, actualStep, getDefaultTransferPart());
				initTransferMFC(transferMFC);
				// set this connection for all predecessors
				for (MFC mfc : listMFCs)
				{
					mfc.setSuccessor(transferMFC);
					MESNamedUDAMFC.setAdditionalSuccessors(mfc, null);
				}
				newListMFCs.add(transferMFC);
			}
			previousStep = actualStep;
			actualStep = RouteFunctions.getSuccessor(actualStep);
			// The MFCs created for this step become the predecessors for the next step. After the
			// last step they are returned as the MFCs that feed the output.
			listMFCs = newListMFCs;
		}
		return listMFCs;
	}
	
	/**
	 * Add transfer MFC to <code>masterRecipe</code>.
	 * 
	 * @param masterRecipe master recipe to add the MFC to
	 * @param previousStep step the MFC comes from
	 * @param actualStep step the MFC goes to
	 * @param part part of the MFC
	 * @return MFC
	 */
	private static MFC addMFCTransfer(MasterRecipe masterRecipe, Step previousStep, Step actualStep, Part part)
	{
		MFC result = masterRecipe.addTransferMFC(part, previousStep, actualStep);
		initTransferMFC(result);
		return result;
	}
	
	/**
	 * Initialize a transfer MFC.
	 * 
	 * @param mfc MFC to initialize
	 */
	public static void initTransferMFC(MFC mfc)
	{
		MESNamedUDAMFC.setMustNotBeIdentified(mfc, MesClassUtility.LONG_FALSE);
		MESNamedUDAMFC.setAutomatedConsumption(mfc, MesClassUtility.LONG_FALSE);
		MESNamedUDAMFC.setContainerUsageAsMeaning(mfc, "Optional");
	}
	
	
	/**
	 * Create output MFC items by connecting them to the last step of the given route.
	 * 
	 * @param masterRecipe master recipe to add the MFCs to
	 * @param listTransferMFCs MFCs leading into the last step
	 * @param route route of the master recipe
	 */
	private static void createMFCDefaultOutputData(MasterRecipe masterRecipe, List<MFC> listTransferMFCs,
			Route route)
	{
		Step lastStep = RouteFunctions.determineLastStep(route);
		Part outputPart = masterRecipe.getPart();
		// A weighing last step gets one output MFC per incoming MFC. Each output uses the recipe's
		// part, unless the last step is also the first step. In that case it takes the part of the
		// incoming MFC's BOM item.
		if (isWeighingStep(lastStep))
		{
			boolean isFirstStep = lastStep.equals(RouteFunctions.determineFirstStep(route.getSteps().get(0)));
			// If we have a weighing step, we need individual MFCs for each part.
			for (MFC mfc : listTransferMFCs)
			{
				// outputPart is reassigned only here, so when isFirstStep is false every output
				// uses the recipe part.
				if (isFirstStep)
				{
					outputPart = mfc.getProcessBomItem().getPart();
				}
				if (outputPart == null)
				{
					throw new MESRuntimeException("Formerly attached Part at MFC is null. MFC " + mfc);
				}
				MFC result = addMFCOutput(masterRecipe, lastStep, outputPart);
				mfc.setSuccessor(result);

				// the successor is set directly, so no additional successors
				MESNamedUDAMFC.setAdditionalSuccessors(mfc, null);
			}
		}
		else
		{
			if (outputPart == null)
			{
				throw new MESRuntimeException("No output part defined");
			}
			MFC output = addMFCOutput(masterRecipe, lastStep, outputPart);
			for (MFC mfc : listTransferMFCs)
			{
				mfc.setSuccessor(output);

				// the successor is set directly, so no additional successors
				MESNamedUDAMFC.setAdditionalSuccessors(mfc, null);
			}
		}
	}
	
	/**
	 * Add output MFC item.
	 * 
	 * @param masterRecipe master recipe to add the MFC to
	 * @param lastStep step the MFC is attached to
	 * @param outputPart part to produce
	 * @return an MFC.
	 */
	private static MFC addMFCOutput(MasterRecipe masterRecipe, Step lastStep, Part outputPart)
	{
		MFC result = masterRecipe.addOutputMFC(outputPart, lastStep);
		MESNamedUDAMFC.setContainerUsageAsMeaning(result, "Optional");
		return result;
	}

	/**
	 * Copy the MFC data from the original to the copy master recipe.
	 * If the copy is not valid for the creation of MFCs, a runtime exception is thrown!
	 * 
	 * @param origMR master recipe which is the source
	 * @param copyMR master recipe as the target to copy to
	 * 
	 * @throws DatasweepException A DataSweep exception occurs
	 */
	public static void copyMFCData(MasterRecipe origMR, MasterRecipe copyMR) throws DatasweepException {
		// remove existing:
		removeAllMFCs(copyMR);
		// quit if not all preconditions are met for creation of MFCs
		if (!isValidForCreationOfDefaultMFCs(copyMR))
		{
			// Unlike createMFCDefaultData, an invalid target recipe is an error here. Its MFCs
			// have already been removed by this point.
			throw new MESRuntimeException("MasterRecipe not valid for creation of MFCs - cannot copy MFC data");
		}

		List origMfcItems = origMR.getMFCs();
		// Sorts origMfcItems in place by name, so the three copy passes and the linking loop below
		// all see the MFCs in the same order.
		Collections.sort(origMfcItems, MFC_COMPARATOR);
		List listInputMFCs = copyMFCInputs(copyMR, origMfcItems);
		List listTransferMFCs = copyMFCTransferItems(copyMR, origMfcItems);
		List listOutputMFCs = copyMfcOutputs(copyMR, origMfcItems);
		// Keyed by MFC name. MFCs sharing a name would leave only the last one put in the map.
		Map mapOrigMfc2CopyMFC = new HashMap();

		// step one: map newly created MFC-Items to the originals
		for (Iterator iterMFC = listInputMFCs.iterator(); iterMFC.hasNext();)
		{
			MFC mfcCopiedItem = (MFC) iterMFC.next();
			mapOrigMfc2CopyMFC.put(mfcCopiedItem.getName(), mfcCopiedItem);
		}
		for (Iterator iterMFC = listTransferMFCs.iterator(); iterMFC.hasNext();)
		{
			MFC mfcCopiedItem = (MFC) iterMFC.next();
			mapOrigMfc2CopyMFC.put(mfcCopiedItem.getName(), mfcCopiedItem);
		}
		for (Iterator iterMFC = listOutputMFCs.iterator(); iterMFC.hasNext();)
		{
			MFC mfcCopiedItem = (MFC) iterMFC.next();
			mapOrigMfc2CopyMFC.put(mfcCopiedItem.getName(), mfcCopiedItem);
		}

		// step two: connect MFC-Items
		for (Iterator iterOrigMFC = origMfcItems.iterator(); iterOrigMFC.hasNext();)
		{
			MFC origMfc = (MFC) iterOrigMFC.next();
			MFC successor = origMfc.getSuccessor();
			if (successor != null)
			{
				// Lookup by the original's name works because copyOneMfcItem renamed every copy to
				// its original's name, so originals and copies share keys. A successor name with
				// no copy yields null from the map, and the copy's successor is then set to null.
				MFC copyMFCItem = (MFC) mapOrigMfc2CopyMFC.get(origMfc.getName());
				copyMFCItem.setSuccessor((MFC) mapOrigMfc2CopyMFC.get(successor.getName()));
			}
			
			List originalAdditionalSuccessorMfcNames = MESNamedUDAMFC.getAdditionalSuccessors(origMfc);
			if (originalAdditionalSuccessorMfcNames != null
					&& !originalAdditionalSuccessorMfcNames.isEmpty())
			{
				// Additional successors are stored as MFC names. Each one is mapped through the
				// copy map. Because copies carry the original names, the list keeps the same
				// names, now resolving to MFCs of the copy recipe.
				List copyAdditionalSuccessorMfcNames = (List) originalAdditionalSuccessorMfcNames.stream()
						.map(originalAdditionalSuccessorMfc -> {
							MFC copyMFCItem = (MFC) mapOrigMfc2CopyMFC.get(originalAdditionalSuccessorMfc);
							return copyMFCItem.getName();
						}).collect(Collectors.toList());
				MESNamedUDAMFC.setAdditionalSuccessors((MFC) mapOrigMfc2CopyMFC.get(origMfc.getName()),
						copyAdditionalSuccessorMfcNames);
			}
		}
	}

	/**
	 * Copies the mfcs of the input type.
	 * 
	 * @param copyMR master recipe to copy to
	 * @param origMfcItems original MFCs
	 * @return a list
	 * @throws DatasweepException A DataSweep exception occurs
	 */
	private static List<MFC> copyMFCInputs(MasterRecipe copyMR, List<MFC> origMfcItems) throws DatasweepException
	{
		List listCopyMFCs = new ArrayList();
		ProcessBillOfMaterials processBOM = copyMR.getProcessBOM();
		Route route = copyMR.getRoute();
		for (Iterator<MFC> iter = origMfcItems.iterator(); iter.hasNext();)
		{
			MFC origMfC = iter.next();
			// Only type code 1 is handled here. Codes 2 and 3 are handled by copyMFCTransferItems
			// and copyMfcOutputs.
			if (origMfC.getType() == 1)
			{
				// The step and the BOM item are resolved by name in the copy, so the copy must
				// have a step and a BOM item with each name the original uses.
				Step inStep = route.getStep(origMfC.getInStep().getName());
				ProcessBomItem item = processBOM.getBomItem(origMfC.getProcessBomItem().getBomItemName());
				MFC addMFCItem = addMFCInput(copyMR, inStep, item);
				copyOneMfcItem(origMfC, addMFCItem);
				listCopyMFCs.add(addMFCItem);
			}
		}
		return listCopyMFCs;
	}

	/**
	 * Copies the mfcs of the transfer type.
	 * 
	 * @param copyMR master recipe to copy to
	 * @param origMfcItems original MFCs
	 * @return a list
	 * @throws DatasweepException A DataSweep exception occurs
	 */
	private static List<MFC> copyMFCTransferItems(MasterRecipe copyMR, List<MFC> origMfcItems) throws DatasweepException
	{
		List listCopyMFCs = new ArrayList();
		Route route = copyMR.getRoute();
		for (Iterator<MFC> iter = origMfcItems.iterator(); iter.hasNext();)
		{
			MFC origMfC = iter.next();
			if (origMfC.getType() == 2)
			{
				// The out step is passed as the source and the in step as the target, matching the
				// previousStep and actualStep order of addMFCTransfer.
				Step outStep = route.getStep(origMfC.getOutStep().getName());
				Step inStep = route.getStep(origMfC.getInStep().getName());
				Part item = origMfC.getPart();
				MFC addMFCItem = addMFCTransfer(copyMR, outStep, inStep, item);
				copyOneMfcItem(origMfC, addMFCItem);
				listCopyMFCs.add(addMFCItem);
			}
		}
		return listCopyMFCs;
	}
	
	/**
	 * Copies the mfcs of the output type.
	 * 
	 * @param copyMR master recipe to copy to
	 * @param origMfcItems original MFCs
	 * @return the list
	 * @throws DatasweepException A DataSweep exception occurs
	 */
	private static List<MFC> copyMfcOutputs(MasterRecipe copyMR, List<MFC> origMfcItems) throws DatasweepException
	{
		List listCopyMFCs = new ArrayList();
		Route route = copyMR.getRoute();
		for (Iterator<MFC> iter = origMfcItems.iterator(); iter.hasNext();)
		{
			MFC origMfC = iter.next();
			if (origMfC.getType() == 3)
			{
				Step outStep = route.getStep(origMfC.getOutStep().getName());
				Part item = origMfC.getPart();
				MFC addMFCItem = addMFCOutput(copyMR, outStep, item);
				copyOneMfcItem(origMfC, addMFCItem);
				listCopyMFCs.add(addMFCItem);
			}
		}
		return listCopyMFCs;
	}

	/** Copies one MFCItem from the original to the copy.
	 * 
	 * @param origMFC original MFC
	 * @param copyMFC MFC to copy to
	 * @throws DatasweepException A DataSweep exception occurs
	 */
	private static void copyOneMfcItem(MFC origMFC, MFC copyMFC) throws DatasweepException
	{
		String copyMfcName = copyMFC.getName();
		String originalName = origMFC.getName();
		// The MFC added to the copy gets a name of its own. Renaming it to the original's name is
		// what lets copyMFCData match copies to originals by name.
		if(!originalName.equals(copyMfcName))
		{
			LOGGER.warn("Changing name of MFC-item from: '" + copyMfcName + "' to '" + originalName + "'.");
			copyMFC.setName(originalName);
		}
		// The carrier class is copied only when the copy allows it to be set.
		if (copyMFC.canSetCarrierClass())
		{
			copyMFC.setCarrierClass(origMFC.getCarrierClass());
		}
		copyMFC.setCategory(origMFC.getCategory());
		copyMFC.setDescription(origMFC.getDescription());
		copyMFC.setReferenceType(origMFC.getReferenceType());
		UDAUtility.copyUDAs(origMFC, copyMFC);
	}

	/**
	 * This method determines whether a weighing step is passed.
	 * 
	 * @param step Step that can be weighing
	 * 
	 * @return true: it is a weighing step, otherwise not.
	 */
	private static boolean isWeighingStep(Step step)
	{
		return EnumRouteStepTypes.WEIGHING.equals(MESNamedUDAStep.getType(step));
	}

	/**
	 * Delete all existing MES.MFC objects from <code>mr</code>.
	 * 
	 * @param mr master recipe
	 */
	public static void removeAllMFCs(MasterRecipe mr)
	{
		List/*MFC*/ myMFCs = mr.getMFCs();
		for (Iterator iterMFC = myMFCs.iterator(); iterMFC.hasNext();)
		{
			mr.removeMFC((MFC) iterMFC.next());
		}
	}

	/**
	 * Sorts MFCs by comparing their names.
	 */
	@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
	public static class MfcComparator implements Comparator<MFC>
	{

		/**
		 * Compare two instances of {@link MFC}.
		 * 
		 * @param mfc1 object
		 * @param mfc2 object
		 *
		 * @return comparison result
		 */
		@Override
		public int compare(MFC mfc1, MFC mfc2)
		{
			// Uses String.compareTo, so the order is case-sensitive and both names must be
			// non-null.
			return mfc1.getName().compareTo(mfc2.getName());
		}

	}
}
