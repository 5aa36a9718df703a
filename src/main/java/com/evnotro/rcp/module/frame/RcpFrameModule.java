package com.evnotro.rcp.module.frame;

import com.evnotro.rcp.RcpKeys;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.module.action.RcpAbstractUndoableEdit;
import com.evnotro.rcp.module.action.RcpActionModule;
import com.evnotro.rcp.module.action.util.RcpActionGroup;
import com.evnotro.rcp.module.argument.RcpArgumentModule;
import com.evnotro.rcp.module.context.RcpContextModule;
import com.evnotro.rcp.module.i18n.RcpI18NModule;
import com.evnotro.rcp.module.theme.RcpThemeModule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenu;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenuEntryPrimary;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.IconRibbonBandResizePolicy;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

/**
 * A module providing RCP main window assembly functionality.
 *
 * <p>
 *  In addition to the operations provided by the interface, this module will
 *  consume the following arguments:
 *  <ul>
 *    <li>
 *      <b>{@link RcpKeys#ARGUMENT_APP_LOOK_AND_FEEL}</b> (String) Will set the look and feel of the main
 *      frame. If set, the specified look-and-feel will be activated. If none is
 *      set, the 'Office Black 2007' look-and-feel will be used.
 *    </li>
 *    <li>
 *      <b>{@link RcpKeys#ARGUMENT_APP_ICON_RESOURCE}</b> (String) Set the main frame icon.
 *    </li>
 *  </ul>
 * </p>
 */
public class RcpFrameModule implements RcpModule {

    /**
     * Provides access to the current theme.
     *
     * <p>
     * Note that the {@link RcpThemeModule#putManagedIcon} interface MUST BE USED
     * when dealing with icons that are swapped on theme changes.
     * </p>
     */
    @RcpInject
    RcpThemeModule themeManager;
    /**
     * Provides access to stored context attributes.
     */
    @RcpInject
    RcpContextModule contextModule;
    /**
     * Provides access to parsed command line arguments.
     */
    @RcpInject
    RcpArgumentModule argumentModule;
    /**
     * Provides access to message bundles.
     */
    @RcpInject
    RcpI18NModule i18NModule;
    /**
     * Provides access to all loaded RCP modules.
     */
    @RcpInjectContainer
    RcpContainer moduleManager;
    /**
     * Main frame used in this application.
     */
    JRibbonFrame frame;
    /**
     * Application menu.
     */
    RibbonApplicationMenu appMenu = new RibbonApplicationMenu();
    /**
     * Current main panel, null if not set.
     */
    JComponent currentContent = null;
    /**
     * This is a classpath resource folder, read through getClass().getResource.
     */
    private final String RESOURCE_PATH = "/com/evnotro/rcp/icon/frame/";
    private final String DEFAULT_APP_ICON = RESOURCE_PATH + "app_icon.png";
    private String postTitle = null;
    LinkedHashMap<String, List<JRibbonBand>> bandRegister = new LinkedHashMap<String, List<JRibbonBand>>();

    /**
     * Default constructor.
     */
    public RcpFrameModule() {
        /*
         * Let the look and feel decorate frames and dialogs.
         */
        JDialog.setDefaultLookAndFeelDecorated(true);
        // This runs in the constructor, before init creates the frame. Decoration only applies to
        // frames and dialogs created after this call.
        JFrame.setDefaultLookAndFeelDecorated(true);
    }

    /**
     * The post construction method, used to initialize the frame.
     */
    @RcpPostConstruct
    private void init() {
        // The frame must exist before the look and feel is set, because setLookAndFeel reads the
        // ribbon's font through the frame. The application menu is built here and attached by
        // setVisible, and initFrame runs last so pack sees the final look and feel.
        frame = new JRibbonFrame();
        initLookAndFeel();
        initAppMenu();
        initRibbon();
        initFrame();
    }

    private void initLookAndFeel() {
        /*
         * First set the default look and feel.
         */
        String lookAndFeel = "org.pushingpixels.substance.api.skin.SubstanceOfficeBlack2007LookAndFeel";
        // The argument is used only if its class can be loaded. Otherwise a warning is logged and
        // the default stays.
        if (argumentModule.getArgument(RcpKeys.ARGUMENT_APP_LOOK_AND_FEEL) != null) {
            try {
                Class.forName(argumentModule.getArgument(RcpKeys.ARGUMENT_APP_LOOK_AND_FEEL));
                lookAndFeel = argumentModule.getArgument(RcpKeys.ARGUMENT_APP_LOOK_AND_FEEL);
            } catch (Exception ex) {
                Logger.getLogger(RcpFrameModule.class.getName()).log(
                        Level.WARNING, "Malformed attribute in configuration file : {0}",
                        RcpKeys.ARGUMENT_APP_LOOK_AND_FEEL);
            }
        }
        // A theme stored in the context takes precedence over the argument, and the argument over
        // the built-in default. The stored value is used only if its class loads; otherwise the
        // earlier choice is kept without a warning.
        try {
            Class.forName(contextModule.getAttribute(RcpKeys.CONTEXT_CURRENT_THEME_NODE,
                    lookAndFeel));
            lookAndFeel = contextModule.getAttribute(RcpKeys.CONTEXT_CURRENT_THEME_NODE,
                    lookAndFeel);
        } catch (Exception ex) {
            // Do nothing
        }

        setLookAndFeel(lookAndFeel);
    }

    private void initRibbon() {
        JRibbon ribbon = getRibbon();
        ribbon.setMinimized(false);
    }

    private void initAppMenu() {
        // Add exit option
        RibbonApplicationMenuEntryPrimary exitEntry = new RibbonApplicationMenuEntryPrimary(
                ImageWrapperResizableIcon.getIcon(
                getClass().getResource(RESOURCE_PATH + "exit.png"),
                new Dimension(128, 128)),
                "Exit", new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                closeFrame();
            }
        }, JCommandButton.CommandButtonKind.ACTION_ONLY) {
        };
        appMenu.addMenuEntry(exitEntry);
    }

    private void initFrame() {
        /*
         * Set the default frame attributes, using the icon argument to set the frame icon, if set.
         */
        frame.setPreferredSize(new Dimension(800, 600));
        // The frame is packed first so its size is known when it is centred on screen.
        frame.pack();
        frame.setLocationRelativeTo(null);
        // Closing the window does nothing by itself. windowClosing below routes it through
        // closeFrame, so all modules are closed as well.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        String appIconPath = argumentModule.getArgument(RcpKeys.ARGUMENT_APP_ICON_RESOURCE);
        if (appIconPath == null) {
            appIconPath = DEFAULT_APP_ICON;
        }
        // The icon is registered with the theme module so it is swapped on theme changes.
        themeManager.putManagedIcon(frame, appIconPath);
        frame.setTitle(getMergedTitle());
        frame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                closeFrame();
            }
        });
    }

    /**
     * This method allows the developer to get hold of the main frame, assuming that there is a demand for it.
     *
     * @return the main frame currently in use.
     */
    public JRibbonFrame getFrame() {
        return frame;
    }

    /**
     * This method allows the developer to get hold of the currently active main ribbon bar.
     *
     * @return the active ribbon.
     */
    public JRibbon getRibbon() {
        return frame.getRibbon();
    }

    /**
     * Retrieve the application menu from the ribbon.
     *
     * @return The ribbon application menu.
     */
    public RibbonApplicationMenu getApplicationMenu() {
        return appMenu;
    }

    /**
     * Set the main frame as active.
     */
    public void setVisible() {
        // Tasks and bands collected by addTask and addBand reach the ribbon only here. The
        // LinkedHashMap keeps tasks in the order their titles were first registered, and bands
        // keep the order they were added. A task without bands is left out, since the ribbon
        // rejects an empty task.
        Set<Map.Entry<String, List<JRibbonBand>>> entrySet = bandRegister.entrySet();
        Iterator<Map.Entry<String, List<JRibbonBand>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<JRibbonBand>> entry = iterator.next();
            String taskTitle = entry.getKey();
            JRibbonBand[] bands = entry.getValue().toArray(new JRibbonBand[0]);
            if (bands.length == 0) {
                continue;
            }
            RibbonTask task = new RibbonTask(taskTitle, bands);
            getRibbon().addTask(task);
        }
        // The ribbon freezes the application menu once it is set, so modules add their entries
        // before this.
        getRibbon().setApplicationMenu(appMenu);
        // This runs on the event thread. Every frame is refreshed to the current look and feel
        // before the main frame is shown.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                for (Frame f : Frame.getFrames()) {
                    SwingUtilities.updateComponentTreeUI(f);
                }
                frame.setVisible(true);
            }
        });
    }

    /**
     * Updates the current Look and Feel.
     *
     * @param lookAndFeel the class path for the Look And Feel to use.
     */
    public void setLookAndFeel(String lookAndFeel) {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
            // This makes UIDefaults load UI delegate classes through this module's class loader.
            UIManager.put("ClassLoader", getClass().getClassLoader());
            for (Frame f : Frame.getFrames()) {
                SwingUtilities.updateComponentTreeUI(f);
                // This needs the frame to exist, since getRibbon reads it. Every open frame takes
                // the ribbon's font.
                f.setFont(getRibbon().getFont());
            }
            themeManager.updateComponents();
        } catch (Exception ex) {
            // On any failure the exception is logged and nothing is rethrown.
            Logger.getLogger(RcpFrameModule.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Method to set the actual Swing-component this frame should hold.
     *
     * @param component the Swing-component that will be present in the frame
     */
    public void setContent(JComponent component) {
        // Only one content component is held at a time. The previous one is removed from the frame
        // before the new one takes the centre, and the frame is laid out and painted again.
        if (currentContent != null) {
            frame.remove(currentContent);
        }
        currentContent = component;
        frame.add(component, BorderLayout.CENTER);
        frame.revalidate();
        frame.repaint();
    }

    /**
     * Method that sets the title, i.e. important part of the title which is presented last.
     *
     * @param postTitle the important part of the title, i.e. the one after the dash
     */
    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
        // The title is rebuilt at once, combining the new part with the application title
        // argument.
        frame.setTitle(getMergedTitle());
    }

    /**
     * Exit status of the module.
     *
     * @return always 0
     */
    public int exit() {
        // Closing this module has no error condition to report.
        return 0;
    }

    /**
     * Method that adds a new task to the ribbon bar.
     *
     * @param taskTitle the new task title
     * @param bandTitles the new task band titles
     *
     * @return the index of the new task on the ribbon
     * @deprecated Should use addBand().
     */
    @Deprecated
    public int addTask(String taskTitle, String... bandTitles) {
        JRibbonBand[] bands = new JRibbonBand[bandTitles.length];
        for (int i = 0; i < bandTitles.length; i++) {
            JRibbonBand band = new JRibbonBand(bandTitles[i], null);
            // A new band gets only the icon resize policy. Adding a button through
            // addCommandButton replaces it with None and Mid2Low.
            band.setResizePolicies(Arrays.asList(new IconRibbonBandResizePolicy(band.getControlPanel())));
            bands[i] = band;
        }
        RibbonTask task = new RibbonTask(taskTitle, bands);
        getRibbon().addTask(task);
        // This is the index of the task just appended, e.g. 2 when the ribbon now holds three
        // tasks.
        return getRibbon().getTaskCount() - 1;
    }

    /**
     * Add a command button to a ribbon task.
     *
     * @param task task position
     * @param bandIndex band index
     * @param button command button to add to ribbon
     * @param property ribbon element priority
     *
     * @deprecated Should use addCommandButton(JRibbonBand band, Class undoableEdit,
     * RibbonElementPriority property).
     */
    @Deprecated
    public void addCommandButton(int task, int bandIndex, AbstractCommandButton button,
            RibbonElementPriority property) {
        // The task and band index must already exist on the ribbon, and the band must be a
        // JRibbonBand.
        JRibbonBand ribbonBand = (JRibbonBand) getRibbon().getTask(task).getBand(bandIndex);

        ribbonBand.addCommandButton(button, property);

        List list = Arrays.<RibbonBandResizePolicy>asList(
                new CoreRibbonResizePolicies.None((JBandControlPanel) ribbonBand.getControlPanel()),
                new CoreRibbonResizePolicies.Mid2Low((JBandControlPanel) ribbonBand.getControlPanel()));
        ribbonBand.setResizePolicies(list);
    }

    /**
     * Add a command button action to a ribbon task.
     *
     * @param task task position
     * @param bandIndex band index
     * @param undoableEdit RcpAbstractUndoableEdit to bind command button
     * @param property ribbon element priority
     * 
     * @deprecated Should use addCommandButton(JRibbonBand band, Class undoableEdit,
     * RibbonElementPriority property).
     */
    @Deprecated
    public void addCommandButton(int task, int bandIndex, Class<? extends RcpAbstractUndoableEdit> undoableEdit,
            RibbonElementPriority property) {
        RcpActionModule actionModule = moduleManager.getModule(RcpActionModule.class);
        Action action = actionModule.getAction(undoableEdit);
        // The button is created with empty text. Binding it to the action is left to
        // RcpActionGroup.
        JCommandButton trigger = new JCommandButton("");
        RcpActionGroup group = new RcpActionGroup(themeManager, i18NModule);
        group.bindActions(trigger, Arrays.asList(action));
        addCommandButton(task, bandIndex, trigger, property);
    }

    /**
     * Method to add a task with an empty bandRegister.
     *
     * @param taskTitle the new tasks title
     */
    public void addTask(String taskTitle) {
        // Registering an existing title again keeps its bands unchanged.
        if (!bandRegister.containsKey(taskTitle)) {
            bandRegister.put(taskTitle, new ArrayList<JRibbonBand>());
        }
    }

    /**
     * Method to add band to task.
     *
     * @param taskTitle The title of the task to add to
     * @param bandTitle The title of the band
     * @return JRibbonBand-object, the band reference 
     */
    public JRibbonBand addBand(String taskTitle, String bandTitle) {
        JRibbonBand band = new JRibbonBand(bandTitle, null);
        band.setResizePolicies(Arrays.asList(new IconRibbonBandResizePolicy(band.getControlPanel())));
        addTask(taskTitle);
        // The list cannot be missing here, because addTask above creates it when needed.
        bandRegister.get(taskTitle).add(band);
        return band;
    }

    /**
     * Add command button and bind it to an action.
     *
     * @param band band to add command button to
     * @param undoableEdit The undoableEdit to bind button
     * @param property layout of command button in band.
     * @return JCommandButton, a reference to created command button.
     */
    public JCommandButton addCommandButton(JRibbonBand band, Class<? extends RcpAbstractUndoableEdit> undoableEdit,
            RibbonElementPriority property) {
        RcpActionModule actionModule = moduleManager.getModule(RcpActionModule.class);
        Action action = actionModule.getAction(undoableEdit);
        JCommandButton trigger = new JCommandButton("");
        RcpActionGroup group = new RcpActionGroup(themeManager, i18NModule);
        group.bindActions(trigger, Arrays.asList(action));
        addCommandButton(band, trigger, property);
        return trigger;
    }

    /**
     * Add command button to a band.
     *
     * @param band band to add command button to.
     * @param button a command button
     * @param property layout of command button in band.
     */
    public void addCommandButton(JRibbonBand band, AbstractCommandButton button,
            RibbonElementPriority property) {
        // Resize policies are rebuilt after each button. Each list is built from this band's own
        // control panel.
        band.addCommandButton(button, property);
        List list = Arrays.<RibbonBandResizePolicy>asList(
                new CoreRibbonResizePolicies.None((JBandControlPanel) band.getControlPanel()),
                new CoreRibbonResizePolicies.Mid2Low((JBandControlPanel) band.getControlPanel()));
        band.setResizePolicies(list);
    }

    /*
     * Hides and disposes the frame, then closes all modules.
     */
    private void closeFrame() {
        // The frame is hidden and disposed before the modules are closed.
        frame.setVisible(false);
        frame.dispose();
        moduleManager.closeAll();
    }

    /**
     * The title is built from the application title argument and the post-title. For example,
     * "App" and "Doc" give "App - Doc", only "Doc" gives "Doc", only "App" gives "App", and
     * neither gives an empty title.
     */
    private String getMergedTitle() {
        String appTitle = argumentModule.getArgument(RcpKeys.ARGUMENT_APP_TITLE);
        if (appTitle == null) {
            if (postTitle == null) {
                return "";
            }
            return postTitle;
        } else if (postTitle == null) {
            return appTitle;
        }
        return appTitle + " - " + postTitle;
    }
}
