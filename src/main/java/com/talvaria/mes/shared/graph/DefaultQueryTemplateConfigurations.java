/*
 * Reads the historical data chart's query templates from the MES configuration once and keeps them
 * for all later calls. The configured list entries are joined into one QueryTemplates XML string
 * and parsed. Each template is converted into a QueryTemplateConfiguration. getConfigurationByName
 * searches that cached list, so its first call also triggers the reading and parsing.
 */
package com.talvaria.mes.shared.graph;

import com.datasweep.common.util.SimpleUtils;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.query.ParameterDocument;
import com.talvaria.mes.commons.base.query.QueryDocument.Query;
import com.talvaria.mes.commons.base.query.QueryTemplateDocument.QueryTemplate;
import com.talvaria.mes.commons.base.query.QueryTemplatesDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;

/**
 * Holds the query templates with which the historical data chart reads its plot data.<br>
 * The templates are configured as QueryTemplates XML, one line per list entry, like the plot renderers.
 */
public class DefaultQueryTemplateConfigurations
{
    private static final Log LOGGER = LogFactory.getLog(DefaultQueryTemplateConfigurations.class);

    /**
     * Configuration key of the template list, formed by appending "QueryTemplates" to the chart
     * configuration path shared with the plot renderers.
     */
    public static final String QUERY_TEMPLATES_LIST = DefaultPlotRendererConfigurations.CHART_CONFIG_PATH
            + "QueryTemplates"; //$NON-NLS-1$

    // because its reading at the MESConfiguration, we use a singleton
    private static List<QueryTemplateConfiguration> queryTemplateConfigurations = null;

    /**
     * Returns the configured query templates.
     *
     * @return list of query templates, in configuration order
     */
    public synchronized static List<QueryTemplateConfiguration> getQueryTemplateConfigurations()
    {
        // After the first call, every caller gets the same list instance; the method is
        // synchronized, so two threads cannot both build it.
        if (queryTemplateConfigurations != null)
            return queryTemplateConfigurations;

        // read configuration of query templates from the MES configuration; no template is built in
        List<String> defaultList = getDefaultQueryTemplatesList();

        // The default is an empty QueryTemplates element, so an unset key parses to a document
        // with no templates and the result is an empty list.
        @SuppressWarnings("unchecked")
        List<String> cfgList = MESConfiguration.getMESConfiguration().getList(QUERY_TEMPLATES_LIST, defaultList,
                "List of QueryTemplates");

        // concatenate the configured lines to one String
        StringBuilder sb = new StringBuilder();
        // The lines are appended with no separator, so the XML text of one entry continues
        // directly after the previous entry.
        if (cfgList != null)
            for (String line : cfgList)
                sb.append(line);

        queryTemplateConfigurations = new ArrayList<QueryTemplateConfiguration>();
        QueryTemplatesDocument doc;
        try
        {
            // The same XML options as the plot renderer configurations are used, so both lists are
            // read the same way.
            doc = QueryTemplatesDocument.Factory.parse(sb.toString(),
                    DefaultPlotRendererConfigurations.DEFAULT_XML_OPTIONS);
        } catch (XmlException e)
        {
            // An XML syntax error in the configuration surfaces as an unchecked
            // MESRuntimeException from this getter and from getConfigurationByName.
            throw new MESRuntimeException(e);
        }

        // Templates keep their document order, which is the order the returned list promises.
        for (QueryTemplate qt : doc.getQueryTemplates().getQueryTemplateList())
            queryTemplateConfigurations.add(convert(qt));

        return queryTemplateConfigurations;
    }

    /**
     * Return the matching {@link QueryTemplateConfiguration} object for a configured one.
     *
     * @param name
     *            name of configured query template
     * @return corresponding queryTemplateConfiguration, or <code>null</code> if not found
     */
    public final static QueryTemplateConfiguration getConfigurationByName(final String name)
    {
        // The scan compares names exactly and returns the first match, so for a duplicate name the
        // template configured earlier wins; a null name never matches.
        for (final QueryTemplateConfiguration qtc : getQueryTemplateConfigurations())
            if (qtc.getName().equals(name))
                return qtc;

        // A missing name is only logged; callers must handle the null result.
        LOGGER.warn("QueryTemplateConfiguration " + name + " not found.");
        return null;
    }

    // an empty QueryTemplates element as XML lines
    private static List<String> getDefaultQueryTemplatesList()
    {
        // Builds an empty QueryTemplates document and serializes it with the shared options.
        QueryTemplatesDocument doc = QueryTemplatesDocument.Factory.newInstance();
        doc.addNewQueryTemplates();
        String docString = doc.xmlText(DefaultPlotRendererConfigurations.DEFAULT_XML_OPTIONS);
        // The serialized text is split at line breaks, so the default has the same
        // one-string-per-line shape as a configured list.
        return SimpleUtils.arrayToList(docString.split("\n")); //$NON-NLS-1$
    }

    static QueryTemplateConfiguration convert(final QueryTemplate template)
    {
        List<QueryTemplateConfiguration.Parameter> parameters = new ArrayList<QueryTemplateConfiguration.Parameter>();
        // The Parameters element is optional; without it the template has an empty parameter list.
        if (template.isSetParameters())
            for (ParameterDocument.Parameter parameter : template.getParameters().getParameterList())
                parameters.add(new QueryTemplateConfiguration.Parameter(parameter.getName(),
                        parameter.getSystemdefined()));

        // the first query given for a provider wins
        Map<String, String> queries = new LinkedHashMap<String, String>();
        // With two queries for provider OSI_PI, the first is stored and the second is ignored; the
        // LinkedHashMap keeps the providers in document order.
        for (Query query : template.getQueryList())
            if (!queries.containsKey(query.getProvider()))
                queries.put(query.getProvider(), query.getStringValue());

        return new QueryTemplateConfiguration(template.getName(), parameters, queries);
    }
}
