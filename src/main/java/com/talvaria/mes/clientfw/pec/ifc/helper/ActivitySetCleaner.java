package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper, Activity set can contain obsolete configurations - for example if the not necessary input / output
 * mapping contains old unnecessary mapping of attributes. This Java class can clean the mapping.
 * 
 * This implementation uses option-pattern to switch the concurrent clean-modes / options.
 * 
 * 
 */
public class ActivitySetCleaner
{
    private static final Log LOGGER = LogFactory.getLog(ActivitySetCleaner.class);
    
    
    /**
     * Selects which replacement doCleanActivitySet makes on each step. With OPTION_REPLACE_NOTHING
     * every step is only reported, and its mappings are still pruned.
     */
    public static final int OPTION_REPLACE_NOTHING = 0;
    //replace if old class name is equal
    public static final int OPTION_REPLACE_CLASS = 1;
    //replace if old macro step name is equal
    public static final int OPTION_REPLACE_MACRO = 2;

    private ActivitySetCleaner()
    {
        //no instance   
    }
    
    
    /**
     * Entry-method to clean all activity sets; currently does nothing.
     */
    public static void cleanAllActivitySets()
    {
    }
    
    /**
     * Clean a single activity set
     * 
     * @param activitySet
     * @return
     */
    public static String cleanActivitySet(ActivitySet activitySet)
    {
        // Replaces nothing. Each step gets a "no change" report line and loses its unneeded
        // mappings.
        return doCleanActivitySet(activitySet, OPTION_REPLACE_NOTHING, null, null);
    }
    
    
    /**
     * replaceOption selects the replacement. For OPTION_REPLACE_MACRO the two names are old and
     * new activity set names, not class names. An unknown option replaces and reports nothing, but
     * mappings are still pruned and the set is saved.
     */
    public static String cleanActivitySet(ActivitySet activitySet, int replaceOption, String oldClassName, String newClassName)
    {
        return doCleanActivitySet(activitySet, replaceOption, oldClassName, newClassName);
    }
    
    /**
     * Clean the mapping by the given option, check also the needed replacements of class and macro-step change
     * and write log information
     * 
     * @param activitySet
     * @param option
     * @param oldValue
     * @param newValue
     */
    private static String doCleanActivitySet(ActivitySet activitySet, int option, String oldValue, String newValue)
    {
        LOGGER.debug("cleaning ActivitySet: " + activitySet.getName());
        
        // Gains one line per changed step, or one per step for OPTION_REPLACE_NOTHING. If an
        // exception stops processing, it is still returned with only the lines added before the
        // failure.
        String resultStr = "";
        try
        {

            @SuppressWarnings("unchecked")
            Vector<ActivitySetStep> steps = activitySet.getSteps();
            for (ActivitySetStep step: steps)
            {
                LOGGER.debug("cleaning ActivitySetStep: " + step.getName());

                //clean config
                Map<String, Object> configurationMap = new HashMap<>();
                // Configuration values are captured before the replacement and written back after
                // it, so a step keeps values for descriptor names that exist both before and
                // after.
                if (step.configurationDescriptors() != null)
                {
                    for (ItemDescriptor config : step.configurationDescriptors())
                    {
                        String configName = config.getName();
                        configurationMap.put(configName, step.getConfigurationItem(configName));
                    }   
                }

                    String className = step.getActivityClassName();
                    String stepName = I18NHelper.getI18nActivitySetStepText(step);

                    //play with options
                    switch (option)
                    {
                    case OPTION_REPLACE_NOTHING:
                        resultStr = new StringBuilder(resultStr).append("Step:").append(stepName).append("  ").append("no change").append(StringConstants.LINE_BREAK).toString();
                        break;
                        
                    case OPTION_REPLACE_CLASS:
                        //check if the original class name is equal to the replacement one --> change it
                        if (className != null && className.equals(oldValue)) 
                        {
                            // Only an exact, case-sensitive match is replaced. A null class name
                            // never matches.
                            step.setActivityClassName(newValue);
                            resultStr = new StringBuilder(resultStr).append("Step:").append(stepName).append("  ").append("Class:").append(oldValue).append("  successfully replaced by ")
                                    .append("Class:").append(newValue).append(StringConstants.LINE_BREAK).toString();
                        }
                        break;
                    case OPTION_REPLACE_MACRO:
                        //check if the macro step of the ActivitySetStep is equal to the replacement one --> change it
                        ActivitySet macroStepActivitySet = step.getActivitySet();
                        if (macroStepActivitySet != null && macroStepActivitySet.getName().equals(oldValue))
                        {
                            //add activity set by name
                            ActivitySet newMacroStepSet = PCContext.getFunctions().getActivitySetByName(newValue);
                            // If no activity set named newValue exists, the step keeps its old
                            // macro set and nothing is reported.
                            if (newMacroStepSet != null)
                            {
                                step.setActivitySet(newMacroStepSet);
                                
                                resultStr = new StringBuilder(resultStr).append("Step:").append(stepName).append("  ").append("Macrostep:").append(oldValue).append("  successfully replaced by ")
                                        .append("MacroStep:").append(newValue).append(StringConstants.LINE_BREAK).toString();
                            }
                        }
                        break;
                    default:
                        break;
                    }

                    //load config back to the step
                    if (step.configurationDescriptors() != null) //need check again
                    {
                        // Descriptors are read again because a replaced class may declare other
                        // ones. A name that was not captured gets null written back.
                        for (ItemDescriptor config : step.configurationDescriptors())
                        {
                            String configName = config.getName();
                            step.setConfigurationItem(configName, configurationMap.get(configName));
                        }
                    }

                    //always remove unnecessary mapping
                    removeUnnecessaryInputMappings(step);
                    // Pruning runs for every option, including when nothing was replaced.
                    removeUnnecessaryOutputMappings(step);
            }

            //save steps back
            activitySet.Save(null, null);
            // All steps are saved together after the loop. An exception before this point skips
            // the save, is only logged, and the partial report is returned.
            activitySet.refresh();
        }
        catch (Exception e)
        {
            LOGGER.error("Cleaning activity set failed", e);
        }
        
        return  resultStr;
    }
    
    


    /**
     * remove output mappings of not existing descriptors
     * 
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    private static void removeUnnecessaryOutputMappings(ActivitySetStep as_selectedNode)
    {
        Map map = as_selectedNode.getOutputMapping();
        List removeList = new Vector();
        ItemDescriptor[] listOfOutputDescriptors = as_selectedNode.getRefActivity().outputDescriptors();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // Output mappings are matched by value, because the values name the activity's output
            // descriptors.
            if (!contains(listOfOutputDescriptors, entry.getValue()))
            {
                LOGGER.debug("following output descriptors is not available in the activity and will be removed from the output mapping: " + entry.getValue());
                removeList.add(entry.getKey());
                continue;
            }
        }

        // Keys are collected first and removed afterwards, so the map is not changed while its
        // entries are being iterated.
        for (Iterator it = removeList.iterator(); it.hasNext();)
        {
            map.remove(it.next());
        }
    }

    /**
     * remove input mappings of not existing descriptors
     * 
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    private static void removeUnnecessaryInputMappings(ActivitySetStep as_selectedNode)
    {
        Map map = as_selectedNode.getInputMapping();
        List removeList = new Vector();
        ItemDescriptor[] listOfOutputDescriptors = as_selectedNode.getRefActivity().inputDescriptors();
        for (Iterator it = map.keySet().iterator(); it.hasNext();)
        {
            Object key = it.next();
            // Input mappings are matched by key, because the keys name the activity's input
            // descriptors.
            if (!contains(listOfOutputDescriptors, key))
            {
                LOGGER.debug("following input descriptors is not available in the activity and will be removed from the input mapping: " + key);
                removeList.add(key);
                continue;
            }
        }

        for (Iterator it = removeList.iterator(); it.hasNext();)
        {
            map.remove(it.next());
        }
    }

    /**
     * check whether the descriptors contain an element with the given name
     * 
     * @param descriptors
     * @param name
     * @return
     */
    private static boolean contains(ItemDescriptor[] descriptors, Object name)
    {
        // Names must match exactly, so "qty" does not match "Qty".
        for (ItemDescriptor descriptor : descriptors)
        {
            if (name.equals(descriptor.getName()))
            {
                return true;
            }
        }

        return false;
    }

}
