/*
 * Compares two recipe parameters, or two parameter children, property by property, and sends every
 * difference it finds to one IPropertyDifferencesCollector. Each side's instance bean goes through
 * a BeanPropertyComparator with a VisibleInParameterPanelPropertyFilter built for that bean's
 * runtime class. The filter drops hidden properties unless they are listed for that class, and it
 * drops some visible properties for some classes. When both sides are process parameters, their
 * parameter data beans are compared next by a subclass. For each attribute, that subclass compares
 * expressions instead of plain values when either side has an expression, and it maps property
 * names between different parameter classes. areEqual runs the same path with a collector that
 * only records whether any difference arrived.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector.Side;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.PropertyDifference.IPropertyWithValue;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport.IPropertyFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESFSMEquipmentPropertyReq;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This is a comparator responsible for comparing the properties of two parameters, restricted to the properties that are
 * visible in the parameter panel. For process parameters, the parameter data including expressions is compared as well.
 *
 */
public class ParameterPropertyComparator {

    /**
     * Every comparator this class creates, including the per-call ones for equipment property
     * requirements and parameter data, gets this collector, so all differences from one comparison
     * end up in the same place.
     */
    private final IPropertyDifferencesCollector propertyDifferences;
    private final BeanPropertyComparator propertyComparator;

    public ParameterPropertyComparator(IPropertyDifferencesCollector differencesCollector) {
        this.propertyDifferences = differencesCollector;
        // Built once and reused for every plain instance comparison; only the specialised cases
        // create their own comparator.
        this.propertyComparator = new BeanPropertyComparator(this.propertyDifferences);
    }

    /**
     * Instance beans are always compared first. Parameter data is compared only when both sides
     * are process parameters, so a process parameter compared with a non-process parameter reports
     * instance differences only.
     */
    public void compareProperties(IParameter leftParameter, IParameter rightParameter) {
        compareProperties(leftParameter.getInstance(), rightParameter.getInstance());
        // In case of process parameter, compare process parameter connected data
        if (leftParameter instanceof IProcessParameter && rightParameter instanceof IProcessParameter) {
            // A new comparator is created for each call because it keeps the two parameters in
            // fields, and its overridden hooks read those fields during the comparison.
            new BeanPropertyComparatorForParameterData(propertyDifferences).compareParametersWithExpressions(
                    (IProcessParameter) leftParameter, (IProcessParameter) rightParameter);
        }
    }

    /**
     * Children whose instances are both equipment property requirements use the comparator that
     * reports uiExpression values with a leading "="; every other pairing uses the shared
     * comparator.
     */
    public void compareProperties(IParameterChild leftParameterChild, IParameterChild rightParameterChild) {
        IS88ParameterChild leftEntity = leftParameterChild.getInstance();
        IS88ParameterChild rightEntity = rightParameterChild.getInstance();
        // Both instances must be equipment property requirements; if only one side is, the pair
        // takes the general branch.
        if (leftEntity instanceof IMESEquipmentPropertyReq && rightEntity instanceof IMESEquipmentPropertyReq) {
            comparePropertiesWithFilter(new BeanPropertyComparatorForIMESEquipmentPropertyReq(this.propertyDifferences),
                    leftEntity, rightEntity);
        } else {
            compareProperties(leftEntity, rightEntity);
        }
    }

    private void compareProperties(IMESBasePropertyChangeSupport leftEntity, IMESBasePropertyChangeSupport rightEntity) {
        comparePropertiesWithFilter(propertyComparator, leftEntity, rightEntity);
    }

    /**
     * Filters are keyed by the runtime class, so the per-class ignore and add lists in
     * VisibleInParameterPanelPropertyFilter apply to the concrete bean on each side.
     */
    private static void comparePropertiesWithFilter(BeanPropertyComparator propertyComparator, IMESBasePropertyChangeSupport leftEntity,
                                                    IMESBasePropertyChangeSupport rightEntity) {
        Class<? extends IMESBasePropertyChangeSupport> leftClass = leftEntity.getClass();
        Class<? extends IMESBasePropertyChangeSupport> rightClass = rightEntity.getClass();
        // When both beans share a class, one filter serves both sides; otherwise each side is
        // filtered by its own class's lists.
        if (leftClass.equals(rightClass)) {
            propertyComparator.compareProperties(leftEntity, rightEntity, new VisibleInParameterPanelPropertyFilter(leftClass));
        } else {
            // Different bean classes get a filter each
            propertyComparator.compareProperties(leftEntity, rightEntity, new VisibleInParameterPanelPropertyFilter(leftClass),
                                                 new VisibleInParameterPanelPropertyFilter(rightClass));
        }
    }

    /**
     * When isSame holds for the two arguments, no comparison runs. Otherwise a full comparison
     * runs, and the result is true only if the collector received no difference at all.
     */
    public static boolean areEqual(IParameter leftParameter, IParameter rightParameter) {
        if (ObjectUtilsEx.isSame(leftParameter, rightParameter)) {
            return true;
        }
        // The collector only holds a flag, so checking equality does not build any difference
        // objects beyond those the comparators create before reporting.
        HasPropertyDifferencesCollector differencesCollector = new HasPropertyDifferencesCollector();
        new ParameterPropertyComparator(differencesCollector).compareProperties(leftParameter, rightParameter);
        return differencesCollector.hasNoDifferences;
    }

    private static class HasPropertyDifferencesCollector implements IPropertyDifferencesCollector {
        /**
         * Starts true, and the first addDifference sets it to false for good; later differences
         * change nothing and nothing is stored.
         */
        private boolean hasNoDifferences = true;

        @Override
        public void addDifference(IPropertyDifference propertyDifference) {
            hasNoDifferences = false;
        }

    }

    /**
     * Package-visible comparator for equipment property requirement children; it changes only how
     * uiExpression differences are reported.
     */
    static class BeanPropertyComparatorForIMESEquipmentPropertyReq extends BeanPropertyComparator {

        public BeanPropertyComparatorForIMESEquipmentPropertyReq(IPropertyDifferencesCollector propertyDifferencesCollector) {
            super(propertyDifferencesCollector);
        }

        @Override
        protected void addPropertyDifference(IMESExtendedPropertyDescriptor leftPropDesc, Object leftValue,
                                             IMESExtendedPropertyDescriptor rightPropDesc, Object rightValue) {
            // The descriptor name is read from the left side only, so the rewrite applies whenever
            // the left property is uiExpression.
            if ("uiExpression".equals(leftPropDesc.getName())) {
                // Non-empty values get a "=" prefix, so "a+b" is reported as "=a+b"; null or empty
                // values pass through unchanged. Both values are cast to String, which requires
                // uiExpression to hold strings.
                leftValue = !StringUtils.isEmpty((String) leftValue) ? "=" + leftValue : (String)leftValue;
                rightValue = !StringUtils.isEmpty((String) rightValue) ? "=" + rightValue : (String)rightValue;
                super.addPropertyDifference(leftPropDesc, leftValue, rightPropDesc, rightValue);
            } else {
                super.addPropertyDifference(leftPropDesc, leftValue, rightPropDesc, rightValue);
            }
        }
    }

    /**
     * Compares the parameter data beans of two process parameters, treating an attribute that
     * carries an expression as an expression rather than a plain value.
     */
    private static class BeanPropertyComparatorForParameterData extends BeanPropertyComparator {

        /**
         * Set only by compareParametersWithExpressions. Every overridden hook dereferences these
         * fields, so comparisons must start through that method.
         */
        private IProcessParameter leftParameter;
        private IProcessParameter rightParameter;

        public BeanPropertyComparatorForParameterData(IPropertyDifferencesCollector propertyDifferenceList) {
            super(propertyDifferenceList);
        }

        public void compareParametersWithExpressions(IProcessParameter left, IProcessParameter right) {
            this.leftParameter = left;
            this.rightParameter = right;
            // This compares the parameter data beans, not the parameters. Passing this makes the
            // shared filtering path call the expression-aware overrides below.
            comparePropertiesWithFilter(this, leftParameter.getParameterData(), rightParameter.getParameterData());
        }

        @Override
        protected void comparePropertyExistingOnBothSides(IMESBasePropertyChangeSupport leftEntity, IMESExtendedPropertyDescriptor leftPropDesc,
                                                          IMESBasePropertyChangeSupport rightEntity, IMESExtendedPropertyDescriptor rightPropDesc) {
            // Expression presence is looked up by each side's own property name, and these names
            // can differ when the parameter classes map the property to another name.
            boolean leftHasExpressionForAttribute = leftParameter.hasExpressionForAttribute(leftPropDesc.getName());
            boolean rightHasExpressionForAttribute = rightParameter.hasExpressionForAttribute(rightPropDesc.getName());

            // There are four cases: no expressions means a normal value comparison; two
            // expressions means expressions and descriptions are compared; an expression on one
            // side only is always reported as a difference.
            if (!leftHasExpressionForAttribute && !rightHasExpressionForAttribute) {
                super.comparePropertyExistingOnBothSides(leftEntity, leftPropDesc, rightEntity, rightPropDesc);
            } else {
                if (leftHasExpressionForAttribute && rightHasExpressionForAttribute) {
                    compareExpressionsOnBothSides(leftPropDesc, rightPropDesc);
                } else if (leftHasExpressionForAttribute) {
                    reportPropertyDifferenceWithExpressionOnOneSide(Side.LEFT, leftEntity, leftPropDesc, rightEntity, rightPropDesc);
                } else {
                    reportPropertyDifferenceWithExpressionOnOneSide(Side.RIGHT, leftEntity, leftPropDesc, rightEntity, rightPropDesc);
                }
            }
        }

        private void compareExpressionsOnBothSides(IMESExtendedPropertyDescriptor leftPropDesc,
                                                   IMESExtendedPropertyDescriptor rightPropDesc) {
            // Only called after both sides reported an expression for the attribute, so both
            // lookups are expected to return an object.
            ExpressionWithDescription leftExpressionWithDescription = getExpressionWithDescription(leftParameter, leftPropDesc);
            ExpressionWithDescription rightExpressionWithDescription = getExpressionWithDescription(rightParameter, rightPropDesc);

            String leftDescription = leftExpressionWithDescription.getDescription();
            String rightDescription = rightExpressionWithDescription.getDescription();
            // Descriptions are checked on their own, so one attribute can yield two differences:
            // one for the description and one for the expression text.
            if (!StringUtilsEx.areEquivalent(leftDescription, rightDescription)) {
                reportExpressionDescriptionPropertyDifference(leftPropDesc, leftDescription, rightPropDesc, rightDescription);
            }

            String leftExpression = leftExpressionWithDescription.getExpression();
            String rightExpression = rightExpressionWithDescription.getExpression();
            if (!StringUtilsEx.areEquivalent(leftExpression, rightExpression)) {
                // Passing true adds the expression postfix to both display names, which tells this
                // entry apart from the description entry reported just above.
                reportPropertyDifference(createPropertyWithExpression(leftParameter, leftPropDesc, true),
                                         createPropertyWithExpression(rightParameter, rightPropDesc, true));
            }
        }

        private void reportExpressionDescriptionPropertyDifference(IMESExtendedPropertyDescriptor leftPropertyDescriptor, String leftDescription,
                                                                   IMESExtendedPropertyDescriptor rightPropertyDescriptor, String rightDescription) {

            // Builds a synthetic name, so property "value" becomes "value.EXPR_DESCR"; this keeps
            // the description entry distinct from the property's own entry.
            final String leftName = leftPropertyDescriptor.getName() + ".EXPR_DESCR";
            final String rightName = rightPropertyDescriptor.getName() + ".EXPR_DESCR";
            // The postfix is localized through SFCEditorMessages, and the display name becomes
            // "<property display name> / <postfix>".
            final String postfix = SFCEditorMessages.getMessage("ComparisonMessage_ProcParamExpressionDesc_Postfix_Label");
            final String leftDisplayName = leftPropertyDescriptor.getDisplayName() + " / " + postfix;
            final String rightDisplayName = rightPropertyDescriptor.getDisplayName() + " / " + postfix;
            addPropertyDifference(PropertyDifference.createStringPropertyDifference(leftName, leftDisplayName, leftDescription,
                                                                                    rightName, rightDisplayName, rightDescription));

        }

        /**
         * Builds the reported value as "=" followed by the expression, so "x*2" becomes "=x*2",
         * under the synthetic name "<property>.EXPR". The flag chooses whether the display name
         * gets the expression postfix.
         */
        private IPropertyWithValue createPropertyWithExpression(IProcessParameter processParameter, IMESExtendedPropertyDescriptor propertyDescriptor,
                                                                boolean addPostfixToLocalizedPropertyName) {
            String expression = getExpressionWithDescription(processParameter, propertyDescriptor).getExpression();
            final String expressionValue = "=" + expression;
            final String displayName;
            if (addPostfixToLocalizedPropertyName) {
                final String postfix = SFCEditorMessages.getMessage("ComparisonMessage_ProcParamExpression_Postfix_Label");
                displayName = propertyDescriptor.getDisplayName() + " / " + postfix;
            } else {
                displayName = propertyDescriptor.getDisplayName();
            }
            return PropertyDifference.createStringPropertyWithValue(propertyDescriptor.getName() + ".EXPR", displayName, expressionValue);
        }

        private ExpressionWithDescription getExpressionWithDescription(IProcessParameter parameter,
                                                                       IMESExtendedPropertyDescriptor propertyDescriptor) {
            // Looked up by the descriptor's name on the given parameter, so each side must pass
            // its own descriptor.
            return parameter.getExpressionForAttribute(propertyDescriptor.getName());
        }

        private void reportPropertyDifference(final IPropertyWithValue leftPropertyWithValue, final IPropertyWithValue rightPropertyWithValue) {
            addPropertyDifference(PropertyDifference.createPropertyDifference(leftPropertyWithValue, rightPropertyWithValue));
        }

        /**
         * Reports an attribute where the parameter on the given side has an expression. The
         * expression is set against the opposite side's plain value, or against a null value when
         * the opposite side has no such property.
         */
        private void reportPropertyDifferenceWithExpressionOnOneSide(Side side, IMESBasePropertyChangeSupport leftEntity,
                                                                     IMESExtendedPropertyDescriptor leftPropDesc, IMESBasePropertyChangeSupport rightEntity,
                                                                     IMESExtendedPropertyDescriptor rightPropDesc) {

            // Side.getComponentOnSide picks the left or the right argument, so both parameters and
            // both descriptors are passed in left-to-right order.
            IProcessParameter parameterOnSide = Side.getComponentOnSide(side, leftParameter, rightParameter);
            IMESExtendedPropertyDescriptor propDescOnSide = Side.getComponentOnSide(side, leftPropDesc, rightPropDesc);

            IPropertyWithValue expressionProperty = createPropertyWithExpression(parameterOnSide, propDescOnSide, false);

            IMESBasePropertyChangeSupport entityOnOppositeSide = Side.getComponentOnSide(side.opposite(), leftEntity, rightEntity);
            IMESExtendedPropertyDescriptor propDescOnOppositeSide = Side.getComponentOnSide(side.opposite(), leftPropDesc, rightPropDesc);
            final IPropertyWithValue oppositeProperty;
            // The opposite descriptor is null when this is called from
            // comparePropertyExistingOnlyOnOneSide. In that case a string property with a null
            // value is used, named after the expression side's property.
            if (propDescOnOppositeSide != null) {
                oppositeProperty = PropertyDifference.createBeanPropertyWithValue(propDescOnOppositeSide,
                                                                                  getPropertyValue(entityOnOppositeSide, propDescOnOppositeSide));
            } else {
                oppositeProperty = PropertyDifference.createStringPropertyWithValue(propDescOnSide.getName(), propDescOnSide.getDisplayName(), null);
            }
            // Puts the two properties back into left and right order. For example, with side RIGHT
            // the left entry is the opposite plain value and the right entry is the expression.
            final IPropertyWithValue leftProperty = Side.getComponentOnSide(side, expressionProperty, oppositeProperty);
            final IPropertyWithValue rightProperty = Side.getComponentOnSide(side.opposite(), expressionProperty, oppositeProperty);
            reportPropertyDifference(leftProperty, rightProperty);

        }

        /**
         * A property present on one side only is handled the normal way unless that side has an
         * expression for it. With an expression, it is reported as an expression against nothing,
         * with nulls passed for the absent side's entity and descriptor.
         */
        @Override
        protected void comparePropertyExistingOnlyOnOneSide(Side side, IMESBasePropertyChangeSupport entityOnSide,
                                                            IMESExtendedPropertyDescriptor propertyDescriptorOnSide) {
            IProcessParameter parameterOnSide = Side.getComponentOnSide(side, leftParameter, rightParameter);
            // The expression lookup uses the name on the side that has the property, because the
            // other side has no descriptor.
            if (!parameterOnSide.hasExpressionForAttribute(propertyDescriptorOnSide.getName())) {
                super.comparePropertyExistingOnlyOnOneSide(side, entityOnSide, propertyDescriptorOnSide);
            } else {
                reportPropertyDifferenceWithExpressionOnOneSide(side,
                                                                side == Side.LEFT ? entityOnSide : null,
                                                                side == Side.LEFT ? propertyDescriptorOnSide : null,
                                                                side == Side.RIGHT ? entityOnSide : null,
                                                                side == Side.RIGHT ? propertyDescriptorOnSide : null);
            }

        }

        /**
         * Translates a left property name into the right parameter class's name through the
         * non-default mapping. When no entry exists, the same name is returned, so property
         * pairing falls back to matching by name.
         */
        @Override
        protected String getRightPropertyNameForLeftProperty(IMESExtendedPropertyDescriptor leftPropertyDescriptor) {
            return ProcessParameterDataPropertyMapping.getPropertyNameInTarget(leftParameter.getParameterClass(), leftPropertyDescriptor.getName(),
                                                                               rightParameter.getParameterClass());
        }

        /**
         * The reverse direction of the method above, with source and target parameter classes
         * swapped.
         */
        @Override
        protected String getLeftPropertyNameForRightProperty(IMESExtendedPropertyDescriptor rightPropertyDescriptor) {
            return ProcessParameterDataPropertyMapping.getPropertyNameInTarget(rightParameter.getParameterClass(), rightPropertyDescriptor.getName(),
                                                                               leftParameter.getParameterClass());
        }
    }

    /**
     * Decides which data dictionary elements of one bean class take part in a comparison,
     * mirroring what the parameter panel shows.
     */
    public static class VisibleInParameterPanelPropertyFilter implements IPropertyFilter {
        /**
         * For each bean class, these names are left out even when they are not hidden.
         */
        private final static MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String> visiblePropertiesToIgnore =
                        new MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String>();
        /**
         * For each bean class, these names are compared even though their elements are hidden.
         */
        private final static MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String> invisiblePropertiesToAdd;

        static {
            // Material parameter: visible properties that are not compared
            Class<? extends IMESBasePropertyChangeSupport> materialBeanClass = getBeanClass(IMESMaterialParameter.class);
            // Keys are implementation classes resolved through ObjectFactory, because filters are
            // built from the entities' getClass(). An interface class as a key would never match.
            visiblePropertiesToIgnore.add(materialBeanClass, "materialShortDescription");
            // Equipment requirement parameter: visible properties that are not compared
            Class<? extends IMESBasePropertyChangeSupport> equipmentReqBeanClass = getBeanClass(IMESEquipmentReqParameter.class);
            visiblePropertiesToIgnore.add(equipmentReqBeanClass, "shortDescription");
            visiblePropertiesToIgnore.add(equipmentReqBeanClass, "description");
            visiblePropertiesToIgnore.add(equipmentReqBeanClass, "equipmentLevelAsValue");
            // "content" is ignored for both equipment property requirement classes returned by
            // getEquipmentPropertyRequirementClasses.
            for (Class<? extends IMESBasePropertyChangeSupport> eqClass : getEquipmentPropertyRequirementClasses()) {
                visiblePropertiesToIgnore.add(eqClass, "content");
            }
            // Equipment parameter: visible properties that are not compared
            Class<? extends IMESBasePropertyChangeSupport> equipmentBeanClass = getBeanClass(IMESEquipmentParameter.class);
            visiblePropertiesToIgnore.add(equipmentBeanClass, "identifierDescription");
            visiblePropertiesToIgnore.add(equipmentBeanClass, "storageAreaName");
            // Privilege parameter: visible properties that are not compared
            Class<? extends IMESBasePropertyChangeSupport> privilegeBeanClass = getBeanClass(IMESPrivilegeParameter.class);
            visiblePropertiesToIgnore.add(privilegeBeanClass, "privilegeName");
            visiblePropertiesToIgnore.add(privilegeBeanClass, "performedBySignature");
            visiblePropertiesToIgnore.add(privilegeBeanClass, "verifiedBySignature");
            // Parameter data: visible properties that are not compared
            Class<? extends IMESBasePropertyChangeSupport> processInstanceBeanClass = getBeanClass(IMESProcessParameterInstance.class);
            visiblePropertiesToIgnore.add(processInstanceBeanClass, "dataAsString");

            // Hidden properties that are compared nevertheless
            invisiblePropertiesToAdd = new MultiMap<Class<? extends IMESBasePropertyChangeSupport>, String>();
            Class<? extends IMESBasePropertyChangeSupport> privilegeInvisibleBeanClass = getBeanClass(IMESPrivilegeParameter.class);
            invisiblePropertiesToAdd.add(privilegeInvisibleBeanClass, "accessPrivilege");
            // displayString and uiExpression are hidden but still compared for both requirement
            // classes. uiExpression differences are then reported with the "=" prefix added by
            // BeanPropertyComparatorForIMESEquipmentPropertyReq.
            for (Class<? extends IMESBasePropertyChangeSupport> eqClass : getEquipmentPropertyRequirementClasses()) {
                invisiblePropertiesToAdd.add(eqClass, "displayString");
                invisiblePropertiesToAdd.add(eqClass, "uiExpression");
            }
        }

        private static List<Class<? extends IMESBasePropertyChangeSupport>> getEquipmentPropertyRequirementClasses() {
            return Arrays.<Class<? extends IMESBasePropertyChangeSupport>>asList(getBeanClass(IMESEquipmentPropertyReq.class),
                                                                                 getBeanClass(IMESFSMEquipmentPropertyReq.class));
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends IMESBasePropertyChangeSupport> getBeanClass(Class<?> interfaceOrImplementationClass) {
            // This cast is unchecked, so the class ObjectFactory returns must extend
            // IMESBasePropertyChangeSupport for the map keys to be usable.
            return (Class<? extends IMESBasePropertyChangeSupport>) ObjectFactory.getInstance().getImplementationClass(interfaceOrImplementationClass);
        }

        /**
         * Runtime class of the compared bean; it selects which entries of the two static maps
         * apply.
         */
        private final Class<? extends IMESBasePropertyChangeSupport> beanClass;

        public VisibleInParameterPanelPropertyFilter(Class<? extends IMESBasePropertyChangeSupport> theBeanClass) {
            this.beanClass = theBeanClass;
        }

        @Override
        public String getId() {
            return "BeanComparatorNotHidden";
        }

        /**
         * A hidden element passes only if it is listed in invisiblePropertiesToAdd, and any
         * element is then rejected if it is in visiblePropertiesToIgnore. For a privilege bean,
         * hidden "accessPrivilege" is accepted, while visible "privilegeName" is rejected.
         */
        public boolean accept(DataDictionaryElement ddElement) {
            String name = ddElement.getName();
            if (ddElement.getHidden()) {
                if (!invisiblePropertiesToAdd.containsKeyValue(beanClass, name)) {
                    return false;
                }
            }
            return !visiblePropertiesToIgnore.containsKeyValue(beanClass, name);
        }
    }

}
