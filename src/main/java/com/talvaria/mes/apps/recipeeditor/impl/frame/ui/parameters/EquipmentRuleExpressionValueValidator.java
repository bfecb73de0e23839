/*
 * Validates an equipment rule expression before the popup dialog accepts it. Its identifier must
 * be non-empty and must not equal the identifier of any other property requirement of the same
 * equipment requirement. isValid runs the empty check first and the uniqueness check second. It
 * shows the first failing message in an error dialog owned by the popup dialog.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.VetoableEditCheckResult;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Value validator for the expressions of equipment rules. 
 * Checks the following:
 * 
 * 1) Equipment rule identifier is mandatory.
 * 2) Equipment rule identifier is unique within the equipment requirement.
 * 
 */
public class EquipmentRuleExpressionValueValidator implements PopupPanelDialog.IValueValidator {

    /**
     * Parent of the error dialog shown by isValid.
     */
    private final PopupPanelDialog dialog;

    /**
     * Supplies the edited property requirement whose siblings are searched for duplicate
     * identifiers.
     */
    private EquipmentRuleExpressionCellEditorContext editorContext;

    /**
     * @param popupPanelDialog the dialog used as parent of error dialogs
     * @param theEditorContext the editor context of the edited property requirement
     */
    EquipmentRuleExpressionValueValidator(final PopupPanelDialog popupPanelDialog, EquipmentRuleExpressionCellEditorContext theEditorContext) {
        this.dialog = popupPanelDialog;
        this.editorContext = theEditorContext;
    }

    @Override
    public boolean isValid(Object newValue) {
        boolean useIsValid = true;
        ExpressionWithDescriptionAndIdentifier expr = (ExpressionWithDescriptionAndIdentifier) newValue;
        // A null value passes without any check. Any other value must be an
        // ExpressionWithDescriptionAndIdentifier, or the cast above throws ClassCastException.
        if (expr != null) { // Null means 'empty'.
            ICellChangeChecker.ICheckResult checkResult = assertValidIdentifier(expr);
            if (!checkResult.isChangeAllowed()) {
                useIsValid = false;
                // The dialog is shown before false is returned, so the user sees why the value was
                // refused.
                SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(this.dialog, checkResult.getLocalizedErrorMessage());
            }
        }
        return useIsValid;
    }

    public ICellChangeChecker.ICheckResult assertValidIdentifier(ExpressionWithDescriptionAndIdentifier newValue) {
        String identifier = newValue.getIdentifier();
        ICellChangeChecker.ICheckResult isNotEmptyCheckResult = assertIdentifierNotEmpty(identifier);
        // The uniqueness check runs only for a non-empty identifier, which keeps the
        // identifier.equals call in assertIdentifierUnique from receiving null.
        return isNotEmptyCheckResult.isChangeAllowed() ? assertIdentifierUnique(identifier) : isNotEmptyCheckResult;
    }

    /**
     * Asserts that the equipment rule identifier is not empty.
     * 
     * @return the check result
     */
    private ICellChangeChecker.ICheckResult assertIdentifierNotEmpty(final String identifier) {
        // StringUtils.isEmpty is true for both null and "", so either gets the mandatory-name
        // message. A whitespace-only name such as " " passes this check.
        if (StringUtils.isEmpty(identifier)) {
            String text = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage("ui_RecipeDesigner", "Rename_EquRuleNameMandatory_ErrorMessage"); //$NON-NLS$
            return new VetoableEditCheckResult(text);
        }
        return VetoableEditCheckResult.OK;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private ICellChangeChecker.ICheckResult assertIdentifierUnique(final String identifier) {
        IMESEquipmentPropertyReq changedParameter = this.editorContext.getPropertyRequirement();

        List<IMESEquipmentPropertyReq> equipmentPropertyRequirements =
                (List<IMESEquipmentPropertyReq>) (List) changedParameter.getEquipmentReqParameter().getPropertyRequirements();
        boolean foundAnotherPropReqWithSameIdentifier = false;
        for (IMESEquipmentPropertyReq loopParameter : equipmentPropertyRequirements) {
            // The edited requirement itself is skipped, so keeping its own identifier is allowed.
            // The comparison is case-sensitive: with a sibling named "Temp", entering "Temp" fails
            // but "temp" passes.
            if ((!changedParameter.equals(loopParameter)) && identifier.equals(loopParameter.getIdentifier())) {
                foundAnotherPropReqWithSameIdentifier = true;
                // One match is enough, so the loop stops at the first duplicate.
                break;
            }
        }

        if (foundAnotherPropReqWithSameIdentifier) {
            String text = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage("ui_RecipeDesigner", "Rename_EquRuleNameUnique_ErrorMessage"); //$NON-NLS$
            return new VetoableEditCheckResult(text);
        }

        return VetoableEditCheckResult.OK;
    }

}
