/*
 * Turns an end timestamp in epoch milliseconds into a countdown string against the current clock,
 * naming only the largest non-zero unit.
 */
package com.example.yunyingzhishi.other;

public class getDistanceTime {
    public static String getTime(long EndTime){
        String time = null;
        long currentTimeMillis = System.currentTimeMillis();
        if (EndTime < currentTimeMillis) {
            time = "活动已结束";
        } else {
            long D = (EndTime - currentTimeMillis) / (1000 * 60 * 60 * 24);//共有多少天
            long H = (EndTime - currentTimeMillis) / (1000 * 60 * 60) - D * 24;//共有多少小时刨除天数
            long M = (EndTime - currentTimeMillis) / (1000 * 60) - D * 24 * 60 - H * 60;//共有多少分钟刨除天数和小时
            long S = (EndTime - currentTimeMillis) / 1000 - D * 24 * 60 * 60 - H * 60 * 60 - M * 60;//共有多少秒刨除天数和小时,分钟
            // Example: 90,061,000 ms left gives D=1, H=1, M=1, S=1, so "1天后结束" is returned; under
            // one second left gives "0秒".
            time = (D != 0) ? D + "天后结束" : ((H != 0) ? H + "小时后结束" : ((M != 0) ? M + "分钟后结束" : ((S != 0) ? S + "秒后结束" : "0" + "秒")));
        }
        return time;
    }
}
