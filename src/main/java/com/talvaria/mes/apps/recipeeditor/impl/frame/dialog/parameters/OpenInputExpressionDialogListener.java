/*
 * Window listener that, once the window it is attached to opens, launches the expression editor
 * matching the type of its reference source. If the edit returns true, it refreshes the parameter
 * explorer. Process parameter attributes go to InputExpressionEditor and equipment property
 * requirement child parameters go to EquipmentRuleExpressionEditor; any other source fails with a
 * runtime exception. The focus field is read only when the window opens, so setInitialFocusField
 * must be called before that.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCParameterExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditorPopupPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.EquipmentRuleExpressionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.InputExpressionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OpenInputExpressionDialogListener extends WindowAdapter
{
	private final IRecipeStructureReferenceSourceWithExpression referenceSourceWithExpression;
	/**
	 * Defaults to the expression field. Only windowOpened reads this, so changes made after the
	 * window opens have no effect.
	 */
	private AbstractRDExpressionEditorPopupPanel.FocusField initialFocusField = AbstractRDExpressionEditorPopupPanel.FocusField.EXPRESSION;
	private final SFCParameterExplorer parameterExplorer;
	private final RDEditorInstance editor;

	OpenInputExpressionDialogListener(final IRecipeStructureReferenceSourceWithExpression source,
									  final SFCParameterExplorer explorer, final RDEditorInstance theEditor)
	{
		referenceSourceWithExpression = source;
		parameterExplorer = explorer;
		editor = theEditor;
	}

	void setInitialFocusField(final AbstractRDExpressionEditorPopupPanel.FocusField focusField)
	{
		initialFocusField = focusField;
	}

	@Override
	public void windowOpened(final WindowEvent e)
	{
		// Detaches this object as a focus listener of the opened window. AWT ignores the removal
		// if it was never added.
		e.getWindow().removeWindowFocusListener(this);
		if (referenceSourceWithExpression instanceof ProcessParameterAttribute)
		{
			final ProcessParameterAttribute processParameterAttribute =
				(ProcessParameterAttribute)referenceSourceWithExpression;
			// The opened window is passed as the editor's parent; a true result is the only case
			// that refreshes the explorer.
			if (InputExpressionEditor.editExpression(processParameterAttribute, initialFocusField, e.getWindow(), editor))
			{
				// Invalidate marks the explorer's layout stale before the repaint redraws it.
				parameterExplorer.invalidate();
				parameterExplorer.repaint(); // updates the expression image
			}
		}
		else if (referenceSourceWithExpression instanceof IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter)
		{
			final IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter onlineEquipmentChildParameter =
				(IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter)referenceSourceWithExpression;
			// Same flow as above, with the equipment rule editor and the same focus field and
			// parent window.
			if (EquipmentRuleExpressionEditor.editExpression(onlineEquipmentChildParameter, initialFocusField,
															 e.getWindow(), editor))
			{
				parameterExplorer.invalidate();
				parameterExplorer.repaint(); // updates the expression image
			}
		}
		else
		{
			// Any source that is neither type ends here, and its toString becomes part of the
			// message.
			throw new MESRuntimeException("Bad reference source " + referenceSourceWithExpression);
		}
	}
}
