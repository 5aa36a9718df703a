package com.evnotro.rcp.module.action;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.module.action.annotation.RcpActionFactory;
import com.evnotro.rcp.module.action.util.RcpActionAnnotationProcessor;
import com.evnotro.rcp.module.action.util.RcpTransferAction;
import com.evnotro.rcp.module.frame.RcpFrameModule;
import com.evnotro.rcp.module.theme.RcpThemeModule;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import org.pushingpixels.flamingo.api.common.JCommandButton;

/**
 * The Class RcpActionModule.
 *
 */
public class RcpActionModule implements RcpModule {

    /** The resource path. */
    private final String RESOURCE_PATH = "/com/evnotro/rcp/icon/frame/";

    /** The type undo. */
    private final String TYPE_UNDO = "Undo";

    /** The type redo. */
    private final String TYPE_REDO = "Redo";

    /** The overlay manager. */
    @RcpInject
    RcpThemeModule overlayManager;

    /** The frame module. */
    @RcpInject
    RcpFrameModule frameModule;

    /** The container. */
    @RcpInjectContainer
    RcpContainer container;

    /** The redo button. */
    JCommandButton redoButton;

    /** The undo button. */
    JCommandButton undoButton;

    /** The redo action. */
    Action redoAction;

    /** The undo action. */
    Action undoAction;

    /** The undo manager. */
    UndoManager undoManager = new UndoManager();

    /** The undo support. */
    UndoableEditSupport undoSupport = new UndoableEditSupport();

    /** The action store. */
    HashMap<Class<? extends RcpAbstractUndoableEdit>, RcpTransferAction> actionStore = new HashMap<Class<? extends RcpAbstractUndoableEdit>, RcpTransferAction>();

    /**
     * Inits the.
     */
    @RcpPostConstruct
    private void init() {
        // The actions come first because createEditButton wraps them, and the buttons must exist
        // before updateRedoUndo runs.
        redoAction = createRedoAction();
        undoAction = createUndoAction();
        undoButton = createEditButton( TYPE_UNDO, undoAction );
        redoButton = createEditButton( TYPE_REDO, redoAction );
        // Edits posted through undoSupport reach undoManager; addEdit below writes to undoManager
        // directly.
        undoSupport.addUndoableEditListener( undoManager );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.evnotro.rcp.RcpModule#exit()
     */
    public int exit() {
        return 0;
    }

    /**
     * Pair an undo action with this edit instance.<br>
     * The perform method is executed immediately.
     *
     * @param e the edit command
     * @param editClass the edit class
     */
    public void addEdit( ActionEvent e, Class<? extends RcpAbstractUndoableEdit> editClass ) {
        try {
            RcpAbstractUndoableEdit edit;
            // A '$' marks an inner class, e.g. "DemoView$Edit". Its constructor needs the outer
            // instance, taken from the container by the name before the first '$'.
            if ( editClass.getName().contains( "$" ) ) {
                String parentClassName = editClass.getName().substring( 0, editClass.getName().indexOf( '$' ) );
                // If the outer class is not an RcpModule, asSubclass throws, and the catch below
                // logs it.
                Class<? extends RcpModule> parentClass = Class.forName( parentClassName ).asSubclass( RcpModule.class );
                Object parent = container.getModule( parentClass );
                Constructor con = editClass.getDeclaredConstructor( parentClass );
                edit = (RcpAbstractUndoableEdit) con.newInstance( parent );
            }
            else {
                // This path needs an accessible no-argument constructor.
                edit = editClass.newInstance();
            }
            // Injection happens before execute, so injected fields are set when the edit runs.
            container.processAnnotations( edit );
            frameModule.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            edit.execute( e );
            frameModule.getFrame().setCursor( Cursor.getDefaultCursor() );

            // The edit is recorded only if execute returned without throwing.
            undoManager.addEdit( edit );
            updateRedoUndo();
                
            

        }
        catch ( Exception ex ) {
            // Any failure is only logged and the cursor restored; the caller gets no exception and
            // nothing is added to the history.
            Logger.getLogger( RcpTransferAction.class.getName() ).log( Level.SEVERE, null, ex );
            frameModule.getFrame().setCursor( Cursor.getDefaultCursor() );
        }
    }

    /**
     * Delete the edit history
     */
    public void discardAllEdits() {
        undoManager.discardAllEdits();
        updateRedoUndo();
    }

    /**
     * Returns an action containing the perform logic and pre/post logic. The action be layed
     * in the GUI componentry provided a <code>RcpContainer</code>.
     *
     * @param c the class containing the logic
     * @return the action
     */
    public Action getAction( Class<? extends RcpAbstractUndoableEdit> c ) {
        // The first request builds and caches the action, so the annotation is read once per class
        // and later calls return the same instance.
        if ( !actionStore.containsKey( c ) ) {
            RcpTransferAction action = new RcpTransferAction( container, c );

            if ( c.isAnnotationPresent( RcpActionFactory.class ) ) {
                RcpActionFactory factory = c.getAnnotation( RcpActionFactory.class );
                action.putValue( Action.NAME, factory.name() );
                action.putValue( Action.SHORT_DESCRIPTION, factory.toolTip() );
                try {
                    // An empty iconPath means no icon. A failure to load the icon is logged as a
                    // warning, and the action is still cached without it.
                    if ( factory.iconPath().length() > 0 ) {
                        overlayManager.putManagedIcon( action, factory.iconPath() );
                        action.putValue( RcpTransferAction.ICON_RESOURCE, factory.iconPath() );
                    }
                }
                catch ( Exception e ) {
                    Logger.getLogger( RcpActionAnnotationProcessor.class.getName() )
                        .log( Level.WARNING, "Wrong icon path : {0}", factory.iconPath() );
                }
            }

            // The action is injected before caching, so cached instances are always processed.
            container.processAnnotations( action );
            actionStore.put( c, action );
        }
        return actionStore.get( c );
    }

    /**
     * Creates the undo action
     *
     * @return the action
     */
    private Action createUndoAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed( ActionEvent e ) {
                // undo() throws when there is nothing to undo; the button stays disabled while
                // canUndo() is false.
                undoManager.undo();
                this.setEnabled( undoManager.canUndo() );
                this.putValue( NAME, undoManager.getUndoPresentationName() );
                updateRedoUndo();
            }

        };
        return action;
    }

    /**
     * Creates the redo action
     *
     * @return the action
     */
    private Action createRedoAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed( ActionEvent e ) {
                // redo() throws when there is nothing to redo; the button stays disabled while
                // canRedo() is false.
                undoManager.redo();
                this.setEnabled( undoManager.canRedo() );
                this.putValue( NAME, undoManager.getRedoPresentationName() );
                updateRedoUndo();
            }

        };
        return action;
    }

    /**
     * Update redo undo.
     */
    private void updateRedoUndo() {
        // Called after every history change so both buttons match the undo manager's state.
        redoButton.setEnabled( undoManager.canRedo() );
        redoButton.setName( undoManager.getRedoPresentationName() );
        redoButton.setActionKeyTip( undoManager.getRedoPresentationName() );
        undoButton.setEnabled( undoManager.canUndo() );
        undoButton.setName( undoManager.getUndoPresentationName() );
        undoButton.setActionKeyTip( undoManager.getUndoPresentationName() );
    }

    /**
     * Creates the edit button.
     *
     * @param type the type
     * @param taskAction the task action
     * @return the j command button
     */
    private JCommandButton createEditButton( String type, final Action taskAction ) {
        JCommandButton button = new JCommandButton( type );
        overlayManager.putManagedIcon( button, RESOURCE_PATH + type.toLowerCase() + ".png" );
        // Disabled at first because the history starts empty.
        button.setEnabled( false );
        frameModule.getRibbon().addTaskbarComponent( button );
        // The button only forwards to the action, so undo and redo logic is kept in one place.
        button.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent e ) {
                taskAction.actionPerformed( e );
            }
        } );

        return button;
    }
}
