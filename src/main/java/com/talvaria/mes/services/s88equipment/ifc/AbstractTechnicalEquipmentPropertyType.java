package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.technical.BooleanEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DurationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.EquipmentPropertyTypeAttributeDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.LiveDataGroupEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.MeasuredValueEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RangesEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScaleTestAndCalibrationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScalesConfigurationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.StringEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.validator.AlwaysPassValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.FSMEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.MeasuredValueValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.RangeValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.RangesPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.RoomCleaningPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.ScaleConfigurationPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.ScaleTestAndCalibrationPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.validator.StringValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances are shared singletons; they can be resolved via the meaning of their technical type choice element.
 */
public abstract class AbstractTechnicalEquipmentPropertyType< T >
implements IValueMinMax<T>
{

	private static final Log LOGGER = LogFactory.getLog(AbstractTechnicalEquipmentPropertyType.class);
	
	public static final String TAGDEFINITION_VALUE = "value";   // The tag definition for the value
	public static final String TAGDEFINITION_LOW = "low";       // The tag definition for the lower limit
	public static final String TAGDEFINITION_HIGH = "high";     // The tag definition for the upper limit
	/**
	 * This list is unmodifiable, so any attempt to add to it throws UnsupportedOperationException.
	 * Tag definitions created in createTagDefinitions should use these identifiers.
	 */
	public static final List<String> TAGDEFINITION_VALUES =
	    Collections.unmodifiableList(Arrays.asList(TAGDEFINITION_VALUE, TAGDEFINITION_LOW, TAGDEFINITION_HIGH));
	
	/**
	 * Maximum allowed length of the unlocalized string representation.
	 */
	public final static int MAX_LENGTH_UNLOCALIZED_REP = 4000;
	
	
    /* Attribute identifiers of the fixed attributes. */
    public static final String MIN_VALUE = "minValue";
    /**
     * This attribute identifier has the same text as TAGDEFINITION_VALUE, but the two name
     * different things: property attributes here, tag identifiers there.
     */
    public static final String VALUE = "value";
    public static final String MAX_VALUE = "maxValue";
    
	/**
	 * A single pass-all instance is shared by all types for AUTOMATION usage, which is why it is
	 * raw-typed.
	 */
	private static final IEquipmentPropertyValidator ALWAYS_PASS_VALIDATOR = new AlwaysPassValidator();

	/**
	 * Reads and the single write both go through synchronized methods on this instance.
	 */
	private IEquipmentPropertyValidator< T > propertyValidator; // Is set (@ startup) thru technical property type class configuration in FieldHolder

	
    /**
     * @return all available technical property types (all instances)
     */
    public static List< AbstractTechnicalEquipmentPropertyType > getAllTechnicalEquipmentPropertyTypes()
    {
    	return FieldHolder.TECH_EQUIPMENT_PROPERTY_TYPES;
    }

    
    public static AbstractTechnicalEquipmentPropertyType getTechnicalEquipmentPropertyTypeByClassName( final String className )
    {
    	for ( AbstractTechnicalEquipmentPropertyType type : getAllTechnicalEquipmentPropertyTypes() )
    	{
    		// This compares the fully qualified class name, so a simple name never matches.
    		if ( type.getClass().getName().equals(className) )
    		{
    			return type;
    		}
    	}
    	
    	return null;
    }

    
    public static AbstractTechnicalEquipmentPropertyType getTechnicalEquipmentPropertyTypeByTechnicalType(
    	final IMESChoiceElement technicalType
    )
    {
        // A missing choice element returns null without the error log that an unknown meaning
        // produces.
        if ( technicalType == null )
        {
        	return null;
        }
    	
    	return getTechnicalEquipmentPropertyTypeByTechnicalType(technicalType.getMeaning());
    }
    
    
    public static AbstractTechnicalEquipmentPropertyType getTechnicalEquipmentPropertyTypeByTechnicalType( final String technicalTypeMeaning )
    {
    	for ( AbstractTechnicalEquipmentPropertyType type : getAllTechnicalEquipmentPropertyTypes() )
    	{
    		// The first match in CONFIGURATION order wins. A null or unknown meaning matches
    		// nothing, so it is logged as an error and null is returned.
    		if ( type.getChoiceElementMeaningTechnicalType().equals(technicalTypeMeaning) )
    		{
    			return type;
    		}
    	}
    	
    	LOGGER.error("No technical equipment property type configured for choice element with meaning '" 
                + technicalTypeMeaning + "'.");
    	
    	return null;
    }
    

    /**
     * Returns the validator of this technical type for the given property type.<br>
     * For property types with usage AUTOMATION a validator that always passes is returned.
     */
	public final synchronized IEquipmentPropertyValidator< T > getPropertyValidator( final IMESEquipmentPropertyType< T > propertyType )
	{
		/* Do NOT assert not-NULL here!
		 * Code which actually retrieves a validator should be prepared for a technical type for which no validator has been registered. 
		 */
	    /* If the "equipment property type" is configured as "AUTOMATION" it should be possible to set any value the way one likes. 
	     */
		if ( EnumEqmPropertyTypeUsage.AUTOMATION.equals(propertyType.getUsage()) )
		{
			// For AUTOMATION usage this returns the one shared pass-all validator, whatever is
			// stored for this type. propertyType must not be null because its usage is read here.
			return ALWAYS_PASS_VALIDATOR;
		}
		// This can be null when no validator has been registered, so callers must handle that
		// case.
		return this.propertyValidator;
	}
	

    /**
     * Sets the property validator; may only be set once.
     */
	@SuppressWarnings("unchecked")
    private synchronized void setPropertyValidator( final IEquipmentPropertyValidator validator )
	{
		if ( this.propertyValidator != null )
		{
			// A validator can be set only once. This method is called only from Configuration
			// while the shared instance is being built, so a second call means the same instance
			// was configured twice.
			throw new IllegalStateException("Validator is immutable");
		}
		this.propertyValidator = validator;
	}

	
	
    /**
     * returns the instance
     * 
     * @param clazz IN REQUIRED: technical property type class
     * @return the instance, or null
     */
    public static AbstractTechnicalEquipmentPropertyType getInstance( Class< ? extends AbstractTechnicalEquipmentPropertyType > clazz )
    {
    	for ( AbstractTechnicalEquipmentPropertyType type : getAllTechnicalEquipmentPropertyTypes() )
    	{
    		// This compares exact classes, so a subclass of a configured type returns null.
    		if ( type.getClass().equals(clazz) )
    		{
    			return type;
    		}
    	}
        
        return null;
    }

    
	/**
	 * Creates a new property with the given property definition.
	 * @param propertyType IN REQUIRED The property type, not null
	 * @return The new property.
	 */
	public IMESEquipmentProperty< T > createProperty( IMESEquipmentPropertyType< T > propertyType )
	{
		// The new property gets only its type here. Values are set later through the setters.
		IMESEquipmentProperty< T > property = ServiceFactory.getService(IS88EquipmentService.class).createEquipmentProperty();
		
		property.setEquipmentPropertyType(propertyType);
		
		return property;
	}
	


    
    /**
     * @return the passed value object as {@link IEquipmentPropertyCommons}
     */
	public final IEquipmentPropertyCommons getPropertyCommons(IValueMinMaxBean<T> object)
	{
	    // A null object also fails this check and ends up here, with "null" in the message.
	    if (!(object instanceof IEquipmentPropertyCommons))
	    {
	        throw new IllegalArgumentException("Must be instance of IEquipmentPropertyCommons " + object);
	    }
		return (IEquipmentPropertyCommons) object; 
	}
	
	
    /**
     * The default getters return null and the default setters do nothing. Types that hold a value,
     * min or max must override them, otherwise getAttributeValue returns null for a valid
     * identifier.
     */
    public T getPropertyValue(IValueMinMaxBean<T> object)
    {
        return null;
    }


    public T getMinPropertyValue(IValueMinMaxBean<T> object)
    {
        return null;
    }


    
    public T getMaxPropertyValue(IValueMinMaxBean<T> object)
    {
        return null;
    }


    
    public void setPropertyValue( IValueMinMaxBean<T> object, T value)
    {
        // nothing to do by default
    }


    public void setMinPropertyValue( IValueMinMaxBean<T> object, T value)
    {
        // nothing to do by default
    }


    public void setMaxPropertyValue( IValueMinMaxBean<T> object, T value)
    {
        // nothing to do by default
    }


    public List<IValidationMessage> validateBeforeSave(IMESEquipmentPropertyType<T> propertyType)
    {
    	return Collections.emptyList();
    }
    
    
    protected final List<IValidationMessage> assertNotEmptyTagDefinitions(IMESEquipmentPropertyType<T> propertyType)
    {
    	// Only AUTOMATION property types need tag definitions. At most one message is returned,
    	// and it carries the property type identifier as its argument.
    	if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(propertyType.getUsage()) &&
    			propertyType.getTagDefinitions().isEmpty()) 
    	{
    		
    		String[] arguments = new String[] {propertyType.getIdentifier()};
    		
    		StandardValidationMessage message = new StandardValidationMessage();
    		message.setMessagePackName("ui_MasterDataEditor");
	    	message.setMessageID(IllegalPropertyTypeStateException.PropertyTypeStateExceptionType.EXCEPTION_SAVE_NO_TAGDEFINITIONS.getMessageID(), 
					arguments);
	    	return Collections.<IValidationMessage>singletonList(message);
    		
    	}
    	return Collections.emptyList();
    }

    public void beforeSave(IMESEquipmentPropertyType<T> propertyType) throws DatasweepException
    {
        try
        {
            /* Create the tag group definition for automation property types if missing and save it if new or changed.
             */
            IMESTagGroupDefinition tagGroupDefinition = addTagGroupDefinitionIfRequired(propertyType);
            if (tagGroupDefinition!=null)
            {
                // always no user and change remark in equipment property context
                if (tagGroupDefinition.isNew() || tagGroupDefinition.isChanged())
                {
                    // Saving only when new or changed avoids writing an unchanged definition.
                    // There is never a user and never a change remark in the equipment property
                    // context, so both arguments are null.
                    tagGroupDefinition.Save(null, null, PCContext.getDefaultAccessPrivilege());
                }
            }
        }
        catch(MESTagDuplicateIdentifierException e)
        {
            // A duplicate tag identifier is wrapped so that callers only need to handle
            // DatasweepException.
            throw new DatasweepException(new Response(new MESError(e, PCContext.getServerImpl())));
        }
    }

    
    public void prepareReferencedObjectsForBulkSave(IMESEquipmentPropertyType<T> propertyType, SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel) throws DatasweepException
    {
        IMESTagGroupDefinition tagGroupDefinition;
        try
        {
            tagGroupDefinition = addTagGroupDefinitionIfRequired(propertyType);
        }
        catch(MESTagDuplicateIdentifierException e)
        {
            throw new DatasweepException(new Response(new MESError(e, PCContext.getServerImpl())));
        }
        if (tagGroupDefinition!=null)
        {
            if (tagGroupDefinition.isNew() || tagGroupDefinition.isChanged())
            {
                // Nothing is saved at this point. The definition is queued under key 0 of the map
                // for the bulk save. An existing definition that has not changed is left out.
                referencedObjectsByLevel.add(0, tagGroupDefinition);
            }
        }

    }

    /**
     * Adds a tag group definition with all required tag definitions to the property type
     * if not already existing.
     * IMPORTANT: Note that this method does not persist the created objects!
     * @param propertyType The property type.
     * @return The tag group definition.
     * @throws DatasweepException
     * @throws MESTagDuplicateIdentifierException Should not occur here, since type(s) of tag definition
     * are hardcoded here.
     */
    protected IMESTagGroupDefinition addTagGroupDefinitionIfRequired(IMESEquipmentPropertyType<T> propertyType)
        throws DatasweepException,MESTagDuplicateIdentifierException
    {
        IMESTagGroupDefinition tagGroupDefinition = propertyType.getTagGroupDefinition();
        // A definition is created only for AUTOMATION usage when none exists yet. An existing
        // definition is returned as is, whatever the usage. For other usages with no definition,
        // the result is null.
        if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(propertyType.getUsage()) && tagGroupDefinition == null)
        {
            tagGroupDefinition = createTagGroupDefinition(propertyType);
            propertyType.setTagGroupDefinition(tagGroupDefinition);
        }
        return tagGroupDefinition;
    }

    protected IMESTagGroupDefinition createTagGroupDefinition(IMESEquipmentPropertyType<T> propertyType)
        throws DatasweepException,MESTagDuplicateIdentifierException
    {
        String propertyIdentifier = propertyType.getIdentifier();
        IMESTagGroupDefinition tagGroupDefinition = ServiceFactory.getService(IMESLDTagService.class)
            .createLiveDataGroupDefinition(propertyIdentifier);
        // The default createTagDefinitions throws. Automation therefore works only for types that
        // override it, and any other type fails here during beforeSave or the bulk preparation.
        createTagDefinitions(tagGroupDefinition, propertyType);
        return tagGroupDefinition;
    }

    /**
     * Creates all tag definitions required for the given tag group definition.
     * The implementation of this method must use values defined by this class as tag identifiers.
     * @param tagGroupDefinition The tag group definition.
     * @param propertyType The property type.
      * @throws MESTagDuplicateIdentifierException Should not occur here, since type(s) of tag definition
     * are hardcoded here.
     */
    protected void createTagDefinitions(IMESTagGroupDefinition tagGroupDefinition, IMESEquipmentPropertyType<T> propertyType)
        throws MESTagDuplicateIdentifierException
    {
        // Subclasses that support AUTOMATION must override this and use TAGDEFINITION_VALUE,
        // TAGDEFINITION_LOW and TAGDEFINITION_HIGH as tag identifiers.
        throw new IllegalStateException("This property type is not prepared to support automation!");
    }
    

    public void beforeDelete(IMESEquipmentPropertyType<T> propertyType) throws DatasweepException
    {
        //nothing to do
    }


	public abstract void initialize(IEquipmentPropertyCommons object);


    /**
     * @return The meaning key of the technical property type as defined in the technical type choice list.
     */
    protected abstract String getChoiceElementMeaningTechnicalType();
    
    /**
     * returns the technical choice element
     * 
     * @return the technical choice element
     */
    public final IMESChoiceElement getTechnicalType()
    {
        return EnumEqmPropertyTechnicalType.getChoiceElement(getChoiceElementMeaningTechnicalType());
    }
    
    

    // Transient Attributes
    
    public abstract List< String > getFixedAttributeIdentifiers();
    
    
    /**
     * return all attributes that will be write enabled in the property page.<br/>
     * Default implementation return all fixed value identifiers.
     * 
     * @return
     */
    public List< String > getWritableFixedAttributeIdentifiers()
    {
        // By default every fixed attribute may be writable. Whether it actually is also depends on
        // the usage in getFixedAttributeDescriptors.
        return getFixedAttributeIdentifiers();
    }
    
    
    public List< EquipmentPropertyTypeAttributeDescriptor > getFixedAttributeDescriptors(
        final IMESChoiceElement usage
    )
    {
        List< EquipmentPropertyTypeAttributeDescriptor > descriptors = new ArrayList<EquipmentPropertyTypeAttributeDescriptor>();
        final List< String > writableAttributeIdentifiers = getWritableFixedAttributeIdentifiers();
        for ( String iCurrentIdentifier : getFixedAttributeIdentifiers() )
        {
            // An attribute is write-enabled only when the usage is RUNTIME and the attribute is in
            // the writable list. With any other usage, including null, every fixed attribute is
            // read-only. Every descriptor uses getValueClass() as its value type.
            boolean currentAttributeWriteEnabled = EnumEqmPropertyTypeUsage.RUNTIME.equals(usage) && writableAttributeIdentifiers.contains(iCurrentIdentifier);
            descriptors.add(
                EquipmentPropertyTypeAttributeDescriptor.createDescriptor(
                    iCurrentIdentifier, 
                    getValueClass(), 
                    currentAttributeWriteEnabled ));
        }
        return descriptors; 
    }


    public List< EquipmentPropertyTypeAttributeDescriptor > getAttributeDescriptors( IMESEquipmentPropertyType< T > propertyType )
    {
        return getFixedAttributeDescriptors( propertyType.getUsage());
    }
    
    public final EquipmentPropertyTypeAttributeDescriptor getAttributeDescriptor(
        IMESEquipmentPropertyType< T > propertyType, 
        String attributeIdentifier 
    )
    throws S88UnknownAttribute
    {
        EquipmentPropertyTypeAttributeDescriptor descriptor = 
            EquipmentPropertyTypeAttributeDescriptor.getAttributeDescriptor( getAttributeDescriptors(propertyType), attributeIdentifier );
        if ( descriptor == null )
        {
            // This throws instead of returning null, so callers of this method never receive a
            // null descriptor.
            throw new S88UnknownAttribute( propertyType, attributeIdentifier );
        }
        return descriptor;
    }
    

    public final List< String > getAttributeIdentifiers( IMESEquipmentPropertyType< T > propertyType )
    {
        return EquipmentPropertyTypeAttributeDescriptor.getAttributeIdentifiers( getAttributeDescriptors(propertyType) );
    }
    
    
    /**
     * 
     * @param propertyType Not null
     * @param attributeIdentifier Not null
     * @throws S88UnknownAttribute When attribute unknown.
     * @return The value type of the attribute descriptor (a Java class such as
     * {@link BigDecimal}.class), not a data type constant.
     */
    public final Class< ? > getAttributeValueClass( IMESEquipmentPropertyType< T > propertyType, String attributeIdentifier )
    throws S88UnknownAttribute
    {
        return getAttributeDescriptor( propertyType, attributeIdentifier ).getValueType();
    }


    /**
     * 
     * @param property IN REQUIRED
     * @param attributeIdentifier IN REQUIRED one of MIN_VALUE, MAX_VALUE or VALUE
     * @return
     * @throws S88UnknownAttribute
     */
    public T getAttributeValue( IMESEquipmentProperty< T > property, String attributeIdentifier )
    throws S88UnknownAttribute
    {
        if ( MIN_VALUE.equals(attributeIdentifier) )
        {
            return getMinPropertyValue(property);
        }
        if ( MAX_VALUE.equals(attributeIdentifier) )
        {
            return getMaxPropertyValue(property);
        }
        if ( VALUE.equals(attributeIdentifier) )
        {
            return getPropertyValue(property);
        }
        // Only the three fixed identifiers are handled. Any other identifier throws, even one that
        // a subclass descriptor reports as known.
        throw new S88UnknownAttribute( property, attributeIdentifier );
    }
    
    
    /**
     * @param property IN REQUIRED
     * @param attributeIdentifier IN REQUIRED one of MIN_VALUE, MAX_VALUE or VALUE
     * @param attrValue IN OPTIONAL null is legal value
     * @throws S88UnknownAttribute
     */
    public void setAttributeValue(IMESEquipmentProperty< T > property, String attributeIdentifier, T attrValue)
    throws S88UnknownAttribute
    {
        // Writes go through the property's own setters, while reads in getAttributeValue go
        // through this type's getters.
        if ( MIN_VALUE.equals(attributeIdentifier) )
        {
            property.setMinPropertyValue(attrValue);
        }
        else if ( MAX_VALUE.equals(attributeIdentifier) )
        {
            property.setMaxPropertyValue(attrValue);
        }
        else if ( VALUE.equals(attributeIdentifier) )
        {
            property.setPropertyValue(attrValue);
        }
        else
        {
            throw new S88UnknownAttribute( property, attributeIdentifier );    
        }
    }


    
    /**
     * Returns the attribute value as String in the correct localized representation.
     * @param attributeValue
     * @param propertyType
     * @param attributeIdentifier
     * @return the localized representation
     */
    public String getAttributeValueAsLocalizedString( T attributeValue, IMESEquipmentPropertyType< T > propertyType, String attributeIdentifier ) 
        throws S88UnknownAttribute
    {
        Class< ? > attrValueClass = getAttributeValueClass( propertyType, attributeIdentifier );
        // A BigDecimal attribute on a property type with an engineering unit is shown as a
        // MeasuredValue in that unit. For example, 12.5 with a unit is localized together with the
        // unit rather than as a bare number. Without a unit, it falls through to plain conversion.
        if ( BigDecimal.class.equals(attrValueClass) && propertyType.getEngineeringUnit()!=null )
        {
            // MeasuredValue support...
            if ( attributeValue!=null )
            {
                return LocalizationHelper.convertAttributeValueToLocalizedString( 
                    MeasuredValueUtilities.createMV( (BigDecimal)attributeValue, propertyType.getEngineeringUnit()), MeasuredValue.class );
            }
            // attributeValue == null
            return getDisplayString(propertyType);
        }
        else
        {
            return LocalizationHelper.convertAttributeValueToLocalizedString( attributeValue, attrValueClass );
        }
    }


    /**
     * Returns the attribute value as unlocalized String.
     * @param attributeValue
     * @param propertyType
     * @param attributeIdentifier
     * @return the unlocalized representation
     */
    public String getAttributeValueAsUnlocalizedString( T attributeValue, IMESEquipmentPropertyType< T > propertyType, String attributeIdentifier ) 
        throws S88UnknownAttribute
    {
        EquipmentPropertyTypeAttributeDescriptor attributeDescriptor = getAttributeDescriptor( propertyType, attributeIdentifier );
        if ( attributeDescriptor == null )
        {
            throw new S88UnknownAttribute( propertyType, attributeIdentifier );    
        }
        return LocalizationHelper.convertAttributeValueToUnlocalizedString( attributeValue, 
            getAttributeValueClass( propertyType, attributeIdentifier ) );
    }
    
    
    @SuppressWarnings("unchecked")
	public T valueOf(IMESEquipmentPropertyType propertyType, String asString)
    {
    	// The conversion depends only on getDataType(). The property type argument is not
    	// consulted.
    	return (T) MesClassUtility.stringToObject(asString, getDataType());
    }
    
    
    /**
     * @return the valueClass
     */
    public abstract Class< ? extends T > getValueClass();


    /**
     * returns the Datasweep data type
     * 
     * @return
     */
    public abstract short getDataType();

    
    /**
     * returns a textual representation of the property type
     * 
     * @return the display string
     */
    public abstract String getDisplayString( final IMESEquipmentPropertyType propertyType );

    
    /**
     * @return a human readable representation of the complete property
     */
    public abstract String getDisplayString( final IEquipmentPropertyCommons property );

    
    /**
     * return the value represented on like EQM properties
     * 
     * @param property IN REQUIRED
     * @return
     */
    public abstract String getValueOnlyDisplayString( final IEquipmentPropertyCommons property );


    /**
     * returns a persistable text representation that is either locale independent or can be translated to a locale independent String.<br>
     * The string should be suited for displaying to the user (e.g. for tooltip) 
     * 
     * @param property
     * @return
     */
    public abstract String getUnlocalizedDisplayStringRepresentation( final IEquipmentPropertyCommons property );


    /**
     * returns the unlocalized string representation of the property
     * 
     * @param property
     * @return
     */
    public abstract String getUnlocalizedString( final IEquipmentPropertyCommons property );

    
    /**
     * transforms the persistable text representation to a human readable string
     * 
     * @param persistentRepresentation the result of getUnlocalizedDisplayStringRepresentation() to be transformed
     * 
     * @return a human readable version
     */
    public abstract String getDisplayStringFromUnlocalizedRepresentation(
        final String persistentRepresentation
    );
    
    
	
    /**
     * @param reqValue
     * @param actValue
     * @return
     */
    public String getI18nErrorMessage( final IValueMinMaxBean<T> reqValue, final IValueMinMaxBean<T> actValue)
    {
	    // A missing actual value switches to the no-property message. reqValue must not be null in
	    // either case.
	    if ( null == actValue )
	    {
	        return getI18nErrorMessageNoProperty(reqValue);
	    }
	    
		String name = reqValue.getIdentifier();
		
		String part1 = reqValue.getDisplayString();
		
		String part2 = actValue.getDisplayString();
		
		// The argument order is identifier, then required display, then actual display, and it
		// must match the placeholders of eqmPropertyNotMatch_ErrorMsg.
		String[] arguments = new String[] {name, part1, part2};
		
		return I18nMessageUtility.getLocalizedMessage( "eqm.validation", "eqmPropertyNotMatch_ErrorMsg", arguments );
    }
    
    

    /**
     * @param reqValue
     * @return
     */
    public String getI18nErrorMessageNoProperty( final IValueMinMaxBean<T> reqValue)
    {
        String name = reqValue.getIdentifier();
        
        String[] arguments = new String[] {name};
        
        return I18nMessageUtility.getLocalizedMessage( "eqm.validation", "eqmNoProperty_ErrorMsg", arguments );
    }
    

    
    /**
     * if this returns true then its allowed to use this implementation as
     * technical property type in a property type with the given Usage
     *
     * @param usage IN REQUIRED
     * @return
     */
    public abstract boolean isCompatibleWithPropertyTypeUsage( final IMESChoiceElement usage );
    

    /**
     * this is used to transform/reshape a property into another type of property
     *
     * @param property IN REQUIRED
     * @return
     */
    public IMESEquipmentProperty< ? > reshape( final IMESEquipmentProperty< T > property )
    {
        // By default the property is returned unchanged as the same instance.
        return property;
    }

    
    /**
     * @return true, if the property type only allows one property instance to be instantiated per task
     */
    public boolean isUnique()
    {
    	return false;
    }

    
    @Override
    public String toString() 
    {
        // Only the simple class name is used, so it is not unique across packages.
        return getClass().getSimpleName();
    }




	/**
	 * Configures a particular class of {@link IMESEquipmentPropertyType}. 
	 */
	private static final class Configuration
	{
		private final Class< ? extends AbstractTechnicalEquipmentPropertyType< ? > > implClass;
		private final Class< ? extends IEquipmentPropertyValidator > valClass;
		
		
		/**
		 * Creates a new instance of Configuration. 
		 * Exactly one property validator is linked to each technical type.
		 * 
		 * @param implClass	Class of the implementation, not null
		 * @param valClass Class of the property validator to associate with given property type class, not null
		 */
		private Configuration( 
		    final Class< ? extends AbstractTechnicalEquipmentPropertyType< ? > > implClass, 
			final Class< ? extends IEquipmentPropertyValidator > valClass 
		)
		{
			this.implClass = implClass;
			this.valClass = valClass;
		}

		
		private AbstractTechnicalEquipmentPropertyType getTechnicalEquipmentPropertyType()
		{
			AbstractTechnicalEquipmentPropertyType< ? > result;
			try
			{
				// Creation errors are rethrown with the class name so the failing configuration
				// entry can be identified.
				result = (AbstractTechnicalEquipmentPropertyType< ? >)ReflectionUtility.createObject(this.implClass);
			}
			catch ( MESRuntimeException e )
			{
				throw new MESRuntimeException(
					"Error when creating technical property type of class: " + this.implClass, 
					e );
			}

			IEquipmentPropertyValidator validator;
			try
			{
				validator = (IEquipmentPropertyValidator)ReflectionUtility.createObject(this.valClass);
			}
			catch ( MESRuntimeException e )
			{
				throw new MESRuntimeException(
					"Error when creating validator of class: " + this.valClass, 
						e );
			}
			
			// The validator is attached here, before the instance is added to the shared list, so
			// no caller ever sees a type without one. Each Configuration creates its own validator
			// instance. Boolean, Decimal and Duration each get a separate RangeValidator object,
			// even though they share the class.
			result.setPropertyValidator(validator);
			
			return result;
		}
		
	}
	
	
	/**
	 * This is the configuration class for the available {@link IMESEquipmentPropertyType} classes.<br>
	 * <p>Here the technical property types get assigned to their respective validators.</p>  
	 */
	private static final class FieldHolder 
	{	
	    /**
	     * Defines all available implementation of equipment property types. Each implementation of {@link IMESEquipmentPropertyType}
	     * must be included in this list to enable its manual or automatic construction.
	     */
		private static final List< Configuration > CONFIGURATION = Arrays.asList(
			new Configuration( BooleanEquipmentPropertyType.class, RangeValidator.class ),
            new Configuration( LiveDataGroupEquipmentPropertyType.class, AlwaysPassValidator.class ),
			new Configuration( FlexibleAttributeEquipmentPropertyType.class, AlwaysPassValidator.class ),
		    new Configuration( DecimalEquipmentPropertyType.class, RangeValidator.class ),
			new Configuration( FSMEquipmentPropertyType.class, FSMEquipmentPropertyValidator.class ),
			new Configuration( MeasuredValueEquipmentPropertyType.class, MeasuredValueValidator.class ),
			new Configuration( CapabilityValidationEquipmentPropertyType.class, AlwaysPassValidator.class ),
			new Configuration( StringEquipmentPropertyType.class, StringValidator.class ),
			new Configuration( RangesEquipmentPropertyType.class, RangesPropertyValidator.class ),
			new Configuration( ScalesConfigurationEquipmentPropertyType.class, ScaleConfigurationPropertyValidator.class ),
			new Configuration( ScaleTestAndCalibrationEquipmentPropertyType.class, ScaleTestAndCalibrationPropertyValidator.class ),
			new Configuration( WorkCenterAssignmentEquipmentPropertyType.class, AlwaysPassValidator.class ),
			new Configuration( DurationEquipmentPropertyType.class, RangeValidator.class),
			new Configuration( RoomCleaningEquipmentPropertyType.class, RoomCleaningPropertyValidator.class )
		);

		
		/**
		 * One shared instance per configured technical property type class.<br><br>
		 * Each type is represented by only one object instance that is used regardless how many property 
		 * instances of the same type exist. These objects should not store type specific information. Such 
		 * information must be stored in the corresponding property instances.<br><br>
		 * <i>Implementations of {@link IMESEquipmentPropertyType} have to be thread-safe!</i>
		 */
		private static final List< AbstractTechnicalEquipmentPropertyType > TECH_EQUIPMENT_PROPERTY_TYPES;

		
		
		/**
		 * invoked on class loading
		 */
        static
        {
        	// This runs once, when FieldHolder is first touched, which is the first call to
        	// getAllTechnicalEquipmentPropertyTypes(). Java class initialization makes that
        	// one-time build thread-safe. If any configured class or validator cannot be created,
        	// FieldHolder fails to initialize and every later lookup through this class fails too.
        	TECH_EQUIPMENT_PROPERTY_TYPES = buildAllTechnicalEquipmentPropertyTypes();
        }
		

        /**
         * Builds the list of all available technical equipment property types
         */
		public static List< AbstractTechnicalEquipmentPropertyType > buildAllTechnicalEquipmentPropertyTypes()
		{
			// The list keeps CONFIGURATION order, which decides which type every lookup finds
			// first.
			List< AbstractTechnicalEquipmentPropertyType > implementations = new ArrayList< AbstractTechnicalEquipmentPropertyType >();
			for ( Configuration iConfig : CONFIGURATION )
			{
			    AbstractTechnicalEquipmentPropertyType iCurrent = iConfig.getTechnicalEquipmentPropertyType();
				implementations.add(iCurrent);
			}
			
			return implementations;
		}
		
	}


}
