/*
 * Holds the free-form key/value attributes shared by the vertex and edge configurations. The
 * backing map is created only when an entry first arrives. Subclasses pass a source map up through
 * the Map constructor when they copy themselves, and readers only get a read-only view.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICellConfiguration;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.Collections;
import java.util.Map;

public abstract class AbstractCellConfiguration implements ICellConfiguration {

    private Map<String, Object> additionalAttributes;

    public AbstractCellConfiguration() {
    }

    public AbstractCellConfiguration(AbstractCellConfiguration cellConfiguration) {
        this(cellConfiguration.additionalAttributes);
    }

    /**
     * A null or empty map leaves the field null, so a configuration without extras allocates
     * nothing; otherwise a new ArrayMap is built from the given entries.
     */
    public AbstractCellConfiguration(Map<String, Object> attributes) {
        if (attributes != null && !attributes.isEmpty()) {
            this.additionalAttributes = new ArrayMap<String, Object>(attributes);
        }
    }

    @Override
    public void addAdditionalAttribute(String key, Object value) {
        if (additionalAttributes == null) {
            this.additionalAttributes = new ArrayMap<>();
        }
        additionalAttributes.put(key, value);
    }

    @Override
    public void removeAdditionalAttribute(String key) {
        if (additionalAttributes != null) {
            additionalAttributes.remove(key);
        }
    }

    @Override
    public Map<String, Object> getAdditionalAttributes() {
        // Returns an unmodifiable view of the live map, or an empty map while no attribute has
        // ever been added.
        return additionalAttributes != null ? Collections.unmodifiableMap(additionalAttributes) : Collections.emptyMap();
    }
}
