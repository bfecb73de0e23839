/*
 * Decides which template-entity attributes are tracked, excluding names that start with
 * "gxpContext" and the "isTemplate" flag.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.s88equipment.impl.S88TemplateEntity;

public class EqmPropertySupportForEqmTemplateEntity extends EqmPropertySupportForHistoryOwner {

    public EqmPropertySupportForEqmTemplateEntity() {
        super(S88TemplateEntity.class);
    }

    @Override
    public boolean shallEventsForAttributeBeTracked(final String attributeName) {
        // A prefix match, so every attribute in the gxpContext family is left out.
        if (attributeName.startsWith("gxpContext")) {
            return false;
        }
        if ("isTemplate".equals(attributeName)) {
            return false;
        }

        // default if no restriction found: delegate to base implementation
        return super.shallEventsForAttributeBeTracked(attributeName);
    }
}
