/*
 * Connects MES code to a live-data server through three kinds of LiveData connection: one main
 * connection, a verification connection created on first use, and one browse connection per
 * session. Group descriptors become server groups and items, and their details are cached in
 * ServerGroupDetailsCache. Read, write and monitor calls look up the group and tag paths while
 * holding the servers lock, then call the server outside that lock. Reads are retried on
 * exceptions and on tag quality that is not good. Monitoring registers an item in observedTags and
 * waits on that item until dataChange or cancelMonitorLiveData notifies it.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTLDBrowser;
import com.talvaria.livedata.FTLDGroupCancelEvent;
import com.talvaria.livedata.FTLDGroupDataEvent;
import com.talvaria.livedata.FTLDGroupListener;
import com.talvaria.livedata.FTLDGroupWriteEvent;
import com.talvaria.livedata.FTLDItem;
import com.talvaria.livedata.FTLDPath;
import com.talvaria.livedata.FTLDServer;
import com.talvaria.livedata.FTLDServerListener;
import com.talvaria.livedata.FTLDShutdownEvent;
import com.talvaria.livedata.FTSecurityContext;
import com.talvaria.livedata.ItemData;
import com.talvaria.livedata.ItemProperty;
import com.talvaria.livedata.LiveData;
import com.talvaria.livedata.LiveDataBrowser;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataGroups;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataItems;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.livedata.LiveDataSource;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDDataType;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.commons.livedata.ifc.LDGroup;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDMonitorResult;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.commons.livedata.impl.jmx.AIServerInfoCollector;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Responsible for the communication with the Live Data Server. This class should manage all LiveData objects.<br>
 * Please also notice that the ServerGroupDetailsCache instance only stores the live data group illustration.<br>
 */
public class LiveDataHandler implements FTLDServerListener, FTLDGroupListener, LiveDataSource {

  /**
   * Format for the tag-not-found warning. Its arguments are the tag name, the tag path and the
   * server path, in that order.
   */
  private static final String TAG_NOT_FOUND = "Tag %s: %s not found on %s.";
  private static final Log LOGGER = LogFactory.getLog(LiveDataHandler.class);

  /** Number of reads of a tag group while the tag qualities are not good. */
  private static final int DEFAULT_READ_RETRIES = 10;

  /**
   * Key for observedTags. Two wrappers are equal when their items have equal names and equal
   * parents, even if the FTLDItem objects themselves differ. The hash is the wrapped item's own
   * hashCode.
   */
  private static class FTLDItemWrapper {
    private final FTLDItem ftLDitem;

    @Override
    public int hashCode() {
      return ftLDitem.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (!(obj instanceof FTLDItemWrapper)) {
        return false;
      }
      FTLDItemWrapper other = (FTLDItemWrapper) obj;
      // The name is compared first, then the parent, so the wrapped item needs a non-null name and
      // parent for this comparison.
      if (!ftLDitem.getName().equals(other.ftLDitem.getName())) {
        return false;
      }
      return ftLDitem.getParent().equals(other.ftLDitem.getParent());
    }

    FTLDItemWrapper(FTLDItem ftLDitem) {
      this.ftLDitem = ftLDitem;
    }
  }

  /**
   * FTLD connection used to access Live Data.
   */
  private final LiveData liveData;

  /**
   * FTLD connection used to verify tags.
   */
  private volatile LiveData liveData4Verify = null;

  /**
   * Session id and matching LiveData connection used to browse for available tags.
   */
  private final Map<String, LiveData> liveData4Browse = new ConcurrentHashMap<>();

  /**
   * Session ids and browse path that were started for browsing.
   */
  private final Set<String> browsingStarted = new HashSet<>();

  /**
   * Holds the LDGroupDetails last registered for each group descriptor. Synchronizing on this
   * object serializes group creation, lookup and removal across read, write, monitor, verify and
   * flush.
   */
  private final ServerGroupDetailsCache servers = new ServerGroupDetailsCache();

  /**
   * Monitored items and the last tag data received for them.
   */
  private final Map<FTLDItemWrapper, TagData> observedTags = new HashMap<>();

  /**
   * Registers this handler for server and group events before starting, so that data-change
   * callbacks from the main connection reach dataChange. A failed start is only logged, and the
   * handler is still constructed.
   */
  public LiveDataHandler(final String userName, final String password) {
    liveData = new LiveData();
    liveData.setUserName(userName);
    liveData.setPassword(password);
    liveData.addEventListener(FTLDServerListener.class, this);
    liveData.addEventListener(FTLDGroupListener.class, this);

    try {
      liveData.start();
    } catch (FTException e) {
      LOGGER.error("can't start LiveData", e);
    }
  }

  /**
   * Created lazily under this handler's lock, with the main connection's user name and password.
   * cleanupLDServer calls it before verifyTagsOfLiveDataGroup reads the liveData4Verify field
   * directly.
   */
  private synchronized LiveData getLiveData4Verify() {
    if (liveData4Verify == null) {
      liveData4Verify = new LiveData();
      liveData4Verify.setUserName(liveData.getUserName());
      liveData4Verify.setPassword(liveData.getPassword());
    }
    return liveData4Verify;
  }

  /**
   * Keeps one connection per session id. Null and blank ids both map to "" and share one entry. A
   * new connection is started and cached even if start throws, because that failure is only
   * logged. The map lock keeps this check-then-create atomic with stopBrowsing, which removes
   * entries under the same lock.
   */
  private LiveData getLiveData4Browse(final String sessionId) {
    synchronized (liveData4Browse) {
      String id = StringUtils.defaultIfBlank(sessionId, "");
      if (liveData4Browse.containsKey(id)) {
        return liveData4Browse.get(id);
      }

      LiveData newDataBrowser = new LiveData();
      newDataBrowser.setUserName(liveData.getUserName());
      newDataBrowser.setPassword(liveData.getPassword());
      try {
        newDataBrowser.start();
      } catch (FTException e) {
        LOGGER.error("can't start LiveData for browse: " + liveData, e);
      }
      liveData4Browse.put(id, newDataBrowser);
      return newDataBrowser;
    }
  }

  /**
   * This completion callback and the next three only log their event and change no state.
   */
  @Override
  public void readComplete(final FTLDGroupDataEvent event) {
    LOGGER.info("readComplete" + event);
  }

  @Override
  public void cancelComplete(final FTLDGroupCancelEvent event) {
    LOGGER.info("cancelComplete" + event);
  }

  @Override
  public void shutdownRequest(final FTLDShutdownEvent event) {
    LOGGER.info("shutdownRequest" + event);
  }

  @Override
  public void writeComplete(final FTLDGroupWriteEvent event) {
    LOGGER.info("writeComplete" + event);
  }

  /**
   * The server group is created, or kept if it already exists, before the details are cached. If
   * creation throws, the cache is left unchanged and the exception reaches the caller's flush
   * handling.
   */
  private LDGroupDetails createGroup(final LiveDataGroupDescriptor group, final LDGroupDetails ldGroupDetails) {
    createLDGroupWithEquipmentTags(group, ldGroupDetails.getItems());
    servers.putLDGroupDetails(group, ldGroupDetails);
    return ldGroupDetails;
  }

  private void removeLiveDataGroup(final String serverPath, final String groupName) {
    removeLiveDataGroup(liveData, serverPath, groupName);
  }

  /**
   * create group on it's server and adds items (tags)
   *
   * @param groupDescription descriptor of the group to create.
   * @param items (tags)
   */
  private void createLDGroupWithEquipmentTags(final LiveDataGroupDescriptor groupDescription, final LDItem[] items) {
    // Details held by the descriptor take precedence over the items passed in, which are used only
    // when the descriptor has none. Either way a null item array is rejected.
    final LDGroupDetails descriptorDetails = groupDescription.getLDGroupDetails();
    final LDItem[] groupItems = (descriptorDetails != null) ? descriptorDetails.getItems() : items;
    Objects.requireNonNull(groupItems, "A set of items must be defined for a group.");
    createLiveDataGroupIfNotExistingYet(liveData, groupDescription.getServerPath(), groupDescription.getGroupName(),
        groupDescription.getUpdateRate(), groupItems);
  }

  /**
   * The server is resolved and checked before the group is looked up. An existing group with the
   * same name, compared ignoring case, is reused unchanged, so its items and update rate stay as
   * they were even when the new item list differs.
   */
  private void createLiveDataGroupIfNotExistingYet(final LiveData ld, final String serverPath, final String groupName,
      final int updateRate, final LDItem[] items) {

    LiveDataServer server = getOrAddLiveDataServer(ld, serverPath);

    checkIfFTLDServerKnown(ld, serverPath, server);

    if (getGroup(server, groupName) != null) {
      return; // group already exists.
    }

    LOGGER.info("####### Creating new group: " + groupName);

    // Items are added before the update rate is set. An FTException in either step becomes
    // MESRuntimeException, and the group stays on the server with whatever items were added before
    // the failure.
    LiveDataGroup group = addGroup(server, groupName);
    addItems(group, items);
    setGroupUpdateRate(group, updateRate);
  }

  private LiveDataGroup addGroup(final LiveDataServer server, final String groupName) {
    LiveDataGroups groups = server.getGroups();
    try {
      return groups.addGroup(groupName);
    } catch (FTException e) {
      throw new MESRuntimeException("can't add group " + groupName, e);
    }
  }

  private void addItems(final LiveDataGroup group, final LDItem[] ldItems) {
    LiveDataItems items = group.getItems();
    for (LDItem item : ldItems) {
      addItem(items, item);
    }
  }

  private void addItem(final LiveDataItems items, final LDItem item) {
    try {
      LiveDataItem newItem = items.addItem(item.getTagPath());
      // A data type of 1 sets the server item's type to the String class name. Any other data type
      // leaves the item's type unset here.
      if (item.getDataType() == 1) {
        newItem.setType(java.lang.String.class.getName());
      }
    } catch (FTException e) {
      throw new MESRuntimeException(String.format("Bad path '%s' for tag named '%s'", item.getTagPath(), item.getLdTagName()), e);
    }
  }

  /**
   * An update rate of 0 means the service-wide default tag update rate is used. Any other value,
   * for example 500, is passed to the group unchanged.
   */
  private void setGroupUpdateRate(final LiveDataGroup group, final int updateRate) {
    try {
      group.setUpdateRate(
          (0 == updateRate) ? ServiceFactory.getService(ILiveDataService.class).getDefaultTagUpdateRate()
              : updateRate);
    } catch (FTException e) {
      throw new MESRuntimeException("can't setUpdateRate " + group.getName(), e);
    }
  }

  /**
   * Scans the server's groups in order and matches names ignoring case, so "Line1" finds an
   * existing "LINE1". Returns null when no group matches.
   */
  private LiveDataGroup getGroup(final LiveDataServer server, final String groupName) {
    for (LiveDataGroup g : server.getGroups().getGroups()) {
      if (g.getName().equalsIgnoreCase(groupName)) {
        return g;
      }
    }
    return null;
  }

  public void checkIfFTLDServerKnown(final String serverPath, final LiveDataServer server) {
    checkIfFTLDServerKnown(liveData, serverPath, server);
  }

  /**
   * getFTLDServer is called only to detect an unusable server. On FTException or
   * NullPointerException, the server is removed from the given connection so that a later
   * getOrAddLiveDataServer adds it afresh. The call then ends with MESRuntimeException. A failed
   * removal is only logged.
   */
  private void checkIfFTLDServerKnown(final LiveData ld, final String serverPath, final LiveDataServer server) {
    try {
      server.getFTLDServer();
    } catch (com.talvaria.livedata.FTException | java.lang.NullPointerException e) {
      try {
        ld.removeServer(server);
      } catch (FTException e1) {
        LOGGER.error("can't remove bad server " + serverPath, e1);
      }
      LOGGER.error("bad server path " + serverPath, e);
      throw new MESRuntimeException("invalid serverPath " + serverPath, e);
    }
  }


  /**
   * get or add server
   *
   * @param serverPath path to server.
   * @return the existing or newly added server
   */
  public LiveDataServer getOrAddLiveDataServer(final String serverPath) {
    return getOrAddLiveDataServer(liveData, serverPath);
  }

  /**
   * addServer is called only when getServer returns null. If adding fails, any server still
   * registered under the path is removed before the exception is thrown, so a later call starts
   * without it.
   */
  private LiveDataServer getOrAddLiveDataServer(final LiveData ld, final String serverPath) {
    LiveDataServer server = ld.getServer(serverPath);
    if (server == null) {
      try {
        server = ld.addServer(serverPath);
      } catch (com.talvaria.livedata.FTException e) {
        LiveDataServer removeServer = ld.getServer(serverPath);
        if (removeServer != null) {
          try {
            ld.removeServer(removeServer);
          } catch (FTException e1) {
            throw new MESRuntimeException("Invalid serverPath (can't remove it)" + serverPath, e1);
          }
        }
        throw new MESRuntimeException("Invalid serverPath " + serverPath, e);
      }

    }
    return server;
  }

  /**
   * Data changed. Called from FT.
   */
  @SuppressFBWarnings(value = "NN_NAKED_NOTIFY", justification = "notify must called for the tag that changed!")
  public void dataChange(final FTLDGroupDataEvent event) {
    LOGGER.trace("dataChange() Data of item(s) on active group has changed: event=" + event);
    // Each item in the event is handled on its own. Items that no monitor registered are skipped,
    // with a debug log.
    for (FTLDItem element : event.getData().keySet()) {
      FTLDItemWrapper key = new FTLDItemWrapper(element);
      boolean observed;
      // The observedTags lock is held only for this lookup and for the update below, never while
      // notifying. So dataChange never holds observedTags and an item lock at the same time.
      synchronized (observedTags) {
        observed = observedTags.containsKey(key);
      }
      if (observed) {
        try {
          TagData data = event.getData(element);
          synchronized (observedTags) {
            // replace only updates a key that is still present. If cancelMonitorLiveData removed
            // the entry after the check above, the data is dropped and the tag is not registered
            // again.
            observedTags.replace(key, data);
          }
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Data change for item '" + element.getName() + "' to " + data.getValue());
          }

          // Wakes every thread waiting on this FTLDItem object, such as monitorLiveData, which
          // then rereads the stored value. The object's monitor must be held to call notifyAll.
          synchronized (element) {
            element.notifyAll();
          }
        } catch (FTException e) {
          LOGGER.error("Data change NOT applied for item '" + element.getName() + "', unexpected error!", e);
        }

      } else {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Data change NOT applied for item '" + element.getName() + "', tag is not observed!");
        }
      }
    }
  }

  /**
   * Registers the item with a null value, which means monitored but no change received yet.
   * Returns false and changes nothing when the item is already registered, for example by a second
   * monitorLiveData on the same tag.
   */
  private boolean startLiveData(final FTLDItem ldItem) {
    LOGGER.trace("startLiveData() " + ldItem.getName());
    boolean started = true;
    synchronized (observedTags) {
      LOGGER.trace("startLiveData   start monitoring for item " + ldItem.getName() + ", sync on observedTags obtained");
      FTLDItemWrapper key = new FTLDItemWrapper(ldItem);
      if (observedTags.containsKey(key)) {
        started = false;
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info(ldItem.getName() + " already monitored!");
        }
      } else {
        observedTags.put(key, null);
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info(ldItem.getName() + " now monitored");
        }
      }
    }
    return started;
  }

  /**
   * Returns false when the item was not registered. Otherwise it removes the entry, deactivates
   * the server item and decrements the monitored-operation count. If deactivation throws, only a
   * warning is logged, the count is not decremented, and true is still returned.
   */
  private boolean stopLiveData(final FTLDItem ftldItem) {
    LOGGER.trace("stopLiveData() " + ftldItem.getName());
    synchronized (observedTags) {
      FTLDItemWrapper key = new FTLDItemWrapper(ftldItem);
      if (!observedTags.containsKey(key)) {
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info(ftldItem.getName() + " already stopped monitoring");
        }
        return false;
      }

      observedTags.remove(key);
      if (observedTags.size() == 0) {
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info(ftldItem.getName() + " was the last monitored tag");
        }
      }

      try {
        ftldItem.setActive(false);
        AIServerInfoCollector.INSTANCE.decMonitoredOperations();
      } catch (FTException e) {
        LOGGER.warn("Deactivating item " + ftldItem.getName() + " failed.");
      }

      if (LOGGER.isInfoEnabled()) {
        LOGGER.info(ftldItem.getName() + " now not monitored any more");
      }

      return true;
    }
  }

  private LiveDataGroup findLiveDataGroup(final String serverPath, final String groupName) {
    return findLiveDataGroup(liveData, serverPath, groupName);
  }

  /**
   * Returns null instead of throwing when the server or the group is missing, and logs a warning.
   * getLiveDataGroup turns that null into an exception.
   */
  private LiveDataGroup findLiveDataGroup(final LiveData ld, final String serverPath, final String groupName) {
    LOGGER.trace("findLiveDataGroup() '" + groupName + "'");
    LiveDataGroup ldg = null;

    LiveDataServer lds = ld.getServer(serverPath);

    if (lds != null) {
      LiveDataGroups groups = lds.getGroups();
      ldg = groups.getGroup(groupName);
      if (ldg == null) {
        LOGGER.warn("findLiveDataGroup   Live data group '" + groupName + "' not found, returning null live data group!");
      }
    } else {
      LOGGER.warn("findLiveDataGroup   Live data server is null, returning null live data group!");
    }

    return ldg;
  }

  /**
   * Returns an LDGroup with only the server path and group name, and only when details for the
   * descriptor are cached; otherwise it returns null. No server call is made.
   */
  protected LDGroup getLDGroup(final LiveDataGroupDescriptor group) {
    LOGGER.trace("getLDGroup() " + group.getGroupName());
    LDGroup ldGroup = null;
    synchronized (servers) {
      LDGroupDetails ldGroupDetails = servers.getLDGroupDetails(group);
      if (ldGroupDetails != null) {
        ldGroup = new LDGroup();
        ldGroup.setServerPath(group.getServerPath());
        ldGroup.setGroupName(group.getGroupName());
      }
      return ldGroup;
    }
  }

  /**
   * this method makes sure that a group is only created and read sychronously.
   */
  protected LDReadResult readLiveData(final LiveDataGroupDescriptor group, final int source, final String[] tagIDs) {
    LOGGER.trace("readLiveData() " + group.getGroupName() + ": " + source + ", " + Arrays.toString(tagIDs));
    LiveDataGroup ldg = null;
    // Both arrays run parallel to tagIDs. A tag ID not found in the group details leaves null at
    // its index.
    String[] tagPaths = new String[tagIDs.length];
    LDItem[] toBeReadedItems = new LDItem[tagIDs.length];
    List<FTLDItem> activatedItems = new ArrayList<>();

    // Group creation, tag path lookup and source-1 activation happen under the servers lock. The
    // read itself runs after the lock is released, so other callers can use the cache during a
    // slow read.
    synchronized (servers) {
      LDGroupDetails groupDetails = getGroupDetailsItemsAndTagPaths(group, tagIDs, tagPaths, toBeReadedItems);
      ldg = getLiveDataGroup(group);
      // source 1: synchronous read, items must be active
      if (1 == source) {
        activatedItems = this.activateFTLDGroupAndItems(tagIDs, ldg, groupDetails);
      }
    }

    try {
      return readMultipleItemsWithRetry(group, source, ldg, tagPaths, toBeReadedItems);
    } finally {
      // Items activated for a source-1 read are deactivated even when the read throws. For other
      // sources the list is empty.
      if (1 == source) {
        deactivateFTLDItems(group, activatedItems);
      }
    }
  }

  /**
   * Creates the group first if the cache has none, then fills tagPaths and ldItems in place by
   * index. The nested lock on servers is reentrant, so it is allowed while the caller already
   * holds it.
   */
  private LDGroupDetails getGroupDetailsItemsAndTagPaths(final LiveDataGroupDescriptor group, final String[] tagIDs,
      final String[] tagPaths, final LDItem[] ldItems) {
    LDGroupDetails groupDetails;
    synchronized (servers) {
      groupDetails = getOrCreateGroup(group);
      for (int i = 0; i < tagIDs.length; i++) {
        ldItems[i] = LiveDataHandlerHelper.findLDItem(groupDetails, tagIDs[i]);
        if (ldItems[i] != null) {
          tagPaths[i] = ldItems[i].getTagPath();
        }
      }
    }
    return groupDetails;
  }

  /**
   * Each item is deactivated separately, so one failure is logged and the remaining items are
   * still deactivated.
   */
  private void deactivateFTLDItems(final LiveDataGroupDescriptor group, final List<FTLDItem> activatedItems) {
    for (FTLDItem ldi : activatedItems) {
      try {
        ldi.setActive(false);
      } catch (FTException e) {
        LOGGER.warn("Could not deactivate items for group " + group.getGroupName(), e);
      }
    }
  }

  /**
   * Activates the group and then each named item, in order. The returned list holds the items
   * activated in this call. An FTException ends the call with MESRuntimeException, and an unknown
   * tag name ends it in getFTLDItem.
   */
  private List<FTLDItem> activateFTLDGroupAndItems(final String[] tagNames, final LiveDataGroup ldg,
      final LDGroupDetails groupDetails) {
    List<FTLDItem> activatedItems = new ArrayList<>();
    try {
      ldg.getFTLDGroup().setActive(true);
      for (String tagName : tagNames) {
        FTLDItem ldi = getFTLDItem(tagName, groupDetails, ldg);
        ldi.setActive(true);
        activatedItems.add(ldi);
      }
    } catch (FTException e) {
      throw new MESRuntimeException("Activation of LiveData items failed: " + ldg.getName(), e);
    }
    return activatedItems;
  }

  /**
   * this method makes sure that the group is only created synchronously and then accessed synchronously.
   */
  protected LDReadResult readMultipleTagsLiveData(final LiveDataGroupDescriptor group, final int source,
      final List<LDItem> items) {
    LOGGER.trace("readMultipleTagsLiveData() " + group.getGroupName() + ", items=" + items);

    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("readMultipleTagsLiveData()", LOGGER, Level.TRACE)) {
      LiveDataGroup ldg = null;
      String[] tagPaths = null;
      List<FTLDItem> activatedItems = new ArrayList<>();
      // Copies the items into an array in list order for the per-index conversion of read results.
      LDItem[] ldItems = items.toArray(new LDItem[items.size()]);

      synchronized (servers) {
        // On every call, group details are rebuilt from the given items and overwrite the cache
        // entry. The server group itself is created only when missing.
        getOrCreateGroupForBundleTagAccess(group, items);
        tagPaths = LiveDataHandlerHelper.extractTagPaths(items);
        if (LOGGER.isDebugEnabled()) {
          List<String> tagNames = items.stream().map(LDItem::getLdTagName).collect(Collectors.toList());
          LOGGER.debug("readMultipleTagsLiveData   tagpaths=" + Arrays.toString(tagPaths) + ", tagnames=" + tagNames);
        }
        ldg = getLiveDataGroup(group);
      }

      try {
        if (1 == source) {
          // For activation, tag names are resolved against details built only from the given
          // items, not against the cached group details.
          LDGroupDetails groupDetailsFromItems = LDGroupDetails.create(ldItems);
          String[] tagNames = LiveDataHandlerHelper.extractTagNames(items);
          activatedItems = activateFTLDGroupAndItems(tagNames, ldg, groupDetailsFromItems);
        }

        return readMultipleItemsWithRetry(group, source, ldg, tagPaths, ldItems);
      }
      finally {
        if (1 == source) {
          deactivateFTLDItems(group, activatedItems);
        }
      }
    }
  }

  /**
   * Makes up to 3 attempts on FTException, 10 ms apart. The first failure leaves retries at 2 and
   * logs the first-retry warning, and the second leaves 1. The third leaves 0 and switches to
   * reading tags one at a time through handleExecuteReadErrors. A MESRuntimeException from
   * readItems is not caught here and ends the call.
   */
  private LDReadResult readMultipleItemsWithRetry(final LiveDataGroupDescriptor group, final int source, final LiveDataGroup ldg,
      final String[] tagPaths, final LDItem[] ldItems) {

    int retries = 3;
    int retryInMs = 10;
    boolean retryRequired;
    LDReadResult result = null;
    do {
      try {
        result = readItems(group, source, ldg, tagPaths, ldItems);
        retryRequired = false;
      } catch (FTException e) {

        String message = String.format("Reading of tags %s from group %s on server %s failed because %s.",
            Arrays.toString(tagPaths), group.getGroupName(), group.getServerPath(), e.getMessage());
        LiveDataHandler.LOGGER.error(message, e);

        retries--;
        retryRequired = (retries > 0);
        if (!retryRequired) {
          // readItems assigns result only on success, so a fresh LDReadResult is created here to
          // hold the fallback data or the error.
          if (result == null) {
            result = new LDReadResult();
          }
          result = handleExecuteReadErrors(result, tagPaths, ldItems, ldg, source, e);
        } else {
          pauseAfterError(retryInMs);
        }
      }

      if (retryRequired && retries == 2) {
        LiveDataHandler.LOGGER.warn(String.format("Reading tag group %s first retr on error.", group.getGroupName()));
      }

      if (retries < 1) {
        LiveDataHandler.LOGGER.error(
            String.format("Reading tag group %s failed after %d retries on error.", group.getGroupName(), 3));
      }
    } while (retryRequired);
    return result;
  }

  /**
   * Restores the interrupt flag instead of swallowing it. With the flag set, later sleeps return
   * at once, so any remaining retries run without a pause.
   */
  private void pauseAfterError(final int waitTimeOnError) {
    try {
      Thread.sleep(waitTimeOnError);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Makes up to DEFAULT_READ_RETRIES reads, 100 ms apart, repeating while any tag has an error or
   * quality that is not good. The last result is returned even if its qualities are still bad, so
   * callers see each tag's quality. Read time is recorded in the statistics only when fewer than
   * ten reads were made.
   */
  private LDReadResult readItems(final LiveDataGroupDescriptor group, final int source, final LiveDataGroup ldg,
      final String[] tagPaths, final LDItem[] ldItems) throws FTException {
    ItemData[] ids = null;
    int retries = DEFAULT_READ_RETRIES;
    boolean retryRequired;
    LDReadResult result = new LDReadResult();
    long start = AIServerInfoCollector.INSTANCE.now();
    do {
      try (AutoTimeMeasurementUtility stopwatch =
          new AutoTimeMeasurementUtility("readMultipleTagsLiveData(): reading tags", LOGGER, Level.DEBUG)) {
        ids = LiveDataHandlerHelper.myReadLiveData(ldg, tagPaths, source);
      }

      // A count mismatch is not retried. It throws MESRuntimeException, which neither this loop
      // nor readMultipleItemsWithRetry catches.
      if (ldItems.length != ids.length) {
        LiveDataHandler.LOGGER
            .error("readMultipleTagsLiveData   reading tags " + Arrays.toString(tagPaths) + " returned " + ids.length
                + " results - but " + ldItems.length + " were requested.");

        throw new MESRuntimeException(
            "Read(" + Arrays.toString(tagPaths) + ") returned " + ids.length + " results - but " + ldItems.length + " were requested.");
      }

      result.setItems(itemDatas2TagDatas(tagPaths, ldItems, ids));

      retries--;
      // retries is decremented before the check. After the tenth read it is 0, and isRetryRequired
      // returns false whatever the quality.
      retryRequired = isRetryRequired(result, retries);
      if (retryRequired && retries == DEFAULT_READ_RETRIES - 1) {
        LiveDataHandler.LOGGER.warn(String.format("Reading tag group %s first retry.", group.getGroupName()));
      }

      if (retries == 0) {
        LiveDataHandler.LOGGER.error(
            String.format("Reading tag group %s failed after %d retries.", group.getGroupName(), DEFAULT_READ_RETRIES));
      }
    } while (retryRequired);

    if (retries > 0) {
      AIServerInfoCollector.INSTANCE.updateReadOperations(AIServerInfoCollector.INSTANCE.now() - start);
    }

    return result;
  }

  /**
   * Pauses 100 ms only when another read will follow.
   */
  private boolean isRetryRequired(final LDReadResult result, final int retries) throws FTException {
    boolean retryRequired;
    retryRequired = !areTagQualitiesOK(result) && retries > 0;
    if (retryRequired) {
      pauseAfterError(100);
    }
    return retryRequired;
  }

  /**
   * A single tag with an error or a quality other than DATA_QUALITY_GOOD fails the whole group. An
   * empty item array counts as OK.
   */
  private static boolean areTagQualitiesOK(LDReadResult result) throws FTException {
    for (TagData d : result.getItems()) {
      if (d.hasError() || d.getQuality() != ILiveDataService.DATA_QUALITY_GOOD) {
        return false;
      }
    }
    return true;
  }

  /**
   * Fallback after repeated FTException. With several tags, each is read on its own, and a failed
   * tag gets a TagData holding its exception. If at least one tag reads without error, the per-tag
   * array becomes the result. With a single tag, or when every tag fails (for example two tags
   * that both fail), the result only gets an error message.
   */
  private LDReadResult handleExecuteReadErrors(LDReadResult result, String[] tagPaths, LDItem[] ldItems, LiveDataGroup ldg, int source,
      FTException ftException) {
    // Get Data did not succeed. Try to get Data for each individual item.
    LiveDataHandler.LOGGER.warn("Read(" + Arrays.toString(tagPaths) + ") threw " + ftException, ftException);

    if (tagPaths.length > 1) {
      LiveDataHandler.LOGGER.warn("retrying to Read(" + Arrays.toString(tagPaths) + ") one tag at a time");

      TagData[] ldd = new TagData[tagPaths.length];
      boolean success = false;

      for (int i = 0; i < tagPaths.length; i++) {
        try {
          ldd[i] = itemData2TagData(LiveDataHandlerHelper.myReadLiveData(ldg, new String[] { tagPaths[i] }, source)[0], ldItems[i],
              tagPaths[i]);
        } catch (com.talvaria.livedata.FTException e) {
          String message = String.format("Reading of tag %s from group %s failed because %s.", tagPaths[i], ldg.getName(),
              ftException.getMessage());
          LiveDataHandler.LOGGER.error(message, ftException);
          ldd[i] = new TagData(e);
        }

        // success becomes true at the first tag read without error and stays true.
        success = success || !ldd[i].hasError();
      }

      if (success) {
        result.setItems(ldd);
        return result;

      }
    }
    String message = String.format("myReadLiveData threw %s for tags %s.", ftException.getMessage(), Arrays.toString(tagPaths));
    LiveDataHandler.LOGGER.error(message, ftException);
    result.setError(message);
    return result;
  }

  /**
   * readItems checks that ldItems and ids have the same length before calling, so each index has a
   * matching item and path.
   */
  private TagData[] itemDatas2TagDatas(final String[] tagPaths, final LDItem[] ldItems, final ItemData[] ids) {
    TagData[] ldd = new TagData[ids.length];
    for (int i = 0; i < ids.length; i++) {
      ldd[i] = itemData2TagData(ids[i], ldItems[i], tagPaths[i]);
    }
    return ldd;
  }

  /**
   * A null ItemData becomes an error TagData naming the tag path. A String value is converted to
   * the tag's LD data type when getLDDataType knows that type; other values and unknown types pass
   * through unchanged. An FTException while getting the data becomes an error TagData instead of
   * propagating.
   */
  private TagData itemData2TagData(ItemData id, LDItem ldItem, String tagPath) {
    if (id != null) {
      LDDataType lddType = LDDataType.getLDDataType(ldItem.getDataType());

      try {
        TagData tagData = id.getData();

        Object value = tagData.getValue();
        if (lddType != null && value instanceof String) {
          Object convertedValue = lddType.stringToObject((String) value);
          tagData = new TagData(convertedValue, tagData.getTimestamp(), tagData.getQuality());
        }

        return tagData;
      } catch (FTException e) {
        return new TagData(e);
      }
    } else {
      return new TagData(new FTException("READ ERROR on tag " + tagPath));
    }
  }

  /**
   * Tag IDs are resolved against cached or newly created group details, and an unknown ID throws
   * MESRuntimeException from getLDItem. A value the service rejects for the tag's data type throws
   * MESRuntimeException with the tag and value in its message. The write runs outside the servers
   * lock.
   */
  protected LDWriteResult writeLiveData(final LiveDataGroupDescriptor group, final String[] tagIDs, final Object[] writeData) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("writeLiveData() " + group.getGroupName() + ": " + Arrays.toString(tagIDs) + ": " + Arrays.toString(writeData));
    }

    long start = AIServerInfoCollector.INSTANCE.now();
    LiveDataGroup ldg = null;
    String[] tagPaths = new String[tagIDs.length];
    Object[] convertedWriteData = new Object[tagIDs.length];

    synchronized (servers) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("writeLiveData   serverPath=" + group.getServerPath() + ", group=" + group.getGroupName() + ", tagIDs "
            + tagIDs.length + ", writeData " + writeData.length);
      }

      LDGroupDetails ldGroupDetails = getOrCreateGroup(group);
      ldg = getLiveDataGroup(group);

      for (int i = 0; i < tagIDs.length; i++) {
        LDItem ldItem = getLDItem(ldGroupDetails, tagIDs[i]);
        tagPaths[i] = ldItem.getTagPath();
        try {
          convertedWriteData[i] =
              ServiceFactory.getService(ILiveDataService.class)
              .checkObjectType(writeData[i], ldItem.getDataType());
        } catch (IllegalArgumentException e) {
          String message = "writeLiveData request submitted invalid data: " + tagIDs[i] + "=" + writeData[i];
          LOGGER.error(message, e);
          throw new MESRuntimeException(message);
        }
      }
    } // synchronized

    LDWriteResult result = new LDWriteResult();
    try {
      // Write time is recorded only when executeWrite returns normally. An FTException instead
      // gives a result that holds only an error message. A normal return may still carry per-tag
      // errors.
      result = executeWrite(ldg, tagPaths, convertedWriteData);
      AIServerInfoCollector.INSTANCE.updateWriteOperations(AIServerInfoCollector.INSTANCE.now() - start);
    } catch (com.talvaria.livedata.FTException e) {
      String message = String.format("myWriteLiveData threw %s for tags %s.", e.getMessage(), Arrays.toString(tagIDs));
      LOGGER.error(message, e);
      result.setError(message);
    }

    return result;
  }

  /**
   * Same flow as writeLiveData, but the tags come from the map keys and the group details are
   * rebuilt from them. The map's iteration order sets the order of tag paths, values and items.
   * setWritenLdItems passes that order on, so per-tag errors can be paired with items.
   */
  protected LDWriteResult writeMultipleTagsLiveData(final LiveDataGroupDescriptor group, final Map<LDItem, Object> writeDataMap) {
    LOGGER.trace("writeMultipleTagsLiveData() " + group.getGroupName());
    long start = AIServerInfoCollector.INSTANCE.now();

    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("writeMultipleTagsLiveData()", LOGGER, Level.DEBUG)) {
      LiveDataGroup ldg = null;
      String[] tagPaths = new String[writeDataMap.size()];
      Object[] convertedWriteData = new Object[writeDataMap.size()];
      LDItem[] items = new LDItem[writeDataMap.size()];

      synchronized (servers) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("writeBundleTagLiveData begins: serverPath " + group.getServerPath() + " group " + group.getGroupName() + " tagIDs "
              + writeDataMap.size() + " writeData " + writeDataMap.size());
        }

        getOrCreateGroupForBundleTagAccess(group, new ArrayList<>(writeDataMap.keySet()));
        ldg = getLiveDataGroup(group);

        int i = 0;
        // i advances only after all three arrays have an entry for this key. A rejected value ends
        // the whole call before anything is written.
        for (Map.Entry<LDItem, Object> entry : writeDataMap.entrySet()) {
          try {
            tagPaths[i] = entry.getKey().getTagPath();
            convertedWriteData[i] =
                ServiceFactory.getService(ILiveDataService.class)
                .checkObjectType(entry.getValue(), entry.getKey().getDataType());
            items[i] = entry.getKey();
            i++;
          } catch (IllegalArgumentException e) {
            String message = "writeBundleTagLiveData request submitted invalid data: " + entry.getKey().getLdTagName()
                + "=" + entry.getValue();
            LOGGER.error(message, e);
            throw new MESRuntimeException(message);
          }
        }
      } // synchronized

      LDWriteResult result = new LDWriteResult();
      try {
        result = executeWrite(ldg, tagPaths, convertedWriteData);
        result.setWritenLdItems(items);
        AIServerInfoCollector.INSTANCE.updateWriteOperations(AIServerInfoCollector.INSTANCE.now() - start);
      } catch (com.talvaria.livedata.FTException e) {
        String message = String.format("myWriteLiveData threw %s for tags %s.", e.getMessage(), Arrays.toString(tagPaths));
        LOGGER.error(message, e);
        result.setError(message);
      }

      return result;
    }
  }

  /**
   * The array from myWriteLiveData is read as per-tag errors in tag order, and a null or empty
   * array is treated as an overall failure. Each null entry becomes an LDError with a null
   * message, and each non-null entry an LDError with the exception's text.
   */
  private LDWriteResult executeWrite(final LiveDataGroup ldg, final String[] tagPaths, final Object[] convertedWriteData)
      throws FTException {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("executeWrite: group " + ldg.getName() + " tagPaths " + tagPaths.length + " writeData " + convertedWriteData.length);
    }

    FTException[] errors;
    LDWriteResult result = new LDWriteResult();
    errors = LiveDataHandlerHelper.myWriteLiveData(ldg, tagPaths, convertedWriteData);
    if (errors == null || errors.length == 0) {
      String message = "no result from myWriteLiveData for tags " + Arrays.toString(tagPaths);
      LOGGER.error(message);
      result.setError(message);
    } else {
      LDError[] ldErrors = new LDError[errors.length];
      int i = 0;
      for (FTException error : errors) {
        ldErrors[i++] = (error == null) ? new LDError((String) null) : new LDError(error.toString());
      }
      result.setItems(ldErrors);
    }
    return result;
  }

  /**
   * Cached details are reused as they are. When info logging is enabled and freshly built details
   * for the descriptor differ, only an error is logged and the cached details stay in use. Any
   * MESRuntimeException flushes the group from the server and the cache, so the next call rebuilds
   * it, and is then rethrown.
   */
  private LDGroupDetails getOrCreateGroup(final LiveDataGroupDescriptor group) {
    try {
      LDGroupDetails ldGroupDetails = servers.getLDGroupDetails(group);
      if (ldGroupDetails == null) {
        ldGroupDetails =
            createGroup(group,
                ServiceFactory.getService(ILiveDataService.class)
                .createLDGroupDetails(group));
      } else if (LOGGER.isInfoEnabled() && !compareGroup(ldGroupDetails, group)) {
        LDGroupDetails newDetails = ServiceFactory.getService(ILiveDataService.class).createLDGroupDetails(group);
        LOGGER.error(String.format("Details differ for group %s existing %s, new %s", group.getGroupName(), ldGroupDetails, newDetails));
      }
      return ldGroupDetails;
    } catch (MESRuntimeException e) {
      flushThisLiveDataGroup(group, true);
      throw e;
    }
  }

  /**
   * Builds new details from the descriptor on every call, so each comparison costs one service
   * call.
   */
  private boolean compareGroup(final LDGroupDetails lgd, final LiveDataGroupDescriptor group) {
    return (
        ServiceFactory.getService(ILiveDataService.class).createLDGroupDetails(group)).equals(lgd);
  }

  /**
   * Always goes through createGroup, so each bundle access replaces the cache entry with details
   * built from the descriptor and itemSet. A failure flushes the group as in getOrCreateGroup.
   */
  private LDGroupDetails getOrCreateGroupForBundleTagAccess(final LiveDataGroupDescriptor group, final List<LDItem> itemSet) {
    try {
      return createGroup(group, ServiceFactory.getService(ILiveDataService.class).createLDGroupDetails(group,
          itemSet));
    } catch (MESRuntimeException e) {
      flushThisLiveDataGroup(group, true);
      throw e;
    }
  }

  /**
   * Monitors a tag and waits up to the given time until the condition is met.
   *
   * @param group descriptor of the group the tag belongs to
   * @param tagID id of the tag to monitor
   * @param compOp comparison operator
   * @param value1 first compare value
   * @param value2 second compare value
   * @param timeoutInMs maximum waiting time in milliseconds
   * @return the result, containing the tag data if the condition was met
   */
  public LDMonitorResult monitorLiveData(final LiveDataGroupDescriptor group, final String tagID, final Operators compOp,
      final Object value1, final Object value2, final int timeoutInMs) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("Monitoring LiveData group %s tag: %s.", group.getGroupName(), tagID));
    }

    LDGroupDetails groupDetails = null;
    LiveDataGroup ldg = null;
    FTLDItem ldItem;

    // The group, its details and the FTLDItem are resolved under the servers lock, which is
    // released before waiting so that other callers are not blocked for the whole timeout.
    synchronized (servers) {
      groupDetails = getOrCreateGroup(group);
      ldg = getLiveDataGroup(group);
      ldItem = getFTLDItem(tagID, groupDetails, ldg);
    }

    LDMonitorResult result = new LDMonitorResult();
    // The item's own monitor is held for the whole loop except inside wait, which releases it.
    // dataChange and cancelMonitorLiveData take the same monitor to notify.
    synchronized (ldItem) {
      // A second monitor on an item that is already watched is refused. The notifyAll wakes the
      // first waiter, which rereads the stored value, checks the condition again and waits again
      // if it is not met.
      if (!startLiveData(ldItem)) {
        LiveDataHandler.LOGGER
            .warn("Notify all for item " + ldItem + " (monitorlivedata, item already monitored, release it)");
        ldItem.notifyAll();
        String message = String.format("Tag %s from group %s on server %s was already monitored.", tagID, group.getGroupName(),
            group.getServerPath());
        result.setError(message);
        return result;
      }

      try {
        AIServerInfoCollector.INSTANCE.incMonitoredOperations();
        final long start = System.nanoTime();
        // timeoutInMs is widened to long before the multiplication, so for example 3 600 000 ms
        // gives 3.6e12 ns without int overflow.
        final long finish = start + timeoutInMs * 1000000L;
        long read = start;
        TagData ldd = null;
        boolean first = true;
        LDItem ccLDTag = null;
        LDDataType lddType = null;
        final FTLDItemWrapper key = new FTLDItemWrapper(ldItem);
        while (read < finish) {
          try {
            // The first pass activates the group and the item and reads the current value from
            // cache. A condition that already holds is therefore returned without waiting for a
            // change.
            if (first) {
              ldg.getFTLDGroup().setActive(true);
              ldItem.setActive(true);
              ccLDTag = getLDItem(groupDetails, tagID);
              // source 2: read from cache
              ItemData itemData = performSyncReadSingleTag(group, ldg, ccLDTag, 2);

              if (itemData == null) {
                String message = String.format("Reading of to be monitored tag %s from group %s on server %s failed.", tagID,
                    group.getGroupName(), group.getServerPath());
                LiveDataHandler.LOGGER.error(message);
                result.setError(message);
                return result;
              }

              lddType = LDDataType.getLDDataType(ccLDTag.getDataType());
              ldd = itemData.getData();
              ldd = handleUnsignedInt(lddType, ldd);
              first = false;
            } else {
              LiveDataHandler.LOGGER.debug("Waiting for data change on item " + ldItem.getName());
              // Remaining time in ns plus 1 ms, divided into whole ms, is at least 1 because read
              // is below finish, so wait(0), which means no timeout, is never passed. For example,
              // 2 500 400 000 ns left gives (2 500 400 000 + 1 000 000) / 1 000 000 = 2501 ms.
              ldItem.wait((finish - read + 1000000L) / 1000000L);

              boolean observed;
              synchronized (observedTags) {
                observed = observedTags.containsKey(key);
              }
              // A missing entry means cancelMonitorLiveData removed it, and this is reported as
              // cancellation.
              if (!observed) {
                // monitoring the tag was cancelled
                LiveDataHandler.LOGGER.debug("Item " + ldItem.getName() + " was canceled.");
                String message = "Monitoring tag was cancelled.";
                result.setError(message);
                return result;
              }
              LiveDataHandler.LOGGER.debug("Got data for item " + ldItem.getName() + ": " + ldd);
              synchronized (observedTags) {
                // The value may still be null if no data change has arrived, for example after a
                // wait that timed out. The null check below then skips the condition.
                ldd = observedTags.get(key);
              }
              ldd = handleUnsignedInt(lddType, ldd);
            }
          } catch (InterruptedException e) {
            // Interruption restores the flag and leaves the loop. The result then holds neither
            // tag data nor an error.
            Thread.currentThread().interrupt();
            break;
          } catch (com.talvaria.livedata.FTException e) {
            String message = String.format("Reading of to be monitored tag %s from group %s on server %s failed because %s.",
                tagID, group.getGroupName(), group.getServerPath(), e.getMessage());
            LiveDataHandler.LOGGER.error(message, e);
            result.setError(message);
            return result;
          }

          // read is refreshed after each pass. Once it reaches finish, the loop ends and the empty
          // result is returned as a timeout.
          read = System.nanoTime();

          if (ldd != null) { // NOSONAR
            // The service evaluates the condition with compOp and both compare values. The first
            // value that meets it is returned.
            if ((ServiceFactory.getService(ILiveDataService.class).isConditionMet(ldd, compOp, value1, value2))) {
              result.setTagData(ldd);
              return result;
            }
          }
        } // while (read < finish)
      } finally {
        // Runs on every exit from the try block, including its early returns, so the entry is
        // removed and the item deactivated. The already-monitored branch above returns before this
        // try and leaves the other monitor's entry in place.
        stopLiveData(ldItem);
      }
    }
    return result;
  } // monitorLiveData

  /**
   * Turns a null from getFTLDItem4TagId into MESRuntimeException, so that a tag with details but
   * no matching server item fails here.
   */
  private FTLDItem getFTLDItem(final String tagName, final LDGroupDetails groupDetails, final LiveDataGroup ldg) {
    FTLDItem ldItem = getFTLDItem4TagId(ldg, tagName, groupDetails);
    if (ldItem == null) {
      throw new MESRuntimeException(
          String.format("The corresponding FTLDItem for tag %s fo group %s could not be found.", tagName, ldg.getName()));
    }
    return ldItem;
  }

  /**
   * Throws instead of returning null, so callers can use the group directly after creating it.
   */
  private LiveDataGroup getLiveDataGroup(final LiveDataGroupDescriptor myGroup) {
    LiveDataGroup ldg;
    ldg = findLiveDataGroup(myGroup.getServerPath(), myGroup.getGroupName());
    if (ldg == null) {
      throw new MESRuntimeException(
          String.format("The group: %s has not been defined for serverPath %s.", myGroup.getGroupName(), myGroup.getServerPath()));
    }
    return ldg;
  }

  /**
   * Reads one tag with the given read type and returns its single ItemData, which may be null. A
   * result count other than one throws MESRuntimeException.
   */
  private ItemData performSyncReadSingleTag(final LiveDataGroupDescriptor group, final LiveDataGroup ldg, final LDItem ldItem,
      final int readType) throws com.talvaria.livedata.FTException {
    String[] tagPaths = { ldItem.getTagPath() };
    ItemData[] itemDatas = LiveDataHandlerHelper.myReadLiveData(ldg, tagPaths, readType);
    if (tagPaths.length != itemDatas.length) {
      throw new MESRuntimeException(String
          .format("Result from read tags %s returned a different number of results than requested. Group %s on server %s.",
              Arrays.toString(tagPaths), group.getGroupName(), group.getServerPath()));
    }

    return itemDatas[0];
  }

  /**
   * Same lookup as LiveDataHandlerHelper.findLDItem, except that an unknown tag ID throws.
   */
  private LDItem getLDItem(final LDGroupDetails groupDetails, final String tagID) {
    LDItem ldItem = LiveDataHandlerHelper.findLDItem(groupDetails, tagID);
    if (ldItem == null) {
      throw new MESRuntimeException(String.format("Tag %s not found.", tagID));
    }
    return ldItem;
  }

  /**
   * Converts a string value provided by Live Data to the type given by the LD data type.
   *
   * @param internalLDType LD data type of the tag, may be null
   * @param ldd current tag data
   * @return either the original TagData or TagData with the converted value
   * @throws com.talvaria.livedata.FTException thrown by underlying FT API
   */
  private TagData handleUnsignedInt(final LDDataType internalLDType, TagData ldd) throws com.talvaria.livedata.FTException {
    // A null TagData is returned unchanged, so callers may pass the value from observedTags before
    // any data change.
    if (ldd != null && internalLDType != null && ldd.getValue() instanceof String) {
      Object convertedValue = internalLDType.stringToObject((String) ldd.getValue());
      ldd = new TagData(convertedValue, ldd.getTimestamp(), ldd.getQuality());
    }
    return ldd;
  }

  /**
   * Cancelling the active monitoring of a tag or a group on a serve.
   *
   * @param aLiveDataGroupDescriptor is an object for accessing the live data references on the server.
   * @param tagID is the 'name' of the tag that is to be monitored.
   * @return successfully or not as LDResult.
   */
  public LDResult cancelMonitorLiveData(final LiveDataGroupDescriptor aLiveDataGroupDescriptor, final String tagID) {
    LOGGER.trace(String.format("cancelMonitorLiveData() group: %s, tag: %s", aLiveDataGroupDescriptor.getGroupName(), tagID));
    FTLDItem ldItem = null;
    // Without cached details for the descriptor, nothing is cancelled and an empty LDResult is
    // still returned. A group that is cached but missing on the server throws.
    synchronized (servers) {
      LDGroupDetails groupDetails = servers.getLDGroupDetails(aLiveDataGroupDescriptor);
      if (groupDetails != null) {
        LiveDataGroup ldg;
        ldg = findLiveDataGroup(aLiveDataGroupDescriptor.getServerPath(), aLiveDataGroupDescriptor.getGroupName());
        if (ldg == null) {
          throw new MESRuntimeException(String.format("The group: %s of tag %s has not been defined for serverPath %s.",
              aLiveDataGroupDescriptor.getGroupName(), tagID, aLiveDataGroupDescriptor.getServerPath()));
        }
        ldItem = getFTLDItem4TagId(ldg, tagID, groupDetails);
      }
    }

    if (ldItem != null) {
      synchronized (ldItem) {
        // Only an actual removal triggers notifyAll. The waiting monitorLiveData then finds the
        // entry gone and returns its cancellation error.
        if (stopLiveData(ldItem)) {
          LiveDataHandler.LOGGER.info(
              String.format("Notify all for item %s (cancelmonitorlivedata, item already monitored, release it)", ldItem));
          ldItem.notifyAll();
        }
      }
    }

    return new LDResult();
  }

  /**
   * Finds the tag's path in the group details, then the group item whose name equals that path
   * exactly, and returns that item's FTLDItem. Returns null when no server item matches. A null or
   * empty ID, or an ID not in the details, throws.
   */
  private FTLDItem getFTLDItem4TagId(final LiveDataGroup ldg, final String tagId, final LDGroupDetails groupDetails) {
    FTLDItem ldi = null;

    if (tagId == null || tagId.length() == 0) {
      throw new MESRuntimeException("monitorLiveData invalid tagID");
    }

    synchronized (servers) {
      LDItem ldTag = LiveDataHandlerHelper.findLDItem(groupDetails, tagId);
      if (ldTag == null) {
        throw new MESRuntimeException("The tag " + tagId + " has not been defined for group: " + ldg.getName());
      }

      for (LiveDataItem e : ldg.getItems().getItems()) {
        if (e.getName().equals(ldTag.getTagPath())) {
          try {
            ldi = e.getFTLDItem();
          } catch (com.talvaria.livedata.FTException e1) {
            throw new MESRuntimeException(
                String.format("The tag %s  is not defined for group: %s. FTException: %s.", tagId, ldg.getName(), e1.getMessage()), e1);
          }
          break;
        }
      }
    }

    return ldi;
  }

  /**
   * Verifies tags. Variant of {@link #verifyTagsOfLiveDataGroup(LiveDataGroupDescriptor, LDGroupDetails)} without a group
   * descriptor.
   *
   *
   * @param path2server address of opc / live data server
   * @param groupDetails item details for validation
   *
   * @return {@link LDVerifyTagsResult} object with the invalid tags in the attributes.
   */
  public LDVerifyTagsResult verifyTagsOfLiveDataGroup(final String path2server, final LDGroupDetails groupDetails) {
    return verifyTagsOfLiveDataGroup(path2server, null, groupDetails);
  }

  /**
   * Verifies tags.
   *
   * @param groupDescriptor descriptor for group to use
   * @param groupDetails item details for validation
   *
   * @return {@link LDVerifyTagsResult} object with the invalid tags in the attributes.
   */
  public LDVerifyTagsResult verifyTagsOfLiveDataGroup(final LiveDataGroupDescriptor groupDescriptor, final LDGroupDetails groupDetails) {
    return verifyTagsOfLiveDataGroup(groupDescriptor.getServerPath(), groupDescriptor, groupDetails);
  }

  /**
   * Verifies tags.
   *
   * @param path2server address of opc / live data server
   * @param groupDescriptor Descriptor of the group to be created
   * @param groupDetails item details for validation
   *
   * @return {@link LDVerifyTagsResult} object with the invalid tags in the attributes.
   */
  private LDVerifyTagsResult verifyTagsOfLiveDataGroup(final String path2server, final LiveDataGroupDescriptor groupDescriptor,
      final LDGroupDetails groupDetails) {

    LDItem[] ldItems = groupDetails.getItems();
    // Items without a tag path fail verification before the server is contacted.
    LDVerifyTagsResult validationResult = validateTagPathsOfLDItems(path2server, ldItems);

    if (validationResult.hasVerificationFailed()) {
      return validationResult;
    }

    synchronized (servers) {
      // cleanupLDServer also creates the verification connection on first use, which the following
      // calls read through the liveData4Verify field.
      cleanupLDServer(path2server, ldItems);
      // With no items, the server is still cleaned up but no group is built, and the empty
      // path-check result is returned.
      if (ldItems.length > 0) {
        // The temporary group is named after the first item's tag path, for example
        // "G4verifyTagsOfLiveDataGroup#Area/Tag1". It is removed before creation because an
        // existing group with that name would be reused instead of built from these items.
        String groupName = "G4verifyTagsOfLiveDataGroup" + '#' + ldItems[0].getTagPath();
        removeLiveDataGroup(liveData4Verify, path2server, groupName);
        try {
          createLiveDataGroupIfNotExistingYet(liveData4Verify, path2server, groupName, 0, ldItems);
          // The type-check result replaces the path-check result, which has no failures at this
          // point.
          validationResult = checkDataTypeOfItems(
              path2server, ldItems,
              findLiveDataGroup(liveData4Verify, path2server, groupName).getItems().getItems());
        } finally {
          removeLiveDataGroup(liveData4Verify, path2server, groupName);
        }
      }

      // The real group on the main connection is brought in line with the descriptor's details
      // only when a descriptor was given and every tag passed.
      if (groupDescriptor != null && !validationResult.hasVerificationFailed()) {
        recreateGroupIfNeeded(groupDescriptor);
      }
    }

    return validationResult;
  }

  /**
   * Only collects the names of items with an empty tag path; the server is not contacted.
   */
  private final LDVerifyTagsResult validateTagPathsOfLDItems(final String path2server, final LDItem[] ldItemArray) {
    LDVerifyTagsResult ldVerifyTagsResult = new LDVerifyTagsResult();
    for (LDItem ldItem : ldItemArray) {
      if (StringUtils.isEmpty(ldItem.getTagPath())) {
        LOGGER.warn(String.format("Tag %s has no tagPath on serverPath: %s", ldItem.getLdTagName(), path2server));
        ldVerifyTagsResult.addWrongTag(ldItem.getLdTagName());
      }
    }
    return ldVerifyTagsResult;
  }

  /**
   * Calls cleanup on the verification connection's server for this path. An FTException makes the
   * path count as invalid and throws.
   */
  private void cleanupLDServer(final String path2server, final LDItem[] groupDetailItems) {
    LiveDataServer liveDataServer = getOrAddLiveDataServer(getLiveData4Verify(), path2server);
    if (liveDataServer != null) {
      try {
        liveDataServer.cleanup();
      } catch (com.talvaria.livedata.FTException e) {
        throw new MESRuntimeException(String.format("The serverPath: %s is invalid. Tags: %s FTException: %s", path2server,
            Arrays.toString(groupDetailItems), e.getMessage()), e);
      }
    }
  }

  /**
   * Checks each group item against the server items of the temporary group and collects failures
   * in a fresh result.
   */
  private LDVerifyTagsResult checkDataTypeOfItems(
      final String path2server,
      final LDItem[] groupDetailItems,
      final LiveDataItem[] liveDataItem) {

    LDVerifyTagsResult ldVerifyTagsResult = new LDVerifyTagsResult();

    for (LDItem ldItem : groupDetailItems) {
      checkDataTypeOfLDItem(path2server, liveDataItem, ldItem, ldVerifyTagsResult);
    }
    return ldVerifyTagsResult;
  }

  /**
   * A tag name already in the wrong-tag list is skipped, so duplicate names are reported once. A
   * missing server item, or one of unknown type, adds a wrong tag. A Java type that differs from
   * the service's canonical type adds a wrong-type tag plus the actual type's simple name. An
   * FTException adds a wrong tag and then throws MESRuntimeException.
   */
  private void checkDataTypeOfLDItem(
      final String path2server,
      final LiveDataItem[] liveDataItem,
      final LDItem ldItem,
      final LDVerifyTagsResult ldVerifyTagsResult) {

    LiveDataItem aLiveDataItem = LiveDataHandlerHelper.getLiveDataItem(liveDataItem, ldItem.getTagPath());
    String ldTagName = ldItem.getLdTagName();
    if (!ldVerifyTagsResult.getWrongTags().contains(ldTagName)) {
      if (aLiveDataItem != null) {
        try {
          Class<?> tagType = LiveDataHandlerHelper.getLiveDataJavaClass(LiveDataHandlerHelper.getCanonicalType(aLiveDataItem));
          Class<?> desiredType = ServiceFactory.getService(ILiveDataService.class).canonicalDataType(ldItem.getDataType());

          if (tagType != null) {
            if (!tagType.equals(desiredType)) {
              String tagTypeName = tagType.getSimpleName();
              LOGGER.warn(String.format("Tag %s: %s on %s is of type %s, expected is type %s", ldTagName,
                  ldItem.getTagPath(), path2server, tagTypeName, desiredType.getSimpleName()));
              ldVerifyTagsResult.addWrongTypeTag(ldTagName);
              ldVerifyTagsResult.addWrongTagType(tagTypeName);
            }
          } else {
            if (!ldVerifyTagsResult.getWrongTags().contains(ldTagName)) {
              LOGGER.warn(String.format(TAG_NOT_FOUND, ldTagName, ldItem.getTagPath(), path2server));
              ldVerifyTagsResult.addWrongTag(ldTagName);
            }
          }
        } catch (com.talvaria.livedata.FTException e) {
          LOGGER.warn(String.format("Tag %s: %s on %s is of unknown datatype.", ldTagName, ldItem.getTagPath(), path2server), e);
          ldVerifyTagsResult.addWrongTag(ldTagName);
          throw new MESRuntimeException("Can't determine type of " + ldItem.getTagPath(), e);
        }
      } else {
        LOGGER.warn(String.format(TAG_NOT_FOUND, ldTagName, ldItem.getTagPath(), path2server));
        ldVerifyTagsResult.addWrongTag(ldTagName);
      }
    }
  }

  /**
   * Make sure the requested group exists on a server
   *
   * @param groupDescriptor group to check
   * @return LDGroupDetails, cached or new
   */
  private LDGroupDetails recreateGroupIfNeeded(final LiveDataGroupDescriptor groupDescriptor) {
    try {
      LDGroupDetails groupDetails = groupDescriptor.getLDGroupDetails();
      LDGroupDetails cachedDetails = servers.getLDGroupDetails(groupDescriptor);
      // Three cases: no cached details creates the group; equal details keep the cached entry;
      // different details remove the server group and create it again, replacing the cache entry.
      // Any MESRuntimeException flushes the group and is rethrown.
      if (cachedDetails == null) {
        return createGroup(groupDescriptor, groupDetails);
      } else if (Objects.equals(cachedDetails, groupDetails)) {
        return cachedDetails;
      } else {
        removeLiveDataGroup(groupDescriptor.getServerPath(), groupDescriptor.getGroupName());
        return createGroup(groupDescriptor, groupDetails);
      }
    } catch (MESRuntimeException e) {
      flushThisLiveDataGroup(groupDescriptor, true); // remove for next time.
      throw e;
    }
  }

  /**
   * Locks this handler, not servers. Only the first group whose name matches ignoring case is
   * removed: active items and the group are deactivated first, then the items and the group are
   * removed. An FTException is only logged, so the group may remain partly removed. A missing
   * server or group does nothing.
   */
  private synchronized void removeLiveDataGroup(final LiveData ld, final String serverPath, final String groupName) {
    LiveDataServer server = ld.getServer(serverPath);
    if (server != null) {
      LiveDataGroups groups = server.getGroups();
      for (LiveDataGroup group : groups.getGroups()) {
        if (group.getName().equalsIgnoreCase(groupName)) {
          try {
            try (AutoTimeMeasurementUtility stopwatch =
                new AutoTimeMeasurementUtility("removeLiveDataGroup", LOGGER, Level.DEBUG)) {
              deactivateGroupAndItems(group);
              removeItems(group);
              groups.removeGroup(group);
            }
          } catch (com.talvaria.livedata.FTException e1) {
            LOGGER.error("Can't remove group " + groupName, e1);
          }
          break;
        }
      }
    }
  }

  /**
   * Items are deactivated only when the group is active. An inactive group is left with whatever
   * item states it has.
   */
  private void deactivateGroupAndItems(final LiveDataGroup group) throws com.talvaria.livedata.FTException {
    if (group.isActive()) {
      for (LiveDataItem curItem : group.getItems().getItems()) {
        if (curItem.isActive()) {
          curItem.setActive(false);
        }
      }
      group.setActive(false);
    }
  }

  /**
   * Removes every item returned by getItems, one at a time.
   */
  private void removeItems(final LiveDataGroup group) throws com.talvaria.livedata.FTException {
    LiveDataItems items = group.getItems();
    for (LiveDataItem curItem : items.getItems()) {
      items.removeItem(curItem);
    }
  }

  /**
   * Sets the data type on each given LDItem in place, so browse results that hold the same objects
   * see the new types. A tag without a data-type property gets 0.
   */
  private void determineDataType(final List<LDItem> tags, final String serverPath, final String sessionId) throws FTException {

    // synchronized to avoid a null pointer if
    // stopBrowsing is invoked meantime!
    LiveDataServer server;
    boolean serverExisted;

    // The session connection and its server are fetched under the browse lock. The property
    // lookups below run outside it.
    synchronized (liveData4Browse) {
      LiveData liveDataForBrowsing = getLiveData4Browse(sessionId);
      serverExisted = (liveDataForBrowsing.getServer(serverPath) != null);
      server = getOrAddLiveDataServer(liveDataForBrowsing, serverPath);
      if (!serverExisted) {
        LiveDataHandler.LOGGER.warn("Live Data Server " + serverPath + " expected to " + "exist for session " + sessionId + "!");
      }
    }
    FTLDServer ldServer = server.getFTLDServer();

    for (LDItem t : tags) {
      short dataType = 0;
      ItemProperty[] itemProperties = ldServer.getItemProperties(t.getTagPath());
      if (itemProperties != null) {
        for (ItemProperty iprop : itemProperties) {
          // property id 1: data type
          if (iprop.getId() == 1) {
            dataType = handleOPCPropertyDataType(iprop);
          }
        }
      }

      t.setDataType(dataType);
    }
  }

  /**
   * Maps the numeric property value through its VT type name to a Java class, then to an LD data
   * type id. A non-numeric value, or any step that finds no mapping, gives 0.
   */
  private short handleOPCPropertyDataType(final ItemProperty iprop) throws FTException {
    short dataType;
    dataType = 0;
    Object value = iprop.getValue();
    if (value instanceof Number) { // NOSONAR

      Class<?> javaClass =
          LiveDataHandlerHelper.getLiveDataJavaClass(LiveDataHandlerHelper.toVTString(((Number) value).intValue()));
      if (javaClass != null) {
        LDDataType ldType = LDDataType.getDataType(javaClass);
        if (ldType != null) {
          dataType = ldType.getIDataType();
        }
      }
    }
    return dataType;
  }

  /**
   * Start/back to generating events when values in the Live Data server change.
   *
   * @param ldAreaPath path using '/' as delimiter. The portion of the hierarchy where values are changing that we want to monitor
   * @param sessionId session Id to identify a unique session
   * @throws FTException thrown by underlying FT API
   */
  public void startBrowsing(final String ldAreaPath, final String sessionId) throws com.talvaria.livedata.FTException {
    synchronized (liveData4Browse) {

      try (AutoTimeMeasurementUtility stopwatch =
          new AutoTimeMeasurementUtility("LDBrowser.start: startBrowsing('" + ldAreaPath + "', '" + sessionId + "')..", LOGGER,
              Level.DEBUG)) {
        // The key joins session id and path with '-', for example "s1-Area". getBrowser builds the
        // same key to tell whether browsing was started.
        final String sessionAndBrowsePathId = sessionId + '-' + ldAreaPath;
        browsingStarted.add(sessionAndBrowsePathId);
        LiveData liveDataForBrowsing = getLiveData4Browse(sessionId);
        // With a null path, only the key (ending in "-null") is recorded and no server is added.
        if (ldAreaPath != null) {
          LiveDataServer server = liveDataForBrowsing.getServer(ldAreaPath);
          boolean serverExisted = (server != null);
          // An existing server for the path is cleaned up and reused, and cleanup failures are
          // only logged. Because the key was just recorded, getBrowser with options 0 does not
          // clean it up a second time.
          if (serverExisted) {
            LiveDataHandler.LOGGER.error(String.format("Browsing already started for %s in session %s!", ldAreaPath, sessionId));
            try {
              server.cleanup();
            } catch (com.talvaria.livedata.FTException e) {
              // clean-up should never destroy the outer loop functionality.
              LiveDataHandler.LOGGER
                  .error(String.format("Failed to cleanup live data server for %s in session %s:%s", ldAreaPath, sessionId, server), e);
            }
          }

          // add server
          getBrowser(ldAreaPath, sessionId, 0);
        }

      }
    }
  }

  /**
   * Holds both this handler's lock and the browse lock. It removes the key and the path's server.
   * When the session connection then has no servers left, it is stopped and dropped, so the next
   * use for that session creates and starts a new one. For an unknown session, a connection is
   * first created, an error is logged, and the connection is stopped and dropped.
   */
  public synchronized void stopBrowsing(final String ldAreaPath, final String sessionId) {
    synchronized (liveData4Browse) {
      try (AutoTimeMeasurementUtility stopwatch =
          new AutoTimeMeasurementUtility("LDBrowser.stop: stopBrowsing('" + ldAreaPath + "', '" + sessionId + "') ..", LOGGER,
              Level.DEBUG)) {
        boolean serverExisted;
        final String sessionAndBrowsePathId = sessionId + '-' + ldAreaPath;
        browsingStarted.remove(sessionAndBrowsePathId);

        LiveData liveDataForBrowsing = getLiveData4Browse(sessionId);
        if (ldAreaPath != null) {
          LiveDataServer server = liveDataForBrowsing.getServer(ldAreaPath);
          serverExisted = (server != null);
          if (!serverExisted) {
            LiveDataHandler.LOGGER.error(String.format("Browsing not started for %s in session %s!", ldAreaPath, sessionId));
          } else {
            try {
              liveDataForBrowsing.removeServer(server);
            } catch (FTException e1) {
              LiveDataHandler.LOGGER.error("Invalid serverPath (can't remove it) " + ldAreaPath, e1);
            }
          }
        }

        if (liveDataForBrowsing.getServerList().isEmpty()) {
          try {
            liveDataForBrowsing.stop();
          } catch (com.talvaria.livedata.FTException e) {
            // clean-up should never destroy the outer loop functionality.
            LiveDataHandler.LOGGER
                .error(String.format("Failed to stop live data browser for %s: %s", sessionId, liveDataForBrowsing), e);
          }

          // Uses the same "" mapping as getLiveData4Browse, so null and blank session ids remove
          // the shared entry.
          liveData4Browse.remove(StringUtils.defaultIfBlank(sessionId, ""));
        }
      }
    }
  }

  /**
   * Get a browser object, initialize it if necessary.
   *
   * @param serverPath path of server to get browser for
   * @param sessionId of browse session to get browser
   * @param browseOptions browse flags. if BROWSE_OPTION_ALWAYS_REFRESH_BROWSER cleanup setting is used
   * @return initiated LiveDataBrowser
   *
   * @throws com.talvaria.livedata.FTException thrown by underlying FT API
   */
  private LiveDataBrowser getBrowser(final String serverPath, final String sessionId, final int browseOptions)
      throws com.talvaria.livedata.FTException {

    // An existing server is cleaned when browsing was not started for this session and path, or
    // when BROWSE_OPTION_ALWAYS_REFRESH_BROWSER is set. A newly added server is not cleaned.
    synchronized (liveData4Browse) {
      LiveData liveDataForBrowsing = getLiveData4Browse(sessionId);

      boolean serverExisted = (liveDataForBrowsing.getServer(serverPath) != null);
      LiveDataServer server = getOrAddLiveDataServer(liveDataForBrowsing, serverPath);
      if (serverExisted) {
        final String sessionAndBrowsePathId = sessionId + '-' + serverPath;
        // The option test checks one bit of the mask. startBrowsing passes 0, so its existing
        // server is cleaned up only when the key is absent.
        boolean browsingNotStartedOrCleanupRequested =
            (!browsingStarted.contains(sessionAndBrowsePathId) || (browseOptions & ILiveDataConnector.BROWSE_OPTION_ALWAYS_REFRESH_BROWSER) != 0);
        if (browsingNotStartedOrCleanupRequested) {
          LiveDataHandler.LOGGER.debug(String.format("Cleaning up live data server for %s in session %s.", serverPath, sessionId));
          server.cleanup();
        }
      }

      return server.getBrowser();
    }
  }

  /**
   * Wrapper for {@link #browsePath(List, int, String)} and internal browse implementation.
   *
   * @param serverPath path of server to get browser for
   * @param childPaths of browse session used to retrieve parameter name and child keys
   * @param browseOptions browse flags as configuration
   * @param hierarchyOwnerUid connected session group
   *
   * @return mapped browser result object
   */
  public List<LDBrowseResult> browse(final String serverPath, final List<String[]> childPaths, final int browseOptions,
      final String hierarchyOwnerUid) {
    if ((browseOptions & ILiveDataConnector.BROWSE_PATH) != 0) {
      // serverPath is not used on the path-based route.
      return browsePath(childPaths, browseOptions, hierarchyOwnerUid);
    }

    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browse: browse('" + serverPath + "', '" + hierarchyOwnerUid + "')...", LOGGER,
            Level.DEBUG)) {
      int authorizedBrowseOptions = browseOptions;
      ArrayList<LDBrowseResult> browseResults = new ArrayList<>();
      List<LDItem> collectedTags = new ArrayList<>();

      try {
        // The browser is fetched once per call. browseChildPath starts each child path from the
        // browser's own node and adds one result, in input order.
        final LiveDataBrowser ldBrowser = getBrowser(serverPath, hierarchyOwnerUid, authorizedBrowseOptions);
        for (String[] childPath : childPaths) {
          browseChildPath(authorizedBrowseOptions, browseResults, collectedTags, ldBrowser, childPath);
        }
        // Data types are looked up only when the option is set and some tags were collected. The
        // collected LDItems are the same objects placed in the results, so the types show up
        // there.
        if ((authorizedBrowseOptions & ILiveDataConnector.BROWSE_OPTION_TAG_DATA_TYPE) != 0 && !collectedTags.isEmpty()) {
          try (AutoTimeMeasurementUtility stopwatch2 =
              new AutoTimeMeasurementUtility("LDBrowser.browse: Determine tag data types...", LOGGER, Level.TRACE)) {
            determineDataType(collectedTags, serverPath, hierarchyOwnerUid);
          }
        }

        return browseResults;
      } catch (FTException e) {
        // FTException is wrapped in MESRuntimeException, so callers only see unchecked exceptions.
        throw new MESRuntimeException(e);
      }
    }
  }

  /**
   * A null childPath browses from the browser's own node. Counts and lists stay 0 or empty unless
   * BROWSE_CHILD_COUNT, BROWSE_CHILDREN or BROWSE_TAGS is set.
   */
  private void browseChildPath(int theBrowseOptions, final List<LDBrowseResult> browseResults, final List<LDItem> collectedTags,
      final LiveDataBrowser ldBrowser, final String[] childPath) throws FTException {

    // start browsing and navigating
    FTLDBrowser ftldBrowser;
    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browse: Get FTLD browser...", LOGGER, Level.TRACE)) {
      ftldBrowser = ldBrowser.getFTLDBrowser();
    }

    final ArrayList<String> childNodeNames = new ArrayList<String>();
    List<LDItem> tags = new ArrayList<>();
    int childrenCount = 0;

    if (childPath != null) {
      try (AutoTimeMeasurementUtility stopwatch2 =
          new AutoTimeMeasurementUtility("LDBrowser.browse: Navigate to path...", LOGGER, Level.TRACE)) {
        // Each segment descends one level. A segment with no matching child ends the call with
        // MESRuntimeException naming that segment and the full path.
        for (String child : childPath) {
          ftldBrowser = ftldBrowser.getChild(child);
          if (ftldBrowser == null) {
            throw new MESRuntimeException(
                String.format("Invalid child path. Cannot browse to %s; %s!", child, Arrays.toString(childPath)));
          }
        }
      }
    }

    boolean isChildCountRequested = (theBrowseOptions & ILiveDataConnector.BROWSE_CHILD_COUNT) != 0;
    if (isChildCountRequested) {
      try (AutoTimeMeasurementUtility stopwatch3 =
          new AutoTimeMeasurementUtility("LDBrowser.browse: Get children count...", LOGGER, Level.TRACE)) {
        childrenCount = ftldBrowser.getChildrenCount();
      }
    }

    boolean isBranchesRequired = (theBrowseOptions & ILiveDataConnector.BROWSE_CHILDREN) != 0;
    if (isBranchesRequired) {
      iterateChildren(ftldBrowser, childNodeNames);
    }

    boolean isTagsRequired = (theBrowseOptions & ILiveDataConnector.BROWSE_TAGS) != 0;
    if (isTagsRequired) {
      tags = browseTags(ftldBrowser);
      boolean collectSuitableTags = (theBrowseOptions & ILiveDataConnector.BROWSE_OPTION_TAG_DATA_TYPE) != 0;
      if (collectSuitableTags) {
        collectedTags.addAll(tags);
      }
    }

    // Each call adds exactly one result, carrying the options it was built with.
    LDBrowseResult childPathResult = new LDBrowseResult(theBrowseOptions);
    childPathResult.setChildCount(childrenCount);
    childPathResult.setChildPaths(childNodeNames);
    childPathResult.setTags(tags);
    browseResults.add(childPathResult);

  }

  /**
   * Each item becomes an LDItem with its short name as tag name and the browser's full name as tag
   * path. The data type is not set here.
   */
  private List<LDItem> browseTags(final FTLDBrowser ftldBrowser) throws FTException {
    List<LDItem> tags = new ArrayList<>();

    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browse: Iterate tags...", LOGGER, Level.TRACE)) {
      for (Iterator<String> iterator = ftldBrowser.getItemIterator(); iterator.hasNext();) {
        String tag = iterator.next();
        String fullName = ftldBrowser.getFullName(tag);

        LDItem ldItem = new LDItem();
        ldItem.setLdTagName(tag);
        ldItem.setTagPath(fullName);

        tags.add(ldItem);
      }
    }

    return tags;
  }

  /**
   * Appends the child names to the caller's list in iterator order.
   */
  private void iterateChildren(final FTLDBrowser ftldBrowser, final List<String> freeChildNodeNames) throws FTException {
    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browse: Iterate children...", LOGGER, Level.TRACE)) {
      Iterator<String> children = ftldBrowser.getChildrenIterator();
      while (children.hasNext()) {
        freeChildNodeNames.add(children.next());
      }
    }
  }

  /**
   * Returns all leaves of a path. Leaves of leaves are added just to the LDBrowseResult objects childpath list.
   *
   * @param childPaths of browse session used to retrieve parameter name and child keys
   * @param browseOptions browse flags as configuration
   * @param hierarchyOwnerUid connected session group
   *
   * @return mapped browser result object
   */
  public List<LDBrowseResult> browsePath(final List<String[]> childPaths, final int browseOptions, final String hierarchyOwnerUid) {
    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility(String.format("LDBrowser.browse: browsePath('%s')...", hierarchyOwnerUid), LOGGER, Level.DEBUG)) {
      int authorizedBrowseOptions = browseOptions;
      List<LDBrowseResult> browseResults = new ArrayList<>();

      try {
        // The session's browse connection supplies the security context for path-based access. No
        // server is added on this route.
        final FTSecurityContext ftSecurityContext = getSecurityContext(getLiveDataForBrowsing(hierarchyOwnerUid));
        for (String[] childPath : childPaths) {
          FTLDPath ftldPath = setFTLDPath(ftSecurityContext, childPath);

          List<String> childNodeNames = new ArrayList<>();
          final ArrayList<LDItem> tags = new ArrayList<>();

          // Sub-key names are reported twice: as child paths, and, through iterateChildNodes, as
          // LDItems with their full paths. childCount equals their number, so three sub keys give
          // a count of 3.
          childNodeNames.addAll(Arrays.stream(ftldPath.getSubKeyNames()).collect(Collectors.toList()));
          iterateChildNodes(ftldPath, childNodeNames, tags);

          // The children and tags flags are always added, because both fields are filled whatever
          // options were requested.
          LDBrowseResult childPathResult = new LDBrowseResult(authorizedBrowseOptions | ILiveDataConnector.BROWSE_CHILDREN | ILiveDataConnector.BROWSE_TAGS);
          childPathResult.setChildPaths(childNodeNames);
          childPathResult.setChildCount(childNodeNames.size());
          childPathResult.setTags(tags);
          browseResults.add(childPathResult);
        }

        return browseResults;
      } catch (FTException e) {
        throw new MESRuntimeException(e);
      }
    }
  }

  private FTLDPath setFTLDPath(final FTSecurityContext ftSecurityContext, final String[] childPath) throws FTException {
    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browse: Get FTLD path / Navigate to path...", LOGGER, Level.TRACE)) {
      return ArrayUtils.isEmpty(childPath)
          ? FTLDPath.getRoot(ftSecurityContext)
              : FTLDPath.getFromPath(ftSecurityContext, String.join("/", childPath).replace("RNA:///", "RNA://"));
    }
  }

  /**
   * Reads the context under the browse lock, which serializes it with stopBrowsing, since
   * stopBrowsing stops session connections under the same lock.
   */
  private FTSecurityContext getSecurityContext(final LiveData liveDataForBrowsing) throws FTException {
    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browsePath: Get LD security context...", LOGGER, Level.TRACE)) {
      synchronized (liveData4Browse) {
        return liveDataForBrowsing.getFTSecurityContext();
      }
    }
  }

  private LiveData getLiveDataForBrowsing(final String hierarchyOwnerUid) {
    try (AutoTimeMeasurementUtility stopwatch =
        new AutoTimeMeasurementUtility("LDBrowser.browsePath: Get LD...", LOGGER, Level.TRACE)) {
      synchronized (liveData4Browse) {
        return getLiveData4Browse(hierarchyOwnerUid);
      }
    }
  }

  /**
   * Each name becomes an LDItem whose tag path is the full path of the sub key with that name.
   */
  private void iterateChildNodes(FTLDPath ftldPath, List<String> freeChildNodeNames, ArrayList<LDItem> tags) throws FTException {
    for (String name : freeChildNodeNames) {
      FTLDPath key = ftldPath.getSubKey(name);

      LDItem ldItem = new LDItem();
      ldItem.setLdTagName(name);
      ldItem.setTagPath(key.getPath());
      tags.add(ldItem);
    }
  }

  /**
   * Same effect as flushThisLiveDataGroup. The nested lock on servers is reentrant, so holding it
   * here is allowed.
   */
  public LDResult flushLiveDataGroup(final LiveDataGroupDescriptor group, final boolean forceRemove) {
    LOGGER.trace("flushLiveDataGroup() " + group.getGroupName());

    synchronized (servers) {
      flushThisLiveDataGroup(group, forceRemove);
      LDResult result = new LDResult();
      return result;
    }
  }

  /**
   * Removes the group from the main connection's server, then its cached details, so the next
   * read, write or monitor recreates both. Removal errors are only logged, and an empty LDResult
   * is returned.
   */
  public LDResult flushThisLiveDataGroup(final LiveDataGroupDescriptor group, final boolean forceRemove) {
    LOGGER.trace("flushThisLiveDataGroup() " + group.getGroupName());

    synchronized (servers) {
      removeLiveDataGroup(group.getServerPath(), group.getGroupName());
      servers.removeLDGroupDetails(group);
      LDResult result = new LDResult();
      return result;
    }
  }
}
