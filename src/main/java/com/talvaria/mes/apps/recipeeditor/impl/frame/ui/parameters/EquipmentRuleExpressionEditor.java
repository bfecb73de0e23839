package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditorPopupPanel;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;

import java.awt.Component;

/**
 * Dialog for editing value expressions of equipment requirement property.  
 */
public class EquipmentRuleExpressionEditor extends AbstractRDExpressionEditor {

    public EquipmentRuleExpressionEditor(Component theOwner, ExpressionWithDescriptionAndIdentifier theExpression, boolean editable,
            IRDExpressionContext theExpressionContext, RDEditorInstance theEditorInstance) {
        super(theOwner, theExpression, editable, theExpressionContext, theEditorInstance);
    }

    @Override
    protected AbstractRDExpressionEditorPopupPanel createPopupPanel(final boolean theEditable, final IRDExpressionContext theExpressionContext) {
        return new EquipmentRuleExpressionEditorPopupPanel(theEditable, theExpressionContext);
    }

    @Override
    protected ExpressionWithDescriptionAndIdentifier showEditor() {
        // The return type is narrowed so callers can read the identifier directly. A result of
        // another type fails here with ClassCastException.
        return (ExpressionWithDescriptionAndIdentifier) super.showEditor();
    }

    /**
     * Shows the value expression editor and updates the value on the given value requirement object, 
     * if its value expression was modified.
     * 
     * @param theValueReqChild The value requirement object 
     * @param theInitialFocusField (optional) The field in the value expression editor which shall get the initial focus.
     * @param theOwner the owning component of the editor window
     * @param theEquipmentInstance the editor instance of the current recipe
     * @return true if the expression was modified
     */
    public static boolean editExpression(final IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter theValueReqChild,
            AbstractRDExpressionEditorPopupPanel.FocusField theInitialFocusField,
            final Component theOwner, final RDEditorInstance theEquipmentInstance) {
        // The parent parameter must be an IHierarchicalParameter. Its lock state decides whether
        // the dialog allows edits, and whether any result is applied.
        final IHierarchicalParameter refProcParameter = (IHierarchicalParameter) theValueReqChild.getParentParameter();
        final boolean isModifyingAllowed = refProcParameter.areNonLockPropertiesEditable();

        InputExpressionContainer calculationRuleContainer = theValueReqChild.getExpressionContainer();

        // show the editor
        IRDExpressionContext expressionContext = new RDExpressionContextForEquipmentRule(theValueReqChild);
        // The dialog edits a wrapper built from the current container. The wrapper is kept here so
        // the result can be compared against it afterwards.
        ExpressionWithDescriptionAndIdentifier calculationRule = new ExpressionWithDescriptionAndIdentifier(calculationRuleContainer);
        EquipmentRuleExpressionEditor editor = new EquipmentRuleExpressionEditor(theOwner, calculationRule, isModifyingAllowed,
                expressionContext, theEquipmentInstance);
        editor.setInitialFocusField(theInitialFocusField);
        ExpressionWithDescriptionAndIdentifier resultExpressionAny = editor.showEditor();

        // A read-only dialog or a null result never counts as modified. Only a result unequal to
        // the initial wrapper is written back, as a newly created container.
        boolean wasModified = isModifyingAllowed && (resultExpressionAny != null);
        if (wasModified) {
            wasModified = !resultExpressionAny.equals(calculationRule);
            if (wasModified) {
                calculationRuleContainer = InputExpressionContainer.createFromUiExpressionWithDescriptionAndIdentifier(resultExpressionAny.getExpression(),
                        resultExpressionAny.getDescription(), resultExpressionAny.getIdentifier());
                theValueReqChild.setExpressionContainer(calculationRuleContainer);
            }
        }

        // This runs only on normal completion. An exception from showEditor or from the write-back
        // skips it.
        editor.destruct();

        return wasModified;
    }
}
