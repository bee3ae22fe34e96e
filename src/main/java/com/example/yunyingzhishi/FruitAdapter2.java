/*
 * Binds any list of Fruit2 or a subclass to rows inflated from fruit_item2. Each bind tags the row
 * with its url and position and colours the row at thisPosition apart from the rest. The adapter
 * is itself the click listener of every row and forwards the row's tag to the one registered
 * OnRecyclerViewItemClickListener. The receiver of the tag sets thisPosition and notifies the
 * adapter, and that moves the highlight.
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

/**
 * Lists the 9.9 deals and supplies, highlights the tapped row and reports taps with the row's tag.
 */
public class FruitAdapter2 extends RecyclerView.Adapter<FruitAdapter2.ViewHolder> implements View.OnClickListener {
    /**
     * Index of the highlighted row. The caller notifies the adapter after changing it.
     */
    private int thisPosition;

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<? extends Fruit2> mFruitList;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag read here was set by the row's latest bind, so a recycled row reports the
            // item it shows now, not the one it first held.
            mOnItemClickListener.onItemClick(v, (String) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView fruitimage;
        TextView fruittitle;
        TextView fruitxianjia;
        TextView fruitqiangquan;

        public ViewHolder(View view) {
            super(view);
            fruitimage = (ImageView) view.findViewById(R.id.imageView2);
            fruittitle = (TextView) view.findViewById(R.id.fruit_title2);
            fruitxianjia = (TextView) view.findViewById(R.id.fruit_xianjia);
            fruitqiangquan = (TextView) view.findViewById(R.id.fruit_qiangquan);
        }
    }

    public FruitAdapter2(List<? extends Fruit2> fruitList) {
        mFruitList = fruitList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fruit_item2, parent, false);
        // One listener object serves every row, and rows are told apart only by their tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is "<url>$<position>"; the url is complete as the server gives it.
        Fruit2 fruit = mFruitList.get(position);
        // For position 1 the tag ends in "$1", so the index is the text after the last '$'.
        holder.itemView.setTag(fruit.getUrl() + "$" + position);
        // Both branches set a background, so a recycled row can't keep the highlight of the item
        // it showed before.
        if (position == getThisPosition()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffe4e1"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        Glide.with(App.getContext())
                .load(fruit.getPicurl())
                .override(504, 504)
                .centerCrop()
                .into(holder.fruitimage);
        holder.fruittitle.setText(fruit.getTitle());
        // fruitqiangquan is not touched here; FruitAdapter3 fills it after this bind.
        holder.fruitxianjia.setText("￥" + fruit.getPrice());
    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
