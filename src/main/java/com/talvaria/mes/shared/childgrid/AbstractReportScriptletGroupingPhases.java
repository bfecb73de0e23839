/*
 * A JasperReports scriptlet base that turns a Base64 text of Java-serialized child rows into
 * ChildEntity objects for a report, and localizes boolean strings. The text is Base64-decoded,
 * read through an ObjectInputStream that accepts only ArrayList, String[] and String, cast to
 * List<String[]>, and each three-entry array becomes one ChildEntity. This is the same row layout
 * that EqChildGridHelper0100.serializeChildGridValues writes.
 */
package com.talvaria.mes.shared.childgrid;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.SerializationException;
import org.apache.commons.lang3.StringUtils;

public abstract class AbstractReportScriptletGroupingPhases extends JRDefaultScriptlet
{
    /**
     * One report row, filled from array entries 0, 1 and 2: identifier, short description, and
     * status text.
     */
    public static class ChildEntity
    {
        private String identifier;
        private String shortDescription;
        private String statusData;

        public ChildEntity(String identifier, String shortDescription, String statusData)
        {
            this.identifier = identifier;
            this.shortDescription = shortDescription;
            this.statusData = statusData;
        }

        public String getIdentifier()
        {
            return identifier;
        }

        public String getShortDescription()
        {
            return shortDescription;
        }

        public String getStatusData()
        {
            return statusData;
        }
    }

    /**
     * Null or empty input gives an empty list. Otherwise rows keep their serialized order, and any
     * row whose array does not have exactly three entries stops the whole call with
     * MESRuntimeException.
     */
    public static Collection<ChildEntity> getChildEntitiesFromSerializedRepresentation(String serializedChildEntities)
    {
        List<ChildEntity> result = new ArrayList<ChildEntity>();
        if (StringUtils.isNotEmpty(serializedChildEntities))
        {
            for (String[] element : getChildEntityData(serializedChildEntities))
            {
                if (element.length != 3)
                {
                    throw new MESRuntimeException("Invalid length of child entity data array.");
                }

                result.add(new ChildEntity(element[0], element[1], element[2]));
            }
        }
        return result;
    }

    /**
     * Base64.getDecoder throws IllegalArgumentException on text that is not valid Base64. The cast
     * is unchecked, so a list holding something other than String[] only fails when the caller
     * iterates it.
     */
    @SuppressWarnings("unchecked")
    private static List<String[]> getChildEntityData(String serializedChildEntities)
    {
        // decode the deserializer - List<String[]> => equipmentIDENTIFIER, equipmentSHORTDESCRIPTION,
        // equipmentPROPERTYSTATE identical order like the data comes in for each entity, example:
        // [[MBA-401, Batch Agitator 401, Initialized], [TIC-101, Temperature Controller A, __]...]
        byte[] serializedData = Base64.getDecoder().decode(serializedChildEntities);

        List<String[]> childGridData = null;
        if (serializedData != null)
        {
            childGridData = (List<String[]>)deserializeStringArrayList(serializedData);
        }

        return childGridData;
    }

    /**
     * resolveClass is checked for every class descriptor in the stream. Any class other than
     * ArrayList, String[] or String throws InvalidClassException before it is loaded. That
     * exception, like any other I/O or class-lookup failure, is rethrown as the unchecked
     * SerializationException, and try-with-resources closes the stream.
     */
    private static Object deserializeStringArrayList(byte[] data)
    {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))
        {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                String name = desc.getName();
                if (!ArrayList.class.getName().equals(name) && !String[].class.getName().equals(name)
                        && !String.class.getName().equals(name))
                {
                    throw new InvalidClassException(name, "Unexpected class in child entity data");
                }
                return super.resolveClass(desc);
            }
        })
        {
            return in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new SerializationException(e);
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" localizes as
     * true, while "yes", "" or null localize as false.
     */
    public static String getI18NOfBoolean(String boolAsString)
    {
        return I18nMessageUtility.getI18NValue(Boolean.parseBoolean(boolAsString));
    }
}
