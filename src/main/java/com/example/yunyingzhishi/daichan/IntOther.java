/*
 * Builds four fixed product catalogs, each entry holding a display name, a short tab string and a
 * drawable id, and shows one catalog in a RecyclerView as a five-column grid. The four init
 * methods are independent and follow the same steps. Each clears its own static list, adds its
 * entries in a fixed order, sets a GridLayoutManager with five spans and attaches a new
 * daichanAdapter over that list. Grid order always follows the add order, not the numbers in the
 * drawable names.
 */
package com.example.yunyingzhishi.daichan;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.yunyingzhishi.App;
import com.example.yunyingzhishi.R;

import java.util.ArrayList;
import java.util.List;

public class IntOther {
    /**
     * These lists are static and are emptied before each init fills them again. The adapter keeps
     * a reference to the list object itself, not a copy.
     */
    private  static List<daichan> yueziList  = new ArrayList<>();
    private static List<daichan> daichanList = new ArrayList<>();
    private static  List<daichan> yunList = new ArrayList<>();
    private static List<daichan> yuerList = new ArrayList<>();

    public static void initdaichan( RecyclerView recyclerView){
        // Clearing first keeps repeat calls from piling up entries: a second call still leaves 10
        // items here, not 20.
        daichanList.clear();
        // The second argument is the tab string that the adapter passes to LeibieActivity on a
        // click, next to the name.
        daichan baobei = new daichan("新生儿抱被","抱被",R.drawable.daichan1);
        daichanList.add(baobei);
        daichan weixiong = new daichan("哺乳文胸","文胸",R.drawable.daichan2);
        daichanList.add(weixiong);
        daichan kaishan = new daichan("月子服开衫","月子服",R.drawable.daichan3);
        daichanList.add(kaishan);
        daichan koushui = new daichan("婴儿口水巾","口水巾",R.drawable.daichan4);
        daichanList.add(koushui);
        daichan naifei = new daichan("奶粉","奶粉",R.drawable.daichan5);
        daichanList.add(naifei);
        daichan niaoku = new daichan("纸尿裤","纸尿裤",R.drawable.daichan6);
        daichanList.add(niaoku);
        daichan ping = new daichan("奶瓶","奶瓶",R.drawable.daichan7);
        daichanList.add(ping);
        daichan shoufu = new daichan("产后束腹带","束腹带",R.drawable.daichan8);
        daichanList.add(shoufu);
        daichan xie = new daichan("月子鞋","月子鞋",R.drawable.daichan9);
        daichanList.add(xie);
        daichan xinai = new daichan("吸奶器","吸奶",R.drawable.daichan10);
        daichanList.add(xinai);
        // Five spans per row, so these 10 entries fill exactly two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given the static list itself, so it reads whatever that list holds when
        // it binds.
        daichanAdapter daichanadapter = new daichanAdapter(daichanList);
        recyclerView.setAdapter(daichanadapter);
    }

    /**
     * Ten entries in two rows of five. The drawables run yuezi2 to yuezi10 and then yuezi1, so the
     * entry with yuezi1 sits last in the grid.
     */
    public static void inityuezi( RecyclerView recyclerView){
        yueziList.clear();
        daichan baobei = new daichan("骨盆矫正带","骨盆矫正",R.drawable.yuezi2);
        yueziList.add(baobei);
        daichan weixiong = new daichan("防溢乳垫","溢乳",R.drawable.yuezi3);
        yueziList.add(weixiong);
        daichan kaishan = new daichan("月子牙刷","月子牙刷",R.drawable.yuezi4);
        yueziList.add(kaishan);
        daichan koushui = new daichan("乳头矫正器","乳头矫正",R.drawable.yuezi5);
        yueziList.add(koushui);
        daichan naifei = new daichan("妊娠纹修复","妊娠",R.drawable.yuezi6);
        yueziList.add(naifei);
        daichan niaoku = new daichan("一次性内裤","一次性内裤",R.drawable.yuezi7);
        yueziList.add(niaoku);
        daichan ping = new daichan("月子帽","月子帽",R.drawable.yuezi8);
        yueziList.add(ping);
        daichan shoufu = new daichan("妈咪包","妈咪包",R.drawable.yuezi9);
        yueziList.add(shoufu);
        daichan xie = new daichan("产妇卫生巾","卫生巾",R.drawable.yuezi10);
        yueziList.add(xie);
        daichan xinai = new daichan("哺乳枕","哺乳枕",R.drawable.yuezi1);
        yueziList.add(xinai);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        daichanAdapter yueziadapter = new daichanAdapter(yueziList);
        recyclerView.setAdapter(yueziadapter);
    }

    /**
     * Five entries, one full row of five. The drawables are added out of numeric order (yun6,
     * yun2, yun1, yun4, yun5), and the grid shows them in that order.
     */
    public static void inityun( RecyclerView recyclerView){
        yunList.clear();
        daichan baobei = new daichan("孕妇装","孕妇装",R.drawable.yun6);
        yunList.add(baobei);
        daichan weixiong = new daichan("防辐射","辐射",R.drawable.yun2);
        yunList.add(weixiong);
        daichan kaishan = new daichan("孕妇裤","孕妇裤",R.drawable.yun1);
        yunList.add(kaishan);
        daichan koushui = new daichan("孕妇枕","孕妇枕",R.drawable.yun4);
        yunList.add(koushui);
        daichan naifei = new daichan("孕妇护肤","护肤",R.drawable.yun5);
        yunList.add(naifei);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        daichanAdapter yunadapter = new daichanAdapter(yunList);
        recyclerView.setAdapter(yunadapter);
    }

    /**
     * Fifteen entries, three full rows of five. The drawables run yuer10 to yuer23 and then
     * yuer25.
     */
    public static void inityuer( RecyclerView recyclerView){
        yuerList.clear();
        daichan baobei = new daichan("婴儿浴盆","浴盆",R.drawable.yuer10);
        yuerList.add(baobei);
        daichan weixiong = new daichan("护脐贴","护脐",R.drawable.yuer11);
        yuerList.add(weixiong);
        daichan kaishan = new daichan("婴儿车","婴儿车",R.drawable.yuer12);
        yuerList.add(kaishan);
        daichan koushui = new daichan("学步车","学步",R.drawable.yuer13);
        yuerList.add(koushui);
        daichan naifei = new daichan("背婴带","背婴带",R.drawable.yuer14);
        yuerList.add(naifei);
        daichan niaoku = new daichan("婴儿温度计","体温",R.drawable.yuer15);
        yuerList.add(niaoku);
        daichan ping = new daichan("童衣童装","童装",R.drawable.yuer16);
        yuerList.add(ping);
        daichan shoufu = new daichan("童鞋","童鞋",R.drawable.yuer17);
        yuerList.add(shoufu);
        daichan xie = new daichan("婴儿辅食","辅食",R.drawable.yuer18);
        yuerList.add(xie);
        daichan xinai = new daichan("婴儿健身架","健身架",R.drawable.yuer19);
        yuerList.add(xinai);
        daichan lifa = new daichan("婴儿理发器","理发",R.drawable.yuer20);
        yuerList.add(lifa);
        daichan paxing = new daichan("爬行垫","爬行",R.drawable.yuer21);
        yuerList.add(paxing);
        daichan wanju = new daichan("玩具","玩具",R.drawable.yuer22);
        yuerList.add(wanju);
        daichan niaodian = new daichan("隔尿垫","尿垫",R.drawable.yuer23);
        yuerList.add(niaodian);
        daichan anquanyi = new daichan("安全座椅","安全座椅",R.drawable.yuer25);
        yuerList.add(anquanyi);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        daichanAdapter yueradapter = new daichanAdapter(yuerList);
        recyclerView.setAdapter(yueradapter);
    }
}
