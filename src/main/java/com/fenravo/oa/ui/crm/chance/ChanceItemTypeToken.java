/*
 * Records the generic type List<ChanceBean> as a Gson TypeToken subclass, so getType() gives the
 * full parameterised type that the chance search passes as its list type.
 */
package com.fenravo.oa.ui.crm.chance;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.ChanceBean;

import java.util.List;

class ChanceItemTypeToken extends TypeToken<List<ChanceBean>> {
  final ChanceMenuItemListener parentListener;

  ChanceItemTypeToken(ChanceMenuItemListener chanceMenuItemListener) {
    parentListener = chanceMenuItemListener;
  }
}
