/*
 * Lets the user enter a new delivery address and sends it to the server, returning the saved
 * address to the calling screen. On start it parses the bundled Address.xml asset into a Province
 * to City to area tree and feeds that tree into three chained spinners; each selection rebuilds
 * the spinner below it and records the chosen name. On submit the receiver name must consist only
 * of characters in the regex range. The address is then built from the form and the three selected
 * names and registered as a cache-manager request. When the request succeeds the server's address
 * id is attached and the address is handed back as a serializable result extra.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.holder.TextHolder;
import com.momock.inject.ViewInjector;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.model.ResponseMessage;
import com.mimevio.shop.models.Address;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.GlobalUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.InjectView;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 添加地址
 * 
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result extra key under which the saved Address is returned; AddressActivity reads the same
     * key in its onActivityResult.
     */
    public static final String RESULT_ADDRESS_ADDED = "result://address_added";
    @InjectView(R.id.etReceiver)
    EditText etReceiver;
    @InjectView(R.id.spProvinces)
    Spinner spProvinces;
    @InjectView(R.id.spCities)
    Spinner spCities;
    @InjectView(R.id.spAreas)
    Spinner spAreas;
    @InjectView(R.id.etPostalCode)
    EditText etPostalCode;
    @InjectView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @InjectView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Parsed address tree in document order, so an index in this list equals the position of the
     * matching entry in the province spinner.
     */
    List<Province> provinces;
    Address currentAddress;

    /**
     * Written only by the spinner selection listeners and joined with commas on submit, so they
     * hold whatever was selected most recently.
     */
    String provinceName, cityName, areaName;

    /**
     * 只能输入中文的正则表达式
     */
    static String regEx = "[^\u4e00-\u9fa5]";
    /**
     * Compiled once and shared by every instance; it matches any single character outside the
     * given range, so a single match means the name is rejected.
     */
    static Pattern pattern = Pattern.compile(regEx);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        App.get().inject(this);
        ViewInjector.injectView(this);

        tvSubmit.setOnClickListener(this);

        ImageButton tbBackButton = (ImageButton) findViewById(R.id.titlebar_back_button);
        tbBackButton.setVisibility(View.VISIBLE);
        tbBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.titlebar_title_text);
        title.setText("添加收货地址");

        // Must run before setSpinner, which iterates provinces; a null result means reading or
        // parsing the asset failed, and the screen closes instead of showing empty spinners.
        this.provinces = parseAddressAssets("Address.xml");
        if (provinces == null) {
            Logger.error("can not parse Address.xml in assets");
            GlobalUtil.shortToast(this, TextHolder.get("地址信息解析错误").getText());
            this.finish();
            return;
        }

        this.setSpinner();
    }

    @Override
    public void onCacheSuccess(int requestId, RequestInfo requestInfo, Object object) {
        this.cancelProgressDialog();
        final ResponseMessage mResponseMessage = ApiResponse.getAddressId((String) object);
        this.currentAddress.setAddressId(mResponseMessage.addressId);
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable(RESULT_ADDRESS_ADDED, this.currentAddress);
        intent.putExtras(extras);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:

                // 添加业务处理
                currentAddress = new Address();
                currentAddress.setAddresser(etReceiver.getText().toString());
                // Validation stops before any request is sent; for example "张三" passes, while
                // "张三1" fails on the digit and only shows a toast.
                if (!isAllChinese(currentAddress.getAddresser())) {
                    GlobalUtil.shortToast(this, "收件人名只能是中文");
                    break;
                }

                // For example, selecting 北京, then 北京, then 东城区 gives the area string "北京,北京,东城区".
                currentAddress.setArea(provinceName + "," + cityName + "," + areaName);
                currentAddress.setDetailAddress(etDetailAddress.getText().toString());
                currentAddress.setPhone(etPhoneNumber.getText().toString());
                currentAddress.setPostcode(etPostalCode.getText().toString());

                this.saveAddress(currentAddress);

                break;

            default:
                break;
        }
    }

    public void saveAddress(Address address) {
        // The progress dialog stays up until onCacheSuccess or onCacheFailed cancels it.
        this.setProgressDialogMessage("提交中，请稍后...");
        this.showProgressDialog();
        RequestInfo mRequestInfo = ApiRequest.addUserAddress(address.getAddresser(),
                address.getArea(), address.getDetailAddress(), address.getPhone(),
                address.getEmail(), address.getPostcode());

        // The cache manager reports back through this activity's onCacheSuccess or onCacheFailed.
        this.getCacheManager().register(11, mRequestInfo, this);
    }

    /**
     * Returns false as soon as one disallowed character is found; an empty input contains no such
     * character and therefore returns true.
     */
    private boolean isAllChinese(String input) {

        Matcher m = pattern.matcher(input);
        if (m.find()) {
            return false;
        }
        return true;
    }

    /**
     * Builds a three-level cascade: selecting a province replaces the city adapter and its
     * listener, and selecting a city replaces the area adapter and its listener, so each lower
     * spinner always lists children of the current upper selection.
     */
    private void setSpinner() {
        List<String> sourceData = new ArrayList<String>();
        for (Province prov : this.provinces)
            sourceData.add(prov.provinceName);

        ArrayAdapter<String> provincesAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sourceData);
        provincesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvinces.setAdapter(provincesAdapter);
        spProvinces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored in a final local so the nested city listener can find the same province
                // later; spinner positions map directly to list indexes because the adapters are
                // filled in list order.
                final int provinceIndexSel = spProvinces.getSelectedItemPosition();
                provinceName = spProvinces.getSelectedItem().toString();

                List<String> citySourceData = new ArrayList<String>();
                Province currProvince = provinces.get(provinceIndexSel);
                for (City ct : currProvince.cities)
                    citySourceData.add(ct.cityName);
                ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(AddAddressActivity.this,
                        android.R.layout.simple_spinner_item, citySourceData);
                citiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter resets the city selection, and Android then reports the
                // initial selection, which refreshes cityName and the area spinner without a tap.
                spCities.setAdapter(citiesAdapter);

                // Reinstalled on every province change so the nested listener captures the
                // province index that was current when it was created.
                spCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        final int cityIndexSel = spCities.getSelectedItemPosition();
                        cityName = spCities.getSelectedItem().toString();

                        List<String> areaSourceData = new ArrayList<String>();
                        Province currProvince = provinces.get(provinceIndexSel);
                        City city = currProvince.cities.get(cityIndexSel);
                        for (String area : city.areas)
                            areaSourceData.add(area);
                        ArrayAdapter<String> areasAdapter = new ArrayAdapter<String>(AddAddressActivity.this,
                                android.R.layout.simple_spinner_item, areaSourceData);
                        areasAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spAreas.setAdapter(areasAdapter);

                        spAreas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                areaName = spAreas.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public void onCacheFailed(int requestId, RequestInfo requestInfo, CacheException cacheException) {
        // The dialog shown by saveAddress is dismissed before the base class handles the failure.
        this.cancelProgressDialog();
        Logger.error(cacheException.getMessage());
        super.onCacheFailed(requestId, requestInfo, cacheException);
    }

    /**
     * Any exception while opening the asset, creating the parser or parsing is logged and yields
     * null; the stream is closed in finally whether parsing succeeded or not.
     */
    private List<Province> parseAddressAssets(String assetsToParse) {
        List<Province> provinces = null;
        InputStream assets = null;
        try {
            assets = this.getAssets().open(assetsToParse);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            MyHandler handler = new MyHandler();
            parser.parse(assets, handler);
            provinces = handler.getProvinces();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (assets != null)
                try {
                    assets.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
        }

        return provinces;
    }

    /**
     * Address.xml格式(Address数据结构定义)：
     * 
     * <?xml version="1.0" encoding="utf-8" ?>
     * 
     * - <Provinces xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
     * xmlns:xsd="http://www.w3.org/2001/XMLSchema"> - <Province Name="北京">
     * - <City Name="北京">
     * <Area>东城区</Area>
     * <Area>西城区</Area>
     * <Area>朝阳区</Area>
     * <Area>丰台区</Area>
     * <Area>石景山区</Area>
     * <Area>海淀区</Area>
     * <Area>门头沟区</Area>
     * <Area>房山区</Area>
     * <Area>通州区</Area>
     * <Area>顺义区</Area>
     * <Area>昌平区</Area>
     * <Area>大兴区</Area>
     * <Area>怀柔区</Area>
     * <Area>平谷区</Area>
     * <Area>密云县</Area>
     * <Area>延庆县</Area>
     * </City>
     * </Province>
     * </Provinces>
     * 
     */

    class Province {
        /**
         * Position of this province in document order, counted from 0 by MyHandler.
         */
        public int provinceIndex;
        public String provinceName;
        public List<City> cities;

        public Province() {
            this.cities = new ArrayList<City>();
        }
    }

    class City {
        public int cityIndex;
        public String cityName;
        public List<String> areas;

        public City() {
            this.areas = new ArrayList<String>();
        }
    }

    /**
     * SAX handler that rebuilds the address tree from start and end tags: a Province or City start
     * tag creates the current node, Area text is collected in builder, and each end tag attaches
     * the finished child to its parent. Area and City end tags therefore assume an open City or
     * Province exists.
     */
    class MyHandler extends DefaultHandler {
        private List<Province> parsedProvinces;
        private StringBuilder builder;
        private Province currProvince;
        private City currCity;
        private int currProvinceIndex;
        private int currCityIndex;

        public List<Province> getProvinces() {
            return this.parsedProvinces;
        }

        @Override
        public void startDocument() throws SAXException {// 开始扫描地址档XML文件
            super.startDocument();
            // Reset at document start so each parse begins with an empty list and zero counters.
            this.parsedProvinces = new ArrayList<Province>();
            this.builder = new StringBuilder();
            this.currProvinceIndex = 0;
            this.currCityIndex = 0;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            if (localName.equals("Province")) {
                currProvince = new Province();
                // City numbering restarts for each province, so cityIndex is relative to its
                // parent.
                currCityIndex = 0;
                currProvince.provinceName = attributes.getValue("Name");
            } else if (localName.equals("City")) {
                currCity = new City();
                currCity.cityName = attributes.getValue("Name");
            }

            // Cleared at every start tag so an Area's text holds only its own characters;
            // characters may deliver text in several chunks, which is why it appends.
            builder.setLength(0);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            builder.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            if (localName.equals("Area")) {
                // Text is added exactly as collected, without trimming.
                currCity.areas.add(builder.toString());
            } else if (localName.equals("City")) {
                // Example: the second City inside a Province gets cityIndex 1, and the counter
                // then becomes 2.
                currCity.cityIndex = currCityIndex++;
                currProvince.cities.add(currCity);
            } else if (localName.equals("Province")) {
                currProvince.provinceIndex = currProvinceIndex++;
                parsedProvinces.add(currProvince);
            }
        }
    }
}
