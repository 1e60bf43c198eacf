/*
 * Captures the generic type List<ClueBean> through Gson's TypeToken; the listener passed in is
 * only stored.
 */
package com.fenravo.oa.ui.crm.clues;

import com.google.gson.reflect.TypeToken;
import com.fenravo.oa.bean.dao.ClueBean;

import java.util.List;

class ClueTypeToken extends TypeToken<List<ClueBean>>
{
    final ClueMenuListener listener;

    ClueTypeToken( ClueMenuListener menuListener )
    {
        listener = menuListener;
    }
}
