/*
 * Binds a list of Fruit articles to rows inflated from fruit_item5. ViewHolder looks up the
 * picture and title views once per inflated row, and onBindViewHolder fills them for each position
 * as rows scroll into view. The adapter holds the caller's list object itself, so the caller
 * notifies the adapter after changing it.
 */
package com.example.yunyingzhishi;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists the articles of the news tab, each with its title and picture.
 */
public class FruitAdapter1 extends RecyclerView.Adapter<FruitAdapter1.ViewHolder> {

    private List<Fruit> mFruitList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fruitimage;
        TextView fruittitle;

        public ViewHolder(View view) {
            super(view);
            fruitimage = (ImageView) view.findViewById(R.id.imageView);
            fruittitle = (TextView) view.findViewById(R.id.fruit_title);
        }
    }

    public FruitAdapter1(List<Fruit> fruitList) {
        mFruitList = fruitList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fruit_item5, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Fruit fruit = mFruitList.get(position);
        holder.fruittitle.setText(fruit.getTitle());
        // Glide is given the application context rather than the row's, so the load is tied to the
        // application, not to an activity. The override asks for a 312 by 312 pixel image, and
        // centerCrop fills the view with it and trims the overflow.
        Glide.with(App.getContext())
                .load(fruit.getPicurl())
                .override(312, 312)
                .centerCrop()
                .into(holder.fruitimage);
    }

    @Override
    public int getItemCount() {
        // The size is read at each call, so rows added to the list show once the adapter is
        // notified.
        return mFruitList.size();
    }
}
