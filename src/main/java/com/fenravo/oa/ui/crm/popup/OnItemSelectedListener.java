/*
 * Callback for a choice made in CrmDetailTypePopup, given as an index from 0 to 5.
 */
package com.fenravo.oa.ui.crm.popup;

public interface OnItemSelectedListener
{

    public abstract void onItemSelected(int i);
}
