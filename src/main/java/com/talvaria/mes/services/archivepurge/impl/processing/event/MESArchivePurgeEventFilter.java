/*
 * A concrete filter type for archive-purge events that adds only constructors and a static factory
 * on top of the generated filter.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.event;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEventFilter;
import com.talvaria.mes.services.archivepurge.impl.processing.event.generated.MESGeneratedArchivePurgeEventFilter;

public class MESArchivePurgeEventFilter extends MESGeneratedArchivePurgeEventFilter
		implements IMESArchivePurgeEventFilter {

    private static final long serialVersionUID = 1L;

    public MESArchivePurgeEventFilter(Server server) {
		super(server);
	}

	public MESArchivePurgeEventFilter() {
        super();
    }

    /**
     * Uses the no-argument constructor, so the returned filter is not bound to a Server.
     */
    public static IMESArchivePurgeEventFilter createFilter() {
        return new MESArchivePurgeEventFilter();
	}
}
