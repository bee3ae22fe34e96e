/*
 * Binds Fruit6a coupon items to fruit_item2 rows, highlights the row at thisPosition and forwards
 * row clicks to an outside listener. Each bind stores coupon_share_url plus "$" plus the position
 * as the row's tag. The adapter is set as every row's click listener and passes that tag to the
 * registered OnRecyclerViewItemClickListener. The coupon amount is cut out of the coupon_info text
 * and subtracted from the price for display.
 */
package com.example.yunyingzhishi;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FruitAdapter6a extends RecyclerView.Adapter<FruitAdapter6a.ViewHolder> implements View.OnClickListener {
    /**
     * Starts at 0, so row 0 is tinted until set; setting it does not refresh rows that are already
     * bound.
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
    private List<Fruit6a> mFruit6a;
    private FragmentActivity act;

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is registered.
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

    public FruitAdapter6a(List<Fruit6a> fruit6a, FragmentActivity acty) {
        mFruit6a = fruit6a;
        act=acty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fruit_item2,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // The adapter is every row's listener, so rows are told apart only by their tags.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,int position){
        Fruit6a fruit6a=mFruit6a.get(position);
        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(fruit6a.getCoupon_share_url()+"$"+position);
        if(position ==getThisPosition()){
            holder.itemView.setBackgroundColor(Color.parseColor("#ffe4e1"));
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

        // pict_url is loaded as given, resized to 504x504 and center-cropped.
        Glide.with(App.getContext())
                .load(fruit6a.getPict_url())
                .override(504,504)
                .centerCrop()
                .into(holder.fruitimage);
        holder.fruittitle.setText(fruit6a.getTitle());
        holder.fruitxianjia.setText("\n现价￥"+fruit6a.getZk_final_price()+"，包邮，"+fruit6a.getVolume()+"人付款");
        // coupon_info must contain "减": the text from it onward, with "减" and "元" removed, is the
        // coupon amount. E.g. "满20元减5元" gives "5", and a price of "19.9" then shows "￥14.90".
        holder.fruitquanhoujia.setText("￥"+String.format("%.2f", Double.parseDouble(fruit6a.getZk_final_price())-Double.parseDouble(fruit6a.getCoupon_info().substring(fruit6a.getCoupon_info().indexOf("减")).replace("减","").replace("元",""))));
        // Only "减" is removed here, so "元" stays: the same example shows "抢天猫5元券".
        holder.fruitqiangquan.setText("抢天猫"+fruit6a.getCoupon_info().substring(fruit6a.getCoupon_info().indexOf("减")).replace("减","")+"券");
    }

    @Override
    public int getItemCount(){
        return mFruit6a.size();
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
