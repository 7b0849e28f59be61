/*
 * Lets the user pick a nearby place on a map and returns the chosen place to the caller. After the
 * permissions check, the device is located once and the camera animates to the fix. Each time the
 * camera stops, the map centre is reverse-geocoded, and success sets cityCode and starts a place
 * search within 1000 m of the centre pin, in pages of 10. Results fill the list, and load-more
 * asks for the next page. Search callbacks share pageIndex, poiQuery and poiItems. Tapping a row
 * returns its place as the "entity" extra with RESULT_OK.
 */
package com.fendaria.component.ui.mine.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.LocationAdapter;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.utils.GpsUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/LocationActivity")
public class LocationActivity extends BaseActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.location_rv)
    RecyclerView mRecyclerView;

    /**
     * poiQuery always holds the most recent query, and onPoiSearched drops any result whose query
     * does not equal it.
     */
    PoiSearch poiSearch;
    PoiSearch.Query poiQuery;
    LocationAdapter locationAdapter;
    private AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;
    private MarkerOptions markerOptions;
    private Marker centerMarker;
    private GeocodeSearch geocodeSearch;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    String errorMessage = "";
    /**
     * This is a 1-based page number. It resets to 1 on each successful reverse geocode, and
     * loadNextPage moves it forward.
     */
    int pageIndex = 1;
    /**
     * This stays empty until the first successful reverse geocode, then scopes searchPois to that
     * city.
     */
    String cityCode = "";// 城市编号

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // locationClient stays null until startLocating runs, so this check covers the case where
        // permission was refused.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in requestLocation, and results follow that request's
        // order, with location first and storage second.
        if (requestCode == 1) {
            if (grantResults.length >= 1) {
                int locationResult = grantResults[0];
                //位置权限
                boolean locationGranted = locationResult == PackageManager.PERMISSION_GRANTED;
                int writeResult = grantResults[1];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                // Both permissions must be granted, matching hasPermissions; otherwise the user
                // sees a toast and the screen closes.
                if (locationGranted && writeGranted) {
                    startLocating();
                } else {
                    //这里进行授权被拒绝的处理
                    Toast.makeText(this, "当前没有定位权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
        // initMap runs before location starts because the location callback animates aMap, and the
        // camera move it causes is what starts the address and place searches.
        requestLocation();
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The adapter starts with the field's current list; later results replace it through
        // setNewData or extend it and notify.
        locationAdapter = new LocationAdapter(LocationActivity.this, poiItems);
        mRecyclerView.setAdapter(locationAdapter);
        locationAdapter.openLoadAnimation(1);
        locationAdapter.isFirstOnly(true);
        // Reaching the list end calls loadNextPage, which asks for the following page around the
        // same centre.
        locationAdapter.setOnLoadMoreListener(() -> loadNextPage(), mRecyclerView);
        locationAdapter.setOnItemClickListener((adapter, view, i) -> onItemClicked(adapter, view, i));
    }

    private void loadNextPage() {
        // The page advances before the search is sent. If that search fails, onPoiSearched moves
        // it back: page 3 failing returns pageIndex to 2, so the next load-more retries page 3.
        pageIndex = pageIndex + 1;
        searchPois(pageIndex);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int i) {
        // The index comes from the click callback and selects the same row from the adapter's
        // current data.
        PoiItem poi = (PoiItem) locationAdapter.getData().get(i);
        if (poi != null) {
            Intent data = new Intent();
            data.putExtra("entity", poi);
            setResult(RESULT_OK, data);
            finish();
        }
    }


    void requestLocation() {
        if (!hasPermissions(this)) {
            // The two permissions are requested in this order with request code 1, which is the
            // order onRequestPermissionsResult reads them in.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            startLocating();
        }
    }

    //检测权限是是否已开启
    public boolean hasPermissions(Context context) {
        // Returns true only when both storage write and coarse location are granted; either one
        // missing sends requestLocation to the permission prompt.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_location);
        setTitleText("定位地址");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.save_report_locate)
    void click() {
        // The client exists only after startLocating, and because it is set to locate once, each
        // tap produces a single fresh fix.
        if (null != locationClient) {
            locationClient.startLocation();
            KLog.i("startLocation");
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is a successful fix. Any other code leads to the dialog only when GPS
            // is reported off; otherwise the failure is silent.
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                LatLng SHANGHAI = new LatLng(latitude, longitude);
                // Zoom 19 on the fix; when the animation ends, onCameraChangeFinish
                // reverse-geocodes this point.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(SHANGHAI, 19));
                KLog.i("定位成功回调信息");
            } else {
                if (!GpsUtil.isOPen(this)) {
                    showGpsDialog();
                }
            }
        }
    }

    private void showGpsDialog() {
        // Confirming opens the system location settings through finishLoadMore, and cancelling
        // only dismisses the dialog.
        DialogHelper.showConfirmCancelDialog(this, "温馨提示", "检查是否已打开定位服务以便获取获取位置信息？", "去打开", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                finishLoadMore();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void finishLoadMore() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 18 identifies this settings launch if a result is handled.
        startActivityForResult(intent, 18);
    }

    @Override
    protected void initStatusView() {

    }


    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }


    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.location_map);
        mapView.onCreate(savedInstanceState);

        // The map and its UI settings are fetched only while aMap is still null, so later calls
        // reuse them.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        uiSettings.setCompassEnabled(true);//是否显示指南针

        aMap.animateCamera(CameraUpdateFactory.zoomTo(19));//缩放级别

        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // A null query here is fine because searchPois sets a fresh query before each search.
        poiSearch = new PoiSearch(this, null);   //构造 PoiSearch 对象，并设置监听
        poiSearch.setOnPoiSearchListener(this);
        aMap.setOnMapLoadedListener(() -> onMapLoaded());
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // The pin's info window is hidden while the camera is moving.
                if (centerMarker != null) {
                    centerMarker.hideInfoWindow();
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // The finished camera target becomes the centre used by hasLocation, and the
                // reverse geocode is sent only when that centre passes the check.
                centerLongitude = position.target.longitude;
                centerLatitude = position.target.latitude;
                if (hasLocation()) {
                    LatLonPoint centerPoint = new LatLonPoint(centerLatitude, centerLongitude);
                    requestAddress(centerPoint);
                } else {
                    showToast("没有查询到位置信息，请重新定位");
                }
            }
        });
    }

    private void onMapLoaded() {
        // The pin is placed only after the map has loaded, because addCenterMarker converts the
        // camera target into screen pixels.
        addCenterMarker();
    }

    private double centerLongitude;
    private double centerLatitude;

    boolean hasLocation() {
        // A coordinate of 0 or below counts as no location, which covers the initial 0.0 values
        // before any camera move finishes. For example, 31.2 with 121.4 passes, but 0.0 with 121.4
        // fails and shows a toast. When called from onCameraChangeFinish, the caller's own toast
        // follows as well.
        if (centerLatitude <= 0 || centerLongitude <= 0) {
            showToast("请先定位您的当前位置");
            return false;
        } else {
            return true;
        }
    }

    //初始化定位
    private void startLocating() {
        // The client is built with the application context, and this activity receives its fixes
        // through onLocationChanged.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // Mock locations are refused; with once-location set, the 2000 ms interval does not
        // produce repeated fixes.
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void addCenterMarker() {
        initMarkerOptions();
        CameraPosition position = aMap.getCameraPosition();
        LatLng target = position.target;
        Projection projection = aMap.getProjection();
        // The camera target is converted to pixels, and the pin is placed by pixels so it sits at
        // the screen centre; searchPois later reads the pin's position as the search centre.
        Point screenLocation = projection.toScreenLocation(target);
        centerMarker = aMap.addMarker(markerOptions);
        centerMarker.setPositionByPixels(screenLocation.x, screenLocation.y);
    }

    void initMarkerOptions() {
        // Anchoring at 0.5, 0.5 puts the middle of the icon on the position.
        markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin));
    }

    public void searchPois(int pageIndex) {
        // The query has an empty keyword and type, the current city code, and 10 results per page.
        // The bound is a 1000 m circle around the pin. The pin must already exist, which holds
        // once the map has loaded.
        poiQuery = new PoiSearch.Query("", "", cityCode);
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageIndex);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerMarker.getPosition().latitude, centerMarker.getPosition().longitude), 1000));
        KLog.e(centerMarker.getPosition().latitude);
        KLog.e(centerMarker.getPosition().longitude);
        poiSearch.setQuery(poiQuery);
        poiSearch.searchPOIAsyn();
    }

    public void requestAddress(LatLonPoint point) {
        // Reverse-geocodes within 50 m of the point using the "autonavi" coordinate type; the
        // answer arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 50, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 1000 is the AMap search success code; any other code is treated as a failed page.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(poiQuery)) {
                    List<PoiItem> pois = poiResult.getPois();
                    if (pois != null && pois.size() > 0) {
                        // Page 1 replaces the list, and later pages are appended and the list is
                        // notified. For example, two full pages show 20 rows.
                        if (pageIndex == 1) {
                            poiItems = pois;
                            locationAdapter.setNewData(poiItems);
                            locationAdapter.loadMoreComplete();
                        } else {
                            poiItems.addAll(pois);
                            locationAdapter.notifyDataSetChanged();
                            locationAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends load-more, and on page 1 it also empties the list.
                        if (pageIndex == 1) {
                            poiItems = new ArrayList<>();
                            locationAdapter.setNewData(poiItems);
                        }
                        locationAdapter.loadMoreComplete();
                        locationAdapter.loadMoreEnd();
                    }
                }
            }
        } else {
            // A failed later page keeps the rows already shown and steps pageIndex back; a failed
            // first page clears the list.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
                locationAdapter.loadMoreFail();
            } else {
                poiItems = new ArrayList<>();
                locationAdapter.setNewData(poiItems);
            }
            showToast("获取周边位置失败");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Success requires a formatted address; it then takes the city code and restarts paging
        // from page 1 around the pin.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                pageIndex = 1;
                searchPois(pageIndex);
            } else {
                errorMessage = "获取具体位置失败";
                showToast(errorMessage);
                // Any failed reverse geocode empties the list, so places from an earlier centre
                // are not left on screen.
                poiItems = new ArrayList<>();
                locationAdapter.setNewData(poiItems);
            }
        } else {
            errorMessage = "获取具体位置失败";
            showToast(errorMessage);
            poiItems = new ArrayList<>();
            locationAdapter.setNewData(poiItems);
        }
    }

    /**
     * This field is shared by the adapter setup and the search callbacks: page 1 and failures
     * assign a new list, and later pages append to it.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
