/*
 * Provides bind methods that fill a row ViewHolder from work-circle and approval records such as
 * costs, leaves, reports, dailies, travel, shares, orders and circle posts. For circle posts,
 * bindCircle sets the text fields and then, for item types 33 to 36, passes the post's annexes to
 * bindFileCache. bindFileCache splits them into images, voices and attachments through
 * splitFilesByType, and each list goes to its own bind method. The split result is kept per record
 * id as Gson JSON in three maps, so a recycled row is rebound without classifying again. annexWay
 * is read from preferences once in the constructor and decides both the classification rule and
 * how image URLs are built.
 */
package com.fenravo.oa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.CircleEntity;
import com.fenravo.oa.bean.dao.CircleMarketEntity;
import com.fenravo.oa.bean.dao.CirclePurchaseEntity;
import com.fenravo.oa.bean.dao.CircleSaleEntity;
import com.fenravo.oa.bean.dao.CircleWarehouseEntity;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.ui.person.SDPersonInfoDetailActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.ChangeStatusView;
import com.fenravo.oa.view.NoScrollWithGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the row item type, left to subclasses. The context field comes from BaseListAdapter and is
 * also read by the click listener classes in this package through their adapter reference.
 */
public abstract class WorkItemAdapter<T> extends BaseListAdapter<T> {

    /**
     * Turns split file lists into JSON for the caches and parses them back with fileListType.
     */
    protected GsonUtil fileUtil;
    /**
     * Preference value with a default of 0. The value 1 or 2 selects a classification branch in
     * splitFilesByType, and any other value leaves all three lists empty. It is also passed to
     * ImageUrlUtil when avatar URLs are built.
     */
    protected int annexWay;
    /**
     * Needed because a plain Class cannot carry the element type of a generic list, so Gson would
     * not otherwise rebuild SDFileListEntity elements.
     */
    private Type fileListType = new FileListTypeToken().getType();
    /**
     * Parsed from the "user_id" preference, which defaults to "-1".
     */
    private int userId;
    /**
     * Keyed by the record id given to bindFileCache; each value is the JSON of that record's image
     * list. The voice and attachment maps below follow the same rule and are filled together with
     * this one.
     */
    private Map<Long, String> imageCache = new HashMap<>();
    private Map<Long, String> voiceCache = new HashMap<>();
    private Map<Long, String> attachCache = new HashMap<>();
    private StringBuilder buffer = new StringBuilder();
    private StringBuilder secondBuffer = new StringBuilder();
    /**
     * bindOrder writes this text into tv_order for deprecated orders; nothing in this class
     * appends to it.
     */
    protected StringBuilder orderTitleBuffer = new StringBuilder();

    public WorkItemAdapter(Context context, List<T> list) {
        super(context, list);
        // Exceptions from reading or parsing preferences are printed and swallowed, which leaves
        // any field not yet assigned at 0 or null. For example, a non-numeric annexWay leaves both
        // annexWay and userId at 0.
        try {
            fileUtil = new GsonUtil();
            // Calling toString before parseInt accepts a stored Integer or a String alike.
            annexWay = Integer.parseInt(PrefsUtil.get(this.context,
                    "annexWay", 0).toString());
            userId = Integer.parseInt(PrefsUtil.get(this.context,
                    "user_id", "-1").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSmiledTextWithAt(TextView textView, String content,
                                       List<SDReplyEntity.At> atList, int holderRes) {
        // The smiley-converted text is set as an editable buffer before ImageLoader.setAtText
        // applies each mention to the same view.
        textView.setText(SmileUtils.getSmiledText(context, content), TextView.BufferType.EDITABLE);
        if ((atList != null) && !atList.isEmpty()) {
            // 遍历服务器的@个数
            for (int i = atList.size() - 1; i >= 0; i--) {
                SDReplyEntity.At at = atList.get(i);
                if (at.getStart() != -1) {
                    try {
                        // The end index is inclusive: start 4 and end 9 give a 6-character slice.
                        // A range outside content throws, but the catch keeps the remaining
                        // mentions rendering.
                        String atStr = content
                                .substring(at.getStart(), at.getEnd() + 1);

                        ImageLoader.getInstance(context)
                                .setAtText(textView, at, atStr, holderRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    // --------------设置审批状态------------------
    protected void setApprovalStatus(ViewHolder viewHolder,
                                     int approvalStatus, String about,
                                     String leaderName,
                                     boolean isCheckImageShow) {
        // Only approvalStatus and about reach ApprovalStatusHelper, and the row layout must
        // contain R.id.apply_stauts.
        ChangeStatusView statusView = (ChangeStatusView) viewHolder
                .getView(R.id.apply_stauts);
        ApprovalStatusHelper.getInstance().setStatus(context, statusView,
                approvalStatus, about);
    }

    /**
     * Fills a circle post row: it hides tv_type, sets the poster name, date, annex strip and
     * content, then for types 33 to 36 rebinds the annexes by sub-record id, and binds the header
     * last.
     */
    public void bindCircle(ViewHolder holder, CircleEntity circle, int itemType) {
        holder.setVisibility(R.id.tv_type, View.GONE);
        holder.setText(R.id.tv_user_name, circle.getUserName());
        bindForm(holder, circle.getCreateTime(), circle.getLz());
        // bindFiles runs here on the whole annex list first. For types 33 to 36, bindFileCache later
        // rebinds ll_file from its attachments only, so it must stay after this call.
        bindFiles(holder, circle.getAnnex());
        if (circle.getContent() != null) {
            // Content is parsed as HTML and then smiley-converted. A null content clears the view,
            // so a recycled row does not keep the previous post's text.
            holder.setText(R.id.tv_share_content,
                    SmileUtils.getSmiledText(context, Html.fromHtml(circle.getContent())));
        } else {
            holder.setText(R.id.tv_share_content, "");
        }
        // Each case casts circle to its subclass, so the item type must match the runtime class or
        // a ClassCastException is thrown. The id is narrowed to int and then widened to the long
        // cache key, so type 33 with saleId 57 uses key 57.
        switch (itemType) {
            case 33:
                CircleSaleEntity sale = (CircleSaleEntity) circle;
                bindFileCache(holder, circle.getAnnex(), (int) sale.getSaleId());
                break;
            case 34:
                CirclePurchaseEntity purchase = (CirclePurchaseEntity) circle;
                bindFileCache(holder, circle.getAnnex(), (int) purchase.getPsId());
                break;
            case 35:
                CircleMarketEntity market = (CircleMarketEntity) circle;
                bindFileCache(holder, circle.getAnnex(), (int) market.getMarketId());
                break;
            case 36:
                CircleWarehouseEntity warehouse = (CircleWarehouseEntity) circle;
                bindFileCache(holder, circle.getAnnex(), (int) warehouse.getStoreId());
                break;
            default:
                break;
        }
        bindUserHeader(holder, circle.getUserEntity());//头像绑定
    }

    protected void bindText(ViewHolder holder, String text) {
    }

    protected void bindCost(ViewHolder holder, SDCostEntity cost,
                            boolean isChecked) {
        // Sets the title, the formatted creation date, the approval status labelled "费用" and the
        // applicant name.
        holder.setText(R.id.title, cost.getTitle());
        holder.setText(R.id.time, DateUtil.formatDate(cost.getCreateTime()));
        setApprovalStatus(holder, cost.getApprovalStatus(), "费用",
                cost.getApprovalUserName(), false);
        holder.setText(R.id.user_name, cost.getUserName());
    }

    protected void bindWorkReport(ViewHolder holder, SDWorkReportEntity wr,
                                  boolean isChecked) {
        // Report rows render the name, separator and title in red.
        holder.setTextColor(R.id.user_name, Color.RED);
        holder.setTextColor(R.id.tv_maohao, Color.RED);
        holder.setTextColor(R.id.title, Color.RED);
        holder.setText(R.id.title, wr.getTitle());
        holder.setText(R.id.time, DateUtil.formatDate(wr.getRepotingTime()));
        setApprovalStatus(holder, wr.getApprovalStatus(), "事务",
                wr.getApprovalUserName(), false);
        holder.setText(R.id.user_name, wr.getUserName());
        ChangeStatusView chp = (ChangeStatusView) holder
                .getView(R.id.apply_stauts);
        // The red left color is set only after setApprovalStatus has configured the same status
        // view.
        chp.setLeftColor(Color.RED);
        holder.setTextColor(R.id.user_name, Color.RED);
        holder.setTextColor(R.id.title, Color.RED);
    }

    protected void bindLeave(ViewHolder holder, SDLeaveEntity leave,
                             boolean isChecked) {
        holder.setText(R.id.title, leave.getTitle());
        holder.setText(R.id.time, DateUtil.formatDate(leave.getCreateTime()));
        setApprovalStatus(holder, leave.getApprovalStatus(), "请假",
                leave.getApprovalUserName(), false);
        holder.setText(R.id.user_name, leave.getUserName());
    }

    protected void bindWorkReportSummary(ViewHolder holder,
                                         SDWorkReportEntity workReport, boolean isChecked) {
        holder.setText(R.id.title, workReport.getTitle());
        holder.setText(R.id.time, DateUtil.formatDate(workReport
                .getRepotingTime()));
        setApprovalStatus(holder, workReport.getApprovalStatus(), "事务",
                workReport.getApprovalUserName(), false);
        // Unlike bindDaily and bindTravel, this reads the name only from the user entity, so
        // getUserEntity must not be null.
        holder.setText(R.id.user_name, workReport.getUserEntity()
                .getRealName());
    }

    // ///工作日报/////
    protected void bindDaily(ViewHolder holder, SDDailyEntity daily) {
        String dailyType = daily.getType();
        ChangeStatusView statusView = (ChangeStatusView) holder
                .getView(R.id.apply_stauts);
        TextView name = (TextView) holder.getView(R.id.user_name);
        // Prefers the plain user name and falls back to the user entity's real name. If both are
        // missing, the TextView keeps whatever it showed before.
        if (daily.getUserName() != null && !"".equals(daily.getUserName())) {
            name.setText(daily.getUserName());
        } else {
            if (daily.getUserEntity() != null)
                name.setText(daily.getUserEntity().getRealName());
        }
        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(daily.getTitle());
        TextView time = (TextView) holder.getView(R.id.time);
        time.setText(DateUtil.formatDate(daily.getCreatetime()));
        // 日报
        if ("1".equals(dailyType)) {
            if (daily.getStatus() == 1) {
                statusView.setStatus(2);
                statusView.setLeftName(ResourceUtil.getString(
                        context, R.string.daily));
                statusView.setRightName(context
                        .getString(R.string.read));
            } else {
                statusView.setStatus(0);
                statusView.setLeftName(ResourceUtil.getString(
                        context, R.string.daily));
                statusView.setRightName(context
                        .getString(R.string.unread));
            }
        } else if ("2".equals(dailyType)) {
            if (daily.getStatus() == 1) {
                statusView.setStatus(2);
                statusView.setLeftName(ResourceUtil.getString(
                        context, R.string.week_plan));
                statusView.setRightName(context
                        .getString(R.string.read));
            } else {
                statusView.setStatus(0);
                statusView.setLeftName(ResourceUtil.getString(
                        context, R.string.week_plan));
                statusView.setRightName(context
                        .getString(R.string.unread));
            }
        } else if ("3".equals(dailyType)) {
            if (daily.getStatus() == 1) {
                statusView.setStatus(2);
                statusView.setLeftName(ResourceUtil.getString(
                        context, R.string.month_plan));
                statusView.setRightName(context
                        .getString(R.string.read));
            } else {
                statusView.setStatus(0);
                statusView.setLeftName(ResourceUtil.getString(
                        context, R.string.month_plan));
                statusView.setRightName(context
                        .getString(R.string.unread));
            }
        }


    }

    // ///出差/////
    protected void bindTravel(ViewHolder holder, SDTravelEntity travel) {
        ChangeStatusView statusView = (ChangeStatusView) holder
                .getView(R.id.apply_stauts);
        int approvalStatus = travel.getApprovalStatus();
        // The travel label is passed as the about text, so the helper alone decides the status
        // color and right label.
        ApprovalStatusHelper.getInstance().setStatus(context, statusView,
                approvalStatus, context.getString(R.string.travel));
        TextView name = (TextView) holder.getView(R.id.user_name);
        if (travel.getUserName() != null && !TextUtils.isEmpty(travel.getUserName())) {
            name.setText(travel.getUserName());
        } else {
            if (travel.getUserEntity() != null)
                name.setText(travel.getUserEntity().getRealName());
        }
        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(travel.getTitle());
        TextView time = (TextView) holder.getView(R.id.time);

        time.setText(DateUtil.formatDate(travel.getRepotingTime()));
    }

    // ////分享/////////
    protected void bindShare(ViewHolder holder, SDShareEntity share) {
        // INVISIBLE rather than GONE keeps the status view's space in the row.
        holder.setVisibility(R.id.apply_stauts, View.INVISIBLE);
        TextView name = (TextView) holder.getView(R.id.user_name);
        name.setText(share.getUserName());
        TextView title = (TextView) holder.getView(R.id.title);
        // A 100-em width lets the share text take the full title width. The 8dp right margin is
        // converted to pixels, and the cast requires the title's parent to be a LinearLayout.
        title.setEms(100);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
        params.rightMargin = DensityUtil.dip2px(context, 8.0F);
        title.setLayoutParams(params);
        title.setText(SmileUtils.getSmiledText(context, share.getContent()));
        TextView time = (TextView) holder.getView(R.id.time);
        time.setText(DateUtil.formatDate(share.getCreateTime()));
    }

    /**
     * 订单
     */

    protected void bindOrder(ViewHolder holder, SDOrderEntity order) {
        ChangeStatusView statusView = (ChangeStatusView) holder
                .getView(R.id.apply_stauts);
        TextView name = (TextView) holder.getView(R.id.user_name);
        if (order.getUsername() != null && !TextUtils.isEmpty(order.getUsername())) {
            name.setText(order.getUsername());
        } else {
            if (order.getUserEntity() != null)
                name.setText(order.getUserEntity().getRealName());
        }
        TextView title = (TextView) holder.getView(R.id.title);
        title.setText(order.getTitle());
        TextView time = (TextView) holder.getView(R.id.time);
        time.setText(DateUtil.formatDate(order.getCreatetime()));
        // The checks run in order. A status of 1 with any state but finished shows deprecated
        // (view status 1). Otherwise an executing or order_executing state shows 0, and a finished
        // state shows 2. For example, status 1 with a finished state skips the first branch and
        // lands on the finished one. getState must not be null, and any other state leaves the
        // view unchanged.
        if (order.getStatus() == 1 && !order.getState().equals(context.getString(R.string.order_status_finish))) {
            // Only the deprecated branch writes orderTitleBuffer into tv_order.
            holder.setText(R.id.tv_order, orderTitleBuffer.toString());
            statusView.setStatus(1);
            statusView.setLeftName("任务");
            statusView.setRightName(context.getString(R.string.deprecated));
        } else if (order.getState().equals(context.getString(R.string.executing))
                || order.getState().equals(context.getString(R.string.order_executing))) {
            statusView.setStatus(0);
            statusView.setLeftName("任务");
            statusView.setRightName(context.getString(R.string.order_executing));

        } else if (order.getState().equals(context.getString(R.string.order_status_finish))) {
            statusView.setStatus(2);
            statusView.setLeftName("任务");
            statusView.setRightName(context.getString(R.string.finished));
        }


    }

    protected void bindForm(ViewHolder holder, String createTime, String lz) {
        // Only createTime is used; the formatted date goes into tv_form.
        holder.setText(R.id.tv_form, DateUtil.formatDate(createTime));
    }

    protected void bindFiles(ViewHolder holder, List<SDFileListEntity> files) {
        if (files != null && !files.isEmpty()) {
            // The label is the count plus "个", so 3 files show "3个". Tapping the strip opens the
            // full list, and a null or empty list hides the strip.
            holder.setText(R.id.tv_file_name, files.size() + "个");
            holder.setVisibility(R.id.ll_file, View.VISIBLE);
            holder.setOnClickListener(R.id.ll_file, new FileListClickListener(this, files));
        } else {
            holder.setVisibility(R.id.ll_file, View.GONE);
        }
    }

    protected void bindHeaderImage(ViewHolder holder, String iconUrl) {
        SimpleDraweeView avatar = (SimpleDraweeView) holder.getView(R.id.iv_header_img);
        // The URL is built with the adapter-wide annexWay, and temp_user_head is the placeholder
        // while loading.
        String url = ImageUrlUtil.getUrl(annexWay, iconUrl);
        ImageLoader.getInstance(context).displayImage(url,
                R.drawable.temp_user_head,
                avatar);
    }
    protected void bindUser(ViewHolder holder, SDUserEntity user) {
        // user must not be null. Unlike bindUserHeader, this always attaches the profile listener.
        SimpleDraweeView avatar = (SimpleDraweeView) holder.getView(R.id.iv_header_img);
        avatar.setOnClickListener(new UserClickListener(this, user));
        String url = ImageUrlUtil.getUrl(annexWay, user.getIcon());
        ImageLoader.getInstance(context).displayImage(url,
                R.drawable.temp_user_head, 2,
                avatar);
    }

    protected void bindImages(ViewHolder holder, List<SDFileListEntity> images) {
        if (images != null && !images.isEmpty()) {
            holder.setVisibility(R.id.ll_img_content, View.VISIBLE);
            NoScrollWithGridView addImage = (NoScrollWithGridView) holder.getView(R.id.add_img);
            // A new grid adapter is made on each bind. The same list is passed as the grid items
            // and as the set the big-image pager pages through.
            BaseListAdapter2<SDFileListEntity> mAdapter = new ImageGridAdapter(this, context, images, R.layout.sd_img_item, images);
            if (mAdapter != null) {
                SDLogUtil.debug("adapter after:" + mAdapter.getCount());
            }
            addImage.setAdapter(mAdapter);
        } else {
            holder.setVisibility(R.id.ll_img_content, View.GONE);
        }
    }

    public String getCurrentPageName() {
        SDApplication app = (SDApplication) context.getApplicationContext();
        // Relies on SDApplication reporting a non-null top activity.
        return app.getTopActivity().getClass().getName();
    }

    /**
     * Attaches a profile click on the header only when the top activity is not
     * SDPersonInfoDetailActivity. A null user shows the placeholder image and attaches no
     * listener.
     */
    protected void bindUserHeader(ViewHolder holder, SDUserEntity user) {
        if (user != null) {
            if (!getCurrentPageName().equals(
                    SDPersonInfoDetailActivity.class.getName())) {
                holder.setOnClickListener(R.id.iv_header_img, new HeaderClickListener(this, user));
            }
            bindHeaderImage(holder, user.getIcon());
        } else {
            SimpleDraweeView userHead = (SimpleDraweeView) holder.getView(R.id.iv_header_img);
            ImageLoader.getInstance(context).displayImage(R.drawable.temp_user_head, userHead);
        }
    }

    /**
     * A click listener is attached only when there is exactly one voice. It plays the first entry,
     * and with more voices the listener is cleared.
     */
    protected void bindVoices(ViewHolder holder, List<SDFileListEntity> voiceEntities) {
        if (voiceEntities != null && !voiceEntities.isEmpty()) {
            holder.setVisibility(R.id.ll_voice, View.VISIBLE);
            if (voiceEntities.size() <= 1){
                holder.setOnClickListener(R.id.ll_voice, new VoiceClickListener(this, voiceEntities));
            } else {
                // Clearing the listener stops a recycled row from keeping one set for an earlier
                // single-voice item.
                holder.getView(R.id.ll_voice).setOnClickListener(null);
            }

        } else {
            holder.setVisibility(R.id.ll_voice, View.GONE);
        }

    }

    /**
     * Returns null for a null or empty list. Otherwise it returns an array of three lists, ordered
     * images, voices and attachments, and callers cast each one by its index.
     */
    protected Object[] splitFilesByType(List<SDFileListEntity> sourceFiles) {
        if ((sourceFiles != null) && !sourceFiles.isEmpty()) {
            List<SDFileListEntity> images = new ArrayList<SDFileListEntity>();
            List<SDFileListEntity> voices = new ArrayList<SDFileListEntity>();
            List<SDFileListEntity> files = new ArrayList<SDFileListEntity>();
            for (SDFileListEntity file : sourceFiles) {
                // With annexWay 1, the category comes from StorageUtil.getFileType and names are
                // trimmed.
                if (annexWay == 1) {
                    String fullName = file.getSrcName();
                    SDLogUtil.debug("srcName===" + fullName);
                    // 1 图片, 2 语音, 3 附件
                    int type = StorageUtil.getFileType(file);
                    SDFileListEntity temp;
                    switch (type) {
                        case 1:
                            SDLogUtil.debug("图片类型");
                            // srcName must contain showImageKey, since a missing key gives -1 and
                            // substring would throw. The name is cut to the text before the key's
                            // first occurrence: a key found at index 8 keeps the first 8
                            // characters.
                            int minIndex = fullName.indexOf(ServerConfig.showImageKey);
                            String imageName = fullName.substring(0, minIndex);
                            // Images and voices are copied into new entities with the trimmed
                            // name, so the source entity's srcName is left as it was. Voice copies
                            // do not carry pathSmall.
                            temp = new SDFileListEntity();
                            temp.setAndroidFilePath(file.getAndroidFilePath());
                            temp.setAnnexWay(file.getAnnexWay());
                            temp.setFileSize(file.getFileSize());
                            temp.setId(file.getId());
                            temp.setPath(file.getPath());
                            temp.setPathSmall(file.getPathSmall());
                            temp.setSrcName(imageName);
                            temp.setType(file.getType());
                            images.add(temp);
                            break;
                        case 2:
                            SDLogUtil.debug("语音类型");
                            // Same trimming rule as for images, with showRadioKey as the cut
                            // point.
                            int minIndex1 = fullName.indexOf(ServerConfig.showRadioKey);
                            String voiceName = fullName.substring(0, minIndex1);
                            temp = new SDFileListEntity();
                            temp.setAndroidFilePath(file.getAndroidFilePath());
                            temp.setAnnexWay(file.getAnnexWay());
                            temp.setFileSize(file.getFileSize());
                            temp.setId(file.getId());
                            temp.setPath(file.getPath());
                            temp.setSrcName(voiceName);
                            temp.setType(file.getType());
                            voices.add(temp);
                            break;
                        case 3:
                            SDLogUtil.debug("附件类型");
                            // Attachments are added as the original entity, with no copy and no
                            // renaming.
                            files.add(file);
                            break;

                        default:
                            break;
                    }
                } else if (annexWay == 2) {
                    // With annexWay 2, showType 1 means an attachment whatever the type. Otherwise
                    // the type "spx" means a voice and anything else an image, so type must not be
                    // null when showType is not 1.
                    String tmpType = file.getType();
                    if (file.getShowType() == 1) {
                        files.add(file);
                    } else {
                        if (tmpType.equals("spx")) {
                            voices.add(file);
                        } else {
                            images.add(file);
                        }
                    }
                }
            }
            SDLogUtil.debug("voiceFiles=====" + voices.size());
            SDLogUtil.debug("attachFiles=====" + files.size());
            return new Object[]{images, voices, files};
        }
        return null;
    }

    /**
     * Binds the image grid, voice strip and attachment strip for one record, using the cached
     * split when identify has been seen before. A later call with the same identify ignores
     * sourceFiles and rebinds from the cache.
     */
    protected void bindFileCache(final ViewHolder holder,
                                 final List<SDFileListEntity> sourceFiles, final long identify) {
        SDLogUtil.debug("identify======" + identify);
        // Counts as a miss only when none of the three maps holds identify. All three are filled
        // together, so for a given id they are either all present or all absent.
        if (!imageCache.containsKey(identify)
                && !voiceCache.containsKey(identify)
                && !attachCache.containsKey(identify)) {
            SDLogUtil.debug("从网络存获取文件信息");
            Object[] files;
            files = splitFilesByType(sourceFiles);
            if (files != null) {
                List<SDFileListEntity> images = (List<SDFileListEntity>) files[0];
                List<SDFileListEntity> voices = (List<SDFileListEntity>) files[1];
                List<SDFileListEntity> attachs = (List<SDFileListEntity>) files[2];
                // The lists are stored as JSON strings, so each cache hit deserializes fresh list
                // objects.
                imageCache.put(identify, fileUtil.toJson(images));
                voiceCache.put(identify, fileUtil.toJson(voices));
                attachCache.put(identify, fileUtil.toJson(attachs));
                bindImages(holder, images);
                bindVoices(holder, voices);
                bindFiles(holder, attachs);
            } else {
                // When there are no annexes, all three sections are hidden and nothing is cached,
                // so the next bind for this id splits again.
                holder.setVisibility(R.id.ll_file, View.GONE);
                holder.setVisibility(R.id.ll_voice, View.GONE);
                holder.setVisibility(R.id.ll_img_content, View.GONE);
            }
        } else {
            // Each section is rebound from its own map, so a row shows what was cached when the id
            // was first seen.
            if (imageCache.containsKey(identify)) {
                SDLogUtil.debug("从内存缓存获取图片");
                List<SDFileListEntity> images = (List<SDFileListEntity>) fileUtil.fromJson(
                        imageCache.get(identify), fileListType);
                bindImages(holder, images);
            }
            if (voiceCache.containsKey(identify)) {
                SDLogUtil.debug("从内存缓存获取语音");
                List<SDFileListEntity> voices = (List<SDFileListEntity>) fileUtil.fromJson(
                        voiceCache.get(identify), fileListType);
                bindVoices(holder, voices);
            }
            if (attachCache.containsKey(identify)) {
                SDLogUtil.debug("从内存缓存获取附件");
                List<SDFileListEntity> attachs = (List<SDFileListEntity>) fileUtil.fromJson(
                        attachCache.get(identify), fileListType);
                bindFiles(holder, attachs);
            }
        }
    }
}
