package com.example.yunyingzhishi;

import com.example.yunyingzhishi.other.getDistanceTime;

import java.util.List;

/**
 * Lists the group buys like FruitAdapter2, each row with its end time.
 */
public class FruitAdapter3 extends FruitAdapter2 {
    private List<Fruit3> mFruitList3;

    public FruitAdapter3(List<Fruit3> fruitList) {
        super(fruitList);
        mFruitList3 = fruitList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.fruitqiangquan.setText(getDistanceTime.getTime(mFruitList3.get(position).getEndtime()));
    }
}
