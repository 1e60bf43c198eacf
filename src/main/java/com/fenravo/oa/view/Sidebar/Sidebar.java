/*
 * Draws a vertical column of letters spread evenly over the view's height and maps touches on it
 * to list positions. Sections start as A to Z plus "#", and setSections replaces them. A touch,
 * pressed or dragged, becomes a row index by its share of the height. The matching letter is found
 * by string form among the adapter's SectionIndexer sections, and the list jumps to that section's
 * first row. Nothing happens until setListView is called, and letters the adapter lacks are
 * ignored.
 */
package com.fenravo.oa.view.Sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside a contact list: touching a letter scrolls the bound list to the first row
 * of that section, as the list adapter's SectionIndexer gives it.
 */
public class Sidebar extends View {

    private String[] sections;
    private ListView listView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        // The default column has 27 sections.
        sections = buildSections(getSectionAtoZList());
    }

    /** "A" to "Z" and "#", in a list the caller may add to. */
    public List<String> getSectionAtoZList() {
        List<String> list = new ArrayList<String>();
        for (char c = 'A'; c <= 'Z'; c++) {
            list.add(String.valueOf(c));
        }
        list.add("#");
        return list;
    }

    public String[] buildSections(List<String> list) {
        // The array keeps the list's order, which is the top-to-bottom order of the column.
        return list.toArray(new String[list.size()]);
    }

    public void setSections(String[] sections) {
        this.sections = sections;
        invalidate();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slot: 27 letters on a 540-pixel view give slots of 20 pixels.
        float h = getHeight() / (float) sections.length;
        for (int i = 0; i < sections.length; i++) {
            // The baseline sits at the slot bottom less half the spare space: with slot 20 and
            // text size 12, letter 0 is drawn at y 16.
            canvas.drawText(sections[i], getWidth() / 2f, h * (i + 1) - (h - paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Uses the same even split as onDraw: y 105 on a 540-pixel view with 27 sections gives
            // 105/540*27 = 5.25, so index 5, "F".
            int index = (int) (event.getY() / getHeight() * sections.length);
            // Indexes outside the array, from drags well past the view's ends, are ignored.
            if (index >= 0 && index < sections.length) {
                scrollToSection(sections[index]);
            }
        }
        // Always consumes the event so that ACTION_MOVE events keep arriving after the down.
        return true;
    }

    private void scrollToSection(String section) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // A list with headers or footers wraps its adapter; the indexer is the inner one.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] adapterSections = indexer.getSections();
        if (adapterSections == null) {
            return;
        }
        for (int i = 0; i < adapterSections.length; i++) {
            if (section.equals(String.valueOf(adapterSections[i]))) {
                // getPositionForSection counts the inner adapter's rows, so the header count is
                // added to reach the list position.
                listView.setSelection(indexer.getPositionForSection(i) + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
