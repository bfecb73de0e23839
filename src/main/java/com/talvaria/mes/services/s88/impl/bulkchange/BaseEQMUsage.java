package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IUsageInS88Structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Entity class implementing {@link IUsageInS88Structure} for usages of equipment entities in S88 structures.
 */
@Table(name = "AT_X_EQMUsageIdxEntry")
public class BaseEQMUsage extends AbstractUsageInS88Structure {

	static final Log LOGGER = LogFactory.getLog(BaseEQMUsage.class);

	private String eqmName;

	/**
	 * Getter for the using structure key, read via the join to the header table.
	 * <p/>
	 *
	 * @return the using structure key
	 */
	@Column(name = "X_UsingStructureKey_I")
	@JoinTable(name = "AT_X_UsageIdxHeader", alias = TABLE_ALIAS_HDR)
	@JoinCondition(joinColumn = "atr_key", column = "X_HeaderKey_I")
	public long getUsingStructureKey() {
		// Exposes the inherited key as property "usingStructureKey" so that createFilterForSearch
		// can filter on it. The value is read from the header table joined through X_HeaderKey_I.
		return super.getUsingStructureKeyInternal();
	}

	/**
	 * Getter for the equipment name
	 * <p/>
	 *
	 * @return the equipment name
	 */
	@Column(name = "X_EquipmentName_S")
	public String getEquipmentName() {
		return eqmName;
	}

	/**
	 * Setter for the equipment name
	 *
	 * @param eqmNameParam the equipment name
	 */
	public void setEquipmentName(String eqmNameParam) {
		this.eqmName = eqmNameParam;
	}

	/**
	 * @param structureKeys    the structure keys
	 * @param equipmentNames   the equipment names
	 * @return copy of relevant usages in this structure with the equipment names being in the given collection of equipment names
	 */
	public static Collection<IUsageInS88Structure> getUsages(
			final List<Long> structureKeys,
			Collection<String> equipmentNames) {
		// Each sublist becomes its own query, and the results are appended in order.
		List<List<Long>> structureKeysPerElement = DataBaseUtility.splitUpElementList(structureKeys);

		List<IUsageInS88Structure> listOfUsage = new ArrayList<IUsageInS88Structure>();

		for (List<Long> usingStrKeyElement : structureKeysPerElement) {
			// prepare filter for search
			IFastBeanReaderFilter<BaseEQMUsage> filter = createFilterForSearch(usingStrKeyElement, equipmentNames);
			// Every query is read in pages of PAGE_SIZE (50000) rows.
			listOfUsage.addAll(FastBeanReaderSingletonProvider.getFastBeanReader().fetchDataPaged(filter, PAGE_SIZE));
		}

		return listOfUsage;
	}

	/**
	 * @param usingStructureKeys  the using structure keys
	 * @param equipmentNames equipment names
	 * @return a filter for fast bean reader
	 */
	private static IFastBeanReaderFilter<BaseEQMUsage> createFilterForSearch(
			Collection<Long> usingStructureKeys,
			Collection<String> equipmentNames) {
		IFastBeanReaderFilter<BaseEQMUsage> filter = FastBeanReaderSingletonProvider.getFastBeanReader()
				.createFilter(BaseEQMUsage.class);
		// add filter criteria to filter
		if (equipmentNames != null && !equipmentNames.isEmpty()) {
			// Only a non-empty collection restricts the names; null or empty leaves them
			// unrestricted.
			filter.forPropertyIn("equipmentName", equipmentNames);
		}
		if (usingStructureKeys != null && !usingStructureKeys.isEmpty()) {
			// With neither keys nor names the filter has no condition and matches every entry of
			// AT_X_EQMUsageIdxEntry.
			filter.forPropertyIn("usingStructureKey", usingStructureKeys);
		}

		return filter;
	}

}
