/*
 * Holds the quantities of one order step input, split by material class (active, compensator,
 * auxiliary, filler) and keyed by BOM position. Planned values, nominal values and sublot counts
 * are stored by set methods that replace earlier entries. Actual values and per-sublot quantities
 * are built up by add methods that sum repeated entries through MeasuredValue.add and wrap any
 * failure in MESRuntimeException. Each add for a class also raises that class's exist flag. With
 * BOMPosition keys, entries are matched by position string only, so two inputs at one position
 * share a slot.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

/**
 * data structure for quantities on an OSI
 */
public class CurrentQuantitiesBean
{
    /**
     * Planned maps hold one value per position per class; HashMap also accepts a null value here.
     */
    protected final Map<IBOMPosition, MeasuredValue> plannedQuantitiesActive;
    protected final Map<IBOMPosition, MeasuredValue> plannedQuantitiesCompensator;
    protected final Map<IBOMPosition, MeasuredValue> plannedQuantitiesAuxliliary;
    protected final Map<IBOMPosition, MeasuredValue> plannedQuantitiesFiller;
    /**
     * Nominal values are kept only for compensator and filler, apart from the planned ones.
     */
    protected final Map<IBOMPosition, MeasuredValue> nominalQuantitiesCompensator;
    protected final Map<IBOMPosition, MeasuredValue> nominalQuantitiesFiller;
    /**
     * Running totals, one per position, grown by the add methods below.
     */
    protected final Map<IBOMPosition, MeasuredValue> actualQuantitiesActive;
    /**
     * Normalized actives are summed apart from raw actives but raise the same existActive flag.
     */
    protected final Map<IBOMPosition, MeasuredValue> actualQuantitiesActiveNormalized;
    protected final Map<IBOMPosition, MeasuredValue> actualQuantitiesCompensator;
    protected final Map<IBOMPosition, MeasuredValue> actualQuantitiesAuxiliary;
    protected final Map<IBOMPosition, MeasuredValue> actualQuantitiesFiller;
    /**
     * Each flag turns true on the first add to its class; only its setter clears it again.
     */
    protected boolean existActive = false;
    protected boolean existCompensator = false;
    protected boolean existAuxiliary = false;
    protected boolean existFiller = false;
    protected final Map<IBOMPosition, Integer> numberOfActiveSublots;
    protected final Map<IBOMPosition, Integer> numberOfCompensatorSublots;
    protected final Map<IBOMPosition, Integer> numberOfAuxiliarySublots;
    protected final Map<IBOMPosition, Integer> numberOfFillerSublots;
    /**
     * Keyed by sublot key rather than by position, so quantities added for one sublot from several
     * positions add up together.
     */
    protected final Map<Long, MeasuredValue> quantitiesSublots;

    public CurrentQuantitiesBean()
    {
        plannedQuantitiesActive = new HashMap<IBOMPosition, MeasuredValue>();
        plannedQuantitiesCompensator = new HashMap<IBOMPosition, MeasuredValue>();
        plannedQuantitiesAuxliliary = new HashMap<IBOMPosition, MeasuredValue>();
        plannedQuantitiesFiller = new HashMap<IBOMPosition, MeasuredValue>();
        nominalQuantitiesCompensator = new HashMap<IBOMPosition, MeasuredValue>();
        nominalQuantitiesFiller = new HashMap<IBOMPosition, MeasuredValue>();
        actualQuantitiesActive = new HashMap<IBOMPosition, MeasuredValue>();
        actualQuantitiesActiveNormalized = new HashMap<IBOMPosition, MeasuredValue>();
        actualQuantitiesCompensator = new HashMap<IBOMPosition, MeasuredValue>();
        actualQuantitiesAuxiliary = new HashMap<IBOMPosition, MeasuredValue>();
        actualQuantitiesFiller = new HashMap<IBOMPosition, MeasuredValue>();
        numberOfActiveSublots = new HashMap<IBOMPosition, Integer>();
        numberOfCompensatorSublots = new HashMap<IBOMPosition, Integer>();
        numberOfAuxiliarySublots = new HashMap<IBOMPosition, Integer>();
        numberOfFillerSublots = new HashMap<IBOMPosition, Integer>();
        quantitiesSublots = new HashMap<Long, MeasuredValue>();
    }

    public MeasuredValue getPlannedActive(final IBOMPosition position)
    {
        return plannedQuantitiesActive.get(position);
    }

    public void setPlannedActive(final IBOMPosition position, final MeasuredValue qty)
    {
        // Replaces any planned active value already stored for the position.
        plannedQuantitiesActive.put(position, qty);
    }

    public MeasuredValue getPlannedCompensator(final IBOMPosition position)
    {
        return plannedQuantitiesCompensator.get(position);
    }

    public void setPlannedCompensator(final IBOMPosition position, final MeasuredValue qty)
    {
        plannedQuantitiesCompensator.put(position, qty);
    }

    public MeasuredValue getNominalCompensator(final IBOMPosition position)
    {
        return nominalQuantitiesCompensator.get(position);
    }

    public void setNominalCompensator(final IBOMPosition position, final MeasuredValue qty)
    {
        nominalQuantitiesCompensator.put(position, qty);
    }

    public MeasuredValue getPlannedAuxiliary(final IBOMPosition position)
    {
        return plannedQuantitiesAuxliliary.get(position);
    }

    public void setPlannedAuxiliary(final IBOMPosition position, final MeasuredValue qty)
    {
        plannedQuantitiesAuxliliary.put(position, qty);
    }

    public MeasuredValue getPlannedFiller(final IBOMPosition position)
    {
        return plannedQuantitiesFiller.get(position);
    }

    public MeasuredValue getNominalFiller(final IBOMPosition position)
    {
        return nominalQuantitiesFiller.get(position);
    }

    public void setNominalFiller(final IBOMPosition position, final MeasuredValue qty)
    {
        nominalQuantitiesFiller.put(position, qty);
    }

    public void setPlannedFiller(final IBOMPosition position, final MeasuredValue qty)
    {
        plannedQuantitiesFiller.put(position, qty);
    }

    public MeasuredValue getActualActive(final IBOMPosition position)
    {
        return actualQuantitiesActive.get(position);
    }

    /**
     * Sums into the running total for the position: adding values of 2 and then 3 leaves 5 under
     * that position.
     */
    public void addActualActive(final IBOMPosition position, final MeasuredValue qty)
    {
        // Set before the addition, so the flag stays true even when the addition below throws.
        existActive = true;
        // Uses containsKey rather than get, so a position already mapped to null goes to the add
        // branch; calling add on that null throws, and the exception is wrapped.
        if (!actualQuantitiesActive.containsKey(position))
        {
            actualQuantitiesActive.put(position, qty);
        }
        else
        {
            try
            {
                // MeasuredValue.add returns the sum, which is put back. Any exception it raises,
                // checked or not, is rethrown as MESRuntimeException.
                MeasuredValue mval = actualQuantitiesActive.get(position).add(qty);
                actualQuantitiesActive.put(position, mval);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    public MeasuredValue getActualActiveNormalized(final IBOMPosition position)
    {
        return actualQuantitiesActiveNormalized.get(position);
    }

    public void addActualActiveNormalized(final IBOMPosition position, final MeasuredValue qty)
    {
        // Marks active existence as well, so doesExistActive cannot tell raw additions from
        // normalized ones.
        existActive = true;
        if (!actualQuantitiesActiveNormalized.containsKey(position))
        {
            actualQuantitiesActiveNormalized.put(position, qty);
        }
        else
        {
            try
            {
                MeasuredValue mval = actualQuantitiesActiveNormalized.get(position).add(qty);
                actualQuantitiesActiveNormalized.put(position, mval);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    public MeasuredValue getActualCompensator(final IBOMPosition position)
    {
        return actualQuantitiesCompensator.get(position);
    }

    /**
     * Returns the live map: a caller's changes alter the bean but leave existCompensator
     * untouched.
     */
    public Map<IBOMPosition, MeasuredValue> getActualCompensator()
    {
        return actualQuantitiesCompensator;
    }

    public void addActualCompensator(final IBOMPosition position, final MeasuredValue qty)
    {
        existCompensator = true;
        if (!actualQuantitiesCompensator.containsKey(position))
        {
            actualQuantitiesCompensator.put(position, qty);
        }
        else
        {
            try
            {
                MeasuredValue mval = actualQuantitiesCompensator.get(position).add(qty);
                actualQuantitiesCompensator.put(position, mval);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    public MeasuredValue getActualAuxiliary(final IBOMPosition position)
    {
        return actualQuantitiesAuxiliary.get(position);
    }

    public void addActualAuxiliary(final IBOMPosition position, final MeasuredValue qty)
    {
        // Follows the same first-store-then-sum rule as the other add methods.
        existAuxiliary = true;
        if (!actualQuantitiesAuxiliary.containsKey(position))
        {
            actualQuantitiesAuxiliary.put(position, qty);
        }
        else
        {
            try
            {
                MeasuredValue mval = actualQuantitiesAuxiliary.get(position).add(qty);
                actualQuantitiesAuxiliary.put(position, mval);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    public MeasuredValue getActualFiller(final IBOMPosition position)
    {
        return actualQuantitiesFiller.get(position);
    }

    /**
     * Live map, as for compensators; doesExistRelevantFillerWithSublots reads its keys.
     */
    public Map<IBOMPosition, MeasuredValue> getActualFiller()
    {
        return actualQuantitiesFiller;
    }

    public void addActualFiller(final IBOMPosition position, final MeasuredValue qty)
    {
        existFiller = true;
        if (!actualQuantitiesFiller.containsKey(position))
        {
            actualQuantitiesFiller.put(position, qty);
        }
        else
        {
            try
            {
                MeasuredValue mval = actualQuantitiesFiller.get(position).add(qty);
                actualQuantitiesFiller.put(position, mval);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    public void setActiveSublots(final IBOMPosition position, final int number)
    {
        // Replaces any earlier count for the position; the int is boxed for the map.
        numberOfActiveSublots.put(position, number);
    }

    public void setCompensatorSublots(final IBOMPosition position, final int number)
    {
        numberOfCompensatorSublots.put(position, number);
    }

    public void setAuxiliarySublots(final IBOMPosition position, final int number)
    {
        numberOfAuxiliarySublots.put(position, number);
    }

    public void setFillerSublots(final IBOMPosition position, final int number)
    {
        numberOfFillerSublots.put(position, number);
    }

    public int getNumberActiveSublots(final IBOMPosition position)
    {
        // Unboxing a missing entry throws NullPointerException, so the count for a position must
        // be set before it is read; the same holds for the other count getters.
        return numberOfActiveSublots.get(position).intValue();
    }

    public int getNumberCompensatorSublots(final IBOMPosition position)
    {
        return numberOfCompensatorSublots.get(position).intValue();
    }

    public int getNumberAuxiliarySublots(final IBOMPosition position)
    {
        return numberOfAuxiliarySublots.get(position).intValue();
    }

    public int getNumberFillerSublots(final IBOMPosition position)
    {
        return numberOfFillerSublots.get(position).intValue();
    }

    public boolean doesExistActive()
    {
        return existActive;
    }

    /**
     * Lets callers set or clear the flag regardless of what the actual maps hold.
     */
    public void setExistActive(boolean existActive)
    {
        this.existActive = existActive;
    }

    public boolean doesExistCompensator()
    {
        return existCompensator;
    }

    public void setExistCompensator(boolean existCompensator)
    {
        this.existCompensator = existCompensator;
    }

    public boolean doesExistAuxiliary()
    {
        return existAuxiliary;
    }

    public void setExistAuxiliary(boolean existAuxiliary)
    {
        this.existAuxiliary = existAuxiliary;
    }

    public boolean doesExistFiller()
    {
        return existFiller;
    }

    public void setExistFiller(boolean existFiller)
    {
        this.existFiller = existFiller;
    }

    /**
     * Returns true when some filler position with an actual quantity ranks strictly after the
     * given position under compareAscending. With BOMPosition keys and a given weighing sequence
     * of 2, filler keys with sequences 1 and 3 give true because 3 ranks after; keys 1 and 2 give
     * false. A null position never yields true, since null ranks last.
     */
    public boolean doesExistRelevantFillerWithSublots(final IBOMPosition position)
    {
        for (IBOMPosition pos1 : actualQuantitiesFiller.keySet())
        {
            if (compareAscending(position, pos1) < 0)
            {
                return true;
            }
        }
        return false;
    }

    static int compareAscending(final IBOMPosition pos1, final IBOMPosition pos2)
    {
        // Null ranks after any position; otherwise the first position's compareTo decides, which
        // for BOMPosition means weighing sequence, then numeric position.
        return ObjectUtils.compare(pos1, pos2, true);
    }

    public void addQuantitySublot(final Sublot targetSublot, final MeasuredValue qty)
    {
        // The sublot key names the entry, so sublot objects with equal keys share one total.
        Long sublotKey = targetSublot.getKey();
        if (!quantitiesSublots.containsKey(sublotKey))
        {
            quantitiesSublots.put(sublotKey, qty);
        }
        else
        {
            try
            {
                MeasuredValue mval = quantitiesSublots.get(sublotKey).add(qty);
                quantitiesSublots.put(sublotKey, mval);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    public MeasuredValue getSublotQuantity(final Sublot targetSublot)
    {
        // Returns null when nothing was added for the sublot's key.
        return quantitiesSublots.get(targetSublot.getKey());
    }
}
