package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.Keyed;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

/**
 * String converter for keyed list objects.
 */
public class MESKeyedListConverter implements IPSObjectConverter {

    /**
     * The converter context for keyed list converters.
     */
    public static final PSConverterContext CONVERTER_CONTEXT = new PSConverterContext("MESKeyedConverter");

    /**
     * Registers this converter as IPSObjectConverter for {@link #CONVERTER_CONTEXT}.
     */
    public static void register() {
        // The converter is registered for Keyed under one shared context, with the Keyed[] user
        // object supplied per use.
        PSObjectConverterManager.registerConverter(Keyed.class, new MESKeyedListConverter(), CONVERTER_CONTEXT);
    }

    /**
     * The constructor is protected so subclasses can override toString(Keyed) to change the
     * display text.
     */
    protected MESKeyedListConverter() {
    }

    @Override
    public boolean supportFromString(final String string, final ConverterContext context) {
        // This converter only displays values, and fromString throws.
        return false;
    }

    @Override
    public Long fromString(final String stringValue, final ConverterContext context) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean supportToString(final Object object, final ConverterContext context) {
        // Every object is claimed here, but toString still throws for anything other than Long or
        // Keyed.
        return true;
    }

    @Override
    public String toString(final Object internalValue, final ConverterContext context) {
        if (internalValue == null) {
            return null;
        } else {
            Keyed keyed;
            // A Long is treated as a key and resolved against the Keyed[] user object. Any other
            // user object type causes a ClassCastException.
            if (internalValue instanceof Long) {
                final Keyed[] keyedObjects = (Keyed[]) context.getUserObject();
                keyed = lookupKeyed((Long) internalValue, keyedObjects);
            } else if (internalValue instanceof Keyed) {
                keyed = (Keyed) internalValue;
            } else {
                throw new MESRuntimeException("Cannot convert '" + internalValue.getClass() + "' to string.");
            }
            return toString(keyed);
        }
    }

    /**
     * Helper method that returns the string representation for the given keyed object.
     *
     * @param keyed object
     * @return string
     */
    protected String toString(final Keyed keyed) {
        return ExtendedBeanUtility.getDisplayName(keyed);
    }

    /**
     * Lookup of a keyed object in user object. Often user object contains an array of keyed objects (this converter is used)
     *
     * @param key the object's key
     * @param keyedCache all keyed objects
     * @return Keyed object
     */
    private Keyed lookupKeyed(final long key, final Keyed[] keyedCache) {
        // A linear scan that skips null entries and returns the first match. A missing key throws
        // instead of returning null.
        for (Keyed keyed : keyedCache) {
            if ((keyed != null) && (keyed.getKey() == key)) {
                return keyed;
            }
        }
        throw new MESRuntimeException("No keyed object found with key " + key);
    }

    /**
     * Helper method that creates an {@link MESConverterContext} object.
     *
     * @param keyedObjects keyed object
     * @return Converter context
     */
    public static MESConverterContext createConverterContext(Keyed[] keyedObjects) {
        return new MESConverterContext(CONVERTER_CONTEXT.getName(), keyedObjects);
    }

}
