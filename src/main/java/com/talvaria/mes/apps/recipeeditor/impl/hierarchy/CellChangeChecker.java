/*
 * Vets in-place edits in an SFC graph editor. canCellBeChanged decides whether a step or
 * transition may be edited at all. isCellChangeAllowed checks a proposed value and returns
 * VetoableEditCheckResult.OK or a result carrying a localized error message. A step edit carries a
 * new name, while a transition edit carries either a bare name or an expression with name,
 * condition and description. Both paths accept an unchanged name at once; any other name must pass
 * length, whitespace and brace rules and be unique among the other named vertices of the same
 * class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.VetoableEditCheckResult;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CellChangeChecker implements ICellChangeChecker {

    /**
     * Step names are limited by String.length, counted in UTF-16 chars, so a 65-character step
     * name is rejected both here and in checkSFCStepName.
     */
    public static final int MAX_STEP_NAME_LENGTH_IN_DB = 64;
    /**
     * A 21-character transition name is rejected, while a 20-character one passes the length
     * check.
     */
    public static final int MAX_TRANSITION_NAME_LENGTH = 20;
    /**
     * Names may not contain either brace anywhere, not only at their ends.
     */
    private static final String OPENING_BRACE = "{";
    private static final String CLOSING_BRACE = "}";

    // instance variables
    private ISFCGraphModel graphModel;
    /**
     * Decided once from the structure type and step level, so every transition in this graph gets
     * the same answer, apart from the per-transition lock check.
     */
    private final boolean canEditTransitions;


    public CellChangeChecker(ISFCGraphModel model, RecipeStructureType structureType,
            HierarchyLevel levelOfSteps) {
        this.graphModel = model;
        this.canEditTransitions = HierarchyLevelAndStructureTypeTraits
                .areTransitionConditionsEditable(structureType, levelOfSteps);
    }

    @Override
    public boolean canCellBeChanged(Object cell) {
        if (cell instanceof ISFCStep) {
            Object value = graphModel.getValue(cell);
            // A step is editable only when its recipe element allows renaming; a step whose value
            // is of another type falls through to true.
            if (value instanceof IRecipeElement) {
                return ((IRecipeElement) value).isNameEditable();
            }
        } else if (cell instanceof ISFCTransition) {
            // Both conditions must hold: transitions editable for this structure and level, and
            // this transition not locked.
            return canEditTransitions
                    && !SFCTransitionAttributes.isTransitionLocked(graphModel, (ISFCTransition) cell);
        }

        // Cells other than steps and transitions are always editable here.
        return true;
    }

    @Override
    public ICellChangeChecker.ICheckResult isCellChangeAllowed(Object cell, Object newValue) {

        if (cell instanceof ISFCStep) {
            return isSFCStepChangeAllowed((ISFCStep) cell, newValue);
        } else if (cell instanceof ISFCTransition) {
            return isSFCTransitionChangeAllowed((ISFCTransition) cell, newValue);
        }

        // Values for any other kind of cell are accepted without checks.
        return VetoableEditCheckResult.OK;
    }

    private ICellChangeChecker.ICheckResult isSFCStepChangeAllowed(ISFCStep sfcStep, Object newValue) {
        // Only String values are names; any other value for a step is accepted unchecked.
        if (newValue instanceof String == false)
            return VetoableEditCheckResult.OK;

        String stepName = (String) newValue;

        // Because newValue is known to be a String, blank here means empty or whitespace only, and
        // such a name is always vetoed for steps.
        if (StringUtils.isBlank(stepName)) {
            String i18nMessage = SingletonProviderGraphEditor.getI18nSupport()
                    .getLocalizedMessage("ui_RecipeDesigner", "Rename_StepNameMandatory_ErrorMessage");
            return new VetoableEditCheckResult(i18nMessage);
        }

        // check if step already has the required name
        if (Objects.equals(graphModel.getName(sfcStep), stepName) == true) {
            return VetoableEditCheckResult.OK;
        }

        // Reached only for a non-blank name that differs from the current one.
        return checkVertexName(sfcStep, stepName, MAX_STEP_NAME_LENGTH_IN_DB);
    }

    private ICellChangeChecker.ICheckResult isSFCTransitionChangeAllowed(ISFCTransition sfcTransition, Object newValue) {
        String newTransitionName;

        String currentTransitionCondition;
        String newTransitionCondition;

        String currentTransitionDescription;
        String newTransitionDescription;


        if (newValue instanceof String) {
            // A bare name renames only, so the blank-name rules below are judged against the
            // current condition and description; renaming a transition with condition "x > 1" to
            // "" is vetoed.
            newTransitionName = (String) newValue;
            currentTransitionCondition = graphModel.getTransitionCondition(sfcTransition);
            newTransitionCondition = currentTransitionCondition;

            currentTransitionDescription = graphModel.getDescription(sfcTransition);
            newTransitionDescription = currentTransitionDescription;
        } else if (newValue instanceof ExpressionWithDescriptionAndIdentifier) {
            // An expression value replaces all three parts, so a blank identifier is allowed only
            // if its condition and description are also blank.
            newTransitionName = ((ExpressionWithDescriptionAndIdentifier) newValue).getIdentifier();
            newTransitionCondition = ((ExpressionWithDescriptionAndIdentifier) newValue).getExpression();

            newTransitionDescription = ((ExpressionWithDescriptionAndIdentifier) newValue).getDescription();
        } else {
            // we do not handle this case
            return VetoableEditCheckResult.OK;
        }

        if (StringUtils.isBlank(newTransitionName)) {
            if (StringUtils.isNotBlank(newTransitionCondition)) {
                String i18nMessage = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage(
                        "ui_RecipeDesigner", "Rename_TransitionNameMandatoryIfConditionExists_ErrorMessage");
                return new VetoableEditCheckResult(i18nMessage);
            } else if (StringUtils.isNotBlank(newTransitionDescription)) {
                String i18nMessage = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage(
                        "ui_RecipeDesigner", "Rename_TransitionNameMandatoryIfDescriptionExists_ErrorMessage");
                return new VetoableEditCheckResult(i18nMessage);
            }
        }

        // A null identifier becomes "", which always passes checkVertexName: it has length 0,
        // nothing to trim, no braces, and blank names are skipped in the uniqueness loop.
        newTransitionName = StringUtils.defaultString(newTransitionName);

        // check if transition already has the required name
        if (Objects.equals(graphModel.getName(sfcTransition), newTransitionName) == true) {
            return VetoableEditCheckResult.OK;
        }

        // Transitions use the shorter limit of 20 chars rather than the step limit.
        return checkVertexName(sfcTransition, newTransitionName, MAX_TRANSITION_NAME_LENGTH);
    }

    private <VertexType extends ISFCNonBranchingPoint> ICellChangeChecker.ICheckResult checkVertexName(
            VertexType sfcVertex,
            String vertexName,
            int maxNameLength) {

        // The cheap string checks run before the graph is scanned for duplicates.
        VetoableEditCheckResult basicNameChecksResult = performBasicNameChecks(vertexName, maxNameLength);
        // Any result other than the shared OK instance is a veto and is returned as is.
        if (ObjectUtilsEx.isNotSame(basicNameChecksResult, VetoableEditCheckResult.OK)) {
            return basicNameChecksResult;
        }

        // check if the name of the specified sfcVertex is unique within the vertices of the same type
        for (ISFCNonBranchingPoint vertex : (List<ISFCNonBranchingPoint>) (List) GraphUtil.getVertices(graphModel,
                sfcVertex.getClass())) {
            // Vertices are fetched by the edited vertex's runtime class, so a step and a
            // transition may share a name; the edited vertex itself is skipped because its old
            // name is being replaced.
            if (ObjectUtilsEx.isSame(vertex, sfcVertex)) {
                continue;
            }

            String name = graphModel.getName(vertex);

            // Unnamed vertices never conflict, so several transitions may stay unnamed.
            if (StringUtils.isBlank(name)) {
                continue;
            }

            // The comparison is case-sensitive, so "Mix" and "mix" may coexist.
            if (Objects.equals(name, vertexName) == true) {
                String i18nMessage = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage(
                        "ui_RecipeDesigner",
                        "Rename_NameNotUnique_ErrorMessage", new String[]{vertexName});
                return new VetoableEditCheckResult(i18nMessage);
            }
        }

        return VetoableEditCheckResult.OK;
    }

    private static VetoableEditCheckResult performBasicNameChecks(String vertexName, int maxNameLength) {
        // A null name throws NullPointerException here; callers pass a non-null String.
        int numCharacters = vertexName.length();
        if (numCharacters > maxNameLength) {
            // Message arguments are limit, actual length and name, in that order; a 25-character
            // transition name gives "20", "25" and the name.
            String[] args = new String[]{Integer.toString(maxNameLength), Integer.toString(numCharacters), vertexName};
            String i18nMessage = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage("ui_RecipeDesigner",
                    "Rename_NameTooLong_ErrorMsg", args);
            return new VetoableEditCheckResult(i18nMessage);
        }
        // leading or trailing whitespace not allowed
        if (!vertexName.equals(vertexName.trim())) {
            // trim removes every leading or trailing char up to and including space, so " Fill"
            // and "Fill\t" are both rejected.
            String i18nMessage = SingletonProviderGraphEditor.getI18nSupport()
                    .getLocalizedMessage("ui_RecipeDesigner", "Rename_InvalidName_ErrorMessage",
                            new String[]{vertexName});
            return new VetoableEditCheckResult(i18nMessage);
        }
        // braces are not allowed
        if (vertexName.contains(OPENING_BRACE) || vertexName.contains(CLOSING_BRACE)) {
            String i18nMessage = SingletonProviderGraphEditor.getI18nSupport()
                    .getLocalizedMessage("ui_RecipeDesigner", "Rename_InvalidName_ErrorMessage",
                            new String[]{vertexName});
            return new VetoableEditCheckResult(i18nMessage);
        }

        return VetoableEditCheckResult.OK;
    }

    public static ICellChangeChecker.ICheckResult checkSFCStepName(String vertexName) {
        // Applies only the basic step rules: there is no graph, so there is no uniqueness check
        // and no unchanged-name shortcut, and an empty string passes.
        return performBasicNameChecks(vertexName, MAX_STEP_NAME_LENGTH_IN_DB);
    }

}
