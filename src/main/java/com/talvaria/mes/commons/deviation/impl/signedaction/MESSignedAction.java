package com.talvaria.mes.commons.deviation.impl.signedaction;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.impl.signedaction.generated.MESGeneratedSignedAction;

import java.util.Collection;

/**
 * The class represents a signed action. It adds the business logic on top of the generated
 * MESGeneratedSignedAction class.
 */
public class MESSignedAction extends MESGeneratedSignedAction implements IMESSignedAction {

    public MESSignedAction(long key) {
        super(key);
    }

    public MESSignedAction(MESSignedAction copyFromMESSignedAction) {
        super(copyFromMESSignedAction);
    }

    public MESSignedAction(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESSignedAction() {
        super();
    }

    /**
     * Gets the first e-signature of this signed action
     * @return IMESSignature, or null if there is none
     *
     */
    public IMESSignature getESignature() {
        // The service is asked for e-signatures whose context is this action's row.
        IESignatureService service = ServiceFactory.getService(IESignatureService.class);
        Collection<IMESSignature> esignatures = service.getESignatureListForContext(this.getATRow(), false);
        // No signatures gives null, as the documented contract states, instead of an exception.
        if (CollectionUtility.isEmpty(esignatures)) {
            return null;
        }
        // With several signatures, which one is first depends on the order of the collection the
        // service returns.
        return CollectionUtility.getFirstElement(esignatures);
    }
}
