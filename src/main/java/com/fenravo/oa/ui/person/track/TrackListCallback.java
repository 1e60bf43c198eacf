/*
 * Fills the track list fragment's adapter from a paged track response. First load and refresh
 * replace the adapter's contents, while load-more appends to them. Every path redraws the list and
 * returns the server's total record count to the base callback.
 */
package com.fenravo.oa.ui.person.track;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDTrackInfo;
import com.fenravo.oa.ui.base.BaseHttpCallback;

class TrackListCallback extends BaseHttpCallback {
    final TrackListFragment fragment;

    TrackListCallback(TrackListFragment fragment, Class res) {
        super(fragment, res);
        this.fragment = fragment;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo result) {
        // The payload is cast to SDTrackInfo, so this callback must be built with
        // SDTrackInfo.class as the response type, as TrackListFragment does.
        SDTrackInfo trackInfo = (SDTrackInfo) result.getResult();
        fragment.adapter.clear();
        fragment.adapter.addData(trackInfo.getData());
        fragment.adapter.notifyDataSetChanged();
        return trackInfo.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo result) {
        SDTrackInfo trackInfo = (SDTrackInfo) result.getResult();
        fragment.adapter.addData(trackInfo.getData());
        fragment.adapter.notifyDataSetChanged();
        return trackInfo.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo result) {
        SDTrackInfo trackInfo = (SDTrackInfo) result.getResult();
        fragment.adapter.clear();
        fragment.adapter.addData(trackInfo.getData());
        fragment.adapter.notifyDataSetChanged();
        return trackInfo.getTotal();
    }
}
