package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Static factory helper for new user filter objects; the private constructor blocks instances.
 */
public class MESUserFilterHelper {

    /**
     * This class should not be instantiated.
     */
    private MESUserFilterHelper() {
    }

    /**
     * Returns a new instance of a IMESUFDefaultFilterProps object
     *
     * @return IMESUFDefaultFilterProps
     */
    public static IMESUFDefaultFilterProps newUFDefaultFilterProps() {
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement the requested interface.
        return ((IMESUFDefaultFilterProps) ServiceFactory.newMESObject(IMESUFDefaultFilterProps.class));
    }

    /**
     * Returns a new instance of a IMESUFSearchConstraints object
     *
     * @return IMESUFSearchConstraints
     */
    public static IMESUFSearchConstraints newUFSearchConstraints() {
        return ((IMESUFSearchConstraints) ServiceFactory.newMESObject(IMESUFSearchConstraints.class));
    }

    /**
     * Returns a new instance of a IMESUFSortConstraints object
     *
     * @return IMESUFSortConstraints
     */
    public static IMESUFSortConstraints newUFSortConstraints() {
        return ((IMESUFSortConstraints) ServiceFactory.newMESObject(IMESUFSortConstraints.class));
    }

    /**
     * Returns a new instance of a IMESUFUserFilter object
     *
     * @return IMESUFUserFilter
     */
    public static IMESUFUserFilter newUFUserFilter() {
        return ((IMESUFUserFilter) ServiceFactory.newMESObject(IMESUFUserFilter.class));
    }

}
