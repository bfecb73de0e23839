/*
 * Scans one compact S88 structure for references to equipment classes and writes one entry per
 * reference into the given usage index. Two passes run over the same structure. The first walks a
 * recipe entity tree built by the compact recipe service and covers equipment requirement
 * parameters, their property rules and process parameter input expressions. The second walks the
 * compact node tree and covers SFC transition conditions. Both passes build the same dotted-free
 * path from masked entity names. Every entry is written through the index stored by `analyze`.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88.impl.S88EquipmentClassParserHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EQMUsageAnalyzer {

    static final Log LOGGER = LogFactory.getLog(EQMUsageAnalyzer.class);

    /**
     * Set by `analyze` and read by every `addUsage…` method, so those methods only work during or
     * after an `analyze` call on this instance.
     */
    private IMESUsageIdxHeader usageIndex;
    /**
     * Looked up once when the class is initialised and shared by all instances.
     */
    private static final ICompactS88RecipeService SERVICE_COMPACT_S88_RECIPE_SERVICE = ServiceFactory.getService(ICompactS88RecipeService.class);

    /**
     * The structure's S88 type decides whether the root name appears in paths. Only a custom
     * building block drops it, while any other type starts its paths with the masked root name.
     */
    public void analyze(IMESUsageIdxHeader usageIndex, ICompactS88Structure compactStructureToAnalyze) throws DatasweepException {
        // A null structure leaves the index untouched and `usageIndex` unassigned.
        if (compactStructureToAnalyze == null) {
            return;
        }
        this.usageIndex = usageIndex;

        // For custom building blocks the name of the root element is left out of the paths to usage
        boolean isMESCBB = this.usageIndex.getUsingStructureS88Type() == S88StructureType.CUSTOM_BUILDING_BLOCK;
        // Both walks receive `isMESCBB` as their `isRoot` flag. The flag is true only for a custom
        // building block's root, and children are always visited with false.
        analyzeSubTreeEntityBased(SERVICE_COMPACT_S88_RECIPE_SERVICE.createRecipeEntityTree(compactStructureToAnalyze, true), "", isMESCBB);
        analyzeSubTreeNodeBased(compactStructureToAnalyze.getRootEntity(), "", isMESCBB);
    }

    /**
     * Records requirement and process-parameter usages for this entity, then recurses depth-first
     * with the entity's path as the children's prefix.
     */
    private void analyzeSubTreeEntityBased(IRecipeEntity recipeEntityToAnalyze, String pathToUsage, boolean isRoot) throws DatasweepException {
        // With `isRoot` set, the entity's own name is left out and the prefix is reused as is.
        String nameOfCurrentEntityInPathToUsage = isRoot ? pathToUsage : pathToUsage + InputExpressionUtility.maskElementNameForExpression(recipeEntityToAnalyze.getName());

        analyzeEquipmentRequirementParameters(recipeEntityToAnalyze, nameOfCurrentEntityInPathToUsage);
        analyzeProcessParameters(recipeEntityToAnalyze, nameOfCurrentEntityInPathToUsage);

        List<? extends IRecipeEntity> children = recipeEntityToAnalyze.getChildren();
        for (IRecipeEntity child : children) {
            analyzeSubTreeEntityBased(child, nameOfCurrentEntityInPathToUsage, false);
        }
    }

    /**
     * Records one entry per equipment class found in each non-empty transition condition, then
     * recurses into child nodes.
     */
    private void analyzeSubTreeNodeBased(ICompactRecipeEntityTreeNode compactRecipeEntityTreeNode, String pathToUsage, boolean isRoot) {
        ICompactSFCReadableGraphModel graphModel = compactRecipeEntityTreeNode.getGraphModel();
        // A node without a graph model is skipped together with all of its descendants.
        if (graphModel == null) {
            return;
        }
        String nameOfCurrentEntityInPathToUsage = isRoot ? pathToUsage : pathToUsage + InputExpressionUtility.maskElementNameForExpression(compactRecipeEntityTreeNode.getName());

        Collection<?> vertices = graphModel.getVertices();
        for (Object vertex : vertices) {
            if (graphModel.isTransition(vertex)) {
                SerializableGraphModel.Transition transition = (SerializableGraphModel.Transition) vertex;
                String transitionExpression = transition.getCondition();
                if (StringUtils.isNotEmpty(transitionExpression)) {
                    // False is passed as the second parser argument for transition conditions.
                    Collection<String> eqmReqs = S88EquipmentClassParserHelper.parseClassNamesFromExpressionWithAnnotatedMethodCall(transitionExpression, false);
                    for (String requiredEquipmentClassIdentifier : eqmReqs) {
                        addUsageAsTransitionExpression(requiredEquipmentClassIdentifier, nameOfCurrentEntityInPathToUsage, transition.getName());
                    }
                }
            }
        }

        List<ICompactRecipeEntityTreeNode> children = compactRecipeEntityTreeNode.getChildren();
        for (ICompactRecipeEntityTreeNode child : children) {
            analyzeSubTreeNodeBased(child, nameOfCurrentEntityInPathToUsage, false);
        }
    }

    /**
     * Each requirement parameter with an equipment class yields a usage-type-0 entry. Each class
     * found in the non-empty rule expressions of its property requirements then yields a
     * usage-type-1 entry.
     */
    private void analyzeEquipmentRequirementParameters(IRecipeEntity entity, String pathToUsage) {
        List<IMESEquipmentReqParameter> equipmentReqParameters = entity.getEquipmentReqParameters();
        for (IMESEquipmentReqParameter equipmentReqParameter : equipmentReqParameters) {
            // A parameter without an equipment class is skipped entirely, including its property
            // requirements.
            String requiredEquipmentClassIdentifier = equipmentReqParameter.getS88EquipmentClass() == null ? null : equipmentReqParameter.getS88EquipmentClass().getIdentifier();
            if (requiredEquipmentClassIdentifier != null) {
                addUsageAsParameterRequirement(requiredEquipmentClassIdentifier, pathToUsage);

                List<IMESEquipmentPropertyReq<?>> equipmentPropertyRequirements = equipmentReqParameter.getPropertyRequirements();
                for (IMESEquipmentPropertyReq equipmentPropertyRequirement : equipmentPropertyRequirements) {
                    String parameterName = equipmentPropertyRequirement.getIdentifier();
                    InputExpressionContainer ruleExpressionContainer = equipmentPropertyRequirement.getEquipmentRuleExpression();
                    // A missing rule container is treated like an empty expression and produces no
                    // entries.
                    String ruleExpression = ruleExpressionContainer == null ? "" : ruleExpressionContainer.getUiExpression();
                    if (StringUtils.isNotEmpty(ruleExpression)) {
                        IMESChoiceElement reqType = equipmentPropertyRequirement.getActualType();
                        // The second parser argument is true only when the requirement's actual
                        // type has the same meaning as `CONDITIONAL_RULE`.
                        Collection<String> eqmReqs = S88EquipmentClassParserHelper.parseClassNamesFromExpressionWithAnnotatedMethodCall(ruleExpression, reqType.getMeaning().equals(EnumEqmPropertyReqType.CONDITIONAL_RULE.getMeaning()));
                        for (String identifier : eqmReqs) {
                            addUsageAsParameterRuleRequirement(identifier, pathToUsage, parameterName);
                        }
                    }
                }
            }
        }
    }

    /**
     * For every parameter attribute holding a non-empty input expression, each equipment class
     * parsed from it yields a usage-type-2 entry. The entry names the parameter, its data class
     * and the attribute.
     */
    private void analyzeProcessParameters(IRecipeEntity entity, String pathToUsage) {
        List<IMESProcessParameterInstance> processParameters = entity.getParameters();
        for (IMESProcessParameterInstance processParameterInstance : processParameters) {
            Collection<String> parameterAttributesWithInputExpressions = processParameterInstance.getAllAttributesWithInputExpressions();
            // This is the runtime Java class name of the associated process parameter data object,
            // not a recipe-level name.
            String parameterClassName = processParameterInstance.getAssociatedProcessParameterData().getClass().getName();
            for (String inputExpressionHolderAttributeIdent : parameterAttributesWithInputExpressions) {
                InputExpressionContainer inputExpressionContainer = processParameterInstance.getInputExpression(inputExpressionHolderAttributeIdent);
                // Attributes listed as having input expressions may still return no container, and
                // those are skipped.
                if (inputExpressionContainer != null) {
                    String inputExpression = inputExpressionContainer.getUiExpression();
                    if (StringUtils.isNotEmpty(inputExpression)) {
                        Collection<String> eqmReqs = S88EquipmentClassParserHelper.parseClassNamesFromExpressionWithAnnotatedMethodCall(inputExpression, false);
                        for (String requiredEquipmentClassIdentifier : eqmReqs) {
                            addUsageAsExpressionInProcessParameterAttribute(requiredEquipmentClassIdentifier, pathToUsage, processParameterInstance.getIdentifier(), parameterClassName, inputExpressionHolderAttributeIdent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Type-2 entries fill the parameter name, class name and child name columns of `EQMUsage`.
     */
    private void addUsageAsExpressionInProcessParameterAttribute(String equipmentClassIdentifier, String pathToUsage, String parameterIdentifier, String parameterClassName, String inputExpressionHolderIdentifier) {
        IMESEQMUsageIdxEntry equipmentUsage = new MESEQMUsageIdxEntry();
        equipmentUsage.setEquipmentName(equipmentClassIdentifier);
        equipmentUsage.setPathToUsage(pathToUsage);
        // equipment class
        equipmentUsage.setEquipmentType(0L);
        // expression in a process parameter attribute
        equipmentUsage.setUsageType(2L);
        equipmentUsage.setParameterName(parameterIdentifier);
        equipmentUsage.setParameterClassName(parameterClassName);
        equipmentUsage.setParameterChildName(inputExpressionHolderIdentifier);
        usageIndex.addEQMUsageEntry(equipmentUsage);
    }

    /**
     * Type-0 entries carry only the class identifier and path. The parameter and transition
     * columns stay unset.
     */
    private void addUsageAsParameterRequirement(String equipmentClassIdentifier, String pathToUsage) {
        IMESEQMUsageIdxEntry equipmentUsage = new MESEQMUsageIdxEntry();
        equipmentUsage.setEquipmentName(equipmentClassIdentifier);
        equipmentUsage.setPathToUsage(pathToUsage);
        // equipment class
        equipmentUsage.setEquipmentType(0L);
        // equipment requirement parameter
        equipmentUsage.setUsageType(0L);
        usageIndex.addEQMUsageEntry(equipmentUsage);
    }

    /**
     * Type-1 entries store the property requirement's identifier in the parameter child name, not
     * in the parameter name.
     */
    private void addUsageAsParameterRuleRequirement(String equipmentClassIdentifier, String pathToUsage, String parameterIdentifier) {
        IMESEQMUsageIdxEntry equipmentUsage = new MESEQMUsageIdxEntry();
        equipmentUsage.setEquipmentName(equipmentClassIdentifier);
        equipmentUsage.setPathToUsage(pathToUsage);
        // equipment class
        equipmentUsage.setEquipmentType(0L);
        // rule of an equipment property requirement
        equipmentUsage.setUsageType(1L);
        equipmentUsage.setParameterChildName(parameterIdentifier);
        usageIndex.addEQMUsageEntry(equipmentUsage);
    }

    /**
     * Type-3 entries store the SFC transition's name. `EQMUsage.getTransitionHierarchyLevel` later
     * derives its level from the path.
     */
    private void addUsageAsTransitionExpression(String equipmentClassIdentifier, String pathToUsage, String transitionName) {
        IMESEQMUsageIdxEntry equipmentUsage = new MESEQMUsageIdxEntry();
        equipmentUsage.setEquipmentName(equipmentClassIdentifier);
        equipmentUsage.setPathToUsage(pathToUsage);
        // equipment class
        equipmentUsage.setEquipmentType(0L);
        // transition condition in the SFC
        equipmentUsage.setUsageType(3L);
        equipmentUsage.setTransitionName(transitionName);
        usageIndex.addEQMUsageEntry(equipmentUsage);
    }

}
