package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers only; it cannot be instantiated.
 */
public class Sorter
{
    private Sorter()
    {
    }


    /**
     * Sorts all recipe entities from a list to the order provided by plannedSteps list.
     */
    public static final <T extends IRecipeEntity> List<T> sortRecipeEntitiesBySteps(final List<T> entities,
            final List<ActivitySetStep> plannedSteps)
    {
        // The caller's list is left unchanged. Each entity is matched at most once, and entities
        // whose name matches no step are left out of the result.
        List<T> copy = new ArrayList<T>(entities);
        List<T> ret = new ArrayList<T>();

        for (ActivitySetStep step : plannedSteps)
        {
            String name = MESNamedUDAActivitySetStep.getRecipeEntityName(step);
            // Steps without a recipe entity name are skipped.
            if (!StringUtils.isEmpty(name))
            {
                for (T entity : copy)
                {
                    if (name.equals(entity.getName()))
                    {
                        ret.add(entity);

                        // this entity is already sorted, remove it from the incoming list
                        copy.remove(entity);
                        // The break is required: after copy.remove, continuing the for-each over
                        // copy would throw ConcurrentModificationException. When names repeat,
                        // each step takes the first unused entity.
                        break;
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Sorts the steps of the activity set using the step info of its initial step.
     * 
     * @param activitySet the activity set whose steps are sorted
     * @return a sorted copy of the steps
     */
    public static final List<ActivitySetStep> sortActivitySet(final ActivitySet activitySet)
    {
        // The order is decided by the StepInfo of the initial step; the set's own step list is not
        // reordered.
        StepInfo stepInfo = ActivitySetParser.getStepInfo(activitySet.getInitialStep());

        List<ActivitySetStep> activitySetCopy = new ArrayList<ActivitySetStep>(activitySet.getSteps());
        Collections.sort(activitySetCopy, stepInfo);

        return activitySetCopy;
    }

}
