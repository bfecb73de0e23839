/*
 * Looks up descriptions of AT definitions by name and caches them in a concurrent map held by this
 * instance. A name seen for the first time is fetched through the functions from PCContext and
 * wrapped in a new description. Since ConcurrentHashMap rejects null keys, a null name throws on
 * the first lookup.
 */
package com.talvaria.mes.commons.base.impl.serialization;

import com.datasweep.compatibility.client.ATDefinition;
import com.talvaria.mes.commons.base.ifc.serialization.ATDefinitionDescription;
import com.talvaria.mes.commons.base.ifc.serialization.IATDefinitionDescriptionRegistry;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ATDefinitionDescriptionRegistry implements IATDefinitionDescriptionRegistry
{
    private final ConcurrentMap<String, ATDefinitionDescription> descriptionForName =
            new ConcurrentHashMap<String, ATDefinitionDescription>();

    /**
     * Get ATs definition description by ATs name.
     * @param atDefinitionName name of ATs to get description of
     * @return the ATs definition description
     */
    @Override
    public ATDefinitionDescription getATDefinitionDescription(String atDefinitionName)
    {
        ATDefinitionDescription description = descriptionForName.get(atDefinitionName);

        if (description == null)
        {
            ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(atDefinitionName);

            description = new ATDefinitionDescription(atDefinition);
            // putIfAbsent decides races: when two threads miss at the same time, both build a
            // description, but each returns the one stored first, so every caller sees a single
            // instance per name.
            final ATDefinitionDescription existingDescription = descriptionForName.putIfAbsent(atDefinitionName, description);
            if (existingDescription != null)
            {
                description = existingDescription;
            }
        }

        return description;
    }
}
