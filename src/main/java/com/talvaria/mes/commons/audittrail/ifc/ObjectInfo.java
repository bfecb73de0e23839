/*
 * ObjectInfo keeps a snapshot of a keyed object for the audit trail: its key, name, last-modified
 * time, class, short type name and, for some types, an external revision. It can be filled from
 * explicit values, copied from another IObjectInfo, or taken from a Keyed object that must also be
 * Categorical. When filled from values, the name may lose a trailing dot suffix according to a
 * configured list, and the revision is read by SQL for bills of materials and routes. Ordering,
 * equality and hash code depend on the time alone.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.core.utility.Utility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.util.List;
import java.util.Objects;

public class ObjectInfo implements IObjectInfo, INamedMESObject
{
    /* ********************************************************************* */
    /* Private Members */
    /* ********************************************************************* */

    private long key;
    private String name;
    private Time time;
    private Class type;
    private String typeString;
    private String revision;

    /**
     * Shared by all instances; it is loaded from the "ObjectNamesWithVersionSuffix" list on the
     * first initName call and is never reloaded afterwards.
     */
    private static List<String> namesWithSuffix;

    /* ********************************************************************* */
    /* Construction */
    /* ********************************************************************* */

    public ObjectInfo()
    {
    }

    /* ********************************************************************* */

    public ObjectInfo(IObjectInfo objInfo)
    {
        setObjectInfo(objInfo);
    }

    /* ********************************************************************* */

    public ObjectInfo(Keyed obj)
    {
        setObjectInfo(obj);
    }

    /* ********************************************************************* */
    /* Public Interface Members */
    /* ********************************************************************* */

    @Override
    public void setObjectInfo(long objKey, String objName, Time objTime, Class objType)
    {
        // The key must be assigned before initRevision runs, because the revision query embeds it.
        key = objKey;
        initName(objName, objType.getName());
        time = objTime;
        type = objType;
        // initRevision compares this short type name against "ProcessBillOfMaterials" and "Route".
        typeString = Utility.stripClassName(objType.getName());
        initRevision(typeString);
    }

    /* ********************************************************************* */

    private void setFinalObjectInfo(long objKey, String objName, Time objTime, Class objType, String typeStr,
            String rev)
    {
        // Copies every field as given, so the name is not stripped and no revision query runs.
        key = objKey;
        name = objName;
        time = objTime;
        type = objType;
        typeString = typeStr;
        revision = rev;
    }

    /* ********************************************************************* */

    @Override
    public final void setObjectInfo(IObjectInfo objInfo)
    {
        // A copy keeps the source's already processed name and revision.
        setFinalObjectInfo(objInfo.getKey(), objInfo.getName(), objInfo.getTime(), objInfo.getType(),
                objInfo.getTypeString(), objInfo.getRevision());
    }

    /* ********************************************************************* */

    @Override
    public final void setObjectInfo(Keyed obj)
    {
        // The last-modified time comes only from Categorical, so other Keyed types raise
        // MESRuntimeException.
        if(obj instanceof Categorical)
        {
            setObjectInfo(obj.getKey(), obj.getName(), ((Categorical) obj).getLastModifiedTime(), obj.getClass());
        }
        else
        {
            throw new MESRuntimeException("unsupported object base type '" + obj.getClass() + "' for object info");
        }
    }

    /* ********************************************************************* */

    private void initName(String objName, String className)
    {
        name = objName;

        if(namesWithSuffix == null)
        {
            namesWithSuffix = PCContext.getFunctions().getList("ObjectNamesWithVersionSuffix").getItems();
        }

        // The suffix is stripped only when the full class name is in the list. Only the last
        // segment is removed, so "A.B.2" becomes "A.B", and a name without a dot stays unchanged.
        if(namesWithSuffix.contains(className))
        {
            int lastIndexOf = name.lastIndexOf('.');

            if(lastIndexOf != -1)
            {
                name = name.substring(0, lastIndexOf);
            }
        }
    }

    /* ********************************************************************* */

    private void initRevision(String typeStr)
    {
        // The revision is reset on every call, so types other than the two below always end with
        // null.
        revision = null;
        boolean checkRevision = false;
        String tableName = null;
        String keyName = null;
        String fieldName = null;

        if(typeStr.equals("ProcessBillOfMaterials"))
        {
            checkRevision = true;
            tableName = "PROCESS_BOM";
            keyName = "bom_key";
            fieldName = "bom_ext_revision";
        }
        else if(typeStr.equals("Route"))
        {
            checkRevision = true;
            tableName = "ROUTE";
            keyName = "route_key";
            fieldName = "route_ext_revision";
        }

        if(checkRevision)
        {
            // For a Route with key 42 this gives "select route_ext_revision from ROUTE where
            // route_key=42". The archive query targets ROUTE_A instead and sorts its rows newest
            // first.
            String sql = "select " + fieldName + " from " + tableName + " where " + keyName + "=" + key;
            String sqlArc = "select " + fieldName + " from " + tableName + "_A where " + keyName + "=" + key
                    + " order by last_modified_time_u desc";

            List arrayData = PCContext.getFunctions().getArrayDataFromActive(sql);

            if(arrayData != null && !arrayData.isEmpty())
            {
                // Each row is a String array, and the revision is the first column of the first
                // row.
                revision = ((String[]) arrayData.get(0))[0];
            }
            else
            {
                // The archive table is queried only when the active table returns no row. Its
                // newest entry is used, and the revision stays null if the archive has no row
                // either.
                arrayData = PCContext.getFunctions().getArrayDataFromActive(sqlArc);

                // Version from newest arc entry. The recent object version should have been returned
                // from the active-table.
                if(arrayData != null && !arrayData.isEmpty())
                {
                    revision = ((String[]) arrayData.get(0))[0];
                }
            }
        }
    }

    /* ********************************************************************* */

    @Override
    public long getKey()
    {
        return key;
    }

    /* ********************************************************************* */

    @Override
    public String getName()
    {
        return name;
    }

    /* ********************************************************************* */

    public String getUniqueDisplayName()
    {
        // This returns the name after any suffix stripping was applied.
        return getName();
    }

    /* ********************************************************************* */

    @Override
    public Time getTime()
    {
        return time;
    }

    /* ********************************************************************* */

    @Override
    public Class getType()
    {
        return type;
    }

    /* ********************************************************************* */

    @Override
    public String getTypeString()
    {
        return typeString;
    }

    /* ********************************************************************* */

    @Override
    public String getRevision()
    {
        return revision;
    }

    /* ********************************************************************* */

    @Override
    public int compareTo(IObjectInfo o)
    {
        // Ordering uses the time alone, which matches equals and hashCode.
        return this.getTime().compareTo(o.getTime());
    }

    /* ********************************************************************* */
    /* Overrides */
    /* ********************************************************************* */

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Only the time is hashed, so two infos that share a time but have different keys get the
        // same hash and are equal.
        result = prime * result + ((time == null) ? 0 : time.hashCode());
        return result;
    }

    /* ********************************************************************* */

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        if(getClass() != obj.getClass())
            return false;
        ObjectInfo other = (ObjectInfo) obj;
        // A null time equals only another null time, because Objects.equals handles null.
        return Objects.equals(this.time, other.time);
    }

    /* ********************************************************************* */

    @Override
    public String toString()
    {
        // The result reads, for example, "ObjectInfo[Route, 42, 'R1', <formatted time>, B]", and
        // the time is formatted by MESDateUtility.
        return getClass().getSimpleName() + "[" + typeString + ", " + key + ", '" + name + "', "
                + MESDateUtility.getFormattedTimeForDebugging(time) + ", " + revision + "]";
    }
}
