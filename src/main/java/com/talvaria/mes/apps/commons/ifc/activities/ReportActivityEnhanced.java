/*
 * Generates a report, and prints it when asked, with data from configured subroutines: an optional
 * pre-processing one, one for the global data set, one per report design for its table data, and
 * an optional post-processing one. activityExecute copies these choices, the print flags and every
 * configured input into a ReportConfiguration, and declares every configured output on it. It then
 * hands the configuration to ReportHelper and copies its output properties back into the activity
 * outputs. Input and output descriptors are not fixed; they are derived from the editable input
 * and output specifications, which start with static print, printer, printed, report, response and
 * future arguments. With background printing the work runs on one shared thread, and a Future is
 * exposed as an output.
 */
package com.talvaria.mes.apps.commons.ifc.activities;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.commons.ifc.activities.editors.InputScriptingArgumentsEnhancedEditor;
import com.talvaria.mes.apps.commons.ifc.activities.editors.OutputScriptingArgumentsEnhancedEditor;
import com.talvaria.mes.apps.commons.ifc.activities.editors.ReportDesignsEditor;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ConfigurationItemReportDesign;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ConfigurationItems;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ReportActivityHelper;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ReportDesignSubroutines;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentEnhanced;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ScriptingArgumentsEnhanced;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.printing.ReportConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportActivityEnhanced extends AbstractBaseActivity
{
    private final static Log LOGGER = LogFactory.getLog(ReportActivityEnhanced.class);

    /** A set of report design/subroutine pairs. For each report design the associated subroutine creates the details data set (containing the table data). */
    public static final String CONFIG_REPORT_DESIGNS = "reportDesigns";

    /** descrition of CONFIG_REPORT_DESIGNS*/
    private static final String SHORTDESCRIPTION_CONFIG_REPORT_DESIGNS = "A set of report design/subroutine pairs. For each report design the associated subroutine creates the details data set (containing the table data)";

    /** the input arguments of this activity */
    public static final String CONFIG_INPUTS = "inputSpecification";

    /** description of CONFIG_INPUTS*/
    private static final String SHORTDESCRIPTION_CONFIG_INPUTS = "The input arguments for this activity. All inputs are available as variables within the configured subroutines.";

    /** the output arguments of this activity */
    public static final String CONFIG_OUTPUTS = "outputSpecification";

    /** description of CONFIG_OUTPUTS*/
    private static final String SHORTDESCRIPTION_CONFIG_OUTPUTS = "The output arguments for this activity. All outputs are taken from the execution context of the subroutines (after execution) and copied into the ActivitySet context according to the output mapping.";

    /** description of the showMessages configuration item*/
    private static final String SHORTDESCRIPTION_CONFIG_DISPLAY_MESSAGES = "If true, error-, warning- or information messages are displayed directly within this activity. If false the activity is quiet in the sense that it does not performs user interactions";

    /** description of the printInBackground configuration item */
    private static final String SHORTDESCRIPTION_CONFIG_PRINT_IN_BACKGROUND = "If true, the report is printed in the background, the activity returns immediately. If false the activity is completed only after the printout is completed.";

    /**
     * Static, so shared by every instance: background prints run one at a time on a single thread
     * in submission order, and a long report delays the ones submitted after it.
     */
    private static final ExecutorService BACKGROUND_PRINTER = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Lazily filled cache of selectable subroutine names, built once per instance by
     * getSubroutines; subroutines added later do not appear for this instance.
     */
    private String[] subroutines = null;

    /**
     * Default constructor
     */
    public ReportActivityEnhanced()
    {
        super();
        // We want to set some specific defaults for the configuration items here
        configurationItems.put( CONFIG_INPUTS, staticInputScriptingArguments());
        configurationItems.put( CONFIG_OUTPUTS,staticOutputScriptingArguments());
        configurationItems.put( "showMessages",true);
        configurationItems.put( "printInBackground",false);
    }

    @Override
    protected void setOutputItem(String propertyName,
            Object value)
    {
        // The guard avoids building the log string when debug logging is off; every output set by
        // the activity passes through here, including those copied from the report configuration.
        if ( LOGGER.isDebugEnabled() )
        {
            LOGGER.debug(new StringBuilder().append("Set Output Item ")
                                            .append(propertyName)
                                            .append(" ")
                                            .append(value)
                                            .toString());
        }
        super.setOutputItem(propertyName,
                            value);
    }


    public Response activityExecute()
    {
        // The configuration is built from the parent's general environment, so the activity must
        // be attached to a parent before activityExecute runs.
        final ReportConfiguration cfg = new ReportConfiguration(getParent().getEnvironmentGeneral());

        // get report configuration
        cfg.setConfigDisplayMessages( getBooleanConfigurationItem("showMessages"));
        cfg.setConfigPrintInBackground( getBooleanConfigurationItem("printInBackground"));
        // A configuration item that is missing or not a String yields null here, meaning no
        // subroutine of that kind is configured.
        cfg.setPreProcessingSubroutine( getSubroutineName("subroutinePreProcessing"));
        cfg.setGlobalDataSubroutine( getSubroutineName("subroutineGlobalDataSet"));
        ReportDesignSubroutines configReportDesigns = getConfigurationReportDesigns();
        // Designs are registered in the order the configured set returns them; an unconfigured set
        // adds none.
        for(ConfigurationItemReportDesign rds:configReportDesigns.getParameters())
        {
            cfg.addReportDesignSubroutine(rds.getReportDesign(),rds.getSubroutine());
        }
        cfg.setPostProcessingSubroutine(getSubroutineName("subroutinePostProcessing"));
        cfg.setTwoPassRendering( getBooleanConfigurationItem("twoPassRendering"));

        // print not part of configuration but needed
        cfg.putInputPropertyPrint(getBooleanInputItem("print"));
        cfg.putInputPropertyPrinter((String) getInputItem("printer"));

        // input properties from activity to configuration
        putInputItems(cfg);

        // define output properties
        putOutputItems(cfg);

        if( getBooleanConfigurationItem( "printInBackground"))
        {
            // Print is performed in background. Most output parameters are not available immediately.
            // Record state "not yet printed" as output.
            // A future is passed to the caller, so that it can wait for the print process to be done.
            cfg.setOutputPropertyPrinted(false);
            // The callable captures the same cfg instance, so the background thread fills the
            // configuration whose outputs are copied out below. The Future yields that
            // configuration once printing is done, and an exception from the helper surfaces only
            // through Future.get.
            cfg.setOutputPropertyFuture(BACKGROUND_PRINTER.submit(new Callable<ReportConfiguration>(){
                @Override
                public ReportConfiguration call() throws Exception
                {
                    ReportHelper.generateAndPrintReport(cfg);
                    return cfg;
                }}));
            // output properties shall be availabe in the activity context. This is required to get access to the future when the activity is completed.
            setOutputItems(cfg);
        }
        else
        {
            // Synch version, just print synchronously.
            // But even in case of an error, the output parameters calculated so far are set.
            try
            {
                // An exception from the helper is not caught here; it leaves activityExecute after
                // the finally block has run, so no Response is returned on failure.
                ReportHelper.generateAndPrintReport(cfg);
            }
            finally
            {
                setOutputItems(cfg);
            }
        }
        // Always an empty Response, whatever happened during generation; outcome details travel
        // only through the output items copied above.
        return new Response();
    }

    private void putInputItems(ReportConfiguration cfg)
    {
        // Driven by inputDescriptors, so the set of copied names is re-derived from configuration
        // on every run.
        ItemDescriptor inputs[] = inputDescriptors();
        for( ItemDescriptor id:inputs)
        {
            String name = id.getName();
            cfg.putInputProperty(name,getInputItem(name));
        }
    }

    private void putOutputItems(ReportConfiguration cfg)
    {
        ItemDescriptor outputs[] = outputDescriptors();
        for( ItemDescriptor od:outputs)
        {
            String name = od.getName();
            cfg.defineOutputProperty(name);
        }
    }

    @SuppressWarnings ("unchecked")
    private void setOutputItems(ReportConfiguration cfg)
    {
        // The double cast through a raw Set treats the configuration's output entries as String
        // keys with Object values, hence the suppressed unchecked warning. Each entry becomes an
        // output item through the logging override above.
        Set<Map.Entry<String, Object>> outputEntries = (Set<Map.Entry<String, Object>>) (Set) cfg.getOutputProperties().entrySet();
        for( Map.Entry<String, Object> oE:outputEntries)
        {
            setOutputItem(oE.getKey(),oE.getValue());
        }
    }

    public String getActivityDescription()
    {
        return "Generate and print a report.";
    }

    private String[] getSubroutines()
    {
        // Built only on the first call. For example, names A and B give A, A, A, B, B, B, with
        // each name taking three consecutive slots.
        if (subroutines==null)
        {
            List<String> name = ReportActivityHelper.getAllSubroutinesNames();
            subroutines = new String[name.size()*3];
            int i=0;
            for (String subroutine:name)
            {
             subroutines[i] = subroutine;
             subroutines[i+1] = subroutine;
             subroutines[i+2] = subroutine;
             i=i+3;
            }
        }
        return subroutines;
    }

    private ItemDescriptor createSubroutineSelectionItemDescriptor(String description, String displayName,String shortDescription)
    {
        // The enumeration values are the cached array from getSubroutines, so every subroutine
        // selector offers the same choices.
        return ItemDescriptor.createItemDescriptor(getClass(),
                description,
                String.class,
                new Object[]
                        {
                        "displayName",
                        displayName,
                        "enumerationValues",
                        getSubroutines(),
                        "shortDescription",
                        shortDescription
                        });
    }

    /**
     * Nine items: three subroutine selectors with enumeration values, three Boolean flags, and
     * three items with custom property editors. Their names are the keys read in activityExecute
     * and the constructor, so a renamed item must be renamed there too.
     */
    public ItemDescriptor[] configurationDescriptors()
    {
        return new ItemDescriptor[]
        {
            createSubroutineSelectionItemDescriptor(
                    "subroutinePreProcessing",
                    "10 Subroutine for pre processing(optional)","Optional subroutine to perform pre-processing"),
                    createSubroutineSelectionItemDescriptor(
                            "subroutineGlobalDataSet",
                            "20 Subroutine for report global data set",
                            "Subroutine calculating the global data set of the report."),
            ItemDescriptor.createItemDescriptor(getClass(),
                    CONFIG_REPORT_DESIGNS,
                    ConfigurationItems.class,
                    new Object[]
                            {
                            "displayName",
                            "30 Report designs/Subroutines",
                            "propertyEditorClass",
                            ReportDesignsEditor.class,
                            "shortDescription",
                            SHORTDESCRIPTION_CONFIG_REPORT_DESIGNS
                            }),
                            createSubroutineSelectionItemDescriptor(
                                    "subroutinePostProcessing",
                                    "40 Subroutine for post processing(optional",
                                    "Optional subroutine to perform post processing, after generting and printing the report."),
            ItemDescriptor.createItemDescriptor(
                    getClass(),
                    "twoPassRendering",Boolean.class,
                    new Object[]
                            {
                            "displayName",
                            "50 Two pass rendering",
                            "shortDescription",
                            "Some reports must be rendered twice (e.g. to collect page count)"
                            }),
                            ItemDescriptor.createItemDescriptor(getClass(),
                                   CONFIG_INPUTS,
                                    ScriptingArgumentsEnhanced.class,
                                    new Object[]
                                            {
                                           "displayName",
                                           "60 Input specification",
                                           "propertyEditorClass",
                                            InputScriptingArgumentsEnhancedEditor.class,
                                            "shortDescription",
                                            SHORTDESCRIPTION_CONFIG_INPUTS
                                            }),
                                            ItemDescriptor.createItemDescriptor(getClass(),
                                                   CONFIG_OUTPUTS,
                                                    ScriptingArgumentsEnhanced.class,
                                                    new Object[]
                                                            {
                                                            "displayName",
                                                            "70 Output specification",
                                                            "propertyEditorClass",
                                                            OutputScriptingArgumentsEnhancedEditor.class,
                                                            "shortDescription",
                                                            SHORTDESCRIPTION_CONFIG_OUTPUTS
                                                            }),
                                                            ItemDescriptor.createItemDescriptor(getClass(),
                                                                   "showMessages",Boolean.class,
                                                                   new Object[]
                                                                           {
                                                                           "displayName",
                                                                           "80 Show error, warning, info messages",
                                                                           "shortDescription",
                                                                           SHORTDESCRIPTION_CONFIG_DISPLAY_MESSAGES
                                                                           }),
                                                                           ItemDescriptor.createItemDescriptor(getClass(),
                                                                        		   "printInBackground",Boolean.class,
                                                                      				new Object[]
                                                                        			            {
                                                                        			            "displayName",
                                                                        			            "90 Print in background",
                                                                        			            "shortDescription",
                                                                        			            SHORTDESCRIPTION_CONFIG_PRINT_IN_BACKGROUND
                                                                                             }),
        };
    }

    private ScriptingArgumentsEnhanced getInputs()
    {
        // A missing item, or one of another type, falls back to an empty specification, so
        // inputDescriptors returns an empty array rather than failing.
        Object config = getConfigurationItem(CONFIG_INPUTS);
        if (config instanceof ScriptingArgumentsEnhanced)
        {
            return (ScriptingArgumentsEnhanced)config;
        }
        else
        {
            return new ScriptingArgumentsEnhanced();
        }
    }

    private ScriptingArgumentsEnhanced getOutputs()
    {
        // Same fallback as getInputs: no usable output specification means no outputs are declared
        // or copied back.
        Object config = getConfigurationItem(CONFIG_OUTPUTS);
        if (config instanceof ScriptingArgumentsEnhanced)
        {
            return (ScriptingArgumentsEnhanced)config;
        }
        else
        {
            return new ScriptingArgumentsEnhanced();
        }
    }

    private ReportDesignSubroutines getConfigurationReportDesigns()
    {
        // A missing or mistyped report design item yields an empty set, so activityExecute
        // registers no designs.
        Object config = getConfigurationItem(CONFIG_REPORT_DESIGNS);
        if (config instanceof ReportDesignSubroutines)
        {
            return (ReportDesignSubroutines)config;
        }
        else
        {
            return new ReportDesignSubroutines();
        }
    }

    private String getSubroutineName(String configurationItemName)
    {
        // Returns null for an unset selector, which is how activityExecute passes "no subroutine"
        // to the configuration.
        Object config = getConfigurationItem(configurationItemName);
        if (config instanceof String)
        {
            return (String)config;
        }
        else
        {
            return null;
        }
    }

    // static properties (which are always available, independent from dynamic properties, describing the dataset to be printed
    public static ItemDescriptor[] staticInputDescriptors()
    {
        // Built against this class rather than getClass() because the method is static; these
        // descriptors seed the default input specification through staticInputScriptingArguments.
        return new ItemDescriptor[]
                {
                        ItemDescriptor.createItemDescriptor(ReportActivityEnhanced.class,
                                "print",
                                Boolean.class,
                                new Object[] { "shortDescription","Report shall be printed" }),
                                ItemDescriptor.createItemDescriptor(ReportActivityEnhanced.class,
                                        "printer",
                                        String.class,
                                        new Object[] { "shortDescription","Name of printer to print the report" })
                };
    }

    public static ItemDescriptor[] staticOutputDescriptors()
    {
        // These descriptors seed the default output specification. For background printing,
        // activityExecute sets printed and future directly on the configuration.
        return new ItemDescriptor[]
                {
                        ItemDescriptor.createItemDescriptor(ReportActivityEnhanced.class,
                                "printed",
                                Boolean.class,
                                new Object[] { "shortDescription","Report has been printed" }),
                                ItemDescriptor.createItemDescriptor(ReportActivityEnhanced.class,
                                        "report",
                                        Report.class,
                                        new Object[] { "shortDescription","Generated report object" }),
                                        ItemDescriptor.createItemDescriptor(ReportActivityEnhanced.class,
                                                "response",
                                                Response.class,
                                                new Object[] { "shortDescription","Response object with error information" }),
                                                ItemDescriptor.createItemDescriptor(ReportActivityEnhanced.class,
                                                        "future",
                                                        Future.class,
                                                        new Object[] { "shortDescription","Future<Response> holds Reponse in case of background printing. Can be used to wait for background print being finished. Is null during foreground printing." })
                };
    }

    @SuppressWarnings ("unchecked")
    private static  ScriptingArgumentsEnhanced getScriptingArguments(ItemDescriptor[] itemDescriptors)
    {
        // Each descriptor becomes one argument with its name, type and short description, and
        // every argument gets setFix(true). They are added, in descriptor order, to the list
        // returned by the new instance's getParameters.
        ScriptingArgumentsEnhanced value = new ScriptingArgumentsEnhanced();
        List parameters = value.getParameters();
        for (ItemDescriptor itemDescriptor:itemDescriptors)
        {
            ScriptingArgumentEnhanced scriptingArgument = new ScriptingArgumentEnhanced();
            scriptingArgument.setName(itemDescriptor.getName());
            scriptingArgument.setType(itemDescriptor.getPropertyType());
            scriptingArgument.setDescription(itemDescriptor.getShortDescription());
            scriptingArgument.setFix(true);
            parameters.add(scriptingArgument);
        }
        return value;
    }

    public static ScriptingArgumentsEnhanced staticInputScriptingArguments()
    {
        // Called from the constructor to give a fresh activity its default input specification.
        return getScriptingArguments(staticInputDescriptors());
    }

    public static ScriptingArgumentsEnhanced staticOutputScriptingArguments()
    {
        return getScriptingArguments(staticOutputDescriptors());
    }

    public ItemDescriptor[] inputDescriptors()
    {
        ScriptingArgumentsEnhanced inputs = getInputs();
        // One descriptor per configured argument, carrying only name and type. The specification
        // is re-read on every call, so edits take effect on the next call.
        ItemDescriptor[] value = new ItemDescriptor[inputs.getParameters().size()];
        for(int i=0;i<value.length;i++)
        {
            ScriptingArgumentEnhanced scriptingArgument = inputs.getParameters().get(i);
            value[i] = ItemDescriptor.createItemDescriptor(getClass(),scriptingArgument.getName(),scriptingArgument.getType(), new Object[0]);
        }
        return value;
    }

    public ItemDescriptor[] outputDescriptors()
    {
        ScriptingArgumentsEnhanced outputs = getOutputs();
        // Mirrors inputDescriptors for the output specification; putOutputItems declares exactly
        // these names on the report configuration.
        ItemDescriptor[] value = new ItemDescriptor[outputs.getParameters().size()];
        for(int i=0;i<value.length;i++)
        {
            ScriptingArgumentEnhanced scriptingArgument = outputs.getParameters().get(i);
            value[i] = ItemDescriptor.createItemDescriptor(getClass(),scriptingArgument.getName(),scriptingArgument.getType(), new Object[0]);
        }
        return value;
    }


}
