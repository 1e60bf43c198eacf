/*
 * Gson reads the List<SDShareEntity> type argument from this subclass, so share lists deserialize
 * with their element type kept.
 */
package com.fenravo.oa.ui.workcircle;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SDShareEntity;

import java.util.List;

class ShareEntityListToken extends TypeToken<List<SDShareEntity>> 
{
	final ShareActivity activity;
    ShareEntityListToken(ShareActivity activity)
	{
		this.activity=activity;
	}
}
