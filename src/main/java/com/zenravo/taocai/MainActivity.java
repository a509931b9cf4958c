/*
 * Hosts the four web-backed tabs of the main screen behind a bottom bar of four buttons. onCreate
 * builds the views, adds all four fragments with only the first visible, wires the bar clicks and
 * then starts a Baidu auto-update check. A click goes through setIndexFragments to swap the
 * visible fragment, then setBottomIndex to restyle the bar, then the fragment's webViewLoadUrl.
 * currentTabIndex is the shared state: it must match the visible fragment, and the back key uses
 * it to pick which tab's WebView history to walk.
 */
package com.zenravo.taocai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.zenravo.taocai.activity.BaseActivity;
import com.zenravo.taocai.fragment.FragmentFour;
import com.zenravo.taocai.fragment.FragmentOne;
import com.zenravo.taocai.fragment.FragmentThree;
import com.zenravo.taocai.fragment.FragmentTwo;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Activity activity;

    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;
    private RelativeLayout rl_four;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_four;

    //用于tab点击事件页面切换
    private Fragment[] fragments;
    /**
     * Starts at 0, which matches fragmentOne being the only fragment initData shows;
     * setIndexFragments relies on this to hide the right fragment on the first switch.
     */
    public int currentTabIndex;  // 当前fragment的index
    /**
     * Last requested tab, -1 until the first switch; it is set before the switch happens and is
     * not read in this class.
     */
    public int index = -1;      // 需要切换的index

    public FragmentOne fragmentOne;
    public FragmentTwo fragmentTwo;
    public FragmentThree fragmentThree;
    public FragmentFour fragmentFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the fragment manager from restoring
        // fragments of a previous instance, which would otherwise sit under the fresh set of four
        // that initData adds.
        super.onCreate(null);//不恢复旧的fragment，initData会重新添加
        setContentView(R.layout.activity_main);
        mContext = this;
        activity = MainActivity.this;

        initView();
        initData();
        initListener();

        /**
         * 百度自动更新检查
         */
        BDAutoUpdateSDK.uiUpdateAction(this, new UICheckUpdateCallback() {
                    @Override
                    public void onCheckComplete() {

                    }

                    @Override
                    public void onNoUpdateFound() {

                    }
                }
                , false);

    }

    private void initView() {
        rl_one = findViewById(R.id.rl_one);
        rl_two = findViewById(R.id.rl_two);
        rl_three = findViewById(R.id.rl_three);
        rl_four = findViewById(R.id.rl_four);
        iv_one = findViewById(R.id.iv_one);
        iv_two = findViewById(R.id.iv_two);
        iv_three = findViewById(R.id.iv_three);
        iv_four = findViewById(R.id.iv_four);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        tv_four = findViewById(R.id.tv_four);

        // User type "1" gets its own label and icon for the first tab; any other value, including
        // the empty default, gets the other pair.
        if ("1".equals(DemoApplication.getInstance().getUserType())) {
            tv_one.setText("我要推荐");
            iv_one.setImageResource(R.drawable.selector_one1);
        } else {
            tv_one.setText("职位管理");
            iv_one.setImageResource(R.drawable.selector_one);
        }

    }

    private void initData() {
        //显示首页
        fragmentOne = new FragmentOne();
        fragmentTwo = new FragmentTwo();
        fragmentThree = new FragmentThree();
        fragmentFour = new FragmentFour();

        // The array order defines the tab indexes 0 to 3 used by onClick, setIndexFragments and
        // onKeyDown.
        fragments = new Fragment[]{fragmentOne, fragmentTwo, fragmentThree, fragmentFour};

        // All four fragments are added in one transaction and three are hidden, so later tab
        // switches only hide and show, and each fragment keeps its WebView while hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragmentOne)
                .add(R.id.fragment_container, fragmentTwo)
                .add(R.id.fragment_container, fragmentThree)
                .add(R.id.fragment_container, fragmentFour)
                .hide(fragmentTwo)
                .hide(fragmentThree)
                .hide(fragmentFour)
                .show(fragmentOne).commit();
        // Styles the bar for tab 0 to match the fragment just shown; currentTabIndex is already 0
        // by default.
        setBottomIndex(0);
    }

    private void initListener() {
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The reload through webViewLoadUrl runs even when the tapped tab is already current,
        // because setIndexFragments skips only the transaction.
        switch (view.getId()) {
            case R.id.rl_one:
                setIndexFragments(0);
                setBottomIndex(0);
                fragmentOne.webViewLoadUrl();
                break;
            case R.id.rl_two:
                setIndexFragments(1);
                setBottomIndex(1);
                fragmentTwo.webViewLoadUrl();
                break;
            case R.id.rl_three:
                setIndexFragments(2);
                setBottomIndex(2);
                fragmentThree.webViewLoadUrl();
                break;
            case R.id.rl_four:
                setIndexFragments(3);
                setBottomIndex(3);
                fragmentFour.webViewLoadUrl();
                break;
        }
    }

    /**
     * index:代表点击的按钮，改变底部button样式
     *
     * @param index
     */
    public void setBottomIndex(int index) {
        // Marks exactly one icon selected and gives its label the accent colour, the other three
        // grey; an index outside 0 to 3 matches no case and leaves the bar unchanged.
        switch (index) {
            case 0:
                iv_one.setSelected(true);
                iv_two.setSelected(false);
                iv_three.setSelected(false);
                iv_four.setSelected(false);
                tv_one.setTextColor(Color.parseColor("#5B9AA6"));
                tv_two.setTextColor(Color.parseColor("#888888"));
                tv_three.setTextColor(Color.parseColor("#888888"));
                tv_four.setTextColor(Color.parseColor("#888888"));
                break;
            case 1:
                iv_one.setSelected(false);
                iv_two.setSelected(true);
                iv_three.setSelected(false);
                iv_four.setSelected(false);
                tv_one.setTextColor(Color.parseColor("#888888"));
                tv_two.setTextColor(Color.parseColor("#5B9AA6"));
                tv_three.setTextColor(Color.parseColor("#888888"));
                tv_four.setTextColor(Color.parseColor("#888888"));
                break;
            case 2:
                iv_one.setSelected(false);
                iv_two.setSelected(false);
                iv_three.setSelected(true);
                iv_four.setSelected(false);
                tv_one.setTextColor(Color.parseColor("#888888"));
                tv_two.setTextColor(Color.parseColor("#888888"));
                tv_three.setTextColor(Color.parseColor("#5B9AA6"));
                tv_four.setTextColor(Color.parseColor("#888888"));
                break;
            case 3:
                iv_one.setSelected(false);
                iv_two.setSelected(false);
                iv_three.setSelected(false);
                iv_four.setSelected(true);
                tv_one.setTextColor(Color.parseColor("#888888"));
                tv_two.setTextColor(Color.parseColor("#888888"));
                tv_three.setTextColor(Color.parseColor("#888888"));
                tv_four.setTextColor(Color.parseColor("#5B9AA6"));
                break;
        }
    }

    /**
     * index:代表需要跳转的页面
     *
     * @param index
     */
    public void setIndexFragments(int index) {
        this.index = index;
        // Switching to the already visible tab skips the transaction. Example: going from tab 0 to
        // tab 2 hides fragments[0], shows fragments[2] and sets currentTabIndex to 2.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // initData has already added all four, so this add runs only for a fragment that is
            // not attached.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, at the cost of the change being lost if the activity is then recreated.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the current tab's WebView history and closes the activity only when
            // that history is empty; the key is always consumed, so the default back handling
            // never runs.
            if (currentTabIndex == 0) {
                if (fragmentOne.webview.canGoBack()) {
                    fragmentOne.webview.goBack();
                } else {
                    this.finish();
                }
            } else if (currentTabIndex == 1) {
                if (fragmentTwo.webview.canGoBack()) {
                    fragmentTwo.webview.goBack();
                } else {
                    this.finish();
                }
            } else if (currentTabIndex == 2) {
                if (fragmentThree.webview.canGoBack()) {
                    fragmentThree.webview.goBack();
                } else {
                    this.finish();
                }
            } else if (currentTabIndex == 3) {
                if (fragmentFour.webview.canGoBack()) {
                    fragmentFour.webview.goBack();
                } else {
                    this.finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
