/*
 * Writes a comma-separated report of activity set steps to one Writer. Each line holds the set
 * name, the step name and a short text for what the step runs. dumpAllActivitySets sorts the sets
 * by name, and dumpActivitySet orders each set's steps by name, skipping start and end steps. The
 * nested ActivitySetStepInfo builds each line from one step. Call dumpHeader first if the header
 * should head the output, since every method appends to the same writer.
 */
package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dump Action-Set-Steps in CSV format. Dump technical informations like class name of the activity and form name of
 * the related default view. <br/>
 * <br/>
 * Short manual:<br/>
 * This should be executed in the context of a DS-Client-Session.
 * <blockquote>
 * <p>
 * String p = "D:/Temp/PEC/ActionSetCheck/PEC_ActivitySet_07.csv";
 * </p>
 * <p>
 * ActivitySetDump report = new ActivitySetDump(p);
 * <br/>
 * report.dumpHeader();
 * <br/>
 * report.dumpAllActivitySets();
 * <br/>
 * </p>
 * </blockquote> <br/>
 * 
 * 
 */
public class ActivitySetDump
{
    private static final Log LOGGER = LogFactory.getLog(ActivitySetDump.class);
    
    /**
     * Written through Writer.write(int), which emits the single character.
     */
    private static final char FIELD_DELIMITER = ',';
    private static final String LINE_DELIMITER = StringConstants.LINE_BREAK;

    /**
     * Shared by every dump method. They flush it after each header or set but never close it.
     */
    private Writer output;

    public ActivitySetDump(String pathToOutputFile) throws IOException
    {
        // FileOutputStream creates or truncates the file, and text is encoded as UTF-8. The
        // constructor throws IOException if the file cannot be opened.
        this(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(pathToOutputFile), "UTF-8")));
    }

    public ActivitySetDump(Writer out)
    {
        super();
        this.output = out;
    }

    public void dumpHeader()
    {
        try
        {
            ActivitySetStepInfo.dumpHeader(output);
            output.flush();
        }
        catch (IOException e)
        {
            LOGGER.error("error", e);
        }
    }

    public void dumpAllActivitySets()
    {
        List<ActivitySet> activitySets = PCContext.getFunctions().getAllActivitySets();
        // Sorts the returned list in place with String.compareTo, which is case-sensitive, so
        // "Zeta" sorts before "alpha".
        Collections.sort(activitySets, new Comparator<ActivitySet>()
        {

            public int compare(ActivitySet o1, ActivitySet o2)
            {
                return
                    o1.getName().compareTo(o2.getName());
            }

        });
        for (ActivitySet activitySet : activitySets)
        {
            dumpActivitySet(activitySet);
        }
    }

    public void dumpActivitySet(String activitySetName)
    {
        dumpActivitySet(PCContext.getFunctions().getActivitySetByName(activitySetName));
    }

    @SuppressWarnings("unchecked")
    public void dumpActivitySet(final ActivitySet activitySet)
    {
        // The TreeMap orders steps by name. If two steps share a name, the later one replaces the
        // earlier, so only one line is written for that name.
        @SuppressWarnings("rawtypes")
        Map<String, ActivitySetStep> activitySetSteps = new TreeMap<String, ActivitySetStep>();
        for (Iterator<ActivitySetStep> iterator = activitySet.getSteps().iterator(); iterator.hasNext();)
        {
            ActivitySetStep activitySetStep = iterator.next();
            if (isStartOrEndStep(activitySetStep))
            {
                continue;
            }
            activitySetSteps.put(activitySetStep.getName(), activitySetStep);
        }
        // On an IOException the error is logged, the rest of this set's steps are not written and
        // the flush is skipped. Later sets are still attempted by dumpAllActivitySets.
        try
        {
            @SuppressWarnings("rawtypes")
            Collection values = activitySetSteps.values();
            for (Iterator iterator1 = values.iterator(); iterator1.hasNext();)
            {
                ActivitySetStep activitySetStep = (ActivitySetStep) iterator1.next();
                dumpActivitySetStep(activitySetStep);
            }

            output.flush();
        }
        catch (IOException e)
        {
            LOGGER.error("error", e);
        }
    }

    private void dumpActivitySetStep(ActivitySetStep activitySetStep) throws IOException
    {
        ActivitySetStepInfo info = new ActivitySetStepInfo(activitySetStep);
        info.dump(output);
    }

    public static boolean isStartOrEndStep(ActivitySetStep step)
    {
        // A null step counts as neither start nor end.
        if (step == null) return false;

        int type = step.getType();

        // 1 = start step, 2 = end step
        return (type == 1) || (type == 2);
    }

    /**
     * Encapsulating information for a single {@link ActivitySetStep} definition.
     * 
     * 
     */
    private static class ActivitySetStepInfo
    {
        private ActivitySetStep step;

        public ActivitySetStepInfo(ActivitySetStep activitySetStep)
        {
            this.step = activitySetStep;
        }

        public String getActivitySetName()
        {
            return step.getParent().getName();
        }

        public String getActivitySetStepName()
        {
            return step.getName();
        }

        public boolean isMacroStep()
        {
            // 4 = macro step
            return step.getType() == 4;
        }

        public boolean isNullStep()
        {
            // 3 = null step
            return step.getType() == 3 && StringUtils.isEmpty(getActivityClassName());
        }

        public String getActivitySetNameOfMacrosStep()
        {
            // Called only for macro steps, and it reads the name of the step's referenced activity
            // set.
            String activitySetNameOfMacrosStep = step.getActivitySet().getName();
            return (activitySetNameOfMacrosStep != null) ? activitySetNameOfMacrosStep : "";
        }

        public String getActivityClassName()
        {
            String activityClassName = step.getActivityClassName();
            return (activityClassName != null) ? activityClassName : "";
        }

        public String getActivityClassSimpleName()
        {
            String activityClassName = getActivityClassName();
            // Strips the package part, so "a.b.FooActivity" becomes "FooActivity". A name without
            // a dot, or the empty string for a missing class, is returned unchanged.
            int idx = activityClassName.lastIndexOf('.');
            if (idx >= 0)
            {
                activityClassName = activityClassName.substring(idx + 1);
            }
            return activityClassName;
        }

        public String getFormName()
        {
            // The "formName" configuration item is cast to String; a missing item yields the empty
            // string.
            String formName = (String) step.getConfigurationItem("formName");
            return (formName != null) ? formName : "";
        }

        public String getImplementation()
        {
            StringBuilder impl = new StringBuilder();
            // Checked in this order: macro step, then null step, then class name. A plain step
            // with class "a.FooActivity" and form "MainForm" gives "FooActivity: MainForm", and
            // without a form just "FooActivity".
            if (isMacroStep())
            {
                impl.append("MacroStep: ");
                impl.append(getActivitySetNameOfMacrosStep());
            }
            else if (isNullStep())
            {
                impl.append("Null step");

            }
            else
            {
                impl.append(getActivityClassSimpleName());
                String formName = getFormName();
                if (!StringUtils.isEmpty(formName))
                {
                    impl.append(": ");
                    impl.append(formName);
                }
            }
            return impl.toString();
        }

        public void dump(Writer out) throws IOException
        {
            // Produces one line such as "SetA,Step1,MacroStep: SubSet". The fields are written
            // unquoted.
            out.write(getActivitySetName());
            out.write(FIELD_DELIMITER);
            out.write(getActivitySetStepName());
            out.write(FIELD_DELIMITER);
            out.write(getImplementation());
            out.write(LINE_DELIMITER);
        }

        public static void dumpHeader(final Writer out) throws IOException
        {
            out.write("ActivitySet");
            out.write(FIELD_DELIMITER);
            out.write("ActivitySetStep");
            out.write(FIELD_DELIMITER);
            out.write("Implementation");
            out.write(LINE_DELIMITER);
            // draw a line
            for (int i = 0; i < 80; ++i)
            {
                out.write('-');
            }
            out.write(LINE_DELIMITER);
        }
    }
}
