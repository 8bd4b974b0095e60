/*
 * Binds a list of TreatItem rows, each showing a date and a selected or unselected status icon.
 * setListData copies the caller's list into its own list and refreshes all rows. onBindViewHolder
 * formats the date and chooses the icon from the item's active and reset flags and from whether a
 * login token exists. Without a token, every row shows the unselected icon and "--/--".
 */
package com.norvilor.main.activity.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilor.main.R;
import com.norvilor.main.controller.userInfo.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TreatAdapter extends RecyclerView.Adapter<TreatAdapter.MyViewHolder> {
    Context mcontext;
    /**
     * Kept separate from the caller's list; setListData clears it and copies entries in, so later
     * changes to the caller's list do not show here until the next call.
     */
    private List<TreatItem> mListData=new ArrayList<>();
    public static final String TAG="TreatAdapter";
    public void setListData(Context context,List<TreatItem> list){
        this.mcontext=context;
        mListData.clear();
        if(list !=null){
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.treat_adapter_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try{
            TreatItem item=mListData.get(position);
            // "MM/dd" gives zero-padded month and day, so 5 March shows as "03/05".
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");//不能拼写错 分是小写，M是月
            String dateStr = sdf.format(item.getDate());
            holder.date_textview.setText(dateStr);
            // The icon chosen in this block is always replaced by one of the two branches below,
            // since one of them runs for every row.
            if(item.getIsReset()){
                // 复位
                holder.treat_status_imageview.setImageResource(R.mipmap.treat_no_selected_icon);
            }else {
                holder.treat_status_imageview.setImageResource(item.getActived()? R.mipmap.treat_selected_icon:R.mipmap.treat_no_selected_icon);
            }

            // A missing or empty token overrides the date and icon set above. With a token, the
            // selected icon needs active set and reset clear, so an item that is both active and
            // reset still shows unselected.
            if(TextUtils.isEmpty(UserInfoManager.getLoginToken())){
                holder.treat_status_imageview.setImageResource( R.mipmap.treat_no_selected_icon);
                holder.date_textview.setText("--/--");
            }else {
                holder.treat_status_imageview.setImageResource(item.getActived() && !item.getIsReset()? R.mipmap.treat_selected_icon:R.mipmap.treat_no_selected_icon);
            }

        }catch (Exception e){
            // Any exception while binding is only printed, and the row keeps whatever views were
            // already set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListData !=null ? mListData.size():0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView treat_status_imageview;
        public TextView date_textview;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            treat_status_imageview=itemView.findViewById(R.id.treat_status_imageview);
            date_textview=itemView.findViewById(R.id.date_textview);
        }
    }
}
