/*
 * Holds the state behind the options dialog: actionLoad gathers every container module that
 * implements OptionHandler into a list model, and the selected element decides which handler's
 * page is displayed. The three RcpProperty fields are the shared state the view binds to and
 * listens on. The container must be injected before actionLoad runs, and actionLoad must run
 * before actionApply or actionCancel, both of which read the list model.
 */
package com.evnotro.rcp.module.options;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.util.RcpProperty;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;

public class OptionCtrl {
    @RcpInjectContainer
    RcpContainer moduleManager;

    @RcpPostConstruct
    private void init() {
    }

    RcpProperty<DefaultListModel> listModel = new RcpProperty<DefaultListModel>();
    RcpProperty<Object> selectedElement = new RcpProperty<Object>();
    RcpProperty<JComponent> displayedComponent = new RcpProperty<JComponent>();

    public void actionLoad() {
        List<RcpModule> moduleList = moduleManager.getModules();
        DefaultListModel lm = new DefaultListModel();

        // Modules that do not implement OptionHandler are left out; if none match, the model is
        // still set, just empty.
        for (Object module : moduleList) {
            if (module instanceof OptionHandler) {
                lm.addElement(module);
            }
        }
        listModel.setValue(lm);
    }

    public void actionChangeContent()
    {
        // Expects the selected value to be an OptionHandler; when the handler returns no content,
        // the previously displayed page stays in place.
        OptionHandler oh = (OptionHandler)selectedElement.getValue();

        JComponent component = oh.getOptionContent();
        if(component != null) {
            displayedComponent.setValue(component);
        }
        
    }

    public void actionApply()
    {
        // Every listed handler is applied, not only the one on screen; actionCancel below does the
        // same with cancelOptions.
        Object[] ohs = listModel.getValue().toArray();
        for(Object oh : ohs) {
            ((OptionHandler)oh).applyOptions();
        }
    }

    public void actionCancel()
    {
        Object[] ohs = listModel.getValue().toArray();
        for(Object oh : ohs) {
            ((OptionHandler)oh).cancelOptions();
        }
    }
    /**
     * @return the listModel
     */
    public RcpProperty<DefaultListModel> getListModel() {
        return listModel;
    }

    /**
     * @param listModel the listModel to set
     */
    public void setListModel(RcpProperty<DefaultListModel> listModel) {
        this.listModel = listModel;
    }

    /**
     * @return the selectedElement
     */
    public RcpProperty<Object> getSelectedElement() {
        return selectedElement;
    }

    /**
     * @param selectedElement the selectedElement to set
     */
    public void setSelectedElement(RcpProperty<Object> selectedElement) {
        this.selectedElement = selectedElement;
    }

    /**
     * @return the displayedComponent
     */
    public RcpProperty<JComponent> getDisplayedComponent() {
        return displayedComponent;
    }

    /**
     * @param displayedComponent the displayedComponent to set
     */
    public void setDisplayedComponent(RcpProperty<JComponent> displayedComponent) {
        this.displayedComponent = displayedComponent;
    }
}
