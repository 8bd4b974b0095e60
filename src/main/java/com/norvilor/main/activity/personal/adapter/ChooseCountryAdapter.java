/*
 * Shows country or area entries in a RecyclerView, one row per entry with its name and code, and
 * reports taps on a row to a listener. The owner fills the rows through setData, which replaces
 * the contents of the internal list and redraws every row. onBindViewHolder and getItemCount read
 * that same list, so the rows always reflect the last setData call.
 */
package com.norvilor.main.activity.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.bean.CountryAndAreaBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryAdapter extends RecyclerView.Adapter<ChooseCountryAdapter.MyViewHolder> {


    /**
     * The adapter owns this list; setData copies the entries into it instead of keeping the
     * caller's list, so later changes to the caller's list show only after setData is called
     * again.
     */
    private List<CountryAndAreaBean.Data> mdataRecord = new ArrayList<>();
    private List<CountryAndAreaBean.Data> filteredRecord = new ArrayList<>();


    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, CountryAndAreaBean.Data data);
    }

    // 在Adapter中添加数据更新方法
    public void setData(List<CountryAndAreaBean.Data> rData) {
        // Clearing before addAll makes each call a full replacement, not an append, and an empty
        // input leaves zero rows.
        mdataRecord.clear(); // 清空记录数据 数据源
        mdataRecord.addAll(rData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建视图并返回ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_country_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CountryAndAreaBean.Data data = mdataRecord.get(position);

        String country = data.getCountry();
        String code = data.getCode();
        holder.country_and_area_tv.setText(country);
        holder.country_code_tv.setText(code);


        // The listener is attached on every bind because recycled holders are reused for other
        // positions; it looks the entry up by the position captured at bind time, and with no
        // listener set a tap does nothing.
        holder.choose_area_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 在ViewHolder中处理点击事件
                if (listener != null) {
                    listener.onItemClick(view, mdataRecord.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回数据列表的大小
        return mdataRecord.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView country_and_area_tv;
        public RelativeLayout choose_area_rl;
        public TextView country_code_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            country_and_area_tv = itemView.findViewById(R.id.country_and_area_tv);
            choose_area_rl = itemView.findViewById(R.id.choose_area_rl);
            country_code_tv = itemView.findViewById(R.id.country_code_tv);
        }
    }
}
