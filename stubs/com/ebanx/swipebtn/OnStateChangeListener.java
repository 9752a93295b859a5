// Stand-in for the swipe button library (not served anywhere we can reach).
package com.ebanx.swipebtn;

public interface OnStateChangeListener {

    void onStateChange(boolean active);
}
