/*
 * Checks edits made in a JIDE property table. When the edited row holds the "name" property, it
 * asks the graph model of the current recipe element's container whether the element's step may
 * take the new name, and turns the check result into an MESEditValidationResult. Edits to any
 * other row pass unchecked.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.util;

import com.jidesoft.grid.PropertyTable;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.Validator;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditValidationResult;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Validation for the "Name" property of a {@link IRecipeElement}.
 */
public class NamePropertyOfRecipeElementValidator implements Validator {
    /**
     * Element whose name is being edited. It is read without a null check during name validation,
     * so it must be set through setRecipeElement before a name row is validated.
     */
    private IRecipeElement currentRecipeElement;

    public IRecipeElement getRecipeElement() {
        return currentRecipeElement;
    }

    public void setRecipeElement(IRecipeElement recipeElement) {
        this.currentRecipeElement = recipeElement;
    }

    @Override
    @SuppressFBWarnings(value="BC_UNCONFIRMED_CAST", justification="we know the casts work")
    public MESEditValidationResult validating(ValidationObject vo) {
        // Finds the property shown in the edited row. The casts expect the event source to be a
        // PropertyTable and the validation object to be a TableValidationObject carrying that row.
        final String nameInPropertyTable = ((PropertyTable) vo.getSource())
                .getPropertyTableModel()
                .getPropertyAt(((TableValidationObject) vo).getRow())
                .getName();

        // Only a property whose name is exactly "name", with matching case, is checked.
        if ("name".equals(nameInPropertyTable)) {
            final String newName = (String) vo.getNewValue();
            return validateNameChange(newName);
        }
        return MESEditValidationResult.OKAY;
    }

    private MESEditValidationResult validateNameChange(String newName) {
        final IRecipeElement recipeElement = getRecipeElement();
        // The change is checked for the step that represents this element in its container's
        // graph, not for the element itself.
        final ISFCStep stepInParent = recipeElement.getStepInParent();

        // the graph depend on the parent group
        return createValidationResultForCellChangeCheckResult(recipeElement.getContainer().getGraphView().getModel().isCellChangeAllowed(stepInParent, newName));
    }

    private MESEditValidationResult createValidationResultForCellChangeCheckResult(ICellChangeChecker.ICheckResult checkResult) {
        if (checkResult.isChangeAllowed()) {
            return MESEditValidationResult.OKAY;
        }
        // A refused change becomes a result with code 1 and the checker's localized message.
        String localizedErrorMessage = checkResult.getLocalizedErrorMessage();
        return new MESEditValidationResult(1, localizedErrorMessage);
    }

}
