/*
 * Compares a recipe structure with its baseline and stores the result as comparison messages in
 * the file's own messages model. The master structure comes from the file itself when it is an
 * IS88File and otherwise from the partner cache, while the baseline is always loaded through the
 * cache. performComparison feeds both models to a RecipeStructureComparator together with a
 * collector, then has the collector add the gathered messages. The report and export entry points
 * run that comparison only when the stored messages are stale and return a snapshot wrapped in a
 * RecipeStructureComparisonResultProvider.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IComparableRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.RecipeStructureComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

public class RecipeStructureComparisonHandler 
implements IRecipeStructureComparisonHandler {

	private final RDEditorInstance editor;
	/**
	 * Resolves recipe structure descriptors to loaded models; built once from the editor's model
	 * and shared by all methods.
	 */
	private final ComparisonPartnerCache comparisonPartnerCache;

	public RecipeStructureComparisonHandler(final RDEditorInstance theEditor) {
		this.editor = theEditor;
		this.comparisonPartnerCache = new ComparisonPartnerCache(this.editor.getModel());
	}

	@Override
	public boolean isBaselineSet(final IComparableRecipeDesignerFile file) {
		// A baseline counts as set as soon as the file names a baseline descriptor, even if no
		// structure can be loaded for it; existsBaseline checks that.
		return file.getDescriptorOfBaselineComparisonPartner() != null;
	}

	@Override
	public boolean existsBaseline(final IComparableRecipeDesignerFile fileToCompare) {
		final IRecipeStructureDescriptor descriptorOfBaselineComparisonPartner = 
				fileToCompare.getDescriptorOfBaselineComparisonPartner();
		// Unlike isBaselineSet, this asks the cache whether the baseline descriptor actually
		// resolves to a structure model.
		return this.comparisonPartnerCache.existsRecipeStructureModel(descriptorOfBaselineComparisonPartner);
	}

	@Override
	public void performComparison(final IComparableRecipeDesignerFile fileToCompare) {
		if(fileToCompare == null) {
			throw new MESRuntimeException();
		}

		final IRecipeStructureModel masterRecipeStructureModel;

		// A local recipe file already holds its structure model, so that model is used directly;
		// other comparable files name their master through a descriptor that the cache resolves.
		if(fileToCompare instanceof IS88File) {
			final IS88File localRecipeFile = (IS88File)fileToCompare;
			masterRecipeStructureModel = localRecipeFile.getRecipeStructureModel();
		} else {
			final IRecipeStructureDescriptor descriptorOfMasterComparisonPartner = fileToCompare.getDescriptorOfMasterComparisonPartner();
			masterRecipeStructureModel = this.comparisonPartnerCache.getRecipeStructureModel(descriptorOfMasterComparisonPartner);
		}
		
		final IRecipeStructureDescriptor descriptorOfBaselineComparisonPartner = fileToCompare.getDescriptorOfBaselineComparisonPartner();
		final IRecipeStructureModel baseRecipeStructureModel = this.comparisonPartnerCache.getRecipeStructureModel(descriptorOfBaselineComparisonPartner);

		// Both sides are required; a missing master or baseline stops here before the file's
		// messages model is touched.
		if(masterRecipeStructureModel == null || baseRecipeStructureModel == null) {
			throw new MESRuntimeException("master or base not found");
		}

		final RecipeStructureComparisonResultsAsComparisonMessagesCollector collector = new RecipeStructureComparisonResultsAsComparisonMessagesCollector(fileToCompare);
		final RecipeStructureComparator comparator = new RecipeStructureComparator(collector);
		comparator.compareRecipeStructureModels(masterRecipeStructureModel, baseRecipeStructureModel);
		
		// The collector only gathers results while the comparator runs; the file's messages model
		// is updated in one step after the comparison has finished.
		collector.addMessagesToModel();
	}

	public IRecipeStructureComparisonResultProvider performComparisonForReport(final IS88File fileToCompare) {

		// The report path fails fast off the Swing event dispatch thread; the export path below
		// has no such check.
		if(!SwingUtilities.isEventDispatchThread()) {
			throw new MESRuntimeException("must be called from swing EDT");
		}

		return performComparisonForExternalClients(fileToCompare);
	}

	private IRecipeStructureComparisonResultProvider performComparisonForExternalClients(final IS88File fileToCompare) {
		final boolean isBaselineSet = isBaselineSet(fileToCompare);
		final boolean existsBaselineInDB = existsBaseline(fileToCompare);
		
		// Messages are produced only when the baseline is both set and loadable, otherwise the
		// provider gets an empty list. Example: a baseline descriptor that the cache cannot
		// resolve gives isBaselineSet true, existsBaselineInDB false and no messages.
		if(isBaselineSet && existsBaselineInDB) {
			final IComparisonMessagesModel comparisonMessagesModel = fileToCompare.getComparisonMessagesModel();
			// Re-runs the comparison only when the stored messages are stale, so repeated report
			// or export calls reuse current results.
			if(!comparisonMessagesModel.isUpToDate()) {
				performComparison(fileToCompare);
			}
			// Copies the messages into a new list, so the provider keeps this result even if the
			// model's message collection changes later.
			final List<IComparisonMessage> comparisonMessages = new ArrayList<>(comparisonMessagesModel.getMessages());
			return new RecipeStructureComparisonResultProvider(isBaselineSet, existsBaselineInDB, comparisonMessages);
		} else {
			return new RecipeStructureComparisonResultProvider(isBaselineSet, existsBaselineInDB, Collections.<IComparisonMessage>emptyList());
		}
	}
	
	@Override
	public IRecipeStructureComparisonResultProvider performComparisonForExport(final IS88File theRecipeFile) {
		return performComparisonForExternalClients(theRecipeFile);
	}


}
