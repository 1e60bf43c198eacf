/*
 * Gson type token for List<SaleApply>. Subclassing captures the generic type, so getType() returns
 * the full list type that the sale-apply search is given.
 */
package com.fenravo.oa.ui.crm.sale;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.SaleApply;

import java.util.List;

class SaleApplyListTypeToken extends TypeToken<List<SaleApply>>
{
    final SaleApplyListItemClickListener listener;
    
    SaleApplyListTypeToken(SaleApplyListItemClickListener listener)
    {
        super();
        this.listener = listener;
    }
}
