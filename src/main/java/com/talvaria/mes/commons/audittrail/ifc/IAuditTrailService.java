package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilegeFilter;
import com.datasweep.compatibility.client.ApplicationFilter;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ListFilter;
import com.datasweep.compatibility.client.UserFilter;
import com.datasweep.compatibility.client.UserGroupFilter;
import com.datasweep.compatibility.manager.IAuditManager;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;
import java.util.Set;

/**
 * Entry point for audit trail lookups. It answers whether a class or object supports audit
 * trailing and gives the manager for a class. It counts and lists objects as IObjectInfo, and
 * returns an IAuditTrail by object, by key and class, by IObjectInfo, or through typed helpers by
 * key or name. The count without a filter covers supported sites only, including all effective and
 * active objects. The filtered count may also cover objects that are not effective and active. The
 * key-based typed helpers call getAuditTrail(key, Class) with the matching class. RSHints and
 * GHSStatements are both ATRows, told apart only by the ATDefinition they are linked to, so their
 * helpers must check that link and not only the class. The nested holders below carry those
 * definition names.
 */
public interface IAuditTrailService extends IMESService {

   /**
    * Checks if the object class of type is supported for audit trailing.
    *
    * @param objClass
    * @return true if has a valid audit trail, false otherwise.
    */
   boolean isAuditTrailSupported(final Class objClass);

   /**
    * Checks if the obj handled by client is of supported object class for audit trailing.  Calls <code>isAuditTrailSupported(Class objClass)</code>
    * by getting object class of the <code>obj</code>.
    *
    * @param obj
    * @return true if has a valid audit trail, false otherwise.
    */
   boolean isAuditTrailSupported(final Keyed obj);

   /**
    * Returns the object classes that are supported for audit trailing.
    *
    * @return Set<Class>
    */
   Set<Class> getSupportedObjectTypes();

   /**
    * Returns the object manager handling objects of the class type.
    * @param objClass
    * @return IAuditManager
    */
   IAuditManager getObjectManager(final Class objClass);

   /**
    * Returns the object count which are of the object class type. It returns the count of all objects with
    * supported sites only, including all effective and active.
    *
    * @param objClass
    * @return long count
    */
   long getObjectCount(final Class objClass);
   
   /**
    * Returns the object count which are of the object class type. It returns the count of all objects
    * that may be different than those effective and active.
    *
    * @param objClass
    * @param filter
    * @return long count
    */
   long getObjectCount(final Class objClass, final Filter filter);

   /**
    * Returns a list of objects of the same type as the object class type. Each object in the list is an IObjectInfo.
    *
    * @param objClass
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getObjects(final Class objClass);

   /**
    * Returns a list of objects of type object class type that satisfies the object class type. Each object in the list is an IObjectInfo.
    *
    * @param objClass
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getObjects(final Class objClass, final Filter filter);

   /**
    * Returns a list of objects of type object class type that satisfies the object class type, based on whether to include all or not. Each object in the list is an IObjectInfo.
    *
    * @param objClass
    * @param filter
    * @param includeAll
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getObjects(final Class objClass, final Filter filter, final boolean includeAll);

   /**
    * Returns a list of objects of which are all User(s).
    *
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getUsers();

   /**
    * Returns a list of objects of which are all User(s) based on the filter.
    *
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getUsers(final UserFilter filter);

   /**
    * Returns a list of objects of which are all UserGroup(s) based on the filter.
    *
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getUserGroups(final UserGroupFilter filter);

   /**
    * Returns a list of objects of which are all AccessPrivilege(s).
    *
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getAccessPrivileges();

   /**
    * Returns a list of objects of which are all AccessPrivilege(s) based on the filter.
    *
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getAccessPrivileges(final AccessPrivilegeFilter filter);

   /**
    * Returns a list of objects of which are all list(s).
    *
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getLists();

   /**
    * Returns a list of objects of which are all list(s) based on the filter.
    *
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getLists(final ListFilter filter);

   /**
    * Returns a list of objects of which are all applications(s).
    *
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getApplications();

   /**
    * Returns a list of objects of which are all applications(s) based on the filter.
    *
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getApplications(final ApplicationFilter filter);

   /**
    * Returns a list of objects of which are all RSHints(s) based on the atfilter.
    *
    * @param filter
    * @return List<IObjectInfo>
    */
   List<IObjectInfo> getRSHints(final ATRowFilter filter);


   /**
    * Returns the audit trail for the object.
    *
    * @param obj
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrail(final Keyed obj);

   /**
    * Returns the audit trail containing the history of the objects. It uses the objectManager to query for the object.
    *
    * @param key
    * @param classType
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrail(final long key, final Class classType);
   
   /**
    * Returns the audit trail containing the history of the object. It uses the ObjectManager to query for the object.
    *
    * @param objectInfo
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrail(final IObjectInfo objectInfo);

   /**
    * Returns AuditTrail for the User by using the <code>key</code>.  It calls <code>getAuditTrail(key, User.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForUser(final long key);

   /**
    * Returns AuditTrail for the User by using the <code>name</code>.
    * @param name
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForUser(final String name);

   /**
    * Returns AuditTrail for the UserGroup by using the <code>key</code>.  It calls <code>getAuditTrail(key, UserGroup.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForUserGroup(final long key);

   /**
    * Returns AuditTrail for the AccessPrivilege by using the <code>key</code>.  It calls <code>getAuditTrail(key, AccessPrivilege.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForAccessPrivilege(final long key);

   /**
    * Returns AuditTrail for the Part by using the <code>key</code>.  It calls <code>getAuditTrail(key, Part.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForPart(final long key);
   
   /**
    * Returns AuditTrail for an RSHint by using the <code>atRowKey</code>.  It calls <code>getAuditTrail(atRowKey, ATRow.class)</code>,
    * note that it only returns ATRows linked to the appropriate ATDefinition.
    * @param atRowKey
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForRSHint(final long atRowKey);

   /**
    * Returns AuditTrail for a GHSStatement by using the <code>atRowKey</code>.  It calls <code>getAuditTrail(atRowKey, ATRow.class)</code>,
    * note that it only returns ATRows linked to the appropriate ATDefinition.
    * @param atRowKey
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForGHSStatement(final long atRowKey);

   /**
    * Returns AuditTrail for the Application by using the <code>key</code>.  It calls <code>getAuditTrail(key, Application.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForApplication(final long key);

   /**
    * Returns AuditTrail for the Application by using the <code>name</code>.
    * @param name
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForApplication(final String name);

   /**
    * Returns AuditTrail for the List by using the <code>key</code>.  It calls <code>getAuditTrail(key, List.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForList(final long key);

   /**
    * Returns AuditTrail for the List by using the <code>name</code>.
    * @param name
    * @return IAuditTrail
    */
   public IAuditTrail getAuditTrailForList(final String name);
   
   /**
    * Holds the ATDefinition name for RSHint rows.
    */
   static public class RSHintDummy {
      /**
       * getAuditTrailForRSHint returns only ATRows linked to the matching ATDefinition, so this
       * value has to match that definition's name exactly, or no rows qualify.
       */
      public static final String ATDEFINITION_NAME = "X_RSHint";
   }
   
   /**
    * Holds the ATDefinition name for GHSStatement rows.
    */
   static public class GHSStatementDummy {
      /**
       * getAuditTrailForGHSStatement also returns only ATRows linked to the matching ATDefinition.
       * This name must match that definition exactly and stay different from the RSHint one, or
       * the two kinds of row would mix.
       */
      public static final String ATDEFINITION_NAME = "X_GHSStatement";
   }
}
