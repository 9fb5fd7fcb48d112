/*
 * Holds an array of reflected members as table rows, and leaves the column names and cell values
 * to subclasses through getColumnNames and getValue.
 */
package com.zenvara.jreflector.ui.table;

import java.lang.reflect.Member;
import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

/**
 * Abstract table model for displaying class members.
 */
public abstract class ClassMemberTableModel<T extends Member> extends AbstractTableModel {

    private T[] members;

    public void setMembers(T[] members) {
        this.members = members;
        if (this.members != null) {
            // Sorts the caller's array in place into ClassMemberComparator's access-then-name
            // order, so row indexes follow that order and the passed array is reordered.
            Arrays.sort(this.members, 0, this.members.length, ClassMemberComparator.INSTANCE);
        }
        // This is fired even for null, so an attached table drops its old rows.
        fireTableDataChanged();
    }

    @Override public int getRowCount() {
        return (members == null) ? 0 : members.length;
    }

    @Override public int getColumnCount() {
        return getColumnNames().length;
    }

    @Override public String getColumnName(int column) {
        return getColumnNames()[column];
    }

    @Override public Object getValueAt(int rowIndex, int columnIndex) {
        return getValue(members[rowIndex], columnIndex);
    }

    protected abstract String[] getColumnNames();
    protected abstract Object getValue(T member, int columnIndex);
}
