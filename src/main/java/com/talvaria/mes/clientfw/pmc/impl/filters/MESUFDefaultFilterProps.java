package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterProps;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFDefaultFilterProps;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Class MESUFDefaultFilterProps represents a default filter property entity. Each object of this
 * class type represents one stored default filter property.
 */

public class MESUFDefaultFilterProps extends MESGeneratedUFDefaultFilterProps implements IMESUFDefaultFilterProps
{

    /**
     * key is the unique ATRow identifier of this entity instance.
     * 
     * @param key - ATRow identifier
     */
    public MESUFDefaultFilterProps(long key)
    {
        super(key);
    }

    /**
     * source is the entity from which the new entity instance should be created.
     * 
     * @param source - source entity type object
     */
    public MESUFDefaultFilterProps(MESUFDefaultFilterProps source)
    {
        super(source);
    }

    /**
     * source is the AT row from which the new instance of this dao class type should be created.
     * 
     * @param baseATRow - source ATRow
     */
    public MESUFDefaultFilterProps(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * Default constructor.
     */
    public MESUFDefaultFilterProps()
    {
        // nothing to do
    }

    /**
     * Types 1 to 3 get an index suffix in the stable name; types 10, 11 and 20 do not, because of
     * the "<= PROPERTY_TYPE_MESSAGE_IDS" check below.
     */
    public static final Long PROPERTY_TYPE_COLUMN_NAME = (long) 1;
    public static final Long PROPERTY_TYPE_RELATION_SHIP_NAMES = (long) 2;
    public static final Long PROPERTY_TYPE_MESSAGE_IDS = (long) 3;
    public static final Long PROPERTY_TYPE_BOUND_CLASS = (long) 10;
    public static final Long PROPERTY_TYPE_DATA_HANDLER_CLASS = (long) 11;
    public static final Long PROPERTY_TYPE_SHOW_FIXED_CRITERIA = (long) 20;

    @Override
    @SuppressFBWarnings(justification = "super class", value = "NM_METHOD_NAMING_CONVENTION")
    public void Save(Time modTime, String action, AccessPrivilege ap)
            throws DatasweepException
    {
        // The row name is recomputed on every save so it always matches the current filter, type
        // and index.
        getATRow().setName(getStableName());

        super.Save(modTime, action, ap);
    }

    private String getStableName()
    {
        StringBuilder stableName = new StringBuilder();

        NamedFilter namedFilter = getNamedFilter();

        if (namedFilter != null)
        {
            stableName.append(namedFilter.getName());
        }
        else
        {
            // Keeps the name readable after the named filter has been deleted.
            stableName.append("<named filter deleted>");
        }

        stableName.append("(");

        Long propertyType = getPropertyType();

        if (PROPERTY_TYPE_COLUMN_NAME.equals(propertyType))
        {
            stableName.append("Column");
        }
        else if (PROPERTY_TYPE_RELATION_SHIP_NAMES.equals(propertyType))
        {
            stableName.append("Relationship");
        }
        else if (PROPERTY_TYPE_MESSAGE_IDS.equals(propertyType))
        {
            stableName.append("MessageID");
        }
        else if (PROPERTY_TYPE_BOUND_CLASS.equals(propertyType))
        {
            stableName.append("BoundClass");
        }
        else if (PROPERTY_TYPE_DATA_HANDLER_CLASS.equals(propertyType))
        {
            stableName.append("DataHandler");
        }
        else if (PROPERTY_TYPE_SHOW_FIXED_CRITERIA.equals(propertyType))
        {
            stableName.append("ShowFixedCriteria");
        }

        // An unknown type yields empty parentheses, e.g. "Orders()".
        stableName.append(")");

        if (propertyType <= PROPERTY_TYPE_MESSAGE_IDS)
        {
            stableName.append("[");

            Long sortIndex = getSortIndex();

            if (sortIndex != null)
            {
                // Two-digit zero padding: named filter "Orders", type 1, sort index 3 gives
                // "Orders(Column)[03]"; index 123 stays "123".
                stableName.append(String.format("%02d", sortIndex));
            }
            else
            {
                // Without a sort index the property name goes in the brackets instead, e.g.
                // "Orders(Column)[lotName]".
                stableName.append(getPropertyName());
            }

            stableName.append("]");
        }

        return stableName.toString();
    }

    @Override
    public String toString()
    {
        // Same text as the stored row name, so list displays and the database agree.
        return getStableName();
    }
}
