/*
 * Holds the outcome of a baseline comparison for report and export clients: whether a baseline is
 * set, whether it exists, and the comparison messages as a JasperReports data source.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.services.batchreport.ifc.IRecipeStructureComparisonResultProvider;
import com.talvaria.mes.services.batchreport.ifc.MESBeanCollectionDataSource;

import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

public class RecipeStructureComparisonResultProvider 
implements IRecipeStructureComparisonResultProvider{

	private final boolean hasBaseline;
	private final boolean existsBaseline;
	private final JRDataSource comparisonResultDataSource;

	public RecipeStructureComparisonResultProvider(final boolean theIsBaselineSet,
			final boolean theExitsBaselineInDB,
			final List<IComparisonMessage> theComparisonMessages) {
		this.hasBaseline = theIsBaselineSet;
		this.existsBaseline = theExitsBaselineInDB;
		// The data source is built only when the baseline exists; otherwise getComparisonResult
		// returns null rather than an empty source, so callers should check
		// existsBaselineInDatabase first.
		this.comparisonResultDataSource = existsBaseline ? new MESBeanCollectionDataSource(theComparisonMessages) : null;
	}

	public final boolean hasBaselineSet() {
		return hasBaseline;
	}
	
	public final boolean existsBaselineInDatabase() {
		return existsBaseline;
	}
	
	public JRDataSource getComparisonResult() {
		return comparisonResultDataSource;
	}
}
