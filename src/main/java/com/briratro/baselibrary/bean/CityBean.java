/*
 * Holds a list of cities, each given as an id, a code and a name in public string fields.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean extends BaseBean {


    /**
     * data : [{"cityId":"91ecf233","cityCode":"21bd","cityName":"柳州"},{"cityId":"92619c98","cityCode":"37e9","cityName":"北京"},{"cityId":"9322ba66","cityCode":"9eaf","cityName":"南宁"},{"cityId":"99e9afd0","cityCode":"421c","cityName":"成都"},{"cityId":"99f85239","cityCode":"7f07","cityName":"长沙"},{"cityId":"99f956d8","cityCode":"b9f6","cityName":"岳阳"},{"cityId":"b32b9739","cityCode":"ec05","cityName":"上海"}]
     */

    private List<DataBean> data;

    /**
     * There is no setter, so data can only be filled by writing the field directly. Until then it
     * is null, and the getter returns the list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * cityId : 91ecf233
         * cityCode : 21bd
         * cityName : 柳州
         */

        public String cityId;
        public String cityCode;
        public String cityName;

    }
}
