/*
 * Holds the fixed web addresses loaded into WebViews: one for the splash and login page, and a
 * pair for each of the four main tabs. SplashActivity appends query parameters directly to
 * splashUrl and compares page hosts against its host, so both its trailing question mark and its
 * host matter.
 */
package com.zenravo.taocai;

public class Constant {

    /**
     * 屏幕 url配置
     */
    public static final String splashUrl = "https://www.recruit.example/m/index.php?";

    /**
     * fragmentOne Url
     */
    public static final String fragmentOneUrl = "https://www.recruit.example/m/member/index.php?c=info&act=jobList";

    //搜索页面
    public static final String fragmentOneUrl1 = "https://www.recruit.example/m/member/index.php?c=search";

    /**
     * fragmentTwo Url
     */
    public static final String fragmentTwoUrl1 = "https://www.recruit.example/m/member/index.php?c=resume";
    public static final String fragmentTwoUrl = "https://www.recruit.example/m/member/index.php?c=job&act=receive";

    /**
     * fragmentThree Url
     */
    public static final String fragmentThreeUrl1 = "https://www.recruit.example/m/member/index.php?c=msg&type=2";
    public static final String fragmentThreeUrl = "https://www.recruit.example/m/member/index.php?c=job&act=bw_progress&type=2";

    /**
     * fragmentFour Url
     */
    public static final String fragmentFourUrl = "https://www.recruit.example/m/member/index.php?c=info&act=me_index";
    public static final String fragmentFourUrl1 = "https://www.recruit.example/m/member/index.php?c=info";

}
