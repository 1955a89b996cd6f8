/*
 * Finds the device's position with LocationManager, turns it into a MyAddress by reverse
 * geocoding, and hands that address to UseData, a file and EventBus before telling a
 * findLocationListen whether it worked. One lazily built instance is shared. Its constructor runs
 * a lookup at once with no listener set, and refreshLocation sets a listener and runs another.
 * getLocation picks a provider and uses a cached fix or falls back to the network one. It then
 * registers locationListener, so every later fix repeats showLocation and getAddress.
 * removeLocationUpdatesListener unregisters that listener and clears the instance, so the next
 * getInstance builds a new one and starts over.
 */
package com.peldenia.pt.new_virus.location2;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.peldenia.pt.new_virus.bean.MyAddress;
import com.peldenia.pt.new_virus.utils.UseData;
import com.peldenia.pt.utils.FileUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取定位
 */
public class LocationUtils {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object;
     * removeLocationUpdatesListener sets it back to null.
     */
    private static volatile LocationUtils uniqueInstance;
    /**
     * The context from the call that built the instance; contexts passed to later getInstance
     * calls are ignored. It serves the system service, the toast, the settings screen, the
     * geocoder and storage.
     */
    private Context mContext;
    /**
     * Null until refreshLocation sets it, so the lookup started by the constructor produces no
     * callbacks. Each refresh replaces it rather than adding a second listener.
     */
    private findLocationListen findLocationListen;

    private LocationUtils(Context context) {
        mContext = context;
        getLocation();
    }


    /**
     * Locks only while no instance exists; the second null check stops two threads that both
     * passed the first check from building two instances.
     */
    public static LocationUtils getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new LocationUtils(context);
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * onCompletion follows a fix whose address was stored; onError follows no fix or no address.
     * Location updates keep arriving after a refresh, so either may be called many times.
     */
    public interface findLocationListen{
        void onCompletion();
        void onError();
    }

    /**
     * 刷新定位
     */
    public void refreshLocation(findLocationListen findLocationListen){
        // Does nothing once the singleton has been cleared. The listener is stored on the live
        // instance before its lookup so a cached fix already reaches it.
        if (uniqueInstance != null) {
            uniqueInstance.findLocationListen = findLocationListen;
            uniqueInstance.getLocation();
        }
    }


    /**
     * 获取当前定位
     */
    private void getLocation() {
        // Kept in the field so removeLocationUpdatesListener can unregister later;
        // getLngAndLatWithNetwork fetches its own copy.
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Passing true returns only enabled providers, so a switched-off GPS falls through to the
        // network check.
        final List<String> providers = locationManager.getProviders(true);
        String provider;

        // GPS wins whenever it is enabled, even if the network provider is enabled too.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {//优先定位GPS_PROVIDER
            //如果是GPS
            System.out.println("=====定位GPS_PROVIDER=====");
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            System.out.println("=====定位NETWORK_PROVIDER=====");
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            System.out.println("=====定位NO_PROVIDER=====");
            // With no enabled provider (also what a missing location permission leaves), no
            // updates are registered and findLocationListen gets onError.
            Toast.makeText(mContext, "No location provider to use",
                    Toast.LENGTH_SHORT).show();
            /***
             *   如果没打开gps和网络定位，则跳转到系统的定位界面
             */
            Intent intent = new Intent();
            // Opens the system location settings so the user can turn a provider on; this path
            // registers no updates, so a new lookup needs refreshLocation.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);
            showLocation(null);
            // Returning here skips both the cached read and the update registration below.
            return;
        }
        //获取Location
        try {
            // Without location permission the exception is only logged, and lastKnownLocation keeps
            // whatever fix an earlier call stored.
            lastKnownLocation = locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            Log.e("获取异常22", e.getMessage());
        }

        // A null cached fix from the chosen provider is not reported here; the network path
        // decides the callback instead.
        if (lastKnownLocation != null) {
            System.out.println("==定位显示当前设备的位置信息==");
            showLocation(lastKnownLocation);
        }else{
            System.out.println("==定位Google服务被墙的解决办法==");
            getLngAndLatWithNetwork();
        }

        // Registered after the cached fix is handled, so the listener can be told once now and
        // again on the first update. 5000 ms and 10 m are the minimum time and distance between
        // updates.
        try {
            //监视地理位置变化
            //第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
            locationManager.requestLocationUpdates(provider, 5000, 10, locationListener);
        } catch (SecurityException e) {
            Log.e("获取异常11", e.getMessage());
        }
    }

    /**
     * Set by getLocation and used by removeLocationUpdatesListener to unregister.
     */
    private LocationManager locationManager;
    /**
     * Kept across calls; a null read replaces it, so it holds the most recent cache result that
     * did not throw.
     */
    Location lastKnownLocation;
    /**
     * One shared object for every registration; removeUpdates matches by this reference, so
     * replacing it would leave older registrations active.
     */
    private LocationListener locationListener = new LocationListener() {

        /**
         * 位置信息变化时触发
         */
        public void onLocationChanged(Location location) {
            System.out.println("==onLocationChanged==");
            Log.e("定位44",location.getLatitude()+"看看");
            // Each fix geocodes again and calls the current listener again.
            showLocation(location);
        }

        /**
         * GPS状态变化时触发
         */
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status, enable and disable events are only logged; none of them starts a new lookup.
            Log.e("定位11",provider +"看看");
        }

        /**
         * GPS开启时触发
         */
        public void onProviderEnabled(String provider) {
            Log.e("定位22",provider +"看看");
        }

        /**GPS禁用时触发
         */
        public void onProviderDisabled(String provider) {
            Log.e("定位33",provider +"看看");
        }
    };

    /**
     * 显示地理位置经度和纬度信息
     */
    private void showLocation(Location location) {
        // A fix whose address is stored reports onCompletion. No fix, or one that geocoding finds
        // nothing for or fails on, reports onError.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Geocoding runs synchronously on whatever thread delivered the fix, so this call
            // blocks until the geocoder answers or fails.
            boolean found = getAddress(latitude,longitude);
            if (findLocationListen != null && found){
                findLocationListen.onCompletion();
            } else if (findLocationListen != null){
                findLocationListen.onError();
            }
            Log.e("定位", "经度"+latitude+"  纬度"+longitude);
        }else{
            if (findLocationListen != null){
                findLocationListen.onError();
            }
        }
    }

    /**
     * 通过经纬度获取地址逆编译
     * @param latitude
     * @param longitude
     * @return whether an address was found and stored
     */
    public boolean getAddress(double latitude, double longitude) {
        //获取自己语言环境的地址格式
        Geocoder gc = new Geocoder(mContext, Locale.getDefault());
        List<Address> locationList =null;
        //通过传入的经纬度转换成地址信息
        try {
            // Asks for at most one result, so only the first match is used.
            locationList = gc.getFromLocation(latitude, longitude, 1);

            // A null or empty result means the coordinates gave no address; false is returned
            // after logging.
            if (locationList != null && locationList.size() > 0) {
                //获取地址的集合
                Address address = locationList.get(0);
                //获取国家
                String countryName = address.getCountryName();
                //获取国家编码
                String countryCode = address.getCountryCode();
                //获取省份
                String adminArea = address.getAdminArea();
                //获取城市
                String locality = address.getLocality();
                //获取区
                String qu = address.getSubLocality();
                //获取城市2
                String subAdminArea = address.getSubAdminArea();
                //获取街道
                String featureName = address.getFeatureName();

                // Longitude is passed before latitude. The sub admin area and the address lines
                // are not carried into MyAddress.
                MyAddress myaddress = new MyAddress(address.getCountryName(), address.getAdminArea(), address.getLocality(),
                        address.getSubLocality(), address.getFeatureName(), address.getCountryCode(), longitude, latitude);
                // The same object is stored under the key "MyAddress", written to a file of that
                // name and posted to EventBus, all before true is returned and the listener's
                // onCompletion runs.
                UseData.setData(mContext, myaddress, "MyAddress");

                //将地址信息保存到本地
                FileUtils.writeFileDataAll(mContext,"MyAddress",myaddress);

                //发送给外部信息
                EventBus.getDefault().post(myaddress);


                // Address lines are read from index 0 until the first null and are only printed.
                for (int i = 0; ; i++) {
                    String addressLine = address.getAddressLine(i);
                    if (addressLine == null) {
                        break;
                    } else {
                        System.out.println("addressLine====="+addressLine);
                    }
                }


                //拼接地址信息用于日志输出
                String currentPosition = "latitude is " + latitude + "\n" +
                        "longitude is " + longitude + "\n" +
                        "countryName is " + countryName + "\n" +
                        "countryCode is " + countryCode + "\n" +
                        "adminArea is " + adminArea + "\n" +
                        "locality is " + locality + "\n" +
                        "qu is " + qu + "\n" +
                        "subAdminArea is " + subAdminArea + "\n" +
                        "featureName is " + featureName;
                Log.e("定位结果", currentPosition+"看看");
                return true;

            }else{
                Log.e("定位结果333","看看");
            }

        } catch (IOException e) {
            // An IOException, such as an unreachable geocoder, is logged and ends in false, which
            // showLocation turns into onError.
            e.printStackTrace();
            Log.e("定位结果222",""+e);
        }
        return false;
    }


    /****
     * 清空单例里的对象
     * 清除位置更新监听器
     */
    public void removeLocationUpdatesListener() {
        // Clearing uniqueInstance before unregistering also turns this object's refreshLocation
        // into a no-op.
        if (locationManager != null) {
            //清空单例里的对象
            uniqueInstance = null;
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * A null cached network fix, or none for want of the permission, goes to showLocation and ends
     * in onError. Registered updates may still arrive later.
     */
    private void getLngAndLatWithNetwork() {
        // A local variable that shadows the field; the field keeps the manager from getLocation.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Network updates are registered before the cached read, with the same 5000 ms and 10
            // m limits and the shared listener.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
            Log.e("定位55","看看");
        } catch (SecurityException e) {
            Log.e("获取异常33",e.getMessage());
        }

        try {
            Log.e("定位66","看看");
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            showLocation(location);

        }catch (SecurityException e){
            Log.e("获取异常44",e.getMessage());
            // A permission failure reports onError straight away instead of leaving the caller
            // waiting.
            showLocation(null);
        }
        Log.e("这里", "hh");

    }



}
