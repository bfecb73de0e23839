package com.talvaria.mes.clientfw.pec.impl.helper;

import com.datasweep.compatibility.client.ActivitySetFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pec.ifc.model.IActivitySetModel;
import com.talvaria.mes.clientfw.pec.impl.model.ActivitySetModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides public methods to load a list of defined RuntimeActivitySet names. It fetches basic data from database which can be find
 * in {@code ACTIVITY_SET.activity_set_key}, {@code ACTIVITY_SET.activity_set_name} and {@code UDA_ActivitySet.X_accessPrivilege_S}.
 * 
 *
 */
public class LoadASListHelper {

    /** the Common Logging API instance */
    private static final Log LOGGER = LogFactory.getLog(LoadASListHelper.class);
    
    private LoadASListHelper() {
    }

    /**
     * This method fetches a list of ActivitySets which can start an operation and returns not sorted list of
     * {@link IActivitySetModel}'s.
     * 
     * @return List of {@link IActivitySetModel}'s, or null if loading failed.
     */
    public static List<IActivitySetModel> getActivitySetList() {

        final ActivitySetFilter asFilter = PCContext.getFunctions().createActivitySetFilter();
        // RuntimeActivitySets on top which can start OperationSetInstances
        asFilter.forUdaEqualTo("X_hierarchyLevel", (String) null);

        try {
            // The column order is fixed. convertToActivitySetModels reads index 0 as the key, 1 as
            // the name and 2 as the access privilege.
            return convertToActivitySetModels(asFilter.getArrayData(new String[] { "ACTIVITY_SET.activity_set_key", "ACTIVITY_SET.activity_set_name",
                    "UDA_ActivitySet.X_accessPrivilege_S" }));
        } catch (DatasweepException e) {
            String s = MESRuntimeException.buildMessage("unable to load list of RuntimeActivitySets", e);
            LOGGER.error(s, e);
            // Returns null rather than an empty list, so a load failure can be told apart from an
            // empty result.
            return null;
        }
    }

    /**
     * @return List of {@link IActivitySetModel}'s ordered by ActivitySetName.
     */
    public static List<IActivitySetModel> getActivitySetListSorted() {
        List<IActivitySetModel> activitySetList = LoadASListHelper.getActivitySetList();
        if (activitySetList == null) {
            return null;
        }
        // Sorts the loaded list in place by name with String.compareTo, which is case-sensitive:
        // "Zeta" sorts before "alpha". Every name must be non-null.
        Collections.sort(activitySetList, new Comparator<IActivitySetModel>() {
            @Override
            public int compare(IActivitySetModel o1, IActivitySetModel o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        return activitySetList;
    }

    /**
     * @param rsas rows of key, name and access privilege
     * @return the rows converted to {@link IActivitySetModel}'s
     */
    private static List<IActivitySetModel> convertToActivitySetModels(List rsas) {
        List<IActivitySetModel> aslst = new Vector<IActivitySetModel>();
        IActivitySetModel model;
        for (Iterator it = rsas.iterator(); it.hasNext();) {
            String[] rsa = (String[]) it.next();
            // The key arrives as text and is parsed to long. A non-numeric key throws
            // NumberFormatException, which the DatasweepException handler above does not catch.
            model = new ActivitySetModel(Long.parseLong(rsa[0]), rsa[1], rsa[2]);
            aslst.add(model);
        }
        return aslst;
    }

}
