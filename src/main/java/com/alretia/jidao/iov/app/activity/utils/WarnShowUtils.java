/*
 * Styles alert views from a risk level or an alert record. riskShow sets a TextView's label, text
 * color and rounded background for one of four risk levels. tipShow sets a title, an icon and a
 * detail text for each alert type. When isSmall is true it picks a compact icon and mostly
 * single-line text; otherwise it uses a larger icon and multi-line text. Both are static helpers
 * that keep no state and only write to the views they are given.
 */
package com.alretia.jidao.iov.app.activity.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.YJ;
import com.alretia.jidao.iov.app.activity.adapter.YJ_RISK;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;

public class WarnShowUtils {

    /**
     * Each of the four YJ_RISK levels maps to a fixed label, color and background drawable. Any
     * other level leaves the view as it was. Context.getColor and getDrawable(int) need API level
     * 23 or later.
     */
    public static void riskShow(Context context, int riskLevel, TextView risk) {
        switch (riskLevel) {
            case YJ_RISK.YuJingRiskHigh:
                risk.setText("高风险");
                risk.setTextColor(context.getColor(R.color.orange_FF5900));
                risk.setBackground(context.getDrawable(R.drawable.circle_orange_12dp_9_ff5_bg));
                break;
            case YJ_RISK.YuJingRiskMid:
                risk.setText("中风险");
                risk.setTextColor(context.getColor(R.color.orange_FF9900));
                risk.setBackground(context.getDrawable(R.drawable.circle_orange_12dp_9_ff9_bg));
                break;
            case YJ_RISK.YuJingRiskLow:
                risk.setText("低风险");
                risk.setTextColor(context.getColor(R.color.blue_4B5AFF));
                risk.setBackground(context.getDrawable(R.drawable.circle_blue_12dp_9_4b5_bg));
                break;
            case YJ_RISK.YuJingRiskTip:
                risk.setText("提示");
                risk.setTextColor(context.getColor(R.color.green_08BB92));
                risk.setBackground(context.getDrawable(R.drawable.circle_green_12dp_9_08b_bg));
                break;
        }
    }

    /**
     * data must be non-null, because alarmDes and alarmId are read unconditionally. title, content
     * and img may each be null, and a null view is simply skipped. An alarmId that matches no case
     * sets only the title.
     */
    public static void tipShow(Context context, WarnEntity data, TextView title, TextView content, ImageView img, boolean isSmall) {
        if (title != null) {
            title.setText(data.alarmDes);
        }
        // Each case picks one of two icons by isSmall and, for most types, one of two text
        // layouts. Which alarm fields are shown depends on the type, for example speeds, voltage,
        // duration, fault codes or fence name.
        switch (data.alarmId) {
            case YJ.YuJingTypeDeviceCaixie:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_zhongduanbeichai);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_disass);
                    }
                }
                if (content != null) {
                    content.setText("终端被拆卸期间将无法采集车辆数据");
                }
                break;
            case YJ.YuJingTypeDeviceJieru:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_jieru);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_access);
                    }
                }
                if (content != null) {
                    if (isSmall) {
                        // Same welcome message in both forms; the large form breaks it across two
                        // lines.
                        content.setText("欢迎使用已开始采集车辆数据");
                    } else {
                        content.setText("欢迎使用\n已开始采集车辆数据");
                    }

                }
                break;
            case YJ.YuJingTypeDeviceDianyadi:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_100px_dianya);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_battery);
                    }
                }
                if (content != null) {
                    // The voltage is appended as it is. For example, batteryVoltage 11.8 gives a
                    // second line ending in 11.8V, under the fixed 12.2V advice.
                    content.setText("建议电压不低于12.2V\n当前电压：" + data.batteryVoltage + "V");
                }
                break;
            case YJ.YuJingTypeEventChaoSu:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_chaosujiashi);
                    } else {
                        img.setImageResource(R.drawable.icon_chaosuxingshi);
                    }
                }
                if (content != null) {
                    if (isSmall) {
                        // Both speeds are inserted as they are. The small layout keeps them on one
                        // line, and the large one breaks after the limit. For example, limitSpeed
                        // 80 and carSpeed 95 put 80 and 95 on separate lines.
                        content.setText("预警时速：" + data.limitSpeed + "公里/小时，实际车速：" + data.carSpeed + "公里/小时" );
                    } else {
                        content.setText("预警时速：" + data.limitSpeed + "公里/小时\n实际车速：" + data.carSpeed + "公里/小时" );
                    }
                }
                break;
            case YJ.YuJingTypeEventPilao:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_pilaojiashi);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_fatigue);
                    }
                }
                if (content != null) {
                    // The duration is shown in minutes, followed by fixed advice to rest twenty
                    // minutes before driving on.
                    content.setText("已连续行驶" + data.duration + "分钟 请休息20分钟再行驶");
                }
                break;
            case YJ.YuJingTypeEventJijia:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_jijiasu);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_accelerate);
                    }
                }
                if (content != null) {
                    content.setText("易增加油耗，对发动机、轮胎、悬挂等部件有损害");
                }
                break;
            case YJ.YuJingTypeEventJijian:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_jijiansu);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_slowdown);
                    }
                }
                if (content != null) {
                    content.setText("易造成追尾事故，对轮胎、悬挂、刹车等部件有损害");
                }
                break;
            case YJ.YuJingTypeEventJizhuan:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_jizhuanwan);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_corner);
                    }
                }
                if (content != null) {
                    content.setText("雨雪天气 易发生推头、甩尾，造成安全事故");
                }
                break;
            case YJ.YuJingTypeDeviceGuzhang:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_100px_cheliangguzhang);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_fault);
                    }
                }
                // Joins the fault codes with the enumeration comma 、. For example, P0101 and P0300
                // give P0101、P0300, and an empty list leaves only the prefix. faultList is read in
                // this case even when content is null, so it must be non-null whenever this alarm
                // type is shown.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.faultList.length; i++) {
                    if (i != 0) {
                        builder.append("、");
                    }
                    builder.append(data.faultList[i]);
                }
                if (content != null) {
                    content.setText("故障码：" + builder.toString());
                }
                break;
            case YJ.YuJingTypeDeviceTingWeilan:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_ting);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_itin);
                    }
                }
                if (content != null) {
                    if (isSmall) {
                        // The small form shows the stay duration and fence name. The large form
                        // adds the driver from getDriverName and labels the fence as a no-stay
                        // zone.
                        content.setText(String.format("停留时长：%s分钟\n围栏名称：%s", data.duration, data.gisLimitName));
                    } else {
                        content.setText(String.format("驾驶员：%s\n停留时长：%s分钟\n禁止停留：%s", data.getDriverName(), data.duration, data.gisLimitName));
                    }
                }
                break;
            case YJ.YuJingTypeDeviceWaichu:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_wurenwuwaichu);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_nowork);
                    }
                }
                if (content != null) {
                    if (isSmall) {
                        // The small layout clears the text entirely. Only the large one shows the
                        // driver and the distance of this trip.
                        content.setText("");
                    } else {
                        content.setText(String.format("驾驶员：%s\n本次行驶：%s公里", data.getDriverName(), data.distance));
                    }
                }
                break;
            case YJ.YuJingTypeDeviceRuweilan:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_jin);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_in);
                    }
                }
                if (content != null) {
                    if (isSmall) {
                        // Entry alerts and the exit alerts below share this layout: the fence name
                        // alone when small, and the driver plus the forbidden fence when large.
                        content.setText(String.format("围栏名称：%s", data.gisLimitName));
                    } else {
                        content.setText(String.format("驾驶员：%s\n禁止驶入：%s", data.getDriverName(), data.gisLimitName));
                    }
                }
                break;
            case YJ.YuJingTypeDeviceChuweilan:
                if (img != null) {
                    if (isSmall) {
                        img.setImageResource(R.drawable.icon_48px_chu);
                    } else {
                        img.setImageResource(R.drawable.sup_warn_out);
                    }
                }
                if (content != null) {
                    if (isSmall) {
                        content.setText(String.format("围栏名称：%s", data.gisLimitName));
                    } else {
                        // Mirrors the entry case but labels the fence as one that must not be
                        // left.
                        content.setText(String.format("驾驶员：%s\n禁止驶出：%s", data.getDriverName(), data.gisLimitName));
                    }
                }
                break;
        }
    }
}
