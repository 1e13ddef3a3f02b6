/*
 * Lets the user pick Amap (Gaode) or Baidu Maps from a list dialog and opens driving directions to
 * a destination in the chosen app. showChooseMap builds the dialog; the item click goes to
 * toGaodeNavi or toBaidu. Each of those first checks the installed-package list through
 * isAvilible. If the app is present it launches it with an ACTION_VIEW deep-link URI. If not, it
 * shows a one-button tip dialog instead. When no start point is given, each app is asked to route
 * from the device's current position.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.jidao.iov.app.util.ui.CommonActionDialog;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class OpenMapApp  {
    private static final int MAP_GAODE = 0;
    private static final int MAP_BAIDU = 1;

    /**
     * Loads every installed package and collects the names, then checks for an exact match. A null
     * package list yields false.
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * The label list and mList are separate lists that must stay index-aligned. Index 0 is the
     * Amap label and MAP_GAODE, and index 1 is the Baidu label and MAP_BAIDU, even though the
     * Baidu label is added after both type codes.
     */
    public static void showChooseMap(final Context context,final GpsLatLng start, final GpsLatLng gpsLatLng) {
        List<ActionDialogAdapter.FontColor> list = new ArrayList<>();
        final List<Integer> mList = new ArrayList<>();
        list.add(new ActionDialogAdapter.FontColor("高德地图"));
        mList.add(MAP_GAODE);
        mList.add(MAP_BAIDU);
        list.add(new ActionDialogAdapter.FontColor("百度地图"));
        final CommonActionDialog mChooseDialog = new CommonActionDialog(context);
        mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The chooser is dismissed before the map app or the not-installed tip is shown.
                mChooseDialog.dismiss();
                // Turns the clicked row position into a map type through mList. A position with no
                // matching case does nothing.
                int type = mList.get(i);
                switch (type) {
                    case MAP_GAODE:
                        OpenMapApp.toGaodeNavi(context,start, gpsLatLng);
                        break;
                    case MAP_BAIDU:
                        OpenMapApp.toBaidu(context,start, gpsLatLng);
                        break;
                }

            }
        });
        mChooseDialog.setTopPrompt("", "");
        mChooseDialog.addDialogContent(list);
        mChooseDialog.show();
    }

    /**
     * Builds a baidumap direction URI from the public latitude and longitude fields and declares
     * them as gcj02 coordinates. The origin parameter is included only when start is non-null, so
     * Baidu otherwise picks its own starting point.
     */
    private static void toBaidu(Context context,GpsLatLng start, GpsLatLng gpsLatLng) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            Intent intent;
            if (start != null) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("baidumap://map/direction?" + "origin=" + start.latitude + "," + start.longitude
                                + "&destination=" + gpsLatLng.latitude + "," + gpsLatLng.longitude + "&coord_type=gcj02"));
            } else {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("baidumap://map/direction?" + "destination=" + gpsLatLng.latitude + "," + gpsLatLng.longitude + "&coord_type=gcj02"));
            }
            context.startActivity(intent);
        } else {
            // Shown when the app is missing. The button only dismisses the dialog and opens
            // nothing.
            DialogUtils.showOneBtn(context, context.getResources().getString(R.string.lovely_tip), "您未安装该应用!", "确定", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds an androidamap route URI from getLat and getLng. With a null start, slat and slon are
     * sent empty and the start name is "我的位置". The dev and t values are fixed in both branches.
     */
    private static void toGaodeNavi(Context context,GpsLatLng start, GpsLatLng gpsLatLng) {
        if (isAvilible(context, "com.autonavi.minimap")) {
            Intent intent;
            if (start != null) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("androidamap://route?" + "sourceApplication=appName&slat=" +
                                start.getLat() + "&slon=" +
                                start.getLng() + "&sname=起点&dlat=" +
                                gpsLatLng.getLat() + "&dlon=" +
                                gpsLatLng.getLng() + "&dname=目的地&dev=0&t=2"));
            } else {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("androidamap://route?" + "sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" +
                                gpsLatLng.getLat() + "&dlon=" +
                                gpsLatLng.getLng() + "&dname=目的地&dev=0&t=2"));
            }
            context.startActivity(intent);
        } else {
            DialogUtils.showOneBtn(context, context.getResources().getString(R.string.lovely_tip), "您未安装该应用!", "确定", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a qqmap routeplan URI for driving to the destination with an empty origin. Unlike the
     * other two, it starts the activity with no installed-package check.
     */
    private void toTencent(Context context, GpsLatLng gpsLatLng) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("qqmap://map/routeplan?"
                        + "type=drive&" + "from=&"
                        + "fromcoord=&" + "to=目的地&"
                        + "tocoord=" + gpsLatLng.getLat() + "," + gpsLatLng.getLng() + "&"
                        + "policy=0&" + "referer=appName"));
        context.startActivity(intent);
    }


}
