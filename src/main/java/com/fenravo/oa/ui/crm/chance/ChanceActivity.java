/*
 * Screen for entering a new sales opportunity and posting it to the chance/saveOrEdit endpoint.
 * initViews builds the title bar and creates the dictionary DAO, then findViews looks up the six
 * input rows, wires the click handlers and preloads the follow-up person and the sale-stage list.
 * Customer, sale stage and follow-up person are chosen in other screens started for result, and
 * onActivityResult copies the picked ids into fields that later feed the request.
 * SubmitClickListener calls validateInput, which builds the ChanceBean, and only then calls
 * submitChance; SubmitCallback then notifies the cc users and the approver and closes the screen.
 */
package com.fenravo.oa.ui.crm.chance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ChanceBean;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChanceActivity extends BaseNewsActivity
{

    /**
     * Ids start as sentinels: salePhaseId 0 and customerCompanyId 0 mean nothing chosen yet, and
     * initData replaces headId -1 with the current user.
     */
    public ChanceActivity()
    {
        salePhaseView = null;
        followPeopleView = null;
        customerNameView = null;
        contactView = null;
        titleView = null;
        instructionsView = null;
        dictDao = null;
        chance = null;
        selectedCustomers = null;
        salePhaseId = 0;
        customerCompanyId = 0L;
        salePhases = new ArrayList<>();
        headId = -1L;
    }

    /**
     * setListeners and initData dereference these views, so they must run after all the lookups.
     */
    private void findViews()
    {
        titleView = (TextAndEditView)findViewById(R.id.tad_chance_title);
        customerNameView = (TextAndEditView)findViewById(R.id.tad_customer_name);
        contactView = (TextAndEditView)findViewById(R.id.tad_contact);
        salePhaseView = (TextAndEditView)findViewById(R.id.tad_sale_phase);
        followPeopleView = (TextAndEditView)findViewById(R.id.tad_follow_people);
        instructionsView = (TextAndEditView)findViewById(R.id.tad_instructions);
        setListeners();
        initData();
    }

    /**
     * Three rows route to this activity's onClick, which picks the screen by view id. The customer
     * row also gets an add button that creates a customer instead of choosing one.
     */
    private void setListeners()
    {
        salePhaseView.setOnClickListener(this);
        followPeopleView.setOnClickListener(this);
        customerNameView.setOnClickListener(this);
        customerNameView.setAddCustomerLinstener(new AddCustomerClickListener(this));
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.chance_activity_layout;
    }

    /**
     * Defaults the follow-up person to the logged-in user. headId comes from parsing userId, which
     * throws NumberFormatException if userId is not a decimal long. The sale stages are read from
     * the local dictionary once and later handed to the picker, so this relies on dictDao having
     * been created in initViews.
     */
    private void initData()
    {
        SDUserEntity sduserentity = userDao.getUserById(userId);
        followPeopleView.setEnabled(false);
        salePhaseView.setEnabled(false);
        headId = Long.parseLong(userId);
        followPeopleView.setValue(sduserentity.getRealName());
        salePhases.addAll(dictDao.findDictionariesByCode("crm_opportunities_sale_stage"));
    }

    @Override
    protected void initViews()
    {
        // Must come before findViews, because initData reads the sale stages through it.
        dictDao = new DictionaryDao(this);
        setLeftIcon(R.drawable.folder_back);
        titleText.setText("\u9500\u552e\u673a\u4f1a");
        setRightText(getString(R.string.crm_chance_submit), new SubmitClickListener(this));
        setTimeLabel(getString(R.string.crm_chance_submit_time));
        setDepartmentLabel(getString(R.string.crm_chance_submit_department));
        setSubmitterLabel(getString(R.string.crm_chance_submit_people));
        setCcLabel("\u5ba1\u9605\u4eba");
        findViews();
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves every selection unchanged.
        // Request codes: 1 is the follow-up person, 2 the sale stage, 3 a customer from the list,
        // 4 a customer just created.
        if(j == -1)
        {
            List list = null;
            switch(i)
            {
            default:
                return;

            case 1:
                // Only the first selected contact is used. An empty or missing list falls through
                // and keeps the previous follow-up person.
                list = (List)intent.getSerializableExtra("selected_data");
                if(list != null && list.size() > 0)
                {
                    headId = ((SDUserEntity)list.get(0)).getUserId();
                    followPeopleView.setValue(((SDUserEntity)list.get(0)).getRealName());
                    return;
                }
                break;

            case 2:
                // The picker returns both an id and the display text. The id defaults to 0 when
                // the extra is absent.
                salePhaseId = intent.getIntExtra("id", 0);
                salePhaseView.setValue(intent.getStringExtra("value"));
                return;

            case 3:
                // The whole selection is kept and passed back as the preselection the next time
                // the list opens. Only the first company sets the id and the name.
                selectedCustomers = (ArrayList)intent.getSerializableExtra("SelectedData");
                if(selectedCustomers != null && selectedCustomers.size() > 0)
                {
                    customerCompanyId = ((SDCustomerCompanyEntity)selectedCustomers.get(0)).getcusCompId();
                    customerNameView.setValue(((SDCustomerCompanyEntity)selectedCustomers.get(0)).getcompName());
                    return;
                }
                break;

            case 4:
                // A freshly created customer becomes the sole selection, so reopening the customer
                // list preselects it.
                SDCustomerCompanyEntity sdcustomercompanyentity = (SDCustomerCompanyEntity)intent.getSerializableExtra("detail");
                if(sdcustomercompanyentity != null)
                {
                    customerCompanyId = sdcustomercompanyentity.getcusCompId();
                    customerNameView.setValue(sdcustomercompanyentity.getcompName());
                    selectedCustomers = new ArrayList<>();
                    selectedCustomers.add(sdcustomercompanyentity);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // The base class handles the click first. After that only the three picker rows act here;
        // other ids do nothing more.
        super.onClick(view);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch(view.getId())
        {
        case R.id.tad_customer_name: 
            // From-where value 3 and request code 3 pair this launch with the customer case in
            // onActivityResult.
            intent.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
            intent.setClass(this, SDCustomerListAllActivity.class);
            if(selectedCustomers != null)
                intent.putExtra("selecteddata", selectedCustomers);
            startActivityForResult(intent, 3);
            return;

        case R.id.tad_sale_phase: 
            intent.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.crm_chance_sale_stage));
            // The current text, the id and the full stage list are passed so the dictionary screen
            // can mark the existing choice without loading the stages itself.
            intent.putExtra(SDDictionaryActivity.valueExtra, salePhaseView.getContent());
            bundle.putInt("id", salePhaseId);
            bundle.putSerializable("dictionary", (Serializable)salePhases);
            intent.putExtras(bundle);
            intent.setClass(this, SDDictionaryActivity.class);
            startActivityForResult(intent, 2);
            return;

        case R.id.tad_follow_people: 
            // Limits the contact picker to one person, which matches onActivityResult reading only
            // the first entry.
            intent.putExtra("selected_one", true);
            intent.setClass(this, SDSelectContactActivity.class);
            startActivityForResult(intent, 1);
            break;
        }
    }

    /**
     * Checks the fields in screen order and shows a toast for the first empty one, returning false
     * without building anything. For example, an empty title stops before the customer is checked.
     * On success it fills a new ChanceBean from the view texts and the selection fields, plus the
     * approver, cc ids, user, company and department held by the base class; submitChance reads
     * that bean.
     */
    final boolean validateInput()
    {
        if(TextUtils.isEmpty(titleView.getContent()))
            ToastUtil.showLongToast("\u673a\u4f1a\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
        else
        if(TextUtils.isEmpty(customerNameView.getContent()))
            ToastUtil.showLongToast("\u51c6\u5ba2\u6237\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
        else
        if(TextUtils.isEmpty(contactView.getContent()))
            ToastUtil.showLongToast("\u8054\u7cfb\u65b9\u5f0f\u4e0d\u80fd\u4e3a\u7a7a");
        else
        if(TextUtils.isEmpty(salePhaseView.getContent()))
            ToastUtil.showLongToast("\u9500\u552e\u9636\u6bb5\u4e0d\u80fd\u4e3a\u7a7a");
        else
        if(TextUtils.isEmpty(instructionsView.getContent()))
            ToastUtil.showLongToast("\u673a\u4f1a\u8bf4\u660e\u4e0d\u80fd\u4e3a\u7a7a");
        else
        if(TextUtils.isEmpty(followPeopleView.getContent()))
        {
            ToastUtil.showLongToast("\u8ddf\u8fdb\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
        } else
        {
            chance = new ChanceBean();
            chance.setName(titleView.getContent());
            chance.setCusName(customerNameView.getContent());
            chance.setLevel(salePhaseId);
            chance.setHeadId(headId);
            chance.setDescription(instructionsView.getContent());
            chance.setContact(contactView.getContent());
            chance.setApproveUserId(approvalUserId);
            chance.setCusCompanyId(customerCompanyId);
            chance.setCcStr(ccUserIds);
            chance.setUserId(userId);
            chance.setCompanyId(companyId);
            chance.setDepartmentId(departmentId);
            return true;
        }
        return false;
    }

    /**
     * Must run only after validateInput returned true, because it reads chance without a null
     * check. The stored stage id is sent as level plus one, so id 0 goes out as "1". The approver
     * id is added only when one is set (greater than 0).
     */
    final void submitChance()
    {
        SDLogUtil.debug(chance.toString());
        String s = UrlBuilder.create().append("chance").append("saveOrEdit").toString();
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("name", chance.getName()));
        list.add(new BasicNameValuePair("cusName", chance.getCusName()));
        list.add(new BasicNameValuePair("departmentId", String.valueOf(chance.getDepartmentId())));
        list.add(new BasicNameValuePair("contact", chance.getContact()));
        list.add(new BasicNameValuePair("level", String.valueOf(1 + chance.getLevel())));
        list.add(new BasicNameValuePair("description", chance.getDescription()));
        list.add(new BasicNameValuePair("userId", chance.getUserId()));
        list.add(new BasicNameValuePair("companyId", chance.getCompanyId()));
        list.add(new BasicNameValuePair("headId", String.valueOf(chance.getHeadId())));
        list.add(new BasicNameValuePair("cusCompanyId", String.valueOf(chance.getCusCompanyId())));
        if(chance.getApproveUserId() > 0L)
            list.add(new BasicNameValuePair("approveUserId", String.valueOf(chance.getApproveUserId())));
        list.add(new BasicNameValuePair("cc", chance.getCcStr()));
        RequestParams requestparams = new RequestParams();
        requestparams.b(list);
        // SubmitCallback reports failure, or on success closes this screen with RESULT_OK.
        httpHelper.postWithToken(s, requestparams, true, new SubmitCallback(this));
    }

    private TextAndEditView titleView;
    private TextAndEditView customerNameView;
    private TextAndEditView contactView;
    private TextAndEditView salePhaseView;
    private TextAndEditView followPeopleView;
    private TextAndEditView instructionsView;
    private DictionaryDao dictDao;
    private ChanceBean chance;
    /**
     * Last customer selection, sent back as the preselection. It stays null until the list or the
     * add screen returns one.
     */
    private ArrayList<SDCustomerCompanyEntity> selectedCustomers;
    private int salePhaseId;
    private long customerCompanyId;
    /**
     * Sale stages loaded once in initData and passed whole to the dictionary picker.
     */
    private List<SDDictionaryEntity> salePhases;
    /**
     * User id of the follow-up person, sent as headId.
     */
    private long headId;
}
