/*
 * Callback interface that receives a changed type as a single int.
 */
package com.fenravo.oa.ui.crm.popup;

public interface TypeChangeListener
{

    public abstract void onTypeChanged(int i);
}
