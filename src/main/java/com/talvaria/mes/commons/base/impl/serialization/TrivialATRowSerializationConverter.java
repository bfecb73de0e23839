/*
 * Pass-through converter, used when the serialized and current definitions are equivalent.
 */
package com.talvaria.mes.commons.base.impl.serialization;

import com.talvaria.mes.commons.base.ifc.serialization.IATRowSerializationConverter;

/**
 * Converter that returns the deserialized values unchanged.
 */
public enum TrivialATRowSerializationConverter implements IATRowSerializationConverter
{
    INSTANCE;
    
    /**
      * {@inheritDoc}
      */
     @Override
     public Object[] convertDeserializedATRowValues(Object[] allValues)
     {
         // The input array itself is returned, so changes the caller makes to it show up in the
         // result.
         return allValues;
     }

     @Override
     public String toString()
     {
         return this.getClass().getSimpleName();
     }
}
