package com.fenravo.oa.util.cache;

import android.widget.BaseAdapter;

import java.util.Observable;
import java.util.Observer;

/** Watches the draft box (CacheManager) for the draft list and redraws the list after each change. */
public class DraftObserver implements Observer {

    private final BaseAdapter adapter;
    private int observerType;

    public DraftObserver(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setObserverType(int observerType) {
        this.observerType = observerType;
    }

    @Override
    public void update(Observable observable, Object data) {
        adapter.notifyDataSetChanged();
    }
}
