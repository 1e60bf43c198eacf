/*
 * Holds the mail settings and cached messages of the user whose id PrefsUtil stores under
 * "user_id". The id is read once in the constructor and scopes only getSelectedMailConfig. The
 * other methods pass a MailConfig, a MailMessageEntity, a message uid or the entity class to
 * dbUtils3. Both dbUtils3 and the inherited dbUtils come from DbHolder.getDatabase.
 */
package com.fenravo.oa.dao;

import android.content.Context;

import com.fenravo.oa.bean.dao.MailConfig;
import com.fenravo.oa.bean.dao.MailMessageEntity;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.db.sqlite.k;
import com.lidroid.xutils.exception.DbException;

/**
 * 邮箱数据dao
 *
 */
public class MailDao extends BaseDao {

	/**
	 * 本地数据库
	 */
	private a_2 dbUtils3;

	private Context context;
	private String userId;

	public MailDao(Context context) {
		super(context);

		dbUtils3 = DbHolder.getDatabase(context);
		this.context = context;
		// Read once here with "" as the default, so a DAO made before a user id is stored keeps
		// filtering on the empty string.
		userId = (String) PrefsUtil.get(context, "user_id", "");
	}

	/**
	 * 获取选中的邮箱配置
	 * 
	 */
	public MailConfig getSelectedMailConfig() throws DbException {
		// Builds a g for MailConfig with conditions on userId against the stored id and on
		// selected against true, and returns what dbUtils.a gives for it.
		return dbUtils.a(com.lidroid.xutils.db.sqlite.g.a(MailConfig.class)
				.a(k.a("userId", "=", userId).b("selected", "=", true)));
	}

	/**
	 * 获取指定邮件的内容
	 */
	public MailMessageEntity getMailMessage(String mailUid) {
		return dbUtils3.b(MailMessageEntity.class, mailUid);
	}

	/**
	 * 保存邮箱配置
	 * 
	 * @throws DbException
	 */
	public void saveMailConfig(MailConfig config) throws DbException {
		dbUtils3.a(config);
	}

	/**
	 * 保存邮件内容至缓存
	 * 
	 * @throws DbException
	 */
	public void saveMailMessage(MailMessageEntity message) throws DbException {
		dbUtils3.a(message);
	}

	/**
	 * 删除已缓存的所有email
	 * 
	 * @throws DbException
	 */
	public void deleteMailMessages() throws DbException {
		dbUtils3.a(MailMessageEntity.class);
	}

}
