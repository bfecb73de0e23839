package com.talvaria.mes.phase.product.owweigh;

import com.talvaria.mes.shared.product.wd.OWOperationMode0610;

/**
 * <pre>
 * Listener that is notified when the operation mode changes.
 * </pre>
 * 
 */
public interface IOperationModeEventListener0610 {

    /**
     * Only the new mode is passed; a listener that needs the previous mode must track it itself.
     */
    void modeChanged(OWOperationMode0610 newOperationMode);
}
