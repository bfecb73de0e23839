package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;

/**
 * A file that shows the comparison of two records, a master partner and a baseline partner.
 */
public interface IComparableRecipeDesignerFile {

	/**
	 * @return The descriptor of the comparison partner that is considered to be the master record
	 */
	IRecipeStructureDescriptor getDescriptorOfMasterComparisonPartner();

	/**
	 * @return The descriptor of the comparison partner that is considered to be the baseline record
	 */
	IRecipeStructureDescriptor getDescriptorOfBaselineComparisonPartner();

	/**
	 * Model of the messages found when comparing the master partner against the baseline partner.
	 */
	IComparisonMessagesModel getComparisonMessagesModel();

}
