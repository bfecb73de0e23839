/*
 * Keeps a route's steps in line with unit procedures, matching each step to its unit procedure by
 * name. A step is created through the recipe service under the unit procedure's name and typed
 * from its weigh-and-dispense flag. Adding a work center to a step also copies that work center's
 * production lines onto the step's parent route. Linking later looks the step up by the same name
 * and stores its key. That works only after the step has been persisted.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.ProductionLine;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class RouteUtility
{
    private static final Log LOGGER = LogFactory.getLog(RouteUtility.class);

    public static void clearRoute(final Route route)
    {
        // Removes steps, then queues, then arcs. Production lines are then detached one at a time.
        route.remove(route.getSteps());
        route.remove(route.getQueues());
        route.remove(route.getArcs());

        for (Iterator iter = route.getProductionLines().iterator(); iter.hasNext();)
        {
            route.removeProductionLine((ProductionLine) iter.next());
        }
    }

    /**
     * The step takes the unit procedure's name. linkUnitProcedureToRouteStep depends on that name
     * to find the step again.
     */
    public static Step createRouteStepForUnitProcedure(IMESUnitProcedure unitProcedure,
                                                       Route route)
    {
        final IMESRecipeService mesRecipeService = ServiceFactory
                .getService(IMESRecipeService.class);
        Step step = mesRecipeService.createStep(route, unitProcedure.getName());
        step.setDescription(unitProcedure.getDescription());

        updateRouteStepType(step, unitProcedure);

        return step;
    }

    /**
     * Both branches set a value from the "StepType" choice list: "Weighing" when the flag is true,
     * otherwise "NonWeighing". The method can be called again to retype an existing step after the
     * flag changes.
     */
    public static void updateRouteStepType(Step routeStep, IMESUnitProcedure unitProcedure)
    {
        if (unitProcedure.getIsWeighAndDispense())
        {
            MESNamedUDAStep.setType(routeStep, MESChoiceListHelper.getChoiceElement("StepType", "Weighing"));
        }
        else
        {
            MESNamedUDAStep.setType(routeStep, MESChoiceListHelper.getChoiceElement("StepType", "NonWeighing"));
        }
    }

    public static void addWorkCenterToRouteStep(WorkCenter workCenter, Step step)
    {
        // The route receives the work center's production lines before the work center is attached
        // to the step.
        addProductionLinesOfWorkCenterToRoute(workCenter, step);
        step.addWorkCenter(workCenter);
    }

    private static void addProductionLinesOfWorkCenterToRoute(WorkCenter workCenter, Step step)
    {
        // Having zero or several production lines is only logged. The work center is still added
        // either way, and with zero lines the route gains nothing.
        Vector<ProductionLine> productionLines = workCenter.getProductionLines();
        if (productionLines.size() == 0)
        {
            LOGGER.error("The " + workCenter + " work center does not have any production line assigned!");
        }
        if (productionLines.size() > 1)
        {
            LOGGER.warn("The " + workCenter + " work center has multiple (" + productionLines.size()
                    + ") production lines assigned!");
        }
        // ensure the route has all production lines of the work center assigned
        Route route = (Route) step.getParent();
        // The parent cast above assumes the step belongs to a Route. Null entries in the work
        // center's list are skipped.
        for (ProductionLine productionLine : productionLines)
        {
            if (productionLine != null)
            {
                route.addProductionLine(productionLine);
            }
        }
    }

    public static Step linkUnitProcedureToRouteStep(IMESUnitProcedure unitProcedure, Route route)
    {
        Step step = route.getStep(unitProcedure.getName());
        // Only a step that exists and is no longer new gets linked. A missing or unsaved step
        // raises MESRuntimeException instead of storing a key.
        if (step != null && !step.isNew())
        {
            unitProcedure.setRouteStepKey(step.getKey());
        }
        else
        {
            throw new MESRuntimeException("no persistent route step found for " + unitProcedure);
        }
        return step;
    }

    private RouteUtility()
    {
        // prevent instantiation
    }
}
