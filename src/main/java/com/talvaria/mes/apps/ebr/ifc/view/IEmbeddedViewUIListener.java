package com.talvaria.mes.apps.ebr.ifc.view;

import java.util.EventListener;

/**
 * Listener for UI events of {@link IEmbeddedViewInPEC}
 */
public interface IEmbeddedViewUIListener extends EventListener {
    // nothing yet
}
