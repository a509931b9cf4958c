/*
 * Tab three: a BaseWebFragment built from Constant's fragmentThree URL pair.
 */
package com.zenravo.taocai.fragment;

import com.zenravo.taocai.Constant;

public class FragmentThree extends BaseWebFragment {

    public FragmentThree() {
        super(Constant.fragmentThreeUrl1, Constant.fragmentThreeUrl);
    }
}
