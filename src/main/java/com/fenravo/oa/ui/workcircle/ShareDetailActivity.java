/*
 * Shows a single share fetched by id, lets the user like it, and returns the like and reply state
 * to the screen that opened it. initViews reads the intent extras, then initHeaderViews posts to
 * share/show/<id> and hands the reply to ShareDetailCallback. showFileSpace fills the header views
 * from shareInfo and returns early while it is null, so shareInfo must be set first. sendLike
 * posts to like/likeornot with PraiseCallback. back() packs likeCount, userLike and the reply
 * count into an SDShareEntity result before the activity closes.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chatuidemo.utils.b;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDShareDetailInfo;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

public class ShareDetailActivity extends BaseDetailAcitivity {


  /**
   * Holds the author's uid, parsed in showFileSpace and returned by getTargetUserId, so it reads 0
   * until the detail has been shown.
   */
  private int userId;

  /**
   * A value of 1 means the current user has liked the share. It starts from the "user_like" extra,
   * showFileSpace sets it to 1 when the likes list holds the current uid, and back() returns it.
   */
  int userLike;

  /**
   * back() returns this as the like count, but no method of this class assigns it, so it stays 0
   * unless package-level code sets it.
   */
  int likeCount;

  SDShareDetailInfo shareInfo;

  private long shareId;

  @Override public int getListViewId() {
    return R.id.lv_list;
  }

  @Override protected void bindDetailType(int detailType) {

  }

  @Override public int getTargetUserId() {
    return userId;
  }

  @Override public List<SDUserEntity> getCcUsers() {
    return null;
  }

  @Override public int getDetailType() {
    return 1;
  }

  @Override public int getPostReplyType() {
    // This is the same business type that sendLike sends as "btype".
    return 15;
  }

  /**
   * Reissues the same share/show request that initViews already makes.
   */
  @Override public void loadDetail() {
    initHeaderViews();
  }

  @Override protected void prepareReplyIntent(Intent intent) {

  }

  @Override protected int getLayoutId() {
    return R.layout.sd_workcircle_detail_xlistview;
  }

  @Override protected void initViews() {
    super.initViews();
    setRightIcon(R.drawable.folder_back, new ShareDetailBackClickListener(this));
    titleText.setText(getShareTitle());
    titleText.setText("详情");
    userLike = getIntent().getIntExtra("user_like", 0);
    // Defaults to -1 when the "daily_position" extra is absent.
    dailyCommentPosition = getIntent().getIntExtra("daily_position", -1);
    initHeaderViews();
    listView.stopRefresh();
  }

  /** 请求分享详情 */
  private void initHeaderViews() {
    // Without a "share_id" extra the id is 0, so the request goes to share/show/0.
    shareId = getIntent().getLongExtra("share_id", 0L);
    String url = UrlBuilder.create().append("share").append("show").
        append(String.valueOf(shareId)).toString();
    httpHelper.postWithToken(url, null, false, new ShareDetailCallback(this, SDShareDetailInfo.class));
  }

  final void showFileSpace() {
    if (shareInfo == null) return;
    //赞
    if (shareInfo.getLikes() != null && !shareInfo.getLikes().isEmpty()) {
      for (SDShareDetailInfo.PraiseInfo praiseInfo : shareInfo.getLikes()) {
        // Compares against the base class's userId (the current user), not this class's field of
        // the same name, which holds the author. The loop only ever sets 1, so a 1 taken from the
        // intent is never cleared here.
        if (praiseInfo.getUid().equals(super.userId)) {
          userLike = 1;
          break;
        }
      }
    }

    userNameText.setText(shareInfo.getUserName());
    // Integer.parseInt throws NumberFormatException if the uid is not numeric.
    userId = Integer.parseInt(shareInfo.getUid());

    showContent(shareContentText, shareInfo.getContent(), shareInfo.getTopics(),
        shareInfo.getAt(), 0);
    formText.setText(DateUtil.formatDate(shareInfo.getCreateTime()));
    List<String> workCircles = shareInfo.getWorkSpace();
    StringBuilder stringBuilder = new StringBuilder();
    // Joins the circle names with "、". For example, ["A","B"] builds "A、B、" and the trailing
    // separator is then dropped to give "A、B". workCircles must not be null.
    for (String workCircle : workCircles) {
      stringBuilder.append(workCircle).append("、");
    }
    // An empty list leaves the builder empty, so nothing is deleted.
    if (stringBuilder.length() > 0) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
    }
    sendRangeText.setText(stringBuilder.toString());
    sendRangeContainerLayout.setVisibility(View.VISIBLE);
    sendRangeLayout.setVisibility(View.VISIBLE);
    // Clicks are handled in onClick below, which opens ShowSelectedWCActivity.
    sendRangeLayout.setOnClickListener(this);

    showPosition(shareInfo.getPositions());
    showRelCustoms(shareInfo.getCustoms());
    showRelContacts(shareInfo.getContacts());
    showFiles(shareInfo.getAnnex());
    showUserHead(userDao.getUserById(shareInfo.getUid()));

    if (userLike == 1) {/*已赞 */
      praiseIcon.setSelected(true);
    } else {
      praiseIcon.setSelected(false);
    }

    praiseLayout.setOnClickListener(new ShareDetailShareClickListener(this));
  }

  final void onDataEmpty() {

  }

  /**
   * 对工作圈子赞模块
   *
   * @param shareInfo 工作圈子详情类
   */
  void sendLike(SDShareDetailInfo shareInfo, ImageView sharePraiseIcon) {
    String url = UrlBuilder.create()
        .append("like")
        .append("likeornot").toString();
    HttpRequestManager httpRequestManager = new HttpRequestManager(this);
    RequestParams requestParams = new RequestParams();
    // Besides btype, "uid" is the stored "user_id" preference ("-1" when absent), "bid" is the
    // share id and "cuid" is the author's uid.
    requestParams.c("btype", String.valueOf(15));
    requestParams.c("uid",
        PrefsUtil.get(this, "user_id", "-1").toString());
    requestParams.c("bid", String.valueOf(shareInfo.getShareId()));
    requestParams.c("cuid", shareInfo.getUid());
    requestParams.c("lz", "Android");
    // The request is posted only when b.a(this) returns true; otherwise only a network-disabled
    // toast is shown.
    if (b.a(this)) {
      httpRequestManager.postWithToken(url, requestParams, false,
          new PraiseCallback(this, sharePraiseIcon));
    } else {
      ToastUtil.showLongToast(
          ResourceUtil.getString(this, R.string.network_disable));
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_send_range:
        Intent intent = new Intent(this, ShowSelectedWCActivity.class);
        // The cast requires the List returned by getWorkSpace to be Serializable; otherwise it
        // throws ClassCastException.
        intent.putExtra("work_circle_data", (Serializable) shareInfo.getWorkSpace());
        startActivity(intent);
        break;
    }
    // Every click, including the send-range row, is also passed to the base handler.
    super.onClick(v);
  }

  @Override public void onBackPressed() {
    // Routes the back key through back() so the result is set before finishing.
    back();
  }

  /**
   * 回退到列表，返回点赞与回复数据
   */
  final void back() {
    // The result is set only when listAdapter exists; otherwise the activity finishes with no
    // result data. The cast requires listAdapter to be a ReplyAdapter.
    if (listAdapter != null) {
      SDShareEntity shareEntity = new SDShareEntity();
      shareEntity.setLikesCount(likeCount);
      shareEntity.setUserLike(userLike);
      shareEntity.setReplyCount(((ReplyAdapter) listAdapter).getReplyCount());
      Intent data = new Intent();
      data.putExtra("result_data", shareEntity);
      setResult(Activity.RESULT_OK, data);
    }
    super.onBackPressed();
  }
}
