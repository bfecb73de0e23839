/*
 * Defines the technical equipment property type for scale test and calibration. It stamps data
 * type 8 and object type 64, accepts only the specification usage, reports itself as unique, and
 * renders through a ScaleTestAndCalibrationDisplayStringBuilder. It exposes the property's
 * contents as named attributes: three scalar attributes and five per-weight attributes, addressed
 * as a base name with a bracketed 1-based index. getAttributeValue and setAttributeValue dispatch
 * on the identifier and resolve indexed names through getTestWeight and getIndex. New and reshaped
 * properties come from IS88EquipmentService. The generic getPropertyValue and setPropertyValue
 * calls are not supported.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownIndexAttribute;

import java.util.Arrays;
import java.util.List;

public final class ScaleTestAndCalibrationEquipmentPropertyType  extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<Object> {

    /**
     * Upper bound of the index range (1 to this value) declared for the five per-weight
     * descriptors. An identifier outside this range is not in the fixed list, so the attribute
     * accessors reject it.
     */
    static public final int MAX_NR_TEST_WEIGHTS = 20;



    /**
     * Base names only. Indexed identifiers are matched with startsWith, so the bracketed suffix
     * does not affect which branch is taken.
     */
    static private final String ATTRIBUTE_TESTING_COMMENT = "testComment";
    static private final String ATTRIBUTE_CALIBRATION_COMMENT = "calibrationComment";
    static private final String ATTRIBUTE_NUMBER_TEST_WEIGHTS = "numberOfTestWeights";
    static private final String ATTRIBUTE_POSITION = "position";
    static private final String ATTRIBUTE_EXPECTED_VALUE = "expectedValue";
    static private final String ATTRIBUTE_LOWER_TOLERANCE = "lowerTolerance";
    static private final String ATTRIBUTE_UPPER_TOLERANCE = "upperTolerance";
    static private final String ATTRIBUTE_UNIT_OF_MEASURE = "unitOfMeasure";

    /**
     * Three scalar descriptors come first, then the five indexed ones.
     * getFixedAttributeDescriptors returns this same list for every usage.
     */
    static private final List<EquipmentPropertyTypeAttributeDescriptor> ATTRIBUTE_DESCRIPTORS =
            Arrays.asList(
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptor(ATTRIBUTE_TESTING_COMMENT, String.class, false),
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptor(ATTRIBUTE_CALIBRATION_COMMENT, String.class, false),
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptor(ATTRIBUTE_NUMBER_TEST_WEIGHTS, Long.class, false),

                    EquipmentPropertyTypeAttributeDescriptor.createDescriptorForIndexAttribute(ATTRIBUTE_POSITION, String.class, 1, MAX_NR_TEST_WEIGHTS, false),
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptorForIndexAttribute(ATTRIBUTE_EXPECTED_VALUE, MeasuredValue.class, 1, MAX_NR_TEST_WEIGHTS, false),
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptorForIndexAttribute(ATTRIBUTE_LOWER_TOLERANCE, MeasuredValue.class, 1, MAX_NR_TEST_WEIGHTS, false),
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptorForIndexAttribute(ATTRIBUTE_UPPER_TOLERANCE, MeasuredValue.class, 1, MAX_NR_TEST_WEIGHTS, false),
                    EquipmentPropertyTypeAttributeDescriptor.createDescriptorForIndexAttribute(ATTRIBUTE_UNIT_OF_MEASURE, IUnitOfMeasure.class, 1, MAX_NR_TEST_WEIGHTS, false)

            );

    @Override
    public void initialize(IEquipmentPropertyCommons equipmentPropertyCommons)
    {
        // The cast widens the short data type to the long the setter takes.
        equipmentPropertyCommons.setDataType((long)this.getDataType());
        equipmentPropertyCommons.setObjectType(64L);
    }

    @Override
    public short getDataType()
    {
        return 8;
    }

    @Override
    protected String getChoiceElementMeaningTechnicalType()
    {
        return EnumEqmPropertyTechnicalType.SCALE_TEST_AND_CALIBRATION.getMeaning();
    }

    @Override
    protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
    {
        return new ScaleTestAndCalibrationDisplayStringBuilder();
    }

    /**
     * Returns an empty string for every propertyType; the display text for this type comes from
     * the display string builder instead.
     */
    @Override
    public String getDisplayString(IMESEquipmentPropertyType propertyType)
    {
        return "";
    }

    @Override
    public boolean isCompatibleWithPropertyTypeUsage(IMESChoiceElement usage)
    {
        // Only the SPECIFICATION usage is accepted; any other choice element, or null, yields
        // false.
        return  EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage);
    }


    @Override
    public IMESEquipmentProperty<Object> createProperty(IMESEquipmentPropertyType<Object> templateType)
    {
        IMESEquipmentProperty equipProperty;
        // The property is created by the equipment service and then linked to the template type
        // passed in.
        equipProperty = ServiceFactory.getService(IS88EquipmentService.class).createScaleTestAndCalibrationEquipmentProperty();
        equipProperty.setEquipmentPropertyType(templateType);
        return equipProperty;
    }

    @Override
    public IMESEquipmentProperty<Object> reshape(IMESEquipmentProperty<Object> equipProperty)
    {
        // The double cast through the raw type bridges the generic signatures of the service
        // method and this override.
        return (IMESEquipmentProperty<Object>) (IMESEquipmentProperty) ServiceFactory.getService(IS88EquipmentService.class)
                .newScaleTestAndCalibrationEquipmentProperty((IMESEquipmentProperty) equipProperty);
    }


    @Override
    public boolean isUnique()
    {
        return true;
    }


    @Override
    public List<String> getFixedAttributeIdentifiers()
    {
        return EquipmentPropertyTypeAttributeDescriptor.getAttributeIdentifiers(ATTRIBUTE_DESCRIPTORS);
    }


    @Override
    public List<EquipmentPropertyTypeAttributeDescriptor> getFixedAttributeDescriptors(IMESChoiceElement usage)
    {
        return ATTRIBUTE_DESCRIPTORS;
    }

    /**
     * Checks membership in the full identifier list, so indexed identifiers outside the declared
     * range fail here before any index is parsed.
     */
    private boolean isValidAttributeIdentifier(String attributeIdentifier)
    {
        return getFixedAttributeIdentifiers().contains(attributeIdentifier);
    }

    @Override
    public Object getAttributeValue(IMESEquipmentProperty<Object> equipmentProperty, String attributeIdentifier) throws S88UnknownAttribute
    {
        // The weight count is not stored: it is derived from the list size and boxed to Long,
        // matching its descriptor type.
        IMESScaleTestAndCalibrationProperty scaleTestAndCalibrationProperty = toScaleTestAndCalibrationProperty(equipmentProperty);

        if (ATTRIBUTE_TESTING_COMMENT.equals(attributeIdentifier))
        {
            return scaleTestAndCalibrationProperty.getTestingComment();
        }
        else if (ATTRIBUTE_CALIBRATION_COMMENT.equals(attributeIdentifier))
        {
            return scaleTestAndCalibrationProperty.getCalibrationComment();
        }
        else if (ATTRIBUTE_NUMBER_TEST_WEIGHTS.equals(attributeIdentifier))
        {
            return (long)scaleTestAndCalibrationProperty.getTestWeights().size();
        }
        else if (isValidAttributeIdentifier(attributeIdentifier))
        {
            // For example, "expectedValue[3]" passes the check above, getTestWeight returns the
            // third weight, and the startsWith chain returns its expected value.
            IMESScaleTestWeight scaleTestWeight = getTestWeight(scaleTestAndCalibrationProperty, attributeIdentifier);

            //Return null if there is no scale test weight for the given index
            if (scaleTestWeight == null)
            {
                return null;
            }

            // None of the five base names is a prefix of another, so the order of these startsWith
            // tests does not change the result.
            if (attributeIdentifier.startsWith(ATTRIBUTE_POSITION))
            {
                return scaleTestWeight.getPosition();
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_EXPECTED_VALUE))
            {
               return scaleTestWeight.getExpectedValue();
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_LOWER_TOLERANCE))
            {
                return scaleTestWeight.getLowerTolerance();
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_UPPER_TOLERANCE))
            {
                return scaleTestWeight.getUpperTolerance();
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_UNIT_OF_MEASURE))
            {
                return scaleTestWeight.getUnitOfMeasure();
            }
        }
        throw new S88UnknownAttribute(equipmentProperty,  attributeIdentifier);
    }

    @Override
    public void setAttributeValue(IMESEquipmentProperty<Object> equipmentProperty, String attributeIdentifier, Object attributeValue) throws S88UnknownAttribute
    {
        IMESScaleTestAndCalibrationProperty scaleTestAndCalibrationProperty = toScaleTestAndCalibrationProperty(equipmentProperty);

        // The weight count is accepted but ignored, because it follows from the size of the weight
        // list and cannot be set directly. Each value is cast to the attribute's type, so a value
        // of another type raises ClassCastException.
        if (ATTRIBUTE_TESTING_COMMENT.equals(attributeIdentifier))
        {
            scaleTestAndCalibrationProperty.setTestingComment((String)attributeValue);
            return;
        }
        else if (ATTRIBUTE_CALIBRATION_COMMENT.equals(attributeIdentifier))
        {
            scaleTestAndCalibrationProperty.setCalibrationComment((String)attributeValue);
            return;
        }
        else if (ATTRIBUTE_NUMBER_TEST_WEIGHTS.equals(attributeIdentifier))
        {
            //Do nothing
            return;
        }
        else if (isValidAttributeIdentifier(attributeIdentifier))
        {
            IMESScaleTestWeight scaleTestWeight = getTestWeight(scaleTestAndCalibrationProperty, attributeIdentifier);

            if (scaleTestWeight == null)
            {
                // A null weight makes the write a silent no-op, while an index past the list size
                // makes getTestWeight throw instead.
                return;
            }

            if (attributeIdentifier.startsWith(ATTRIBUTE_POSITION))
            {
                scaleTestWeight.setPosition((String)attributeValue);
                return;
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_EXPECTED_VALUE))
            {
                scaleTestWeight.setExpectedValue((MeasuredValue)attributeValue);
                return;
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_LOWER_TOLERANCE))
            {
                scaleTestWeight.setLowerTolerance((MeasuredValue)attributeValue);
                return;
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_UPPER_TOLERANCE))
            {
                scaleTestWeight.setUpperTolerance((MeasuredValue)attributeValue);
                return;
            }
            else if (attributeIdentifier.startsWith(ATTRIBUTE_UNIT_OF_MEASURE))
            {
                // The value must be a UnitOfMeasure instance for this cast to succeed.
                scaleTestWeight.setUnitOfMeasure((UnitOfMeasure)attributeValue);
                return;
            }
        }
        throw new S88UnknownAttribute(equipmentProperty,  attributeIdentifier);
    }


    private IMESScaleTestWeight getTestWeight(IMESScaleTestAndCalibrationProperty scaleTestAndCalibrationProperty, String attributeIdentifier) throws S88UnknownAttribute
    {
        // The index is 1-based, so it is shifted by one when reading the list.
        int index = getIndex(attributeIdentifier);

        List<IMESScaleTestWeight> testWeights = scaleTestAndCalibrationProperty.getTestWeights();

        // With two weights, "position[3]" gives 3 > 2 and throws S88UnknownIndexAttribute, while
        // "position[2]" reads element 1.
        if (index > testWeights.size())
        {
            throw new S88UnknownIndexAttribute(scaleTestAndCalibrationProperty, attributeIdentifier);
        }

        return testWeights.get(index - 1);
    }

    private int getIndex(String attributeIdentifier)
    {
        // Takes the text between the first '[' and the first ']'. For example,
        // "lowerTolerance[12]" yields "12" and then 12. The shown callers reach this only after
        // isValidAttributeIdentifier has accepted the identifier.
        return Integer.parseInt(attributeIdentifier.substring(attributeIdentifier.indexOf("[")+1, attributeIdentifier.indexOf("]")));
    }



    @Override
    public Class<Object> getValueClass()
    {
            return Object.class;
    }


    @Override
    public IMESScaleTestAndCalibration getPropertyValue(final IValueMinMaxBean<Object> property)
    {
        // Values of this type are reached only through the attribute accessors, not as a single
        // property value.
        throw new UnsupportedOperationException("Method 'getPropertyValue' is not supported for scale test and calibration.");
    }

    @Override
    public void setPropertyValue(IValueMinMaxBean<Object> property, Object value)
    {
        throw new UnsupportedOperationException("Method 'setPropertyValue' is not supported for scale test and calibration.");
    }

    private IMESScaleTestAndCalibrationProperty toScaleTestAndCalibrationProperty(final IMESEquipmentProperty<Object> equipmentProperty)
    {
        // The cast through Object lets the generic type be converted to the interface; a property
        // of another kind fails with ClassCastException when this runs.
        return (IMESScaleTestAndCalibrationProperty)(Object)equipmentProperty;
    }


}
