/*
 * Stores the payment-method dictionary in the local database. On success it takes the server's
 * entries, appends six local payment methods under "crm_payment_method" with values "1" to "6",
 * and renumbers every entry. It then writes the list through DbUtils. Failures are ignored.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

final class PaymentMethodCallback extends ResponseCallback {
    final Context context;

    PaymentMethodCallback(Class receiverClass, Context context) {
        super(receiverClass);
        this.context = context;
    }

    @Override
    public void onSuccess(SDResponseInfo responseinfo) {
        SDDictionary sddictionary = new SDDictionary();
        sddictionary = (SDDictionary)responseinfo.result;
        DbUtils dbutils = DbHolder.getDatabase(context);
        List list = sddictionary.getData();
        // A null data list skips the appended entries and the database write, leaving the stored
        // table as it was.
        if(list != null) {
            list.add(new SDDictionaryEntity(context.getString(R.string.contract_payWay_check), "crm_payment_method", "1"));
            list.add(new SDDictionaryEntity(context.getString(R.string.contract_payWay_cash), "crm_payment_method", "2"));
            list.add(new SDDictionaryEntity(context.getString(R.string.contract_payWay_mail_remit), "crm_payment_method", "3"));
            list.add(new SDDictionaryEntity(context.getString(R.string.contract_payWay_eletrical_remit), "crm_payment_method", "4"));
            list.add(new SDDictionaryEntity(context.getString(R.string.contract_payWay_internet_transfer), "crm_payment_method", "5"));
            list.add(new SDDictionaryEntity(context.getString(R.string.contract_payWay_other), "crm_payment_method", "6"));
            // Ids are the 1-based list positions, independent of each entry's value string. For
            // example, two server entries get ids 1 and 2, and the six local ones get 3 to 8.
            for(int i = 0; i < list.size(); i++) {
                ((SDDictionaryEntity)list.get(i)).setdictId(i + 1);
            }

            // Calls e and c for the entity class first, then b with the list. A DbException at any
            // step is printed and the remaining calls are skipped.
            try {
                dbutils.e(SDDictionaryEntity.class);
                dbutils.c(SDDictionaryEntity.class);
                dbutils.b(list);
            } catch(DbException dbexception) {
                dbexception.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }
}
