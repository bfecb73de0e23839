/*
 * Keeps, for each ObjectInputStream being read, a map from AT definition name to the converter
 * used to adapt deserialized row values to the definition currently registered. The map is static,
 * so all registry instances share it. Callers are expected to register descriptions with
 * addConverterMap, look converters up with getConverter while reading, and drop the entry with
 * removeConverterMap when the stream is done. ObjectInputStream keeps the identity equals of
 * Object, so each stream object gets its own entry.
 */
package com.talvaria.mes.commons.base.impl.serialization;

import com.talvaria.mes.commons.base.ifc.serialization.ATDefinitionDescription;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowSerializationConverter;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowSerializationConverterRegistry;

import java.io.ObjectInputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ATRowSerializationConverterRegistry implements IATRowSerializationConverterRegistry
{
    private static final Log LOGGER = LogFactory.getLog(ATRowSerializationConverterRegistry.class);
    
    /** Maps the ObjectInputStream on a map which describes the converted ATDefinitions.
     *  The inner map has the ATDefinition name as key 
     *  and an {@link IATRowSerializationConverter} as value. */
    private static final ConcurrentMap<ObjectInputStream, ConcurrentMap<String, IATRowSerializationConverter>>
        INPUT_STREAM_TO_CONVERTER_MAP = new ConcurrentHashMap<ObjectInputStream, ConcurrentMap<String, IATRowSerializationConverter>>();

    /**
     * {@inheritDoc}
     */
    @Override
    public void addConverterMap(ObjectInputStream stream, Iterable<ATDefinitionDescription> atDefDescriptions)
    {
        // With no descriptions, no map is registered, so a later getConverter for this stream logs
        // an error and falls back to the trivial converter.
        if (atDefDescriptions == null)
        {
            return;
        }

        ConcurrentMap<String, IATRowSerializationConverter> converterMap = new ConcurrentHashMap<String, IATRowSerializationConverter>();
        // putIfAbsent keeps one map per stream even when registrations race, so a second call for
        // the same stream extends the map that is already stored.
        ConcurrentMap<String, IATRowSerializationConverter> existingConverterMap =
                INPUT_STREAM_TO_CONVERTER_MAP.putIfAbsent(stream, converterMap);
        if (existingConverterMap != null)
        {
            LOGGER.info("already have a converter map for the given stream, extending it ...");
            converterMap = existingConverterMap;
        }

        for (ATDefinitionDescription deserializedDescription : atDefDescriptions)
        {
            try
            {
                addConverterForATDefinitionToMap(deserializedDescription, converterMap);
            }
            catch (RuntimeException ex)
            {
                // The failing description is logged before the exception is rethrown, and
                // converters already added for earlier descriptions stay in the map.
                LOGGER.warn("deserialize - error: " + deserializedDescription);
                throw ex;
            }
        }
    }

    private void addConverterForATDefinitionToMap(ATDefinitionDescription deserializedDescription,
            Map<String, IATRowSerializationConverter> converterMap)
    {
        String atDefName = deserializedDescription.getName();
        ATDefinitionDescription registeredDescription =
                ATDefinitionDescription.getRegisteredDescription(atDefName);

        IATRowSerializationConverter converter;
        // If the description read from the stream is equivalent to the one registered now, row
        // values can pass through unchanged; otherwise a column mapping between the two is built.
        if (deserializedDescription.isEquivalentTo(registeredDescription))
        {
            LOGGER.info("using trivial converter for " + atDefName);
            if(LOGGER.isDebugEnabled())
            {
                LOGGER.debug("common ATDefinitionDescription: " + registeredDescription);
            }
            converter = TrivialATRowSerializationConverter.INSTANCE;
        }
        else
        {
            LOGGER.info("using specific converter for " + atDefName);
            converter = new SpecificATRowSerializationConverter(deserializedDescription, registeredDescription);
        }

        // A name that is registered again for the same stream replaces its earlier converter.
        converterMap.put(atDefName, converter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeConverterMap(ObjectInputStream stream)
    {
        INPUT_STREAM_TO_CONVERTER_MAP.remove(stream);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IATRowSerializationConverter getConverter(ObjectInputStream stream, String atDefinitionName)
    {
        ConcurrentMap<String, IATRowSerializationConverter> converterMap =
                INPUT_STREAM_TO_CONVERTER_MAP.get(stream);
        
        // A stream that was never registered gets an empty map here, so the name lookup below
        // still runs and the trivial fallback is stored for it.
        if (converterMap == null)
        {
            LOGGER.error("no converter map for the given stream");

            converterMap = new ConcurrentHashMap<String, IATRowSerializationConverter>();
            ConcurrentMap<String, IATRowSerializationConverter> existingConverterMap =
                    INPUT_STREAM_TO_CONVERTER_MAP.putIfAbsent(stream, converterMap);
            // (in case we've created and entered a new converterMap concurrently, we take that one instead)
            if (existingConverterMap != null)
            {
                converterMap = existingConverterMap;
            }
        }
        
        IATRowSerializationConverter converter = converterMap.get(atDefinitionName);
        // Storing the fallback means later lookups of the same name on this stream reuse it and do
        // not log the error again.
        if (converter == null)
        {
            LOGGER.error("no converter for " + atDefinitionName + ", using default converter");
            
            converter = TrivialATRowSerializationConverter.INSTANCE;
            converterMap.put(atDefinitionName, converter);
        }

        return converter;
    }

}
