/*
 * Works in two stages. An SQL query selects distinct sublot keys by joining sublots and batches to
 * the transaction history on the new sublot and batch identifiers. That query filters by client
 * context and by the configured transaction type and subtype. The keys are then loaded as sublots
 * through a SublotFilter that also searches on X_labelID. The result is published as the
 * unprintedSublots output.
 */
package com.talvaria.mes.apps.wip.impl.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SublotFilter;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This Activity must be used as ActivitySetStep only. It provides an output item (vector) which contains the
 * sublots without a label that were created by transactions of the given client context.
 */
public class UnprintedSublotActivity extends ActivitySupport {
	
	public static final String OUTPUT_UNPRINTED_SUBLOTS = "unprintedSublots";
	
	public static final String INPUT_TH_CLIENT_CONTEXT = "transactionHistoryClientContext";

	public static final String CONFIG_TRANSACTION_TYPE = "transactionType";
	
	public static final String CONFIG_TRANSACTION_SUBTYPE = "transactionSubType";

	/**
	 * The defaults select INPUT transactions of subtype SPLIT; the configuration can replace them
	 * with the string form of other values.
	 */
	public UnprintedSublotActivity() {
		this.setConfigurationItem(CONFIG_TRANSACTION_TYPE, TransactionType.INPUT.toString());
		this.setConfigurationItem(CONFIG_TRANSACTION_SUBTYPE, TransactionSubtype.SPLIT.toString());
	}
	
	@Override
	public Response doWork() {
		Vector result = null;
		final String transactionContext = (String) getInputItem(INPUT_TH_CLIENT_CONTEXT);
		final Object objTransactionType = getConfigurationItem(CONFIG_TRANSACTION_TYPE);
		final Object objTransactionSubType = getConfigurationItem(CONFIG_TRANSACTION_SUBTYPE);
		// All three values must be present. If any is null, no query runs and the output is an
		// empty Vector rather than null.
		boolean hasRequiredValues = transactionContext != null;
		hasRequiredValues &= objTransactionType != null;
		hasRequiredValues &= objTransactionSubType != null;
		
		if ( hasRequiredValues ) {
			// The configured strings are converted back into type objects, and their getValue
			// results are compared with the integer history columns in the SQL.
			TransactionType transactionType = TransactionType.valueOf((String) objTransactionType);
			TransactionSubtype transactionSubType = TransactionSubtype.valueOf((String) objTransactionSubType);

			final StringBuilder sb = new StringBuilder();
			// distinct is needed because several history rows can match one sublot, and each would
			// otherwise repeat its key.
			sb.append("select distinct SUBLOT.sublot_key").append(StringConstants.LINE_BREAK);
			sb.append("from SUBLOT inner join BATCH on (SUBLOT.batch_key = BATCH.batch_key)").
			   append(StringConstants.LINE_BREAK);
			sb.append("inner join AT_X_TransactionHistory th ").
			   append("on (SUBLOT.sublot_name = th.X_sublotIdentifierNew_S ").
			   append("and BATCH.batch_name = th.X_batchIdentifierNew_S)").
			   append(StringConstants.LINE_BREAK);
			// quotes are doubled so the context stays inside the SQL string literal
			sb.append(" where th.X_clientContext_S = '").append(transactionContext.replace("'", "''")).append("'").
			   append(StringConstants.LINE_BREAK);
			sb.append("   and th.X_transactionType_I = ").append(transactionType.getValue()).
			   append(StringConstants.LINE_BREAK);
			sb.append("   and th.X_transactionSubtype_I = ").append(transactionSubType.getValue());
			
			final List sublotKeys = getFunctions().getArrayDataFromActive(sb.toString());
			
			// With no keys, the query result is published directly as the output and no sublot
			// filter is run.
			if ( sublotKeys.size() == 0 ) {
				result = (Vector) sublotKeys;
			} else {
				// Each row comes back as a String array whose first element is the key. Rows are
				// replaced in place by that key so the list can be passed to the filter as plain
				// key values.
				for ( int index = 0; index < sublotKeys.size(); index++ ) {
					String key = ((String[]) sublotKeys.get(index))[0];
					sublotKeys.set(index, key);
				}
				final SublotFilter sublotFilter = new SublotFilter(PCContext.getServerImpl());
				final short groupId = 1;
				final short groupOperand = 1;
				// The filter combines an X_labelID search with a null value and the collected key
				// list, so the result is restricted to those keys and that label criterion.
				sublotFilter.addSearchBy("X_labelID", groupId, groupOperand, null);
				sublotFilter.addSearchBy((short) 2, (short) 2, sublotKeys);
				sublotFilter.addOrderBy((short) 3, (short) 1);
				result = PCContext.getFunctions().getFilteredSublots(sublotFilter);
			}

			
		} else {
			result = new Vector();
		}
		this.setOutputItem(OUTPUT_UNPRINTED_SUBLOTS, result);

		return new Response();
	}
	
	
	@Override
	public String getActivityDescription() {
		return "This Activity must be used as ActivitySetStep only and supports with an output item containing sublots " +
			"which are not printed and belong to the current RuntimeActivitiySet";
	}
	
	@Override
	public ItemDescriptor[] outputDescriptors() {
		final ItemDescriptor result[] = new ItemDescriptor[1];

		result[0] = ItemDescriptor.createItemDescriptor(
				this.getClass(), OUTPUT_UNPRINTED_SUBLOTS, List.class, 
				new Object[] {
					"shortDescription", 
					"this output item contains all Sublots which are not printet yet " +
					"and belong to the current RuntimeActivitiySet",
		});
		
		return result;
	}
	
	@Override
	public ItemDescriptor[] inputDescriptors() {
		final ItemDescriptor result[] = new ItemDescriptor[1];

		result[0] = ItemDescriptor.createItemDescriptor(
				this.getClass(), INPUT_TH_CLIENT_CONTEXT, String.class, 
				new Object[] {
					"shortDescription", "Client context in order to identify the related sublots.", 
		});
		
		return result;
	}
	
	@Override
	public ItemDescriptor[] configurationDescriptors() {
		// Both value lists are expanded into the triple format built by getEnumeration before
		// being attached as enumerationValues.
		final Object[] transactionTypes = getEnumeration(TransactionType.LIST_VALUES);
		final Object[] transactionSubTypes = getEnumeration(TransactionSubtype.LIST_VALUES);
		
		final ItemDescriptor result[] = new ItemDescriptor[2];
		result[0] = ItemDescriptor.createItemDescriptor(
				this.getClass(), CONFIG_TRANSACTION_TYPE, String.class, 
				new Object[] {
					"shortDescription", 
					"Transaction type to filter for sublots.", 
					"enumerationValues", transactionTypes
		});
		result[1] = ItemDescriptor.createItemDescriptor(
				this.getClass(), CONFIG_TRANSACTION_SUBTYPE, String.class, 
				new Object[] {
					"shortDescription", 
					"Transaction sub type to filter for sublots.", 
					"enumerationValues", transactionSubTypes,
		});
		
		return result;
	}

	/**
	 * Formats the incoming enumeration so that it can be used as enumeration values of an item descriptor.
	 * 
	 * @param listValues source
	 * 
	 * @return formatted enumeration values
	 */
	private Object[] getEnumeration(final List listValues) {
		// Each value contributes three entries: its string form twice, then its simple class name
		// and string joined by a dot. For example, a value INPUT of class TransactionType gives
		// INPUT, INPUT, TransactionType.INPUT.
		final List list = new ArrayList();
		for (Iterator iter = listValues.iterator(); iter.hasNext();) {
			final Object object = iter.next();
			list.add(object.toString());
			list.add(object.toString());
			list.add(object.getClass().getSimpleName() + "." + object.toString());
		}
		return list.toArray();
	}
}
