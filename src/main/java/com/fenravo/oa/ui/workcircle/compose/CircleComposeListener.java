/*
 * Defines the contract between the compose screen and its attachment pickers. Each method hands
 * over one kind of selection: recorded voice, images, users, circles, contacts, customer
 * companies, topics, files, a location, users told to read the post, or @ mentions. getAttachCount
 * reports how many attachments the screen currently holds.
 */
package com.fenravo.oa.ui.workcircle.compose;

import android.view.View;

import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;

import java.io.File;
import java.util.List;

// 编辑页面选择附件后的回调
public interface CircleComposeListener {

	public int getAttachCount();
	
	public void onVoiceRecorded(VoiceEntity voiceEntity); // 录音
	
	public void onImagesSelected(List<String> images); // 相册
	
	public void onUsersSelected(List<SDUserEntity> users); // 员工
	
	public void onCirclesSelected(List<SDWorkCircleListEntity> circles); // 圈子
	
	public void onContactsSelected(List<SDCustomerContactsEntity> contacts); // 联系人
	
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> companies);// 客户
	
	/**
	 * Receives the view of the attachment entry the user chose to remove.
	 */
	public void onDelAttachItem(View view); // 删除
	
	public void onTopicsSelected(List<SDTopicEntity> tags); // 标签
	
	public void onFilesSelected(List<File> files); // 文件
	
	/**
	 * The location arrives as separate latitude and longitude values, together with its address
	 * text.
	 */
	public void onLocationSelected(double latitude, double longitude, String address); // 地理位置
	
	public void onMentionedUsersSelected(List<SDUserEntity> users); // 通知谁看
	
	public void onAtSelected(List<AtEntity> users); // @提到谁
}
