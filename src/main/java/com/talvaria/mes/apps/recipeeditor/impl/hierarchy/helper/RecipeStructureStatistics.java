/*
 * Counts the contents of a recipe structure model: elements per hierarchy level, parameters and
 * their children per parameter type, process parameter expressions, named transitions, and MFC
 * inputs, outputs and transfers. The static create method first builds a zeroed instance. It then
 * visits each element the model returns and adds to the counters through the change methods.
 * Finally it copies the three MFC sizes with the setters. All counters live in one mutable
 * instance, so callers can adjust them afterwards with the set and change methods. toString
 * renders the whole set as an indented multi-line report.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Class to calculate and store some statistics on a recipe structure model. It provides the numbers of all elements
 * in the structure model (operations, units, phases etc.), all recipe parameters according to their type (formula parameters,
 * equipment requirements etc.) and the number of non-trivial transitions in the model.
 */
public class RecipeStructureStatistics {
    /**
     * Keyed by every HierarchyLevel; the constructor puts 0 for each level, so a read for a
     * non-null level always finds an entry.
     */
    private final Map<HierarchyLevel, Integer> numberOfRecipeElements = new EnumMap<>(HierarchyLevel.class);
    private final Map<ParameterType, Integer> numberOfParameters = new EnumMap<>(ParameterType.class);
    /**
     * Sum of the child counts of the parameters of each type; create only adds to hierarchical
     * types, so the others stay 0.
     */
    private final Map<ParameterType, Integer> numberOfParameterChildren = new EnumMap<>(ParameterType.class);
    /**
     * Increased by the number of named transitions of each element.
     */
    private int numberOfNonTrivialTransitionConditions;
    /**
     * Sum over all process parameters of the size of their collection of attributes with
     * expressions.
     */
    private int numberOfProcessParameterExpressions;
    /**
     * The MFC counters are set rather than accumulated: create writes them once, and they stay 0
     * when the model has no MFC structure.
     */
    private int numberOfMFCInputs;
    private int numberOfMFCOutputs;
    private int numberOfMFCTransfers;

    /**
     * Seeds all three maps with 0 for every enum constant; without this, the int getters would
     * unbox a null and throw NullPointerException, and the change methods could not add to a
     * missing count.
     */
    public RecipeStructureStatistics() {
        for (HierarchyLevel level : HierarchyLevel.values()) {
            this.numberOfRecipeElements.put(level, 0);
        }
        for (ParameterType parameterType : ParameterType.values()) {
            this.numberOfParameters.put(parameterType, 0);
            this.numberOfParameterChildren.put(parameterType, 0);
        }
    }

    public int getNumberOfRecipeElements(HierarchyLevel level) {
        return numberOfRecipeElements.get(level);
    }

    public void setNumberOfRecipeElements(HierarchyLevel level, int numberOfElements) {
        numberOfRecipeElements.put(level, numberOfElements);
    }

    /**
     * Read-modify-write on the map; a negative offset lowers the count and no lower bound is kept,
     * so a count of 2 changed by -3 stores -1.
     */
    public void changeNumberOfRecipeElements(HierarchyLevel level, int offset) {
        setNumberOfRecipeElements(level, getNumberOfRecipeElements(level) + offset);
    }

    public int getNumberOfParameters(ParameterType parameterType) {
        return numberOfParameters.get(parameterType);
    }

    public void setNumberOfParameters(ParameterType parameterType, int numberOfParameters) {
        this.numberOfParameters.put(parameterType, numberOfParameters);
    }

    /**
     * Same read-modify-write as for recipe elements, so parameter counts can be built up
     * incrementally from offsets.
     */
    public void changeNumberOfParameters(ParameterType parameterType, int offset) {
        setNumberOfParameters(parameterType, getNumberOfParameters(parameterType) + offset);
    }

    public int getNumberOfParameterChildren(ParameterType parameterType) {
        return numberOfParameterChildren.get(parameterType);
    }

    public void setNumberOfParameterChildren(ParameterType parameterType, int numberOfParameterChildren) {
        this.numberOfParameterChildren.put(parameterType, numberOfParameterChildren);
    }

    public void changeNumberOfParameterChildren(ParameterType parameterType, int offset) {
        setNumberOfParameterChildren(parameterType, getNumberOfParameterChildren(parameterType) + offset);
    }

    /**
     * Returns the total number of equipment property requirements in a recipe, i.e. the number of children of all
     * equipment requirement parameters.
     *
     * @return total number of equipment property requirements
     */
    public int getNumberOfEquipmentPropertyRequirements() {
        return getNumberOfParameterChildren(ParameterType.EQUIPMENT_REQUIREMENT);
    }

    public int getNumberOfNonTrivialTransitionConditions() {
        return numberOfNonTrivialTransitionConditions;
    }

    /**
     * Writes the field read by getNumberOfNonTrivialTransitionConditions; this setter and the
     * change method below use a shorter name for the same field.
     */
    public void setNumberOfNonTrivialTransitions(int numberOfNonTrivialTransitions) {
        numberOfNonTrivialTransitionConditions = numberOfNonTrivialTransitions;
    }

    public void changeNumberOfNonTrivialTransitions(int offset) {
        numberOfNonTrivialTransitionConditions += offset;
    }

    public int getNumberOfProcessParameterExpressions() {
        return numberOfProcessParameterExpressions;
    }

    public void setNumberOfProcessParameterExpressions(int numberOfProcessParameterExpressions) {
        this.numberOfProcessParameterExpressions = numberOfProcessParameterExpressions;
    }

    public void changeNumberOfProcessParameterExpressions(int offset) {
        numberOfProcessParameterExpressions += offset;
    }

    /**
     * Derived on each call from the three MFC counters and not stored, e.g. 2 inputs, 1 output and
     * 3 transfers give 6.
     */
    public int getNumberOfMFCItems() {
        return getNumberOfMFCInputs() + getNumberOfMFCOutputs() + getNumberOfMFCTransfers();
    }

    public int getNumberOfMFCInputs() { return numberOfMFCInputs; }

    public void setNumberOfMFCInputs(int numberOfMFCInputs) {
        this.numberOfMFCInputs = numberOfMFCInputs;
    }

    public int getNumberOfMFCOutputs() {
        return numberOfMFCOutputs;
    }

    public void setNumberOfMFCOutputs(int numberOfMFCOutputs) {
        this.numberOfMFCOutputs = numberOfMFCOutputs;
    }

    public int getNumberOfMFCTransfers() {
        return numberOfMFCTransfers;
    }

    public void setNumberOfMFCTransfers(int numberOfMFCTransfers) {
        this.numberOfMFCTransfers = numberOfMFCTransfers;
    }

    @Override
    public String toString() {
        // Builds four sections with one line per entry; each entry line is indented by two spaces
        // and ended with StringConstants.LINE_BREAK.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Elements per level:").append(StringConstants.LINE_BREAK);

        for (HierarchyLevel level : HierarchyLevel.values()) {
            stringBuilder.append("  ").append(level.nameCamelCase()).append(": ").append(getNumberOfRecipeElements(level));
            stringBuilder.append(StringConstants.LINE_BREAK);
        }

        stringBuilder.append("Parameters per type:").append(StringConstants.LINE_BREAK);

        for (ParameterType parameterType : ParameterType.values()) {
            stringBuilder.append("  ").append(parameterType.nameCamelCase()).append(": ").append(getNumberOfParameters(parameterType));
            // Hierarchical types also show their total child count in parentheses, so a type with
            // 2 parameters holding 5 children prints ": 2 (5)".
            if (parameterType.isHierarchical()) stringBuilder.append(" (").append(getNumberOfParameterChildren(parameterType)).append(")");
            stringBuilder.append(StringConstants.LINE_BREAK);
        }

        stringBuilder.append("Expressions:").append(StringConstants.LINE_BREAK);
        stringBuilder.append("  ").append("non-trivial transition conditions: ").append(getNumberOfNonTrivialTransitionConditions());
        stringBuilder.append(StringConstants.LINE_BREAK);
        stringBuilder.append("  ").append("process parameter expressions: ").append(getNumberOfProcessParameterExpressions());
        stringBuilder.append(StringConstants.LINE_BREAK);

        stringBuilder.append("MFC items:").append(StringConstants.LINE_BREAK);
        stringBuilder.append("  ").append("Inputs: ").append(getNumberOfMFCInputs()).append(StringConstants.LINE_BREAK);
        stringBuilder.append("  ").append("Outputs: ").append(getNumberOfMFCOutputs()).append(StringConstants.LINE_BREAK);
        stringBuilder.append("  ").append("Transfers: ").append(getNumberOfMFCTransfers()).append(StringConstants.LINE_BREAK);

        return stringBuilder.toString();
    }

    /**
     * The counts reflect the model at the time of the call; later edits to the model show up only
     * if create runs again or the counters are adjusted by hand.
     */
    public static RecipeStructureStatistics create(IRecipeStructureModel recipeStructureModel) {
        RecipeStructureStatistics recipeStructureStatistics = new RecipeStructureStatistics();

        updateStatisticsForAllRecipeElementsAndParameters(recipeStructureStatistics, recipeStructureModel);
        updateStatisticsForMFCStructure(recipeStructureStatistics, recipeStructureModel.getMFCStructure());

        return recipeStructureStatistics;
    }

    private static void updateStatisticsForAllRecipeElementsAndParameters(RecipeStructureStatistics recipeStructureStatistics,
            IRecipeStructureModel recipeStructureModel) {
        // The double cast through a raw List only retypes the returned list; an element of another
        // type fails with ClassCastException when the loop reaches it.
        for (IRecipeElement recipeElement : (List<IRecipeElement>) (List) recipeStructureModel.getAllElements()) {
            updateStatisticsForRecipeElementAndParameters(recipeStructureStatistics, recipeElement);
        }
    }

    private static void updateStatisticsForRecipeElementAndParameters(RecipeStructureStatistics recipeStructureStatistics, IRecipeElement recipeElement) {
        // Every element adds 1 at its own level, whether or not it is a black box.
        recipeStructureStatistics.changeNumberOfRecipeElements(recipeElement.getLevel(), 1);

        // Black box elements add no null steps. For any other element, each regular step it
        // reports as a null step adds 1 at the level of its contained elements. An element with
        // three regular steps, two of them null steps, therefore adds 1 at its own level and 2 at
        // its contained level.
        if (recipeElement.isBlackBox()) {
            // null steps inside black box elements are not counted
        } else {
            HierarchyLevel levelOfContainedElements = recipeElement.getLevelOfContainedElements();

            for (ISFCStep step : (List<ISFCStep>) (List) recipeElement.getRegularSteps()) {
                if (recipeElement.isNullStep(step)) {
                    recipeStructureStatistics.changeNumberOfRecipeElements(levelOfContainedElements, 1);
                }
            }
        }

        // Parameter counts come from getParameterCount per type. For hierarchical types the
        // children of each parameter are summed as well, e.g. two parameters with 3 and 1 children
        // add 4 to that type's child count.
        for (ParameterType parameterType : ParameterType.values()) {
            recipeStructureStatistics.changeNumberOfParameters(parameterType, recipeElement.getParameterCount(parameterType));

            if (parameterType.isHierarchical()) {
                for (IHierarchicalParameter parameter : (List<IHierarchicalParameter>) (List) recipeElement.getParameters(parameterType)) {
                    recipeStructureStatistics.changeNumberOfParameterChildren(parameterType, parameter.getParameterChildren().size());
                }
            }
        }

        // Process parameters are fetched again here; each one adds the size of its collection of
        // attributes with expressions.
        for (IProcessParameter processParameter : (List<IProcessParameter>) (List) recipeElement.getParameters(ParameterType.PROCESS)) {
            recipeStructureStatistics.changeNumberOfProcessParameterExpressions(processParameter.getAttributesWithExpressions().size());
        }

        // Named transitions are what this class counts as non-trivial transition conditions.
        recipeStructureStatistics.changeNumberOfNonTrivialTransitions(recipeElement.getNamedTransitions().size());
    }

    private static void updateStatisticsForMFCStructure(RecipeStructureStatistics recipeStructureStatistics, IMFCStructure MFCStructure) {
        // A model without an MFC structure leaves all three MFC counters at 0.
        if (MFCStructure == null) return;

        recipeStructureStatistics.setNumberOfMFCInputs(MFCStructure.getInputs().size());
        recipeStructureStatistics.setNumberOfMFCOutputs(MFCStructure.getOutputs().size());
        recipeStructureStatistics.setNumberOfMFCTransfers(MFCStructure.getTransferLinks().size());
    }
}
