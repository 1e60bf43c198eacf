/*
 * City picker. It parses the bundled cities.xml into groups, each with a header key and an array
 * of names. It then flattens them into one SDCityEntity per city that carries its group's header,
 * and shows them in a ListView with a Sidebar and a CityFilter on "name". Tapping a row returns
 * that entity as "selected_city_data" with RESULT_OK and closes the screen. cities is filled once
 * in initViews before the adapter is built around it.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CityListAdapter;
import com.fenravo.oa.bean.dao.SDCityEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.text.CityFilter;
import com.fenravo.oa.view.Sidebar.Sidebar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 选择城市页面
 */
public class SelectedCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Sidebar sidebar;
    EditText queryEdit;
    ImageView clearButton;
    private ListView cityList;
    private CityListAdapter cityAdapter;
    /**
     * This same list object is handed to CityListAdapter, so loadCities must append to it before
     * the adapter is created.
     */
    private List<SDCityEntity> cities = new ArrayList<SDCityEntity>();
    CityFilter cityFilter;

    private void loadCities() {
        try {
            // Flattening example: a group with header "B" and names ["Beijing", "Baoding"] adds
            // two entities, both with header "B". If parsing throws, nothing has been added yet,
            // so cities stays empty and the list is blank.
            List<SDCityEntity> citiesVO = parseCitiesXml();
            for (SDCityEntity cityVO : citiesVO) {
                for (String city : cityVO.getArrayCities()) {
                    SDCityEntity cityEntity = new SDCityEntity();
                    cityEntity.setHeader(cityVO.getHeader());
                    cityEntity.setName(city);
                    cities.add(cityEntity);
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private List<SDCityEntity> parseCitiesXml() throws IOException, XmlPullParserException {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        InputStream in = getClass().getResourceAsStream("/assets/cities.xml");
        try {
        // 设置当前解析的xml 和编码格式
        xmlPullParser.setInput(in, "UTF-8");
        // 获取当前解析事件
        int eventCode = xmlPullParser.getEventType();
        // The list is created on START_DOCUMENT, the first event a freshly set parser reports.
        List<SDCityEntity> list = null;
        // 定义一个存储的对象
        List<String> arrayList = null;
        // vo is the group being built and is replaced on each <city>. As the code reads it, a
        // group is <city><key>header</key><array><string>name</string>...</array></city>.
        SDCityEntity vo = null;
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    // 如果是文档开始事件,那么实例化list集合
                    list = new ArrayList<SDCityEntity>();
                    break;
                case XmlPullParser.START_TAG:
                    // 分别拿到开始节点的名称
                    String startTagName = xmlPullParser.getName();
                    if (startTagName.equals("city")) {
                        vo = new SDCityEntity();
                    } else if (startTagName.equals("key")) {
                        // 获取下一个文本节点的值
                        String city = xmlPullParser.nextText();
                        vo.setHeader(city);
                    } else if (startTagName.equals("array")) {
                        arrayList = new ArrayList<String>();
                    } else if (startTagName.equals("string")) {
                        // 获取下一个文本节点的值
                        if (arrayList != null) {
                            String header = xmlPullParser.nextText();
                            arrayList.add(header);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // 拿到结束节点的名称
                    String endTagName = xmlPullParser.getName();
                    // A group is stored only when its </array> closes, so a <city> with no array
                    // is never added.
                    if (endTagName.equals("array")) {
                        vo.setArrayCities(arrayList);
                        list.add(vo);
                    }
                    break;
            }
            // 记住要时刻更新解析事件
            eventCode = xmlPullParser.next();
        }
        return list;
        } finally {
            // The stream is closed whether parsing returns or throws.
            if (in != null) {
                in.close();
            }
        }
    }

    @Override
    protected void initViews() {
        // 加载 title bar 左侧按钮
        setLeftIcon(R.drawable.folder_back, new SelectedCityCloseListener(SelectedCityActivity.this));

        // 加载 title bar 标题
        setTitleText(ResourceUtil.getString(this, R.string.select_city));

        sidebar = (Sidebar) findViewById(R.id.sidebar);
        queryEdit = (EditText) findViewById(R.id.query);
        clearButton = (ImageView) findViewById(R.id.search_clear);

        cityList = (ListView) findViewById(R.id.list);

        queryEdit.addTextChangedListener(new CityTextWatcher(SelectedCityActivity.this));
        clearButton.setOnClickListener(new SelectedCityClearListener(SelectedCityActivity.this));

        sidebar.setListView(cityList);
        // Cities load after the sidebar is tied to the list, but before the adapter exists.
        loadCities();

        cityAdapter = new CityListAdapter(cities, this);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(this);
        // Built last, once the adapter it wraps exists. cityFilter, queryEdit and clearButton have
        // package visibility, unlike the other fields.
        cityFilter = new CityFilter(cityAdapter, "name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_selected_city;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entity is read from the adapter's data list, not from cities.
        SDCityEntity cityEntity = cityAdapter.getDataList().get(position);

        Intent intent = new Intent();
        // putExtra accepts the entity only because SDCityEntity is Serializable or Parcelable; the
        // caller reads it back under "selected_city_data".
        intent.putExtra("selected_city_data", cityEntity);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
