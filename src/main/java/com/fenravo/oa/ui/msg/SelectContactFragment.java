/*
 * Contact picker fragment. It reads its mode from the host activity's intent, builds a
 * ContactAdapter in one of three setups, and reports every selection change to the host through
 * OnSelectedDataListener. In cc mode it lists a fixed set of users without selecting them and
 * opens a profile on click. The host must implement the listener, which onAttach checks, and must
 * be an SDSelectContactActivity, which initViews casts to.
 */
package com.fenravo.oa.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.filter.AdapterFilter;
import com.fenravo.oa.view.Sidebar.Sidebar;

import java.util.List;

/**
 * 多选通信录成员 Fragment
 **/
public class SelectContactFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private Sidebar sidebar;
    private ListView listView;
    private List<SDUserEntity> users;
    /**
     * Users preselected by the caller; when present, this takes priority over cc data and names.
     */
    private List<SDUserEntity> initSelectUsers;
    /**
     * Fixed user list to show; it is used only when no initial selection was passed.
     */
    private List<SDUserEntity> ccUsers;
    /**
     * Set only in the cc branch; it turns row clicks from selecting into opening a profile.
     */
    private boolean ccMode;
    private ContactAdapter adapter;
    private OnSelectedDataListener selectListener;
    private SDSelectContactActivity host;
    /**
     * Single choice: each click clears the selection before toggling the clicked row.
     */
    private boolean selectOne;
    private boolean showDp;
    private String[] names;
    /**
     * Passed to the adapter only together with an initial selection; when it is null,
     * needRemoveOwner is used instead.
     */
    private int[] removeUserIds;
    /**
     * Defaults to true when the intent lacks the extra.
     */
    private boolean needRemoveOwner;

    /**
     * Hides the first two of the host's search views; this runs in cc mode and in single-select
     * mode without department display.
     */
    private void hideSearchViews() {
        ((View) host.getSearchViews().get(0)).setVisibility(View.GONE);
        ((View) host.getSearchViews().get(1)).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_selected_contact_fragment;
    }

    @Override
    public void onAttach(Activity activity) { //绑定Activity
        super.onAttach(activity);
        //将Activity参数强转成 OnSelectedDataListener （其实就是接口+强转实现回调）
        try {
            // A host that does not implement the listener fails at attach with a
            // ClassCastException naming the activity, rather than failing later on the first
            // click.
            selectListener = (OnSelectedDataListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSelectedDataListener");
        }
    }

    private void setupSidebar() {
        // "↑" is inserted at the front of the section list before sections are built. This runs
        // before listView is looked up, so its setListView call gets the field's current value.
        List<String> sides = sidebar.getSectionAtoZList();
        sides.add(0, "↑");
        sidebar.setSections(sidebar.buildSections(sides));
        sidebar.setListView(listView);
    }

    /**
     * 获取参数
     */
    private void loadArguments() {
        // The caller can choose which users are loaded; without a search-type extra, on-job and
        // inside users are loaded.
        List<SDUserDao.SearchType> searchType = (List<SDUserDao.SearchType>) getActivity().getIntent().getSerializableExtra("extre_search_type");
        if (searchType != null)
            users = userDao.getUsers(searchType.toArray(new SDUserDao.SearchType[searchType.size()]));
        else
            users = userDao.getUsers(new SDUserDao.SearchType[]{SDUserDao.SearchType.ONJOB, SDUserDao.SearchType.INSIDE});
        Intent intent = getActivity().getIntent();
        names = intent.getStringArrayExtra("list");// 初始化选中的人
        initSelectUsers = (List<SDUserEntity>) intent.getSerializableExtra("init_select_contact");
        ccUsers = (List<SDUserEntity>) intent.getSerializableExtra("cc_data");
        this.selectOne = intent.getBooleanExtra("selected_one", false);//是否单选
        showDp = intent.getBooleanExtra("is_show_dp", false);
        removeUserIds = intent.getIntArrayExtra("remove_user");
        needRemoveOwner = intent.getBooleanExtra("is_need_removeower", true);
    }

    @Override
    protected void initViews(View view) {
        // host must be set before the branches below, which read its select bar, search views and
        // selected users.
        host = (SDSelectContactActivity) getActivity();

        loadArguments();

        sidebar = (Sidebar) view.findViewById(R.id.sidebar);
        setupSidebar();

        listView = (ListView) view.findViewById(R.id.list);

        // The adapter setup is chosen in priority order. First comes an initial selection (with
        // removal ids, or else the owner-removal flag), then the cc list, then the default
        // name-based selection seeded with the host's already selected users.
        if (initSelectUsers != null) {
            if (removeUserIds != null) {
                adapter = new ContactAdapter(getActivity(), users, initSelectUsers, removeUserIds);
            } else {
                adapter = new ContactAdapter(getActivity(), users, initSelectUsers, false, needRemoveOwner);
            }
        } else if (ccUsers != null) {
            // cc mode hides the select bar and search. is_no_check_box lets the caller hide
            // checkboxes too, as the send-range screen does.
            ccMode = true;
            host.getSelectBar().setVisibility(View.GONE);
            hideSearchViews();
            boolean isNo_checkBox = getActivity().getIntent().getBooleanExtra("is_no_check_box", false);
            adapter = new ContactAdapter(getActivity(), ccUsers, isNo_checkBox, false);
        } else {
            adapter = new ContactAdapter(getActivity(), users, names);
            adapter.getSelectedList().addAll(host.getSelectedUsers());//加入宿主Activity中已选中的人
        }

        if (selectOne && !showDp) //单选且不是设置部门经理时，隐藏头部搜索
            hideSearchViews();

        adapter.checkData();//通信录检查生成数据
        listView.setAdapter(adapter);
        // The sidebar is bound again now that listView exists and has its adapter, because
        // setupSidebar ran before the view was looked up.
        sidebar.setListView(listView);
        listView.setOnItemClickListener(this);
        ((SDSelectContactActivity) getActivity()).setSearchFilter(new AdapterFilter(adapter, "realName"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's data directly, since this fragment adds no header views
        // to the list.
        SDUserEntity entity = (SDUserEntity) adapter.getDatas().get(position);
        if (ccMode) {
            // The user's own entry opens SDPersonalAlterActivity and anyone else opens
            // PersonalInfoActivity, both keyed by the same user-id extra.
            if (userId.equals(String.valueOf(entity.getUserId()))) {
                startActivity(new Intent(getActivity(), SDPersonalAlterActivity.class).putExtra(SDPersonalAlterActivity.EXTRA_USER_ID, entity.getUserId()));
            } else {
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra(SDPersonalAlterActivity.EXTRA_USER_ID, entity.getUserId()));
            }
        } else {
            CheckBox cb = (CheckBox) view.findViewById(R.id.cbAddress);

            //选择单个
            if (selectOne) {
                // Because the selection is cleared first, clicking an already checked row still
                // unchecks it and leaves nothing selected, while clicking another row leaves
                // exactly that one.
                adapter.getSelectedList().clear();//保证只有一个
                adapter.notifyDataSetChanged();
            }
            // The toggle follows the row's checkbox state, not membership in the selected list.
            if (cb.isChecked()) {//已经勾选的--》取消选中
                cb.setChecked(false);
                adapter.getSelectedList().remove(entity);//从选中列表中删除相应数据
            } else {//未被勾选的  选中
                cb.setChecked(true);
                // The contains check stops duplicates, for example when the host's preselected
                // users already include this entity.
                if (!adapter.getSelectedList().contains(entity))
                    adapter.getSelectedList().add(entity);
            }
            // The host is notified after every toggle, including when the selection becomes empty.
            selectListener.onSelectedUsers(adapter.getSelectedList());//通过回调传出数据
            SDLogUtil.debug("onSelectedContactData Size=" + adapter.getSelectedList().size());
        }
    }

}
