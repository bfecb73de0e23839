/*
 * Builds and maintains a tree of data nodes from configured data templates. Each template yields a
 * node whose single data handler supplies its data, and a template flagged to explode to multiple
 * nodes yields one sibling node per list element. explodeChildren fills a node's children only
 * while its child list is empty. refreshChildren empties and rebuilds the list while keeping
 * unsaved new objects, and insertDataNode and removeDataNode edit the tree and, for list-backed
 * parents, the parent's data list. Nodes count as equal when their data is equal or when both
 * yield the same long key, and each node built here gets an action map from its template and view
 * configurations.
 */
package com.talvaria.mes.clientfw.pmc.impl;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.impl.action.RefreshView;
import com.talvaria.mes.clientfw.pmc.impl.manager.ActionManager;
import com.talvaria.mes.clientfw.pmc.impl.manager.CachedClassLoader;
import com.talvaria.mes.clientfw.pmc.impl.manager.DataHandlerManager;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.DataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataExplosionManager
{
   private static final Log LOGGER = LogFactory.getLog( DataExplosionManager.class );

   /**
    * Private so the class is only used through its static methods.
    */
   private DataExplosionManager()
   {

   }

   /**
    * Follows parent links up to the node that has no parent; a node without a parent is returned
    * itself.
    */
   public static IDataNode getRootNode( IDataNode dataNode )
   {
      IDataNode rootNode = dataNode;
      while ( rootNode.getParent() != null )
      {
         rootNode = rootNode.getParent();
      }

      return rootNode;
   }

   /**
    * Searches the data node and all its children if the given object is used at one of these.
    *
    * @return All occurrences of the object in the complete data explosion of given node.
    */
   public static IDataNode[] findAllObjectOccurrences( final IDataNode startingNode, final IMESATObject mesATObject )
   {
      // The starting node itself is never tested, only its descendants.
      final List occurrences = getObjects( startingNode, mesATObject );

      return (IDataNode[])occurrences.toArray( new IDataNode[occurrences.size()] );
   }

   /**
    * Pre-order recursion: a matching child is added before any matches found beneath it, so the
    * result runs top-down, branch by branch.
    */
   private static List<IDataNode> getObjects( final IDataNode node, final IMESATObject data )
   {
      final List<IDataNode> objects = new ArrayList<IDataNode>();
      List<IDataNode> children = node.getChildren();
      for ( IDataNode child : children )
      {
         if ( compareObjects( child.getData(), data ) )
         {
            objects.add( child );
         }

         objects.addAll( getObjects( child, data ) );
      }

      return objects;
   }

   /**
    * @param leftObject Some arbitrary UI object.
    * @param rightObject An MES/AT object.
    *
    * @return True if the two objects are equal, otherwise false.
    */
   public static boolean compareObjects( Object leftObject, IMESATObject rightObject )
   {
      // A null right object never matches, even when leftObject is null too; otherwise the MES/AT
      // object's equals decides, so the left side may be of any type.
      if ( rightObject == null )
      {
         return false;
      }

      return rightObject.equals( leftObject );
   }

   /**
    * Order matters: unsaved children must be collected before the child list is replaced, and the
    * list must be emptied, because explodeChildren only rebuilds an empty list. The kept nodes are
    * added back only if the handlers did not return equal data.
    */
   public static void refreshChildren( final IDataNode dataNode, IClientController clientController,
         boolean includeCachedObject )
   {
      List<IDataNode> createdNodes = new ArrayList<IDataNode>();
      if ( includeCachedObject )
      {
         addCachedObjects( dataNode, createdNodes );
      }

      dataNode.setChildren( new ArrayList<IDataNode>() );

      explodeChildren( dataNode, clientController );
      addChildOnce( dataNode, createdNodes );

      dataNode.setChildrenNeedRefresh( true );
   }

   /**
    * Keeps only children whose data is an AbstractClient with isNew() true; nodes holding any
    * other data type are dropped by the rebuild.
    */
   private static void addCachedObjects( IDataNode dataNode, List<IDataNode> createdNode )
   {
      // Filter all new objects
      List<IDataNode> nodes = dataNode.getChildren();
      for ( IDataNode node : nodes )
      {
         if ( node.getData() instanceof AbstractClient )
         {
            AbstractClient client = (AbstractClient)node.getData();
            if ( client.isNew() )
            {
               createdNode.add( node );
            }
         }
      }
   }

   /**
    * Each kept node is inserted at index 0 unless a current child holds equal data, so kept nodes
    * A then B end up as B, A at the front. data is never null here, because only AbstractClient
    * data is collected.
    */
   private static void addChildOnce( IDataNode dataNode, List<IDataNode> createdNode )
   {
      for ( IDataNode node : createdNode )
      {
         // Check if the child is present.
         boolean isPresent = false;
         Object data = node.getData();
         List<IDataNode> nodes = dataNode.getChildren();
         for ( IDataNode childNode : nodes )
         {
            if ( data.equals( childNode.getData() ) )
            {
               isPresent = true;
               break;
            }
         }

         // If the child is not present add it.
         if ( !isPresent )
         {
            dataNode.getChildren().add( 0, node );
         }

      }
   }

   /**
    * Searches only below startingPoint, pre-order, collecting every nested template whose id
    * equals the given id; the starting template itself is never matched.
    */
   public static DataTemplate[] getDataTemplateById( DataTemplate startingPoint, String dataTemplateId )
   {
      List templates = getDataTemplate( startingPoint, dataTemplateId );
      return (DataTemplate[])templates.toArray( new DataTemplate[templates.size()] );
   }

   private static List<DataTemplate> getDataTemplate( DataTemplate startingPoint, String dataTemplateId )
   {
      List<DataTemplate> templates = new ArrayList<DataTemplate>();
      for ( Enumeration enumeration = startingPoint.enumerateDataTemplate(); enumeration.hasMoreElements(); )
      {
         DataTemplate dataTemplate = (DataTemplate)enumeration.nextElement();
         if ( dataTemplate.getId().equals( dataTemplateId ) )
         {
            templates.add( dataTemplate );
         }

         templates.addAll( getDataTemplate( dataTemplate, dataTemplateId ) );
      }

      return templates;
   }

   /**
    * Precondition: removeNode has a parent. The iterator's remove is used so that deleting during
    * the walk does not break iteration, and every child equal to removeNode is removed.
    */
   public static void removeDataNode( IDataNode removeNode )
   {
      IDataNode parent = removeNode.getParent();

      // Remove from UI
      for ( Iterator iterator = parent.getChildren().iterator(); iterator.hasNext(); )
      {
         IDataNode next = (IDataNode)iterator.next();
         if ( next.equals( removeNode ) )
         {
            iterator.remove();
         }
      }

      // Remove from underlying data model
      if ( parent.getData() instanceof List )
      {
         List nodeList = (List)parent.getData();
         // List.remove drops only the first occurrence, so duplicate entries of the same data stay
         // in the list.
         if ( nodeList.contains( removeNode.getData() ) )
         {
            nodeList.remove( removeNode.getData() );
         }

         // The same list instance is stored back through setData after being changed in place.
         parent.setData( nodeList );
      }
   }

   /**
    * The parent is exploded first so the duplicate check runs against its real children. The new
    * node is fully built, with handler and actions, before that check; if an equal child already
    * exists, that child is returned and the new node is discarded. Otherwise it goes at the front.
    */
   public static IDataNode insertDataNode( DataTemplate dataTemplate, IDataNode parent, Object data,
         IClientController clientController )
   {
      // Explode parent if not yet done
      if ( !parent.isExpanded() )
      {
         explodeChildren( parent, clientController );
      }

      // Create and insert node
      final IDataNode newNode = new DataNode( dataTemplate, parent );
      newNode.setData( data );
      createDataHandler( dataTemplate, newNode );
      setNodeAvailableActions( newNode, clientController );

      // Return an already existing equal node instead of inserting a duplicate
      List<IDataNode> children = parent.getChildren();
      for ( IDataNode child : children )
      {
         if ( compareDataNodes( newNode, child ) )
         {
            return child;
         }
      }

      parent.getChildren().add( 0, newNode );
      return newNode;
   }

   /**
    * Different templates or null data on either side never match, and equal data always matches.
    * Otherwise keys are compared by type: for example, a Keyed with key 42 and an IMESLockable
    * whose keyed object has key 42 match through the fourth branch. Branch order matters, because
    * a pair that is both Keyed and MES/AT uses the Keyed keys.
    */
   public static boolean compareDataNodes( IDataNode leftNode, IDataNode rightNode )
   {
      if ( !leftNode.getTemplate().equals( rightNode.getTemplate() ) )
      {
         return false;
      }

      Object leftNodeData = leftNode.getData();
      Object rightNodeData = rightNode.getData();
      if ( leftNodeData == null || rightNodeData == null )
      {
         return false;
      }

      // Try data comparison first
      if ( leftNodeData.equals( rightNodeData ) )
      {
         return true;
      }

      // Retrieve keys depending on data type
      Long leftNodeDataIdentifier, rightNodeDataIdentifier;
      if ( Keyed.class.isInstance( leftNodeData ) && Keyed.class.isInstance( rightNodeData ) )
      {
         leftNodeDataIdentifier = ( (Keyed)leftNodeData ).getKey();
         rightNodeDataIdentifier = ( (Keyed)rightNodeData ).getKey();
      }
      else if ( IMESATObject.class.isInstance( leftNodeData ) && IMESATObject.class.isInstance( rightNodeData ) )
      {
         leftNodeDataIdentifier = ( (IMESATObject)leftNodeData ).getKey();
         rightNodeDataIdentifier = ( (IMESATObject)rightNodeData ).getKey();
      }
      else if ( IMESLockable.class.isInstance( leftNodeData ) && IMESLockable.class.isInstance( rightNodeData ) )
      {
         leftNodeDataIdentifier = getKeyOfLockable( (IMESLockable)leftNodeData );
         rightNodeDataIdentifier = getKeyOfLockable( (IMESLockable)rightNodeData );
      }
      else if ( Keyed.class.isInstance( leftNodeData ) && IMESLockable.class.isInstance( rightNodeData ) )
      {
         leftNodeDataIdentifier = ( (Keyed)leftNodeData ).getKey();
         rightNodeDataIdentifier = getKeyOfLockable( (IMESLockable)rightNodeData );
      }
      else if ( IMESLockable.class.isInstance( leftNodeData ) && Keyed.class.isInstance( rightNodeData ) )
      {
         leftNodeDataIdentifier = getKeyOfLockable( (IMESLockable)leftNodeData );
         rightNodeDataIdentifier = ( (Keyed)rightNodeData ).getKey();
      }
      else
      {
         return false;
      }

      // A null left key never matches, so two lockables whose key lookup both returned null are
      // not treated as equal.
      return leftNodeDataIdentifier != null && leftNodeDataIdentifier.equals( rightNodeDataIdentifier );
   }

   /**
    * Fast bean models supply their key directly. Otherwise the keyed object is fetched, and a
    * deletion by another session or a missing keyed object yields null.
    */
   private static Long getKeyOfLockable( IMESLockable nodeObject )
   {
      if ( ILockableFastBeanModel.class.isInstance( nodeObject ) )
      {
         return ( (ILockableFastBeanModel)nodeObject ).getKey();
      }

      Keyed lockableKeyed = null;
      try
      {
         lockableKeyed = nodeObject.getLockableKeyed();
      }
      catch ( MESObjectDeletedException e )
      {
         LOGGER.warn( "Cached object was deleted by another session: " + ExtendedBeanUtility.getDisplayName( nodeObject ),
            e );
         return null;
      }

      if ( lockableKeyed == null )
      {
         return null;
      }

      return lockableKeyed.getKey();
   }

   /**
    * Does nothing when the node already has children, so repeated calls are cheap and a rebuild
    * needs the list emptied first. Each child template contributes zero, one or several nodes in
    * template order, and the list is set in one step.
    */
   public static void explodeChildren( IDataNode dataNode, IClientController clientController )
   {
      if ( dataNode.getChildren().isEmpty() )
      {
         List<IDataNode> children = new ArrayList<IDataNode>();

         for ( Enumeration dataTemplates = dataNode.getTemplate().enumerateDataTemplate(); dataTemplates.hasMoreElements(); )
         {
            DataTemplate childDataTemplate = ( (DataTemplate)dataTemplates.nextElement() );

            children.addAll( explodeDataTemplate( childDataTemplate, dataNode, clientController ) );
         }

         dataNode.setChildren( children );
      }
   }

   /**
    * Exactly one handler configuration per template is enforced; a template with 0 or 2 handlers
    * throws, naming the count. Handler and node are linked both ways.
    */
   public static IDataHandler createDataHandler( DataTemplate dataTemplate, IDataNode dataNode )
   {
      if ( dataTemplate.getDataHandlerCount() != 1 )
      {
         throw new MESRuntimeException( "Each data template must have exactly one data handler. The template '"
               + dataTemplate.getId() + "' had '" + dataTemplate.getDataHandlerCount() + "' handlers." );
      }

      final IDataHandler dataHandler = DataHandlerManager.createDataHandler( dataTemplate.getDataHandler( 0 ) );
      dataHandler.setDataNode( dataNode );
      dataNode.setDataHandlerInstance( dataHandler );

      return dataHandler;
   }

   /**
    * Runs the template's handler once. With a null result no node is produced. Without
    * explode-to-multiple, the single node holds the result. With it, the result must be a List: an
    * empty list produces no node, element 0 goes into the node already created, and each further
    * non-null element becomes a sibling that shares the same handler instance.
    */
   private static List<IDataNode> explodeDataTemplate( DataTemplate dataTemplate, IDataNode parent,
         IClientController clientController )
   {
      List<IDataNode> nodes = new ArrayList<IDataNode>();

      final IDataNode childNode = new DataNode( dataTemplate, parent );

      nodes.add( childNode );

      final IDataHandler dataHandler = createDataHandler( dataTemplate, childNode );

      Object data = getDataTypeSafe( dataHandler, childNode.getTemplate().getDataClass() );
      childNode.setData( data );

      if ( data == null )
      {
         // The node is dropped even though its handler has already run.
         return Collections.emptyList();
      }

      if ( dataTemplate.getExplodeToMultipleNodes() )
      {
         // Called before the List check, so it also happens when the check then throws.
         parent.refreshDisplayedValue( false );

         if ( !( childNode.getData() instanceof List ) )
         {
            throw new MESRuntimeException( "The node '" + dataTemplate.getId()
                  + " was marked for explosion to multiple nodes,  but the defined data handler '"
                  + dataHandler.getClass().getName()
                  + "' did not return a 'List' of objects instead it returned '" + childNode.getData().getClass() + "'." );
         }

         List resultObjects = (List)childNode.getData();

         if ( resultObjects.isEmpty() )
         {
            return Collections.emptyList();
         }

         // Cleared so the node holds element data rather than the whole list; attachData then sets
         // either the data or the key and array data.
         childNode.setData( null );

         attachData( childNode, resultObjects.get( 0 ) );
         // Only this first node is loaded by key and given actions here; the extra sibling nodes
         // below get neither.
         clientController.loadDataNodeObjectByKey( childNode );
         setNodeAvailableActions( childNode, clientController );

         // Starts at 1 because element 0 went into childNode. Null elements are skipped, so [a,
         // null, c] gives two nodes.
         for ( int i = 1; i < resultObjects.size(); i++ )
         {
            Object extraData = resultObjects.get( i );

            if ( extraData == null )
            {
               continue;
            }

            final IDataNode newNode = new DataNode( dataTemplate, parent );
            newNode.setDataHandlerInstance( dataHandler );
            attachData( newNode, extraData );
            nodes.add( newNode );
         }

      }

      return nodes;
   }

   /**
    * An Object[] row is read as a key plus values: element 0 must be a String parsed into a long
    * key, and the rest become array data with nulls replaced by empty strings. For example, {"17",
    * "A", null} gives key 17 and values {"A", ""}. Any failure, such as a non-numeric or missing
    * key, sets key -1 and leaves the array data unset. Nulls are also replaced in the passed array
    * itself. Other data is stored as it is.
    */
   private static void attachData( IDataNode targetDataNode, Object resultData )
   {
      if ( resultData instanceof Object[] )
      {
         Object[] resultDataArray = (Object[])resultData;
         try
         {
            targetDataNode.setDataObjectKey( Long.parseLong( (String)resultDataArray[0] ) );
            Object[] arrayValues = new Object[resultDataArray.length - 1];
            for ( int i = 1; i < resultDataArray.length; i++ )
            {
               // turn 'null' into '' for array entries EXCEPT for object key which is a String
               if ( resultDataArray[i] == null )
               {
                  resultDataArray[i] = "";
               }

               arrayValues[i - 1] = resultDataArray[i];
            }

            targetDataNode.setArrayData( arrayValues );
         }
         catch ( Exception e )
         {
            targetDataNode.setDataObjectKey( -1L );
         }
      }
      else
      {
         targetDataNode.setData( resultData );
      }
   }

   /**
    * The handler runs before the class name is checked, so a missing name throws after the handler
    * has already run. In a List result, each non-null element must be an instance of the
    * configured class or a String[], the row form attachData handles. Any other result passes if
    * it is null or an instance of that class. The raw result is returned unchanged.
    */
   private static Object getDataTypeSafe( final IDataHandler dataHandler, final String dataObjectClassName )
   {
      final Object rawData = dataHandler.executeHandler();

      if ( dataObjectClassName == null )
      {
         throw new MESRuntimeException( "The data type of result '" + rawData
               + "' could not be checked because no desired data class was set. Used data handler was '"
               + dataHandler.getClass().getName() + "'." );
      }
      else
      {
         final Class dataObjectClass = CachedClassLoader.getInstance().getClass( dataObjectClassName );

         if ( rawData instanceof List )
         {
            for ( Object o : (List)rawData )
            {
               // NULL items and String arrays are allowed
               if ( ( o != null ) && ( !dataObjectClass.isInstance( o ) ) && ( !( o instanceof String[] ) ) )
               {
                  throw new MESRuntimeException( "An element in result list of the data handler '"
                        + dataHandler.getClass().getName() + "' was not of the desired type '" + dataObjectClassName
                        + "'. Instead it was of the type '" + o.getClass().getName() + "'." );
               }
            }

            return rawData;
         }
         else
         {
            // NULL data is allowed
            if ( ( rawData != null ) && ( !dataObjectClass.isInstance( rawData ) ) )
            {
               throw new MESRuntimeException( "The result of the data handler '" + dataHandler.getClass().getName()
                     + "' was not of the desired type '" + dataObjectClassName + "'. Instead it was of the type '"
                     + rawData.getClass().getName() + "'." );
            }

            return rawData;
         }
      }
   }

   private static boolean containsRefreshAction( final DataTemplate dataTemplate )
   {
      // Matches RefreshView's fully qualified class name; equals is called on this constant, so
      // actions with a null class simply do not match.
      final String refreshActionClassName = RefreshView.class.getName();

      final Action[] actions = dataTemplate.getAction();
      for ( Action action : actions )
      {
         final String actionClass = action.getActionClass();
         if ( refreshActionClassName.equals( actionClass ) )
         {
            return true;
         }
      }

      return false;
   }

   /**
    * True when one of the template's actions refers to the given id. The id must not be null.
    */
   private static boolean containsActionIdref( final DataTemplate dataTemplate, final Object idref )
   {
      for ( Action action : dataTemplate.getAction() )
      {
         if ( idref.equals( action.getIdref() ) )
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Administrative-task nodes get no action map. Otherwise the map holds "globalActions" with the
    * template's actions, plus one entry per view configuration holding that view's actions
    * followed by the template's. For example, two template actions and a view with one action give
    * that view three, with the view action first.
    */
   public static void setNodeAvailableActions( final IDataNode node, final IClientController clientController )
   {
      if ( node.isAdministrativeTask() )
      {
         return;
      }

      final HashMap availableActions = new HashMap();

      final DataTemplate dataTemplate = node.getTemplate();

      final Action refreshAction = new Action();
      if ( clientController.getRefreshAction() != null )
      {
         refreshAction.setIdref( clientController.getRefreshAction() );
         if ( !containsRefreshAction( dataTemplate )
               && !containsActionIdref( dataTemplate, clientController.getRefreshAction() ) )
         {
            // This changes the shared template itself, so every later node of the template also
            // has the refresh action; the two checks keep it from being added twice.
            dataTemplate.addAction( refreshAction );
         }
      }

      // Actions defined at the data template
      final List<IAction> predefinedActions = new ArrayList<IAction>();
      // Read after the possible addAction, so the refresh action is created as well.
      final int actionCount = dataTemplate.getActionCount();
      for ( int i = 0; i < actionCount; i++ )
      {
         final Action action = dataTemplate.getAction( i );
         final IAction createdAction = ActionManager.createAction( action, node, clientController );
         predefinedActions.add( createdAction );
      }
      availableActions.put( "globalActions",
         predefinedActions.toArray( new IAction[predefinedActions.size()] ) );

      //
      // Actions per view
      //
      final View[] viewConfigurations = node.getViewConfigurations();
      for ( int i = 0; i < viewConfigurations.length; i++ )
      {
         List<IAction> viewActions = getActionsForTheView( viewConfigurations[i], node, clientController );

         // The same IAction instances are shared by "globalActions" and by every view entry.
         viewActions.addAll( predefinedActions );
         availableActions.put( viewConfigurations[i], viewActions.toArray( new IAction[viewActions.size()] ) );
      }

      // Set available actions in the node
      node.setAvailableActions( availableActions );
   }

   private static List<IAction> getActionsForTheView( View viewConfigurations, IDataNode node,
         IClientController clientController )
   {
      final List<IAction> viewActions = new ArrayList<IAction>();

      final int actionCount = viewConfigurations.getActionCount();
      for ( int j = 0; j < actionCount; j++ )
      {
         final Action action = viewConfigurations.getAction( j );
         final IAction createdAction = ActionManager.createAction( action, node, clientController );
         viewActions.add( createdAction );
      }

      return viewActions;
   }
}
