package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.manager.UnitOfMeasureManager;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Several helper functions dealing with units of measure.
 * 
 */
public final class UnitOfMeasureHelper {

    /** logger */
    private static final Log LOGGER = LogFactory.getLog(UnitOfMeasureHelper.class);

    /**
     * Cache to avoid multiple reads for GUI-Symbols.
     */
    private static final Map<String, IUnitOfMeasure> UOM_CACHE = new ConcurrentHashMap<String, IUnitOfMeasure>();
    
    /** Private ctor to avoid instantiating this utility class . */
    private UnitOfMeasureHelper() {
    }

   

    /**
     * Retrieve a unit of measure.
     * 
     * @param uomKey key of unit of measure
     * @return the unit or <code>null</code> if any problem such as unknown key occurred
     */
    public static UnitOfMeasure getUomByKey(long uomKey) {
        try {
            // Only DatasweepException is mapped to null. Other failures, including a failed cast,
            // propagate.
            return (UnitOfMeasure) PCContext.getServerImpl().getUnitOfMeasureManager().getObject(uomKey);
        } catch (DatasweepException e) {
            String msg = MESRuntimeException.buildMessage("Reading unit of measure by key failed.", e);
            LOGGER.error(msg, e);
        }
        return null;
    }

    /**
     * Retrieve a unit of measure.
     * 
     * @param uomSymbol symbol of unit of measure
     * @param mustExist if <code>true</code>, a failure is logged as error, otherwise as debug
     * @return the unit or <code>null</code> if any problem such as unknown symbol occurred
     */
    public static IUnitOfMeasure getUomBySymbol(String uomSymbol, boolean mustExist) {
        // The manager is fetched outside the try, so only a failure of the symbol lookup itself is
        // logged and mapped to null.
        UnitOfMeasureManager uomm = PCContext.getServerImpl().getUnitOfMeasureManager();
        try {
            return uomm.getUnitOfMeasureBySymbol(uomSymbol);
        } catch (Exception e) {
            String msg = "Unit of measure could not be found for symbol '" + uomSymbol + "'";
            // what is logged when error occurs depends on parameter mustExist
            if (mustExist) {
                LOGGER.error(msg, e);
            } else {
                LOGGER.debug(msg, e);
            }
        }
        return null;
    }

    /**
     * Retrieve a unit of measure.
     * 
     * @param uomSymbol symbol of unit of measure
     * @return the unit or <code>null</code> if any problem such as unknown symbol occurred
     */
    public static IUnitOfMeasure getUomBySymbol(String uomSymbol) {
        return getUomBySymbol(uomSymbol, true);

    }

    /**
     * Looks in local cache for units of measure, gets it, if it is not in the cache.
     * 
     * @param theUomSymbol symbol may be different to the one which is stored in DB. First the symbol is tried to used.
     *            If it could not be found, a second attempt is done replacing underscores with spaces.
     * @return null if no UoM could be found.
     */
    public static IUnitOfMeasure getKnownUomBySymbol(String theUomSymbol) {
        if (StringUtils.isEmpty(theUomSymbol)) {
            return null;
        }
        // The cache key is the symbol as passed, even when the unit was found by the underscore
        // variant. Misses are not cached, so an unknown symbol queries the server on every call.
        IUnitOfMeasure unitOfMeasure = UOM_CACHE.get(theUomSymbol);
        if (unitOfMeasure == null) {
            unitOfMeasure = UnitOfMeasureHelper.getUomBySymbol(theUomSymbol, false);
            if (unitOfMeasure == null && theUomSymbol.contains("_")) {
                // Replaces every underscore, e.g. "metric_ton" is retried as "metric ton".
                unitOfMeasure = UnitOfMeasureHelper.getUomBySymbol(theUomSymbol.replace("_", " "), false);
            }
            if (unitOfMeasure != null) {
                UOM_CACHE.put(theUomSymbol, unitOfMeasure);
            }
        }
        return unitOfMeasure;
    }

    /**
     * @return List of all known units of measure.
     */
    @SuppressWarnings("unchecked")
    public static List<IUnitOfMeasure> getAllUnitOfMeasures() {
        Object[] allUoMs;
        try {
            allUoMs = PCContext.getFunctions().getAllUnitOfMeasures();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading all unit of measures", e);
        }
        // The unchecked cast is only safe if every element implements IUnitOfMeasure. The list is
        // fixed-size, so add and remove throw UnsupportedOperationException.
        return (List<IUnitOfMeasure>) (List<?>) Arrays.asList(allUoMs);
    }
}
