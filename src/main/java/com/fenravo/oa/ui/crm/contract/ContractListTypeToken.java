/*
 * Subclasses Gson's TypeToken so that getType() returns the full parameterised List<ContractBean>
 * type, which MenuItemClickListener hands to the search screen. The constructor only stores the
 * listener it is given.
 */
package com.fenravo.oa.ui.crm.contract;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.ContractBean;

import java.util.List;

class ContractListTypeToken extends TypeToken<List<ContractBean>>{

    MenuItemClickListener menuItemListener;

    ContractListTypeToken(MenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }
}
