/*
 * Tab two: a BaseWebFragment built from Constant's fragmentTwo URLs.
 */
package com.zenravo.taocai.fragment;

import com.zenravo.taocai.Constant;

public class FragmentTwo extends BaseWebFragment {

    public FragmentTwo() {
        super(Constant.fragmentTwoUrl1, Constant.fragmentTwoUrl);
    }
}
