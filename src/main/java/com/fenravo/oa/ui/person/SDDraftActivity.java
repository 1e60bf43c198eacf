/*
 * Shows the saved drafts and routes taps, swipes and long presses on them. loadDrafts fills the
 * drafts list, and initViews hands that same list to the adapter. Removing an entry in
 * onMenuItemClick and then notifying the adapter therefore updates the screen directly. A
 * DraftObserver wrapping the adapter is registered with CacheManager in initViews and removed in
 * onDestroy, which also clears the static instance. A tap builds an Intent for the editor that
 * matches the draft's type code and adds the draft and its list position.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.bean.dao.SDDraftEntity.replyBaseInfo;
import com.fenravo.oa.bean.dao.SendMsgEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.workcircle.SendCostActivity;
import com.fenravo.oa.ui.workcircle.SendDailyActivity;
import com.fenravo.oa.ui.workcircle.SendLeaveActivity;
import com.fenravo.oa.ui.workcircle.SendMsgBaseActivity;
import com.fenravo.oa.ui.workcircle.SendOrderActivity;
import com.fenravo.oa.ui.workcircle.SendReplyActivity;
import com.fenravo.oa.ui.workcircle.SendShareActivity;
import com.fenravo.oa.ui.workcircle.SendSpecialWorkReportActivity;
import com.fenravo.oa.ui.workcircle.SendTravelActivity;
import com.fenravo.oa.ui.workcircle.SendWorkReportActivity;
import com.fenravo.oa.ui.workcircle.draft.SaveConfirmDialog;
import com.fenravo.oa.util.cache.CacheManager;
import com.fenravo.oa.util.cache.DraftObserver;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.fenravo.oa.view.dialog.CleanDraftDialog;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current user's saved drafts for the current company. Tapping a draft reopens the
 * editor that matches its type; swiping lets the user delete it, and a long press offers to clean
 * it or all drafts.
 */
public class SDDraftActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        SwipeMenuListView.OnMenuItemClickListener,
        ItemClickListener {

    private SwipeMenuListView listView;
    private CleanDraftDialog optionDialog;

    private int clickPosition;
    int longClickPosition;

    private SwipeMenuCreator menuCreator;

    //草稿箱实体
    List<SDDraftEntity> drafts;
    //草稿箱满15条时提示框
    private SaveConfirmDialog limitDialog;
    //草稿箱清空提示框
    private SaveConfirmDialog clearDialog;
    PopupMenu popupMenu;
    //适配器
    BaseListAdapter2<SDDraftEntity> adapter;

    /**
     * Observer built around the adapter, so CacheManager changes reach this list while the screen
     * is alive.
     */
    private DraftObserver draftObserver;
    private final int observerType = 1;
    /**
     * Extra key under which the tapped row index travels to the editor.
     */
    public static String draftPositionKey = "draft_current_position";


    /**
     * Set in initViews and cleared in onDestroy, so it is null whenever no draft screen has been
     * set up.
     */
    public static SDDraftActivity instance;

    /**
     * Built here rather than in initViews because the creator only needs the activity reference
     * and must exist before listView.setMenuCreator runs.
     */
    public SDDraftActivity() {
        menuCreator = new DraftSwipeMenuCreator(this);
    }

    /**
     * 加载草稿箱
     */
    private void loadDrafts() {
        try {
            // The selector filters on user_id, company_id and flag equal to 1 and orders by
            // create_time. The 15 passed here matches the size check and the limit notice below.
            drafts = dbUtils.b(Selector.from(SDDraftEntity.class).a("user_id", "=", userId).
                    b(WhereBuilder.b("company_id", "=", companyId)).
                    b(WhereBuilder.b("flag", "=", 1)).orderBy("create_time", true).a(15));
            // The limit notice appears whenever 15 or more rows come back, for example on every
            // load once the box holds 15. The dialog is built once and reused.
            if (drafts != null && drafts.size() >= 15) {
                if (limitDialog == null) {
                    limitDialog = new SaveConfirmDialog(this);
                    limitDialog.setContent("草稿箱只保存最近的15条");
                }
                limitDialog.show();
            }
        } catch (DbException e) {
            // On a database error drafts keeps its previous value, which is null on the first
            // load.
            e.printStackTrace();
        }
        // Guarantees the adapter and the click handlers get a non-null list, even when empty or
        // after a failed query.
        if (drafts == null) {
            drafts = new ArrayList<SDDraftEntity>();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only entry 0 (clear all) has an action; any other position does nothing. The confirm
        // dialog and its DraftClearCallback are created lazily on first use.
        switch (position) {
            case 0:
                if (clearDialog == null) {
                    clearDialog = new SaveConfirmDialog(this);
                    clearDialog.setContent("是否清空草稿箱?");
                    clearDialog.setListener(new DraftClearCallback(this));
                }
                clearDialog.show();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        SDDraftEntity entity;
        switch (index) {
            case 0:
                // Order matters: the entity is read before removal, the adapter is refreshed from
                // the shared list, and only then is the cache asked to delete the draft.
                entity = drafts.get(position);
                drafts.remove(position);
                adapter.notifyDataSetChanged();
                CacheManager.getInstance().deleteDraft(dbUtils, entity);

                break;
        }
        // In SwipeMenuListView, returning false lets the swipe menu close after the click.
        return false;
    }

    @Override
    protected void initViews() {
        // Published before loading so other code can reach this screen through instance.
        instance = this;
        setTitleText("草稿箱");
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new DraftMenuClickListener(this));
        listView = (SwipeMenuListView) findViewById(R.id.lv);
        // Must run before the adapter is created, because the adapter is given this drafts list
        // object.
        loadDrafts();
        adapter = new DraftAdapter(this, this, drafts, R.layout.sd_draft_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(this);

        draftObserver = new DraftObserver(adapter);
        // Fixed type 1 tags this observer when it is added to CacheManager.
        draftObserver.setObserverType(observerType);
        CacheManager.getInstance().addObserver(draftObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_draft_activity;
    }

    public BaseListAdapter2<SDDraftEntity> getAdapter() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheManager.getInstance().deleteObserver(draftObserver);
        instance = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickPosition = position;
        SDDraftEntity entity = drafts.get(position);
        // Parsed for every draft but read only for the reply types 109 to 112.
        replyBaseInfo baseInfo = jsonUtils.fromJson(entity.getReplyBaseData(), replyBaseInfo.class);
        Intent intent = new Intent();
        intent.putExtra(SendMsgBaseActivity.DRAFT_EXTRA_KEY, entity);
        // Each type code picks an editor and, for some, a "type" extra. For example, 105 opens
        // SendTravelActivity with type 5, and 102 reads the daily type from the draft's data JSON.
        switch (entity.getType()) {
            case 101:
                intent.setClass(this, SendShareActivity.class);
                break;
            case 102:
                intent.setClass(this, SendDailyActivity.class);
                intent.putExtra("daily_type", jsonUtils.fromJson(entity.getData(), SendMsgEntity.class).getDailyType());
                break;
            case 103:
                intent.setClass(this, SendOrderActivity.class);
                break;
            case 104:
                intent.setClass(this, SendCostActivity.class);
                intent.putExtra("type", 1);
                break;
            case 105:
                intent.setClass(this, SendTravelActivity.class);
                intent.putExtra("type", 5);
                break;
            case 106:
                intent.setClass(this, SendWorkReportActivity.class);
                intent.putExtra("type", 3);
                break;
            case 107:
                intent.setClass(this, SendSpecialWorkReportActivity.class);
                intent.putExtra("type", 4);
                break;
            case 108:
                intent.setClass(this, SendLeaveActivity.class);
                intent.putExtra("type", 2);
                break;
            // 回复类草稿
            case 109:
            case 110:
            case 111:
            case 112:
                // A null reply info still opens SendReplyActivity, just without the reply extras.
                if (null != baseInfo) {
                    intent.putExtra("reply_type", baseInfo.getReplyType());
                    intent.putExtra("TYPE", baseInfo.getBusinessType());
                    intent.putExtra("post_reply_type", baseInfo.getPostReplyType());
                    intent.putExtra("bid", baseInfo.getBid());
                    intent.putExtra("daily_comment_position", baseInfo.getPosition());
                    intent.putExtra("approval_status", baseInfo.getApprovalStatus());
                    intent.putExtra("APPLY_USER_ID", baseInfo.getApplyUserId());
                    intent.putExtra("approval_types", baseInfo.getApprovalTypes());
                    intent.putExtra("taskId", baseInfo.getTaskId());
                }
                intent.setClass(this, SendReplyActivity.class);
                break;
        }
        // Unknown type codes never set a component, so the tap opens nothing.
        if (intent.getComponent() != null) {
            intent.putExtra(draftPositionKey, clickPosition);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered so the clean dialog's listener can tell which row was pressed.
        longClickPosition = position;
        if (optionDialog == null) {
            optionDialog = new CleanDraftDialog(this);
            optionDialog.setCleanListener(new DraftDialogListener(this));
        }
        optionDialog.show();
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }


}
