package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TransactionHistoryHandler {
	public static final String PREFIX_BATCH_PROPERTY = "B_";
	public static final String PREFIX_SUBLOT_PROPERTY = "S_";
	private TransactionHistoryObject currentTHObject = null;
	private TransactionHistoryContext currentTHContext = null;
	private TransactionType currentTransactionType = null;
	private TransactionSubtype currentTransactionSubtype = null;

	private static final String SEPARATOR = "||";
	private static final String SEPARATOR_FOR_STRING_SPLIT = "\\|\\|";
	private static final String MASKED_SEPARATOR = "\b|\b|\b";

	private static final Map<String, List<String[]>> MATCHING_UDA_CACHE = new Hashtable<String, List<String[]>>();

	/**
	 * Constructor of the TransactionHistoryHandler.
	 * 
	 * @param transactionType
	 *            the transaction type
	 * @param transactionSubtype
	 *            the transaction subtype (may be <code>null</code> if the
	 *            context contains a subtype)
	 * @param thContext
	 *            the context to be used, if this is not desired, specify
	 *            <code>null</code>; furthermore the signature object may be
	 *            null, too
	 */
	public TransactionHistoryHandler(final TransactionType transactionType,
			final TransactionSubtype transactionSubtype, final TransactionHistoryContext thContext) {
		// With no context, the subtype parameter is the only source.
		if ((thContext == null) && (transactionSubtype == null)) {
			throw new MESRuntimeException(this.getClass().getName() + ".historyDataInit(): transaction history subtype"
					+ " is missing");
		}
		// A subtype in the context takes precedence over the parameter.
		if ((thContext == null) || (thContext.getTransactionSubtype() == null)) {
			this.currentTransactionSubtype = transactionSubtype;
		} else {
			this.currentTransactionSubtype = thContext.getTransactionSubtype();
		}
		// This covers a context that is given but where both subtypes are null.
		if (this.currentTransactionSubtype == null) {
			throw new MESRuntimeException(this.getClass().getName() + ".historyDataInit(): transaction history subtype"
					+ " is missing");
		}

		this.currentTransactionType = transactionType;
		this.currentTHContext = thContext;
	}

	/**
	 * @return a new transaction history object
	 */
	private TransactionHistoryObject createTransactionHistoryObject() {
		return new TransactionHistoryObject();
	}

	/**
	 * Returns the current transaction history object.
	 * 
	 * @return the current transaction history object. Note: it's a protected
	 *         method because transaction types using the transaction history
	 *         generator should not need access on the transaction history
	 *         object.
	 */
	protected TransactionHistoryObject getCurrentTransactionHistoryObject() {
		return this.currentTHObject;
	}

	/**
	 * Extracts all needed information from the specified batch and sublot
	 * before the transaction and stores it internally. This data can be written
	 * by the datasweep client calling the method historyDataAfter().
	 * 
	 * @param batch
	 *            the batch on which the transaction is performed
	 * @param sublot
	 *            the sublot on which the transaction is performed. Can be
	 *            <code>null</code>.
	 */
	public void historyDataBefore(final Batch batch, final Sublot sublot) {
		// Each call starts a fresh history object, discarding any unsaved one. historyDataAfter
		// fails unless this ran first.
		this.currentTHObject = this.createTransactionHistoryObject();
		this.fillDataBefore(batch, sublot);
	}

	/**
	 * Extracts all needed information from the specified batch and sublot after
	 * the transaction, stores it into the datasweep database and returns the
	 * filled transaction history object.
	 * 
	 * @param batch
	 *            the batch on which the transaction is performed
	 * @param sublot
	 *            the sublot on which the transaction is performed. Can be
	 *            <code>null</code>.
	 * @return the transaction history entry which was created
	 */
	public ITransactionHistoryObject historyDataAfter(final Batch batch, final Sublot sublot) {
		return this.historyDataAfter(batch, sublot, true);
	}

	/**
	 * Extracts all needed information from the specified batch and sublot after
	 * the transaction, stores it into the datasweep database and returns the
	 * filled transaction history object.
	 * 
	 * @param batch
	 *            the batch on which the transaction is performed
	 * @param sublot
	 *            the sublot on which the transaction is performed. Can be
	 *            <code>null</code>.
	 * @param saveHistory
	 *            whether or not the history be written into the datasweep
	 *            database
	 * @return the transaction history entry, or <code>null</code> if the
	 *         history is not saved
	 */
	protected ITransactionHistoryObject historyDataAfter(final Batch batch, final Sublot sublot, boolean saveHistory) {
		// The object is set only by historyDataBefore and reset after a successful write, so each
		// before call supports exactly one write.
		if (this.currentTHObject == null) {
			throw new MESRuntimeException(this.getClass().getName() + ".historyDataAfter(): "
					+ "current transaction history object is null!");
		}

		if (batch == null) {
			throw new MESRuntimeException(this.getClass().getName() + ".historyDataAfter(): "
					+ "no batch specified!");
		}

		this.fillDataAfter(batch, sublot);
		if (saveHistory) {
			return this.historyDataWriteEntry();
		}

		return null;
	}

	private void fillDataBefore(final Batch batch, final Sublot sublot) {
		if (batch != null) {
			this.fillOldBatchData(batch);
		} else {
			this.clearOldBatchData();
		}
		this.initFromUDA(batch, HistoryDataType.BEFORE);

		if (sublot != null) {
			this.fillOldSublotData(sublot);
		}
		this.initFromUDA(sublot, HistoryDataType.BEFORE);
	}

	private void fillDataAfter(final Batch batch, final Sublot sublot) {
		// The batch is non-null here because historyDataAfter rejects null.
		this.fillNewBatchData(batch);
		this.initFromUDA(batch, HistoryDataType.AFTER);

		if (sublot != null) {
			this.fillNewSublotData(sublot);
		}
		this.initFromUDA(sublot, HistoryDataType.AFTER);
	}

	private void clearOldBatchData() {
		this.currentTHObject.setBatchIdentifierOld(null);
		this.currentTHObject.setBatchExpiryDateOld(null);
		this.currentTHObject.setBatchReleaseStatusOld(null);
		this.currentTHObject.setBatchRetestDateOld(null);
		this.currentTHObject.setBatchProductionDateOld(null);
		this.currentTHObject.setPartOld(null);
		this.currentTHObject.setPotencyOld(null);
	}

	private void fillOldBatchData(final Batch batch) {
		this.currentTHObject.setBatchIdentifierOld(batch.getName());
		this.currentTHObject.setBatchExpiryDateOld(batch.getExpirationTime());
		this.currentTHObject.setBatchReleaseStatusOld(this.getBatchService().getBatchStatus(batch));
		this.currentTHObject.setBatchRetestDateOld(this.getBatchService().getBatchRetestDate(batch));
		this.currentTHObject.setBatchProductionDateOld(this.getBatchService().getBatchProductionDate(batch));
		// The batch must have a part, otherwise this dereference fails.
		this.currentTHObject.setPartOld(batch.getPart().getPartNumber());
		this.currentTHObject.setPotencyOld((batch.getPotency() != null) ? batch.getPotency() : null);
	}

	private void fillNewBatchData(final Batch batch) {
		this.currentTHObject.setBatchIdentifierNew(batch.getName());
		this.currentTHObject.setBatchExpiryDateNew(batch.getExpirationTime());
		this.currentTHObject.setBatchReleaseStatusNew(this.getBatchService().getBatchStatus(batch));
		this.currentTHObject.setBatchRetestDateNew(this.getBatchService().getBatchRetestDate(batch));
		this.currentTHObject.setBatchProductionDateNew(this.getBatchService().getBatchProductionDate(batch));
		this.currentTHObject.setPartNew(batch.getPart().getPartNumber());
		this.currentTHObject.setPotencyNew((batch.getPotency() != null) ? batch.getPotency() : null);
	}

	private void fillOldSublotData(final Sublot sublot) {
		this.currentTHObject.setSublotIdentifierOld(sublot.getName());
		this.currentTHObject.setQuantityOld(sublot.getQuantity());
		// The sublot quantity must be non-null for its symbol to be read.
		this.currentTHObject.setUoMOld(sublot.getQuantity().getSymbol());
		String storageLocationName = null;
		String storageAreaName = null;
		String warehouseName = null;
		Location storageLocation = this.getSublotService().getStorageLocation(sublot);
		// If there is no storage location, location, area and warehouse are all recorded as null.
		// A location without an area, or an area without a warehouse, aborts with an exception
		// instead.
		if (storageLocation != null) {
			storageLocationName = storageLocation.getName();
			Location storageArea = this.getStorageLocationService().getStorageArea(storageLocation);
			if (storageArea != null) {
				storageAreaName = storageArea.getName();
			} else {
				throw new MESRuntimeException("corrupt data: storage loc. " + storageLocationName + " has no storage area");
			}

			Location warehouse = this.getStorageAreaService().getWarehouse(storageArea);
			if (warehouse != null) {
				warehouseName = warehouse.getName();
			} else {
				throw new MESRuntimeException("corrupt data: storage area " + storageAreaName + " has no warehouse");
			}
		}
		this.currentTHObject.setStorageLocationOld(storageLocationName);
		this.currentTHObject.setStorageAreaOld(storageAreaName);
		this.currentTHObject.setWarehouseOld(warehouseName);
		this.currentTHObject.setSublotQualityStatusOld(MESNamedUDASublot.getQualityStatusAsMeaning(sublot));
	}

	private void fillNewSublotData(final Sublot sublot) {
		this.currentTHObject.setSublotIdentifierNew(sublot.getName());
		this.currentTHObject.setQuantityNew(sublot.getQuantity());
		this.currentTHObject.setUoMNew(sublot.getQuantity().getSymbol());
		String storageLocationName = null;
		String storageAreaName = null;
		String warehouseName = null;
		Location storageLocation = this.getSublotService().getStorageLocation(sublot);
		// This applies the same location, area and warehouse rule as for the old sublot data.
		if (storageLocation != null) {
			storageLocationName = storageLocation.getName();
			Location storageArea = this.getStorageLocationService().getStorageArea(storageLocation);
			if (storageArea != null) {
				storageAreaName = storageArea.getName();
			} else {
				throw new MESRuntimeException("corrupt data: storage loc. " + storageLocationName + " has no storage area");
			}

			Location warehouse = this.getStorageAreaService().getWarehouse(storageArea);
			if (warehouse != null) {
				warehouseName = warehouse.getName();
			} else {
				throw new MESRuntimeException("corrupt data: storage area " + storageAreaName + " has no warehouse");
			}
		}
		this.currentTHObject.setStorageLocationNew(storageLocationName);
		this.currentTHObject.setStorageAreaNew(storageAreaName);
		this.currentTHObject.setWarehouseNew(warehouseName);
		this.currentTHObject.setSublotQualityStatusNew(MESNamedUDASublot.getQualityStatusAsMeaning(sublot));
	}

	/**
	 * Fills the rest of the transaction history object. Transfers it into the
	 * datasweep database and sets the transaction history object to null.
	 * @return created transaction history object
	 */
	protected ITransactionHistoryObject historyDataWriteEntry() {
		if (this.currentTHObject == null) {
			throw new MESRuntimeException(this.getClass().getName()
					+ ".historyDataWriteEntry(): current transaction history object is null!");
		}

		this.currentTHObject.setTimestamp(PCContext.getCurrentServerTime());
		User currentUser = PCContext.getFunctions().getCurrentUser();
		// Result format: first name, space, last name, then the login name in parentheses. Each
		// name part is passed through stringOrDashes.
		String userName = StringUtilsEx.stringOrDashes(currentUser.getFirstName()) 
				+ " " + StringUtilsEx.stringOrDashes(currentUser.getLastName()) 
				+ " (" + currentUser.getName() + ")"; 
		this.currentTHObject.setUser(userName);
		String hostName = this.findHostName();
		this.currentTHObject.setWorkstation(hostName);
		this.currentTHObject.setTransactionType(this.currentTransactionType);
		this.currentTHObject.setTransactionSubtype(this.currentTransactionSubtype);

		if (this.currentTHContext != null) {
			this.currentTHObject.setClientContext(this.currentTHContext.getClientContext());
			this.currentTHObject.setOrderIdentifier(this.currentTHContext.getOrderIdentifier());
			this.currentTHObject.setAccessPrivilegeConfidentialObject(this.currentTHContext
					.getAccessPrivilegeConfidentialObject());
			this.currentTHObject.setOrderStepIdentifier(this.currentTHContext.getOrderStepIdentifier());
			this.currentTHObject.setRemark(this.currentTHContext.getRemark());
			// Signature information is written only when the context carries a signature. The
			// other context fields are copied even if null.
			if (this.currentTHContext.getSignature() != null) {
				String signatureInformation = this
						.createStringRepresentationOfSignature(this.currentTHContext.getSignature());
				this.currentTHObject.setSignatureInformation(signatureInformation);
			}
			this.currentTHObject.setDcsPerformer(this.currentTHContext.getDcsPerformer());
			this.currentTHObject.setDcsSystem(this.currentTHContext.getDcsSystem());
			this.currentTHObject.setDcsTimestamp(this.currentTHContext.getDcsTimestamp());

		}

		String emptyText = "";
		AccessPrivilege defaultAccessPrivilege = PCContext.getDefaultAccessPrivilege();
		Object unusedObject = null;
		try {
			// On failure the current object is kept, because the reset below is reached only after
			// a successful save.
			this.currentTHObject.Save(null, emptyText, defaultAccessPrivilege);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(this.getClass().getName() + ".historyDataWriteEntry(): "
					+ "MESATObject.Save() failed", e);
		}
		TransactionHistoryObject result = this.currentTHObject;
		// Clearing the object forces a new historyDataBefore before the next write.
		this.currentTHObject = null;
		return result;
	}

	private String createStringRepresentationOfSignature(IMESSignature signature) {
		// The layout is signer1 LINE_BREAK time1 || comment1 || signer2 [LINE_BREAK time2] ||
		// comment2 ||. There are always four separators, so getPartOfSignatureStringRep can
		// address parts 0 to 3.
		StringBuilder builder = new StringBuilder();

		builder.append(SignatureUtil.getFirstSignerDisplayString(signature));
		builder.append(StringConstants.LINE_BREAK);
		builder.append(this.getLocalizedTimestamp(signature.getTimestamp()));

		builder.append(SEPARATOR);
		String comment = signature.getComment();
		// MASKED_SEPARATOR puts backspace characters between the pipes, so a comment can never
		// contain two adjacent pipes and cannot shift the part indexes. The getters return comment
		// parts in this masked form.
		if (!StringUtils.isEmpty(comment)) {
			// comment can contain the separator
			builder.append(comment.replace(SEPARATOR, MASKED_SEPARATOR));
		}

		builder.append(SEPARATOR);
		builder.append(SignatureUtil.getSecondSignerDisplayString(signature));
		if (signature.getTimestamp2() != null) {
			builder.append(StringConstants.LINE_BREAK);
			builder.append(this.getLocalizedTimestamp(signature.getTimestamp2()));
		}
		builder.append(SEPARATOR);
		comment = signature.getComment2();
		if (!StringUtils.isEmpty(comment)) {
			// comment can contain the separator
			builder.append(comment.replace(SEPARATOR, MASKED_SEPARATOR));
		}
		builder.append(SEPARATOR);

		return builder.toString();
	}

	static String getSigner1StringRep(String completeStringRep) {
		return getPartOfSignatureStringRep(completeStringRep, 0);
	}

	static String getSignatureComment1StringRep(String completeStringRep) {
		return getPartOfSignatureStringRep(completeStringRep, 1);
	}

	static String getSigner2StringRep(String completeStringRep) {
		return getPartOfSignatureStringRep(completeStringRep, 2);
	}

	static String getSignatureComment2StringRep(String completeStringRep) {
		return getPartOfSignatureStringRep(completeStringRep, 3);
	}

	private static String getPartOfSignatureStringRep(String completeStringRep, int partNo) {
		if (StringUtils.isEmpty(completeStringRep)) {
			return null;
		}
		// String.split drops trailing empty strings, so an empty last comment yields null, while
		// an empty first comment yields "". For example, "S1||||S2||||" splits into ["S1", "",
		// "S2"], so part 1 is "" and part 3 is null. A null or empty input returns null for every
		// part.
		String[] split = completeStringRep.split(SEPARATOR_FOR_STRING_SPLIT);
		if (split.length > partNo) {
			return split[partNo];
		}
		return null;
	}

	private String getLocalizedTimestamp(Time timestamp) {
		// Signature timestamps use the SIGNATURE_DATE format, so they match what the signature
		// display shows.
		return MESDateUtility.getLocalizedDateTime(timestamp, IMESDateFormatConfig.SIGNATURE_DATE);
	}

	private String findHostName() {
		try {
			// This is the host running this code, with "Unknown" used when it cannot be resolved.
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "Unknown";
		}
	}

	/**
	 * Services are looked up from ServiceFactory on every call, not held in fields.
	 */
	private IBatchService getBatchService() {
		return ServiceFactory.getService(IBatchService.class);
	}

	private ISublotService getSublotService() {
		return ServiceFactory.getService(ISublotService.class);
	}

	private IStorageLocationService getStorageLocationService() {
		return ServiceFactory.getService(IStorageLocationService.class);
	}

	private IStorageAreaService getStorageAreaService() {
		return ServiceFactory.getService(IStorageAreaService.class);
	}

	private void initFromUDA(final INamedUDA udaObject, HistoryDataType historyType) {
		// has Potential to improve performance by using one query to read all UDAs and apply them to BO
		// instead of loop through according to UDA Name 
		if (udaObject == null) {
			return;
		}
		// Any object that is not a Batch is treated as a sublot.
		UDAType type = udaObject instanceof Batch ? UDAType.BATCH : UDAType.SUBLOT;
		// Each UDA with a matching history column is copied into the prefixed Old or New property.
		// A single read failure aborts the whole fill.
		for (String[] udaEntry : type.getCachedATUDAList()) {
			String udaName = udaEntry[0];
			Object uda;
			try {
				uda = udaObject.getUDA(udaName);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Error fwhen reading UDA of batch / sublot", e);
			}
			String historyProperty = type.getTransactionHistProperty(udaName, historyType);
			this.currentTHObject.setUDA(historyProperty, uda);
		}
	}

	/**
	 * Clears the cache of the UDA names that have a matching column in the
	 * transaction history table.
	 */
	public static void clearMatchingUDACache() {
		// Cached lists are never refreshed otherwise, so the next access after this call re-runs
		// the database query for each object type.
		MATCHING_UDA_CACHE.clear();
	}

	/**
	 * Reads the names of the UDAs of the given object type that have a
	 * matching column with the given prefix in the transaction history table.
	 * 
	 * @param prefix the column prefix of the transaction history table
	 * @param udaClassType the object type of the UDAs
	 * @return the matching UDA names
	 */
	private static List<String[]> getCachedPrefixATUDAList(String prefix, String udaClassType) {
		ColumnDescriptor[] cd = new ColumnDescriptor[] {new ColumnDescriptor("UDA.name")};

		// This selects UDA names of the given object type whose db_name matches an
		// X_TransactionHistory column with the given two-character prefix. The prefix and "New"
		// are stripped from the column name, so column B_ColorNew yields the UDA name Color.
		String query = "  FROM UDA " + " WHERE UDA.object_type = '" + udaClassType + "' and UDA.db_name in ( ";
		String subQuery = null;
		switch (DataBaseUtility.getDatabaseType()) {
			case ORACLE:
				subQuery = "Select replace(substr(APP_TABLE_COLUMN.atc_name, 3), 'New') "
						+ " FROM APP_TABLE_COLUMN, APP_TABLE "
						+ " WHERE APP_TABLE.at_name = 'X_TransactionHistory'"
						+ "    and APP_TABLE_COLUMN.at_key = APP_TABLE.at_key"
						+ "    and substr(APP_TABLE_COLUMN.atc_name, 0, 2) = '" + prefix + "')";
				break;
			case MS_SQL_SERVER:
				subQuery = " Select replace(SUBSTRING(APP_TABLE_COLUMN.atc_name, 3,"
						+ "  LEN(APP_TABLE_COLUMN.atc_name) - 2), 'New', '') "
						+ " FROM APP_TABLE_COLUMN, APP_TABLE "
						+ " WHERE APP_TABLE.at_name = 'X_TransactionHistory'"
						+ "    and APP_TABLE_COLUMN.at_key = APP_TABLE.at_key"
						+ "    and SUBSTRING(APP_TABLE_COLUMN.atc_name, 0, 3) = '" + prefix + "')";
				break;
			default:
				throw new MESRuntimeException("Unsupported DB vendor!");
		}

		query += subQuery;

		return new FastLaneReader().executeQuery(cd, false, query);
	}

	private enum UDAType {
		BATCH(PREFIX_BATCH_PROPERTY, "Batch"), SUBLOT(TransactionHistoryHandler.PREFIX_SUBLOT_PROPERTY, "Sublot");

		private String prefixProperty;
		private String udaClassType;

		private UDAType(String prefix, String theUDAClassType) {
			this.prefixProperty = prefix;
			this.udaClassType = theUDAClassType;
		}

		private List<String[]> getCachedATUDAList() {
			// The whole get-then-put runs under the lock so concurrent first calls run the query
			// only once per object type. Hashtable alone makes the single calls atomic but not the
			// pair. An empty result is cached too; only a missing entry triggers a query.
			synchronized (TransactionHistoryHandler.MATCHING_UDA_CACHE) {
				if (TransactionHistoryHandler.MATCHING_UDA_CACHE.get(this.udaClassType) == null) {
					TransactionHistoryHandler.MATCHING_UDA_CACHE.put(this.udaClassType,
							TransactionHistoryHandler.getCachedPrefixATUDAList(this.prefixProperty, this.udaClassType));
				}
				return TransactionHistoryHandler.MATCHING_UDA_CACHE.get(this.udaClassType);
			}
		}

		private String getTransactionHistProperty(String udaName, HistoryDataType type) {
			// This builds the counterpart of the column naming stripped by the query. For example,
			// B_ + Color + Old gives B_ColorOld, and the AFTER case gives B_ColorNew.
			String suffix = type == HistoryDataType.AFTER ? "New" : "Old";
			return this.prefixProperty + udaName + suffix;
		}
	}

	public enum HistoryDataType {
		BEFORE, AFTER;
	}
}
