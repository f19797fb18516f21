/*
 * Exposes an ArrayList to Swing as a ListModel by reading its size and elements directly, with no
 * copy; the listener methods store nothing.
 */
package fr.lansator.destet;

import java.util.ArrayList;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class ArrayListListModel implements ListModel {
    ArrayList<Object> al;

    public void setArrayList(ArrayList list) {
        this.al = list;
    }

    public ArrayListListModel(ArrayList list) {
        this.al = list;
    }

    @Override
    public int getSize() {
        return al.size();
    }

    @Override
    public Object getElementAt(int i) {
        // ArrayList.get checks the bounds and throws IndexOutOfBoundsException for an index
        // outside 0 to size-1.
        return al.get(i);
    }

    @Override
    public void addListDataListener(ListDataListener listDataListener) {
    }

    @Override
    public void removeListDataListener(ListDataListener listDataListener) {
    }
}
