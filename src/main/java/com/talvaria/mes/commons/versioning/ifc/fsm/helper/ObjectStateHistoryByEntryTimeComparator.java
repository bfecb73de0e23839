package com.talvaria.mes.commons.versioning.ifc.fsm.helper;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.ui.Time;

import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Compares ObjectStateHistory objects based on entry time, if this is equal the successor chain is used to decide
 * the order. If the position in the chain is ambiguous both objects are evaluated as equal.
 * This implementation follows the Comparator contract by returning
 * <ul>
 * <li>negative: left side is before right side (lesser/smaller) </li>
 *  <li>zero: left and right sides are equal</li>
 * <li>positive: left side is behind right side (greater/larger) </li>
 * </ul>
 * The primary comparison is done on the entry times.
 */
public class ObjectStateHistoryByEntryTimeComparator implements Comparator<ObjectStateHistory>
{
	/** The logger associated with this class. */
	private static final Log LOGGER = LogFactory.getLog( ObjectStateHistoryByEntryTimeComparator.class );

	/**
	 * <code>true</code> for ascending order, <code>false</code> for descending order.
	 */
	private final boolean sortAscending;

	/**
	 * Creates a comparator with given comparison order.
	 *
	 * @param ascendingOrder <code>true</code> for smaller elements first; <code>false</code> for bigger elements first.
	 */
	ObjectStateHistoryByEntryTimeComparator( final boolean ascendingOrder )
	{
		sortAscending = ascendingOrder;
	}

	@Override
	public int compare( final ObjectStateHistory stateHistLeft, final ObjectStateHistory stateHistRight )
	{
		// Descending order swaps the operands instead of negating the result. The entry-time
		// comparison and the successor-chain tie-break are both reversed this way.
		final ObjectStateHistory stateHist1 = sortAscending ? stateHistLeft : stateHistRight;
		final ObjectStateHistory stateHist2 = sortAscending ? stateHistRight : stateHistLeft;

		// Entry time decides first; the successor chain is only consulted on equal times.
		final int result = Time.compare( stateHist1.getEntryTime(), stateHist2.getEntryTime() );
		if ( result != 0 )
		{
			return result;
		}
		else
		{
			// equal entry times: order by the successor chain
			return compareStateHistories( stateHist1, stateHist2 );
		}
	}

	/**
	 * Compares two given ObjectState histories for sorting them.
	 *
	 * @param oshLeft  The left side of the comparison.
	 * @param oshRight The right side of the comparison.
	 * @return -1 if oshLeft is a predecessor of oshRight, 1 if oshRight is a predecessor of oshLeft, otherwise 0.
	 */
	private int compareStateHistories( final ObjectStateHistory oshLeft, final ObjectStateHistory oshRight )
	{
		final int result;
		// Both directions are checked. When neither entry is in the other's successor chain the
		// result is 0, so a stable sort keeps their input order.
		if ( isPredecessor( oshLeft, oshRight ) )
		{
			result = -1;
		}
		else
		{
			if ( isPredecessor( oshRight, oshLeft ) )
			{
				result = +1;
			}
			else
			{
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Verifies whether or not <b>osh1</b> is a predecessor of <b>osh2</b>, i.e. whether <b>osh2</b> is found in the
	 * successor chain of <b>osh1</b>.
	 *
	 * @param osh1 A state history.
	 * @param osh2 A state history.
	 * @return <code>true</code> if <b>osh1</b> is a predecessor of <b>osh2</b>, otherwise <code>false</code>
	 */
	private boolean isPredecessor( final ObjectStateHistory osh1, final ObjectStateHistory osh2 )
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("1: " +  ObjectStateHistoryHelper.toString( osh1 ) );
			LOGGER.debug("2: " + ObjectStateHistoryHelper.toString( osh2 ) );
		}

		ObjectStateHistory succ = osh1.getSuccessor();
		// The chain is walked until a null successor is reached, so the cost of each comparison
		// grows with the chain length.
		while ( succ != null)
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug("Succ: " + ObjectStateHistoryHelper.toString( succ ) );
			}

			if ( areEqual( osh2, succ ) )
			{
				return true;
			}

			succ = succ.getSuccessor();
		}

		return false;
	}

	/**
	 * Verifies whether or not the state history objects <b>osh1</b> and <b>osh2</b> have the same key.
	 *
	 * @param osh1 A object state history.
	 * @param osh2 A object state history.
	 * @return <code>true</code> if <b>osh1</b> and <b>osh2</b> have the same key,
	 * 			otherwise <code>false</code>
	 */
	@SuppressWarnings( "deprecation" )
	private static boolean areEqual( final ObjectStateHistory osh1, final ObjectStateHistory osh2 )
	{
		// Entries are matched by key rather than by object identity, so separately loaded
		// instances of the same history entry count as equal.
		return osh1.getKey() == osh2.getKey();
	}
}
