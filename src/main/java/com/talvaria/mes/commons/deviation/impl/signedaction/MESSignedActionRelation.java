/*
 * Relation between a context object and a signed action. Its constructors only forward to the
 * generated parent, which holds the context key, context name and signed-action reference.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.commons.deviation.impl.signedaction.generated.MESGeneratedSignedActionRelation;

/**
 * The class represents a relation between any object and signed action.
 */
public class MESSignedActionRelation extends MESGeneratedSignedActionRelation implements IMESSignedActionRelation {

    public MESSignedActionRelation(long key) {
        super(key);
    }

    /**
     * The generated copy constructor also copies the state of the signed-action reference handler
     * from the source.
     */
    public MESSignedActionRelation(MESSignedActionRelation copyFromMESSignedActionRelation) {
        super(copyFromMESSignedActionRelation);
    }

    public MESSignedActionRelation(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESSignedActionRelation() {
        super();
    }
}
