package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilegeFilter;
import com.datasweep.compatibility.client.ApplicationFilter;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ListFilter;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UserFilter;
import com.datasweep.compatibility.client.UserGroupFilter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IAuditTrailServicePNuts extends IMESServicePNuts {
   /**
    * Checks if the obj handled by client is of supported object class for audit trailing.
    * 
    * @param obj
    * @return true if has a valid audit trail, false otherwise.
    */
   Response isAuditTrailSupported(final Keyed obj);

   /**
    * Checks if the object class of type is supported for audit trailing.
    * 
    * @param objClass
    * @return true if has a valid audit trail, false otherwise.
    */
   Response isAuditTrailSupported(final Class objClass);

   /**
    * Returns the object manager handling objects of the class type.
    * @param objClass
    * @return IAuditManager
    */
   Response getObjectManager(final Class objClass);

   /**
    * Returns the audit trail for the object.
    * 
    * @param obj
    * @return IAuditTrail
    */
   public Response getAuditTrail(final Keyed obj);
   
   /**
    * Returns the audit trail containing the history of the object. It uses the ObjectManager to query for the object.
    * 
    * @param objectInfo
    * @return IAuditTrail
    */
   public Response getAuditTrail(final IObjectInfo objectInfo);

   /**
    * Returns the audit trail containing the history of the objects. It uses the objectManager to query for the object.
    * 
    * @param key
    * @param classType
    * @return IAuditTrail
    */
   public Response getAuditTrail(final long key, final Class classType); 

   /**
    * Returns AuditTrail for the AccessPrivilege by using the <code>key</code>.  It calls <code>getAuditTrail(key, AccessPrivilege.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public Response getAuditTrailForAccessPrivilege(final long key);

   /**
    * Returns AuditTrail for the Application by using the <code>name</code>. 
    * @param name
    * @return IAuditTrail
    */
   public Response getAuditTrailForApplication(final String name);

   /**
    * Returns AuditTrail for the Application by using the <code>key</code>.  It calls <code>getAuditTrail(key, Application.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public Response getAuditTrailForApplication(final long key);

   /**
    * Returns AuditTrail for the GHSStatement by using the <code>atRowKey</code>.  It calls <code>getAuditTrail(atRowKey, ATRow.class)</code>.
    * @param atRowKey
    * @return IAuditTrail
    */
   public Response getAuditTrailForGHSStatement(final long atRowKey);

   /**
    * Returns AuditTrail for the List by using the <code>name</code>. 
    * @param name
    * @return IAuditTrail
    */
   public Response getAuditTrailForList(final String name);

   /**
    * Returns AuditTrail for the List by using the <code>key</code>.  It calls <code>getAuditTrail(key, List.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public Response getAuditTrailForList(final long key);

   /**
    * Returns AuditTrail for the Part by using the <code>key</code>.  It calls <code>getAuditTrail(key, Part.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public Response getAuditTrailForPart(final long key);

   /**
    * Returns a Response holding the AuditTrail for an RSHint found by atRowKey. As in
    * IAuditTrailService, only ATRows linked to the RSHint ATDefinition qualify, so a key for any
    * other ATRow does not give a matching trail.
    */
   public Response getAuditTrailForRSHint(final long atRowKey);

   /**
    * Returns AuditTrail for the User by using the <code>name</code>. 
    * @param name
    * @return IAuditTrail
    */
   public Response getAuditTrailForUser(final String name);

   /**
    * Returns AuditTrail for the User by using the <code>key</code>.  It calls <code>getAuditTrail(key, User.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public Response getAuditTrailForUser(final long key);

   /**
    * Returns AuditTrail for the UserGroup by using the <code>key</code>.  It calls <code>getAuditTrail(key, UserGroup.class)</code>.
    * @param key
    * @return IAuditTrail
    */
   public Response getAuditTrailForUserGroup(final long key);

   /**
    * Returns a list of objects of which are all AccessPrivilege(s).
    * 
    * @return List<IObjectInfo>
    */
   Response getAccessPrivileges();

   /**
    * Returns a list of objects of which are all AccessPrivilege(s) based on the filter.
    * 
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getAccessPrivileges(final AccessPrivilegeFilter filter);

   /**
    * Returns a list of objects of which are all applications(s).
    * 
    * @return List<IObjectInfo>
    */
   Response getApplications();

   /**
    * Returns a list of objects of which are all applications(s) based on the filter.
    * 
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getApplications(final ApplicationFilter filter);

   /**
    * Returns a list of objects of which are all list(s).
    * 
    * @return List<IObjectInfo>
    */
   Response getLists();

   /**
    * Returns a list of objects of which are all list(s) based on the filter.
    * 
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getLists(final ListFilter filter);

   /**
    * Returns a list of objects of type object class type. Each object in the list is an IObjectInfo.
    * 
    * @param objClass
    * @return List<IObjectInfo>
    */
   Response getObjects(final Class objClass);

   /**
    * Returns a list of objects of type object class type that satisfies the object class type. Each object in the list is an IObjectInfo.
    * 
    * @param objClass
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getObjects(final Class objClass, final Filter filter);

   /**
    * Returns a list of objects of type object class type that satisfies the object class type, based on whether to include all or not. Each object in the list is an IObjectInfo.
    * 
    * @param objClass
    * @param filter
    * @param includeAll
    * @return List<IObjectInfo>
    */
   Response getObjects(final Class objClass, final Filter filter, final boolean includeAll);

   /**
    * Returns a list of objects of which are all RSHint(s) based on the ATfilter.
    * 
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getRSHints(final ATRowFilter filter);

   /**
    * Returns a list of objects of which are all User groups based on the filter.
    * 
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getUserGroups(final UserGroupFilter filter);

   /**
    * Returns a list of objects of which are all User(s).
    * 
    * @return List<IObjectInfo>
    */
   Response getUsers();

   /**
    * Returns a list of objects of which are all User(s) based on the filter.
    * 
    * @param filter
    * @return List<IObjectInfo>
    */
   Response getUsers(final UserFilter filter);
   
   /**
    * Returns the object classes that are supported for audit trailing.
    * 
    * @return Set<Class>
    */
   Response getSupportedObjectTypes();

   /**
    * Returns a count of objects of type object class type. 
    * 
    * @param objClass
    * @return count
    */
   Response getObjectCount(final Class objClass);

   /**
    * Returns a count of objects of type object class type that satisfies the object class type.
    * 
    * @param objClass
    * @param filter
    * @return count
    */
   Response getObjectCount(final Class objClass, final Filter filter);

}
