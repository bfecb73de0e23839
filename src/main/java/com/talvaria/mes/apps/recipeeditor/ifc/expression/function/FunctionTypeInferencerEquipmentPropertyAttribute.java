/*
 * Infers the result type of an expression function that reads an attribute of an equipment
 * property type, and reports problems through the inference support object. Argument 1 must be
 * equipment and argument 2 a property type identifier string. The optional argument 3 is an
 * attribute identifier string and the optional argument 4 is a Long index. Only when the property
 * type and attribute identifier are constants is the property type loaded from the S88 equipment
 * service and wrapped in PropertyTypeWrapper; the call then branches on whether an index argument
 * is present. A failed lookup reports an error and returns the unknown type, except when a
 * non-indexed lookup names an indexed attribute: that case reports an error but still returns the
 * attribute's value type.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.datasweep.compatibility.client.ObjectState;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentPropertyTypeAttributeNotFoundError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentPropertyTypeAttributeRequiredError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentPropertyTypeAttributeRequiresIndexError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentPropertyTypeNotFoundError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.IndexArgumentOutOfRangeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.EquipmentPropertyTypeAttributeDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyTypeAttributesHelper;

import java.util.List;

public class FunctionTypeInferencerEquipmentPropertyAttribute implements IExpressionFunctionTypeInferencer
{
    /**
     * Argument positions are 1-based as passed to funcSupport; positions 3 and 4 are optional and
     * are only inspected when getArgumentCount reaches them.
     */
    public static final int ARG_INDEX_EQUIPMENT = 1;
    public static final int ARG_INDEX_PROPERTY_TYPE = 2;
    public static final int ARG_INDEX_ATTRIBUTE_IDENTIFIER = 3;
    public static final int ARG_INDEX_ATTRIBUTE_INDEX = 4;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport funcSupport)
    {
        funcSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);
        funcSupport.checkArgumentHasType(ARG_INDEX_PROPERTY_TYPE, String.class);
        // When the attribute identifier is absent, the property type's default attribute is used
        // later, if it has one.
        final boolean attributeIdentifierArgumentSupplied = funcSupport.getArgumentCount() >= 3;
        if(attributeIdentifierArgumentSupplied) {
            funcSupport.checkArgumentHasType(ARG_INDEX_ATTRIBUTE_IDENTIFIER, String.class);
        }
        // Type mismatches found by the checks above end inference here with the unknown type,
        // before the property type is loaded.
        if(funcSupport.hasErrors()) {
            return funcSupport.createTypeDescriptorForUnknownType();
        }

        final boolean propertyTypeArgumentConstant = funcSupport.checkArgumentIsConstant(ARG_INDEX_PROPERTY_TYPE);
        // A missing attribute identifier counts as constant, so a two-argument call still goes on
        // to load the property type.
        final boolean attributeIdentifierConstant = !attributeIdentifierArgumentSupplied || funcSupport.checkArgumentIsConstant(ARG_INDEX_ATTRIBUTE_IDENTIFIER);

        // If either argument is computed at runtime, the property type cannot be resolved during
        // inference, so the result type stays unknown.
        if(propertyTypeArgumentConstant && attributeIdentifierConstant) {
            final String propertyTypeIdentifier = funcSupport.getConstantArgumentValue(ARG_INDEX_PROPERTY_TYPE, String.class);
            final PropertyTypeWrapper propertyTypeWrapper = PropertyTypeWrapper.create(propertyTypeIdentifier);
            if(propertyTypeWrapper == null) {
                funcSupport.reportError(new EquipmentPropertyTypeNotFoundError(funcSupport.getFunctionCallTree(), ARG_INDEX_PROPERTY_TYPE, propertyTypeIdentifier));
                return funcSupport.createTypeDescriptorForUnknownType();
            }
            else if(funcSupport.getArgumentCount() < 4) {
                return inferResultTypeForNoIndexArgumentSpecified(funcSupport, propertyTypeWrapper);
            }
            else {
                return inferResultTypeForIndexArgumentSpecified(funcSupport, propertyTypeWrapper);
            }
        }
        else {
            return funcSupport.createTypeDescriptorForUnknownType();
        }
    }

    /**
     * Resolves the attribute identifier, whether explicit or default, and looks up its descriptor
     * among all attributes. If nothing matches, handleUnknownNonIndexAttribute decides between the
     * index-required error and the not-found error.
     */
    private IExpressionTypeDescriptor inferResultTypeForNoIndexArgumentSpecified(
            IExpressionFunctionTypeInferenceSupport funcSupport,
            PropertyTypeWrapper propertyTypeWrapper)
    {
        final String attributeIdentifier = determineNonIndexAttributeIdentifier(funcSupport, propertyTypeWrapper);
        // A null identifier here ends inference with the unknown type;
        // determineNonIndexAttributeIdentifier has already reported the missing-attribute case.
        if(attributeIdentifier == null) {
            return funcSupport.createTypeDescriptorForUnknownType();
        }

        final EquipmentPropertyTypeAttributeDescriptor attributeDescriptor = propertyTypeWrapper.getAttributeDescriptor(attributeIdentifier);
        if(attributeDescriptor == null) {
            return handleUnknownNonIndexAttribute(funcSupport, propertyTypeWrapper, attributeIdentifier);
        }
        else {
            Class<?> valueType = attributeDescriptor.getValueType();
            // Attributes holding an ObjectState are exposed to expressions as String.
            if(valueType == ObjectState.class) {
                valueType = String.class;
            }
            return funcSupport.createTypeDescriptor(valueType, true);
        }
    }

    /**
     * Returns the constant third argument when it is supplied. Otherwise it returns "value" when
     * the property type offers a default attribute. If neither applies, it reports
     * EquipmentPropertyTypeAttributeRequiredError listing the display identifiers and returns
     * null.
     */
    private String determineNonIndexAttributeIdentifier(
            IExpressionFunctionTypeInferenceSupport funcSupport,
            PropertyTypeWrapper propertyTypeWrapper)
    {
        final boolean attributeIdentifierArgumentSupplied = funcSupport.getArgumentCount() >= 3;
        if(attributeIdentifierArgumentSupplied) {
            return funcSupport.getConstantArgumentValue(ARG_INDEX_ATTRIBUTE_IDENTIFIER, String.class);
        }
        else {
            if(propertyTypeWrapper.isDefaultAttributeIdentifierAvailable()) {
                return "value";
            }
            else {
                funcSupport.reportError(new EquipmentPropertyTypeAttributeRequiredError(
                        funcSupport.getFunctionCallTree(),
                        ARG_INDEX_PROPERTY_TYPE,
                        propertyTypeWrapper.getIdentifier(),
                        propertyTypeWrapper.getAvailableAttributeIdentifiersForUI()));
                return null;
            }
        }
    }

    /**
     * Reached when the identifier matches no descriptor directly. If it matches the base
     * identifier of an indexed attribute, the call lacks its index: the error is reported, but
     * that attribute's value type is still returned so that inference of the surrounding
     * expression can continue.
     */
    private IExpressionTypeDescriptor handleUnknownNonIndexAttribute(
            IExpressionFunctionTypeInferenceSupport funcSupport,
            PropertyTypeWrapper propertyTypeWrapper,
            String attributeIdentifier)
    {
        final EquipmentPropertyTypeAttributeDescriptor indexAttributeDescriptor = propertyTypeWrapper.getIndexAttributeDescriptor(attributeIdentifier);
        if(indexAttributeDescriptor != null) {
            funcSupport.reportError(new EquipmentPropertyTypeAttributeRequiresIndexError(funcSupport.getFunctionCallTree(), ARG_INDEX_ATTRIBUTE_IDENTIFIER, indexAttributeDescriptor));
            return funcSupport.createTypeDescriptor(indexAttributeDescriptor.getValueType(), true);
        }
        else {
            // The not-found error lists every attribute's display identifier, not only the
            // non-indexed ones.
            final List<String> availableAttributeIdentifiersForUI = propertyTypeWrapper.getAvailableAttributeIdentifiersForUI();
            funcSupport.reportError(new EquipmentPropertyTypeAttributeNotFoundError(funcSupport.getFunctionCallTree(), ARG_INDEX_ATTRIBUTE_IDENTIFIER, propertyTypeWrapper.getIdentifier(), attributeIdentifier, availableAttributeIdentifiersForUI));
            return funcSupport.createTypeDescriptorForUnknownType();
        }
    }

    /**
     * In the index path, argument 3 must name the base identifier of an indexed attribute, and
     * argument 4 supplies the index.
     */
    private IExpressionTypeDescriptor inferResultTypeForIndexArgumentSpecified(
            IExpressionFunctionTypeInferenceSupport funcSupport,
            PropertyTypeWrapper propertyTypeWrapper)
    {
        // A failed Long check is reported but does not stop inference here.
        funcSupport.checkArgumentHasType(ARG_INDEX_ATTRIBUTE_INDEX, Long.class);
        final String attributeIdentifierBase = funcSupport.getConstantArgumentValue(ARG_INDEX_ATTRIBUTE_IDENTIFIER, String.class);

        final EquipmentPropertyTypeAttributeDescriptor indexAttributeDescriptor = propertyTypeWrapper.getIndexAttributeDescriptor(attributeIdentifierBase);
        if(indexAttributeDescriptor == null) {
            // The error lists only indexed attributes' base identifiers, and its final true
            // argument distinguishes it from the non-indexed not-found error.
            funcSupport.reportError(new EquipmentPropertyTypeAttributeNotFoundError(
                    funcSupport.getFunctionCallTree(),
                    ARG_INDEX_ATTRIBUTE_IDENTIFIER,
                    propertyTypeWrapper.getIdentifier(),
                    attributeIdentifierBase,
                    propertyTypeWrapper.getAvailableIndexAttributeIdentifiersForUI(),
                    true));
            return funcSupport.createTypeDescriptorForUnknownType();
        }

        final Long indexArgumentValue = funcSupport.getConstantArgumentValue(ARG_INDEX_ATTRIBUTE_INDEX, Long.class);
        // Only a constant index is range-checked; a computed index passes straight through to the
        // value type. For example, with a descriptor supporting indexes 1 to 3, a constant 5
        // reports IndexArgumentOutOfRangeError carrying 5, 1 and 3.
        if(indexArgumentValue != null) {
            final int indexArgumentValueInt = indexArgumentValue.intValue();
            if(!indexAttributeDescriptor.supportsIndex(indexArgumentValueInt)) {
                funcSupport.reportError(new IndexArgumentOutOfRangeError(
                        funcSupport.getFunctionCallTree(),
                        ARG_INDEX_ATTRIBUTE_INDEX,
                        indexArgumentValueInt,
                        indexAttributeDescriptor.getMinimumSupportedIndex(),
                        indexAttributeDescriptor.getMaximumSupportedIndex()));
                return funcSupport.createTypeDescriptorForUnknownType();
            }
        }

        return funcSupport.createTypeDescriptor(indexAttributeDescriptor.getValueType(), true);
    }

    /**
     * Helper wrapper class for property type applications.
     */
    static class PropertyTypeWrapper
    {
        /**
         * The identifier, descriptors and default-attribute flag are captured once at creation, so
         * repeated lookups during one inference do not query the service again.
         */
        private final String identifier;
        private final List<EquipmentPropertyTypeAttributeDescriptor> attributeDescriptors;
        private final boolean isDefaultAttributeIdentifierAvailable;

        private PropertyTypeWrapper(String identifier, List<EquipmentPropertyTypeAttributeDescriptor> attributeDescriptors, boolean isDefaultAttributeIdentifierAvailable)
        {
            super();
            this.identifier = identifier;
            this.attributeDescriptors = attributeDescriptors;
            this.isDefaultAttributeIdentifierAvailable = isDefaultAttributeIdentifierAvailable;
        }

        public String getIdentifier()
        {
            return identifier;
        }

        public List<EquipmentPropertyTypeAttributeDescriptor> getAttributeDescriptors()
        {
            return attributeDescriptors;
        }

        public List<EquipmentPropertyTypeAttributeDescriptor> getIndexAttributeDescriptors()
        {
            // Keeps only indexed descriptors, for the index-path error message.
            return CollectionUtility.findAll(getAttributeDescriptors(), a -> a.isIndexed());
        }

        public EquipmentPropertyTypeAttributeDescriptor getAttributeDescriptor(final String attributeIdentifier)
        {
            return EquipmentPropertyTypeAttributeDescriptor.getAttributeDescriptor(getAttributeDescriptors(), attributeIdentifier);
        }

        public EquipmentPropertyTypeAttributeDescriptor getIndexAttributeDescriptor(final String indexAttributeIdentifier)
        {
            // Searches indexed descriptors only and compares the base identifier, so a non-indexed
            // attribute with the same name is never returned here.
            return CollectionUtility.find(getAttributeDescriptors(), a -> a.isIndexed() && a.getBaseIdentifier().equals(indexAttributeIdentifier));
        }

        public boolean isDefaultAttributeIdentifierAvailable()
        {
            return isDefaultAttributeIdentifierAvailable;
        }

        /**
         * Display identifiers of all attributes, used in the non-indexed error messages.
         */
        public List<String> getAvailableAttributeIdentifiersForUI()
        {
            return CollectionUtility.map(getAttributeDescriptors(), a -> a.getDisplayIdentifier());
        }

        /**
         * Base identifiers of indexed attributes only, used in the index-path not-found error.
         */
        public List<String> getAvailableIndexAttributeIdentifiersForUI()
        {
            return CollectionUtility.map(getIndexAttributeDescriptors(), a -> a.getBaseIdentifier());
        }

        public static PropertyTypeWrapper create(String propertyTypeIdentifier)
        {
            final IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
            final IMESEquipmentPropertyType propertyType = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);
            // Null when the service finds no property type with this identifier;
            // inferResultTypeForFunctionCall turns that into EquipmentPropertyTypeNotFoundError.
            return propertyType != null ? create(propertyType) : null;
        }

        private static PropertyTypeWrapper create(IMESEquipmentPropertyType<?> propertyType)
        {
            // EquipmentPropertyTypeAttributesHelper derives both the attribute descriptors and the
            // default-attribute flag from the loaded property type.
            return new PropertyTypeWrapper(
                    propertyType.getIdentifier(),
                    EquipmentPropertyTypeAttributesHelper.getAttributeDescriptors(propertyType),
                    EquipmentPropertyTypeAttributesHelper.isDefaultAttributeIdentifierAvailable(propertyType));
        }
    }
}
