/*
 * Persistent value that stores a runtime operation as the decimal text of its key. setValue turns
 * an operation into that text, or into an empty string for null. getValue reverses this through
 * fromString, which parses the key and fetches the operation from the S88 execution service. Blank
 * text maps back to null, so a null value survives a round trip.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.activityset.PersistentValue;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * custom persistent class used to store a reference to a RT-Operation by its key.
 * Supports only RT-Operations as reference.
 */
public class PersistentMESRtOperation extends PersistentValue
    {

    private static final long serialVersionUID = 6529834275972730609L;

    /**
     * Null until setValue runs; isBlank treats both null and the empty string as no reference.
     */
    private String            value;

    public Object fromString( final Class cls, final String strValue )
        {
        // Empty text and whitespace-only text both count as no reference.
        if ( StringUtils.isBlank( strValue ) )
            {
            return null;
            }
        // Text that is not numeric makes Long.parseLong throw a NumberFormatException; for
        // example, "42" fetches the operation with key 42.
        return ServiceFactory.getService( IS88ExecutionService.class )
                .getRtOperation( Long.parseLong( strValue ) );
        }

    public Object getValue()
        {
        // fromString ignores its class argument, so null is passed for it.
        return fromString( null, value );
        }

    public void setValue( final Object transientValue )
        {
        if ( transientValue == null )
            {
            // The empty string stands for no operation and reads back as null.
            value = "";
            }
        else
            {
            // For example, an operation with key 42 is stored as "42"; an object that is not an
            // IMESRtOperation throws a ClassCastException.
            value = Long.valueOf( ( (IMESRtOperation) transientValue ).getKey() ).toString();
            }
        }

    public boolean supportsClass( final Class cls )
        {
        // Exact class match: only IMESRtOperation.class itself returns true, not a class that
        // implements it.
        return IMESRtOperation.class.equals( cls );
        }

    }
