/*
 * Shows a project's location on an AMap map and lets the user browse nearby points of interest by
 * category. initView reads the project coordinates from the launching intent, drops a red marker
 * tagged with the snippet "000", starts a reverse-geocode lookup that sets isChina, and may
 * auto-select a category from matchIndex. Each category tap clears the map and starts an
 * asynchronous POI search inside a 5000-radius circle around the project. onPoiSearched then
 * redraws the project marker plus a MyPoiOverlay whose pin icon is chosen by checkedItem. A
 * one-shot location fix requested from initMain stores the user's position, which startNavi sends
 * to the AMap client as the route start.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.houselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for category taps, marker taps, POI search results and location fixes, so
 * every callback lands on this one instance and shares its fields.
 */
public class LocalRimActivity extends BaseTitleActivity implements View.OnClickListener, AMap.OnMarkerClickListener,
        PoiSearch.OnPoiSearchListener, AMapLocationListener {
    private AMap aMap;
    private MapView mapView;
    private TextView itemEducation;
    private TextView itemTraffic;
    private TextView itemMedical;
    private TextView itemMarket;
    private TextView itemFinance;
    private TextView itemZoology;
    private TextView itemExecutive;
    /**
     * Project coordinates from the intent extras; they stay 0.0 if parsing throws
     * NumberFormatException, and they feed the camera center, the search circle and the navigation
     * destination.
     */
    private double latitude;
    private double longitude;
    /**
     * Circle around the project, built once in initView and reused by every category search.
     */
    private PoiSearch.SearchBound searchBound;
    /**
     * Kept so onPoiSearched can re-add the project marker after aMap.clear(); its "000" snippet is
     * what onMarkerClick uses to tell it apart from POI markers.
     */
    private MarkerOptions locationMarkerOptions;
    /**
     * Index of the selected category: 0 traffic, 1 education, 2 medical, 3 market, 4 finance, 5
     * zoology, 6 executive, and -1 before any tap. The same index picks the pin drawable in
     * MyPoiOverlay.markers, so the two orders must stay aligned.
     */
    private int checkedItem = -1;

    /**
     * Set from the "Navigation" intent extra; when true, the project marker's info window becomes
     * a tappable title that launches navigation.
     */
    private boolean mNavigationFlag;
    /**
     * User's position from the last successful location fix; it stays 0.0 until onLocationChanged
     * receives one, and startNavi sends it as the route start.
     */
    private double now_latitude;
    private double now_longitude;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private static final int PAGE_SIZE = 20;
    private static final String TEMPORARY_PRO_ID = "201800000329";
    /**
     * Two-character province prefixes joined into one string for contains(). The reverse-geocoded
     * province's first two characters must appear in it for the point to count as domestic.
     */
    private String chinaProvincesStr = "北京天津上海重庆河北河南云南辽宁黑龙江"
            + "湖南安徽山东新疆江苏浙江江西湖北广西甘肃山西内蒙古陕西吉林福建贵州广东青海西藏四川宁夏海南台湾香港澳门臺灣澳門";
    /**
     * Chooses between the numeric type codes and the long hex id lists in onClick. It starts true
     * and changes only when a successful reverse-geocode reply arrives.
     */
    private boolean isChina = true;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setMode(1)
                .setTitle("配套");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_local_rim;
    }

    @Override
    protected void bindViews() {
        mapView = (MapView) findViewById(R.id.map_view);
        itemEducation = (TextView) findViewById(R.id.item_education);
        itemTraffic = (TextView) findViewById(R.id.item_traffic);
        itemMedical = (TextView) findViewById(R.id.item_medical);
        itemMarket = (TextView) findViewById(R.id.item_market);
        itemFinance = (TextView) findViewById(R.id.item_finance);
        itemZoology = (TextView) findViewById(R.id.item_zoology);
        itemExecutive = (TextView) findViewById(R.id.item_executive);
        // All seven category views send their taps to onClick, which dispatches by view id.
        itemEducation.setOnClickListener(this);
        itemTraffic.setOnClickListener(this);
        itemMedical.setOnClickListener(this);
        itemMarket.setOnClickListener(this);
        itemFinance.setOnClickListener(this);
        itemZoology.setOnClickListener(this);
        itemExecutive.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView has to receive onCreate with the saved state before initView calls getMap(), and
        // mapView must already be bound when super.onCreate returns.
        mapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        try {
            // The coordinates arrive as string extras. A malformed value stops parsing at that
            // point, leaving the remaining field at 0.0, and the screen carries on with that
            // position.
            latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
            longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
        } catch(NumberFormatException e) {
        }
        // The reply to this lookup is asynchronous. A category auto-clicked further down still
        // sees the current isChina value, which starts as true.
        reGeocodeSearch(latitude, longitude);
        String projectId = getIntent().getStringExtra("projectId");
        String projectName = getIntent().getStringExtra("projectName");
        // matchIndex is one higher than checkedItem. For example, 1 picks traffic (checkedItem 0)
        // and 7 picks executive (checkedItem 6); 0 or any other value selects nothing.
        int matchIndex = getIntent().getIntExtra("matchIndex", 0);
        mNavigationFlag = getIntent().getBooleanExtra("Navigation", false);
        // The "000" snippet marks this as the project marker for onMarkerClick, and onPoiSearched
        // re-adds the same options after each clear.
        locationMarkerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).title(projectName).snippet("000").icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
        Marker marker = aMap.addMarker(locationMarkerOptions);
        marker.showInfoWindow();
        // A project whose id equals TEMPORARY_PRO_ID gets the screen title "导航" instead of the
        // header title.
        if (TextUtils.equals(projectId, TEMPORARY_PRO_ID)) {
            setTitle("导航");
        }
        // In navigation mode the custom adapter is installed before the window is shown again, so
        // it uses view_info_window with its click-to-navigate title. Otherwise the window opened
        // above is hidden.
        if (mNavigationFlag) {
            setNavigationWindow();
            marker.showInfoWindow();
        } else {
            marker.hideInfoWindow();
        }

        // Zoom level 15 centered on the project; a later zoomToSpan from a search result replaces
        // this view.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);
        aMap.animateCamera(cameraUpdate);

        // Every POI search is limited to a circle of radius 5000 around the project point.
        searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000);
        // performClick runs onClick right away, so the chosen category is searched and highlighted
        // as if the user had tapped it.
        switch (matchIndex) {
            case 1:  itemTraffic.performClick(); break;
            case 2:  itemEducation.performClick(); break;
            case 3:  itemMedical.performClick(); break;
            case 4:  itemMarket.performClick(); break;
            case 5:  itemFinance.performClick(); break;
            case 6:  itemZoology.performClick(); break;
            case 7:  itemExecutive.performClick(); break;
        }
        MapsInitializer.loadWorldGridMap(true);
    }

    /**
     * 逆地址编码
     */
    private void reGeocodeSearch(double latitude, double longitude) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 with a non-null result updates isChina. For example, the
                // province "广东省" gives "广东", which is found in chinaProvincesStr, so isChina
                // becomes true. A null or one-character province sets it to false.
                if (i == 1000) {
                    if (null != regeocodeResult) {
                        String province = regeocodeResult.getRegeocodeAddress().getProvince();
                        if (province != null && province.length() >= 2) {
                            String provinceStr = province.substring(0,2);
                            isChina = chinaProvincesStr.contains(provinceStr);
                        } else {
                            isChina = false;
                        }
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Reverse-geocodes the project point with a 200 radius in GeocodeSearch.AMAP coordinates;
        // the result arrives in onRegeocodeSearched above.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude,longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void setNavigationWindow() {
        // Replaces the map's info window adapter for every marker. Each window shows the marker's
        // title, and tapping the title calls startNavi.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = getLayoutInflater().inflate(R.layout.view_info_window, null);
                TextView titleTv = view.findViewById(R.id.marker_title);
                titleTv.setText(marker.getTitle());
                titleTv.setOnClickListener(view1 -> startNavi());
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // getInfoWindow always returns a view, so the whole window comes from that layout
                // and this null is never used for content.
                return null;
            }
        });
    }

    @Override
    protected void initMain() {
        // Starts the one-shot location request; now_latitude and now_longitude stay 0.0 until the
        // fix arrives.
        getLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 counts as success. On failure the previously stored position is kept
            // and the error is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                now_latitude = aMapLocation.getLatitude();
                now_longitude = aMapLocation.getLongitude();
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch follows the same steps. It clears all markers and shows the loading dialog,
        // which onPoiSearched hides. It builds an empty-keyword query from type codes chosen by
        // isChina, asks for page 0 with up to 20 items inside searchBound, and runs the search
        // asynchronously. Finally it darkens the tapped item and whitens the previous one.
        int id = view.getId();
        if (id == R.id.item_traffic) {
            // clear() also removes the project marker. onPoiSearched re-adds it only when results
            // come back, so after an empty or failed search the map shows no markers.
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query trafficquery;
            if (isChina) {
                // With an empty keyword only the type string filters results; several types are
                // joined with "|".
                trafficquery = new PoiSearch.Query("", "1507|1505");
            } else {
                trafficquery = new PoiSearch.Query("", "4bf58dd8d48988d1fe931735|4bf58dd8d48988d12b951735|"
                        + "52f2ab2ebcbc57f1066b8b4f|4bf58dd8d48988d1fc931735|4bf58dd8d48988d1fd931735|"
                        + "4bf58dd8d48988d129951735|52f2ab2ebcbc57f1066b8b51|4bf58dd8d48988d12a951735");
            }
            trafficquery.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
            trafficquery.setPageNum(0);// 设置查第一页
            PoiSearch poiSearch = new PoiSearch(this, trafficquery);
            poiSearch.setBound(searchBound);
            poiSearch.setQuery(trafficquery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            itemTraffic.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            // Example: with traffic checked (0), tapping education darkens education, and because
            // 0 != 1 setItemBackground whitens traffic before checkedItem becomes 1. Tapping the
            // already-checked item skips the reset, so it stays dark.
            if (checkedItem != 0) {
                setItemBackground();
            }
            // getBitmapDescriptor reads checkedItem when the results arrive, so it must hold this
            // category's index by then for the pins to match.
            checkedItem = 0;
        } else if (id == R.id.item_education) {
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query educationquery;
            if (isChina) {
                educationquery = new PoiSearch.Query("", "1412");
            } else {
                educationquery = new PoiSearch.Query("", "4bf58dd8d48988d13b941735|4f4533804b9074f6e4fb0105"
                        + "|4bf58dd8d48988d13d941735|4f4533814b9074f6e4fb0106|52e81612bcbc57f1066b7a46"
                        + "|4d4b7105d754a06372d81259|4bf58dd8d48988d1a8941735|4bf58dd8d48988d1ae941735");
            }
            educationquery.setPageSize(PAGE_SIZE);// 设置每页最多返回多少条poiitem
            educationquery.setPageNum(0);// 设置查第一页
            PoiSearch educationPoiSearch = new PoiSearch(this, educationquery);
            educationPoiSearch.setBound(searchBound);
            educationPoiSearch.setQuery(educationquery);
            educationPoiSearch.setOnPoiSearchListener(this);
            educationPoiSearch.searchPOIAsyn();
            itemEducation.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            if (checkedItem != 1) {
                setItemBackground();
            }
            checkedItem = 1;
        } else if (id == R.id.item_medical) {
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query medicalquery;
            if (isChina) {
                medicalquery = new PoiSearch.Query("", "0901");
            } else {
                medicalquery = new PoiSearch.Query("", "4bf58dd8d48988d196941735|4bf58dd8d48988d177941735"
                        + "|5745c2e4498e11e7bccabdbd|4bf58dd8d48988d10f951735");
            }
            medicalquery.setPageNum(0);// 第一页
            // This branch and the ones after it hard-code 20, the same value as PAGE_SIZE, and
            // pass the query only through the PoiSearch constructor.
            medicalquery.setPageSize(20);// 设置每页最多显示的条数
            PoiSearch medicalPoiSearch = new PoiSearch(this, medicalquery);
            medicalPoiSearch.setBound(searchBound);
            medicalPoiSearch.setOnPoiSearchListener(this);
            medicalPoiSearch.searchPOIAsyn();
            itemMedical.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            if (checkedItem != 2) {
                setItemBackground();
            }
            checkedItem = 2;
        } else if (id == R.id.item_market) {
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query marketquery;
            if (isChina) {
                marketquery = new PoiSearch.Query("", "0601");
            } else {
                marketquery = new PoiSearch.Query("", "52f2ab2ebcbc57f1066b8b46|50be8ee891d4fa8dcc7199a7|4bf58dd8d48988d1fd941735|"
                        + "5744ccdfe4b0c0459246b4dc|4d4b7105d754a06378d81259|4bf58dd8d48988d103951735|4bf58dd8d48988d1f6941735|"
                        + "5744ccdfe4b0c0459246b4df|52f2ab2ebcbc57f1066b8b35|4d954b0ea243a5684a65b473|52dea92d3cf9994f4e043dbb");
            }
            marketquery.setPageNum(0);
            marketquery.setPageSize(20);
            PoiSearch marketPoiSearch = new PoiSearch(this, marketquery);
            marketPoiSearch.setBound(searchBound);
            marketPoiSearch.setOnPoiSearchListener(this);
            marketPoiSearch.searchPOIAsyn();
            itemMarket.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            if (checkedItem != 3) {
                setItemBackground();
            }
            checkedItem = 3;
        } else if (id == R.id.item_finance) {
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query financequery;
            if(isChina){
                financequery = new PoiSearch.Query("", "1601");
            } else {
                financequery = new PoiSearch.Query("", "4bf58dd8d48988d10a951735");
            }
            financequery.setPageNum(0);// 第一页
            financequery.setPageSize(20);// 设置每页最多显示的条数
            PoiSearch financePoiSearch = new PoiSearch(this, financequery);
            financePoiSearch.setBound(searchBound);
            financePoiSearch.setOnPoiSearchListener(this);
            financePoiSearch.searchPOIAsyn();
            itemFinance.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            if (checkedItem != 4) {
                setItemBackground();
            }
            checkedItem = 4;
        } else if (id == R.id.item_zoology) {
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query zoologyquery;
            if (isChina){
                zoologyquery = new PoiSearch.Query("", "11");
            } else {
                zoologyquery = new PoiSearch.Query("", "4bf58dd8d48988d165941735|4bf58dd8d48988d163941735|"
                        + "52e81612bcbc57f1066b7a22|4bf58dd8d48988d15a941735|4bf58dd8d48988d17b941735|"
                        + "4bf58dd8d48988d13a941735|4bf58dd8d48988d181941735|4bf58dd8d48988d192941735|"
                        + "5642206c498e4bfca532186c|4bf58dd8d48988d1e2941735|4bf58dd8d48988d132941735|"
                        + "4deefb944765f83613cdba6e");
            }
            zoologyquery.setPageNum(0);// 第一页
            zoologyquery.setPageSize(20);// 设置每页最多显示的条数
            PoiSearch zoologyPoiSearch = new PoiSearch(this, zoologyquery);
            zoologyPoiSearch.setBound(searchBound);
            zoologyPoiSearch.setOnPoiSearchListener(this);
            zoologyPoiSearch.searchPOIAsyn();
            itemZoology.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            if (checkedItem != 5) {
                setItemBackground();
            }
            checkedItem = 5;
        } else if (id == R.id.item_executive) {
            aMap.clear();
            showLoadingDialog();
            PoiSearch.Query executivequery;
            if (isChina) {
                executivequery = new PoiSearch.Query("", "1301");
            } else {
                executivequery = new PoiSearch.Query("", "4bf58dd8d48988d126941735");

            }
            executivequery.setPageNum(0);// 第一页
            executivequery.setPageSize(20);// 设置每页最多显示的条数
            PoiSearch executivePoiSearch = new PoiSearch(this, executivequery);
            executivePoiSearch.setBound(searchBound);
            executivePoiSearch.setOnPoiSearchListener(this);
            executivePoiSearch.searchPOIAsyn();
            itemExecutive.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_empty_dark));
            if (checkedItem != 6) {
                setItemBackground();
            }
            checkedItem = 6;
        }
    }

    private void setItemBackground() {
        // Whitens the item for the current checkedItem, so it must run before checkedItem is
        // reassigned. With -1 no case matches and nothing changes on the first tap.
        switch (checkedItem) {
            case 0: itemTraffic.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
            case 1: itemEducation.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
            case 2: itemMedical.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
            case 3: itemMarket.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
            case 4: itemFinance.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
            case 5: itemZoology.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
            case 6: itemExecutive.setBackgroundColor(ContextCompat.getColor(this, R.color.white)); break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int searchCode) {
        // The dialog opened in onClick is hidden on every outcome. Result code 1000 is the only
        // success path, and any other code is shown in the failure toast.
        hideLoadingDialog();
        if (searchCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // 取得第一页的poiitems数据，页数从数字0开始
                List<PoiItem> poiItems = poiResult.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    Toast.makeText(this, "检索到" + poiItems.size() + "条结果", Toast.LENGTH_SHORT).show();
                    // Clearing again and re-adding locationMarkerOptions restores the project
                    // marker that onClick removed. The overlay then adds one marker per POI and
                    // fits the camera to them.
                    aMap.clear();
                    aMap.addMarker(locationMarkerOptions);
                    MyPoiOverlay poiOverlay = new MyPoiOverlay(aMap, poiItems);
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                } else {
                    Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "检索失败" + searchCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The "000" snippet identifies the project marker, which reinstalls the navigation adapter
        // even when mNavigationFlag is false. Any other marker gets view_info_window2 showing its
        // title and snippet. Returning false keeps the map's default click handling, which shows
        // the window through the adapter set here.
        if (marker.getSnippet().equals("000")) {
            setNavigationWindow();
        } else {
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    View view = getLayoutInflater().inflate(R.layout.view_info_window2,null);
                    TextView titleTv = view.findViewById(R.id.marker_title);
                    TextView subTitleTv = view.findViewById(R.id.marker_sub_title);
                    titleTv.setText(marker.getTitle());
                    subTitleTv.setText(marker.getSnippet());
                    return view;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        }
        return false;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Battery-saving mode with setOnceLocation(true) requests a single fix, which is delivered to
     * onLocationChanged.
     */
    private void getLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * 打开高德地图客户端
     */
    private void startNavi() {
        try {
            StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sid=BGVIS1").append(
                    "&slat=" + now_latitude + "&slon=" + now_longitude + "&sname=当前位置").append(
                    "&did=BGVIS2").append(
                    "&dlat=" + latitude + "&dlon=" + longitude + "&dname=楼盘位置").append(
                    "&dev=0&t=0");
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(stringBuffer.toString()));
            // setPackage limits the intent to the AMap client. If that app is missing,
            // startActivity throws, and the catch turns the exception into a toast asking the user
            // to install it.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("您未安装高德地图客户端，请先安装高德地图！");
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // MapView needs each lifecycle call forwarded to keep its rendering in step with the
        // activity.
        mapView.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The map view is destroyed first. Then the location client is unregistered, stopped and
        // destroyed, and the field is set to null.
        mapView.onDestroy();
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Draws one page of search results as markers. mPoiMarks is filled in the same order as mPois,
     * so the same position in each list refers to the same POI.
     */
    private class MyPoiOverlay {
        private AMap aMap;
        private List<PoiItem> mPois;
        private ArrayList<Marker> mPoiMarks = new ArrayList<>();
        /**
         * Pin drawables indexed by the outer checkedItem, in the same 0–6 order as the category
         * items.
         */
        private int[] markers = {R.drawable.ic_traffic_pin, R.drawable.ic_education_pin, R.drawable.ic_medical_pin,
                R.drawable.ic_market_pin, R.drawable.ic_finance_pin, R.drawable.ic_zoology_pin, R.drawable.ic_executive_pin};

        public MyPoiOverlay(AMap amap , List<PoiItem> pois) {
            this.aMap = amap;
            this.mPois = pois;
        }

        /**
         * 添加Marker到地图中。
         */
        public void addToMap() {
            for (int i = 0; i < mPois.size(); i++) {
                Marker marker = aMap.addMarker(getMarkerOptions(i));
                // Attaches each PoiItem to its marker, which links the marker back to its source
                // data.
                marker.setObject(mPois.get(i));
                mPoiMarks .add(marker);
            }
        }

        /**
         * 去掉PoiOverlay上所有的Marker。
         */
        public void removeFromMap() {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        /**
         * 移动镜头到当前的视角。
         */
        public void zoomToSpan() {
            // A null or empty list, or a null map, skips the camera move. Otherwise the camera
            // fits the box around every POI with 100 of padding.
            if (mPois != null && mPois.size() > 0) {
                if (aMap == null) {
                    return;
                }
                LatLngBounds bounds = getLatLngBounds();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,100));
            }
        }

        private LatLngBounds getLatLngBounds() {
            // Grows a box to include every POI position. The list must be non-empty, which
            // zoomToSpan checks before calling this.
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < mPois.size(); i++) {
                b.include(new LatLng(mPois.get(i).getLatLonPoint().getLatitude(), mPois.get(i)
                        .getLatLonPoint().getLongitude()));
            }
            return b.build();
        }

        private MarkerOptions getMarkerOptions(int index) {
            return new MarkerOptions()
                    .position(
                            new LatLng(mPois.get(index).getLatLonPoint()
                                    .getLatitude(), mPois.get(index)
                                    .getLatLonPoint().getLongitude()))
                    .title(getTitle(index)).snippet(getSnippet(index))
                    .icon(getBitmapDescriptor());
        }

        protected String getTitle(int index) {
            return mPois.get(index).getTitle();
        }

        protected String getSnippet(int index) {
            return mPois.get(index).getSnippet();
        }

        /**
         * 从marker中得到poi在list的位置。
         *
         * @param marker marker对象。
         * @return 返回重合poi在list的位置。
         */
        public int getPoiIndex(Marker marker) {
            // Linear scan using equals. It returns -1 for a marker that this overlay did not add,
            // and that value can be passed to getPoiItem.
            for (int i = 0; i < mPoiMarks .size(); i++) {
                if (mPoiMarks .get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }

        public PoiItem getPoiItem(int index) {
            // Returns null for any index outside 0..size-1, including the -1 from getPoiIndex.
            if (index < 0 || index >= mPois.size()) {
                return null;
            }
            return mPois.get(index);
        }


        /**
         * Decodes the drawable again for each marker. checkedItem must be between 0 and 6 here,
         * otherwise the array lookup throws ArrayIndexOutOfBoundsException.
         */
        protected BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            markers[checkedItem]));
        }
    }
}
