/*
 * Shows a list of daichan entries as grid cells inflated from daicha_item, each with an image and
 * a name. A tap on the cell or on its image looks up the entry at the holder's current adapter
 * position and opens LeibieActivity with that entry's name and tab. The list is kept by reference,
 * so the item count and the bound contents come from the caller's list at the time of each call.
 */
package com.example.yunyingzhishi.daichan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yunyingzhishi.LeibieActivity;
import com.example.yunyingzhishi.R;

import java.util.List;

public class daichanAdapter extends RecyclerView.Adapter<daichanAdapter.ViewHolder>{
    private List<daichan>  mdaichanList;
    /**
     * Looks up the image and name views once per inflated cell, so binding does not search the
     * view tree again.
     */
    static  class ViewHolder extends RecyclerView.ViewHolder{
        View daichanView;
        ImageView daichanImage;
        TextView daichanName;
        public ViewHolder(View view){
            super(view);
            daichanView = view;
            daichanImage = (ImageView) view.findViewById(R.id.daichan_image);
            daichanName = (TextView) view.findViewById(R.id.daichan_name);
        }
    }
    public  daichanAdapter(List<daichan> daichanList){
        mdaichanList = daichanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daicha_item,parent,false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is set once, when the holder is created, not on every bind.
        // getAdapterPosition is read at click time, so a recycled holder opens the entry it
        // currently shows.
        holder.daichanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                daichan daicha = mdaichanList.get(position);
                LeibieActivity.actionStart(v.getContext(), daicha.getName(),daicha.getTab());
            }
        });
        // The image gets the same action as the whole cell, so a tap on either one opens the same
        // screen with the same name and tab.
        holder.daichanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                daichan daicha = mdaichanList.get(position);
                LeibieActivity.actionStart(v.getContext(), daicha.getName(),daicha.getTab());
            }
        });
        return  holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image and the name are bound. The tab is read only when a click starts
        // LeibieActivity.
        daichan daicha = mdaichanList.get(position);
        holder.daichanImage.setImageResource(daicha.getImageId());
        holder.daichanName.setText(daicha.getName());
    }

    @Override
    public int getItemCount() {
        return mdaichanList.size();
    }
}
