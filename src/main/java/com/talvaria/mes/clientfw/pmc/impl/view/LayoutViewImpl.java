package com.talvaria.mes.clientfw.pmc.impl.view;

import com.talvaria.mes.clientfw.commons.ifc.layout.ILayoutManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.StatusBarView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.impl.manager.CachedClassLoader;
import com.talvaria.mes.clientfw.pmc.impl.manager.ViewManager;

/**
 * The implementation of LayoutView, builds the view from its configuration.
 */
public class LayoutViewImpl extends BasicView{

  @Override
  public void draw() {

    LayoutView viewConfig = (LayoutView) getConfiguration();

    // Parent layouts must be set up, with this view placed in them, before this layout is filled.
    ensureLayoutLoadedInParent(viewConfig);

    ILayoutManager layoutManager = (ILayoutManager) CachedClassLoader.getInstance()
        .getInstance(viewConfig.getLayoutManagerClass());
    layoutManager.setLayoutForm(getForm());
    
    // get all views that should go into this layout and put them there.
    View[] viewConfigs = getDataNode().getViewConfigurations();
    
    for (int i=0; i<viewConfigs.length; i++) {

      View currentViewConf = viewConfigs[i];
      
      // first filter unneeded views
      // 1. only views for this layout
      if (currentViewConf.getLayoutRef() != viewConfig) {
        continue;
      }
      // 2. only groups & statusbar supported.
      if (!(   currentViewConf instanceof EmbeddedFormView 
            || currentViewConf instanceof StatusBarView)) {
        // Nested layouts are skipped here; a child layout puts itself into its parent through
        // ensureLayoutLoadedInParent.
        continue;
      }
      
      // Get member view and put it into the layout
      layoutManager.putIntoLayout(ViewManager.getView(currentViewConf, getClientController(), getDataNode()));
      
    }
  }

  /**
   * Go up given viewConfig parents and load and init all layout empty.
   * After this, the viewConf can safely be put into its layout.
   * @param viewConfig : the viewConf for which parent is loaded.
   */
  private void ensureLayoutLoadedInParent(LayoutView viewConfig) {
    LayoutView childConfig = viewConfig;
    // A top-level layout has no layout reference, so the loop below does not run.
    LayoutView parentConf = (LayoutView)childConfig.getLayoutRef();
    
    // Climbs one level per pass: for A inside B inside C, A is put into B, then B into C.
    while (parentConf != null) {
      // LAYOUT_VIEW
      BasicView parentView = 
        (BasicView)ViewManager.getView(parentConf, getClientController(), getDataNode());
        
      // create the layout for the parent and put the view into it.
      ILayoutManager parentLayoutManager = (ILayoutManager) CachedClassLoader.getInstance()
        .getInstance(parentConf.getLayoutManagerClass());
      parentLayoutManager.setLayoutForm(parentView.getForm());
      parentLayoutManager.putIntoLayout(ViewManager.getView(childConfig, getClientController(), getDataNode()));
      
      childConfig = parentConf;
      parentConf = (LayoutView)childConfig.getLayoutRef();
    }
  }

}
