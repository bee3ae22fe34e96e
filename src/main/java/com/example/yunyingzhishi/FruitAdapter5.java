/*
 * Lists Fruit5 items in a RecyclerView and opens a tapped item's page through the Baichuan trade
 * SDK. onCreateViewHolder inflates fruit_item5 and attaches one click listener per holder.
 * onBindViewHolder fills the two titles and the image for a position, and getItemCount ties both
 * to the list size. The list and activity given to the constructor are kept by reference and
 * shared with every click listener, which reads the list at tap time. A cart or pay result from
 * the SDK shows a toast and starts SplashAty.
 */
package com.example.yunyingzhishi;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.bumptech.glide.Glide;

import java.util.List;

public class FruitAdapter5 extends RecyclerView.Adapter<FruitAdapter5.ViewHolder> {

    private List<Fruit5> mfruitList5;
    /**
     * Static, so one instance is shared by every adapter of this class; each tap replaces it with
     * Native open-type params just before the page is shown.
     */
    private static AlibcShowParams alibcShowParams;
    /**
     * Host activity handed to AlibcTrade.show as the context the trade page opens from.
     */
    private FragmentActivity act;

    static class ViewHolder extends RecyclerView.ViewHolder{

        View fruitView;
        ImageView fruitimage;
        TextView fruittitle;
        TextView fruittitle2;


        public ViewHolder(View view){
            super(view);
            fruitView=view;
            fruitimage=(ImageView)view.findViewById(R.id.imageView);
            fruittitle=(TextView)view.findViewById(R.id.fruit_title);
            fruittitle2=(TextView)view.findViewById(R.id.fruit_title2);

        }
    }

    public FruitAdapter5(List<Fruit5> fruitList,FragmentActivity acty){
         mfruitList5=fruitList;
         act=acty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fruit_item5,parent,false);
        final ViewHolder holder=new ViewHolder(view);
        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set once per holder, but holders are rebound to other rows, so
                // the position is read at tap time instead of being captured when the holder is
                // created.
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder has no current row, for example while its item is
                // being removed, so the tap is dropped instead of indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) return;
                Fruit5 fruit=mfruitList5.get(position);
                Toast.makeText(App.getContext(), "正在前往"+fruit.getFdian(), Toast.LENGTH_SHORT).show();
                //使用百川sdk
                alibcShowParams = new AlibcShowParams(OpenType.Native,false);
                AlibcPage alibcPage = new AlibcPage(fruit.getFurl());
                AlibcTrade.show(act, alibcPage, alibcShowParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        // Only cart and pay results react; any other success type does nothing.
                        if(alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)){
                            //加购成功
                            Toast.makeText(App.getContext(), "加购成功", Toast.LENGTH_SHORT).show();
                            Intent mineIntent=new Intent(App.getContext(),SplashAty.class);
                            App.getContext().startActivity(mineIntent);
                        }else if(alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)){
                            //支付成功
                            Toast.makeText(App.getContext(), "支付成功,个人中心可查看详情", Toast.LENGTH_LONG).show();
                            Intent mineIntent=new Intent(App.getContext(),SplashAty.class);
                            App.getContext().startActivity(mineIntent);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position){
        Fruit5 fruit=mfruitList5.get(position);
        // Joins fdian and flei2, e.g. "A" and "B" give "A(主营：B)".
        holder.fruittitle.setText(fruit.getFdian()+"(主营："+fruit.getFlei2()+")");
        holder.fruittitle2.setText(fruit.getFlei());
        // Glide requests the picture at 312x312 pixels and center-crops it to fill the image view.
        Glide.with(App.getContext())
                .load(fruit.getFpicurl())
                .override(312,312)
                .centerCrop()
                .into(holder.fruitimage);
    }

    @Override
    public int getItemCount(){
        return mfruitList5.size();
    }
}
