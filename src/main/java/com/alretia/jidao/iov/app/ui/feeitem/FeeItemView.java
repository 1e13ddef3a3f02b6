/*
 * Fee card that shows the renewal term options for services, in one of two modes. In TYPE_ONE mode
 * it shows a single service's id, licence and end date. In TYPE_MORE mode it shows a count and a
 * total for a list of services, using the first service's name and price list. A horizontal
 * RecyclerView holds the options. When one is clicked, the adapter records it, more-mode
 * recomputes the total, and a FeeChangeEvent is posted on the global bus. Callers call setType
 * first, then setOneData or setMoreData, then read the choice through getChooseYM, getOneMoney and
 * getNum.
 */
package com.alretia.jidao.iov.app.ui.feeitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.event.FeeChangeEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.AmountUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;

import java.util.ArrayList;

/**
 * 年限-价格
 */
public class FeeItemView extends LinearLayout {
    public static final String TYPE_ONE = "type_one";
    public static final String TYPE_MORE = "type_more";
    /**
     * Null until setType is called; setType treats any value other than TYPE_MORE as one-service
     * mode.
     */
    private String type;
    public String getType() {
        return type;
    }

    public YearMoney getChooseYM() {
        return adapter.getChoose();
    }

    private final TextView serviceName;
    private final View oneLayout;
    private final View more_type_info;
    private final TextView moreTotal;
    private final View more_space;
    private final TextView oneDeviceId;
    private final TextView oneCarLicense;
    private final TextView oneEndTime;
    private final TextView moreNum;
    private final RecyclerView yearMoneyList;
    private FeeItemAdapter adapter;
    private ServiceEntity feeEntity;

    public ServiceEntity getFeeEntity() {
        return feeEntity;
    }

    public ArrayList<ServiceEntity> getValue() {
        return value;
    }

    private ArrayList<ServiceEntity> value;

    /**
     * Call this before setting data, because the adapter only applies itemWidth to rows bound
     * after this call.
     */
    public void setType(String type, int itemWidth) {
        this.type = type;
        if (TYPE_MORE.equals(type)) {
            ViewUtils.visible(more_type_info, moreTotal, more_space);
            ViewUtils.gone(oneLayout);
        } else {
            ViewUtils.gone(more_type_info, moreTotal, more_space);
            ViewUtils.visible(oneLayout);
        }
        adapter.setWidth(itemWidth);
    }

    public int getNum() {
        // Any type other than TYPE_ONE, including null, reads value.size(), so setMoreData must
        // have been given a non-null list.
        return TYPE_ONE.equals(type) ? 1 : value.size();
    }


    public FeeItemView(Context context) {
        this(context, null);
    }

    public FeeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View inflate = LayoutInflater.from(context).inflate(R.layout.fee_item_view, this);
        serviceName = (TextView) inflate.findViewById(R.id.service_name);
        oneLayout = inflate.findViewById(R.id.one);
        more_type_info = inflate.findViewById(R.id.more_type_info);
        moreTotal = (TextView) inflate.findViewById(R.id.more_total);
        more_space = inflate.findViewById(R.id.more_space);
        oneDeviceId = (TextView) inflate.findViewById(R.id.one_service_id);
        oneCarLicense = (TextView) inflate.findViewById(R.id.one_car_license);
        oneEndTime = (TextView) inflate.findViewById(R.id.one_end_time);
        moreNum = (TextView) inflate.findViewById(R.id.more_num);
        yearMoneyList = (RecyclerView) inflate.findViewById(R.id.year_money);

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the term options out in a single row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // 设置布局管理器
        yearMoneyList.setLayoutManager(layoutManager);

        // The listener can refer to adapter because clicks only arrive after the field has been
        // assigned.
        adapter = new FeeItemAdapter(context, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                if (object instanceof YearMoney) {
                    adapter.setChooseYear((YearMoney) object);
                    // One-service mode has no total on screen, so only more-mode recomputes it.
                    if (TYPE_MORE.equals(type)) {
                        setTotal();
                    }
                    EventBusManager.global().post(new FeeChangeEvent());
                }
            }
        });

        yearMoneyList.setAdapter(adapter);
    }

    /**
     * serviceEntity must be non-null. A null price list leaves the adapter showing its previous
     * options.
     */
    public void setOneData(ServiceEntity serviceEntity) {
        feeEntity = serviceEntity;
        serviceName.setText(serviceEntity.serviceName);
        // An empty licence is shown as "--".
        oneCarLicense.setText(MyTextUtils.isEmpty(serviceEntity.lisence) ? "--" : serviceEntity.lisence);
        oneDeviceId.setText(serviceEntity.serviceId);
        oneEndTime.setText(TimeUtils.getDate(serviceEntity.endTimestamp, "yyyy-MM-dd"));
        if (serviceEntity.servicePriceList != null) {
            adapter.setData(serviceEntity.servicePriceList);
        }
    }

    public void setMoreData(ArrayList<ServiceEntity> list) {
        value = list;
        // A null or empty list leaves the name, count and options unchanged. setTotal still runs
        // and shows ¥0 when it cannot multiply, for example when the list is null.
        if (list != null && !list.isEmpty()) {
            feeEntity = list.get(0);
            serviceName.setText(feeEntity.serviceName);
            moreNum.setText(String.valueOf(list.size()));
            if (feeEntity.servicePriceList != null) {
                adapter.setData(feeEntity.servicePriceList);
            }
        }
        setTotal();
    }

    public String getOneMoney() {
        return adapter.getChooseOneMoney();
    }

    /**
     * The chosen price string is parsed as an int and multiplied by the service count: with price
     * "1000" and 3 services, "3000" goes to changeF2Y. Any exception, such as a non-numeric price
     * or a null list, leaves the text at ¥0.
     */
    private void setTotal() {
        String total = "0";
        try {
            total = AmountUtils.changeF2Y(String.valueOf(Integer.valueOf(getOneMoney()) * value.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        moreTotal.setText("¥" + total);
    }
}
