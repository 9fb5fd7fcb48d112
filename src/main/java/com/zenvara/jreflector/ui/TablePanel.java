/*
 * Frames a scrolling table for any TableModel under a bold titled border; ClassView stacks one of
 * these for each member kind.
 */
package com.zenvara.jreflector.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

/**
 * A framed table component.
 */
class TablePanel extends JPanel {

    private static final Font TITLE_FONT = new Font("SansSerif", Font.BOLD, 14);


    TablePanel(String title, TableModel tableModel) {
        super(new BorderLayout());

        TitledBorder border = new TitledBorder(title);
        border.setTitleFont(TITLE_FONT);
        setBorder(border);

        JTable table = new JTable(tableModel);
        table.setShowVerticalLines(false);
        // The scroll pane supplies the column header, since a JTable added straight to the panel
        // would show no headers.
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
