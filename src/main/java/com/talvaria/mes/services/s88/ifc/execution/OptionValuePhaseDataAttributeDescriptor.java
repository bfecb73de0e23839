/*
 * Phase data column that stores a String key and looks up its display text in a key-to-label map
 * supplied at construction. Persistence is the identity, so the key is written and read back
 * unchanged.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import java.util.Map;

public class OptionValuePhaseDataAttributeDescriptor extends AbstractPhaseDataAttributeDescriptor
    {
    /**
     * Keeps the caller's map reference without copying it, so later changes to that map show up in
     * display strings.
     */
    private Map<String, String> keyValueMap;

    public OptionValuePhaseDataAttributeDescriptor( String theLabel, String theIdentifier, Map<String, String> theKeyValueMap )
        {
        super( theLabel, theIdentifier, String.class );
        keyValueMap = theKeyValueMap;
        }

    @Override
    public String getDisplayStringForValue( Object value )
        {
        String s = (String) value;

        // A key that is not in the map displays as null; for example, with the map {"A"->"Open"},
        // "A" shows as "Open" and "B" shows as null.
        return keyValueMap.get( s );
        }

    @Override
    public String convertValueToPersistentString( Object value )
        {
        return (String) value;
        }

    @Override
    public Object createValueFromPersistentString( String stringRep )
        {
        return stringRep;
        }

    }
