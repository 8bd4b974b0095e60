/*
 * Shows frequently asked questions as an accordion in which at most one answer is open at a time.
 * The adapter keeps the caller's list by reference and tracks the open row in
 * lastShowAnswerItemPosition, where -1 means no row is open. Binding always draws a row collapsed.
 * A tap expands or collapses the tapped holder directly, and if another row was open it asks
 * RecyclerView to rebind that row, which folds it back through the collapsed default in
 * onBindViewHolder.
 */
package com.norvilor.main.activity.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.bean.CountryAndAreaBean;
import com.norvilor.main.activity.personal.bean.FrequentQuestionBean;

import java.util.List;

public class FrequentlyAskedAdapter extends RecyclerView.Adapter<FrequentlyAskedAdapter.MyViewHolder> {

    private List<FrequentQuestionBean.Data.DataItem> dataItems;
    private OnItemClickListener listener;
    /**
     * Only the click handler below changes this value: it is either -1 or the adapter position of
     * the row whose answer is showing.
     */
    int lastShowAnswerItemPosition = -1; // 上次显示答案的位置

    public interface OnItemClickListener {
        void onItemClick(View view, CountryAndAreaBean.Data data);
    }

    public FrequentlyAskedAdapter(List<FrequentQuestionBean.Data.DataItem> rData) {
        dataItems = rData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建视图并返回ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frequently_asked_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FrequentQuestionBean.Data.DataItem data = dataItems.get(position);

        holder.item_title_textview.setText(data.getQuestion());
        holder.content_textview.setText(data.getAnswer());
        // Every bind starts collapsed with the down arrow, so rebinding a row through
        // notifyItemChanged is what closes an answer that was open.
        holder.content_textview.setVisibility(View.GONE);
        holder.drop_down_imageview.setImageResource(R.mipmap.drop_down_btn_icon);

        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //逻辑解析：点击一个条目时，如果上一次展开的条目没有关闭，需要先关闭上一次的条目
                if (lastShowAnswerItemPosition != -1 && lastShowAnswerItemPosition != position) {
                    notifyItemChanged(lastShowAnswerItemPosition); // 通知上次的条目发生变化（折叠）
                    lastShowAnswerItemPosition = -1; // 更新显示答案的位置
                }
                //没有条目展开或者同时点击时，点开的条目执行展开操作
                //说明没有条目展开，记录当前点击的条目为上次已展开的条目
                if (lastShowAnswerItemPosition == -1) {
                    // The row being opened is changed in place on its holder, so it needs no
                    // rebind.
                    lastShowAnswerItemPosition = position;
                    //展开答案和隐藏下拉按钮
                    holder.content_textview.setVisibility(View.VISIBLE);
                    holder.drop_down_imageview.setImageResource(R.mipmap.up_btn_icon);
                } else if (lastShowAnswerItemPosition == position) {
                    //说明该条目展开，点击时，需收起该条目
                    lastShowAnswerItemPosition = -1; // 更新显示答案的位置
                    //收起答案和显示下拉按钮
                    holder.content_textview.setVisibility(View.GONE);
                    // This branch runs when the open row is tapped again, because the first check
                    // skips a matching position; once the marker is back at -1, the next tap on
                    // any row opens it without folding another.
                    holder.drop_down_imageview.setImageResource(R.mipmap.drop_down_btn_icon);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // 返回数据列表的大小
        return dataItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout item_rl;
        public TextView item_title_textview;
        public ImageView drop_down_imageview;
        public TextView content_textview;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_rl = itemView.findViewById(R.id.item_rl);
            item_title_textview = itemView.findViewById(R.id.item_title_textview);
            drop_down_imageview = itemView.findViewById(R.id.drop_down_imageview);
            content_textview = itemView.findViewById(R.id.content_textview);
        }
    }
}
