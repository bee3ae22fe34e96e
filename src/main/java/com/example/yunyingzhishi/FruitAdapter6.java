/*
 * Binds Fruit6 coupon items to fruit_item2 rows, tints one highlighted position and hands item
 * clicks to an outside listener. The adapter is itself the click listener of every row view.
 * onBindViewHolder stores a tag string on the row, and onClick forwards that tag to whichever
 * OnRecyclerViewItemClickListener was set. thisPosition, set from outside, decides which row gets
 * the highlight color on its next bind.
 */
package com.example.yunyingzhishi;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FruitAdapter6 extends RecyclerView.Adapter<FruitAdapter6.ViewHolder> implements View.OnClickListener {
    /**
     * Defaults to 0, so the first row is highlighted until setThisPosition is called; setting it
     * does not rebind anything, so rows already on screen keep their old color until the adapter
     * is notified.
     */
    private int thisPosition;

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }


    // 声明自定义的点击事件接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<Fruit6> mFruit6;

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (String) v.getTag());
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View xuanpinView;
        ImageView fruitimage;
        TextView fruittitle;
        TextView fruitxianjia;
        TextView fruitquanhoujia;
        TextView fruitqiangquan;

        public ViewHolder(View view) {
            super(view);
            xuanpinView = view;
            fruitimage = (ImageView) view.findViewById(R.id.imageView2);
            fruittitle = (TextView) view.findViewById(R.id.fruit_title2);
            fruitxianjia = (TextView) view.findViewById(R.id.fruit_xianjia);
            fruitquanhoujia=(TextView) view.findViewById(R.id.fruit_quanhoujia2);
            fruitqiangquan=(TextView)view.findViewById(R.id.fruit_qiangquan);
        }
    }

    public FruitAdapter6(List<Fruit6> fruit6) {
        mFruit6 = fruit6;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fruit_item2,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // One shared listener serves every row; rows are told apart by the tag set at bind time,
        // not by holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,int position){
        Fruit6 fruit6=mFruit6.get(position);
        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(fruit6.getCoupon_click_url()+"$"+position);
        if(position ==getThisPosition()){
            holder.itemView.setBackgroundColor(Color.parseColor("#ffe4e1"));
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        Glide.with(App.getContext())
                .load("http:"+fruit6.getPict_url())
                .override(504,504)
                .centerCrop()
                .into(holder.fruitimage);
        holder.fruittitle.setText(fruit6.getTitle());
        holder.fruitxianjia.setText("\n现价￥"+fruit6.getZk_final_price()+"比率："+fruit6.getCommission_rate()+"销量："+fruit6.getVolume());
        // Both fields must parse as numbers; e.g. price "39.9" and coupon "10" give 29.9, shown as
        // "￥29.90".
        holder.fruitquanhoujia.setText("￥"+String.format("%.2f", Double.parseDouble(fruit6.getZk_final_price())-Double.parseDouble(fruit6.getCoupon_amount())));
        holder.fruitqiangquan.setText("抢天猫"+fruit6.getCoupon_amount()+"券");
    }

    @Override
    public int getItemCount(){
        return mFruit6.size();
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    /**
     * 设置自定义的监听器
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
