/*
 * Writes values to live-data tags through the live data connector named "LocalLiveDataAccess",
 * with a main method that runs a fixed table of writes. Each data row is either three entries (tag
 * path, data type as a boxed Short, value) or four entries with a live data area path in front.
 * Every public and private overload wraps its input into such a table and ends in
 * writeOPCValues(String, Object[][]). That method builds one group and one item-to-value map from
 * the whole table and sends them in a single write, then logs whether the result has an error.
 */
package com.talvaria.mes.apps.commons.ifc.forms;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDDataType;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Test class writing values to OPC tags via the live data connector.
 *
 */
public class AutomationIntegrationTestWriteOPCValue {

	private static final Log LOGGER = LogFactory.getLog(AutomationIntegrationTestWriteOPCValue.class);
	private static final String FHO_DEMO_NUMBER_TAGS_INVALID_TAG = "fhoDemo.numberTags.invalidTag";
	private static final String FHO_DEMO_INVALID_TAG = "fhoDemo.invalidTag";
	private static final String INVALID_TAG = "invalidTag";
	private static final String FHO_DEMO_NUMBER_TAGS_U_INT4 = "fhoDemo.numberTags.UInt4";
	private static final String FHO_DEMO_NUMBER_TAGS_INT4 = "fhoDemo.numberTags.Int4";
	private static final String DEFAULT_LIVE_DATA_AREA = "RNA://$Global/LiveDataArea";
	private static final int THREE = 3;

	/**
	 * Example.
	 * 
	 * @param args program arguments
	 */
	public static void main(String... args) {
		PCContext.setProgramArguments(args);

		// The type codes are written as (short) so that autoboxing yields Short, which
		// createWriteDataMap casts to; a plain int here would throw ClassCastException.
		Object[][] tagData = new Object[][] {

			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 1, 4000 },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 1, 4000 },
			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 1, 4002L },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 1, 4002L },
			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 1, "4004" },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 1, "4004" },
			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 2, "4005" },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 2, "4005" },

			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 4, 4006 },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 4, 4006 },
			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 4, 4007L },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 4, 4007L },
			{ FHO_DEMO_NUMBER_TAGS_INT4, (short) 4, "4008" },
			{ FHO_DEMO_NUMBER_TAGS_U_INT4, (short) 4, "4008" },

				{ INVALID_TAG, (short) 4, "4009" },
				{ INVALID_TAG, (short) 1, 4009 },
				{ INVALID_TAG, (short) 12, 4009.0 },
				{ INVALID_TAG, (short) 3, 4009.0F },

				{ FHO_DEMO_INVALID_TAG, (short) 4, "4009" },
				{ FHO_DEMO_INVALID_TAG, (short) 1, 4009 },
				{ FHO_DEMO_INVALID_TAG, (short) 12, 4009.0 },
				{ FHO_DEMO_INVALID_TAG, (short) 3, 4009.0F },

				{ FHO_DEMO_NUMBER_TAGS_INVALID_TAG, (short) 4, "4009" },
				{ FHO_DEMO_NUMBER_TAGS_INVALID_TAG, (short) 1, 4009 },
				{ FHO_DEMO_NUMBER_TAGS_INVALID_TAG, (short) 12, 4009.0 },
				{ FHO_DEMO_NUMBER_TAGS_INVALID_TAG, (short) 3, 4009.0F },
		};
		// Passing false writes each row as its own call, so one failing tag is reported separately
		// instead of failing a combined write.
		writeOPCValues(tagData, false);
		LOGGER.info("Done.");
		System.exit(0);
	}

	private static void writeOPCValues(final Object[][] opcDataToWrite, boolean writeAllValuesAtOnce) {
		if (writeAllValuesAtOnce) {
			writeOPCValues(opcDataToWrite);
		} else {
			int i = 0;
			for (Object[] itemData : opcDataToWrite) {
				LOGGER.info("Writing tag data [" + i + "]: " + Arrays.toString(itemData));
				i++;
				writeOPCValue(itemData);
				try {
					// Pauses one second between single-row writes.
					Thread.sleep(1000L);
				} catch (InterruptedException e) { // NOSONAR
					// Restores the interrupt flag; after that, every later sleep in this loop
					// throws at once, so the remaining rows are written without pauses.
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	public static LDWriteResult writeOPCValue(final String tagPath, final short tagDataType, final Object tagValue) {
		return writeOPCValue(DEFAULT_LIVE_DATA_AREA, tagPath, tagDataType, tagValue);
	}

	public static LDWriteResult writeOPCValue(final String liveDataAreaPath, final String tagPath,
			final short tagDataType, final Object tagValue) {
		return writeOPCValue(new Object[] { liveDataAreaPath, tagPath, tagDataType, tagValue });
	}

	/**
	 * Wraps one row into a one-row table; the area path, if any, travels as the row's first entry.
	 */
	private static LDWriteResult writeOPCValue(final Object[] opcDataToWrite) {
		return writeOPCValues(new Object[][] { opcDataToWrite });
	}

	public static LDWriteResult writeOPCValues(final Object[][] opcDataToWrite) {
		return writeOPCValues(DEFAULT_LIVE_DATA_AREA, opcDataToWrite);
	}

	/**
	 * Write OPC values.
	 * 
	 * @param theLiveDataAreaPath opc live data area path
	 * @param opcDataToWrite OPC data to write
	 * @return LiveDataGroup write result.
	 */
	public static LDWriteResult writeOPCValues(final String theLiveDataAreaPath, final Object[][] opcDataToWrite) {

		ILiveDataConnector connector = ServiceFactory.getService(ILiveDataService.class).getLiveDataConnector("LocalLiveDataAccess");

		String liveDataAreaPath = theLiveDataAreaPath;
		if (opcDataToWrite.length > 0) {
			Object[] columnData = opcDataToWrite[0];
			if (columnData.length > THREE) {
				liveDataAreaPath = (String) columnData[0];
			}
		}

		// Covers a null or empty area, whether passed in or taken from the row.
		if (StringUtils.isEmpty(liveDataAreaPath)) {
			liveDataAreaPath = DEFAULT_LIVE_DATA_AREA;
		}

		// A random UUID in the group name gives each call a distinct group name.
		LDWriteResult writeResult = connector.writeMultipleTagsLiveData(
				LiveDataGroupDescriptor.createHolder(liveDataAreaPath, "fhoGroup_" + UUID.randomUUID()).build(),
				createWriteDataMap(opcDataToWrite));

		if (writeResult.hasError()) {
			LOGGER.error("ERROR writing tag(s): " + writeResult.getError());
		} else {
			LOGGER.info("SUCCESS writing tag(s).");
		}

		return writeResult;
	}

	/**
	 * @param opcDataToWrite opc data to write
	 * @return map of items and values.
	 */
	private static Map<LDItem, Object> createWriteDataMap(final Object[][] opcDataToWrite) {

		Map<LDItem, Object> itemDataMap = new HashMap<>();

		for (Object[] itemData : opcDataToWrite) {

			// we might have live data area string argument set
			int defaultOffset = (itemData.length > THREE) ? 1 : 0;

			String tagPath = (String) itemData[defaultOffset + 0];
			short dataType = (Short) itemData[defaultOffset + 1];

			LDItem ldItem = createLiveDataItem("value", tagPath, dataType);
			Object value = itemData[defaultOffset + 2];

			// Items are keyed by LDItem, so the map holds one value per item as LDItem defines
			// equality.
			itemDataMap.put(ldItem, value);

			// Logs both the numeric type code and its LDDataType mapping, plus the Java class of
			// the value, so mismatches between declared type and value type are visible.
			LOGGER.info("Writing tag '" + tagPath + "' [" + dataType + "/" + LDDataType.getLDDataType(dataType)
					+ "]: " + value + " [" + (value == null ? "n/a" : value.getClass().getName()) + "]");
		}

		return itemDataMap;
	}

	/**
	 * Every item gets the tag name "value"; the tag is identified by its path.
	 */
	private static LDItem createLiveDataItem(final String tagName, final String tagPath, final short tagDataType) {
		LDItem ldItem = new LDItem();
		ldItem.setLdTagName(tagName);
		ldItem.setTagPath(tagPath);
		ldItem.setDataType(tagDataType);
		return ldItem;
	}

}
