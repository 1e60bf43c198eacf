/*
 * Lets the user create a new competitor record or edit an existing one. initViews reads the
 * competitor id from the launching intent: zero means add mode, and a positive id requests that
 * record from the server. Each form row opens a text editor or dictionary picker with its own
 * request code, and onActivityResult writes the returned value back into the matching text view or
 * id field. submit posts the String fields that readFormValues copied from the text views,
 * together with the two dictionary ids, while a progress dialog is shown.
 */
package com.fenravo.oa.ui.crm.competior;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCompetiorEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDCompetiorDetail;
import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDCrmCompetiorAddActivity extends SDCrmFindViewBaseActivity
{
    /**
     * Intent extra key for the competitor id, assigned "competitionId" in the static block and
     * read in initViews.
     */
    public static String EXTRA_COMPETITION_ID;
    TextView nameText;
    TextView managerText;
    TextView phoneText;
    private TextView scaleText;
    private TextView typeText;
    private TextView advantageText;
    private TextView disadvantageText;
    private TextView strategyText;
    private TextView analysisText;
    private TextView marketAnalysisText;
    private TextView contactText;
    private TextView descriptionText;
    private LinearLayout layName;
    private LinearLayout layManager;
    private LinearLayout layPhone;
    private LinearLayout layCompanySize;
    private LinearLayout layType;
    private LinearLayout layAdvantage;
    private LinearLayout layDisadvantage;
    private LinearLayout layStrategy;
    private LinearLayout layAnalysis;
    private LinearLayout layMarketAnalysis;
    private LinearLayout layContactInfo;
    private LinearLayout layDescription;
    LinearLayout llContainer;
    View loadingView;
    Button saveButton;
    private String name;
    private String manager;
    private String phone;
    private String advantage;
    private String disadvantage;
    private String strategy;
    private String saleAnalysis;
    private String marketAnalysis;
    private String contact;
    /**
     * Zero means a new competitor; a positive value selects edit mode in initViews and is sent as
     * competitionId by submit.
     */
    long competitorId;
    /**
     * Numeric dictValue of the chosen scale entry, sent as the scale parameter; it stays 0 until a
     * default, a loaded record or the picker sets it.
     */
    private int scaleId;
    private int competitivenessId;
    DictionaryDao dictionaryDao;
    /**
     * Option lists for the scale and type pickers; loadDictionaries replaces these empty lists
     * with the local lookup results.
     */
    List<SDDictionaryEntity> scaleOptions;
    List<SDDictionaryEntity> typeOptions;
    /**
     * Raised when a save request is posted.
     */
    boolean submitting;

    public SDCrmCompetiorAddActivity()
    {
        competitorId = 0L;
        scaleId = 0;
        competitivenessId = 0;
        scaleOptions = new ArrayList<>();
        typeOptions = new ArrayList<>();
    }

    /**
     * Copies a loaded competitor into the form. Scale and type are matched by parsing each
     * option's dictValue as an int and comparing it with the entity's number. For example, options
     * with values "1", "2" and "3" and an entity scale of 2 set scaleId to 2 and show the second
     * option's name. With no match, the id and text keep their earlier values; with several
     * matches the last one wins. A non-numeric dictValue makes Integer.parseInt throw
     * NumberFormatException.
     */
    void fillForm( SDCompetiorEntity entity )
    {
        nameText.setText( entity.getname() );
        for ( int i = 0; i < scaleOptions.size(); i++ )
        {
            if ( entity.getscale() != Integer.parseInt( scaleOptions.get( i ).getdictValue() ) )
                continue;
            scaleId = Integer.parseInt( scaleOptions.get( i ).getdictValue() );
            scaleText.setText( scaleOptions.get( i ).getdictName() );
        }

        // Same match for the competitiveness type, written without the continue.
        for ( int j = 0; j < typeOptions.size(); j++ )
            if ( entity.getcompetitiveness() == Integer.parseInt( typeOptions.get( j ).getdictValue() ) )
            {
                competitivenessId = Integer.parseInt( typeOptions.get( j ).getdictValue() );
                typeText.setText( typeOptions.get( j ).getdictName() );
            }

        managerText.setText( entity.getmanager() );
        phoneText.setText( entity.getmobile() );
        advantageText.setText( entity.getadvantage() );
        disadvantageText.setText( entity.getdisadvantage() );
        strategyText.setText( entity.getstrategy() );
        analysisText.setText( entity.getsaleAnalysis() );
        marketAnalysisText.setText( entity.getmarketAnalysis() );
        contactText.setText( entity.getcontact() );
        descriptionText.setText( entity.getremark() );
    }

    /**
     * Requests the record for competitorId at competition/show/<id>, sending the stored user id as
     * uid; CompetiorDetailCallback receives the reply.
     */
    private void loadDetail()
    {
        String url = UrlBuilder.create().append( "competition" ).append( "show" )
                .append( String.valueOf( competitorId ) ).toString();
        RequestParams params = new RequestParams();
        params.c( "uid", ( String ) PrefsUtil
                .get( this, "user_id", "" ) );
        httpHelper.post( url, params, true, new CompetiorDetailCallback( this,
                SDCompetiorDetail.class ) );
    }

    /**
     * Posts the form to competition/saveOrEdit. Every field except remark comes from the String
     * members, so readFormValues must run first or stale or null values are sent; remark is read
     * straight from descriptionText.
     */
    final void submit()
    {
        AppCacheUtil.refresh( getApplication() );
        String url =
                UrlBuilder.create().append( "competition" ).append( "saveOrEdit" ).toString();
        RequestParams httparams = new RequestParams();
        String companyId = ( String ) PrefsUtil.get( this, "company_id", "" );
        String userId = ( String ) PrefsUtil.get( this, "user_id", "" );
        // Only an existing record adds competitionId, so a new record's request carries no such
        // parameter.
        if ( competitorId > 0L )
        {
            httparams.c( "competitionId", String.valueOf( competitorId ) );
        }
        httparams.c( "name", name );
        // Ids go out as decimal strings, 0 when no option was ever set.
        httparams.c( "scale", String.valueOf( scaleId ) );
        httparams.c( "manager", manager );
        httparams.c( "mobile", phone );
        httparams.c( "competitiveness", String.valueOf( competitivenessId ) );
        httparams.c( "companyId", companyId );
        httparams.c( "uid", userId );
        httparams.c( "advantage", advantage );
        httparams.c( "disadvantage", disadvantage );
        httparams.c( "strategy", strategy );
        httparams.c( "saleAnalysis", saleAnalysis );
        httparams.c( "marketAnalysis", marketAnalysis );
        httparams.c( "contact", contact );
        httparams.c( "remark", descriptionText.getText().toString() );
        // The flag is raised before the dialog and the request start; both DialogCancelListener
        // and SaveCallback receive this activity, and SaveCallback also gets the dialog.
        submitting = true;
        ProgressDialog progressdialog = new ProgressDialog( this );
        // Outside touches cannot dismiss the dialog, so a cancel such as the back key is the only
        // way it reaches DialogCancelListener.
        progressdialog.setCanceledOnTouchOutside( false );
        progressdialog.setOnCancelListener( new DialogCancelListener( this ) );
        progressdialog.setMessage( getString( R.string.Is_post ) );
        progressdialog.show();
        httpHelper.post( url, httparams, false, new SaveCallback( this, progressdialog ) );
    }

    /**
     * Fills scaleOptions and typeOptions from DictionaryDao by their codes. Each list that comes
     * back empty posts its own dictionary/list request with the company id, handled by
     * ScaleDictionaryCallback or RivalTypeCallback2.
     */
    private void loadDictionaries()
    {
        scaleOptions = dictionaryDao.findDictionariesByCode( "crm_rival_scale" );
        typeOptions = dictionaryDao.findDictionariesByCode( "crm_rival_type" );
        String url = UrlBuilder.create().append( "dictionary" ).append( "list" ).toString();
        String companyId = ( String ) PrefsUtil.get( this, "company_id", "" );
        RequestParams httparams = new RequestParams();
        httparams.c( "companyId", companyId );
        // Fetch from the server only when the local dictionary is empty
        if ( scaleOptions.size() <= 0 )
        {
            httpHelper.post( url, httparams, false,
                    new ScaleDictionaryCallback( this,
                            SDDictionary.class ) );
        }
        if ( typeOptions.size() <= 0 )
        {
            // The type request builds its own URL and params instead of reusing the scale ones, so
            // the two posts share no RequestParams object.
            String typeUrl = UrlBuilder.create().append( "dictionary" ).append( "list" ).toString();
            RequestParams httparams1 = new RequestParams();
            httparams1.c( "companyId", companyId );
            httpHelper.post( typeUrl, httparams1, false, new RivalTypeCallback2( this,
                    SDDictionary.class ) );
        }
    }

    /**
     * Copies nine text views into the String fields that submit sends; the scale and type ids and
     * the description are not copied here.
     */
    final void readFormValues()
    {
        name = nameText.getText().toString();
        manager = managerText.getText().toString();
        phone = phoneText.getText().toString();
        advantage = advantageText.getText().toString();
        disadvantage = disadvantageText.getText().toString();
        strategy = strategyText.getText().toString();
        saleAnalysis = analysisText.getText().toString();
        marketAnalysis = marketAnalysisText.getText().toString();
        contact = contactText.getText().toString();
    }

    /**
     * Each row is an included layout, and its value view is found by the row id plus the shared
     * tvValue id.
     */
    private void bindViews()
    {
        nameText = findTextView( R.id.inName, R.id.tvValue );
        managerText = findTextView( R.id.inManager, R.id.tvValue );
        phoneText = findTextView( R.id.inPhone, R.id.tvValue );
        scaleText = findTextView( R.id.inCompanySize, R.id.tvValue );
        typeText = findTextView( R.id.inType, R.id.tvValue );
        advantageText = findTextView( R.id.inAdvantage, R.id.tvValue );
        disadvantageText = findTextView( R.id.inDisadvantage, R.id.tvValue );
        strategyText = findTextView( R.id.inStrategy, R.id.tvValue );
        analysisText = findTextView( R.id.inAnalysis, R.id.tvValue );
        marketAnalysisText = findTextView( R.id.inMarketAnalysis, R.id.tvValue );
        contactText = findTextView( R.id.inContactInfo, R.id.tvValue );
        descriptionText = findTextView( R.id.inDescription, R.id.tvValue );
    }

    /**
     * Sets each row's label; the name, manager and phone labels get the crm_cluerequired string
     * appended.
     */
    private void setRequiredHints()
    {
        setTextOf( R.id.inName, R.id.tvName,
                getString( R.string.activity_name ) +
                        getString( R.string.crm_cluerequired ) );
        setTextOf( R.id.inManager, R.id.tvName,
                getString( R.string.activity_manager ) +
                        getString( R.string.crm_cluerequired ) );
        setTextOf( R.id.inPhone, R.id.tvName,
                getString( R.string.activity_phone ) +
                        getString( R.string.crm_cluerequired ) );
        setTextOf( R.id.inCompanySize, R.id.tvName,
                getString( R.string.competior_companysize ) );
        setTextOf( R.id.inType, R.id.tvName,
                getString( R.string.competior_type ) );
        setTextOf( R.id.inAdvantage, R.id.tvName,
                getString( R.string.competior_advantage ) );
        setTextOf( R.id.inDisadvantage, R.id.tvName,
                getString( R.string.competior_disadvantage ) );
        setTextOf( R.id.inStrategy, R.id.tvName,
                getString( R.string.competior_strategy ) );
        setTextOf( R.id.inAnalysis, R.id.tvName,
                getString( R.string.competior_analysis ) );
        setTextOf( R.id.inMarketAnalysis, R.id.tvName,
                getString( R.string.competior_marketanalysis ) );
        setTextOf( R.id.inContactInfo, R.id.tvName,
                getString( R.string.competior_contactinfo ) );
        setTextOf( R.id.inDescription, R.id.tvName,
                getString( R.string.competior_description ) );
    }

    /**
     * Row containers whose clicks reach onClick, plus the outer container.
     */
    private void bindLayouts()
    {
        layName = findLinearLayout( R.id.layName );
        layManager = findLinearLayout( R.id.layManager );
        layPhone = findLinearLayout( R.id.layPhone );
        layCompanySize = findLinearLayout( R.id.layCompanySize );
        layType = findLinearLayout( R.id.layType );
        layAdvantage = findLinearLayout( R.id.layAdvantage );
        layDisadvantage = findLinearLayout( R.id.layDisadvantage );
        layStrategy = findLinearLayout( R.id.layStrategy );
        layAnalysis = findLinearLayout( R.id.layAnalysis );
        layMarketAnalysis = findLinearLayout( R.id.layMarketAnalysis );
        layContactInfo = findLinearLayout( R.id.layContactInfo );
        layDescription = findLinearLayout( R.id.layDescription );
        llContainer = findLinearLayout( R.id.ll_container );
    }

    /**
     * The id must be read before the mode branch, the dictionaries must be loaded before add mode
     * picks default entries, and layouts and views must be bound before text or listeners are set
     * on them.
     */
    @Override
    protected void initViews()
    {
        super.initViews();
        // A missing extra yields 0, which opens add mode.
        competitorId = getIntent().getLongExtra( EXTRA_COMPETITION_ID, 0L );
        dictionaryDao = new DictionaryDao( this );
        setLeftIcon( R.drawable.folder_back );
        loadDictionaries();
        setRequiredHints();
        bindLayouts();
        bindViews();
        // In edit mode the name row gets no click listener, so the name cannot be changed, and the
        // save button runs NameCheckClickListener.
        if ( competitorId > 0L )
        {
            setTitleText(getString(R.string.competior_edit));
            loadDetail();
            saveButton = setRightText(
                    getString(R.string.save), new
                    NameCheckClickListener(this));
        }
        else
        {
            setTitleText(getString(R.string.competior_add));
            saveButton =
                    setRightText( getString( R.string.crm_createclue ), new FormValidateClickListener( this ) );
            // Add mode preselects the first scale and type entries, but only from what the local
            // lookup returned; if a list was empty here, its text stays blank and its id stays 0.
            if ( scaleOptions.size() > 0 )
            {
                scaleText.setText( scaleOptions.get( 0 ).getdictName() );
                scaleId = Integer.parseInt( scaleOptions.get( 0 )
                        .getdictValue() );
            }
            if ( typeOptions.size() > 0 )
            {
                typeText.setText( typeOptions.get( 0 ).getdictName() );
                competitivenessId = Integer.parseInt( typeOptions.get( 0 )
                        .getdictValue() );
            }
            // Only add mode makes the name row editable.
            layName.setOnClickListener( this );
        }
        // These rows are clickable in both modes.
        layManager.setOnClickListener( this );
        layPhone.setOnClickListener( this );
        layCompanySize.setOnClickListener( this );
        layType.setOnClickListener( this );
        layAdvantage.setOnClickListener( this );
        layDisadvantage.setOnClickListener( this );
        layStrategy.setOnClickListener( this );
        layAnalysis.setOnClickListener( this );
        layMarketAnalysis.setOnClickListener( this );
        layContactInfo.setOnClickListener( this );
        layDescription.setOnClickListener( this );
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_crm_competitor_add;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent )
    {
        super.onActivityResult( requestCode, resultCode, intent );
        // -1 is Activity.RESULT_OK, so a canceled result leaves the form unchanged. Each case
        // matches the request code started for that row in onClick.
        if ( resultCode == -1 )
        {
            switch ( requestCode )
            {
            case 0:
                nameText.setText( intent.getStringExtra( "value" ) );
                break;

            case 1:
                scaleText.setText( intent.getStringExtra( "value" ) );
                // Falls back to the current id when the picker returned no id extra.
                scaleId = intent.getIntExtra( "id", scaleId );
                break;

            case 2:
                typeText.setText( intent.getStringExtra( "value" ) );
                competitivenessId = intent.getIntExtra( "id", competitivenessId );
                break;

            case 3:
                advantageText.setText( intent.getStringExtra( "value" ) );
                break;

            case 4:
                disadvantageText.setText( intent.getStringExtra( "value" ) );
                break;

            case 5:
                strategyText.setText( intent.getStringExtra( "value" ) );
                break;

            case 6:
                analysisText.setText( intent.getStringExtra( "value" ) );
                break;

            case 7:
                marketAnalysisText.setText( intent.getStringExtra( "value" ) );
                break;

            case 8:
                contactText.setText( intent.getStringExtra( "value" ) );
                break;

            case 9:
                descriptionText.setText( intent.getStringExtra( "value" ) );
                break;

            case 10:
                managerText.setText( intent.getStringExtra( "value" ) );
                break;

            case 11:
                phoneText.setText( intent.getStringExtra( "value" ) );
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onClick( View view )
    {
        // A fresh intent and bundle per click. Text rows go to SDCrmEditTextActivity with the
        // current value, and dictionary rows go to SDDictionaryActivity with the code, the current
        // id and the option list.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch ( view.getId() )
        {
        case R.id.layName:
            intent.putExtra( "title", getString( R.string.activity_name ) );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey, nameText
                    .getText().toString() );
            intent.putExtra( "mx_z", 50 );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 0 );
            break;

        case R.id.layManager:
            intent.putExtra( "title", getString( R.string.activity_manager ) );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey, managerText
                    .getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            intent.putExtra( "mx_z", 20 );
            startActivityForResult( intent, 10 );
            break;

        // mx_z is put twice here; the later put of 12 replaces 20, so 12 is what the editor
        // receives.
        case R.id.layPhone:
            intent.putExtra( "title", getString( R.string.activity_phone ) );
            intent.putExtra( "mx_z", 20 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey, phoneText
                    .getText().toString() );
            intent.putExtra( "n", 3 );
            intent.putExtra( "isphone", true );
            intent.putExtra( "iscell", true );
            intent.putExtra( "mx_z", 12 );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 11 );
            break;

        case R.id.layCompanySize:
            bundle.putString( SDDictionaryActivity.titleExtra,
                    getString( R.string.competior_companysize ) );
            bundle.putString( SDDictionaryActivity.valueExtra,
                    scaleText.getText().toString() );
            bundle.putString( SDDictionaryActivity.dictCodeExtra,
                    "crm_rival_scale" );
            bundle.putInt( "id", scaleId );
            // The cast relies on the list implementation being Serializable, as the ArrayList set
            // in the constructor is.
            bundle.putSerializable( "dictionary",
                    ( Serializable ) scaleOptions );
            intent.putExtras( bundle );
            intent.setClass( this, SDDictionaryActivity.class );
            startActivityForResult( intent, 1 );
            break;

        case R.id.layType:
            bundle.putString( SDDictionaryActivity.titleExtra,
                    getString( R.string.competior_type ) );
            bundle.putString( SDDictionaryActivity.valueExtra,
                    typeText.getText().toString() );
            bundle.putString( SDDictionaryActivity.dictCodeExtra,
                    "crm_rival_type" );
            bundle.putInt( "id", competitivenessId );
            bundle.putSerializable( "dictionary",
                    ( Serializable ) typeOptions );
            intent.putExtras( bundle );
            intent.setClass( this, SDDictionaryActivity.class );
            startActivityForResult( intent, 2 );
            break;

        case R.id.layAdvantage:
            intent.putExtra( "title",
                    getString( R.string.competior_advantage ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( "mx_z", 200 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey,
                    advantageText.getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 3 );
            break;

        case R.id.layDisadvantage:
            intent.putExtra( "title",
                    getString( R.string.competior_disadvantage ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( "mx_z", 200 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey,
                    disadvantageText.getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 4 );
            break;

        case R.id.layStrategy:
            intent.putExtra( "title",
                    getString( R.string.competior_strategy ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( "mx_z", 200 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey,
                    strategyText.getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 5 );
            break;

        case R.id.layAnalysis:
            intent.putExtra( "title",
                    getString( R.string.competior_analysis ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( "mx_z", 200 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey,
                    analysisText.getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 6 );
            break;

        case R.id.layMarketAnalysis:
            intent.putExtra( "title",
                    getString( R.string.competior_marketanalysis ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( "mx_z", 200 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey,
                    marketAnalysisText.getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 7 );
            break;

        // Unlike the other long-text rows, this row sends no mx_z extra.
        case R.id.layContactInfo:
            intent.putExtra( "title",
                    getString( R.string.competior_contactinfo ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey, contactText
                    .getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 8 );
            break;

        case R.id.layDescription:
            intent.putExtra( "title",
                    getString( R.string.competior_description ) );
            intent.putExtra( "n", 1 );
            intent.putExtra( "mx_z", 200 );
            intent.putExtra( SDCrmEditTextActivity.valueExtraKey,
                    descriptionText.getText().toString() );
            intent.setClass( this, SDCrmEditTextActivity.class );
            startActivityForResult( intent, 9 );
            break;

        default:
            break;
        }
    }

    /**
     * Assigns the extra key once when the class loads.
     */
    static
    {
        EXTRA_COMPETITION_ID = "competitionId";
    }
}
