/*
 * Purge log filter that adds an ascending sort on the X_sequence column, which is the column
 * holding the order in which purge log entries were created.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter;
import com.talvaria.mes.services.archivepurge.impl.purge.generated.MESGeneratedPurgeLogFilter;

/**
 * {@link IMESPurgeLogFilter} implementation.
 */
public class MESPurgeLogFilter extends MESGeneratedPurgeLogFilter implements IMESPurgeLogFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 *
	 * @param server A server reference
	 */
	public MESPurgeLogFilter(final Server server) {
		super(server);
	}

	/**
	 * Constructor.
	 */
	public MESPurgeLogFilter() {
	}

	/**
	 * Factory method
	 * @return created filter
	 */
	public static IMESPurgeLogFilter createFilter() {
		return new MESPurgeLogFilter();
	}

	@Override
	public void addOrderBySequenceNumberAsc() {
		// A sort direction of 1 is passed as ascending, so the lowest sequence numbers come first.
		final short ascending = 1;
		addOrderATColumnBy("X_sequence", ascending);
	}
}
