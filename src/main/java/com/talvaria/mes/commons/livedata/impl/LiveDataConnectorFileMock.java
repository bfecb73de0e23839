/*
 * Serves live-data reads, writes, monitoring and browsing from plain text files in the temporary
 * directory instead of a live server. Each group maps to one "tagPath = value; modifier" file,
 * created on first use and named from the server path and group name. Group details are cached per
 * descriptor in a shared cache: single-tag calls reuse them, while bundle calls build a temporary
 * group and flush it afterwards. Reads and writes resolve each tag to its path and data type
 * through the cached details, then scan or rewrite the file line by line. Marker names in tag
 * names, paths, modifiers or a "<...>" global line trigger simulated errors, bad quality or
 * counters.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDDataType;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.commons.livedata.ifc.LDGroup;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDMonitorResult;
import com.talvaria.mes.commons.livedata.ifc.LDPingResult;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link ILiveDataConnector} based on files.
 */

public class LiveDataConnectorFileMock implements ILiveDataConnector
{
	private static final Log LOGGER = LogFactory.getLog(LiveDataConnectorFileMock.class);

	/**
	 * Group details keyed by group descriptor; read and write calls fill it, and
	 * flushLiveDataGroup empties an entry, so bundle calls never keep their temporary group.
	 */
	private final ServerGroupDetailsCache servers = new ServerGroupDetailsCache();

	/**
	 * Scanner reads, writeTagValueToFile and sortFile all decode and encode group files with this
	 * charset.
	 */
	private static final Charset FIX_CHARSET = Charset.forName("ISO-8859-1");
	private static final String TAG_READ_ERROR = "A tag reading error has occurred.";
	private static final String MSGCAT = "liveData_UIMessage";
	private static final String MSG_BROWSER_CONFIG_FILE_NOT_FOUND = "fileMock_noConfigurationFile_ErrorMsg";

	/**
	 * Group files and browser configuration files are looked up and created under this directory.
	 */
	private static final String TEMP_USER_DIR = MESTemporaryFileUtils.TEMP_DIR_PATH;
	private static final String RUNNING_USER_DIR = MESFileUtils.USER_DIR;
	
	/**
	 * Marker names compared against a tag's LD name, its tag path, or the modifier after ';' on
	 * its file line.
	 */
	private static final String WRITE_ONLY_TAG = "WriteOnly";
	private static final String BAD_QUALITY_TAG = "BadQuality";
	private static final String READ_ONLY_TAG = "ReadOnly";
	private static final String WRITE_ERROR_TAG = "WriteError";
	private static final String READ_ERROR_TAG = "ReadError";
	private static final String DOT = ".";
	private static final String POUND_SIGN = "#";

	/**
	 * Holds the tag IDs of running monitor calls; synchronized so that cancelMonitorLiveData on
	 * another thread can remove an entry the polling loop checks. Keyed by tag ID alone, so the
	 * same tag name in two groups counts as one.
	 */
	private final Set<String> monitoredTags = Collections.synchronizedSet(new HashSet<>());
	
	private static final String BROWSER_FILE_EXTENSION = ".cfg";

	/**
	 * Constructor.
	 * 
	 * @param automationIntegrationServerName name of integration that is used
	 */
	public LiveDataConnectorFileMock(final String automationIntegrationServerName) {
		// The comparison ignores case, so "livedataaccessfilemock" is accepted too; any other name
		// fails construction.
		if (!"LiveDataAccessFileMock".equalsIgnoreCase (automationIntegrationServerName)) {
			throw new IllegalArgumentException ("The automationIntegrationServerName must be LiveDataAccessFileMock");
		}
	}

	/**
	 * Constructor for default name of integration that is used.
	 */
	public LiveDataConnectorFileMock() {
		this ("LiveDataAccessFileMock");
	}

	/**
	 * Builds group details through the live-data service and caches them, unless the server path
	 * ends with "BAD", which simulates a server that rejects the group; in that case nothing is
	 * cached.
	 */
	private LDGroupDetails createGroup (final LiveDataGroupDescriptor group) {
		final LDGroupDetails details = ServiceFactory.getService (ILiveDataService.class).createLDGroupDetails (group);
		final String serverPath = group.getServerPath ();

		if (serverPath.endsWith ("BAD")) {
			throw new MESRuntimeException ("can't add serverPath " + serverPath);
		}
		// Caching only after the "BAD" check means a failed creation is retried on the next call
		// rather than served from the cache.
		this.servers.putLDGroupDetails (group, details);
		return details;
	}

	/**
	 * Same as createGroup, but the details are built from the caller's item list, as bundle reads
	 * and writes have no preconfigured group.
	 */
	private LDGroupDetails createGroupforBundleAccess (final LiveDataGroupDescriptor group, final List<LDItem> liveDataItems) {
		final LDGroupDetails details = ServiceFactory.getService (ILiveDataService.class).createLDGroupDetails (group, liveDataItems);
		final String serverPath = group.getServerPath ();

		if (serverPath.endsWith ("BAD")) {
			throw new MESRuntimeException ("can't add serverPath " + serverPath);
		}
		this.servers.putLDGroupDetails (group, details);
		return details;
	}

	/**
	 * @see com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector#getLiveDataGroup(com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor)
	 */
	@Override
	public LDGroup getLiveDataGroup (final LiveDataGroupDescriptor group) {
		final LDGroup ldGroup = new LDGroup ();

		// Only reports a group that an earlier read or write cached; it never creates one, so a
		// fresh connector answers "group not found".
		if (this.servers.getLDGroupDetails (group) != null) {
			ldGroup.setServerPath (group.getServerPath ());
			ldGroup.setGroupName (group.getGroupName ());
		} else {
			ldGroup.setError ("group not found");
		}
		return ldGroup;
	}

	/**
	 * Verifies the tags of the given group details for the given server path.
	 */
	public LDVerifyTagsResult verifyTagsOfLiveDataGroup(final String path2server, final LDGroupDetails lDGroupDetails) {
		// Simulates tag verification: a server path ending in "BAD" fails as a whole, otherwise
		// each item is checked by its path and name and the rest pass.
		final LDVerifyTagsResult result = new LDVerifyTagsResult();
		
		if (path2server.endsWith ("BAD")) {
			result.setError ("No browser for serverPath: " + path2server);
		} else {
			for (LDItem item : lDGroupDetails.getItems ()) {
				// A null path or one ending in ".BAD" marks the tag as wrong; the continue skips
				// the type check, which would otherwise call equals on a null path.
				if (item.getTagPath () == null || item.getTagPath().endsWith(".BAD")) {
					result.addWrongTag (item.getLdTagName ());
					continue;
				} else if (item.getLdTagName().equals(READ_ERROR_TAG) || item.getTagPath().equals(READ_ERROR_TAG)) {
					result.addWrongTypeTag (item.getLdTagName ());
					result.addWrongTagType("float");
					continue;
				}
			}
		}

		return result;
	}
	
	/**
	 * @see com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector#verifyTagsOfLiveDataGroup(com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor,
	 *      com.talvaria.mes.commons.livedata.ifc.LDGroupDetails)
	 */
	@Override
	public LDVerifyTagsResult verifyTagsOfLiveDataGroup (final LiveDataGroupDescriptor ldGroupDescriptor, final LDGroupDetails lDGroupDetails) {
		// Delegates with only the server path, so the check never looks at the group name.
		return verifyTagsOfLiveDataGroup(ldGroupDescriptor.getServerPath(), lDGroupDetails);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDWriteResult writeLiveData(final LiveDataGroupDescriptor group, final String[] tagIDs, final Object[] arrValue) {
		LDWriteResult result = new LDWriteResult();
		LDError[] errors;

		// Mock failures become the result's error text instead of an exception; per-tag outcomes
		// go into the items array.
		try {
			errors = doWriteLiveData(group, tagIDs, arrValue);
		} catch (LiveDataMockException e) {
			result.setError(e.getMessage());
			return result;
		}

		result.setItems(errors);

		return result;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDWriteResult writeMultipleTagsLiveData(final LiveDataGroupDescriptor theGroup,
			final Map<LDItem, Object> writeDataMap) {
		LDWriteResult result = new LDWriteResult();
		// create the name of the group in the same manner like the filemock does it for the browser
		LiveDataGroupDescriptor groupForLDaccess = createNewGroupName(theGroup);
		
		Pair<LDError[], LDItem[]> writeResultPair = null;
		// The finally block flushes the temporary group even on error, so the next bundle call
		// rebuilds details from its own item list. Example: group "Line#3" is written as group
		// "Line", and any cached "Line" entry is removed afterwards.
		try {
			writeResultPair = doWriteBundleTagLiveData(groupForLDaccess, writeDataMap);
		} catch (LiveDataMockException e) {
			result.setError(e.getMessage());
			return result;
		} finally {
			//cleanup - remove temporary LD-Group
			flushLiveDataGroup(groupForLDaccess);
		}

		// Reached only when the try returned normally, so the pair is set here.
		result.setItems( writeResultPair.getFirst());
		result.setWritenLdItems(writeResultPair.getSecond());
		
		return result;
	}

	private LDError[] doWriteLiveData(final LiveDataGroupDescriptor group,
			final String[] tagIDs, final Object[] arrValue) throws LiveDataMockException {

		// Null is rejected up front, while an empty array yields an empty error array after the
		// file is still resolved.
		if (tagIDs == null)
			throw new LiveDataMockException ("NULL TAG PATH ARRAY");

		// Group details must exist before the file name is built, because a new file is filled
		// with defaults from their items.
		final LDGroupDetails ldGroupDetails = getOrCreateGroupDetails (group);
		final String filename = getFileNameForLiveDataGroup (group, ldGroupDetails, tagIDs);
		final LDError[] errors = new LDError[tagIDs.length];
		int i = 0;
		
		// arrValue is read at the same index as tagIDs, so values must be given in tag order; the
		// i-th error belongs to the i-th tag.
		for (String tagID : tagIDs) {
			Pair<String, Short> tagPathAndDatatypePair = getTagPathAndDatatype(ldGroupDetails, tagID);

			final short dataType = tagPathAndDatatypePair.getSecond();
			final String tagPath = tagPathAndDatatypePair.getFirst();
			// A LiveDataMockException from any tag aborts the rest; values written for earlier
			// tags remain in the file.
			final LDError error = writeTagData(arrValue[i], filename, tagID, dataType, tagPath);

			errors[i] = error;
			++i;
		}
	
		return errors;
	}
	
	/**
	 * @param group
	 * @param writeDataMap
	 * @return
	 * @throws LiveDataMockException
	 */
	private Pair<LDError[], LDItem[]> doWriteBundleTagLiveData(final LiveDataGroupDescriptor group, 
			final Map<LDItem, Object> writeDataMap) throws LiveDataMockException {
		
		if (writeDataMap == null) {
			throw new LiveDataMockException("NULL LDITem to Object MAP");
		}

		// Keys and values are copied from the same map without changes in between, so the i-th key
		// and the i-th value belong to one entry.
		final List<LDItem> updateTagList = new ArrayList<>(writeDataMap.keySet());
		
		// order in LDItem list corresponds to the order in the object list!
		final ArrayList<Object> writeValueList = new ArrayList<>(writeDataMap.values());
		final Object[] writeValueArray = writeValueList.toArray(new Object[writeValueList.size()]);


		// Bundle groups carry the caller's items, so the lookup below uses LDItem equality, not
		// tag names.
		LDGroupDetails ldGroupDetails = getOrCreateGroupDetailsForBundleRead(group, updateTagList);
		// Existing bundle files get lines appended for items they lack, so every requested item
		// can be found on disk.
		final String filename = getFileNameForLiveDataGroupBundleAccess(group, ldGroupDetails, updateTagList);

		final LDError[] errors = new LDError[updateTagList.size()];
		int i =0;

		for (LDItem updateTag : updateTagList) {

			Pair<String, Short> tagPathAndDatatypePair = getTagPathAndDatatypeMultipleAccess(ldGroupDetails, updateTag);

			final short dataType = tagPathAndDatatypePair.getSecond();
			final String tagPath = tagPathAndDatatypePair.getFirst();
			// The LD tag name is passed so that the WriteError and ReadOnly markers work on names
			// as well as paths.
			final LDError error = writeTagData(writeValueArray[i], filename, updateTag.getLdTagName(), dataType, tagPath);

			errors[i] = error;
			++i;
		}

		// Returns the items in the order the errors were produced, letting callers match error i
		// to item i.
		return new Pair<>(errors, updateTagList.toArray(new LDItem[updateTagList.size()]));
	}

	/**
	 * @param oneValue
	 * @param filename
	 * @param tagID
	 * @param dataType
	 * @param tagPath
	 * @return
	 * @throws LiveDataMockException
	 */
	private LDError writeTagData (final Object oneValue, final String filename, final String tagID, final short dataType, final String tagPath) throws LiveDataMockException {
		// Any exception, including a type mismatch from the service check, is turned into
		// LiveDataMockException, which the public callers report as the whole call's error.
		try {
			ServiceFactory.getService (ILiveDataService.class).checkObjectType (oneValue, dataType);

			// These markers return an error without touching the file, so the stored value stays
			// unchanged.
			if (tagID.equals (WRITE_ERROR_TAG) || tagPath.equals (WRITE_ERROR_TAG) || tagID.equals (READ_ONLY_TAG) || tagPath.equals (READ_ONLY_TAG)) {
				// check, if we should simulate an error
				return new LDError ("TAG WRITE ERROR");
			} else {
				// The value is turned into text via LDDataType.objectToString before it is written
				// into the line.
				final boolean isWriteSuccess = writeTagValueToFile (filename, tagPath, LDDataType.objectToString (oneValue));

				// An LDError with a null message marks success; "FILE WRITE ERROR" covers any
				// false result from writeTagValueToFile.
				return isWriteSuccess ? new LDError (null) : new LDError ("FILE WRITE ERROR");
			}
		} catch (Exception e) {
			throw new LiveDataMockException (e.getMessage ());
		}
	}

	private LDGroupDetails getOrCreateGroupDetails(final LiveDataGroupDescriptor group) throws LiveDataMockException {
		// Cache first, so repeated calls for one group share the same details and file.
		LDGroupDetails ldGroupDetails = this.servers.getLDGroupDetails(group);

		// A rejected "BAD" server path surfaces as a checked mock exception, which callers turn
		// into a result error.
		if (ldGroupDetails == null) {
			try {
				ldGroupDetails = createGroup(group);
			} catch (MESRuntimeException e) {
				throw new LiveDataMockException(e.getMessage());
			}
		}
		return ldGroupDetails;
	}

	private LDGroupDetails getOrCreateGroupDetailsForBundleRead(final LiveDataGroupDescriptor group, final List<LDItem> liveDataItems) throws LiveDataMockException {
		// Unlike getOrCreateGroupDetails, the cached entry wins over the given items when both
		// exist.
		LDGroupDetails ldGroupDetails = this.servers.getLDGroupDetails(group);

		if (ldGroupDetails == null) {
			try {
				ldGroupDetails = createGroupforBundleAccess(group, liveDataItems);
			} catch (MESRuntimeException e) {
				throw new LiveDataMockException(e.getMessage());
			}
		}
		return ldGroupDetails;
	}

	private LiveDataGroupDescriptor createNewGroupName(final LiveDataGroupDescriptor theGroup) {
		String newGroupName = theGroup.getGroupName();

		// Everything from the last '#' on is dropped: "A#B#C" becomes "A#B", and a name without
		// '#' is kept as is.
		if (theGroup.getGroupName().contains(POUND_SIGN)) {
			int index = theGroup.getGroupName().lastIndexOf(POUND_SIGN);
			newGroupName = theGroup.getGroupName().substring(0, index);
		}

		// The new descriptor copies the rest of the given one and differs only in its group name.
		return LiveDataGroupDescriptor.createHolder(theGroup, newGroupName).build();
	}

	/**
	 * @param serverPath
	 * @return string usable in file paths
	 */
	private static String serverPathToFilePart (final String serverPath) {
		String serverPathPart = serverPath;
		// Filenames do not allow / or :; replace by underscores
		serverPathPart = serverPathPart.replace('/', '_');
		// Example: "host:1/area" becomes "host_1_area".
		return serverPathPart.replace(':', '_');
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDMonitorResult monitorLiveData(final LiveDataGroupDescriptor group,
			final String tagID, final Operators compareOperator, final Object compareValue1,
			final Object compareValue2, final int maxWaitMs) {
		
		LDMonitorResult result = new LDMonitorResult();

		// A tag already in the set gets an error at once; returning before the try leaves the
		// first monitor's entry in place.
		if (!this.monitoredTags.add(tagID)) {
			result.setError("Tag " + tagID + " from group " + group.getGroupName()
					+ " on server " + group.getServerPath() + " was already monitored.");
			return result;
		}

		try {
			// Up to three reads; with two sleeps of maxWaitMs / 2 between them, the call waits
			// about maxWaitMs in total before giving up. Example: maxWaitMs 1000 reads at roughly
			// 0, 500 and 1000 ms.
			for (int i = 0; i <= 2; ++i) {
				// cancelMonitorLiveData removes the tag from the set; checking before each read
				// turns that into a cancellation error.
				if (!this.monitoredTags.contains(tagID)) {
					result.setError("Monitoring tag was cancelled.");
					return result;
				}
				// Reads one tag through the normal read path, so file markers and counters apply
				// here too; the source 2 passed in is ignored by readLiveData.
				final LDReadResult readResult = readLiveData(group, 2, new String[]{tagID});
				if (readResult.hasError()) {
					LOGGER.error("Error " + readResult.getError() + " reading tagID " + tagID);
					result.setError(readResult.getError());
					return result;
				}
				// A single tag was read, so index 0 holds its data.
				final TagData data = readResult.getItems()[0];
				if (data != null && ServiceFactory.getService(ILiveDataService.class).isConditionMet(
						data, compareOperator, compareValue1, compareValue2)) {
					result.setTagData(data);
					return result;
				}

				// No sleep after the last read, since the loop ends and the call returns with no
				// tag data and no error.
				if (i < 2) {
					try {
						// An interrupt restores the thread's flag and the loop goes on to the next
						// read without waiting.
						Thread.sleep(maxWaitMs / 2);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		} finally {
			// Freed on every exit, so a later monitor of the same tag is accepted.
			this.monitoredTags.remove(tagID);
		}
		return result;
	}

	/**
	 * @param group
	 * @param ldGroupDetails
	 * @param tagIDs
	 * @return filename
	 * @throws LiveDataMockException
	 */
	private String getFileNameForLiveDataGroup (final LiveDataGroupDescriptor group, final LDGroupDetails ldGroupDetails, final String[] tagIDs) throws LiveDataMockException {
		// Example: server "host:1" and group "G" give "host_1.G", which is then built with the
		// .txt extension under the temp directory.
		final String filePart = serverPathToFilePart(group.getServerPath()) + DOT + group.getGroupName();
		// Null tag IDs for ldItems selects the single-access fill path in getFileNameForTagPath.
		final String fileName = getFileNameForTagPath(filePart, ldGroupDetails, tagIDs, null);

		// A null name means an IOException was logged while preparing the file.
		if (fileName == null)
			throw new LiveDataMockException ("FILE CREATION ERROR");

		return fileName;
	}
	
	/**
	 * @param group
	 * @param ldGroupDetails
	 * @param ldItems
	 * @return filename
	 * @throws LiveDataMockException
	 */
	private String getFileNameForLiveDataGroupBundleAccess (final LiveDataGroupDescriptor group, final LDGroupDetails ldGroupDetails, final List<LDItem> ldItems) throws LiveDataMockException {
		// Same file naming as single access, so a bundle group and a single group with the same
		// name share one file.
		final String filePart = serverPathToFilePart(group.getServerPath()) + DOT + group.getGroupName();
		final String fileName = getFileNameForTagPath(filePart, ldGroupDetails, null, ldItems);

		if (fileName == null) {
			throw new LiveDataMockException ("FILE CREATION ERROR");
		}
		
		return fileName;
	}

	private String getFileNameForTagPath(final String filePart, final LDGroupDetails ldGroupDetails, final String[] tagIDs,
					final List<LDItem> ldItems) throws LiveDataMockException {
		try {
			// Resolving to an absolute path keeps later File and stream calls independent of the
			// working directory.
			final File file = MESFileUtils.buildFile (TEMP_USER_DIR, filePart, ".txt");
			final String fileName = file.getAbsolutePath();
			
			// Anything but a regular file is created and filled with default lines; if creation
			// fails only an error is logged and the name is still returned.
			if (!file.isFile ()) {
				if (file.createNewFile ()) {
					LOGGER.warn ("File for mock did not exist. Created " + fileName);

					// Single access writes defaults only for the requested tags; tags added later
					// get no line until a write appends one.
					if ( tagIDs != null) {
						fillFileMock (ldGroupDetails, tagIDs, file);		
					} else {
						fillFileMockForBundleAccess(ldGroupDetails, ldItems, file, false);
					}
				} else {
					LOGGER.error ("File for mock did not exist, but creating " + fileName + " failed.");
				}
			} else if (file.isFile () && tagIDs == null) {
					fillFileMockForBundleAccess(ldGroupDetails, ldItems, file, true);
			} 

			// Returns the path even when the file could not be created, and later reads then find
			// no tag line.
			return fileName;

		} catch (IOException e) {
			LOGGER.error ("getFileNameForTagPath", e);
			// Null tells both callers to throw "FILE CREATION ERROR".
			return null;
		}
	}


	private void fillFileMock (final LDGroupDetails ldGroupDetails, final String[] tagIDs, final File inFile) throws LiveDataMockException, IOException {

		// Each line gets the form "path=default"; an unsupported data type aborts the fill before
		// anything is written.
		final StringBuilder builder = new StringBuilder ();


		for (String tagID : tagIDs) {
			Pair<String, Short> tagPathAndDatatypePair =  getTagPathAndDatatype(ldGroupDetails, tagID);
			final String tagPath = tagPathAndDatatypePair.getFirst();
			final short dataType = tagPathAndDatatypePair.getSecond();

			final String defaultValue = getDefaultValue (dataType);
			// Lines follow the order of tagIDs; a duplicated ID yields a duplicated line.
			builder.append (tagPath).append ("=").append(defaultValue).append (StringConstants.LINE_BREAK);
		}
		// Overwrites the whole file with the built text.
		Files.write (inFile.toPath (), MesXMLConstants.toUTF8Bytes (builder.toString ()));
	}
	
	/**
	 * @param ldGroupDetails
	 * @param ldItems
	 * @param inFile
	 * @param fileExist
	 * @throws LiveDataMockException
	 */
	private void fillFileMockForBundleAccess (final LDGroupDetails ldGroupDetails, final List<LDItem> ldItems,
							final File inFile, final boolean fileExist) throws LiveDataMockException, IOException {
		
		// Starting from the existing content keeps current values and modifiers; only missing
		// paths are appended.
		StringBuilder builder = new StringBuilder ();
		
		// For an existing file the builder is replaced by its content, each line ending in
		// StringConstants.LINE_BREAK.
		if (fileExist) {
			builder = loadFileContent(inFile.getAbsolutePath());
		}

		for (LDItem ldItem : ldItems) {
			Pair<String, Short> tagPathAndDatatypePair =  getTagPathAndDatatypeMultipleAccess(ldGroupDetails, ldItem);
			
			final String tagPath = tagPathAndDatatypePair.getFirst();
			boolean tagPathFound = false;
			// Splitting the growing builder means an item appended earlier in this loop counts as
			// found, so duplicate items add only one line.
			for (final String line : builder.toString().split(StringConstants.LINE_BREAK)) {
				tagPathFound |= tagPath.equals(scanLine(line).getTagPath());
			}
			// Paths found in the file keep their stored value rather than being reset to a
			// default.
			if (!tagPathFound) {
				final short dataType = tagPathAndDatatypePair.getSecond();
				
				final String defaultValue = getDefaultValue (dataType);
				
				builder.append (tagPath).append ("=").append(defaultValue).append (StringConstants.LINE_BREAK);
			}
		}

		// The whole file is rewritten, even when no line was appended.
		Files.write (inFile.toPath (), MesXMLConstants.toUTF8Bytes (builder.toString ()));
	}


	private String getDefaultValue (final short iDataType) throws LiveDataMockException {
		final String defaultValue;
		
		// Maps a data type code to the text a new file line starts with: codes 3 and 12 share a
		// decimal default, codes 1, 4 and 9 have their own.
		switch (iDataType) {
			case 4:
				defaultValue = "PharmaSuite";
				break;
			case 1:
				defaultValue = "42";
				break;
			case 3:
			case 12:
				defaultValue = "123.456";
				break;
			case 9:
				defaultValue = "false";
				break;
			// Any other code fails the call, so files can only be created for these types.
			default:
				throw new LiveDataMockException ("UNSUPPORTED DATATYPE" + iDataType);
		}

		return defaultValue;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDReadResult readLiveData (final LiveDataGroupDescriptor group, final int source, final String[] tagIDs) {
		LDReadResult result = new LDReadResult ();
		TagData[] datas;

		try {
			// Read failures surface as the result's error text; on success there is one TagData
			// per tag ID.
			datas = doReadLiveData (group, tagIDs);
		} catch (LiveDataMockException e) {
			result.setError (e.getMessage ());
			return result;
		}

		result.setItems (datas);
		return result;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDReadResult readMultipleTagsLiveData(final LiveDataGroupDescriptor theGroup, final int source,
			final List<LDItem> liveDataItems) {
		final LDReadResult result = new LDReadResult();
		// create the group
		final LiveDataGroupDescriptor groupForLDaccess = createNewGroupName(theGroup);
		TagData[] bundleReadResult;
		
		try {
			// A flushed temporary group with a '#'-stripped name is used, as in
			// writeMultipleTagsLiveData, so bundle reads and writes of one group share a file.
			bundleReadResult = doReadBundleTagLiveData(groupForLDaccess, liveDataItems);
		} catch (LiveDataMockException e) {
			result.setError(e.getMessage());
			return result;
		} finally {
			//cleanup - remove temporary LD-Group
			flushLiveDataGroup(groupForLDaccess);
		}

		result.setItems(bundleReadResult);

		return result;
	}
	
	private TagData[] doReadLiveData (final LiveDataGroupDescriptor group, final String[] tagIDs) throws LiveDataMockException {
		if (tagIDs == null)
			throw new LiveDataMockException ("NULL TAG PATH ARRAY");

		final LDGroupDetails ldGroupDetails = getOrCreateGroupDetails (group);
		final String filename = getFileNameForLiveDataGroup (group, ldGroupDetails, tagIDs);
		
		// The global marker is checked before any tag, so one "<GlobalError>" line fails the whole
		// read.
		final String globalModifier =  scanForGlobalModifierFromFile(filename);

		// Any other text between the brackets is ignored by reads.
		if ("GlobalError".equals(globalModifier)) {
			throw new LiveDataMockException ("Global Error");
		}

		// One slot per tag ID, filled in order by readTagData, which returns the next free index.
		final TagData[] result = new TagData[tagIDs.length];
		int index = 0;
		
		for (String tagID : tagIDs) {			
			Pair<String, Short> tagPathAndDatatypePair = getTagPathAndDatatype(ldGroupDetails, tagID);

			final short dataType = tagPathAndDatatypePair.getSecond();
			// Per-tag problems become error TagData entries; only an unknown tag or empty path
			// aborts the read.
			index = readTagData(tagID, tagPathAndDatatypePair.getFirst(), dataType, result, index, filename);
		}

		return result;
	}

	private TagData[] doReadBundleTagLiveData(final LiveDataGroupDescriptor group, final List<LDItem> ldItems)
			throws LiveDataMockException {

		// Unlike single access, an empty list is an error here as well.
		if (ldItems == null || ldItems.isEmpty()) {
			throw new LiveDataMockException("NULL LDItems list");
		}

		// Details are built from the given items when the group is not cached, so every item is
		// found below.
		final LDGroupDetails ldGroupDetails = getOrCreateGroupDetailsForBundleRead (group, ldItems);

		final String filename = getFileNameForLiveDataGroupBundleAccess(group, ldGroupDetails, ldItems);
		// Bundle reads honour the same "<GlobalError>" file marker as single reads.
		final String globalModifier =  scanForGlobalModifierFromFile(filename);

		if ("GlobalError".equals(globalModifier)) {
			throw new LiveDataMockException ("Global Error");
		}

		final TagData[] result = new TagData[ldItems.size()];
		int index = 0;
		
		for (LDItem item : ldItems) {
			Pair<String, Short> tagPathAndDatatypePair = getTagPathAndDatatypeMultipleAccess(ldGroupDetails, item);

			final short dataType = tagPathAndDatatypePair.getSecond();
			final String tagPath = tagPathAndDatatypePair.getFirst();
			index = readTagData(item.getLdTagName(), tagPath, dataType, result, index, filename);
		}

		return result;
	}

	private Pair<String, Short> getTagPathAndDatatype(final LDGroupDetails ldGroupDetails, final String tagID) throws LiveDataMockException {
		// Blank IDs are rejected before the lookup, so the equals call below never sees a null ID.
		if (StringUtils.isBlank(tagID)) {
			throw new LiveDataMockException ("ONE OR MORE TAG IDS ARE NULL OR EMPTY STRINGS");
		}

		// -1 marks "not found", since the loop only sets it on a match.
		short dataType = -1;
		String tagPath = "";

		// The first item whose LD tag name matches wins; later duplicates are ignored.
		for (LDItem item : ldGroupDetails.getItems ()) {
			if (item.getLdTagName ().equals (tagID)) {
				dataType = item.getDataType ();
				tagPath = item.getTagPath ();
				break;
			}
		}

		// Throws when no item matched or its path is null or empty, so callers always get a usable
		// path.
		verifyResults(dataType, tagPath, tagID);

		return new Pair<>(tagPath, dataType);
	}

	private Pair<String, Short> getTagPathAndDatatypeMultipleAccess(final LDGroupDetails ldGroupDetails, final LDItem theLdItem) throws LiveDataMockException {
		if (theLdItem == null) {
			throw new LiveDataMockException ("ONE OR MORE TAG IDS ARE NULL OR EMPTY STRINGS");
		}

		short dataType = -1;
		String tagPath = "";

		// Matching uses LDItem.equals, so the caller's item must equal one held by the group
		// details.
		for (LDItem item : ldGroupDetails.getItems ()) {
			if (item.equals (theLdItem)) {
				dataType = item.getDataType ();
				tagPath = item.getTagPath ();
				break;
			}
		}

		// The LD tag name only labels the error message here.
		verifyResults(dataType, tagPath, theLdItem.getLdTagName());

		return new Pair<>(tagPath, dataType);
	}

	private void verifyResults(final short dataType, final String tagPath,
			final String tagID) throws LiveDataMockException {

		// The sentinel from the lookup loops means the tag is not in the group.
		if (dataType == -1) {
			throw new LiveDataMockException ("Tag " + tagID + " not from group");
		}
		// A null or empty path cannot be looked up in the file, so the tag is refused.
		if (tagPath == null || tagPath.isEmpty ()) {
			throw new LiveDataMockException ("Bad path '' for tag named '" + tagID + "'");
		}

	}

	/**
	 * @param tagID
	 * @param tagPath
	 * @param dataType
	 * @param result
	 * @param index
	 * @param filename
	 * @return
	 */
	private int readTagData (final String tagID, final String tagPath, final short dataType, final TagData[] result, final int index,
					final String filename) {
		// Copies the index, writes one slot and returns the next index, so the caller fills the
		// array in tag order.
		int myIndex = index;
		Object value;
		short quality;
		// The file is scanned before the ReadOnly check, although that branch does not use the
		// result.
		final FileMockTagInfo tagInfo = scanTagInfoFromFile(filename, tagPath);
				
		// ReadOnly tags read as an empty string with good quality, whatever the file holds.
		if (tagID.equals(READ_ONLY_TAG) || tagPath.equals(READ_ONLY_TAG)) {
			result[myIndex++] = new TagData("", new Date(), (short) ILiveDataService.DATA_QUALITY_GOOD);
		} else {
			// A path with no line in the file reads as a read error.
			if (tagInfo != null) {		
				value = tagInfo.getValueAsObject (dataType);				
				quality = (short) ILiveDataService.DATA_QUALITY_GOOD;

				// Modifier checks come before the name and path checks, so a file line can
				// override what the tag is called.
				final String tagModifier = tagInfo.getModifier();

				// The current value is returned, then the incremented one is stored, so the next
				// read sees the next counter step.
				if (CounterSupport.isCounter(tagModifier)) {
					result[myIndex++] = new TagData(value, new Date(), quality);
					updateCounter(tagInfo, filename, tagPath);
				} else if (BAD_QUALITY_TAG.equals(tagModifier)) {
					// Quality 0 is used for bad quality; the value is still returned.
					quality = 0;
					result[myIndex++] = new TagData(value, new Date(), quality);
				} else if (READ_ERROR_TAG.equals(tagModifier) || WRITE_ONLY_TAG.equals(tagModifier)) {
					// These modifiers give an exception-carrying TagData instead of a value.
					result[myIndex++] = new TagData(new FTException(TAG_READ_ERROR));
				} else if (tagID.equals(READ_ERROR_TAG)			|| tagPath.equals(READ_ERROR_TAG)
						|| tagID.equals(WRITE_ONLY_TAG)			|| tagPath.equals(WRITE_ONLY_TAG)) {
					// Same error when the tag's name or path itself is ReadError or WriteOnly.
					result[myIndex++] = new TagData (new FTException(TAG_READ_ERROR));
				} else if (tagID.equals(BAD_QUALITY_TAG) || tagPath.equals(BAD_QUALITY_TAG)) {
					// A tag named or pathed BadQuality keeps its value but gets quality 0.
					quality = 0;
					result[myIndex++] = new TagData(value, new Date(), quality);
				} else {
					// Plain line: the value converted to the tag's type, with good quality and the
					// current time.
					result[myIndex++] = new TagData(value, new Date(), quality);
				}
			} else {
				// Missing line, blank name or unreadable file all land here.
				result[myIndex++] = new TagData (new FTException(TAG_READ_ERROR));
			}	
		}
		// Always index + 1, since each branch fills exactly one slot.
		return myIndex;
	}

	/**
	 * @param tagInfo
	 * @param tagPath 
	 * @param fileName 
	 */
	private void updateCounter(FileMockTagInfo tagInfo, String fileName, String tagPath) {
		// Counter values are rewritten in the file, so each read advances the counter for later
		// reads.
		final CounterSupport counterSupport;
		try {
			// A "Counter" modifier that does not match the expected pattern is only logged, and
			// the counter stays where it is.
			counterSupport = new CounterSupport(tagInfo);
		} catch (IllegalStateException e) {
			LOGGER.error(e.getMessage());
			return;
		}
		// The long is written through writeTagValueToFile, which keeps the line's modifier, so the
		// line stays a counter.
		writeTagValueToFile(fileName, tagPath, counterSupport.incrementCounter());
	}

	/**
	 * @param fileName
	 * @param tagPath
	 * @return
	 */
	private FileMockTagInfo scanTagInfoFromFile(final String fileName, final String tagPath) {

		// Blank input means nothing to look up; null is the "not found" result.
		if (StringUtils.isBlank(fileName) || StringUtils.isBlank(tagPath)) {
			return null;
		}

		FileMockTagInfo fmti = null;
		final File file = new File (fileName);
		if (file.exists()) {
			// Lines are scanned in file order and the first line with this path wins.
			try (Scanner scanner = new Scanner (file, FIX_CHARSET.displayName ())) {
				while (scanner.hasNextLine ()) {
					fmti =  scanLine (scanner.nextLine ());
					// Comment lines give an empty path and blank lines a null one, so neither
					// matches a real path.
					if (tagPath.equals(fmti.getTagPath())) {
						return fmti;
					}
				}
			} catch (IOException e) {
				LOGGER.error ("scanTagInfoFromFile", e);
			}
		}

		return null;
	}

	/**
	 * @param fileName 
	 * @return
	 */

	private StringBuilder loadFileContent(final String fileName) {
		// Returns an empty builder for a blank name or missing file, so the caller simply starts
		// from nothing.
		final StringBuilder fileContent = new StringBuilder();
		if (StringUtils.isBlank(fileName)) {
		    return fileContent;
		}
		
		final File file = new File (fileName);
		if (!file.exists()) {
		    return fileContent;	
		}
		
		// Each line is followed by StringConstants.LINE_BREAK, including the last, so appended
		// lines start on a line of their own.
		try (Scanner scanner = new Scanner (file, FIX_CHARSET.displayName ())) {
		    while (scanner.hasNextLine ()) {
		        final String fileLine = scanner.nextLine ();
		        fileContent.append(fileLine).append (StringConstants.LINE_BREAK);
		        LOGGER.info("loadFileContent: following line will be add to file: "+ fileLine);
		    }
		    
		} catch (IOException e) {
			LOGGER.error ("readTagValueFromFile", e);
		}
		return fileContent;

	}
	
	/**
	 * sample lines:
	 * Procedure.Pharmaweb.LinePage=LineA
	 * Procedure.KQB1.SNAP_TIME0=0; Static
	 * Procedure.Pharmaweb.MaxTemperature=50; WriteOnly
	 *  
	 * @param nextLine
	 * @return tag info, where value contains the property value and modifier contains the modifier (if any)
	 */
	private FileMockTagInfo scanLine (final String nextLine) {
		// Only lines starting with "//" count as comments; any other text is parsed as "path =
		// value".
		if (nextLine.startsWith("//")) {
			// comment lines are empty (no error)
			final FileMockTagInfo empty = new FileMockTagInfo();
			empty.setTagId("");
			empty.setTagPath("");
			empty.setValue("");
			return empty;
		}
		try (Scanner nextScanner = new Scanner (nextLine)) {
			// Splitting on '=' with optional spaces around it lets "A.B=5" and "A.B = 5" parse
			// alike.
			nextScanner.useDelimiter ("\\s*=\\s*");
			final FileMockTagInfo result = new FileMockTagInfo ();

			// find path = property name
			if (nextScanner.hasNext ()) {
				// A blank line has no token, so its path stays null.
				result.setTagPath(nextScanner.next ().trim ());
			}
			// find property value (and maybe modifier)
			if (nextScanner.hasNext ()) {
				// Only the text up to a second '=' is taken, so a value containing '=' is cut
				// there.
				final String valueAndModifier = nextScanner.next ().trim ();
				// Example: "Line.Temp = 20; BadQuality" has a ';', so the value is "20" and the
				// modifier is "BadQuality".
				if (valueAndModifier.indexOf (';') < 0) {
					// no modifier
					result.setValue (valueAndModifier);
				} else {
					// Only the first two ';' pieces are used; anything after a second ';' is
					// dropped.
					try (Scanner valueScanner = new Scanner (valueAndModifier)) {
						valueScanner.useDelimiter (";");
						// A value given as just ";" makes next() throw NoSuchElementException,
						// which is not caught here.
						result.setValue (valueScanner.next ().trim ());
						if (valueScanner.hasNext ()) {
							result.setModifier (valueScanner.next ().trim ());
						}
					}
				}
			}

			// Value and modifier stay unset when the line has no '=' part.
			return result;
		}
	}

	/**
	 * @param fileName
	 * @return
	 */
	private String scanForGlobalModifierFromFile(final String fileName) {
		// Null means no global marker, which reads treat as normal operation.
		if (StringUtils.isBlank(fileName)) {
			return null;
		}

		String modifiedValue = null;
		final File file = new File (fileName);
		if (file.exists()) {
			try (Scanner scanner = new Scanner (file, FIX_CHARSET.displayName ())) {
				while (scanner.hasNextLine ()) {
					// Lines are trimmed, so spaces around the marker are allowed.
					final String fileLine = scanner.nextLine().trim();
					// The first line enclosed in '<' and '>' wins; later ones are ignored.
					if (fileLine.startsWith("<") && fileLine.endsWith(">")) {
						// Example: "<GlobalError>" gives "GlobalError".
						modifiedValue = fileLine.substring(1, fileLine.length() - 1);
						break;

					}
				}
			} catch (IOException e) {
				LOGGER.error ("readTagValueFromFile", e);
			}
		}

		return modifiedValue;
	}
	
	/**
	 * @param fileName
	 * @param tagPath
	 * @param writeValue
	 * @return
	 */
	private boolean writeTagValueToFile (final String fileName, final String tagPath, final Object writeValue) {
		// Any blank or null argument reports failure without creating the file.
		if (StringUtils.isBlank (fileName) || StringUtils.isBlank (tagPath) || writeValue == null) {
			return false;
		}
		
		try {
			boolean matchFound = false;
			// Ensures the file exists so the input stream below can open it.
			File origFile = createFile(fileName);
			// The rewritten content goes to a ".tmp" sibling first and only replaces the original
			// after both streams are closed.
			File tmpFile = new File (origFile.getAbsolutePath () + ".tmp");

			try (
				FileInputStream fis = new FileInputStream (fileName);
				InputStreamReader inputStreamReader = new InputStreamReader (fis, Charset.forName ("ISO-8859-1"));
				BufferedReader br = new BufferedReader (inputStreamReader);
				FileOutputStream fos = new FileOutputStream (tmpFile);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter (fos, FIX_CHARSET.newEncoder ());
				PrintWriter pw = new PrintWriter (outputStreamWriter);
				) {

				String line = null;

				while ((line = br.readLine ()) != null) {
					// Matching uses the parsed path, so spacing around '=' in the stored line does
					// not matter.
					if (tagPath.equals (scanLine (line).getTagPath ())) {
						matchFound = true;
						String modifier = "";
						// Keeps the modifier: "A.B=5; Static" written with 7 becomes "A.B = 7;
						// Static".
						if (line.contains (";")) {
							String [] split = line.split (";");
							// Only the text between the first and second ';' is kept.
							modifier += "; " + split[1].trim();
						}
						pw.println (tagPath + " = " + writeValue + modifier);
					} else {
						pw.println (line);
					}
					// Flushing per line pushes output to the temp file as it is built.
					pw.flush ();
				}

				// An unknown path is appended at the end, and the file is then sorted below.
				if (!matchFound) {
					pw.println (tagPath + " = " + writeValue);
					pw.flush ();
				}
			}

			// The original must be removed first, because renameTo may fail while the target
			// exists.
			if (!MESFileUtils.delete (origFile)) {
				LOGGER.error ( "DELETE FILE FAILED");
				return false;
			}
			// If the rename fails the original is already gone and only the temp file holds the
			// data.
			if (!tmpFile.renameTo (origFile)) {
				LOGGER.error ( "RENAME FILE FAILED");
				return false;
			}
			// Only appends break the key order, so a plain value update skips sorting.
			if (!matchFound) {
				sortFile (fileName);
			}
			return true;
		} catch (IOException e) {
			LOGGER.error ("writeTagValueToFile", e);
			return false;
		}
	}

	/**
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	private File createFile(final String fileName) throws IOException {
		// Returns a File for the name whether or not creation worked; a failed creation surfaces
		// later when the file is opened.
		File origFile = new File(fileName);

		// Creates only when no regular file exists; existing content is never touched.
		if (!origFile.isFile()) {
			origFile = new File(fileName);
			// all writes will materialize a file
			if (!origFile.createNewFile()) {
				LOGGER.error ("File did not exist, but creating " + fileName + "failed.");
			}
		}

		return origFile;
	}

	/**
	 * sorts the given file
	 * @param fileName
	 * @return
	 */
	private boolean sortFile (final String fileName) {
		// Rewrites the file with lines in ascending order of the text before the first '='; the
		// same temp-file, delete and rename steps as writeTagValueToFile apply.
		if (StringUtils.isBlank (fileName)) {
			return false;
		}
		
		try {
			File origFile = new File (fileName);
			File tmpFile = new File (fileName + ".tmp");

			try (
				FileInputStream fis = new FileInputStream (fileName);
				InputStreamReader inputStreamReader = new InputStreamReader (fis, Charset.forName ("ISO-8859-1"));
				BufferedReader br = new BufferedReader (inputStreamReader);
				FileOutputStream fos = new FileOutputStream (tmpFile);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter (fos, FIX_CHARSET.newEncoder ());
				PrintWriter pw = new PrintWriter (outputStreamWriter);
				) {

				String line = "";
				// TreeMap sorts the keys and keeps one line per key, the last one read.
				Map<String, String> lines = new TreeMap<> ();

				while ((line = br.readLine ()) != null) {
					// The key keeps any spaces before '=', so "A.B = 7" sorts under "A.B " next to
					// "A.B"; a line without '=' is keyed by its whole text.
					lines.put(line.split("=")[0], line);
				}

				// Values come back in key order, so lines are written sorted.
				for (String sortedline : lines.values()) {
					pw.println (sortedline);
					pw.flush ();			
				}
			}

			// Delete, then rename, as in writeTagValueToFile.
			if (!MESFileUtils.delete (origFile)) {
				LOGGER.error ( "DELETE FILE FAILED");
				return false;
			}
			// True only when the sorted temp file replaced the original.
			if (tmpFile.renameTo (origFile)) {
				return true;
			}
			
			LOGGER.error ( "RENAME FILE FAILED");
			return false;
			
		} catch (IOException e) {
			LOGGER.error ("sortFile", e);
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDResult flushLiveDataGroup (final LiveDataGroupDescriptor group) {

		// Drops only the cached details; the group's data file stays and keeps its values.
		this.servers.removeLDGroupDetails (group);
		return new LDResult ();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDResult cancelMonitorLiveData (final LiveDataGroupDescriptor group, final String tagID) {
		// The running monitor loop notices the removal before its next read and returns a
		// cancellation error.
		this.monitoredTags.remove(tagID);
		return new LDResult ();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDPingResult pingWithoutTTL() {
		// Always answers with a fresh result, so a ping always looks reachable.
		return new LDPingResult();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<LDBrowseResult> browse(final String serverPath, final List<String[]> childPath, final int browseOptions, final String sessionId) {
		// Produces one browse result per requested child path, in the same order as childPath.
		final List<LDBrowseResult> result = new ArrayList<>();
		for (final String[] path : childPath) {
			final List<LDItem> ldItemTagList = new ArrayList<>();
			final List<String> childPathList = new ArrayList<>();
			// The counter starts at 0 only when BROWSE_CHILD_COUNT is requested. Otherwise it
			// stays null and incValue would throw, but incValue is only called under
			// BROWSE_CHILD_COUNT.
			final ChildCount count = ((browseOptions & BROWSE_CHILD_COUNT) == BROWSE_CHILD_COUNT ?  new ChildCount(0) : new ChildCount());
			// Example: {"Area", "Line"} becomes "Area.Line"; an empty array gives "", which
			// browses the top level.
			final String dottedFilePath = makeDottedPath (path);
			LOGGER.debug (String.format (" dotted childPath '%s'", dottedFilePath));
			// The configuration file is parsed again for every child path, so each result sees the
			// file as it is at that moment.
			extractsTagsFromFile (getBrowserConfigFile (serverPath), dottedFilePath, ldItemTagList, childPathList, count, browseOptions);
			// Each field is set only when its option bit is on, so results carry only what was
			// asked for.
			final LDBrowseResult browseResult = new LDBrowseResult(browseOptions);
			if ((browseOptions & BROWSE_CHILDREN) == BROWSE_CHILDREN) {
				browseResult.setChildPaths (childPathList);
			}
			if ((browseOptions & BROWSE_CHILD_COUNT) == BROWSE_CHILD_COUNT) {
				// A null count is mapped to 0 here, though the counter is never null when this bit
				// is set.
				browseResult.setChildCount (count.getValue() != null ? count.getValue() : 0);
			}
			if ((browseOptions & BROWSE_TAGS) == BROWSE_TAGS) {
				browseResult.setTags (ldItemTagList);
			}
			result.add (browseResult);
		}
		LOGGER.debug( "*** Result: **");
		LOGGER.debug (String.format (" * Browse Options: %d", browseOptions));
		// Recomputed only for logging; the loop below pairs each result with its input path by
		// index.
		final File browserConfigFile = getBrowserConfigFile (serverPath);
		LOGGER.debug (String.format (" * Browse Config File: %s", browserConfigFile)); 
		int i = 0;
		for (final LDBrowseResult browseResult: result) {
			final String [] aChildPath = childPath.get (i);
			LOGGER.debug("Input Child Path is " +  makeDottedPath (aChildPath));
			debugBrowseResult(browseResult);
			i++;
		}
		return result;
	}

	private void debugBrowseResult(final LDBrowseResult browseResult) {
		// Logs only the parts of a result that its own option bits say were filled.
		final int browseOptions = browseResult.getBrowseOptions();

		LOGGER.debug("Found Child Paths: ");
		final boolean childPathFound = (browseOptions & BROWSE_CHILDREN) == BROWSE_CHILDREN;
		if (childPathFound) {
			final List<String> childPaths = browseResult.getChildPaths();
			for (final String aChildPath : childPaths) {
				LOGGER.debug(" " + aChildPath);
			}
		}
		final boolean numberOfChildrenFound = (browseOptions & BROWSE_CHILD_COUNT) == BROWSE_CHILD_COUNT;
		LOGGER.debug(String.format("Found Child Count: %s", (numberOfChildrenFound ? browseResult.getChildCount () : "")));
		LOGGER.debug("Found Tags:");
		final boolean found = (browseOptions & BROWSE_TAGS) == BROWSE_TAGS;
		if (found) {
			for (final LDItem tag : browseResult.getTags()) {
				LOGGER.debug(" " + tag.getLdTagName());
			}
		}
	}

	/**
	 * Example: server path "host:1" gives a file named from "host_1" with the .cfg extension in
	 * the temp directory.
	 */
	private File getBrowserConfigFile (final String serverPath) {
		return MESFileUtils.buildFile(TEMP_USER_DIR, serverPathToFilePart(serverPath), BROWSER_FILE_EXTENSION);
	}

	private void prepareBrowserConfigFileForUnitTest(final String serverPath) {
		// The source is a "config" folder under the running user directory, copied over any
		// existing file in the temp directory.
		final File browseConfigFile = MESFileUtils.buildFile(RUNNING_USER_DIR + File.separator + "config", serverPathToFilePart(serverPath), BROWSER_FILE_EXTENSION);
		final File directory = MESFileUtils.buildFile(TEMP_USER_DIR, serverPathToFilePart(serverPath), BROWSER_FILE_EXTENSION);

		try {
			// A failed copy stops browsing with a runtime exception naming both paths.
			Files.copy(browseConfigFile.toPath(), directory.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new MESRuntimeException(String.format("Unit Test Browser Configuration File '%s' could not be copied to '%s'", browseConfigFile.toString(), directory.toString()));
		}
	}

	private String makeDottedPath (final String[] path) {
		final StringBuilder sb = new StringBuilder ();
		// Joins the parts with dots and adds no dot after the last part.
		for (int i = 0; i < path.length; i++) {
			sb.append (path[i]);
			if (i + 1 < path.length) {
				sb.append (DOT);
			}
		}

		return sb.toString ();
	}

	private void extractsTagsFromFile (final File file, final String childPath, final List<LDItem> ldItemTagList, final List<String> childPathList, final ChildCount childCount, final int browseOptions) {

		try {
			// getCanonicalPath may throw, so logging alone can fail the browse with a runtime
			// exception.
			LOGGER.debug (String.format("Tags and ChildPath reading from file: %s using options %d", file.getCanonicalPath(), browseOptions));
		} catch (IOException e) {
			throw new MESRuntimeException (e);
		}

		// Every line is parsed with scanLine; comment lines give an empty path and match nothing
		// below.
		try (Scanner scanner = new Scanner (file, FIX_CHARSET.displayName ())) {
			while (scanner.hasNextLine ()) {
				// A tag and a child path are checked on the same line independently, depending on
				// the options.
				final FileMockTagInfo tagInfo =  scanLine (scanner.nextLine ());
				final String tagPath = tagInfo.getTagPath ();

				if ((browseOptions & BROWSE_TAGS) == BROWSE_TAGS) {
					// The tag check runs only under BROWSE_TAGS. Child paths are collected under
					// BROWSE_CHILD_COUNT or BROWSE_CHILDREN, because the count is derived from the
					// de-duplicated list.
					final String possibleTag = getMatchingTag (childPath, tagPath);
					// Only tags directly under childPath are returned, each once, with the full
					// file path kept as the tag path.
					if (possibleTag != null) {
						final LDItem ldItem = new LDItem();
						ldItem.setLdTagName(possibleTag);
						ldItem.setTagPath(tagInfo.getTagPath());
						// The contains check relies on LDItem.equals to skip duplicate lines.
						if (!ldItemTagList.contains(ldItem)) {
							ldItemTagList.add(ldItem);
						}
					}
				}

				final boolean withChildPath = (browseOptions & BROWSE_CHILDREN) == BROWSE_CHILDREN;
				final boolean withParent = (browseOptions & BROWSE_CHILD_COUNT) == BROWSE_CHILD_COUNT;

				// Child paths are gathered when either option is set, because the count is the
				// number of distinct entries.
				if (withChildPath || withParent) {
					// Example: childPath "Area" and tagPath "Area.Line.Temp" give child "Line".
					final String possibleAreaPath = getMatchingChildPath (childPath, tagPath);
					if (possibleAreaPath != null) {
						// Counting only new entries makes the count equal the list size; ten tags
						// under "Line" count once.
						if (!childPathList.contains (possibleAreaPath)) {
							childPathList.add (possibleAreaPath);
							if ((browseOptions & BROWSE_CHILD_COUNT) == BROWSE_CHILD_COUNT) {
								childCount.incValue();
							}
						}

					}

				}
			}
		} catch (IOException e) {
			LOGGER.error ("scannedTagsFromFile", e);
		}
	}

	private String getMatchingTag(final String childPath, final String tagPath) {
		String retval = null;

		// Blank lines give a null path, which matches nothing.
		if (tagPath == null) {
			return retval;
		}
		// At top level a tag is any path without a dot: "Temp" matches, "Area.Temp" does not.
		if (childPath.isEmpty()) {
			final String childTagPath = tagPath;
			if (childTagPath.indexOf(".") == -1) {
				retval = childTagPath;
			}
		} else {
			// The trailing dot stops "Area" from matching "AreaX.Temp".
			if (tagPath.startsWith (childPath + DOT)) {
				// Example: childPath "Area.Line" and "Area.Line.Temp" leave "Temp", a direct tag;
				// "Area.Line.Sub.Temp" leaves "Sub.Temp", which has a dot and is rejected.
				final String childTagPath = tagPath.replaceFirst(childPath + DOT, "");
				if (childTagPath.lastIndexOf(DOT) == -1) {
					retval = childTagPath;
				}
			}
		}
		return retval;
	}

	private String getMatchingChildPath(final String childPath, final String tagPath) {
		String retval = null;

		if (tagPath == null) {
			return retval;
		}
		// At top level the child is the first segment of any dotted path: "Area.Line.Temp" gives
		// "Area".
		if (childPath.isEmpty()) {
			final String possibleAreaPath = tagPath;
			final int idx = possibleAreaPath.indexOf(".");
			if (idx > -1) {
				retval = possibleAreaPath.substring(0, idx);
			}
		} else {
			// Requires the path to lie below childPath, as in getMatchingTag.
			if (tagPath.startsWith(childPath + DOT)) {
				final String possibleAreaPath = tagPath.replaceFirst(childPath + DOT, "");
				// A remainder without a dot is a tag, not a child: "Area.Temp" under "Area" gives
				// no child.
				final int idx = possibleAreaPath.indexOf(DOT);
				if (idx > -1) {
					retval = possibleAreaPath.substring(0, idx);
				}
			}
		}
		return retval;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LDBrowseResult startBrowsing(final String ldAreaPath, final String sessionId) {
		// When the running directory name contains "unittest", the configuration file is first
		// copied in from the config folder.
		if (RUNNING_USER_DIR.contains("unittest")) {
			prepareBrowserConfigFileForUnitTest(ldAreaPath);
		}

		final LDBrowseResult result = new LDBrowseResult(0);
		// Browsing reads this file later, so its absence is reported now as a localized error.
		final File file = getBrowserConfigFile (ldAreaPath);
		// A missing file gives an error result rather than an exception; browse itself still
		// assumes the file exists.
		if (!file.exists()) {
			final String msg = I18nMessageUtility.getLocalizedMessage (MSGCAT, MSG_BROWSER_CONFIG_FILE_NOT_FOUND,
					new String[] { file.getAbsolutePath() });
			LOGGER.error(msg);
			result.setError(msg);
		} else {
			LOGGER.debug(String.format("Filemock is used.%nBrowser configurationfile found:%s", file));
		}

		return result;
	}

	@Override
	public LDBrowseResult stopBrowsing(String ldAreaPath, String sessionId) {
		// Holds no browse state, so stopping only returns an empty result.
		return new LDBrowseResult(0);
	}

	/**
	 * Mutable counter passed into extractsTagsFromFile so it can raise the child count for browse.
	 */
	private static class ChildCount {
		/**
		 * Null means counting was not requested.
		 */
		private Integer nrChildren;

		ChildCount () {
			this.nrChildren = null;
		}

		ChildCount (final int value) {
			this.nrChildren = value;
		}

		@SuppressFBWarnings (value="DLS_DEAD_LOCAL_STORE", justification="seems to be a wrong findbug alarm, java compiler generates correct code here")
		void incValue () {
			if (this.nrChildren == null) {
				throw new MESRuntimeException ("Illegal childCount when trying to increment");
			}
			++this.nrChildren;
		}

		Integer getValue () {
			return this.nrChildren;
		}
	}

	/**
	 * Checked exception for simulated failures; the public methods turn its message into the
	 * result's error.
	 */
	private static class LiveDataMockException extends MESException {
		private static final long serialVersionUID = 1L;

		/**
		 * Constructor.
		 */
		private LiveDataMockException(final String errorMessage) {
			super (errorMessage);
		}
	}

	/**
	 * Counter parsed from a file line whose modifier looks like "Counter: increment: 5 maxValue:
	 * 100".
	 */
	private static class CounterSupport {

		private long value;
		private final long increment;
		private final long maxValue;

		public CounterSupport(final FileMockTagInfo tagInfo) {
			// Needs both numbers as digits; anything may follow maxValue. The pattern is compiled
			// again on each construction.
			Pattern pattern = Pattern.compile(" *Counter: *increment: *(\\d+) +maxValue: *(\\d+).*");
			Matcher matcher = pattern.matcher(tagInfo.getModifier());
			if (!matcher.matches()) {
				throw new IllegalStateException(String.format("<%s> does not match <%s>",	tagInfo.getModifier(),
											" *Counter: *increment: *(\\d+) +maxValue: *(\\d+).*"));
			}

			this.increment =  Long.parseLong(matcher.group(1));
			this.maxValue =  Long.parseLong(matcher.group(2));
			// The current line value must be a whole number, or parseLong throws
			// NumberFormatException, which updateCounter does not catch.
			this.value = Long.parseLong(tagInfo.getValue());
		}

		public long incrementCounter () {
			// Wraps at maxValue: value 98, increment 5 and maxValue 100 give 3.
			this.value = (this.value + this.increment) % this.maxValue;

			return this.value;
		}

		/**
		 * Only the "Counter" prefix is checked; the full format is checked in the constructor.
		 */
		public static boolean isCounter(String modifier) {
			return (modifier != null && modifier.startsWith("Counter"));
		}
	}

}
