/*
 * Immutable description of one named query template: a list of formal parameters and one query
 * text per historian provider key. Callers fetch the query for their provider with getQuery. They
 * resolve each placeholder name through getParameterByName to learn whether the value is supplied
 * at run time or taken from the plot.
 */
package com.talvaria.mes.shared.graph;

import java.util.List;
import java.util.Map;

/**
 * One named query template: the formal parameters that its queries may use as %Name% placeholders,
 * and one query text per historian provider key.<br>
 */
public class QueryTemplateConfiguration
{
    /**
     * A formal parameter of a query template. System-defined parameters are supplied at run time
     * (e.g. intervalCount), the others are taken from the chart plot.
     */
    public static class Parameter
    {
        private final String name;
        /**
         * True means the value is supplied at run time; false means it comes from the chart plot.
         */
        private final boolean systemdefined;

        public Parameter(String name, boolean systemdefined)
        {
            this.name = name;
            this.systemdefined = systemdefined;
        }

        public String getName()
        {
            return name;
        }

        public boolean isSystemdefined()
        {
            return systemdefined;
        }
    }

    private final String name;
    private final List<Parameter> parameters;
    /**
     * Provider key to query text. The map and the parameter list are stored as passed, without
     * copying.
     */
    private final Map<String, String> queries;

    /**
     * @param name
     *            name of the template
     * @param parameters
     *            its formal parameters
     * @param queries
     *            query text by provider key
     */
    public QueryTemplateConfiguration(String name, List<Parameter> parameters, Map<String, String> queries)
    {
        this.name = name;
        this.parameters = parameters;
        this.queries = queries;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the query text defined for the given provider key.
     *
     * @param provider
     *            provider key, e.g. OSI_PI
     * @return the query, or <code>null</code> if none is defined for the provider
     */
    public String getQuery(String provider)
    {
        // A provider without its own query gets null; there is no fallback to another provider's
        // query.
        return queries.get(provider);
    }

    /**
     * Returns the formal parameter with the given name (case-sensitive).
     *
     * @param parameterName
     *            name of the parameter, without the surrounding % signs
     * @return the parameter, or <code>null</code> if the template does not define it
     */
    public Parameter getParameterByName(String parameterName)
    {
        // Linear, case-sensitive scan; with duplicate names the first parameter wins, and a name
        // that is not defined yields null.
        for (Parameter parameter : parameters)
            if (parameter.getName().equals(parameterName))
                return parameter;
        return null;
    }
}
