/*
 * Provides the attribute table for a bundle's master parameter, using the master's data class and
 * a single row-identifier extra column, and labels rows with the master instance's short
 * description.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import java.util.Arrays;

public class ProcessParameterMasterAttributesTableModel extends AbstractProcessParameterAttributesTableModel {

	public ProcessParameterMasterAttributesTableModel(ProcessParameterBundleModel bundleModel) {
		super(bundleModel.getMasterParameter().getParameterData().getClass(), Arrays.asList(ExtraColumnBasic.ROW_IDENTIFIER),
				null, bundleModel);
	}

	@Override
	public String getValueForRow(int rowIndex) {
		return getMasterParameter().getInstance().getShortDescription();
	}
}
