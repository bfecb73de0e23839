/*
 * Reuses the generic order archive action for intermediate workflow orders, adding only a
 * serialization version.
 */
package com.talvaria.mes.apps.order.impl.action.workflow;

import com.talvaria.mes.apps.order.impl.action.ArchiveOrderAction;

/**
 * Archives the intermediate workflow order.
 */
public class ArchiveWorkflowAction extends ArchiveOrderAction {
    private static final long serialVersionUID = 1L;
}
