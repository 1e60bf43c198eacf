/*
 * Holds a colleague list for a ListView, with a letter index for fast scrolling and a checkbox on
 * each row that mirrors one shared selection. The constructors copy the users and can preselect
 * them by id or by entity. checkData (or setup) then drops the removed ids and, if asked, the
 * current user, sorts the rest by letter and rebuilds the sections. setDatas can later show a
 * subset while allDatas keeps the full list. Only the removeIds constructor runs checkData itself,
 * so with the others sections stays empty until checkData, setup or setDatas is called.
 */
package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The colleagues of an address-book list, grouped by the first letter of their header, each row
 * with a checkbox unless the list only shows (noCheckBox). The selected users are kept in one list.
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    /** Every user the list was made with (after removals); datas is what is shown. */
    private List<SDUserEntity> allDatas;
    private List<SDUserEntity> datas;
    /**
     * Holds objects taken from allDatas, never copies, so retainAll in checkData can match them by
     * identity.
     */
    private final List<SDUserEntity> selectedList = new ArrayList<SDUserEntity>();
    private boolean noCheckBox;
    private boolean showDept;
    private boolean showHeader = true;
    private boolean singleSelect;
    private int[] removeIds;
    /**
     * Read only inside checkData; the five-argument constructor sets it without calling checkData,
     * so it applies from the next checkData or setup call.
     */
    private boolean removeOwner;
    private String[] sections = new String[0];

    public ContactAdapter(Context context, List<SDUserEntity> users, boolean noCheckBox, boolean showDept) {
        this.context = context;
        // The copy keeps later changes to the caller's list out of this adapter; a null list gives
        // an empty one.
        this.allDatas = new ArrayList<SDUserEntity>(users == null ? new ArrayList<SDUserEntity>() : users);
        this.noCheckBox = noCheckBox;
        this.showDept = showDept;
        this.datas = allDatas;
    }

    /** ids: the user ids to preselect. */
    public ContactAdapter(Context context, List<SDUserEntity> users, String[] ids) {
        this(context, users, false, false);
        if (ids != null) {
            // Ids are matched as strings, so a user id of 17 is preselected by "17".
            List<String> idList = Arrays.asList(ids);
            for (SDUserEntity user : allDatas) {
                if (idList.contains(String.valueOf(user.getUserId()))) {
                    selectedList.add(user);
                }
            }
        }
    }

    public ContactAdapter(Context context, List<SDUserEntity> users, List<SDUserEntity> init) {
        this(context, users, false, false);
        preselect(init);
    }

    public ContactAdapter(Context context, List<SDUserEntity> users, List<SDUserEntity> init, int[] removeIds) {
        this(context, users, init);
        this.removeIds = removeIds;
        checkData();
    }

    public ContactAdapter(Context context, List<SDUserEntity> users, List<SDUserEntity> init,
                          boolean noCheckBox, boolean removeOwner) {
        this(context, users, init);
        this.noCheckBox = noCheckBox;
        this.removeOwner = removeOwner;
    }

    private void preselect(List<SDUserEntity> init) {
        if (init == null) {
            return;
        }
        for (SDUserEntity picked : init) {
            for (SDUserEntity user : allDatas) {
                // The contains check stops a user listed twice in init from being added twice; the
                // stored object is the allDatas one.
                if (user.getUserId() == picked.getUserId() && !selectedList.contains(user)) {
                    selectedList.add(user);
                }
            }
        }
    }

    /** Drops the removed users (and the current user if asked), sorts by header and makes the sections. */
    public void checkData() {
        String own = String.valueOf(PrefsUtil.get(context, "user_id", ""));
        List<SDUserEntity> kept = new ArrayList<SDUserEntity>();
        for (SDUserEntity user : allDatas) {
            boolean removed = removeOwner && own.equals(String.valueOf(user.getUserId()));
            if (removeIds != null) {
                for (int id : removeIds) {
                    removed |= id == user.getUserId();
                }
            }
            if (!removed) {
                kept.add(user);
            }
        }
        // Collections.sort is stable, so users with the same letter keep their incoming order; "#"
        // (35) sorts before "A" (65), so that group comes first.
        Collections.sort(kept, new Comparator<SDUserEntity>() {
            @Override
            public int compare(SDUserEntity a, SDUserEntity b) {
                return headerOf(a).compareTo(headerOf(b));
            }
        });
        // Drops selections of users filtered out above, so the selection only names users the list
        // still holds.
        selectedList.retainAll(kept);
        // Both fields now point to one list, which also resets any subset set by setDatas.
        allDatas = kept;
        datas = kept;
        makeSections();
        notifyDataSetChanged();
    }

    /** Same as checkData(), for the address book. */
    public void setup() {
        checkData();
    }

    private void makeSections() {
        List<String> list = new ArrayList<String>();
        for (SDUserEntity user : datas) {
            if (!list.contains(headerOf(user))) {
                list.add(headerOf(user));
            }
        }
        sections = list.toArray(new String[list.size()]);
    }

    /**
     * The upper-cased first character of the header if it is A to Z, otherwise "#": "wang" gives
     * "W", "3d" gives "#", null or "" gives "#".
     */
    static String headerOf(SDUserEntity user) {
        String header = user.getHeader();
        if (header == null || header.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(header.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Returns the live list, the same instance as getSelectedUsers, so a caller's changes show in
     * the checkboxes on the next redraw.
     */
    public List<SDUserEntity> getSelectedList() {
        return selectedList;
    }

    public List<SDUserEntity> getSelectedUsers() {
        return selectedList;
    }

    /** The users shown now. */
    public List<SDUserEntity> getDatas() {
        return datas;
    }

    /** Every user of the list, whatever a filter shows. */
    public List<SDUserEntity> getAllDatas() {
        return allDatas;
    }

    /** Shows only these users (a search result). */
    public void setDatas(List<SDUserEntity> shown) {
        datas = shown;
        makeSections();
        notifyDataSetChanged();
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowSection(boolean showSection) {
        setShowHeader(showSection);
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SDUserEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_adapter_item, parent, false);
        }
        SDUserEntity user = datas.get(position);
        TextView header = (TextView) convertView.findViewById(R.id.contact_item_header);
        String letter = headerOf(user);
        // A header shows only where a letter group starts: for letters [A, A, B], rows 0 and 2
        // show one and row 1 hides it.
        boolean first = position == 0 || !letter.equals(headerOf(datas.get(position - 1)));
        header.setText(letter);
        header.setVisibility(showHeader && first ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.contact_item_name)).setText(user.getRealName());
        TextView dept = (TextView) convertView.findViewById(R.id.contact_item_dept);
        dept.setText(showDept ? user.getDeptName() : user.getJob());
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cbAddress);
        cb.setVisibility(noCheckBox ? View.GONE : View.VISIBLE);
        // The checkbox only mirrors selectedList; nothing in this adapter changes the selection
        // when a row is tapped.
        cb.setChecked(selectedList.contains(user));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // An out-of-range section, including any request while sections is empty, falls back to
        // the top row.
        if (section < 0 || section >= sections.length) {
            return 0;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (headerOf(datas.get(i)).equals(sections[section])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // indexOf gives -1 when the row's letter is not in sections, and max turns that into
        // section 0.
        return Math.max(0, Arrays.asList(sections).indexOf(headerOf(datas.get(position))));
    }
}
