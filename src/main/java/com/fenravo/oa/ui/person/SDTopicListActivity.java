/*
 * Lists the company's topics, loads them by posting the user and company ids stored in
 * preferences, and filters them by title as the user types. initAdapter puts a TopicListAdapter
 * over currentTopics. refreshAndCount adds each loaded page to it, and bindUserEntities attaches a
 * user record to each topic. onTextChanged keeps the full list in backupTopics while it shows only
 * the matches, and it reloads from the server when the search box is emptied. When the "all" extra
 * is 1, an add menu is offered.
 */
package com.fenravo.oa.ui.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDTopicList;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表界面
 *
 */
public class SDTopicListActivity extends BaseLoadMoreDataActivity implements TextWatcher{

    BaseListAdapter2<SDTopicEntity> adapter;
    List<SDTopicEntity> topics = new ArrayList<SDTopicEntity>();
    
    /**
     * currentTopics backs the adapter, backupTopics holds the unfiltered list while a filter is
     * active, and filteredTopics collects the title matches.
     */
    List<SDTopicEntity> currentTopics = new ArrayList<SDTopicEntity>();
    List<SDTopicEntity> backupTopics = new ArrayList<SDTopicEntity>();
    List<SDTopicEntity> pendingTopics = new ArrayList<SDTopicEntity>();
    List<SDTopicEntity> filteredTopics = new ArrayList<SDTopicEntity>();
    int showAll=0;
    private SDUserDao userDao;
    private EditText queryEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_topic_list;
    }

    @Override
    protected void initViews() {

            setTitleText(getString(R.string.topic_name));
    		setLeftIcon(R.drawable.folder_back);

            // Only the value 1 adds the popup with the single "添加" entry; any other value,
            // including the default 0, shows no add button.
            showAll=getIntent().getIntExtra("all", 0);
            userDao = new SDUserDao(this);
            String myuserId = (String) PrefsUtil.get(this, "user_id", "");
            userDao.getUserById(myuserId);

            if(showAll==1){
                List<MyMenuItem> items = new ArrayList<MyMenuItem>();

                items.add(new MyMenuItem("添加",R.drawable.topmenu_topic));
                
                PopupMenu menu = new PopupMenu(this, items);
                menu.setOnItemClickListener(new TopicAddMenuListener(this));

                setRightIcon(R.drawable.add, new PopupShowListener(this, menu));
            }
            queryEdit = (EditText) findViewById(R.id.query) ;
            queryEdit.addTextChangedListener(this);
            
    }

    @Override
    protected void loadData() {


    		String userId=(String) PrefsUtil.get(this, "user_id", "");
    		String companyId=(String)PrefsUtil.get(this, "company_id", "");
    		String url = UrlBuilder.create().append("topic").append("list").toString();


            // The company id and user id read above are sent as request parameters, and the reply
            // is parsed as SDTopicList.
            RequestParams body = new RequestParams();
            body.c("companyId", companyId);
            body.c("userId", userId);
            httpHelper.post(url, body,false, new TopicListCallback(this, SDTopicList.class));


    }



    /**
     * A new adapter is created over currentTopics on every call, and onTextChanged calls this
     * again each time it filters.
     */
    final void initAdapter() {
        adapter = new TopicListAdapter(this, this, currentTopics, R.layout.activity_sale_apply);

        listView.setAdapter(adapter);
         listView.setOnItemClickListener(new TopicItemClickListener2(this));

    }

    @Override
    public int getListViewId() {

        return R.id.lvXList;
    }

    /**
     * Sets each topic's user entity from the local user DAO by its userId, changing the list in
     * place and returning that same list.
     */
    List<SDTopicEntity> bindUserEntities(List<SDTopicEntity> list) {
        SDUserDao dao = new SDUserDao(this);
        for (int i = 0; i < list.size(); i++) {
            SDUserEntity user = dao.getUserById(String.valueOf(list.get(i).getuserId()));
            list.get(i).setuserentity(user);
        }
        return list;
    }

    /**
     * Appends a page to the adapter and returns its size, or 0 for null or empty; a page of 10
     * gives 10.
     */
    final int refreshAndCount(List<SDTopicEntity> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            count = list.size();
        }
        return count;
    }


	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		  // Points back at the saved full list, if there is one, so each new query filters all
		  // topics rather than the last result.
		  if (backupTopics.size() > 0)
	            currentTopics = backupTopics;
          if (s.length() > 0) {
              filteredTopics.clear();
              for (int j = 0; j < currentTopics.size(); j++) {
            	  	// This is a case-sensitive substring match on the title, so "会" matches "周会".
            	  	if (currentTopics.get(j).getTitle().indexOf(s.toString()) > -1) {
            	  		filteredTopics.add(currentTopics.get(j));
            	  	}
              }
              if (currentTopics.size() > 0) {
                  // A copy is taken before currentTopics is cleared; without it, the backup could
                  // be the same list object and would be emptied too.
                  backupTopics = new ArrayList<SDTopicEntity>(currentTopics);
                  adapter.clear();
                  currentTopics.clear();
                  initAdapter();
                  adapter.addAll(filteredTopics);
                  adapter.notifyDataSetChanged();
              }
          } else {
              // An empty query clears the shown list and reloads from the server through
              // onRefresh.
              currentTopics.clear();
              onRefresh();
          }
	}



}
