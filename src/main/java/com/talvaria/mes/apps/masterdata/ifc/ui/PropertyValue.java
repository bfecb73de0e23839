/*
 * Holds one display line of an element's property list. A line is either a name-value pair,
 * optionally with a single JIDE style range, or a layout marker such as a separator, blank line,
 * column break or caption. Instances are created only through the static factory methods. equals
 * and hashCode compare type, name, value and formatting.
 */
package com.talvaria.mes.apps.masterdata.ifc.ui;

import com.jidesoft.swing.StyleRange;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Pair of type, name and value to display as property editors or display component
 */
public class PropertyValue
{
    /**
     * Only NAME_VALUE_PAIR carries a value. CAPTION keeps its text in the name, and the other
     * types carry neither.
     */
    public enum PropertyValueType
    {
        NAME_VALUE_PAIR, SEPARATOR, BLANK, BREAK, CAPTION
    }

    private final PropertyValueType propertyType;
    private final String propertyName;

    /**
     * JIDE supports only arrays styled values.
     */
    private final StyleRange[] propertyValueFormatting;
    private final String propertyValue;


    private PropertyValue( PropertyValueType theType, String theName, String theValue )
    {
        this( theType, theName, theValue, null );
    }


    /**
     * A null style leaves the array null rather than empty. As a result, a pair built without
     * formatting never equals one built with formatting, and its array part hashes as 0.
     */
    private PropertyValue( PropertyValueType theType, String theName, String theValue, final StyleRange formatting )
    {
        this.propertyType = theType;
        this.propertyName = theName;
        this.propertyValue = theValue;
        if ( formatting == null )
        {
            this.propertyValueFormatting = null;
        }
        else
        {
            this.propertyValueFormatting = new StyleRange[]
            { formatting };
        }
    }


    public PropertyValueType getType()
    {
        return propertyType;
    }


    public String getName()
    {
        return propertyName;
    }


    public String getValue()
    {
        return propertyValue;
    }


    /**
     * Returns the internal array itself, so callers must not change its contents.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public StyleRange[] getValueFormatting()
    {
        return propertyValueFormatting;
    }


    public static PropertyValue createNameValuePair( String name, String value )
    {
        return new PropertyValue( PropertyValueType.NAME_VALUE_PAIR, name, value );
    }


    public static PropertyValue createNameValuePair( String name, String value, final StyleRange formatting )
    {
        return new PropertyValue( PropertyValueType.NAME_VALUE_PAIR, name, value, formatting );
    }


    public static PropertyValue createSeparator()
    {
        return new PropertyValue( PropertyValueType.SEPARATOR, null, null );
    }


    public static PropertyValue createBlankLine()
    {
        return new PropertyValue( PropertyValueType.BLANK, null, null );
    }


    public static PropertyValue createColumnBreak()
    {
        return new PropertyValue( PropertyValueType.BREAK, null, null );
    }


    /**
     * The caption text is stored as the name, and getValue returns null.
     */
    public static PropertyValue createCaption( String caption )
    {
        return new PropertyValue( PropertyValueType.CAPTION, caption, null );
    }


    /**
     * Arrays.hashCode works on the array's contents, which matches the element-wise comparison in
     * equals, so equal instances hash alike.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 0;
        result = prime * result + Objects.hash( this.propertyName, this.propertyType, this.propertyValue );
        result = prime * result + Arrays.hashCode( propertyValueFormatting );
        return result;
    }


    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        // Requires exactly the same class, so an instance of a subclass never equals a
        // PropertyValue.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        final PropertyValue other = (PropertyValue) obj;
        return ( StringUtils.equals( this.propertyName, other.propertyName )
                && Objects.equals( this.propertyType, other.propertyType )
                && Objects.equals( this.propertyValue, other.propertyValue ) )
                && Arrays.equals( this.propertyValueFormatting, other.propertyValueFormatting );
    }


    /**
     * A pair prints as name : 'value', or as name : (null) when the value is missing, followed by
     * the formatting in brackets if present. For example, createNameValuePair("Model", "X1") gives
     * Model : 'X1'. Other types print only the type name, such as SEPARATOR.
     */
    @Override
    public String toString()
    {
        if ( propertyType == PropertyValueType.NAME_VALUE_PAIR )
        {
            return propertyName + " : " + ( propertyValue != null ? "'" + propertyValue + "'" : "(" + propertyValue + ")" )
                    + ( propertyValueFormatting != null ? " [" + Arrays.toString( propertyValueFormatting ) + "]" : "" );
        }
        else
        {
            return propertyType.toString();
        }
    }
}
