/*
 * Tab four: a BaseWebFragment built from Constant's fragmentFour URLs.
 */
package com.zenravo.taocai.fragment;

import com.zenravo.taocai.Constant;

public class FragmentFour extends BaseWebFragment {

    public FragmentFour() {
        super(Constant.fragmentFourUrl1, Constant.fragmentFourUrl);
    }
}
