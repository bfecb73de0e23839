/*
 * Builds and hands out one view object per target region from use-case view configuration, and
 * keeps them in a static map that every caller shares. The public getView(View, ...) first merges
 * inherited settings from the configuration's referenced View into it. It then fetches the cached
 * view for the target region, or creates one chosen by configuration type. Finally it pushes the
 * configuration, the form named by the configuration, the controller and the data node into that
 * view. Because views are reused per region, the first configuration seen for a region fixes the
 * concrete view class, and later calls only reconfigure that instance.
 */
package com.talvaria.mes.clientfw.pmc.impl.manager;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ICachedFormLoader;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TaskPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TransactionPanel;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.ifc.view.IView;
import com.talvaria.mes.clientfw.pmc.impl.view.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.impl.view.LayoutViewImpl;
import com.talvaria.mes.clientfw.pmc.impl.view.NavigationPaneImpl;
import com.talvaria.mes.clientfw.pmc.impl.view.PropertyPaneImpl;
import com.talvaria.mes.clientfw.pmc.impl.view.TaskPaneImpl;
import com.talvaria.mes.clientfw.pmc.impl.view.TransactionPanelImpl;
import com.talvaria.mes.clientfw.pmc.impl.view.WorkAreaImpl;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.HashMap;
import java.util.Map;

public final class ViewManager {

  /**
   * Views keyed by target region. Entries are added on first request and no code here removes
   * them, so a region keeps the same view instance for the life of the class.
   */
  private static Map<String, IView> views = new HashMap<>();

  private ViewManager() {
  }


  public static IView getView(View viewConfig, IClientController controller,
      IDataNode dataNode) {
    // Must run first, because the target region and form name used by the next two steps may be
    // inherited from the referenced configuration.
    resolveReferences(viewConfig);
    IView view = getOrCreateView(viewConfig);
    // These setters run on every call, so a reused view takes the latest configuration, form,
    // controller and data node in place of the previous caller's.
    view.setConfiguration(viewConfig);
    view.setForm(getConfigureForm(viewConfig));
    view.setClientController(controller);
    view.setDataNode(dataNode);
    return view;
  }

  /**
   * Returns null when no view has yet been created for that region.
   */
  public static IView getView(String targetRegion) {
    return views.get(targetRegion);
  }

  private static void putView(String targetRegion, IView view) {
    views.put(targetRegion, view);
  }

  /**
   * Type checks run in order and come before the region test, so a TaskPane config targeting
   * workArea still gets a TaskPaneImpl. Only a config of none of these types falls through, to
   * WorkAreaImpl for region workArea or to EmbeddedFormView otherwise.
   */
  private static IView createView(View viewConfig) {
    BasicView view;
    if (viewConfig instanceof LayoutView) {
      view = new LayoutViewImpl();
    }
    else if (viewConfig instanceof NavigationPane) {
      view = new NavigationPaneImpl();
    }
    else if ((Object) viewConfig instanceof TaskPane) {
      view = new TaskPaneImpl();
    }
    else if ((Object) viewConfig instanceof PropertyPane) {
      view = new PropertyPaneImpl();
    }
    else if ((Object) viewConfig instanceof TransactionPanel) {
      view = new TransactionPanelImpl();
    } 
    else if ("workArea".equals(viewConfig.getTargetRegion())) {
      view = new WorkAreaImpl();
    }
    else {
      view = new EmbeddedFormView();
    }
    return (IView) view;
  }

  /**
   * Lookup and insert use the target region, which may have been inherited in resolveReferences. A
   * null region is stored under the HashMap's null key.
   */
  private static IView getOrCreateView(View viewConfig) {
    IView view = getView(viewConfig.getTargetRegion());
    if (view == null) {
      view = createView(viewConfig);
      putView(viewConfig.getTargetRegion(), view);
    }
    return view;
  }

  /**
   * Looks up the form loader singleton through ObjectFactory on each call and asks it for the form
   * named in the configuration.
   */
  private static Form getConfigureForm(View viewConfig) {
    return ObjectFactory.getInstance().getSingletonInstance(ICachedFormLoader.class)
        .getForm(viewConfig.getFormName());
  }

  /**
   * Follows idref recursively so the referenced configuration is complete before its values are
   * copied. An idref that is not a View is ignored. Only attributes still null here are filled,
   * and list entries are added only when no local entry has the same key or id, so local settings
   * win.
   */
  private static void resolveReferences(View viewConfig) {
    if ((viewConfig.getIdref() != null) && (viewConfig.getIdref() instanceof View)) {
      View refConf = (View) viewConfig.getIdref();
      resolveReferences(refConf);
      // Attributes Part
      if (viewConfig.getId() == null) {
        viewConfig.setId(refConf.getId());
      }
      if (viewConfig.getFormName() == null) {
        viewConfig.setFormName(refConf.getFormName());
      }
      if (viewConfig.getTargetRegion() == null) {
        viewConfig.setTargetRegion(refConf.getTargetRegion());
      }
      if (viewConfig.getLayoutRef() == null) {
        viewConfig.setLayoutRef(refConf.getLayoutRef());
      }
      // Element part
      copyParameters(viewConfig, refConf);
      copyActions(viewConfig, refConf);
      copyDatahandlers(viewConfig, refConf);
      // Navigation attributes are copied only when both the local and the referenced configuration
      // are navigation panes.
      if ((viewConfig instanceof NavigationPane) && (refConf instanceof NavigationPane)) {
        resolveNavigationPane((NavigationPane) viewConfig, (NavigationPane) refConf);
      }
    }
  }

  /**
   * Merges by parameter key. For example, local keys A and B with referenced keys B and C end as
   * A, B and the referenced C, with the local B kept.
   */
  private static void copyParameters(View viewConfig, View refConf) {
    for (Parameter parameter : refConf.getParameter()) {
      if (!foundInParameters(parameter, viewConfig)) {
        viewConfig.addParameter(parameter);
      }
    }
  }

  private static void copyActions(View viewConfig, View refConf) {
    for (Action action : refConf.getAction()) {
      if (!foundInActions(action, viewConfig)) {
        viewConfig.addAction(action);
      }
    }
  }

  private static void copyDatahandlers(View viewConfig, View refConf) {
    for (DataHandler dataHandler : refConf.getDataHandler()) {
      if (!foundInDataHandlers(dataHandler, viewConfig)) {
        viewConfig.addDataHandler(dataHandler);
      }
    }
  }

  private static boolean foundInParameters(Parameter param, View viewConfig) {
    for (Parameter parameter : viewConfig.getParameter()) {
      // The referenced parameter's key must be non-null, since equals is called on it.
      if (param.getKey().equals(parameter.getKey())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Resolves the referenced action's own references before comparing, so an id it inherits is used
   * for the match.
   */
  private static boolean foundInActions(Action refAction, View viewConfig) {
    ActionManager.resolveReferences(refAction);
    for (Action action : viewConfig.getAction()) {
      if (refAction.getId().equals(action.getId())) {
        return true;
      }
    }
    return false;
  }

  private static boolean foundInDataHandlers(DataHandler refDataHandler, View viewConfig) {
    for (DataHandler dataHandler : viewConfig.getDataHandler()) {
      // Matches by id, calling equals on the referenced handler's id, which must therefore be
      // non-null.
      if (refDataHandler.getId().equals(dataHandler.getId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Fills only the navigation-pane attributes still null on the local pane, the same rule used for
   * the common attributes.
   */
  private static void resolveNavigationPane(NavigationPane viewConfig, NavigationPane refConf) {
    if (viewConfig.getIcon() == null) {
      viewConfig.setIcon(refConf.getIcon());
    }
    if (viewConfig.getDefaultLabel() == null) {
      viewConfig.setDefaultLabel(refConf.getDefaultLabel());
    }
    if (viewConfig.getMessageId() == null) {
      viewConfig.setMessageId(refConf.getMessageId());
    }
    if (viewConfig.getMessagePack() == null) {
      viewConfig.setMessagePack(refConf.getMessagePack());
    }
    if (viewConfig.getExpandedIcon() == null) {
      viewConfig.setExpandedIcon(refConf.getExpandedIcon());
    }
  }
}
