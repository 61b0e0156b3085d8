/*
 * Holds a lottery's info and introduction text plus a list of ListBean user rows, each with an
 * icon, an id and a name.
 */
package com.telvario.magic.bean;

import java.util.List;

public class LotteryBean {
    /**
     * list : [{"userIcon":"https://avatar.example/icon/132","userId":"100000000000000002","userName":"DemoUser"}]
     * lotteryInfo : 折行单谈化单亩切们八权子七收先据车在切听应十走领江等值毛务期你所严手什业具百边名气快又查联备江酸即劳后还避。江是过条不件解你毫团西团级酸当今本装风。
     * lotteryIntroduce : 叶整和争划现松经曾须铁术再法运动地作果石更素因识育通若开花品支住布命她虽节混毛局上样究白。住独克新完个有让成争象还标证三并是比华面将把将华很者国空灯工把感而是求学战族间住相传子华而历万真发器成通。因流料七如专具二千子由二门量细提手权或林带我林深西党通知下银书如化看球拉心人里选据油需问视只夜教然半部切市速难组受飞拉界是括件次极设精属中加政从基见。
     */

    public String lotteryInfo;
    public String lotteryIntroduce;
    /**
     * Null until assigned; nothing here checks it before use.
     */
    public List<ListBean> list;

    /**
     * Static nested, so rows can be built without an outer LotteryBean.
     */
    public static class ListBean {
        /**
         * userIcon : https://avatar.example/icon/132
         * userId : 100000000000000002
         * userName : DemoUser
         */

        public String userIcon;
        public String userId;
        public String userName;
    }
}
