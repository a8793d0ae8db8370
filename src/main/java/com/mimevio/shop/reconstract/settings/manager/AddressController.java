/*
 * Checks a shipping address entry and loads province, city and area data from the bundled
 * Address.xml asset. validate runs its checks in a fixed order and stops at the first failure,
 * showing one toast for it. loadProvinces opens the asset and SAX-parses it with the inner
 * handler, which builds a province → city → area tree from the element nesting. The resulting list
 * is returned, or null if opening or parsing throws.
 */
package com.mimevio.shop.reconstract.settings.manager;

import android.content.Context;
import android.text.TextUtils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.model.City;
import com.mimevio.shop.reconstract.settings.model.Province;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.AndroidUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 地址校验与省市区加载处理类
 * 
 */
public class AddressController {
    /** 非中文字符Regex */
    static String nonChineseRegex = "[^\u4e00-\u9fa5]";
    /**
     * Compiled once from the regex above; it matches a single character outside the U+4E00–U+9FA5
     * range.
     */
    static Pattern nonChinesePattern = Pattern.compile(nonChineseRegex);
    
    SettingsApi callback;
    public boolean changed = false;
    private Context context;

    public AddressController(Context context, SettingsApi callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 检查地址是否合法
     */
    public boolean validate(AddressDataItem item) {
        String receiveName = item.getAddresser();
        String phone = item.getPhone();
        String postCode = item.getPostCode();
        String address = item.getDetailAddress();

        // Only the first failing check shows a toast. For example, an empty name together with a
        // malformed phone reports only the name.
        if (TextUtils.isEmpty(receiveName)) {
            AndroidUtils.showToastFromResource(context, R.string.receive_address_username_empty);
        } else if (TextUtils.isEmpty(phone)) {
            AndroidUtils.showToastFromResource(context, R.string.receive_address_phone_empty);
        } else if (!StringUtils.isPhoneNumber(phone)) {
            AndroidUtils.showToastFromResource(context, R.string.receive_address_phone_error);
        } else if (TextUtils.isEmpty(postCode)) {
            AndroidUtils.showToastFromResource(context, R.string.receive_address_postcode_empty);
        } else if (TextUtils.isEmpty(address)) {
            AndroidUtils.showToastFromResource(context, R.string.receive_address_detail_empty);
        }
           else if (StringUtils.getDisplayLength(address) < 10) {// 详细地址需10个字符以上
            AndroidUtils.showToastFromResource(context, R.string.address_detail_min_length_err);
        } else{
            // This branch is reached only when every earlier check has passed. Every other path
            // falls through to return false.
            return true;
        }

        return false;
    }

    /**
     * 加载省市区信息
     */
    public List<Province> loadProvinces() {
        InputStream ins = null;
        // Stays null if the asset cannot be opened or parsing fails, so callers must handle null
        // rather than an empty list.
        List<Province> result = null;
        try {
            ins = context.getAssets().open("Address.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Needed because the handler matches on localName, which SAX only reliably fills when
            // the parser is namespace-aware.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            MyHandler handler = new MyHandler();
            parser.parse(ins, handler);
            result = handler.getProvinces();
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            // Closing in finally releases the asset stream on both the success and the failure
            // path.
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }

        return result;
    }

    /**
     * Relies on Area elements sitting inside City elements, which sit inside Province elements.
     * currCity and currProvince always point at the innermost open element of each kind.
     */
    class MyHandler extends DefaultHandler {

        private List<Province> parsedProvinces;
        private StringBuilder builder;
        // 当前省市索引坐标
        private int currProvinceIndex, currCityIndex;
        // 当前的省
        private Province currProvince;

        // 当前的市
        private City currCity;

        public List<Province> getProvinces() {
            return parsedProvinces;
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
            // State is reset at the start of each document, so a reused handler starts from an
            // empty list.
            parsedProvinces = new ArrayList<Province>();
            builder = new StringBuilder();
            currProvinceIndex = 0;
            currCityIndex = 0;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            if (localName.equals("Province")) {
                currProvince = new Province();
                currCityIndex = 0; // 重置市坐标，因为新的省下面的市从0开始排列
                currProvince.provinceName = attributes.getValue("Name");
            } else if (localName.equals("City")) {
                currCity = new City();
                currCity.cityName = attributes.getValue("Name");
            }
            // Cleared at every start tag, so at an Area end tag the builder holds only that area's
            // text.
            builder.setLength(0);
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            // SAX may deliver one element's text in several chunks, so the chunks are appended
            // rather than assigned.
            builder.append(ch, start, length);
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            switch (localName) {
                case "Province":
                    // Indexes are assigned in document order when each province closes: the first
                    // province gets 0, the second 1.
                    currProvince.provinceIndex = currProvinceIndex++;
                    parsedProvinces.add(currProvince);
                    break;
                case "City":
                    // The index restarts for each province because of the reset in startElement.
                    // For example, the third city of any province gets 2.
                    currCity.cityIndex = currCityIndex++;
                    currProvince.cities.add(currCity);
                    break;
                case "Area":
                    currCity.areas.add(builder.toString());
                    break;
            }
        }
    }

    /**
     * 操作行为
     * 
     */
    public interface OperationBehavior {
        void closeActivity();
    }
}
