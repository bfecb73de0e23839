/*
 * Extends the process parameter attribute table so that the refPath column is edited with an
 * intelli-hints provider instead of the expression editor. The provider is built lazily from the
 * parameter's parent element and the reference target given at construction, and then cached for
 * later requests.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IEditorContextWithIntelliHintsRecipeElementProviderFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IIntelliHintsRecipeElementProviderFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ProcessParameterAttributeReferenceTarget;

class ProcessParameterAttributesWithReferencePathTableModel extends ProcessParameterAttributesTableModel {

	private IIntelliHintsRecipeElementProvider referenceContext;
	private ProcessParameterAttributeReferenceTarget referenceTarget;
	/** The column index of the property refPath */
	private final int refPathColumnIndex;

	public ProcessParameterAttributesWithReferencePathTableModel(IProcessParameter parameter,
			ProcessParameterAttributeReferenceTarget supportedReferenceTarget) {
		super(parameter);
		this.referenceTarget = supportedReferenceTarget;
		// Looked up once; every other column keeps the editor context chosen by the parent model.
		refPathColumnIndex = getColumnIndexOfProperty("refPath");
	}

	@Override
	public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
		EditorContext editorContextAt = super.getEditorContextAt(rowIndex, columnIndex);
		if (columnIndex == refPathColumnIndex) {
			// The expression editor context computed above is discarded for refPath, and the plain
			// value context is wrapped with intelli hints instead.
			EditorContext valueEditorContextAt = super.getValueEditorContextAt(rowIndex, columnIndex);
			return IEditorContextWithIntelliHintsRecipeElementProviderFactory.getInstance()
					.createEditorContextWithIntelliHintsRecipeElementProvider(valueEditorContextAt, getReferenceContext());
		}
		return editorContextAt;
	}

	private IIntelliHintsRecipeElementProvider getReferenceContext() {
		// Created on first use and reused afterwards, so a later change of the parent element or
		// target is not picked up.
		if (referenceContext == null) {
			referenceContext = IIntelliHintsRecipeElementProviderFactory.getInstance()
					.createReferenceContext(getParentParameter().getParent(), referenceTarget);
		}
		return referenceContext;
	}
}
