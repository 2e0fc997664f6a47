/*
 * Supplies the list of sport types, each an Inviteutils holding an id, a display name, a tag name
 * and a venue flag. getData builds a new list on every call.
 */
package com.synono.android.view;

import com.synono.android.utils.Inviteutils;

import java.util.ArrayList;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信的id，用来开始整合分享功能

    //运动类型的获取，添加数据
    public static ArrayList<Inviteutils> getData() {
        // Twelve entries get ids 0 to 11 in list order, so each id matches its list index.
        // Football through golf (ids 0 to 8) rely on a venue; running, cycling and square dance
        // (ids 9 to 11) do not.
        ArrayList<Inviteutils> newsClassify = new ArrayList<>();
        Inviteutils classify = new Inviteutils();//自定义对象，用来装数据
        classify.setId(0);
        classify.setName("足球");//传入一个getName
        classify.setTagname("football");//传入一个gettagname
        classify.setRely_on_venue(true);//传入一个boolian值
        newsClassify.add(classify);

        Inviteutils classify1 = new Inviteutils();
        classify1.setId(1);
        classify1.setName("篮球");
        classify1.setTagname("basketball");
        classify1.setRely_on_venue(true);
        newsClassify.add(classify1);

        Inviteutils classify2 = new Inviteutils();
        classify2.setId(2);
        classify2.setName("健身");
        classify2.setTagname("fitness");
        classify2.setRely_on_venue(true);
        newsClassify.add(classify2);

        Inviteutils classify3 = new Inviteutils();
        classify3.setId(3);
        classify3.setName("羽毛球");
        classify3.setTagname("badminton");
        classify3.setRely_on_venue(true);
        newsClassify.add(classify3);

        Inviteutils classify4 = new Inviteutils();
        classify4.setId(4);
        classify4.setName("台球");
        classify4.setTagname("billiard");
        classify4.setRely_on_venue(true);
        newsClassify.add(classify4);

        Inviteutils classify5 = new Inviteutils();
        classify5.setId(5);
        classify5.setName("游泳");
        classify5.setTagname("swimming");
        classify5.setRely_on_venue(true);
        newsClassify.add(classify5);

        Inviteutils classify6 = new Inviteutils();
        classify6.setId(6);
        classify6.setName("乒乓球");
        classify6.setTagname("pingpang");
        classify6.setRely_on_venue(true);
        newsClassify.add(classify6);

        Inviteutils classify7 = new Inviteutils();
        classify7.setId(7);
        classify7.setName("网球");
        classify7.setTagname("tennis");
        classify7.setRely_on_venue(true);
        newsClassify.add(classify7);

        Inviteutils classify8 = new Inviteutils();
        classify8.setId(8);
        classify8.setName("高尔夫");
        classify8.setTagname("golfball");
        classify8.setRely_on_venue(true);
        newsClassify.add(classify8);

        Inviteutils classify9 = new Inviteutils();
        classify9.setId(9);
        classify9.setName("跑步");
        classify9.setTagname("running");
        // From this entry onward, the sports are set not to rely on a venue.
        classify9.setRely_on_venue(false);
        newsClassify.add(classify9);

        Inviteutils classify10 = new Inviteutils();
        classify10.setId(10);
        classify10.setName("骑行");
        classify10.setTagname("bicycle");
        classify10.setRely_on_venue(false);
        newsClassify.add(classify10);

        Inviteutils classify11 = new Inviteutils();
        classify11.setId(11);
        classify11.setName("广场舞");
        classify11.setTagname("square_dance");
        classify11.setRely_on_venue(false);
        newsClassify.add(classify11);
        // A new ArrayList is built on each call, so one caller's changes to the list are not seen
        // by another caller.
        return newsClassify;

    }


}
