/*
 * Gets the device location through the AMap location client for any activity that extends this
 * class. getLocation checks the runtime location permissions on API 23 and above, then either asks
 * for them or calls startLocation. startLocation builds the client once with defaultOption and
 * registers this activity as its listener. Each result arrives in onLocationChanged, which updates
 * address, lat and lng and calls the onLocatioFinish or onLocationError hook for subclasses to
 * override. While alwaysLocation is true, every result also stops the client, and onDestroy
 * releases it.
 */
package com.tt.video.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tt.video.utils.ToastUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocation;

/**
 *<pre>
 *     desc  : 定位的基类
 * </pre>
 */
public abstract class BaseLocationActivity extends AppCompatActivity implements AMapLocationListener {

    /**
     * Log tag used in onLocationChanged; a subclass can reassign it to tell its own log lines
     * apart.
     */
    public String tag = "BaseLocationActivity";
    //声明定位客户端对象
    public AMapLocationClient locationClient = null;
    //声明定位参数对象
    public AMapLocationClientOption locationOption = null;
    /**
     * Only replaced when a successful fix carries a non-empty address, so it keeps the last known
     * address across failed fixes.
     */
    public String address = "";
    /**
     * lat and lng are set from each successful fix and reset to 0 on each failed one.
     */
    public double lat;
    public double lng;
    /**
     * True by default, so each success or failure stops the client and the 30-second continuous
     * mode yields one result per start; set it to false to keep receiving updates.
     */
    public boolean alwaysLocation = true;//是否每次定位，都把定位停止

    /**
     * 定位的默认设置
     */
    private AMapLocationClientOption defaultOption() {
        // Continuous high-accuracy mode: a fix every 30000 ms, a 10000 ms network timeout, cache
        // on and address lookup on. The protocol setter below is static, so it applies to every
        // AMap client in the process, not just this option.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //高精度模式（gps+网络）
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //非一次性定位
        option.setOnceLocation(false);

        //定位间隔
        option.setInterval(30000L);

        //设置网络请求超时时间
        option.setHttpTimeOut(10000L);

        //设置是否开启定位缓存机制
        option.setLocationCacheEnable(true);

        //设置是否优先返回GPS定位结果
        option.setGpsFirst(false);

        //设置是否单次定位
        option.setOnceLocationLatest(false);

        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        //设置是否使用传感器定位
        option.setSensorEnable(false);

        //设置是否开启wifi扫描
        option.setWifiScan(true);

        //设置是否返回地址信息
        option.setNeedAddress(true);

        //设置缓存模式
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        //设置使用场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        return option;
    }

    /**
     * Entry point for subclasses: it either starts locating at once or waits for the permission
     * result, which then starts locating from onRequestPermissionsResult.
     */
    public void getLocation() {
        if (showCheckPermissions()) {
            // Asks again for both permissions if either one is missing.
            if (ContextCompat.checkSelfPermission(BaseLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(BaseLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 8 is the value onRequestPermissionsResult matches on; the answer
                // arrives later through that callback, not here.
                ActivityCompat.requestPermissions(BaseLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 8);
            } else {
                startLocation();
            }
        } else {
            // Below API 23 permissions are granted at install time, so locating starts directly.
            startLocation();
        }
    }

    /**
     * 是否检查权限，6.0以上才有
     */
    public boolean showCheckPermissions() {
        // True from Android 6.0 (API 23), where location permissions must be granted at runtime.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 权限申请结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass and subclasses.
        if (requestCode == 8) {
            // grantResults follows the order of the request array: [0] is fine location, [1] is
            // coarse location. Either one is enough to locate.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startLocation();
            } else {
                // On denial only a toast is shown; locating does not start and onLocationError is
                // not called.
                ToastUtils.getInstance(BaseLocationActivity.this).showMessage("需要定位权限");
            }
        }
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // Only the first call builds the client. Later calls start the same client again, so
        // updates resume after stopLocation.
        if (locationClient == null) {
            // Any exception while building or starting the client goes to onLocationError with the
            // exception message.
            try {
                //初始化定位
                locationClient = new AMapLocationClient(this);
                //初始化定位参数
                locationOption = defaultOption();
                // 给定位客户端对象设置定位参数
                locationClient.setLocationOption(locationOption);
                // 设置定位监听
                locationClient.setLocationListener(this);
                //启动定位
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("111111", "定位失败 " + e.getMessage());
                onLocationError(e.getMessage());
            }
        } else {
            // Restarts the existing client with the options it already has, for example after
            // stopLocation.
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Stops updates but keeps the client, so a later startLocation resumes it without
        // rebuilding.
        if (locationClient != null) locationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        // Destroying and nulling the client means a later startLocation would build a fresh one.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * These lifecycle overrides only call super; locating is not paused or resumed with the
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result only shows a toast: no hook runs, the fields are unchanged and the client
        // is not stopped.
        if (aMapLocation != null) {
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getErrorCode() == 0) {
                sb.append("定位成功" + "\n");
                sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
                sb.append("经度: " + aMapLocation.getLongitude() + "\n");
                sb.append("纬度: " + aMapLocation.getLatitude() + "\n");
                sb.append("精度: " + aMapLocation.getAccuracy() + "米" + "\n");
                sb.append("速度: " + aMapLocation.getSpeed() + "米/秒" + "\n");
                sb.append("角度: " + aMapLocation.getBearing() + "\n");
                sb.append("城市编码: " + aMapLocation.getCityCode() + "\n");
                sb.append("区域编码: " + aMapLocation.getAdCode() + "\n");
                if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                    this.address = aMapLocation.getAddress();
                }
                // Coordinates are stored before the hook runs, so onLocatioFinish can read lat,
                // lng and address from the fields.
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                Log.e(tag, "定位成功 lat = " + lat);
                onLocatioFinish(aMapLocation);
                // Stops only after the hook has returned.
                if (alwaysLocation) stopLocation();
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
                Log.e(tag, sb.toString());
                // Zeroing the coordinates keeps the fields from holding an older fix after a
                // failure.
                lat = 0;
                lng = 0;
                // The hook receives the full multi-line text with the error code, error info and
                // location detail.
                onLocationError(sb.toString());
                if (alwaysLocation) stopLocation();
            }
        } else {
            ToastUtils.getInstance(this).showMessage("定位失败，请检查手机网络状况");
        }
    }

    /**
     * 定位成功的回调
     */
    public void onLocatioFinish(AMapLocation aMapLocation) {

    }

    /**
     * 定位失败的回调
     */
    public void onLocationError(String location) {
    }
}
