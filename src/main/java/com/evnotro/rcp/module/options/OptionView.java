/*
 * Modal dialog showing the options list on the left and the selected handler's page on the right,
 * with Apply, Ok and Cancel buttons below. Beans Binding ties the list's model to the controller's
 * list model and pushes the list selection into the controller's selected element. Two property
 * listeners close the loop: a new selection calls actionChangeContent, and a new displayed
 * component replaces the page panel's contents. The buttons forward to the controller, Ok and
 * Cancel also disposing the dialog.
 */
package com.evnotro.rcp.module.options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class OptionView extends JDialog {

    /**
     * Assigned before initComponents runs, because the bindings and listeners read it.
     */
    OptionCtrl optionCtrl;
    public OptionView(Frame parent, boolean modal, OptionCtrl optionCtrl) {
        super(parent, modal);
        this.optionCtrl = optionCtrl;
        initComponents();
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        // The same controller, kept under a second field as the binding source.
        optionCtrlBean = optionCtrl;
        jScrollPane1 = new JScrollPane();
        optionList = new JList();
        cancelButton = new JButton();
        okButton = new JButton();
        applyButton = new JButton();
        jScrollPane2 = new JScrollPane();
        contentPane = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Shows each handler's title and icon instead of its toString text.
        optionList.setCellRenderer(new OptionListRenderer());

        // Read-write binding: the list's model follows listModel.value, so the list shows whatever
        // model actionLoad stored.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, optionCtrlBean, ELProperty.create("${listModel.value}"), optionList, BeanProperty.create("model"));
        bindingGroup.addBinding(binding);
        // The chosen handler becomes the controller's selected element, which loads its page.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, optionList, BeanProperty.create("selectedElement"), optionCtrlBean, BeanProperty.create("selectedElement.value"));
        bindingGroup.addBinding(binding);
        // Null selections are ignored, so actionChangeContent is only asked for a page once a
        // handler is chosen.
        optionCtrl.getSelectedElement().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getNewValue() != null) {
                    optionCtrl.actionChangeContent();
                }
            }
        });
        optionCtrl.getDisplayedComponent().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Only one page is shown at a time: the old one is removed first, the new one goes
                // into the BorderLayout centre, and revalidate plus repaint make the swap visible.
                contentPane.removeAll();
                contentPane.add((Component) evt.getNewValue());
                contentPane.revalidate();
                contentPane.repaint();
            }
        });

        jScrollPane1.setViewportView(optionList);

        cancelButton.setText("Annuler");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText("Ok");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        applyButton.setText("Appliquer");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        contentPane.setLayout(new BorderLayout());
        // The page panel sits in a scroll pane, so pages taller than the dialog can be scrolled.
        jScrollPane2.setViewportView(contentPane);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the buttons form a right-aligned row, and below them the list pane is
        // fixed at 179 pixels while the page pane starts at 521 and takes any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(applyButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Gives the three buttons one shared width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {applyButton, cancelButton, okButton});

        // Vertically, both panes start at 472 pixels and grow together, with the button row
        // aligned on its text baseline beneath them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton)
                    .addComponent(applyButton))
                .addContainerGap())
        );

        // Called after every binding is added; binding copies the current controller values into
        // the list.
        bindingGroup.bind();

        // Sizes the dialog to the layout's preferred sizes.
        pack();
    }

    /**
     * Applies all handlers and leaves the dialog open.
     */
    private void applyButtonActionPerformed(ActionEvent evt) {
        optionCtrl.actionApply();
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // Applies every handler, then closes.
        optionCtrl.actionApply();
        dispose();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Cancels every handler, even after an earlier Apply.
        optionCtrl.actionCancel();
        dispose();
    }


    private JButton applyButton;
    private JButton cancelButton;
    private JPanel contentPane;
    private  JScrollPane jScrollPane1;
    private  JScrollPane jScrollPane2;
    private  JButton okButton;
    private OptionCtrl optionCtrlBean;
    private  JList optionList;
    private BindingGroup bindingGroup;
}
