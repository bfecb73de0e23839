/*
 * Builds the rows of an equipment child grid from S88 equipment and passes them to an
 * EqChildGridPanel0100. getEquipmentList sorts the equipment by identifier, applies an optional
 * IEquipmentChildFilter0100, and calls getEquipmentChildRow for each survivor. That method asks an
 * IStatusColumnValuesGenerator0100 for raw string rows and formats them into the status column
 * text, for example through getS88GraphStateValues and getPropertyValuesString. The row lists can
 * also be converted to and from Java-serialized bytes, as an ArrayList of three-entry String
 * arrays.
 */
package com.talvaria.mes.shared.childgrid;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.SerializationException;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class EqChildGridHelper0100
{
    /**
     * Reuses the row model's message pack, so the texts built here and the grid labels come from
     * one pack.
     */
    public static final String MSGPACK = RtPhaseTableRowModelChildGrid0100.MSGPACK;

    /**
     * The panel builds its header label from the parent's identifier and short description, or
     * from empty strings when parentEquipment is null.
     */
    public static void setChildGridData(EqChildGridPanel0100 childGridPanel,
                    List<RtPhaseTableRowModelChildGrid0100> equipmentChilds,
                    IMESS88Equipment parentEquipment)
    {
        childGridPanel.setGridAndHeaderData(equipmentChilds, parentEquipment);
    }

    /**
     * The header text is shown as given, with no formatting.
     */
    public static void setChildGridData(EqChildGridPanel0100 childGridPanel,
                    List<RtPhaseTableRowModelChildGrid0100> equipmentChilds,
                    String headerText)
    {
        childGridPanel.setGridAndHeaderData(equipmentChilds, headerText);
    }

    /**
     * Without a generator the status column is the empty string. With one, the raw rows it returns
     * are passed straight back to its own format method. equipment is dereferenced without a null
     * check.
     */
    public static RtPhaseTableRowModelChildGrid0100 getEquipmentChildRow(IMESS88Equipment equipment,
                    IStatusColumnValuesGenerator0100 statusColumnValuesGen)
    {
        String identifiedPropertyValues = StringUtils.EMPTY;

        if (statusColumnValuesGen != null)
        {
            List<String[]> propValues = statusColumnValuesGen.getStatusColumnValuesList(equipment);

            identifiedPropertyValues = statusColumnValuesGen.formatStatusColumnValuesList(propValues);
        }

        return new RtPhaseTableRowModelChildGrid0100(equipment.getIdentifier(),
                        equipment.getShortDescription(), identifiedPropertyValues);
    }

    /**
     * Sorts listEquipments in place, so the caller's list is reordered; it must not be null. A
     * null filter accepts every entry. Sorting comes before filtering, so the result stays in
     * identifier order, e.g. [B, A, C] with B rejected gives rows for A and C.
     */
    public static List<RtPhaseTableRowModelChildGrid0100> getEquipmentList(
                    List<IMESS88Equipment> listEquipments,
                    IEquipmentChildFilter0100 eqChildFilter,
                    IStatusColumnValuesGenerator0100 statusColumnValuesGen)
    {
        List<RtPhaseTableRowModelChildGrid0100> result = new ArrayList<RtPhaseTableRowModelChildGrid0100>();
        Collections.sort(listEquipments, new EntityIdentifierComparator());
        for (IMESS88Equipment equipment : listEquipments)
        {
            boolean accepted = true;
            if (eqChildFilter != null)
            {
                accepted = eqChildFilter.acceptChild(equipment);
            }

            if (accepted)
            {
                result.add(EqChildGridHelper0100.getEquipmentChildRow(equipment, statusColumnValuesGen));
            }
        }
        return result;
    }

    public static List<RtPhaseTableRowModelChildGrid0100> getEquipmentChildList(
                    IMESS88Equipment equipment,
                    IEquipmentChildFilter0100 eqChildFilter,
                    IStatusColumnValuesGenerator0100 statusColumnValuesGen)
    {
        // Uses all descendants of the equipment, not only direct children, as the candidate list.
        return getEquipmentList(equipment.getDescendants(), eqChildFilter, statusColumnValuesGen);
    }

    public static List<RtPhaseTableRowModelChildGrid0100> getEquipmentGroupList(
                    IMESS88Equipment equipment,
                    IEquipmentChildFilter0100 eqChildFilter,
                    IStatusColumnValuesGenerator0100 statusColumnValuesGen)
    {
        // Same pipeline as getEquipmentChildList, but over the equipment's group.
        return getEquipmentList(equipment.getGroup(), eqChildFilter, statusColumnValuesGen);
    }

    /**
     * Unlike getEquipmentList, this overload has no filter and maps a null list to an empty
     * result. A non-null list is still sorted in place.
     */
    public static List<RtPhaseTableRowModelChildGrid0100> getEquipmentChildList(
                    List<IMESS88Equipment> listEquipments,
                    IStatusColumnValuesGenerator0100 statusColumnValuesGen)
    {
        List<RtPhaseTableRowModelChildGrid0100> result = new ArrayList<RtPhaseTableRowModelChildGrid0100>();
        if (listEquipments != null)
        {
            Collections.sort(listEquipments, new EntityIdentifierComparator());
            for (IMESS88Equipment equipment : listEquipments)
            {
                result.add(EqChildGridHelper0100.getEquipmentChildRow(equipment, statusColumnValuesGen));
            }
        }
        return result;
    }

    /**
     * Orders equipment by getIdentifier through ObjectUtilsEx.compare.
     */
    protected final static class EntityIdentifierComparator
                    implements
                    Comparator<IMESS88Equipment>,
                    Serializable
    {
        private static final long serialVersionUID = 2783154235696314564L;

        public int compare(IMESS88Equipment entity1, IMESS88Equipment entity2)
        {
            return ObjectUtilsEx.compare(entity1.getIdentifier(), entity2.getIdentifier());
        }
    }

    /**
     * A null or empty list returns null rather than an empty byte array, and
     * deserializeChildGridValues maps null back to null. The cast to Serializable holds because
     * getChildGridValues always builds an ArrayList. For example, two rows become an ArrayList of
     * two String[3].
     */
    public static byte[] serializeChildGridValues(List<RtPhaseTableRowModelChildGrid0100> childGridValues)
    {
        if (childGridValues != null && childGridValues.size() > 0)
        {
            // List<String[]> => EquipmentIdentifier, EquipmentShortDescription, IdentifiedPropertyValues
            // identical order like the data comes in for each entity, example:
            // [[MBA-401, Batch Agitator 401, Initialized], [TIC-101, Temperature Controller A, __]...]
            Serializable childGridValuesSerialized = (Serializable)getChildGridValues(childGridValues);
            return SerializationUtils.serialize(childGridValuesSerialized);
        }
        else
        {
            return null;
        }

    }

    /**
     * Accepts only the classes allowed by deserializeStringArrayList, then rebuilds one row model
     * per array.
     */
    @SuppressWarnings("unchecked")
    public static List<RtPhaseTableRowModelChildGrid0100> deserializeChildGridValues(
                    byte[] serializedChildEntityData)
    {
        if (serializedChildEntityData == null)
        {
            return null;
        }

        Object childGridValues = deserializeStringArrayList(serializedChildEntityData);

        return getChildGridList((List<String[]>)childGridValues);
    }

    /**
     * Whitelisting stream reader identical to the one in AbstractReportScriptletGroupingPhases:
     * any class other than ArrayList, String[] or String fails with InvalidClassException, and all
     * read failures surface as SerializationException.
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
                    throw new InvalidClassException(name, "Unexpected class in child grid data");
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
     * Array index 0 holds the identifier, 1 the short description and 2 the status text.
     * getChildGridList and the report's ChildEntity read back this same order.
     */
    private static List<String[]> getChildGridValues(List<RtPhaseTableRowModelChildGrid0100> children)
    {
        List<String[]> childGridValues = new ArrayList<String[]>();

        for (RtPhaseTableRowModelChildGrid0100 childObj : children)
        {
            String equipmentIdentifier = childObj.getEquipmentIdentifier();
            String equipmentShortDescription = childObj.getEquipmentShortDescription();
            String identifiedPropertyValues = childObj.getIdentifiedPropertyValues();
            childGridValues.add(new String[] {equipmentIdentifier,
                    equipmentShortDescription,
                    identifiedPropertyValues});
        }

        return childGridValues;
    }

    /**
     * Expects at least three entries per array; a shorter array throws
     * ArrayIndexOutOfBoundsException. Entries after the third are ignored.
     */
    private static List<RtPhaseTableRowModelChildGrid0100> getChildGridList(List<String[]> serializedChildData)
    {
        List<RtPhaseTableRowModelChildGrid0100> item = new ArrayList<RtPhaseTableRowModelChildGrid0100>();

        for (String[] childDataElement : serializedChildData)
        {
            item.add(new RtPhaseTableRowModelChildGrid0100(childDataElement[0],
                    childDataElement[1], childDataElement[2]));
        }
        return item;
    }

    /**
     * With a choiceState, returns at most one row: the assignment for that state, or none if eq
     * has none. With null, returns one row per status graph assignment, sorted by graph
     * identifier. Each row is {graph name, current state display string, ""}.
     */
    public static List<String[]> getS88GraphStateValues(IMESS88Equipment eq, IMESChoiceElement choiceState)
    {
        List<String[]> result = new ArrayList<String[]>();
        if (choiceState != null)
        {
            IMESS88StatusGraphAssignment statusGraphAssignment = eq.getStatusGraphAssignment(choiceState);
            if (statusGraphAssignment != null)
            {
                result.add(getS88GraphStateValue(statusGraphAssignment));
            }
        }
        else
        {
            List<IMESS88StatusGraphAssignment> listOfStateGraphs = eq.getStatusGraphAssignments();
            // The assignments are copied first, so sorting never reorders the list held by eq.
            List<IMESS88StatusGraphAssignment> sortedListOfStateGraphs = new ArrayList<IMESS88StatusGraphAssignment>(
                            listOfStateGraphs);
            Collections.sort(sortedListOfStateGraphs, new GraphIdentifierComparator());
            for (IMESS88StatusGraphAssignment statusGraphAssignment : sortedListOfStateGraphs)
            {
                result.add(getS88GraphStateValue(statusGraphAssignment));
            }
        }

        return result;
    }

    /**
     * Orders assignments by the identifier of their status graph, not by the display name used in
     * the row.
     */
    protected final static class GraphIdentifierComparator
                    implements
                    Comparator<IMESS88StatusGraphAssignment>,
                    Serializable
    {
        private static final long serialVersionUID = -8515043375465343886L;

        public int compare(IMESS88StatusGraphAssignment statusGraphAssignment1,
                        IMESS88StatusGraphAssignment statusGraphAssignment2)
        {
            return ObjectUtilsEx.compare(statusGraphAssignment1.getStatusGraph().getIdentifier(),
                            statusGraphAssignment2.getStatusGraph().getIdentifier());
        }
    }

    /**
     * StringUtils.isEmpty is true for both null and "", so a graph without a display name falls
     * back to its identifier. The third entry is left empty.
     */
    private static String[] getS88GraphStateValue(IMESS88StatusGraphAssignment statusGraphAssignment)
    {
        IMESS88StatusGraphState state = statusGraphAssignment.getCurrentState();
        IMESS88StatusGraph graph = statusGraphAssignment.getStatusGraph();

        String identifier = graph.getDisplayName();

        if (StringUtils.isEmpty(identifier))
        {
            identifier = graph.getIdentifier();
        }
        String value = state.getDisplayString();
        return new String[] {identifier, value, StringUtils.EMPTY};
    }

    /**
     * Each row with a non-empty identifier becomes a localized line from the identified-property
     * or required-property message key, with entries 0 and 1 as parameters. A row with an empty
     * identifier adds only a line break, so line positions still match row positions. For [[A, x],
     * [null, y], [B, z]] the result is line A, a blank line, then line B. StringUtils.chomp
     * removes one trailing \n, \r or \r\n, and a null list gives "".
     */
    public static String getPropertyValuesString(List<String[]> propertyData, boolean reqProperties)
    {
        StringBuilder sb = new StringBuilder();
        if (propertyData != null)
        {
            for (String[] identifiersAndDescr : propertyData)
            {
                String identifier = identifiersAndDescr[0];
                String descr = identifiersAndDescr[1];
                if (StringUtils.isNotEmpty(identifier))
                {
                    if (reqProperties)
                    {
                        sb.append(I18nMessageUtility.getLocalizedMessage(MSGPACK,
                                "requiredPropertyValues_Content",
                                new String[] {identifier, descr}));
                    }
                    else
                    {
                        sb.append(I18nMessageUtility.getLocalizedMessage(MSGPACK,
                                "identifiedPropertyValues_Content",
                                new String[] {identifier, descr}));
                    }
                    sb.append(StringConstants.LINE_BREAK);
                }
                else
                {
                    sb.append(StringConstants.LINE_BREAK);
                }
            }
        }
        return StringUtils.chomp(sb.toString());
    }
}
