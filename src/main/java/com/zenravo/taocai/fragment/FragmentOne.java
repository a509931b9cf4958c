/*
 * Tab one: a BaseWebFragment built from Constant's fragmentOne URLs.
 */
package com.zenravo.taocai.fragment;

import com.zenravo.taocai.Constant;

public class FragmentOne extends BaseWebFragment {

    public FragmentOne() {
        super(Constant.fragmentOneUrl1, Constant.fragmentOneUrl);
    }
}
