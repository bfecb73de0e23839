// Stand-in for com.datasweep.compatibility.client.TemplateRecipe (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class TemplateRecipe extends Keyed {

    public Vector<TemplateMFC> getTemplateMFCs() {
        return new Vector<>();
    }
}
